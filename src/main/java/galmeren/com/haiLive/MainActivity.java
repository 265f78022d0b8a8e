/*
 * Main tabbed screen of the live-streaming app: on creation it builds four tab fragments, fetches
 * the user profile, skin, unread count, location and update info from the server, then switches
 * fragments as the bottom radio buttons are tapped. Network replies arrive through OkHttpUtil
 * callbacks, and UI work is posted to the main thread in most of them. Profile data flows to the
 * "my info" fragment through the OnInfoDataListener bundle, while update checks can lead to a
 * silent or forced APK download, a progress notification and an install intent. Shared flags
 * stored in AppConfig ("isFirstInstall", "isDownLoad", "verifly", "userId") tie these steps
 * together across launches.
 */
package galmeren.com.haiLive;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.common.collect.Maps;
import com.hyphenate.chat.EMClient;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.orhanobut.logger.Logger;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import galmeren.com.haiLive.activity.ActivityManager;
import galmeren.com.haiLive.activity.ReadyAndLiveActivity;
import galmeren.com.haiLive.activity.VerifiedActivity;
import galmeren.com.haiLive.activity.WalletActivity;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.AppVersionBean;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.MyInfoBean;
import galmeren.com.haiLive.bean.PrivateMsgData;
import galmeren.com.haiLive.bizz.AppVersionBizz;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.fragment.HomeAttFragment;
import galmeren.com.haiLive.fragment.HomeRecommendFragment;
import galmeren.com.haiLive.fragment.MessageListFragment;
import galmeren.com.haiLive.fragment.MyInfoFragment;
import galmeren.com.haiLive.listener.MEMCallBack;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.request.GetMyInfoRequest;
import galmeren.com.haiLive.service.EasemobService;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.DensityUtil;
import galmeren.com.haiLive.utils.FileUtil;
import galmeren.com.haiLive.utils.GoToUtils;
import galmeren.com.haiLive.utils.LocationUtils;
import galmeren.com.haiLive.utils.NetWorkUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.Poster;
import galmeren.com.haiLive.utils.TintBar;
import galmeren.com.haiLive.view.MyCustomPopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Host activity for the home, follow, message and my-info tabs, plus the centre anchor button that
 * leads to going live.
 */
public class MainActivity extends BaseActivity {
    /**
     * Installed app's versionCode, filled by getVersionCode; it stays 0 until then, so
     * checkVersion must run after it.
     */
    private int localVersionCode;
    /**
     * Forced-update dialog, kept so onFinish of a popup-mode download can dismiss it.
     */
    private CustomDialog customDialog;

    /**
     * Notification builder and manager are created only by initNotification, which
     * openUpGradeDialog calls before a popup-mode download, so only that download path touches
     * them.
     */
    private NotificationCompat.Builder mBuilder;
    private NotificationManager notificationManager;
    private Notification mNotification;
    private int mProgress;
    private TextView mNowUp;
    private ProgressBar mProgressbar;
    /**
     * Path of the finished APK from a popup-mode download, reused when the user returns from the
     * unknown-sources settings screen.
     */
    private String apkPath;
    private ImageView ivCancel;
    /**
     * Guards onWindowFocusChanged so the protocol check runs on the first focus gain of this
     * instance only.
     */
    private boolean isUpDate;
    /**
     * Records whether both location permissions were granted, set by getBestLocation and
     * onRequestPermissionsResult.
     */
    private boolean flag;
    @BindView(R.id.fg_follow)
    RadioButton followRb;
    @BindView(R.id.fg_home_rb)
    RadioButton homeRb;
    @BindView(R.id.fg_myinfo_rb)
    RadioButton myInfoRb;
    @BindView(R.id.fg_message)
    RadioButton messageRb;
    @BindView(R.id.act_anchor_iv)
    ImageView actAnchorIv;


    /**
     * 管理Fragment的FM
     */
    private FragmentManager fm = null;
    /**
     * 首页
     */
    private HomeRecommendFragment homeFragment;


    private HomeAttFragment followFragment;
    private MessageListFragment mMessageListFragment;
    private MyInfoFragment myInfoFragment;
    /**
     * Callback passed to the chat client logout in onDestroy.
     */
    private MEMCallBack memCallBack = new MEMCallBack();
    private GetMyInfoRequest getMyInfoRequest = BeanFactory.getBean(GetMyInfoRequest.class);

    @BindView(R.id.tabs_rg)
    RadioGroup tabsRg;
    /**
     * 实名认证状态
     */
    private int idVerifled = -2;

