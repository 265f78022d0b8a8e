/*
 * Settings screen for a room password and a switch that turns it on or off. On start it fetches
 * the current password and switch state from the server and fills in the views. Changes are sent
 * to setPassAndStatus from three places: the back button, taps on the switch, and the keyboard's
 * done action in the password field. Each OkHttpUtil callback here reposts its view work to the
 * main looper.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.PassAndStatus;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;

/**
 * 小黑屋设置界面
 */
public class BlackRoomActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.sw_pwd)
    Switch swPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_room_setting);
        ButterKnife.bind(this);
        initTitle(titleTv, "小黑屋设置");
        //请求密码  状态
        getPassAndStatus();
        //设置密码
        EtListener();
    }

    /**
     * getPasswordOn sets the switch; an empty getPassword leaves the field as it is instead of
     * clearing it.
     */
    private void getPassAndStatus() {
        OkHttpUtil.post(Constants.path.room_getPassAndStatus,
                PassAndStatus.class, (OkHttpUtil.ISuccess<PassAndStatus>) response -> {
                    // View updates go through a main-looper Handler, so they run on the UI thread
                    // whatever thread OkHttpUtil calls back on.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        swPwd.setChecked(response.getPasswordOn());
                        if (!StringUtils.isEmpty(response.getPassword()))
                            etPwd.setText(response.getPassword());
                    });

                });
    }

    @OnClick({R.id.back_iv, R.id.sw_pwd})
    public void onClick(View view) {
        // A fresh map is made for each click and filled only in the branches that send.
        Map<String, Object> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.back_iv:
                params.put("password", etPwd.getText().toString().trim());
                params.put("passwordOn", swPwd.isChecked());
                //设置密码  状态
                OkHttpUtil.post(Constants.path.setPassAndStatus, params, this, response -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        etPwd.clearFocus();
                    });
                });
                // finish runs right after the request is queued, not in its callback, so the
                // screen closes whether or not the save succeeds.
                finish();
                break;
            case R.id.sw_pwd:
                // When the click arrives, the switch has already toggled, so isChecked gives the
                // new state.
                String pwd = etPwd.getText().toString().trim();
                if (StringUtils.isEmpty(pwd)) {
                    // With an empty field, a tap leaves the switch off and sends nothing.
                    swPwd.setChecked(false);
                    Toast.makeText(getApplicationContext(), "请先设置密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                params.put("password", pwd);
                params.put("passwordOn", swPwd.isChecked());
                //设置密码  状态
                OkHttpUtil.post(Constants.path.setPassAndStatus, params, this, response -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        etPwd.clearFocus();
                    });
                });
                break;
            default:
                break;
        }
    }

    private void EtListener() {
        // Every path returns false, so the editor's default handling of the action still runs.
        etPwd.setOnEditorActionListener((v, actionId, event) -> {
            etPwd.setSelection(etPwd.getText().length());
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // This sends the trimmed password even when it is empty, unless the switch is on.
                String pwd = etPwd.getText().toString().trim();
                // The early return also skips hiding the keyboard, so the user can go on typing.
                if (StringUtils.isEmpty(pwd) && swPwd.isChecked()) {
                    Toast.makeText(getApplicationContext(), "请先设置密码", Toast.LENGTH_SHORT).show();
                    return false;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("password", pwd);
                params.put("passwordOn", swPwd.isChecked());
                //设置密码  状态
                OkHttpUtil.post(Constants.path.setPassAndStatus, params, this, response -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        etPwd.clearFocus();
                    });
                });
                // The keyboard is hidden only after a save has been queued.
                hideKeyboard(etPwd);
            }
            return false;
        });
    }
}
