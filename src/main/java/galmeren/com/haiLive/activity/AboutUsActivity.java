/*
 * Shows the about screen: back closes it, the feedback row opens IdeaActivity, and the version
 * label reads 版本 followed by the installed package's version name.
 */
package galmeren.com.haiLive.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;

/**
 * 关于我们: the app's name and version, and the feedback screen as the way to reach us.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitle(findViewById(R.id.title_tv), "关于我们");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.act_more_yj_rl).setOnClickListener(v -> jumpToActivity(this, IdeaActivity.class));
        String versionName;
        try {
            // Flag 0 requests no extra package details; only versionName is read.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the label shows just 版本 and a space.
            versionName = "";
        }
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText("版本 " + versionName);
    }
}
