package galmeren.com.haiLive.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.google.common.collect.Maps;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.PlayVideoLiveActivity;
import galmeren.com.haiLive.activity.ReadyAndLiveActivity;
import galmeren.com.haiLive.adapter.FmListAdapter;
import galmeren.com.haiLive.adapter.LiveChatAdapter;
import galmeren.com.haiLive.adapter.LiveWinInfoAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.bean.RewardMessageBean;
import galmeren.com.haiLive.bean.SendGiftBean;
import galmeren.com.haiLive.bean.UserSimpleBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.danmu.DanmuManager;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.scoket.MyWebSocketUtils;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.DensityUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.ScreenUtils;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.view.GiftControlLayout;
import galmeren.com.haiLive.view.GundongTextView;

public class LiveFragment extends BaseFragment implements Constants {


    @BindView(R.id.fg_live_riv)
    RoundedImageView fgLiveRiv;
    @BindView(R.id.iv_vip_level)
    ImageView ivVipLevel;
    @BindView(R.id.fg_live_name_tv)
    GundongTextView fgLiveNameTv;
    @BindView(R.id.fg_live_top_id_tv)
    AppCompatTextView fgLiveTopIdTv;
    @BindView(R.id.fg_live_top_xf_id_tv)
    GundongTextView fgLiveTopXfIdTv;
    @BindView(R.id.fg_live_xf_tv_rl)
    RelativeLayout fgLiveXfTvRl;
    @BindView(R.id.tv_charm_num)
    TextView fgLiveJbTv;
    @BindView(R.id.fg_live_gift_rl)
    GiftControlLayout giftRl;
    @BindView(R.id.fg_live_live_time_ct)
    Chronometer fgLiveLiveTimeCt;
    @BindView(R.id.fg_live_time_ll)
    RelativeLayout fgLiveTimeLl;
    @BindView(R.id.fg_live_win_info_rv)
    RecyclerView fgLiveWinInfoRv;
    @BindView(R.id.fg_live_fm_rv)
    RecyclerView fgLiveFmRv;
    @BindView(R.id.fg_live_lc_tv)
    TextView fgLiveLcTv;
    @BindView(R.id.fg_live_chat_rv)
    RecyclerView fgLiveChatRv;
    @BindView(R.id.fg_live_start_chat_tv)
    TextView fgLiveStartChatTv;

    @BindView(R.id.fg_live_meiyan_iv)
    ImageView fgLiveMeiyanIv;
    @BindView(R.id.fg_live_log_iv)
    ImageView fgLiveLogIv;
    @BindView(R.id.tv_fans)
    AppCompatTextView tvFans;
    @BindView(R.id.anchor_meiyan_setting_ll)
    LinearLayout anchorMeiyanSettingLl;
    @BindView(R.id.tv_charm_level)
    TextView tvCharmLevel;
    @BindView(R.id.tv_camgirl_name)
    TextView camgirlName;
    private PlayVideoLiveActivity playVideoLiveActivity;
    private ReadyAndLiveActivity readyAndLiveActivity;
    private FmListAdapter fmListAdapter;
    private List<UserSimpleBean> fmList = new ArrayList<UserSimpleBean>();
    private List<LiveChatDataBean> liveChatDataBeans = new ArrayList<>();
    private LiveChatAdapter liveChatAdapter;
    private List<RewardMessageBean> winInfoList = new ArrayList<>();//中奖信息列表
    private LiveWinInfoAdapter liveWinInfoAdapter;
    long userId;
    private String liveFmName;
    private String liveIcon;
    private String livePath;
    private int liveIdNumber;
    private int liveType;//直播间类型

    private String liveName;
    private int joinType;
    long liveRoomId; //获取直播间Id
    long liveUserId;
    private int wactchCount;
    private double liveBeanTotal;
    private int attState;
    private long playId;
    private SendGiftBean sendGiftBean;
    private int liveVipLevel; //vip等级
    private int camgirlLevel; //主播等级
    private boolean liveNoSpeak;
    boolean liveAdmin;
    private boolean liveIsBlackList;

    private DanmuManager danmuManager;
    private String receiveGiftName;

    private ObjectAnimator transferAnim1, transferAnim2;
    private boolean isTransferAnimStart = false;

    @BindView(R.id.ll_transfer)
    RelativeLayout llTransfer;