    private QBadgeView mBadge;
    private QBadgeView newVersionBadgeView;
    private TipDialog waitDialog;
    /**
     * Shared by showMessageFragment and parseConstansBack so EasemobService is started once per
     * activity instance whichever path comes first.
     */
    private boolean isStartEasemoService = false;
    private String tag = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before hiddenBottom, since that method uses the bound tab
        // group and anchor image.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityManager.getInstance().addActivity(this);
        TintBar.setStatusBarLightMode(this, true);
        ButterKnife.bind(this);
        hiddenBottom(false);
        initFragments();
        // Reads the local version before checkVersion sends it to the server; swapping these would
        // send 0.
        getVersionCode();
        initMyInfo();
        initRadioButtonDrawable();
        getUnReadNum();
        // Location setup is wrapped so a failure there only logs and does not abort the rest of
        // onCreate.
        try {
            initLocation();
        } catch (Exception e) {
            Log.i(tag, "初始化地址" + e.getLocalizedMessage());
        }
        //TODO 检测更新
        checkVersion();
        Log.d(tag, "JPush RegistrationId: " + JPushInterface.getRegistrationID(this));
    }


    /**
     * 首次获得焦点时，未同意过协议则弹出用户协议
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Shows the user-protocol popup on the first focus gain when "isFirstInstall" is false,
        // which is the default until the user taps agree.
        super.onWindowFocusChanged(hasFocus);
        if (!isUpDate) {


            if (!AppConfig.getInstance().getBoolean("isFirstInstall", false)) {
                openProtocolPop();
            }


            isUpDate = true;
        }
    }


    @Override
    protected void onStart() {
        // Registration is paired with unregister in onStop, so PrivateMsgData events are only
        // received while the activity is started.
        super.onStart();
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Asks the server for the tab skin index and applies the matching drawable set on the main
     * thread.
     */
    private void initRadioButtonDrawable() {
        OkHttpUtil.post(Constants.path.app_skin, String.class, new OkHttpUtil.ISuccess<String>() {

            @Override
            public void run(String bean) {
                // The reply may arrive off the main thread, so view changes are posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        // The order home, follow, message, my-info must match the order of each
                        // drawable array, since changeRb pairs them by index.
                        RadioButton[] rbs = new RadioButton[]{homeRb, followRb, messageRb, myInfoRb};

                        int[] rbsDrawable0 = new int[]{R.drawable.tab_home_selector0, R.drawable.tab_follow_selector0,
                                R.drawable.tab_message_selector0,
                                R.drawable.tab_my_selector0};

                        int[] rbsDrawable1 = new int[]{R.drawable.tab_home_selector1, R.drawable.tab_follow_selector1,
                                R.drawable.tab_message_selector1,
                                R.drawable.tab_my_selector1};

                        int[] rbsDrawable2 = new int[]{R.drawable.tab_home_selector2, R.drawable.tab_follow_selector2,
                                R.drawable.tab_message_selector2,
                                R.drawable.tab_my_selector2};


                        // The reply must be a plain integer; a non-numeric body makes
                        // Integer.parseInt throw, and values other than 0, 1 or 2 leave the
                        // layout's own drawables in place.
                        switch (Integer.parseInt(bean)) {

                            case 0:
                                changeRb(rbs, rbsDrawable0, R.color.tab_text_color_selector0, R.mipmap.ic_live0, 5);
                                break;
                            case 1:
                                changeRb(rbs, rbsDrawable1, R.color.tab_text_color_selector1, R.mipmap.ic_live1, 5);
                                break;
                            case 2:
                                // Skin 2 uses no drawable padding, while skins 0 and 1 use 5 dp.
                                changeRb(rbs, rbsDrawable2, R.color.tab_text_color_selector2, R.mipmap.ic_live2, 0);
                                break;

                        }

                    }
                });

            }
        });
    }

    /**
     * Puts each tab's top drawable, padding (dp converted to px) and text colour selector, then
     * sets the anchor image; rbDrawable must hold at least as many entries as resRb.
     */
    private void changeRb(RadioButton[] resRb, int[] rbDrawable, int tabTextColorSelector, int drawableR8, int anchorDp) {
        for (int i = 0; i < resRb.length; i++) {
            Drawable drawable = getResources().getDrawable(rbDrawable[i]);
            // A Drawable set through setCompoundDrawables needs explicit bounds, here its own
            // minimum size, or it is not drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            resRb[i].setCompoundDrawables(null, drawable, null, null);
            resRb[i].setCompoundDrawablePadding(DensityUtil.dp2px(this, anchorDp));
            resRb[i].setTextColor(ContextCompat.getColorStateList(this, tabTextColorSelector));

        }
        actAnchorIv.setImageResource(drawableR8);
    }

    /**
     * 上传当前位置
     */
    private void getBestLocation() {
        // From API 23 both coarse and fine location must already be granted; otherwise they are
        // requested with code 1 and this method returns, to be re-entered from
        // onRequestPermissionsResult once both are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                return;
            }
        } else {
            flag = true;
        }
        // Criteria preferring low power and fine accuracy with altitude, handed to LocationUtils
        // to pick a provider's location.
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(true);
        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        Location bestLocation = LocationUtils.getBestLocation(this, criteria);
        // With no location available nothing is uploaded; otherwise longitude, latitude and the
        // stored user id (0 if none) are posted and the reply is ignored.
        if (bestLocation != null) {
            Map<String, Object> params = Maps.newHashMap();
            params.put("lng", bestLocation.getLongitude());
            params.put("lat", bestLocation.getLatitude());
            params.put("id", AppConfig.getInstance().getLong("userId", 0L));
            OkHttpUtil.post(Constants.path.region_up, params, new OkHttpUtil.ISuccess<String>() {
                @Override
                public void run(String bean) {
                }
            });
            //上传当前位置
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Code 1 is the location request from getBestLocation; both results must be granted, so a
        // denied or cancelled request (empty array) leaves flag false and stops there.
        if (requestCode == 1) {
            if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                flag = false;
            } else {
                flag = true;
                // Retries the upload now that permission is in place; the permission check inside
                // will now pass.
                getBestLocation();
            }
        }
    }

    private void initLocation() {
        getBestLocation();
    }


    private void getVersionCode() {
        try {
            // versionCode from the package manager is also stored in AppConfig under
            // "localVersionCode" for other screens.
            localVersionCode = getPackageManager().
                    getPackageInfo(getPackageName(), 0).versionCode;


            AppConfig.getInstance().putInt("localVersionCode", localVersionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the local version (type 0) to the update endpoint and handles the reply on the UI
     * thread in parseAppVersionBack.
     */
    private void checkVersion() {
        AppVersionBizz appVersionBizz = new AppVersionBizz();

        appVersionBizz.setType(0);
        appVersionBizz.setVersionUpdate(localVersionCode);

        OkHttpUtil.post(Constants.path.check_update, appVersionBizz, AppVersionBean.class, new OkHttpUtil.ISuccess<AppVersionBean>() {
            @Override
            public void run(final AppVersionBean bean) {
                runOnUiThread(() -> parseAppVersionBack(bean));
            }
        });

        //TODO 是否为一填成员
        getIsOneFill();
    }


    /**
     * 获取个人信息
     */
    public void initMyInfo() {

        // Fetches the current user's profile; the reply is handed straight to parseConstansBack
        // inside the callback.
        OkHttpUtil.post(Constants.path.get_user_info, MyInfoBean.class, new OkHttpUtil.ISuccess<MyInfoBean>() {
            @Override
            public void run(final MyInfoBean bean) {
                parseConstansBack(bean);
            }
        });

    }

    private void startEasemobService() {
        Intent service = new Intent(this, EasemobService.class);
        startService(service);
    }


    /**
     * 初始化 Fragment
     */
    private void initFragments() {
        // After recreation the fragment manager already holds the tagged fragments, so they are
        // looked up and reused instead of adding duplicates; the tags used here must match those
        // in the add calls below.
        fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("home") != null) {
            homeFragment = (HomeRecommendFragment) fm.findFragmentByTag("home");
            followFragment = (HomeAttFragment) fm.findFragmentByTag("follow");
            mMessageListFragment = (MessageListFragment) fm.findFragmentByTag("message");
            myInfoFragment = (MyInfoFragment) fm.findFragmentByTag("myInfo");
            // The listener must be re-pointed at the restored my-info fragment or profile bundles
            // would go nowhere.
            mOnInfoDataListener = myInfoFragment;
            return;
        }
        homeFragment = HomeRecommendFragment.newInstance();

        followFragment = HomeAttFragment.newInstance();
        mMessageListFragment = MessageListFragment.newInstance();
        myInfoFragment = MyInfoFragment.newInstance();

        // One transaction adds all four fragments to the same container, showing home and hiding
        // the others, so switching tabs later is only show/hide.
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.content_fl, homeFragment, "home").show(homeFragment);
        fragmentTransaction.add(R.id.content_fl, followFragment, "follow").hide(followFragment);
        fragmentTransaction.add(R.id.content_fl, mMessageListFragment, "message").hide(mMessageListFragment);
        fragmentTransaction.add(R.id.content_fl, myInfoFragment, "myInfo").hide(myInfoFragment);
        fragmentTransaction.commit();
    }

    private void showHomeFragment() {
        // Shows the fragment only if it has been added; the radio buttons are then set explicitly
        // so the checked tab matches the visible fragment.
        if (fm.getFragments().contains(homeFragment)) {
            fm.beginTransaction().show(homeFragment).commitAllowingStateLoss();
            tabsRg.clearCheck();
            homeRb.setChecked(true);
            followRb.setChecked(false);
            messageRb.setChecked(false);
            myInfoRb.setChecked(false);
        } else {
            Logger.d("请先将home add");
        }

    }

    private void showFollowFragment() {
        if (fm.getFragments().contains(followFragment)) {
            fm.beginTransaction().show(followFragment).commitAllowingStateLoss();
            tabsRg.clearCheck();
            homeRb.setChecked(false);
            followRb.setChecked(true);
            messageRb.setChecked(false);
            myInfoRb.setChecked(false);
        } else {
            Logger.d("请先follow add");
        }
    }

    private void showMessageFragment() {
        if (fm.getFragments().contains(mMessageListFragment)) {
            fm.beginTransaction().show(mMessageListFragment).commitAllowingStateLoss();
            tabsRg.clearCheck();
            homeRb.setChecked(false);
            followRb.setChecked(false);
            messageRb.setChecked(true);
            myInfoRb.setChecked(false);
        } else {
            Logger.d("请先将message add");
        }


        // First visit to the message tab starts the chat service unless parseConstansBack already
        // did.
        if (!isStartEasemoService) {
            startEasemobService();
            isStartEasemoService = true;
        } else {
            Logger.d("环信已开启");
        }
    }


    private void showMyInfoFragment() {
        if (fm.getFragments().contains(myInfoFragment)) {
            fm.beginTransaction().show(myInfoFragment).commitAllowingStateLoss();
            tabsRg.clearCheck();
            homeRb.setChecked(false);
            followRb.setChecked(false);
            messageRb.setChecked(false);
            myInfoRb.setChecked(true);
        } else {
            Logger.d("请先将myInfo add");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        getUnReadNum();
    }

    /**
     * Each fragment is hidden in its own transaction; tab handlers call this before a show method
     * so exactly one fragment stays visible.
     */
    private void hideAll() {
        if (homeFragment != null) {
            fm.beginTransaction().hide(homeFragment).commitAllowingStateLoss();
        }

        if (followFragment != null) {
            fm.beginTransaction().hide(followFragment).commitAllowingStateLoss();
        }

        if (mMessageListFragment != null) {
            fm.beginTransaction().hide(mMessageListFragment).commitAllowingStateLoss();
        }

        if (myInfoFragment != null) {
            fm.beginTransaction().hide(myInfoFragment).commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.fg_home_rb)
    protected void onHomeClick() {
        hideAll();
        showHomeFragment();
    }

    @OnClick(R.id.fg_follow)
    void onFollow() {
        hideAll();
        showFollowFragment();
    }

    @OnClick(R.id.fg_message)
    void onMessage() {
        hideAll();
        showMessageFragment();
    }

    @OnClick(R.id.fg_myinfo_rb)
    protected void onMyInfoClick() {
        hideAll();
        showMyInfoFragment();
    }


    @OnClick(R.id.act_anchor_iv)
    protected void jumpToReadyLive() {
        // State comes from AppConfig "verifly", defaulting to 0. Example: 1 asks the server
        // whether streaming is disabled, 0 or -1 offer the verification screen, any other value
        // does nothing.
        idVerifled = AppConfig.getInstance().getInt("verifly", 0);
        if (idVerifled == 1) {//认证了

            Map<String, Object> params = new HashMap<>();
            params.put("userId", AppConfig.getInstance().getLong("userId", 0L));
            OkHttpUtil.post(Constants.path.play_isPlayDisable, params, String.class, new OkHttpUtil.ISuccess<String>() {
                @Override
                public void run(String result) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // The server reply is compared as the literal string "true"; any other
                        // body goes on to the camera permission check.
                        if (result.equals("true")) {
                            Toast.makeText(getApplicationContext(), "您已被禁播", Toast.LENGTH_LONG).show();
                        } else {
                            checkCameraPermisson();//检查拍照权限
                        }
                    });

                }
            });
        } else if (idVerifled == 0) {
            MessageDialog.show(this, "实名认证", "您还未实名认证，实名认证后可以开始直播", "确定", "取消")
                    .setOnOkButtonClickListener((baseDialog, v) -> {
                        jumpToActivity(this, VerifiedActivity.class);
                        baseDialog.doDismiss();
                        return true;
                    });
        } else if (idVerifled == -1) {
            MessageDialog.show(this, "实名认证", "实名认证失败，请重新认证", "确定", "取消")
                    .setOnOkButtonClickListener((baseDialog, v) -> {
                        jumpToActivity(this, VerifiedActivity.class);
                        baseDialog.doDismiss();
                        return true;
                    });
        }
    }

    /**
     * 检查拍照权限
     */
    public void checkCameraPermisson() {
        // Opens the live preparation screen only once camera permission is granted and records
        // "fromInfo" as 0; on denial it shows a toast.
        SoulPermission.getInstance()
                .checkAndRequestPermission(Manifest.permission.CAMERA, new CheckRequestPermissionListener() {

                    @Override
                    public void onPermissionOk(Permission permission) {
                        jumpToActivity(MainActivity.this, ReadyAndLiveActivity.class);
                        AppConfig.getInstance().putInt("fromInfo", 0);
                    }

                    @Override
                    public void onPermissionDenied(Permission permission) {
                        Toast.makeText(getApplicationContext(), "需要开通权限才能正常使用", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Compares the server's versionUpdate with the local code. Example: local 12, server 13 shows
     * the my-info badge; typeEvent 1 opens the forced dialog, otherwise a silent download starts
     * only on Wi-Fi and only if "isDownLoad" is not yet true. Server 12 or lower hides the badge
     * if it exists.
     */
    private void parseAppVersionBack(AppVersionBean bean) {
        if (bean == null) {
            return;
        }

        int versionNumber = bean.getVersionUpdate();
        String filePath = bean.getFilePath();
        String description = bean.getDescription();
        String version = bean.getVersion();
        int typeEvent = bean.getTypeEvent();
        Logger.d("description->%s", description);
        // The server's version number is stored under "versionCode" whether or not it is newer.
        AppConfig.getInstance().putInt("versionCode", versionNumber);
        //TODO 版本判断
        if (versionNumber > localVersionCode) {
            getNewVersionBadgeView();
            if (typeEvent == 1) {
                openUpGradeDialog(description, filePath, version);
            } else {
                if (NetWorkUtil.isWifiConnected(this)) {
                    //TODO 有wifi并且 没有下载文件 场合
                    if (!AppConfig.getInstance().getBoolean("isDownLoad", false)) {
                        downloadApk(filePath, false);
                    }
                }
            }
        } else if (newVersionBadgeView != null) {
            newVersionBadgeView.setVisibility(View.GONE);
        }
    }


    /**
     * 是否为一填成员
     */
    private void getIsOneFill() {
        // Boolean.valueOf is true only for "true" ignoring case, so any other reply, or null,
        // leaves the mount dialog closed.
        OkHttpUtil.post(Constants.path.isOneFill, String.class, new OkHttpUtil.ISuccess<String>() {
            @Override
            public void run(String s) {
                if (Boolean.valueOf(s)) {
                    runOnUiThread(() -> openMountDialog());
                }
            }
        });

    }

    /**
     * 一填赠送坐骑
     */
    private void openMountDialog() {
        // Non-cancelable dialog whose get button opens the wallet screen; the close icon only
        // dismisses it.
        CustomDialog.build(this, R.layout.mount_dialog, ((dialog, view) -> {
            TextView tv_money = view.findViewById(R.id.tv_money);
            TextView tv_prop = view.findViewById(R.id.tv_prop);
            TextView tv_name = view.findViewById(R.id.tv_name);
            ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
            TextView tv_get = view.findViewById(R.id.tv_get);
            tv_get.setOnClickListener(v -> {
                jumpToActivity(MainActivity.this, WalletActivity.class);
                dialog.doDismiss();
            });
            iv_cancel.setOnClickListener(v -> dialog.doDismiss());
        })).setCancelable(false).show();
    }

    //打开自定义强制更新dialog
    private void openUpGradeDialog(String description, String filePath, String version) {
        // Forced update dialog: it cannot be cancelled and its close icon is hidden, so the
        // download button is the only way forward.
        customDialog = CustomDialog.build(this, R.layout.upgrade_dialog, ((dialog, v) -> {
            Logger.d("description->%s", description);
            TextView tv_find_new = v.findViewById(R.id.tv_find_new);

            tv_find_new.setText(String.format("发现新版本！（v%s）", version));
            // These views are stored in fields because the popup-mode download listener updates
            // them later.
            ivCancel = v.findViewById(R.id.iv_cancel);
            mNowUp = v.findViewById(R.id.up_now_tv);
            TextView mUpMsTv = v.findViewById(R.id.up_ms_tv);
            mProgressbar = v.findViewById(R.id.progress_bar);
            mNowUp.setEnabled(true);


            mUpMsTv.setText(description);
            dialog.setCancelable(false);
            ivCancel.setVisibility(View.INVISIBLE);


            // The button is disabled while downloading to avoid starting a second download;
            // initNotification must run before downloadApk because onProgress in popup mode uses
            // mBuilder and notificationManager.
            mNowUp.setOnClickListener(v1 -> {
                waitDialog = WaitDialog.show(this, "请稍等...");
                mNowUp.setEnabled(false);
                mNowUp.setText("正在下载");
                initNotification();
                downloadApk(filePath, true);
            });
        })).show();
    }


    /**
     * Creates the progress notification with id 1, which onProgress updates and onFinish or
     * onCancel remove.
     */
    private void initNotification() {
        String CHANNEL_ONE_ID = "channel_001";
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification must belong to a channel, so "channel_001" is created before
        // the builder uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    "name", NotificationManager.IMPORTANCE_DEFAULT);
            //呼吸灯的灯光颜色
            mChannel.setLightColor(Color.GREEN);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(mChannel);
            mBuilder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
        } else {
            mBuilder = new NotificationCompat.Builder(this, null);
        }
        mBuilder
                //设置通知消息
                .setContentText("下载进度")
                .setContentTitle(getString(R.string.app_name))
                //设置弹出通知消息
                .setTicker("正在下载")
                //设置优先级
                .setPriority(Notification.PRIORITY_DEFAULT)
                //设置默认振动
                .setDefaults(Notification.DEFAULT_VIBRATE)
                //只提醒一次
                .setOnlyAlertOnce(true)
                //设置时间戳
                .setWhen(System.currentTimeMillis())
                //设置通知图标
                .setSmallIcon(R.mipmap.icon_launcher);
        //设置通知进度
        mBuilder.setProgress(100, 0, false);
        // Progress starts at 0 of 100, the same scale onProgress uses.
        mNotification = mBuilder.build();
        //发送通知到通知栏上去
        notificationManager.notify(1, mNotification);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 下载apk
     */
    private void downloadApk(String filePath, boolean isOpenPop) {
        // An existing HaLive.apk causes FileUtil.delAllFile to run on the app root folder before
        // the new download.
        if (FileUtil.fileExists(AppConfig.getInstance().APP_PATH_ROOT, "HaLive.apk")) {
            FileUtil.delAllFile(AppConfig.getInstance().APP_PATH_ROOT);
        }

        // Any queued download is cancelled first, so only this request is active.
        CallServer.getDownloadInstance().cancelAll();
        DownloadRequest request = NoHttp.createDownloadRequest(filePath,
                AppConfig.getInstance().APP_PATH_ROOT,
                "HaLive.apk", false, false);

        // isOpenPop is true for the forced dialog and false for the silent Wi-Fi download; only
        // popup mode touches the dialog views and notification, which are null in silent mode.
        CallServer.getDownloadInstance().add(10082, request, new DownloadListener() {
            @Override
            public void onDownloadError(int i, Exception e) {
                // In popup mode a failure re-enables the button as a retry and closes the wait
                // dialog.
                if (isOpenPop) {
                    Toast.makeText(getApplicationContext(), "下载失败...", Toast.LENGTH_SHORT).show();
                    mNowUp.setEnabled(true);
                    mNowUp.setText("重新下载");
                    TipDialog.dismiss();
                }
                Logger.d("10082 下载失败:" + e.getMessage());
            }

            @Override
            public void onStart(int i, boolean b, long l, Headers headers, long l1) {
                if (isOpenPop) {
                    Logger.d("10082 开始下载");
                    TipDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "开始下载...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgress(int i, int progress, long l1, long l2) {
                Logger.d("10082 下载进度 progress->%s  fileCount->%s speed->%s", progress, l1, l2);
                if (isOpenPop) {
                    mProgressbar.setVisibility(View.VISIBLE);
                    mProgressbar.setProgress(progress);
                    StringBuffer b = new StringBuffer();
                    b.append("下载进度 ");
                    b.append(progress);
                    b.append("%");
                    mBuilder.setContentText(b.toString());
                    mBuilder.setProgress(100, progress, false);
                    mNotification = mBuilder.build();
                    notificationManager.notify(1, mNotification);
                }
            }

            @Override
            public void onFinish(int i, String filePath) {
                Logger.d("10082 下载完成  filePath->%s", filePath);
                AppConfig.getInstance().putBoolean("isDownLoad", true);
                AppConfig.getInstance().putString("apkPath", filePath);
                if (isOpenPop) {
                    mBuilder.setContentTitle("下载完成");
                    notificationManager.cancel(1);
                    apkPath = filePath;
                    // Install is started 1000 ms later through Poster, and the update dialog is
                    // dismissed.
                    Poster.getInstance().postDelayed(() -> installProcess(apkPath), 1000);
                    if (customDialog != null) {
                        customDialog.doDismiss();
                    }

                }


            }

            @Override
            public void onCancel(int i) {
                if (isOpenPop) {
                    notificationManager.cancel(1);
                }
                Logger.d("10082 下载取消");
            }
        });
    }


    /**
     * From API 26 installing needs the unknown-sources permission; without it the user is sent to
     * settings, and onActivityResult retries with apkPath.
     */
    private void installProcess(String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                MessageDialog.show(this, "开启权限", "安装应用需要打开未知来源权限，请去设置中开启权限", "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startInstallPermissionSettingActivity();
                                baseDialog.doDismiss();
                            }
                            return true;
                        });
            } else {
                installApp(filePath);
            }
        } else {
            installApp(filePath);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Opens the unknown-sources settings screen for this package with request code 10086,
        // which onActivityResult matches.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, 10086);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the settings screen retries the install.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10086:
                    installProcess(apkPath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 安装应用
     */
    private void installApp(String filePath) {
        // Clears "isFirstInstall", so the next MainActivity instance shows the protocol popup
        // again on its first focus.
        AppConfig.getInstance().putBoolean("isFirstInstall", false);
        File apkFile = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Below API 24 a file URI is used; from 24 the URI comes from FileProvider, whose
        // authority is the package name plus ".fileProvider" and must match the provider the app
        // declares, with read permission granted to the installer.
        if (Build.VERSION.SDK_INT < 24) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        } else {//Android7.0之后获取uri要用contentProvider拿到
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(),
                    getPackageName() + ".fileProvider", apkFile);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }
        getBaseContext().startActivity(intent);
    }


    /**
     * 保存数据
     */
    private void parseConstansBack(MyInfoBean bean) {
        if (bean == null) {
            return;
        }
        Logger.d("10003->%s", bean.toString());

        AppConfig.getInstance().putInt("camgirlLevel", bean.getCamgirlLevel());
        //别名推送 ID为标识符
        JPushInterface.setAlias(this, 10086, String.valueOf(bean.getId()));
        //保存本地数据
        getMyInfoRequest.localSaveData(bean);

        if (!isStartEasemoService) {
            startEasemobService();
            isStartEasemoService = true;
        } else {
            Logger.d("环信已开启");
        }
        //通知个人信息页更新UI
        Bundle bundle = new Bundle();
        bundle.putString("icon", bean.getAvatar());
        bundle.putString("nickName", bean.getNickName());
        bundle.putInt("level", bean.getUserLevel());
        bundle.putLong("idNumber", bean.getIdNumber());
        bundle.putString("sign", bean.getPersonality());
        bundle.putInt("followNumber", bean.getFollowNumber());
        bundle.putInt("fansNumber", bean.getFansNumber());
        bundle.putInt("sex", bean.getGender());
        bundle.putBoolean("isFree", bean.isFree());
        bundle.putString("familyId", bean.getFamilyId());
        bundle.putInt("verifly", bean.getIdVerifled());
        bundle.putInt("vipLevel", bean.getVipLevel());
        bundle.putLong("liveRoomId", bean.getRoomId());
        bundle.putString("familyName", bean.getFamilyName());
        bundle.putBoolean("isLeader", bean.isLeader());
        bundle.putInt("camgirlLevel", bean.getCamgirlLevel());
        if (null != mOnInfoDataListener) {
            mOnInfoDataListener.onInfoDataLinstener(bundle);
        }
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        try {
            mOnInfoDataListener = myInfoFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttachFragment(myInfoFragment);
    }

    /**
     * Receiver of profile bundles from parseConstansBack; set to the my-info fragment.
     */
    public interface OnInfoDataListener {
        void onInfoDataLinstener(Bundle bundle);
    }

    private OnInfoDataListener mOnInfoDataListener;

    /**
     * True for 2 s after a first back press; a second press in that window exits.
     */
    private boolean isExit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: press back at 0 s shows a toast and sets isExit; press again at 1.5 s calls
        // ActivityManager exit; press again at 3 s only shows the toast again. Back is always
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                ActivityManager.getInstance().exit();
            } else {
                Toast.makeText(getApplicationContext(), "再按一次退出",
                        Toast.LENGTH_SHORT).show();
                isExit = true;
                Handler handler = new Handler(getMainLooper());
                handler.postDelayed(() -> isExit = false, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs out of the chat client with memCallBack as the callback before the reference is
        // cleared.
        EMClient.getInstance().logout(true, memCallBack);
        if (memCallBack != null) {
            memCallBack = null;
        }
        Logger.d("main onDestroy");
    }


    /**
     * Delivered on the main thread whenever a PrivateMsgData event is posted while the activity is
     * started; it only refreshes the message badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraviteMsg(PrivateMsgData data) {
        Log.e("PrivateMsgData", "MainActivity-->PrivateMsgData" + data);
        getUnReadNum();

    }


    /**
     * Shows or hides both the tab group and the anchor image together.
     */
    public void hiddenBottom(boolean isHidden) {
        if (isHidden) {
            tabsRg.setVisibility(View.GONE);
            actAnchorIv.setVisibility(View.GONE);
        } else {
            tabsRg.setVisibility(View.VISIBLE);
            actAnchorIv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reuses one badge bound to the message tab and sets it to the chat client's total unread
     * count; called from onCreate, onResume and on private message events.
     */
    private void getUnReadNum() {
        if (mBadge == null) {
            mBadge = new QBadgeView(this);
        }
        mBadge.bindTarget(messageRb)
                .setExactMode(false)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(10, true)
                .setGravityOffset(10, -3, true)
                .setBadgeBackground(getResources().getDrawable(R.drawable.shape_msg_bg))
                .setBadgeNumber(EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    /**
     * Puts a badge with empty text on the my-info tab to flag a newer version; parseAppVersionBack
     * hides it when no update is found.
     */
    private void getNewVersionBadgeView() {
        if (newVersionBadgeView == null) {
            newVersionBadgeView = new QBadgeView(this);
        }
        newVersionBadgeView.setVisibility(View.VISIBLE);
        newVersionBadgeView.bindTarget(myInfoRb)
                .setExactMode(false)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(10, true)
                .setGravityOffset(20, 0, true)
                .setBadgeBackground(getResources().getDrawable(R.drawable.shape_msg_bg))
                .setBadgeText("");
    }

    private void openProtocolPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_user_protocol, null);

        // A 300 x 453 dp popup that does not close on outside taps, so the user must pick cancel
        // or agree.
        MyCustomPopWindow userProtocolPop = new MyCustomPopWindow
                .PopupWindowBuilder(this)
                .setView(contentView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(DensityUtil.dp2px(this, 300), DensityUtil.dp2px(this, 453))
                //点击外部区域不消失
                .enableOutsideTouchableDissmiss(false)
                .create();

        userProtocolPop.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        TextView tv_content = contentView.findViewById(R.id.tv_content);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);

        // Cancel stores false, so the popup returns on the next instance's first focus; agree
        // stores true, which stops it.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.getInstance().putBoolean("isFirstInstall", false);
                userProtocolPop.dissmiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.getInstance().putBoolean("isFirstInstall", true);
                userProtocolPop.dissmiss();
            }
        });


        SpannableString spannableString = new SpannableString("我们依据相关法律制定了《用户协议》和《隐私政策》，请您点击同意之前仔细阅读并充分理解相关条款，特向您说明如下：");

        SpannableStringBuilder builder = new SpannableStringBuilder(spannableString);

        //userProtocol
        UserProtocol userProtocol = new UserProtocol(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToUtils.toWeb(MainActivity.this, Constants.h5.liveagreement, "用户协议");
            }
        });
        // The first prefix is 11 characters, so the user-agreement span covers indices 11 to 17,
        // including its brackets.
        builder.setSpan(userProtocol, 11, "我们依据相关法律制定了《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        UserProtocol privacyPolicy = new UserProtocol(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToUtils.toWeb(MainActivity.this, Constants.h5.registeragreement, "隐私政策");
            }
        });
        // The second span runs from 18, after the connector character, to 24, covering the
        // privacy-policy title with its brackets.
        builder.setSpan(privacyPolicy, "我们依据相关法律制定了《用户协议》和".length(),
                "我们依据相关法律制定了《用户协议》和《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps on the ClickableSpan regions to reach their
        // onClick.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(builder);
    }

    /**
     * Clickable span that forwards clicks to the wrapped listener and draws its text in a fixed
     * red colour without underline.
     */
    class UserProtocol extends ClickableSpan implements View.OnClickListener {

        private View.OnClickListener mListener;

        public UserProtocol(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF5353"));
            ds.setUnderlineText(false);
        }
    }


}
