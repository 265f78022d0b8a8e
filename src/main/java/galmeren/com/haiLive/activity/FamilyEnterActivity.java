/*
 * Lets the user apply to register a family: it shows the stored idNumber, collects the name,
 * phone, WeChat, platform and member count, and posts them to the family_add endpoint. Submit
 * checks four of the fields for emptiness in a fixed order and stops at the first empty one with a
 * toast; platform may be left blank. A successful response shows a confirmation toast and closes
 * the screen.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;

public class FamilyEnterActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_family_name)
    EditText etFamilyName;
    @BindView(R.id.et_family_phone)
    EditText etFamilyPhone;
    @BindView(R.id.et_family_wechat)
    EditText etFamilyWechat;
    @BindView(R.id.et_platform)
    EditText etPlatform;
    @BindView(R.id.et_family_num)
    EditText etFamilyNum;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Trimmed copies of the inputs, refreshed on each submit.
     */
    private String mFamilyName;
    private String mFamilyPhone;
    private String mFamilyWechat;
    private String mPlatform;
    private String mFamilyNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_enter);
        ButterKnife.bind(this);
        initTitle(titleTv, "家族入驻");
        // idNumber falls back to 0 when absent, so the field then shows "0".
        long id = AppConfig.getInstance().getLong("idNumber", 0L);
        etId.setText("" + id);
    }

    @OnClick({R.id.back_iv, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_commit:
                // Values are trimmed, so input made only of spaces counts as empty.
                mFamilyName = etFamilyName.getText().toString().trim();
                mFamilyPhone = etFamilyPhone.getText().toString().trim();
                mFamilyWechat = etFamilyWechat.getText().toString().trim();
                mPlatform = etPlatform.getText().toString().trim();
                mFamilyNum = etFamilyNum.getText().toString().trim();
                if (StringUtils.isEmpty(mFamilyName)) {
                    Toast.makeText(getApplicationContext(), "请填写家族名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(mFamilyPhone)) {
                    Toast.makeText(getApplicationContext(), "请填写手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(mFamilyWechat)) {
                    Toast.makeText(getApplicationContext(), "请填写微信号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(mFamilyNum)) {
                    Toast.makeText(getApplicationContext(), "请填写家族成员数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The values are passed as arguments; the fields hold the same values.
                familyEnter(mFamilyName, mFamilyPhone, mFamilyWechat, mPlatform, mFamilyNum);
                break;
        }
    }

    private void familyEnter(String mFamilyName, String mFamilyPhone, String mFamilyWechat,
                             String mPlatform, String mFamilyNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", mFamilyName);
        map.put("phone", mFamilyPhone);
        map.put("wechat", mFamilyWechat);
        map.put("platform", mPlatform);
        // The member count is sent as the typed string; nothing here checks that it is numeric.
        map.put("maxNumber", mFamilyNum);
        // Closing happens only in the success callback, which runs its toast and finish on the UI
        // thread.
        OkHttpUtil.post(Constants.path.family_add, map, this, response ->
                runOnUiThread(() -> {
                    Toast.makeText(getApplicationContext(), "家族入驻申请成功", Toast.LENGTH_SHORT).show();
                    finish();
                }));
    }
}
