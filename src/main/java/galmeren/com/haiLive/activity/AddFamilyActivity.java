/*
 * Reads an invite code, and on a successful join request stores the returned family's id and name
 * in AppConfig with isLeader false, shows a toast and closes. The bottom row opens
 * FamilyEnterActivity instead.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.FamilyBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;

/**
 * 加入家族: joins the family whose invite code is typed in (the joined family is stored as mine, as
 * a member), or opens the application for a new family.
 */
public class AddFamilyActivity extends BaseActivity {

    private EditText etInviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family);
        initTitle(findViewById(R.id.title_tv), "加入家族");
        etInviteCode = findViewById(R.id.et_invite_code);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.tv_join).setOnClickListener(v -> joinFamily());
        findViewById(R.id.rl_family_enter).setOnClickListener(v -> jumpToActivity(this, FamilyEnterActivity.class));
    }

    private void joinFamily() {
        String inviteCode = etInviteCode.getText().toString().trim();
        // The code is trimmed first, so input of only spaces gets the prompt and sends no request.
        if (inviteCode.isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入邀请码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        // The success callback switches to the UI thread before touching AppConfig and showing the
        // toast, whatever thread OkHttpUtil calls back on; only a success handler is passed here.
        OkHttpUtil.post(Constants.path.family_join, map, this, FamilyBean.class, (OkHttpUtil.ISuccess<FamilyBean>) bean -> runOnUiThread(() -> {
            // The numeric id is stored as a string, e.g. 25 becomes "25".
            AppConfig.getInstance().putString("familyId", String.valueOf(bean.getId()));
            AppConfig.getInstance().putString("familyName", bean.getName());
            // Joining through a code always records the user as an ordinary member.
            AppConfig.getInstance().putBoolean("isLeader", false);
            Toast.makeText(getApplicationContext(), "加入家族成功", Toast.LENGTH_SHORT).show();
            finish();
        }));
    }
}
