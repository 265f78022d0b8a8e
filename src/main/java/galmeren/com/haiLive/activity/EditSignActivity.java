/*
 * Edits the signature: the field starts with the stored value, and saving sends the trimmed text
 * through updateInfo, stores it under sign and closes at once.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.widget.EditText;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.sp.AppConfig;

/**
 * 个性签名: the signature (may be left empty) is sent through updateInfo and kept in AppConfig,
 * which EditInfoActivity shows on return.
 */
public class EditSignActivity extends BaseActivity {

    private EditText etSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sign);
        initTitle(findViewById(R.id.title_tv), "个性签名");
        initTitle(findViewById(R.id.right_tv), "保存");
        etSign = findViewById(R.id.et_sign);
        etSign.setText(AppConfig.getInstance().getString("sign", ""));
        etSign.setSelection(etSign.length());
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.right_tv).setOnClickListener(v -> {
            // Unlike the nickname, an empty signature is accepted, so saving a blank field stores
            // an empty string.
            String sign = etSign.getText().toString().trim();
            // The signature goes in the sixth argument; the other fields are null.
            updateInfo(10041, null, null, null, null, sign);
            AppConfig.getInstance().putString("sign", sign);
            finish();
        });
    }
}
