/*
 * Edits the nickname: the field starts with the stored value, and saving a non-empty trimmed name
 * sends it through updateInfo, stores it in AppConfig under nickName and closes the screen without
 * waiting for a reply.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.CheckUtil;

/**
 * 修改昵称: the nickname (at most 16 units, a Chinese character counting two) is sent through
 * updateInfo and kept in AppConfig, which EditInfoActivity shows on return.
 */
public class EditNickActivity extends BaseActivity {

    private EditText etNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick);
        initTitle(findViewById(R.id.title_tv), "修改昵称");
        initTitle(findViewById(R.id.right_tv), "保存");
        etNick = findViewById(R.id.et_nick);
        // Applies CheckUtil's nickname input rules to the field before the stored name is filled
        // in.
        CheckUtil.setNickname(etNick);
        etNick.setText(AppConfig.getInstance().getString("nickName", ""));
        // Puts the cursor after the prefilled text.
        etNick.setSelection(etNick.length());
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.right_tv).setOnClickListener(v -> save());
    }

    private void save() {
        String nickName = etNick.getText().toString().trim();
        // Checked after trim, so a name of only spaces is refused and nothing is sent.
        if (nickName.isEmpty()) {
            Toast.makeText(getApplicationContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name goes in the third argument; the others are null.
        updateInfo(10040, null, nickName, null, null, null);
        AppConfig.getInstance().putString("nickName", nickName);
        finish();
    }
}
