/*
 * Drives a settings screen that shows the cache size and the installed version name, and shows a
 * new-version hint on resume when the stored "versionCode" is greater than "localVersionCode".
 * Each row's click goes through onViewClicked to one of these actions: clearing the cache, opening
 * another screen or web page, logging out, or starting the update flow. The update flow posts the
 * local code to the check-update endpoint and stores the returned code. It then opens an upgrade
 * dialog and downloads the APK, mirroring progress into notification id 1. Finally installProcess
 * checks the unknown-sources permission before it launches the system installer.
 */
package galmeren.com.haiLive.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.AppVersionBean;
import galmeren.com.haiLive.bizz.AppVersionBizz;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.listener.MEMCallBack;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.DataCleanManager;
import galmeren.com.haiLive.utils.FileUtil;
import galmeren.com.haiLive.utils.GoToUtils;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.Poster;

public class MoreSettingActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.act_more_hc_tv)
    TextView actMoreHcTv;
    @BindView(R.id.act_edit_nx_iv)
    ImageView actEditNxIv;
    @BindView(R.id.act_more_hc_rl)
    RelativeLayout actMoreHcRl;
    @BindView(R.id.act_more_yj_rl)
    RelativeLayout actMoreYjRl;
    @BindView(R.id.act_edit_logout_tv)
    TextView actEditLogoutTv;
    @BindView(R.id.tv_version)
    TextView tvVersion;  //版本号

    /**
     * Rebuilt on every showBottomMenu call; the exit and cancel handlers and the dismiss listener
     * all act on this latest instance.
     */
    private PopupWindow mPopupWindow;//退出弹窗
    /**
     * Passed to the chat client's logout so its result has a receiver.
     */
    private MEMCallBack memCallBack = new MEMCallBack();
    @BindView(R.id.tv_new_version_tips)
    TextView tv_new_version_tips;


    private Notification mNotification;
    private NotificationManager notificationManager;
    private CustomDialog customDialog;
    /**
     * Set up by initNotification and reused by onProgress and onFinish, so it must exist before
     * the download listener receives callbacks.
     */
    private NotificationCompat.Builder mBuilder;
    /**
     * This field, ivCancel and mNowUp are assigned inside the upgrade dialog's layout callback and
     * then updated by the download listener.
     */
    private ProgressBar mProgressbar;    //进度条
    private ImageView ivCancel;
    private TextView mNowUp;
    private TipDialog waitDialog;

    /**
     * Comes from the persisted "apkPath" key or from onFinish. It is kept in a field so
     * onActivityResult can retry the install after the user returns from the permission screen.
     */
    private String apkPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        ButterKnife.bind(this);

        // Registers this screen with the manager whose exit() the logout handler calls.
        ActivityManager.getInstance().addActivity(this);

        initTitle(titleTv, "更多设置");
        initCache();

        initView();
    }

    /**
     * If the package lookup fails, the label is set to an empty string instead of a version name.
     */
    private void initView() {
        String versionName;
        try {
            versionName = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        tvVersion.setText(versionName);
    }

    //初始化缓存
    private void initCache() {
        // Measures the app's internal cache directory. If measuring throws, the exception is only
        // printed and the label keeps its layout text.
        File file = new File(getCacheDir().getPath());
        try {
            actMoreHcTv.setText(DataCleanManager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both keys default to 0, so the hint stays hidden until a newer code is stored. For
        // example, with versionCode 12 and localVersionCode 10, 12 > 10 shows the hint.
        if (AppConfig.getInstance().getInt("versionCode", 0) > AppConfig.getInstance().getInt("localVersionCode", 0)) {
            tv_new_version_tips.setVisibility(View.VISIBLE);
        } else {
            tv_new_version_tips.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back_iv, R.id.act_more_hc_rl, R.id.act_more_yj_rl, R.id.act_edit_logout_tv, R.id.rl_call_me,
            R.id.rl_user_agreement, R.id.rl_privacy_policy, R.id.act_more_lx_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.act_more_hc_rl:
                // The success tip appears after a fixed 1500 ms wait. The cache is deleted only
                // when that tip is dismissed, and the label is then set to a fixed "0.00KB" rather
                // than measured again.
                WaitDialog.show(this, "请稍候...");
                new Handler().postDelayed(() -> {
                    runOnUiThread(() -> {
                        TipDialog.show(this, "成功！", TipDialog.TYPE.SUCCESS).setOnDismissListener(() -> {
                            //清除缓存
                            DataCleanManager.cleanInternalCache(getApplicationContext());

                            actMoreHcTv.setText("0.00KB");
                        });
                    });
                }, 1500);

                break;
            case R.id.act_more_yj_rl:
                jumpToActivity(this, IdeaActivity.class);
                break;
            case R.id.act_edit_logout_tv:
                showBottomMenu();

                break;
            case R.id.rl_call_me:
                //联系我们
                jumpToActivity(this, AboutUsActivity.class);
                break;
            case R.id.rl_user_agreement:
                //用户协议
                GoToUtils.toWeb(this, Constants.h5.liveagreement, "用户协议");
                break;
            case R.id.rl_privacy_policy:
                //隐私政策
                GoToUtils.toWeb(this, Constants.h5.registeragreement, "隐私政策");
                break;
            case R.id.act_more_lx_rl:
                //检查更新
                if (AppConfig.getInstance().getInt("versionCode", 0) > AppConfig.getInstance().getInt("localVersionCode", 0)) {
                    if (AppConfig.getInstance().getBoolean("isDownLoad", false)) {
                        showInstallPop();
                    } else {
                        checkVersion();
                    }
                }
                break;

        }
    }

    //安装弹框
    private void showInstallPop() {
        MessageDialog.show(this, "提示", "发现新版本，请立即安装！", "安装", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Reads the path from the persisted config rather than from the field, because no
                // download has run in this flow.
                apkPath = AppConfig.getInstance().getString("apkPath", "");
                installProcess(apkPath);
                baseDialog.doDismiss();
                return true;
            }
        });
    }

    //检查版本更新
    private void checkVersion() {
        // Sends type 0 and the local version code. The response is moved onto the main thread
        // before parseAppVersionBack touches any views.
        AppVersionBizz versionBean = new AppVersionBizz();
        versionBean.setType(0);
        versionBean.setVersionUpdate(AppConfig.getInstance().getInt("localVersionCode", 0));

        OkHttpUtil.post(Constants.path.check_update, versionBean, AppVersionBean.class, (OkHttpUtil.ISuccess<AppVersionBean>) bean -> {
            runOnUiThread(() -> parseAppVersionBack(bean));
        });

    }

    private void parseAppVersionBack(AppVersionBean appVersionBean) {

        // A null response returns early, leaving the stored "versionCode" unchanged.
        if (appVersionBean == null) {
            return;
        }

        int versionUpdate = appVersionBean.getVersionUpdate();
        String filePath = appVersionBean.getFilePath();
        String description = appVersionBean.getDescription();
        String version = appVersionBean.getVersion();
        int typeEvent = appVersionBean.getTypeEvent();

        Logger.d("description->%s", description);

        // The server's code is stored even when it is not newer; onResume's hint and the
        // check-update click branch both read it.
        AppConfig.getInstance().putInt("versionCode", versionUpdate);

        // Example: a server code of 15 against a local code of 14 opens the dialog; 14 against 14
        // does not.
        if (versionUpdate > AppConfig.getInstance().getInt("localVersionCode", 0)) {
            openUpGradeDialog(description, filePath, typeEvent, version);
        }
    }

    private void openUpGradeDialog(String description, String downloadUrl, int typeEvent, String version) {
        // The layout callback fills the shared fields that the download listener later updates.
        customDialog = CustomDialog.build(this, R.layout.upgrade_dialog, (dialog, v) -> {
            Logger.d("description->%s", description);
            TextView findV = v.findViewById(R.id.tv_find_new);
            findV.setText(String.format("发现新版本！（v%s）", version));
            ivCancel = v.findViewById(R.id.iv_cancel);
            mNowUp = (TextView) v.findViewById(R.id.up_now_tv);
            TextView msg = (TextView) v.findViewById(R.id.up_ms_tv);
            mProgressbar = v.findViewById(R.id.progress_bar);

            mNowUp.setEnabled(true);
            msg.setText(description);
            // The dialog cannot be cancelled, so when typeEvent is 1 and the close icon is hidden,
            // its own views offer no way to close it until onFinish dismisses it.
            dialog.setCancelable(false);

            if (typeEvent == 1) {
                ivCancel.setVisibility(View.INVISIBLE);
            } else {
                ivCancel.setVisibility(View.VISIBLE);
            }

            // Locks both buttons so a second download cannot start. The notification is created
            // before downloadApk so that mBuilder and notificationManager exist when callbacks
            // arrive.
            mNowUp.setOnClickListener(view -> {
                //开始下载
                waitDialog = WaitDialog.show(this, "请稍等...");
                ivCancel.setEnabled(false);
                mNowUp.setEnabled(false);
                mNowUp.setText("正在下载");
                initNotification();
                downloadApk(downloadUrl);

            });
            ivCancel.setOnClickListener(view -> {
                dialog.doDismiss();
            });

        });
        customDialog.show();
    }

    private void initNotification() {
        // On Android O and later a channel must exist for the notification to appear. The id
        // "channel_001" is used both to create the channel and to build the notification.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("channel_001", "name", importance);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
            mBuilder = new NotificationCompat.Builder(this, "channel_001");
        } else {
            // Before O there is no channel, so a null channel id is passed.
            mBuilder = new NotificationCompat.Builder(this, null);
        }
        mBuilder.setContentText("下载进度")
                .setContentTitle(getString(R.string.app_name))
                .setTicker("正在下载")
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_launcher);
        mBuilder.setProgress(100, 0, false);
        mNotification = mBuilder.build();
        // Id 1 is shared with the later notify and cancel calls, so each update replaces this
        // notification.
        notificationManager.notify(1, mNotification);
    }

    private void downloadApk(String downloadUrl) {

        // If an old APK is present, every file in the app root folder is deleted, not just the
        // APK.
        if (FileUtil.fileExists(AppConfig.getInstance().APP_PATH_ROOT, "HaLive.apk")) {
            FileUtil.delAllFile(AppConfig.getInstance().APP_PATH_ROOT);
        }
        // Cancels any queued download so only this request runs. The value 10082 is echoed back as
        // "what" in every callback.
        CallServer.getDownloadInstance().cancelAll();
        // The request saves to a fixed file name in the app root folder, with range resume turned
        // off and any existing file replaced.
        DownloadRequest request = NoHttp.createDownloadRequest(downloadUrl, AppConfig.getInstance().APP_PATH_ROOT, "HaLive.apk", false, true);
        CallServer.getDownloadInstance().add(10082, request, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                // Restores both buttons and relabels the action as a retry, removes the progress
                // notification and dismisses the wait dialog.
                Toast.makeText(getApplicationContext(), "下载失败...", Toast.LENGTH_SHORT).show();
                notificationManager.cancel(1);
                ivCancel.setEnabled(true);
                mNowUp.setEnabled(true);
                mNowUp.setText("重新下载");
                Logger.d(what + " 下载失败:" + exception.getMessage());
                TipDialog.dismiss();

            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers headers, long allCount) {
                Logger.d(what + " 开始下载");
                // Dismisses the wait dialog that was shown when the download button was tapped.
                TipDialog.dismiss();

                Toast.makeText(getApplicationContext(), "开始下载...", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                Logger.d(what + " 下载进度 progress->%s  fileCount->%s speed->%s", progress, fileCount, speed);
                // progress is a percent from 0 to 100. For example, 42 sets the bar to 42, the
                // text to "下载进度 42%", and the notification bar to 42 of 100 under the same id 1.
                mProgressbar.setVisibility(View.VISIBLE);
                mProgressbar.setProgress(progress);
                String levelText = new StringBuffer().append("下载进度 ").append(progress).append("%").toString();
                mBuilder.setContentText(levelText);
                int MAX_PROGRESS = 100;
                mBuilder.setProgress(MAX_PROGRESS, progress, false);
                mNotification = mBuilder.build();
                notificationManager.notify(1, mNotification);

            }

            @Override
            public void onFinish(int what, String filePath) {
                Logger.d(what + " 下载完成  filePath->%s", filePath);
                mBuilder.setContentTitle("下载完成");
                notificationManager.cancel(1);
                // The path is stored before the delayed call, which reads the field one second
                // later; onActivityResult also relies on it.
                apkPath = filePath;
                Poster.getInstance().postDelayed(() -> installProcess(apkPath), 1000);
                if (customDialog != null) {
                    customDialog.doDismiss();
                }

            }

            @Override
            public void onCancel(int what) {
                notificationManager.cancel(1);
                Logger.d(what + " 下载取消");
            }
        });


    }

    /**
     * 安装初始化
     */
    private void installProcess(String apkPath) {


        boolean haveInstallPermission;

        // From API 26 the app must be allowed to install unknown apps. Without that permission the
        // user is sent to settings, and onActivityResult retries with request code 10088; below 26
        // the installer starts directly.
        if (Build.VERSION.SDK_INT >= 26) {
            //先获取是否有安装未知来源应用的权限
            haveInstallPermission = this.getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                //没有权限
                MessageDialog.show(this, "开启权限", "安装应用需要打开未知来源权限，请去设置中开启权限", "确定", "取消")
                        .setOnOkButtonClickListener((dialog, v) -> {
                            //开启未知来源
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startInstallPermissionSettingActivity();
                            }
                            dialog.doDismiss();
                            return true;
                        });

            } else {
                installApp(apkPath);
            }
        } else {
            installApp(apkPath);

        }


    }

    /**
     * Opens this package's unknown-sources page. Its request code 10088 is the one matched in
     * onActivityResult.
     */
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10088);
    }

    private void installApp(String apkPath) {

        // Clears "isFirstInstall" before handing off to the installer.
        AppConfig.getInstance().putBoolean("isFirstInstall", false);
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        } else {
            //兼容7.0
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(),
                    getPackageName() + ".fileProvider",
                    file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        }
        // FLAG_ACTIVITY_NEW_TASK is set in both branches because the launch goes through the base
        // context rather than this activity.
        getBaseContext().startActivity(intent);
    }

    /**
     * Shows the logout menu at the bottom of the screen and dims the window to alpha 0.5 while it
     * is open; the dismiss listener restores alpha 1.0.
     */
    private void showBottomMenu() {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.exit_menu, null);

        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(false);

        //设置背景灰色
        setBackgroundAlpha(0.5f);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Taps outside the popup do not close it; its own buttons do.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);

        mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        TextView tvExit = contentView.findViewById(R.id.tv_exit);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        // Opens the login screen first, then logs out of chat, clears the stored token and calls
        // exit() on the activity manager. The popup is dismissed last.
        tvExit.setOnClickListener(v -> {
            jumpToActivity(this, LoginActivity.class);
            EMClient.getInstance().logout(true, memCallBack);//退出聊天

            AppConfig.getInstance().putString("token", "");
            ActivityManager.getInstance().exit();
            mPopupWindow.dismiss();
        });
        tvCancel.setOnClickListener(v -> mPopupWindow.dismiss());

        mPopupWindow.setOnDismissListener(() -> {
            //popupWindow隐藏时恢复屏幕正常透明度
            setBackgroundAlpha(1.0f);
        });

    }

    /**
     * Also bound to back_iv, so a tap on that view runs both this method and the switch branch in
     * onViewClicked(View).
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 10088 retries installProcess, using the apkPath
        // field.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10088 //安装应用的回调
                :
                    installProcess(apkPath);
                    break;
                default:
                    break;
            }
        }
    }
}
