/*
 * Runs a withdrawal screen that loads the user's wallet on every resume, shows the whole-number
 * amount that can be withdrawn, and keeps the amount field from exceeding it. Submitting posts the
 * entered integer amount and, on success, closes the screen with RESULT_OK. Tapping the account
 * row opens the account editor with the cached account object. The wallet refresh callback writes
 * okAmount and walletParam, which the text watcher and click handler then read.
 */
package galmeren.com.haiLive.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.bean.WalletUserAlipay;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.OkHttpUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class TxActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.act_tx_zfb_rl)
    RelativeLayout actTxZfbRl;
    @BindView(R.id.act_money_tv)
    TextView actMoneyTv;
    @BindView(R.id.act_tx_cm_tv)
    TextView actTxCmTv;
    @BindView(R.id.act_amount_ed)
    EditText actAmountEd;
    @BindView(R.id.act_tx_zfb_account_tv)
    TextView actTxAccount;

    /**
     * Holds only the account object taken from the last wallet response, so the account row can
     * pass it on without another request.
     */
    private WalletBean walletParam;
    /**
     * Upper limit for the amount field, in the wallet's display unit; it stays zero until the
     * first wallet response arrives, so the field is capped at 0 before then.
     */
    BigDecimal okAmount = BigDecimal.ZERO;

    {
        walletParam = new WalletBean();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx);
        ButterKnife.bind(this);
        initTitle(titleTv, "提现");
        // The watcher clamps input as it is typed rather than checking it at submit time.
        actAmountEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //s为改变后的文本

                BigDecimal bigDecimal = BigDecimal.valueOf(NumberUtils.toInt(s.toString()));
                // NumberUtils.toInt yields 0 for text it cannot parse, such as "1.5" or an empty
                // field, so such input is never clamped. Example: with okAmount 12.34, typing 15
                // gives 15 > 12.34, so the field is reset.
                if (bigDecimal.compareTo(okAmount) > 0) {
                    // The clamped value is the truncated limit, here "12". Because 12 is not above
                    // 12.34, the setText call re-enters this watcher without clamping again.
                    actAmountEd.setText("" + okAmount.longValue());
                    // Moves the cursor to the end of the rewritten text, position 2 for "12".
                    // Without this, the cursor would jump back to the start.
                    actAmountEd.setSelection(String.valueOf(okAmount.longValue()).length());
                }
            }
        });
    }

    /**
     * Fetches the wallet, caches the account, and recomputes okAmount. The response callback may
     * run off the main thread, so every view update goes through runOnUiThread.
     */
    private void refreshUserWallet() {
        OkHttpUtil.post(Constants.path.get_wallet_ext, WalletBean.class, new OkHttpUtil.ISuccess<WalletBean>() {
            @Override
            public void run(WalletBean t) {

                WalletUserAlipay userAlipay = t.getUserAlipay();
                if (userAlipay != null) {
                    walletParam.setUserAlipay(userAlipay);
                    if (actTxAccount == null) {
                        return;
                    }
                    // The null check on actTxAccount skips the update once the views are unbound,
                    // but it also returns before okAmount is recomputed below.
                    runOnUiThread(() -> actTxAccount.setText(userAlipay.getAlipay()));
                }

                // The raw bean total is divided by 10000 and cut to two decimals. Example: 123456
                // becomes 12.3456, rounded down to 12.34. The label then shows 12 via longValue.
                okAmount = t.getBeanTotal().divide(BigDecimal.valueOf(10000L), 2, BigDecimal.ROUND_DOWN);
                runOnUiThread(() -> actMoneyTv.setText("" + okAmount.longValue()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume picks up an account changed in the account editor when the user
        // comes back.
        refreshUserWallet();
    }

    @OnClick({R.id.back_iv, R.id.act_tx_zfb_rl, R.id.act_tx_cm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.act_tx_cm_tv:
                Map<String, Object> map = new HashMap<>();

                Editable text = actAmountEd.getText();
                // Blank or whitespace-only input is rejected before any request is built.
                if (StringUtils.isBlank(text)) {
                    Toast.makeText(getApplicationContext(), "金额不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The amount is sent as an int parsed from the field, so unparsable text is sent
                // as 0.
                map.put("amount", NumberUtils.toInt(String.valueOf(text)));
                OkHttpUtil.post(Constants.path.wallet_goMoney, (Map) map, this, result -> {
                    // The success callback is not assumed to be on the main thread, so the toast
                    // and finish are posted to the main looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        Toast.makeText(getApplicationContext(), "提现成功！", Toast.LENGTH_SHORT).show();

                        refreshUserWallet();
                        setResult(Activity.RESULT_OK);
                        finish();
                    });
                });


                break;
            case R.id.act_tx_zfb_rl:
                Bundle bundle = new Bundle();
                WalletUserAlipay userAlipay = walletParam.getUserAlipay();
                // An empty account object is passed when none has been loaded yet, so the editor
                // always receives a non-null extra.
                bundle.putSerializable("userAlipay", (userAlipay == null ? new WalletUserAlipay() : userAlipay));
                jumpToActivity(this, ZfbAccountActivity.class, bundle);
                break;
        }
    }
}
