/*
 * Shows the verification-succeeded screen under the title "实名认证". The confirm text and the back
 * icon both only finish the activity.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;

/*
 *  审核成功界面
 */
public class VerifiedSuccess extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.act_ver_ss_tv)
    TextView actVerSsTv;
    @BindView(R.id.act_ver_iv)
    ImageView actVerIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_sucess);

        ButterKnife.bind(this);
        initTitle(titleTv,"实名认证");
    }


    @OnClick({R.id.act_ver_ss_tv, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_ver_ss_tv:
            // act_ver_ss_tv falls through to back_iv, so both ids close the screen the same way.
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