    private List<String> mHHGiftLocalFiles = new ArrayList<String>();//哈哈礼物
    private int current = 0;
    private List<String> transferAnim = new ArrayList<>();

    /**
     * Shows list.get(0) as a marquee: 4000 ms slide left, 2000 ms pause, then 1000 ms slide off.
     * That is 7000 ms per entry. An empty or null list returns without touching
     * isTransferAnimStart.
     */
    private void startTransferAnim(List<String> list){
        if (list == null || list.size() <= 0){
            return;
        }
        if (llTransfer == null){
            return;
        }
        camgirlName.setText(list.get(0));
        // The first slide stops 10dp short of a full screen width. For example, with a 1080 px
        // screen at density 3 it ends at -(1080 - 30) = -1050 px.
        transferAnim1 = ObjectAnimator.ofFloat(llTransfer,"translationX",0, -ScreenUtils.getScreenWidth(context)+ DensityUtil.dp2px(context,10) );
        transferAnim1.setDuration(4000);
        transferAnim1.setInterpolator(new LinearInterpolator());
        transferAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isTransferAnimStart = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // The pause runs on the main looper, so the view may be unbound by the time it
                // fires. The second slide re-checks llTransfer for that reason.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (llTransfer == null){
                            return;
                        }
                        // Starts where transferAnim1 ended and moves a further width of llTransfer
                        // past the screen edge, so the whole banner leaves the screen.
                        transferAnim2 = ObjectAnimator.ofFloat(llTransfer,"translationX",-ScreenUtils.getScreenWidth(context)+ DensityUtil.dp2px(context,10), -ScreenUtils.getScreenWidth(context)-llTransfer.getWidth() );
                        transferAnim2.setDuration(1000);
                        transferAnim2.setInterpolator(new LinearInterpolator());
                        transferAnim2.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                if (llTransfer != null) {
                                    // Resets to 0 so the next entry starts its first slide from
                                    // the original position.
                                    llTransfer.setTranslationX(0);
                                }
                                // Drops the head of transferAnim, then recurses on that list. The
                                // queue drains one entry per cycle, and isTransferAnimStart goes
                                // back to false only once the queue is empty.
                                transferAnim.remove(0);
                                if(transferAnim.size()==0){
                                    isTransferAnimStart = false;
                                }
                                startTransferAnim(transferAnim);

                            }
                        });
                        transferAnim2.start();
                    }
                }, 2000);


            }
        });
        transferAnim1.start();
    }


    private CountDownTimer mTimer;

    /**
     * Hides the view 3000 ms after the last call. Any pending timer is cancelled first, so
     * repeated calls restart the 3 s window and only one hide is ever pending.
     */
    private void timer(View view) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Interval equals the total duration, so onTick adds nothing beyond logging and onFinish
        // does the work.
        mTimer = new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("millisUntilFinished", "" + millisUntilFinished);

            }

            @Override
            public void onFinish() {
                view.setVisibility(View.GONE);
                mTimer.cancel();
                mTimer = null;
            }
        }.start();
    }



    private float liveChatFontSize = 14;

    /**
     * Boolean.valueOf yields true only for the text "true" in any case. Any other response counts
     * as not admin. The value is stored under "liveAdmin", which initLiveData reads back.
     */
    private void refreshRoomAdmin() {
        Map<String, Object> map = Maps.newHashMap();
        map.put("roomId", AppConfig.getInstance().getLong("liveRoomId", 0));
        OkHttpUtil.post(Constants.path.isRoomAdmin,map, String.class, (OkHttpUtil.ISuccess<String>) response -> {
            liveAdmin = Boolean.valueOf(response);
            AppConfig.getInstance().putBoolean("liveAdmin", liveAdmin);
        });

    }


    /**
     * At most one of the two activity fields is set, depending on the host; the other stays null.
     * The liveType == 1 branches in initLiveData need the matching one: ReadyAndLiveActivity for
     * joinType 1, PlayVideoLiveActivity for joinType 2.
     */
    private void getAct() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ReadyAndLiveActivity) {
            readyAndLiveActivity = (ReadyAndLiveActivity) activity;
        }

        if (activity instanceof PlayVideoLiveActivity) {
            playVideoLiveActivity = (PlayVideoLiveActivity) activity;
        }
    }

    /**
     * 初始化直播相关数据
     */
    final void initLiveData() {


        userId = AppConfig.getInstance().getLong("userId", 0);
        liveIcon = AppConfig.getInstance().getString("liveIcon", "");//头像
        livePath = AppConfig.getInstance().getString("livePath", "");
        liveIdNumber = AppConfig.getInstance().getInt("liveIdNumuber", 0);
        liveFmName = AppConfig.getInstance().getString("liveFmName", "");


        liveType = AppConfig.getInstance().getInt("liveType", -1);
        liveName = AppConfig.getInstance().getString("liveName", "");//主播昵称
        joinType = AppConfig.getInstance().getInt("joinType", 0);//加入方式
        liveBeanTotal = AppConfig.getInstance().getDeouble("liveBeanTotal", 0d);
        playId = AppConfig.getInstance().getLong("playId", 0);
        liveUserId = AppConfig.getInstance().getLong("LiveUserId", 0);//主播Id
        wactchCount = AppConfig.getInstance().getInt("liveWatch", 0);//观看人数

        attState = AppConfig.getInstance().getInt("liveAtt", 0);//关注状态


        liveRoomId = AppConfig.getInstance().getLong("liveRoomId", 0);
        liveAdmin = AppConfig.getInstance().getBoolean("liveAdmin", false);
        liveNoSpeak = AppConfig.getInstance().getBoolean("liveIsNoSpeak", false);
        liveIsBlackList = AppConfig.getInstance().getBoolean("liveIsBlackList", false);

        liveVipLevel = AppConfig.getInstance().getInt("liveVipLevel", 0);
        camgirlLevel = AppConfig.getInstance().getInt("camgirlLevel", 0);

        receiveGiftName = liveName;


        if (fgLiveLcTv != null) {
            //观看人数
            if (wactchCount > 999) {
                fgLiveLcTv.setText("999+人在线");
            } else {
                fgLiveLcTv.setText(wactchCount + "人在线");
            }
        }

        if (tvFans != null) {
            if (attState == 0) {
                tvFans.setText("关注");
                tvFans.setBackgroundResource(R.drawable.shape_attention);
            } else {
                tvFans.setText("已关注");
                tvFans.setBackgroundResource(R.drawable.shape_unattention);
            }
        }
        GlideEngine.getInstance().loadGifAsBitmap(context,liveIcon,fgLiveRiv);


        if (fgLiveNameTv != null) {
            fgLiveNameTv.setText(liveName != null ? liveName : "");
        }

        LiveRoomDataHelper.getInstance().setFkVipLevel(liveVipLevel, ivVipLevel);

        if (fgLiveTopIdTv != null) {
            fgLiveTopIdTv.setText("ID:" + liveIdNumber);
        }


        String liveBeanTotalStr = BigDecimalUtil.fmt(liveBeanTotal);
        if (fgLiveJbTv != null) {
            fgLiveJbTv.setText("魅力值：" + liveBeanTotalStr);
        }
        if (tvCharmLevel != null) {
            LiveRoomDataHelper.getInstance().setAnchorLevel(camgirlLevel, tvCharmLevel);
        }

        if (fgLiveJbTv != null) {
            // The tag keeps the charm value as a BigDecimal, alongside the formatted text, for
            // later reads of the exact number.
            fgLiveJbTv.setTag(BigDecimal.valueOf(liveBeanTotal));
        }
        if (StringUtils.isEmpty(liveFmName)) {
            if (fgLiveXfTvRl != null) {
                fgLiveXfTvRl.setVisibility(View.GONE);
            }
        } else {


            if (fgLiveXfTvRl != null) {
                fgLiveXfTvRl.setVisibility(View.VISIBLE);
            }

            if (fgLiveTopXfIdTv != null) {
                fgLiveTopXfIdTv.setText(liveFmName);
            }
        }

        Logger.d("joinType->%s", joinType);
        if (joinType == 1) {//开播
            Logger.d("主播开播");
            Logger.d("livePath->%s", livePath);

            // The shown text comes from current, which the tick listener increments once per tick,
            // not from the base. The base is only reset here.
            fgLiveLiveTimeCt.start();
            fgLiveLiveTimeCt.setBase(SystemClock.elapsedRealtime());
            fgLiveLiveTimeCt.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    current++;
                    chronometer.setText(formatMiss(current));

                }
            });
            // These views are touched without null checks, so this path expects the layout to be
            // bound.
            if (liveType == 1) {
                readyAndLiveActivity.isBlackroom();
                fgLiveXfTvRl.setVisibility(View.GONE);
                fgLiveFmRv.setVisibility(View.GONE);
            }

            fgLiveTimeLl.setVisibility(View.VISIBLE);
            fgLiveStartChatTv.setVisibility(View.GONE);
            anchorMeiyanSettingLl.setVisibility(View.VISIBLE);


        } else if (joinType == 2) {//加入直播间
            Logger.d("加入直播间");

            if (fgLiveTimeLl != null) {
                fgLiveTimeLl.setVisibility(View.INVISIBLE);
            }

            if (attState == 0) {
                tvFans.setText("关注");
                tvFans.setBackgroundResource(R.drawable.shape_attention);
            } else {
                tvFans.setText("已关注");
                tvFans.setBackgroundResource(R.drawable.shape_unattention);
            }
            anchorMeiyanSettingLl.setVisibility(View.GONE);
            fgLiveMeiyanIv.setVisibility(View.GONE);
            fgLiveLogIv.setVisibility(View.GONE);
            fgLiveStartChatTv.setVisibility(View.VISIBLE);
            fgLiveStartChatTv.setText("说点什么...");
            if (liveType == 1) {
                playVideoLiveActivity.isBlackroom();
                fgLiveXfTvRl.setVisibility(View.GONE);
                fgLiveFmRv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Splits a count of seconds into zero-padded hh:mm:ss. For example, 3725 gives "01:02:05".
     * Hours are not capped, so 360000 gives "100:00:00".
     */
    public String formatMiss(int times) {
        int hour = times / 3600;
        String hourString = hour > 9 ? hour + "" : "0" + hour;
        int minute = times % 3600 / 60;
        String minuteString = minute > 9 ? minute + "" : "0" + minute;
        int second = times % 3600 % 60;
        String secondString = second > 9 ? second + "" : "0" + second;
        return hourString + ":" + minuteString + ":" + secondString;
    }

    private void initWinInfoRv() {
        // Reuses the stored chat font size, so both lists render at the same size. 14 is used when
        // nothing is stored.
        liveChatFontSize = AppConfig.getInstance().getFloat("live_chat_fontsize", liveChatFontSize);
        liveWinInfoAdapter = new LiveWinInfoAdapter(context, liveChatFontSize, winInfoList);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context);
        wrapContentLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fgLiveWinInfoRv.setLayoutManager(wrapContentLinearLayoutManager);
        fgLiveWinInfoRv.setAdapter(liveWinInfoAdapter);


    }


    private void initLiveChatRv() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context);
        fgLiveChatRv.setLayoutManager(wrapContentLinearLayoutManager);
        liveChatFontSize = AppConfig.getInstance().getFloat("live_chat_fontsize", liveChatFontSize);
        liveChatAdapter = new LiveChatAdapter(context, liveChatFontSize, liveChatDataBeans);
        fgLiveChatRv.setAdapter(liveChatAdapter);
        liveChatAdapter.setOnMsgClickListener(onMsgClickListener);
        // Type 100 marks the system broadcast entry, which is seeded as the first chat item.
        LiveChatDataBean liveChatDataBean = new LiveChatDataBean();
        liveChatDataBean.setType(100);
        liveChatDataBean.setText(sysBroadCast);
        addLiveChatMsg(liveChatDataBean);

    }

    private void initFmRv() {
        fmListAdapter = new FmListAdapter(fmList, context);
        fgLiveFmRv.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        fgLiveFmRv.setAdapter(fmListAdapter);
        fmListAdapter.setOnFmItemClickListener((view, position) -> {
            // The bounds check guards clicks that arrive after fmList has changed size.
            if (position >= 0 && position < fmList.size()) {
                Logger.d("点击了" + position + "条目");
                Long roomUserId = fmList.get(position).getId();
                // Clicking the anchor of the current room does nothing.
                if (roomUserId.equals(liveUserId)) {//当前直播间的主播，不再进入
                    return;
                }
                // The blacklist lookup and room switch only happen when the host is
                // PlayVideoLiveActivity. Otherwise the click has no effect.
                if (playVideoLiveActivity != null) {
                    Map<String, String> parmas = new HashMap<>();
                    parmas.put("userId", String.valueOf(roomUserId));
                    OkHttpUtil.post(
                            path.blacklist_isBlackRoom,
                            parmas,
                            isBlackRoom -> new Handler(Looper.getMainLooper()).post(() -> {
                                if (isBlackRoom == null) {
                                    return;
                                }
                                if (Boolean.valueOf(isBlackRoom)) {
                                    Toast.makeText(context.getApplicationContext(),"您已被加入此直播间黑名单，不可进入",Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    // Reads fmList by position again inside the callback, so the
                                    // list must still hold that index when the response arrives.
                                    playVideoLiveActivity.refreshLiveFragment(fmList.get(position).getAvatar(), roomUserId);
                                }
                        }));
                }
            }
        });
    }

    private void addWinInfo(RewardMessageBean rewardMessageBean) {
        winInfoList.add(rewardMessageBean);
        if (fgLiveWinInfoRv != null) {
            // Scrolls to the newest entry so the latest win stays visible.
            fgLiveWinInfoRv.scrollToPosition(winInfoList.size() - 1);
        }

    }

    private MyWebSocketUtils myWebSocketUtils;

    private void initSocket() {
        myWebSocketUtils = MyWebSocketUtils.getInstance();
        // Each socket frame is wrapped in a Message and handed to msgHandler, so parsing and view
        // updates happen on that handler's thread rather than the socket callback's.
        myWebSocketUtils.init(userId, s -> {
            Message msg = new Message();
            msg.obj = s;
            msgHandler.sendMessage(msg);
        });


    }

    private void execUpPrizeX500Msg(RewardMessageBean rewardMessageBean) {

        danmuManager.processBig(rewardMessageBean);
    }

    /**
     * Handles a prize or gift broadcast. isSplit set to true suppresses the gift banner, but the
     * charm label and win list are still updated.
     */
    private void execUpPrizeMsg(RewardMessageBean rewardMessageBean, boolean isSplit) {
        BigDecimal prizeMoney = rewardMessageBean.getCamgirlCurrency();

        String prizeMoneyStr = BigDecimalUtil.fmt(prizeMoney);

        if (fgLiveJbTv != null) {
            // The label changes only when the new amount exceeds liveBeanTotal as read in
            // initLiveData. It is not compared with the tag, so a later, smaller value that is
            // still above the initial total also replaces the label.
            if (prizeMoney.compareTo(BigDecimal.valueOf(liveBeanTotal)) > 0) {
                fgLiveJbTv.setText("魅力值：" + prizeMoneyStr);
                fgLiveJbTv.setTag(prizeMoney);
            }
        }
        if (rewardMessageBean.getGiftIsPrize()) {
            if (!isSplit) {
                // The banner is built from the message fields, with a fixed 5000L passed in the
                // sixth argument.
                sendGiftBean = new SendGiftBean(rewardMessageBean.getUserId(),
                        rewardMessageBean.getGiftId(),
                        rewardMessageBean.getNickName(),
                        rewardMessageBean.getGiftName(),
                        rewardMessageBean.getGiftImg(),
                        5000L,
                        rewardMessageBean.getTargetNickName(),
                        rewardMessageBean.getAvatar(),
                        rewardMessageBean.getGiftNumber(),rewardMessageBean.getUpPrizeMultiple());
                if (giftRl != null) {
                    giftRl.setVisibility(View.VISIBLE);
                    giftRl.addGift(sendGiftBean);
                }
            }
            // Only the current user's own wins with a multiple above 0 reach the win list.
            if (rewardMessageBean.getUpPrizeMultiple() > 0 && rewardMessageBean.getUserId() == userId) {//用户自己中奖
                addWinInfo(rewardMessageBean);//中奖消息添加到中奖信息列表
            }
        } else {
            if (rewardMessageBean.getUserId() == userId) { //消息是自己发的直接忽略
                return;
            }
            // Marks queue up in mHHGiftLocalFiles and the whole list is passed on each time.
            mHHGiftLocalFiles.add(rewardMessageBean.getGiftMark());
            initHHGiftView(mHHGiftLocalFiles);
        }

    }
}
