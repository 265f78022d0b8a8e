/*
 * Plays one anchor's live stream inside a room screen. Startup reads the anchor id, head image,
 * name and origin from the launch intent and shows the head image as a cover. It then joins at
 * once when the anchor id equals the stored user id; otherwise it first asks the room status
 * endpoint whether the room is live or needs a password. Joining stores the returned room data in
 * AppConfig, reads the play address back, configures the player, and adds or refreshes the manager
 * fragment. Other public methods switch between cover images and playback.
 */
package galmeren.com.haiLive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.HashMap;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.PlayStartBean;
import galmeren.com.haiLive.bean.RoomStatus;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.fragment.LiveManagerFragment;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.DateUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.utils.TintBar;
import galmeren.com.haiLive.utils.Utility;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间内
 */
public class PlayVideoLiveActivity extends BaseActivity {
    /**
     * Anchor id from the intent, 0 when absent; onActivityResult reuses it to rerun the status
     * check.
     */
    private long anchorId;
    /**
     * Play address read back from AppConfig in initPlayPath; initPlayView hands it to the player,
     * so the two must run in that order.
     */
    private String setVideoPath;
    /**
     * Null until the first successful join adds the fragment; refreshLiveFragment returns early
     * while it is null, and a toggled join calls refresh on it.
     */
    private LiveManagerFragment liveManagerFragment = null;
    private FragmentManager fm = null;
    private MessageDialog vipTipDialog;

    public static final String KEY_FROM = "KEY_FROM";
    public static final String KEY_ANCHOR_NAME = "KEY_ANCHOR_NAME";
    public static final String KEY_ANCHORID = "KEY_ANCHORID";
    public static final String KEY_ANCHOR_HEAD = "KEY_ANCHOR_HEAD";
    private AVOptions avOptions;
    /**
     * name and url hold the intent's anchor name and head image; url is reused by isBlackroom and
     * onActivityResult, and both go to the end screen when a room opened from home is offline.
     */
    private String name, url, from;
    private PopupWindow mPopupWindow;
    /**
     * 0 means a dismissal of the password popup closes the activity; checkPwd sets 1 before
     * dismissing so that a correct password keeps the screen open.
     */
    private int closeType = 0;
    @BindView(R.id.act_play_ptv)
    PLVideoTextureView actPlayPtv;
    @BindView(R.id.act_py_fl)
    FrameLayout actPyFl;
    @BindView(R.id.act_play_top_live_iv)
    ImageView actPlayTopLiveIv;
    @BindView(R.id.act_play_top_iv)
    ImageView actPlayTopIv;
    @BindView(R.id.img_bg_head)
    ImageView imgBgHead;

