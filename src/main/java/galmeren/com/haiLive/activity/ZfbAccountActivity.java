/*
 * Lets the user enter an account and holder name, prefilled from a WalletUserAlipay passed in the
 * intent extras, and posts both to the binding path. Empty input only shows a toast. The success
 * callback shows a toast and closes the screen on the UI thread.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.WalletUserAlipay;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.OkHttpUtil;

/**
 * 绑定支付宝
 */

public class ZfbAccountActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.act_zfb_et)
    EditText actZfbEt;
    @BindView(R.id.act_zfb_name_et)
    EditText actZfbNameEt;
    @BindView(R.id.act_bind_tv)
    TextView actBindTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zfb_account);
        ButterKnife.bind(this);
        initTitle(titleTv, "支付宝账号");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            WalletUserAlipay walletUserAlipay = (WalletUserAlipay) bundle.getSerializable("userAlipay");
            // Without the "userAlipay" extra both fields stay empty; the early return skips only
            // the prefill.
            if (walletUserAlipay == null) {
                return;
            }
            actZfbEt.setText(walletUserAlipay.getAlipay());
            actZfbNameEt.setText(walletUserAlipay.getAlipayName());

        }
    }


    @OnClick({R.id.back_iv, R.id.act_bind_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.act_bind_tv:
                // Trimmed first, so input of only spaces counts as empty and is rejected.
                String zfbAccount = actZfbEt.getText().toString().trim();
                String zfbName = actZfbNameEt.getText().toString().trim();
                if (TextUtils.isEmpty(zfbAccount) || TextUtils.isEmpty(zfbName)) {
                    Toast.makeText(getApplicationContext(), "账号或者姓名不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // A new bean carries just the two trimmed values.
                    WalletUserAlipay walletUserAlipay = new WalletUserAlipay();
                    walletUserAlipay.setAlipay(zfbAccount);
                    walletUserAlipay.setAlipayName(zfbName);
                    // The callback switches to the UI thread with runOnUiThread before showing the
                    // toast and calling finish, since both touch the UI.
                    OkHttpUtil.post(
                            Constants.path.build_wallet_ali_apy,
                            walletUserAlipay,
                            this,
                            t -> runOnUiThread(() -> {
                                // The application context is used for the toast, so it is not tied
                                // to the activity that finish closes next.
                                Toast.makeText(view.getContext().getApplicationContext(),"绑定成功！",Toast.LENGTH_SHORT).show();
                                finish();
                            })
                    );
                }

        }
    }
}
