/*
 * Shows the verification-failed screen under the title "实名认证" and lets the user go back or apply
 * again. Both buttons reach onViewClicked, which switches on the view id. Re-applying opens
 * VerifiedActivity and finishes this screen, so going back from the new screen does not return
 * here.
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
 *  审核失败界面
 */
public class VerifiedFailActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.act_ver_fail_iv)
    ImageView actVerFailIv;
    @BindView(R.id.act_ver_fail_tv)
    TextView actVerFailTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_fail);
        // Binding must follow setContentView so the views exist; titleTv is used on the next line.
        ButterKnife.bind(this);
        initTitle(titleTv,"实名认证");
    }


    @OnClick({R.id.act_ver_fail_tv, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_ver_fail_tv:
                //重新申请
                jumpToActivity(this,VerifiedActivity.class);
                finish();
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