    /**
     * Launch helper. The four values are stored under the KEY_ constants and read back in
     * onCreate, where anchorId falls back to 0 if missing.
     */
    public static void start(Context context, long anchorId, String anchorHead, String anchorName, String from) {
        Intent intent = new Intent(context, PlayVideoLiveActivity.class);
        intent.putExtra(KEY_ANCHORID, anchorId);
        intent.putExtra(KEY_ANCHOR_HEAD, anchorHead);
        intent.putExtra(KEY_ANCHOR_NAME, anchorName);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_live);
        TintBar.setStatusBarLightMode(this, false);
        // The immersive sticky flag needs API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(PlayVideoLiveActivity.this);
        // Posted so the layout params exist after the first layout pass; the player height is then
        // forced to the full screen height.
        actPlayPtv.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = actPlayPtv.getLayoutParams();
                layoutParams.height = Utility.getScreenHeight(PlayVideoLiveActivity.this);
                actPlayPtv.setLayoutParams(layoutParams);
            }
        });
        anchorId = getIntent().getLongExtra(KEY_ANCHORID, 0);
        String anchorHead = getIntent().getStringExtra(KEY_ANCHOR_HEAD);
        name = getIntent().getStringExtra(KEY_ANCHOR_NAME);
        from = getIntent().getStringExtra(KEY_FROM);
        url = anchorHead;
        imgBgHead.setVisibility(View.VISIBLE);
        loadPhoto(PlayVideoLiveActivity.this, anchorHead, imgBgHead);
        // An anchor opening their own room skips the status and password check.
        if (anchorId == AppConfig.getInstance().getLong("userId", 0)) {
            initRoomInfo(anchorHead, anchorId, false);
        } else {
            isSetPwd(anchorHead, anchorId, false);
        }
    }

    /**
     * 判断是否需要设置小黑屋密码
     */
    private void isSetPwd(String anchorHead, long anchorId, boolean isToggle) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(anchorId));
        // The handler is reposted to the main looper because its branches touch views and may
        // finish the activity.
        OkHttpUtil.post(Constants.path.room_roomStatus, map, PlayVideoLiveActivity.this, false, RoomStatus.class
                , (OkHttpUtil.ISuccess<RoomStatus>) roomStatus -> new Handler(Looper.getMainLooper()).post(() -> {
                    // Order matters: a live room joins regardless of origin or password, and only
                    // an offline room reaches the home and password checks.
                    if (roomStatus.isPlay()) {
                        // 直播中
                        initRoomInfo(anchorHead, anchorId, isToggle);
                        return;
                    }
                    // For an offline room opened from home, it shows the end screen with the
                    // intent's name and head image and closes; a null from skips this branch.
                    if (from != null && !from.equals("") && from.equals("home")) {
                        jumpToUserEnd(name, url);
                        finish();
                        return;
                    }
                    if (roomStatus.isNeedsPass()) {
                        // 需要要密码
                        openPwdPop(anchorHead, anchorId, isToggle);
                    } else {
                        // 无小黑屋
                        initRoomInfo(anchorHead, anchorId, isToggle);
                    }
                }));

    }

    private void openPwdPop(String anchorHead, long anchorId, boolean isToggle) {
        View view = LayoutInflater.from(PlayVideoLiveActivity.this).inflate(R.layout.pwd_menu, null);
        // Made focusable so the EditText can take keyboard input.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // Dims the window to half; the dismiss listener restores it to 1.0.
        setBackgroundAlpha(0.5f);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        EditText editPwd = view.findViewById(R.id.edit_pwd);
        // Empty or blank input (after trim) only shows a toast, and the popup stays open.
        tvSure.setOnClickListener(v -> {
            String pwd = editPwd.getText().toString().trim();
            if (StringUtils.isEmpty(pwd)) {
                Toast.makeText(getApplicationContext(), "请输入小黑屋密码", Toast.LENGTH_SHORT).show();
                return;
            }
            checkPwd(anchorHead, anchorId, pwd, isToggle);
        });
        tvCancel.setOnClickListener(v -> mPopupWindow.dismiss());
        // Any dismissal, such as cancel, finishes the activity unless a successful checkPwd has
        // already set closeType to 1.
        mPopupWindow.setOnDismissListener(() -> {
            if (closeType == 0) {
                finish();
            }
            setBackgroundAlpha(1.0f);
        });
    }

    /**
     * 校验小黑屋密码
     */
    private void checkPwd(String anchorHead, long anchorId, String pwd, boolean isToggle) {
        Map<String, Object> map = new HashMap<>();
        map.put("camgirlId", String.valueOf(anchorId));
        map.put("password", pwd);
        // Only a success callback is passed; on success it joins the room and then closes the
        // popup.
        OkHttpUtil.post(Constants.path.room_checkPass, map, PlayVideoLiveActivity.this
                , result -> new Handler(Looper.getMainLooper()).post(() -> {
                    initRoomInfo(anchorHead, anchorId, isToggle);
                    // Must come before dismiss(), because the dismiss listener reads closeType and
                    // would finish the activity while it is still 0.
                    closeType = 1;
                    mPopupWindow.dismiss();
                }));
    }


    /**
     * 进入房间-请求房间状态数据
     */
    public void initRoomInfo(String anchorHead, long anchorHallId, boolean isToggle) {
        // The wait dialog is closed through the static TipDialog.dismiss() on every path below.
        TipDialog mTipDialog = WaitDialog.show(this, "请稍等...");
        Map<String, Object> map = new HashMap<>();
        map.put("camgirlId", anchorHallId);
        OkHttpUtil.post(Constants.path.play_join, map, PlayVideoLiveActivity.this, PlayStartBean.class, bean -> {
            // A null bean is handled like a failure: it dismisses the wait dialog and closes the
            // screen.
            if (bean == null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    TipDialog.dismiss();
                    finish();
                });
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                TipDialog.dismiss();
                String path = bean.getRtmpPlayUrl();
                Logger.d("播放地址" + path);
                // Room data goes into AppConfig rather than being passed along; initPlayPath reads
                // livePath back, and the other keys are shared state for code that reads
                // AppConfig.
                AppConfig.getInstance().putString("liveIcon", bean.getAvatar());
                AppConfig.getInstance().putString("livePath", path);
                AppConfig.getInstance().putInt("liveIdNumuber", bean.getIdNumber());
                AppConfig.getInstance().putString("liveFmName", bean.getFamilyName());
                AppConfig.getInstance().putInt("liveType", bean.getType());
                AppConfig.getInstance().putString("liveName", bean.getName());
                AppConfig.getInstance().putDouble("liveBeanTotal", bean.getBeanTotal());
                AppConfig.getInstance().putInt("joinType", 2);
                AppConfig.getInstance().putLong("playId", bean.getId());
                AppConfig.getInstance().putLong("LiveUserId", bean.getUserId());
                Logger.d("playId->%s", bean.getId());
                AppConfig.getInstance().putInt("liveWatch", bean.getWatchNumber());
                AppConfig.getInstance().putInt("liveAtt", bean.getFollowState());
                AppConfig.getInstance().putLong("liveRoomId", bean.getRoomId());
                AppConfig.getInstance().putBoolean("liveAdmin", bean.isRoomAdmin());
                AppConfig.getInstance().putBoolean("liveIsBlackList", bean.isBlackRoom());
                AppConfig.getInstance().putBoolean("liveIsNoSpeak", bean.isRoomNoSpeak());
                AppConfig.getInstance().putInt("liveVipLevel", bean.getVipLevel());
                AppConfig.getInstance().putInt("camgirlLevel", bean.getCamgirlLevel());

                // Hides the full-screen head image and shows the anchor head in the top image
                // until onPrepared hides it.
                imgBgHead.setVisibility(View.GONE);
                GlideEngine.getInstance().loadPhoto(PlayVideoLiveActivity.this, anchorHead, actPlayTopIv);
                actPlayTopIv.setVisibility(View.VISIBLE);
                // initPlayPath must run before initPlayView, which passes setVideoPath to the
                // player.
                initPlayPath();
                initPlayView();
                // A toggle from refreshLiveFragment reuses the existing fragment; a first join
                // creates and adds one.
                if (isToggle) {
                    liveManagerFragment.refresh();
                } else {
                    initFragment();
                }
            });

        }, error -> new Handler(Looper.getMainLooper()).post(() -> {
            TipDialog.dismiss();
            finish();
        }));

    }

    /**
     * @Description: 加载管理fragment
     */
    private void initFragment() {
        liveManagerFragment = LiveManagerFragment.newInstance();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.act_py_fl, liveManagerFragment).show(liveManagerFragment);
        // commitAllowingStateLoss lets the add go through even when the join callback arrives
        // after the activity state was saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Switches to another anchor: stops the current stream, shows the new head image and rejoins
     * with isToggle true, skipping the status and password check. It does nothing before the first
     * join has created the fragment.
     */
    public void refreshLiveFragment(String anchorHead, long anchorId) {
        if (liveManagerFragment == null) return;
        actPlayPtv.stopPlayback();
        imgBgHead.setVisibility(View.VISIBLE);
        loadPhoto(PlayVideoLiveActivity.this, anchorHead, imgBgHead);
        initRoomInfo(anchorHead, anchorId, true);
        actPlayPtv.start();
    }

    /**
     * 读取播放地址
     */
    private void initPlayPath() {
        // Yields an empty string when no join has stored an address.
        setVideoPath = AppConfig.getInstance().getString("livePath", "");
        Logger.d("播放地址 setVideoPath->%s", setVideoPath);
        Log.e("initRoomInfo", "初始化播放地址-->" + DateUtil.getTime1());
        Log.d("PlayVideo",  "播放地址 setVideoPath-: ==========" + setVideoPath);
    }

    /**
     * Returns without loading for a null context or target view. It shows the placeholder mipmap
     * while loading, cross-fades in the result, and prints and swallows exceptions from Glide.
     */
    public void loadPhoto(Context mContext, String url, ImageView bg) {
        if (mContext == null) return;
        if (bg == null) return;
        try {
            Glide.with(mContext)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.mipmap.ic_hold_big)
                    .into(bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new AVOptions is built on each join and applied before the path is set; the listeners are
     * attached after that.
     */
    private void initPlayView() {
        avOptions = new AVOptions();

        avOptions.setInteger("mediacodec", 2);
        avOptions.setInteger("live-streaming", 1);
        avOptions.setInteger("fast-open", 1);
        avOptions.setInteger("open-retry-times", 5);
        avOptions.setInteger("log-level", 2);
        avOptions.setInteger("timeout", 10 * 1000);
        avOptions.setInteger("cache-buffer-duration", 500);
        avOptions.setInteger("max-cache-buffer-duration", 4000);
        avOptions.setInteger("live-streaming", 1);


        actPlayPtv.setAVOptions(avOptions);
        actPlayPtv.setDisplayAspectRatio(2);
        actPlayPtv.setVideoPath(setVideoPath);
        Log.e("initRoomInfo", "设置播放地址-->" + DateUtil.getTime1());

        actPlayPtv.setOnPreparedListener(plOnPreparedListener);
        actPlayPtv.setOnInfoListener(mOnInfoListener);
        actPlayPtv.setOnErrorListener(plOnErrorListener);

    }

    /**
     * 播放信息回调
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // Each code only logs; no info code changes playback.
            switch (what) {
                case 3:
                    Logger.d("First video render time: " + extra + "ms");
                    Log.e("initRoomInfo", "First video render time-->" + DateUtil.getTime1());
                    break;
                case 10001:
                    Logger.d("Rotation changed: %s", extra);
                    break;
                case 10002:
                    // 首帧音频渲染时间
                    Logger.d("First audio render time: %s", extra + "ms");
                    break;
                case 802:
                    Logger.d("Hardware decoding failure, switching software decoding!");
                    break;
                case 340:
                    Logger.d(actPlayPtv.getMetadata().toString());
                    break;
                case 10004:
                    Logger.d("video frame rendering, ts =  %s", extra);
                    break;
                case 10003:
                    Logger.d("Gop Time:  %s", extra);
                    break;
                //直播连接成功
                case 200:
                    Logger.d("Connected !");
                    break;
                // 视屏帧速率
                case 20002:
                    Log.e("fps", "帧率 = " + extra);
                    break;
            }
        }
    };

    /**
     * 准备回调
     */
    private PLOnPreparedListener plOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int i) {
            Logger.d("plOnPreparedListener i->%s", i);
            Log.d("PlayVideo",  "onPrepared: ==========");
            // Hides all three cover images half a second after preparation; the null checks cover
            // fields that may have been cleared before the delayed run.
            imgBgHead.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (imgBgHead != null) {
                        imgBgHead.setVisibility(View.GONE);
                    }
                    if (actPlayTopIv != null) {
                        actPlayTopIv.setVisibility(View.GONE);
                    }
                    if (actPlayTopLiveIv != null) {
                        actPlayTopLiveIv.setVisibility(View.GONE);
                    }
                }
            }, 500);
        }
    };

    /**
     * 遇到错误,会被回调 得到错误的信息
     */
    private PLOnErrorListener plOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Logger.d("error信息->%s", errorCode);
            // Returns true only for -4, which is logged as a seek failure; all other codes return
            // false to the player library.
            boolean isNeedReconnect = false;
            switch (errorCode) {
                case -3:
                    Logger.d("PlayVideoLiveActivity IO Error !");
                    break;
                case -2:
                    Logger.d("PlayVideoLiveActivity failed to open player !");
                    break;
                case -4:
                    Logger.d("PlayVideoLiveActivity failed to seek !");
                    isNeedReconnect = true;
                    break;
                default:
                    Logger.d("PlayVideoLiveActivity unknown error !");
                    break;
            }
            return isNeedReconnect;
        }

    };

    /**
     * 恢复
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the player on every resume, including the first one, which comes before a join
        // has set any path.
        actPlayPtv.start();
    }

    /**
     * 管理员操作用户进入小黑屋
     */
    public void isBlackroom() {
        // Hides the player, shows the anchor head from the intent over it, and pauses;
        // anchorStartLive reverses these steps.
        actPlayPtv.setVisibility(View.GONE);
        actPlayTopLiveIv.setVisibility(View.VISIBLE);
        GlideEngine.getInstance().loadPhoto(PlayVideoLiveActivity.this, url, actPlayTopLiveIv);
        actPlayPtv.pause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //处理返回键点击事件
        EventBus.getDefault().post("liveFragment");
        // The "liveFragment" string is posted on the default EventBus after the default back
        // handling.
        onStateNotSaved();
    }

    /**
     * 主播点击停播
     */
    public void anchorStopLive() {
        // Replaces the top image with the stop drawable and pauses, keeping the player so that
        // anchorStartLive can resume it.
        actPlayPtv.setVisibility(View.GONE);
        actPlayTopIv.setImageDrawable(getDrawable(R.drawable.bg_stop_live_bitmap));
        actPlayTopIv.setVisibility(View.VISIBLE);
        actPlayPtv.pause();
    }

    /**
     * 主播点击开播
     */
    public void anchorStartLive() {
        // Hides both cover images and resumes the paused player with the path set by the last
        // join.
        actPlayTopLiveIv.setVisibility(View.GONE);
        actPlayTopIv.setVisibility(View.GONE);
        actPlayPtv.setVisibility(View.VISIBLE);
        actPlayPtv.start();
    }


    public void jumpToUserEnd(String liveName, String liveIcon) {
        Bundle bundle = new Bundle();
        // The end screen receives these under the keys liveName and liveIcon.
        bundle.putString("liveName", liveName);
        bundle.putString("liveIcon", liveIcon);
        jumpToActivity(PlayVideoLiveActivity.this, UserLiveEndActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped after the superclass teardown.
        actPlayPtv.stopPlayback();
        Log.e("onDestroy", "PlayVideoLiveActivity-->onDestroy()");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the same event as onBackPressed and then finishes here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //处理返回键点击事件
            EventBus.getDefault().post("liveFragment");
            finish();
        }

        // The volume keys adjust the music stream and show the system volume UI.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
        }
        // Every key, including unlisted ones, is reported as handled, because the method returns
        // true without calling super.
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for request code 10087, it closes the VIP tip dialog if it is showing
        // and reruns the room status check with isToggle false.
        if (resultCode == RESULT_OK && requestCode == 10087) {
            if (vipTipDialog != null) {
                if (vipTipDialog.isShow)
                    vipTipDialog.doDismiss();
            }
            isSetPwd(url, anchorId, false);
        }
    }

}
