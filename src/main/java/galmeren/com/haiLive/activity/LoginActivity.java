/*
 * Drives the login screen: phone-number login with an SMS code, WeChat login through the Umeng
 * social SDK, a first-launch agreement popup, and a one-time install report. onCreate derives a
 * device number from hashed IMEIs and reads the channel mark; both are sent with every login and
 * with the install report. The code request goes through CallServer and comes back in
 * httpListener, which starts a 60-second countdown on success. Both login paths end the same way:
 * they store access_token, tokenType and token in AppConfig, open MainActivity and finish. Until
 * the "isFirstInstall" flag is true, the login buttons open the agreement popup first, and its
 * confirm button then continues the chosen login.
 */
package galmeren.com.haiLive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.kongzue.dialog.v3.WaitDialog;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import galmeren.com.haiLive.MainActivity;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.LoginBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.LoginRequst;
import galmeren.com.haiLive.request.RegistAccountRequest;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.CountDownTimerUtils;
import galmeren.com.haiLive.utils.DensityUtil;
import galmeren.com.haiLive.utils.GoToUtils;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.ScreenUtils;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.utils.TintBar;
import galmeren.com.haiLive.view.MyCustomPopWindow;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.act_login_username_et)
    EditText actLoginUsernameEt;
    @BindView(R.id.act_login_pwd_et)
    EditText actLoginPwdEt;
    /**
     * Phone number and SMS code last read from the two inputs; they are shared by onViewClick and
     * the popup's confirm handler.
     */
    private String phone;
    private String sCode;
    @BindView(R.id.act_login_code_tv)
    TextView actLoginCodeTv;
    /**
     * Upper-case hex MD5 of the slot 0 IMEI followed by the slot 1 IMEI, set once in onCreate and
     * sent with every login and the install report.
     */
    private String deviceNo;
    private RegistAccountRequest registAccount = BeanFactory.getBean(RegistAccountRequest.class);
    private LoginRequst loginRequst = BeanFactory.getBean(LoginRequst.class);
    /**
     * Gender code from the WeChat profile: 1 for male, 2 for female, 0 otherwise.
     */
    private int sex = 0;
    private boolean isInstall;
    /**
     * Distribution channel read from the Umeng analytics config, sent as "fromMark".
     */
    private String mValue;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.act_login_zcxy_tv)
    TextView actLoginZcxyTv;
    @BindView(R.id.act_login_ysxy_tv)
    TextView actLoginYsxyTv;
    @BindView(R.id.act_login_tv)
    TextView actLoginTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // 使状态栏透明
        TintBar.makeStatusBarTransparent(this);
        TintBar.setStatusBarLightMode(this, false);
        ButterKnife.bind(this);
        initBg();
        String registrationID = JPushInterface.getRegistrationID(LoginActivity.this);
        // getIMEI returns "" for a slot it cannot read, so the hash covers whatever IMEIs were
        // available, in slot order.
        deviceNo = getMD5(getIMEI(this, 0) + getIMEI(this, 1));
        mValue = AnalyticsConfig.getChannel(this);
        // The install report is sent on each launch until one succeeds; the flag is only written
        // inside the success callback, so a failed post is retried on the next start.
        isInstall = AppConfig.getInstance().getBoolean("isInstall", false);
        if (!isInstall) {
            Map<String, Object> map = new HashMap<>();
            map.put("deviceNo", deviceNo);//设备号
            map.put("fromMark", mValue);// 渠道
            map.put("from", 0);
            OkHttpUtil.post(Constants.path.app_install, map, String.class, new OkHttpUtil.ISuccess<String>() {
                @Override
                public void run(String entity) {
                    // The flag is written on the main looper so the write lands on the main
                    // thread, whatever thread the callback arrives on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AppConfig.getInstance().putBoolean("isInstall", true);
                        }
                    });
                }
            });
        }
        Logger.d("registrationID ->%s", registrationID);
    }

    /**
     * Guards onWindowFocusChanged so the agreement check runs once per activity instance, not on
     * every focus change.
     */
    private boolean flag;
    private MyCustomPopWindow userProtocolPop;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The check waits for window focus because by then the activity window is attached, and
        // showAtLocation needs that window to show the popup.
        if (!flag) {
            boolean bl = AppConfig.getInstance().getBoolean("isFirstInstall", false);
            if (!bl) {
                openProtocolPop(0);
            }
            flag = true;
        }
    }

    /**
     * from selects what confirming does: 0 only records consent, 1 runs the phone-code login with
     * the current inputs, 2 starts WeChat authorization. Cancel records no consent, so the popup
     * appears again on the next launch or login tap.
     */
    private void openProtocolPop(int from) {
        View popView_protocol = LayoutInflater.from(this).inflate(R.layout.pop_user_protocol,
                null);
        // Outside touches do not dismiss it, so the user must pick cancel or confirm.
        userProtocolPop = new MyCustomPopWindow.PopupWindowBuilder(this)
                .setView(popView_protocol).setAnimationStyle(R.style.popwin_anim_style)
                .size(DensityUtil.dp2px(this, 300), DensityUtil.dp2px(this, 453))
                .enableOutsideTouchableDissmiss(false)// 外面是否可以点击 false不可点击 true 可点击
                .create();
        userProtocolPop.showAtLocation(popView_protocol, Gravity.CENTER, 0, 0);

        TextView mTv_Content = (TextView) popView_protocol
                .findViewById(R.id.tv_content);
        TextView mTvCancel = (TextView) popView_protocol.findViewById(R.id.tv_cancel);
        TextView mTvSure = (TextView) popView_protocol.findViewById(R.id.tv_sure);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing false keeps every login tap routed back through this popup.
                AppConfig.getInstance().putBoolean("isFirstInstall", false);
                userProtocolPop.dissmiss();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppConfig.getInstance().putBoolean("isFirstInstall", true);

                // This repeats the direct login in onViewClick, because the user tapped login
                // before agreeing and the request has to continue here.
                if (from == 1) {
                    sCode = actLoginPwdEt.getText().toString().trim();
                    phone = actLoginUsernameEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(sCode)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("from", 0);
                        map.put("phone", phone);
                        map.put("deviceNo", deviceNo);
                        map.put("sCode", sCode);
                        map.put("fromMark", mValue);
                        OkHttpUtil.post(Constants.path.user_login, map, LoginActivity.this, true,
                                LoginBean.class, (OkHttpUtil.ISuccess<LoginBean>) entity -> {
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        String access_token = entity.getAccess_token();
                                        String token_type = entity.getToken_type();
                                        Logger.d("10002->token_type->%s", token_type);
                                        AppConfig.getInstance().putString("access_token", access_token);
                                        AppConfig.getInstance().putString("tokenType", token_type);
                                        // "token" is tokenType followed directly by the access
                                        // token, with nothing in between, e.g. "Bearer" and "abc"
                                        // give "Bearerabc".
                                        AppConfig.getInstance().putString("token", token_type + access_token);
                                        Logger.d("10002->TOKEN saved");
                                        jumpToActivity(LoginActivity.this, MainActivity.class);
                                        finish();
                                    });
                                });
                    } else {
                        Toast.makeText(getApplicationContext(), "手机号和验证码不能为空", Toast.LENGTH_LONG).show();
                    }
                } else if (from == 2) {
                    authorization(SHARE_MEDIA.WEIXIN);
                }
                // The popup closes after either branch, including when the empty-input toast was
                // shown.
                userProtocolPop.dissmiss();
            }
        });
        SpannableString spannableString = new SpannableString("我们依据相关法律制定了《用户协议》和《隐私政策》，请您点击同意之前仔细阅读并充分理解相关条款，特向您说明如下：");
        SpannableStringBuilder style = new SpannableStringBuilder(spannableString);
        // Span offsets come from prefix lengths: the 11-character lead-in puts 《用户协议》 at 11 to 17,
        // and after "和" 《隐私政策》 covers 18 to 24. Editing the sentence means editing these prefixes
        // to match.
        style.setSpan(new UserProtocol(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToUtils.toWeb(LoginActivity.this, Constants.h5.liveagreement, "用户协议");
            }
        }), "我们依据相关法律制定了".length(),
                ("我们依据相关法律制定了《用户协议》").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new UserProtocol(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToUtils.toWeb(LoginActivity.this, Constants.h5.registeragreement, "隐私政策");
            }
        }), ("我们依据相关法律制定了《用户协议》和").length(),
                ("我们依据相关法律制定了《用户协议》和《隐私政策》").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView ignores touches on ClickableSpans.
        mTv_Content.setMovementMethod(LinkMovementMethod.getInstance());// 使文字中的链接可点击
        mTv_Content.setText(style);


    }

    /**
     * Sizes the background image and its overlay to the full screen in pixels, so both cover the
     * whole display behind the transparent status bar.
     */
    private void initBg() {
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        ivBg.setLayoutParams(layoutParams);
        llBg.setLayoutParams(layoutParams);
    }

    /**
     * Asks the server to send an SMS code to phone; the reply is handled in httpListener under
     * request id 10001.
     */
    private void regAccount(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        Request request = registAccount.zhenGuoRequest(map);
        CallServer.getRequestInstance().add(this, 10001, request, httpListener);
    }

    /**
     * Exchanges the WeChat access token and openId for an app token, along with deviceNo and the
     * channel mark. On success it stores the token in the same AppConfig keys as phone login and
     * goes to MainActivity.
     */
    private void wxLogin(String accessToken, String openId, String deviceNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", accessToken);
        map.put("deviceNo", deviceNo);
        map.put("openId", openId);
        map.put("from", 0);
        map.put("fromMark", mValue);
        OkHttpUtil.post(Constants.path.user_loginByWeChat, map, LoginActivity.this,
                LoginBean.class, new OkHttpUtil.ISuccess<LoginBean>() {
                    @Override
                    public void run(LoginBean entity) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                String access_token = entity.getAccess_token();
                                String token_type = entity.getToken_type();
                                Logger.d("10002->token_type->%s", token_type);
                                AppConfig.getInstance().putString("access_token", access_token);
                                AppConfig.getInstance().putString("tokenType", token_type);
                                AppConfig.getInstance().putString("token", token_type + access_token);
                                Logger.d("10002->TOKEN saved");
                                jumpToActivity(LoginActivity.this,
                                        MainActivity.class);
                                finish();
                            }
                        });
                    }
                });
    }


    /**
     * Handles replies from CallServer by request id. Only 10001, the SMS-code request, is
     * processed; other ids and all failures are ignored.
     */
    private HttpListener httpListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                case 10001: {
                    //操作用户
                    String regJson = response.get();
                    Logger.d("10001->response.get()->%s", regJson);
                    // A reply that is empty or that StringUtils does not classify as JSON is
                    // logged and dropped, so the countdown never starts.
                    if (!TextUtils.isEmpty(regJson)
                            && StringUtils.getJSONType(regJson) != StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                        parseRegAccountBack(regJson);
                    } else {
                        Logger.e("10001->regJson返回为空or不为json数据，不处理->%s",
                                regJson);
                        return;
                    }
                    break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {

        }
    };


    /**
     * Parses the code-request reply. On success it starts a countdown on the code button and moves
     * focus to the code input; otherwise it shows the server's eMsg as a toast.
     */
    private void parseRegAccountBack(String regJson) {
        ContentBean regContentBean = JSON.parseObject(regJson, ContentBean.class);
        Logger.d("10001->regContentBean->%s", regContentBean.toString());
        if (regContentBean != null) {
            if (regContentBean.isSuccess()) {
                //注册成功，服务端返回验证码
                Logger.d("10001->注册成功 返回验证码");
                // 60 000 ms total with 1 000 ms ticks gives 60 updates on actLoginCodeTv before it
                // resets.
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(60 * 1000, 1000, actLoginCodeTv);
                countDownTimerUtils.start();
                actLoginPwdEt.requestFocus();
                actLoginPwdEt.setFocusable(true);// 设置获得焦点
                actLoginPwdEt.setFocusableInTouchMode(true);
            } else {
                Logger.d("10001->注册失败->%s msg->%s", regContentBean.geteCode(),
                        regContentBean.geteMsg());
                Toast.makeText(getApplicationContext(), regContentBean.geteMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The three agreement links open web pages; the code button requests an SMS code; the WeChat
     * and login buttons go through the agreement popup until consent is stored.
     */
    @OnClick({R.id.act_login_tv, R.id.act_login_wxlogin_iv, R.id.act_login_zcxy_tv, R.id.act_login_zbxy_tv, R.id.act_login_ysxy_tv, R.id.act_login_code_tv})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.act_login_ysxy_tv:
                GoToUtils.toWeb(LoginActivity.this, Constants.h5.privacyagreement, "充值协议");
                break;
            case R.id.act_login_zbxy_tv:
                GoToUtils.toWeb(LoginActivity.this, Constants.h5.liveagreement, "用户协议");
                break;
            case R.id.act_login_zcxy_tv:
                GoToUtils.toWeb(LoginActivity.this, Constants.h5.registeragreement, "隐私政策");
                break;
            case R.id.act_login_code_tv:
                // Only emptiness is checked here; the phone number is sent as typed, after
                // trimming.
                phone = actLoginUsernameEt.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    regAccount(phone);
                } else {
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.act_login_wxlogin_iv:
                // Without stored consent, the popup with from=2 starts authorization after
                // confirming.
                boolean bl = AppConfig.getInstance().getBoolean("isFirstInstall", false);
                if (!bl) {
                    openProtocolPop(2);
                } else {
                    authorization(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.act_login_tv:
                // Without stored consent, the popup with from=1 runs this same login after
                // confirming.
                boolean bl1 = AppConfig.getInstance().getBoolean("isFirstInstall", false);
                if (!bl1) {
                    openProtocolPop(1);
                } else {
                    sCode = actLoginPwdEt.getText().toString().trim();
                    phone = actLoginUsernameEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(sCode)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("from", 0);
                        map.put("phone", phone);
                        map.put("deviceNo", deviceNo);
                        map.put("sCode", sCode);
                        map.put("fromMark", mValue);
                        OkHttpUtil.post(Constants.path.user_login, map, this, true,
                                LoginBean.class, (OkHttpUtil.ISuccess<LoginBean>) entity -> {
                                    // The success work is posted to the main looper because it
                                    // touches AppConfig, starts an activity and finishes this one.
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        String access_token = entity.getAccess_token();
                                        String token_type = entity.getToken_type();
                                        Logger.d("10002->token_type->%s", token_type);
                                        AppConfig.getInstance().putString("access_token", access_token);
                                        AppConfig.getInstance().putString("tokenType", token_type);
                                        AppConfig.getInstance().putString("token", token_type + access_token);
                                        Logger.d("10002->TOKEN saved");
                                        jumpToActivity(this, MainActivity.class);
                                        finish();
                                    });
                                });
                    } else {
                        Toast.makeText(getApplicationContext(), "手机号和验证码不能为空", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Clickable span that passes its click to a wrapped listener and draws its text red without an
     * underline. ClickableSpan's abstract onClick(View) has the same signature as
     * View.OnClickListener's, so this one method satisfies both.
     */
    class UserProtocol extends ClickableSpan implements View.OnClickListener {

        private View.OnClickListener mListener;

        public UserProtocol(View.OnClickListener listener) {
            super();
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF5353"));
            ds.setUnderlineText(false); // 去掉下划线
        }
    }

    /**
     * Forwarding the result to UMShareAPI lets the WeChat authorization callbacks fire after
     * returning from the other app. The wait dialog is dismissed after 1000 ms, whatever the
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        WaitDialog.show(this, "请稍等...");
        new Handler().postDelayed(() -> runOnUiThread(() -> {
            WaitDialog.dismiss();
        }), 1000);
    }

    /**
     * If the platform is already authorized, the old authorization is deleted first and fresh
     * authorization starts only after deletion completes. An error or cancel during deletion stops
     * the flow with no message.
     */
    private void authorization(SHARE_MEDIA platform) {
        if (UMShareAPI.get(this).isAuthorize(this, platform)) {
            //删除授权
            UMShareAPI.get(this).deleteOauth(this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                    reAuthorization(share_media);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                }


                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        } else {
            reAuthorization(platform);
        }
    }

    /**
     * @param platform 授权平台
     */
    private void reAuthorization(SHARE_MEDIA platform) {
        // getPlatformInfo authorizes and fetches the user's profile; onComplete receives it as a
        // map of string fields.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.d("onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Logger.d("onComplete 授权完成");
                String uid = map.get("uid");
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                String accessToken = map.get("access_token");
                String refreshToken = map.get("refresh_token");
                String expiresIn = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");// 0保密 1男 2女
                String iconUrl = map.get("iconurl");

                // Gender arrives as text: "男" gives 1, "女" gives 2, and anything else, null
                // included, gives 0.
                if ("男".equals(gender)) {
                    sex = 1;
                } else if ("女".equals(gender)) {
                    sex = 2;
                } else {
                    sex = 0;
                }
                // Only the access token, openid and deviceNo are passed on; the other profile
                // fields are read but not sent.
                wxLogin(accessToken, openid, deviceNo);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Logger.d("onError 授权失败");

            }


            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Logger.d("onCancel 授权取消");

            }
        });
    }

    //设备IMEI码
    public static String getIMEI(Context context, int slotId) {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method getSimID = telephonyManager.getClass().getMethod("getImei", int.class);
            imei = (String) getSimID.invoke(telephonyManager, slotId);
        } catch (Exception e) {
            imei = "";
        }
        return imei;
    }

    //MD5摘要，转为大写十六进制字符串
    public static String getMD5(String md5) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(md5.getBytes());
            return bytesToHex(array);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Each byte becomes exactly two hex digits, so 16 MD5 bytes give 32 characters.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 to negatives maps them to 0 to 255, e.g. byte
            // -1 becomes 255, which is "ff".
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            // Values below 16 get a leading zero, e.g. 10 becomes "0a" rather than "a", so every
            // byte stays two characters wide.
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        // Upper-casing turns "0aff" into "0AFF".
        return md5str.toString().toUpperCase();
    }
}
