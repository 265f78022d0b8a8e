package galmeren.com.haiLive.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.example.zhouwei.library.CustomPopWindow;
import com.kongzue.dialog.v3.WaitDialog;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.AnchorLiveEndActivity;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.AnchorLiveEndBean;
import galmeren.com.haiLive.bean.GetLiveUserBean;
import galmeren.com.haiLive.bean.GiftBaseBean;
import galmeren.com.haiLive.bean.GiftMenu;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.bean.ShareLiveBean;
import galmeren.com.haiLive.bean.UserTotal;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.event.CloseRoomEvent;
import galmeren.com.haiLive.scoket.MyWebSocketUtils;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.view.EnergyBallView;
import galmeren.com.haiLive.view.FavorLayout;
import galmeren.com.haiLive.view.MyCustomPopWindow;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment implements Constants {

    @BindView(R.id.favorLayout)
    FavorLayout mFavorLayout;
    @BindView(R.id.fg_live_chat_rv)
    RecyclerView fgLiveChatRv;
    @BindView(R.id.fg_live_live_time_ct)
    Chronometer fgLiveLiveTimeCt;
    @BindView(R.id.fg_live_win_info_rv)
    RecyclerView fgLiveWinInfoRv;
    @BindView(R.id.fg_live_chat_content_et)
    EditText fgLiveChatContentEt;
    @BindView(R.id.rl_bottom_ll)
    LinearLayout rlBottomLl;
    @BindView(R.id.energyBallView)
    EnergyBallView energyBallView;
    @BindView(R.id.energyBallView2)
    EnergyBallView energyBallView2;

    private CustomPopWindow mPraviteMsgPopWindow;
    private CustomPopWindow mWatchLivePop;
    private String liveIcon;
    long liveUserId;
    long userId;
    boolean liveAdmin;
    private int joinType; //进入直播间类型: 1-主播,2-观众
    private Bundle bundle;

    private Long shareId;
    private CountDownTimer circleProgressTimer;
    private CustomPopWindow mPopGiftWindow;
    private String senMsg;

    private CountDownTimer gundong;
    private CountDownTimer mTimer;
    private MediaPlayer mediaPlayer;
    private MyCustomPopWindow playPayPop;
    private LinearLayout popGiftView;
    private ObjectAnimator transferAnim1;
    private ObjectAnimator transferAnim2;
    private int isShareType = 0;
    private List<UserTotal> mUserTotals = new ArrayList<>();
    private List<GiftMenu> giftMenus = new ArrayList<>();
    private List<String> transferAnim = new ArrayList<>();
    private int selectGiftId = -1;

    /**
     * Type 0 becomes chat message type 8 and goes into the chat list. Type 1 becomes type 9 and is
     * shown as a barrage after a wallet refresh. Any other type clears the input without showing
     * anything. An empty senMsg does nothing and leaves the input untouched.
     */
    final void parseSendMsgBack(int type) {
        if (fgLiveChatContentEt == null) return;
        if (!TextUtils.isEmpty(senMsg)) {
            LiveChatDataBean liveDataBean = new LiveChatDataBean();
            liveDataBean.setLevel(AppConfig.getInstance().getInt("level", 1));
            liveDataBean.setAvatar(AppConfig.getInstance().getString("icon", ""));
            liveDataBean.setNickName(AppConfig.getInstance().getString("nickName", ""));
            liveDataBean.setText(senMsg);
            liveDataBean.setType(type == 0 ? 8 : 9);
            liveDataBean.setVipLevel(AppConfig.getInstance().getInt("vipLevel", 0));
            liveDataBean.setUserId(userId);
            liveDataBean.isFu(isFu);
            // The anchor (joinType 1) is always marked as room admin. Viewers use the liveAdmin
            // flag.
            if (joinType == 1) {
                liveDataBean.isRoomAdmin(true);
            } else {
                liveDataBean.isRoomAdmin(liveAdmin);
            }
            if (type == 0) {
                addLiveChatMsg(liveDataBean);
            } else if (type == 1) {
                refreshUser();
                addBarrage(liveDataBean);
            }
            fgLiveChatContentEt.setText("");
        }
    }

    private void parseLiveUserInfoBack(GetLiveUserBean liveUserBean) {
        if (liveUserBean == null) return;
        openUserDialog(liveUserBean);
    }

    /**
     * The platform comes from the stored "shareType": 1 is WeChat, 2 is WeChat moments, and any
     * other value shares nothing. shareId is kept so updSuccess can report this share.
     */
    private void parseShareLive(ShareLiveBean data) {
        if (data == null) return;
        shareId = data.getId();
        String title = data.getTitle();
        String content = data.getDescription();
        String imgUrl = data.getIcon();
        UMImage image = new UMImage(context, imgUrl);
        UMWeb web = new UMWeb(data.getUrl());
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        ShareAction action = new ShareAction(getActivity());
        int shareType = AppConfig.getInstance().getInt("shareType", 0);
        switch (shareType) {
            case 1:
                action.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
                break;
            case 2:
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();
                break;
        }
    }

    /**
     * Same as parseShareLive, but the platform comes from isShareType, and 3 adds QQ.
     */
    private void parseShareLiveRoomBack(ShareLiveBean data) {
        if (data == null) return;
        shareId = data.getId();
        String title = data.getTitle();
        String content = data.getDescription();
        String imgUrl = data.getIcon();
        UMImage image = new UMImage(context, imgUrl);
        UMWeb web = new UMWeb(data.getUrl());
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        ShareAction action = new ShareAction(getActivity());
        switch (isShareType) {
            case 1:
                action.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
                break;
            case 2:
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();
                break;
            case 3:
                action.setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();
                break;
        }
    }

    /**
     * The bundle is rebuilt only when the bean is non-null. Otherwise the end screen gets whatever
     * bundle was stored before, or null. When isMain is true, no end screen opens and the activity
     * just finishes.
     */
    private void parseCloseLiveRoomBack(AnchorLiveEndBean anchorLiveEndBean, boolean isMain) {
        if (anchorLiveEndBean != null) {
            bundle = new Bundle();
            // AnchorLiveEndActivity receives these values by key, including "endTiem", so a key
            // renamed here alone stops that value from arriving.
            bundle.putLong("startTime", anchorLiveEndBean.getStartTime());
            bundle.putLong("endTiem", anchorLiveEndBean.getEndTime());
            bundle.putString("liveTime", anchorLiveEndBean.getTodayTimeFmt());
            bundle.putInt("attCount", anchorLiveEndBean.getFollowNumber());
            bundle.putDouble("singleCurrency", anchorLiveEndBean.getSingleCurrency());
            bundle.putDouble("singleBean", anchorLiveEndBean.getSingleBean());
            bundle.putInt("joinType", joinType);
            bundle.putString("icon", liveIcon);
        }
        if (!isMain) {
            jumpToActivity(getActivity(), AnchorLiveEndActivity.class, bundle);
        }
        getActivity().finish();
        WaitDialog.dismiss();
    }

    /**
     * Reports the last stored shareId. The response is ignored.
     */
    private void updSuccess() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", shareId);
        OkHttpUtil.post(Constants.path.share_updSuccess, map, String.class, new OkHttpUtil.ISuccess<String>() {
            @Override
            public void run(String data) {
            }
        });
    }

    private boolean isCanCancel = false;
    /**
     * Read once when the fragment is constructed, so a later change to "isFu" is not seen by this
     * instance.
     */
    private boolean isFu = AppConfig.getInstance().getBoolean("isFu", false);

    /**
     * Resets every live-room key. -1 marks "no type" for liveType and joinType, and 0 clears the
     * ids.
     */
    private void clearLiveData() {
        AppConfig.getInstance().putString("liveIcon", "");
        AppConfig.getInstance().putString("livePath", "");
        AppConfig.getInstance().putInt("liveIdNumuber", 0);
        AppConfig.getInstance().putString("liveFmName", "");
        AppConfig.getInstance().putInt("liveType", -1);
        AppConfig.getInstance().putString("liveName", "");
        AppConfig.getInstance().putDouble("liveBeanTotal", 0);
        AppConfig.getInstance().putInt("joinType", -1);
        AppConfig.getInstance().putLong("playId", 0);
        AppConfig.getInstance().putLong("LiveUserId", 0);
        AppConfig.getInstance().putBoolean("liveIsNoSpeak", false);
        AppConfig.getInstance().putInt("liveWatch", 0);
        AppConfig.getInstance().putInt("liveAtt", 0);
        AppConfig.getInstance().putInt("liveVipLevel", 0);
    }

    /**
     * Needs an attached activity. It reads the default display's metrics.
     */
    private int getScreenWidth() {
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private int getScreenHight() {
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The keyboard is hidden only while isCanCancel is true.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && isCanCancel) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    private MyWebSocketUtils myWebSocketUtils;

    /**
     * When the fragment is shown again, playId and LiveUserId are reloaded from AppConfig before
     * playPause("0"), so the request carries the current play id rather than the one from the last
     * show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUser();
            if (null != playPayPop) {
                playPayPop.onDismiss();
            }
            playId = AppConfig.getInstance().getLong("playId", 0);
            liveUserId = AppConfig.getInstance().getLong("LiveUserId", 0);
            refreshUser();
            playPause("0");
        }
    }

    /**
     * Both this method and onfinishFg(String) receive every String event, so each one filters by
     * value. Only "rechargeSuccess" is handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecharge(String e) {
        if ("rechargeSuccess".equals(e)) {
            refreshUser();
            // popGiftView being set is taken to mean mPopGiftWindow exists, so the gift popup is
            // reopened after recharging.
            if (popGiftView != null) {
                mPopGiftWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0, 0);
                // The toast is shown only when the hot gift (id 3) is first in the menu.
                if (getHotPosition(giftMenus) == 0) {
                    showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                }
                if (energyBallView != null) {
                    energyBallView.setVisibility(View.GONE);
                }
                if (energyBallView2 != null) {
                    energyBallView2.setVisibility(View.VISIBLE);
                }
                hideChatRV();
                if (null != playPayPop) {
                    playPayPop.onDismiss();
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.d("live_fragment_onPause");
        if (null != mPopGiftWindow && mPopGiftWindow.getPopupWindow().isShowing()) {
            mPopGiftWindow.dissmiss();
        }
        // The danmaku view is released and nulled here and is not recreated in this class.
        if (mDanmaku != null) {
            mDanmaku.release();
            mDanmaku = null;
        }
    }


    private void playPause(String status) {
        Map<String, Object> map = new HashMap<>();
        // The id is sent as a string. A playId of 0 means none was stored.
        map.put("id", String.valueOf(playId));
        map.put("status", status);
        OkHttpUtil.post(Constants.path.play_pause, map, o -> {

        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("live_fragment_onDestroyView");
        bind.unbind();
        if (mPopGiftWindow != null) {
            mPopGiftWindow.dissmiss();
            mPopGiftWindow = null;
        }
        if (mPraviteMsgPopWindow != null) {
            mPraviteMsgPopWindow = null;
        }
        if (mWatchLivePop != null) {
            mWatchLivePop = null;
        }
        if (fgLiveLiveTimeCt != null) {
            fgLiveLiveTimeCt.stop();
            fgLiveLiveTimeCt = null;
        }
        if (mDanmaku != null) {
            mDanmaku.release();
            mDanmaku = null;
        }
        if (mFavorLayout != null) {
            mFavorLayout.stopAnim();
        }
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The socket is also closed in onDestroy. Nulling it here keeps closeConnect from running
        // twice.
        if (null != myWebSocketUtils) {
            myWebSocketUtils.closeConnect();
            myWebSocketUtils = null;
        }
        if (null != circleProgressTimer) {
            circleProgressTimer.cancel();
            circleProgressTimer = null;
        }
        transferAnim.clear();
        if (transferAnim1 != null) {
            transferAnim1.cancel();
            transferAnim1 = null;
        }
        if (transferAnim2 != null) {
            transferAnim2.cancel();
            transferAnim2 = null;
        }
        if (gundong != null) {
            gundong.cancel();
            gundong = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Resets the share platform so the next room does not reuse this choice.
        AppConfig.getInstance().putInt("shareType", 0);
        refreshUser();
        mUserTotals.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != myWebSocketUtils) {
            myWebSocketUtils.closeConnect();
            myWebSocketUtils = null;
        }
        // Unregistering in onDestroy means String and CloseRoomEvent events still reach this
        // fragment between onDestroyView and onDestroy.
        EventBus.getDefault().unregister(this);
        AppConfig.getInstance().putInt("shareType", 0);
        Logger.d("live_fragment_onDestroy");
    }

    /**
     * Returns the index of the last gift with id 3, or -1 when there is none, including for an
     * empty list.
     */
    private int getHotPosition(List<GiftMenu> giftLists) {
        int position = -1;
        for (int i = 0; i < giftLists.size(); i++) {
            if (giftLists.get(i).getId() == 3) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Returns the index of the last gift with id 1, or -1 when there is none.
     */
    private int getLuckyPosition(List<GiftMenu> giftLists) {
        int position = -1;
        for (int i = 0; i < giftLists.size(); i++) {
            if (giftLists.get(i).getId() == 1) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Returns the last index matching selectGiftId. It falls back to 0, the first gift, when
     * nothing matches or selectGiftId is still -1.
     */
    private int getSelectedPosition(List<GiftBaseBean> giftLists) {
        int position = 0;
        for (int i = 0; i < giftLists.size(); i++) {
            if (selectGiftId == giftLists.get(i).getId()) {
                position = i;
            }
        }
        return position;
    }

    private void refreshUser() {
        // The wallet callback is posted to the main looper so that AppConfig writes and later UI
        // reads happen on the UI thread, whatever thread OkHttpUtil calls back on.
        OkHttpUtil.post(Constants.path.get_wallet, WalletBean.class, (OkHttpUtil.ISuccess<WalletBean>) data -> new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(data.getTotalMoney() + "Seele")) {
                    AppConfig.getInstance().putDouble("money", data.getMoney());
                    AppConfig.getInstance().putDouble("totalMoney", data.getTotalMoney());
                }
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onfinishFg(String str) {
        Logger.d("event->%s", str);
        // The anchor must close the room on the server, so a wait dialog covers the call. A viewer
        // only leaves the room. Other joinType values ignore the event.
        if (str.equals("liveFragment")) {
            if (joinType == 1) {
                WaitDialog.show((AppCompatActivity) context, "正在退出直播间...");
                closeLiveRoom(false);
            } else if (joinType == 2) {
                quitLiveRoom();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onfinishFg(CloseRoomEvent event) {
        closeRoom();
    }

    private void showChatRV() {
        if (null != fgLiveChatRv) fgLiveChatRv.setVisibility(View.VISIBLE);
        if (null != rlBottomLl) rlBottomLl.setVisibility(View.VISIBLE);
        if (null != fgLiveWinInfoRv) fgLiveWinInfoRv.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the views' layout space, so the screen does not reflow while the gift popup
     * is open.
     */
    private void hideChatRV() {
        if (null != fgLiveChatRv) fgLiveChatRv.setVisibility(View.INVISIBLE);
        if (null != rlBottomLl) rlBottomLl.setVisibility(View.INVISIBLE);
        if (null != fgLiveWinInfoRv) fgLiveWinInfoRv.setVisibility(View.INVISIBLE);
    }

    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        try {
            if (v.getWidth() > 0) {
                // ARGB_4444 uses 2 bytes per pixel. For example, a 1080x1920 view needs
                // 1080*1920*2 = 4,147,200 bytes. Zero width, OutOfMemoryError or any other
                // exception all return null, so callers must handle null.
                Bitmap screenShoot = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                        Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(screenShoot);
                v.draw(canvas);
                return screenShoot;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @BindView(R.id.danmakuSurfaceView)
    DanmakuSurfaceView mDanmaku;
    private Unbinder bind;
    private long playId;
    private TextView tvToast;

    /**
     * Removing the pending hide first makes each new message restart the full 2000 ms display
     * window.
     */
    private void showToast(String msg) {
        if (null != tvToast) {
            tvToast.removeCallbacks(toastRunnable);
            tvToast.setVisibility(View.VISIBLE);
            if (tvToast != null) {
                tvToast.setText(msg);
            }
            tvToast.postDelayed(toastRunnable, 2000);
        }
    }

    private Runnable toastRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != tvToast) tvToast.setVisibility(View.GONE);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gifts are reloaded only when request 15555 returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 15555) {
            initGiftMenu();
        }
    }

    private void goldAnimation() {
    }

}
