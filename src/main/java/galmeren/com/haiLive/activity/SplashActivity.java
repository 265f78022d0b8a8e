/*
 * Shows the splash layout, asks for a fixed set of runtime permissions, then after a two-second
 * delay opens the main screen if a non-empty token is stored and the login screen if not. The
 * granted and denied callbacks lead to the same routing. A refusal only adds a toast first. The
 * splash activity finishes after routing, so back navigation does not return to it.
 */
package galmeren.com.haiLive.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import galmeren.com.haiLive.MainActivity;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.Poster;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Permission checking starts only once the layout is set, so the splash screen stays
        // visible while the system dialogs are shown.
        initPermission();
    }

    private void initPermission() {
        // SoulPermission checks all seven permissions together and reports through exactly one of
        // the two listener callbacks below.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.INTERNET,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        // The two-second wait keeps the splash on screen before routing; the
                        // Runnable reads the token only when it runs, not when it is posted.
                        Poster.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String token = AppConfig.getInstance().getString("token", "");
                                // An empty string is the default for a missing "token" key, so
                                // both absent and blank values send the user to the login screen.
                                if (!TextUtils.isEmpty(token)) {
                                    jumpToActivity(SplashActivity.this, MainActivity.class);
                                } else {
                                    jumpToActivity(SplashActivity.this, LoginActivity.class);
                                }
                                // Finishing after the jump removes the splash from the back stack.
                                finish();
                            }
                        }, 2000);
                    }
                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        // Only the first entry of the refused array is named in the toast, even
                        // when several permissions were denied.
                        Toast.makeText(getApplicationContext(), refusedPermissions[0].toString() + " \n is refused you can not do next things", Toast.LENGTH_SHORT).show();
                        // The same delayed token check as the granted path runs here, so a denied
                        // permission does not block navigation.
                        Poster.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String token = AppConfig.getInstance().getString("token", "");
                                if (!TextUtils.isEmpty(token)) {
                                    jumpToActivity(SplashActivity.this, MainActivity.class);
                                } else {
                                    jumpToActivity(SplashActivity.this, LoginActivity.class);
                                }
                                finish();
                            }
                        }, 2000);
                    }
                });
    }
}
