package galmeren.com.haiLive.fragment;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.PlayVideoLiveActivity;
import galmeren.com.haiLive.adapter.GiftAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.EnergyBall;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.bean.RewardMessageBean;
import galmeren.com.haiLive.bean.SendGiftBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.danmu.DanmuManager;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.view.CircleProgressBar;
import galmeren.com.haiLive.view.EnergyBallView;
import galmeren.com.haiLive.view.GiftControlLayout;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class LiveFragment extends BaseFragment implements Constants {

    @BindView(R.id.energyBallView)
    EnergyBallView energyBallView;
    @BindView(R.id.energyBallView2)
    EnergyBallView energyBallView2;
    @BindView(R.id.ll_hot_rank)
    LinearLayout llHotRank;
    @BindView(R.id.tv_hot_rank)
    TextView tvHotRank;
    @BindView(R.id.tv_hot_rank_gap)
    TextView tvHotRankGap;
    @BindView(R.id.circleProgressBar)
    CircleProgressBar circleProgressBar;
    private CountDownTimer circleProgressTimer;
    @BindView(R.id.fg_live_gift_rl)
    GiftControlLayout giftRl;
    @BindView(R.id.tv_charm_level)
    TextView tvCharmLevel;
    @BindView(R.id.tv_rank_num)
    TextView tvRankNum;
    private GiftAdapter giftAdapter;
    private String liveIcon;
    private PlayVideoLiveActivity playVideoLiveActivity;
    private int weekRank;
    private int weekDistance;
    private boolean isTransferAnimStart = false;
    private List<String> mHHGiftLocalFiles = new ArrayList<>();
    private String tag = getClass().getName();
    private boolean isFu = AppConfig.getInstance().getBoolean("isFu", false);
    private boolean liveNoSpeak;
    private int liveType;
    private EnergyBall energyBall = new EnergyBall();
    long userId;
    long liveUserId;
    private int joinType;
    private LiveChatDataBean transfer;
    private List<String> transferAnim = new ArrayList<>();
    private DanmuManager danmuManager;
    // Routes incoming push messages by their "type" field.
    private Handler msgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A null obj becomes the text "null", which is not blank, so the JSON check below must
            // reject it.
            String content = String.valueOf(msg.obj);
            LiveChatDataBean liveChatDataBean;
            getAct();
            Log.d(tag, "收到推送消息: " + content);
            if (StringUtils.isBlank(content)) {
                return;
            }
            if (galmeren.com.haiLive.utils.StringUtils.JSON_TYPE.JSON_TYPE_ERROR
                    == galmeren.com.haiLive.utils.StringUtils.getJSONType(content)) {
                return;
            }
            HashMap map = JSONObject.parseObject(content, HashMap.class);
            if (map == null) {
                return;
            }
            // A missing or non-numeric "type" becomes the text "null" or similar, and toInt then
            // gives 0, which no case matches, so the message falls to default and is ignored.
            int type = NumberUtils.toInt(String.valueOf(map.get("type")));
            switch (type) {
                case 1:
                    RewardMessageBean rewardMessageBean = JSONObject.parseObject(content, RewardMessageBean.class);
                    // The flag tells execUpPrizeMsg whether the reward belongs to the current
                    // user.
                    if (rewardMessageBean.getUserId() != userId) {
                        execUpPrizeMsg(rewardMessageBean, false);
                    } else {
                        execUpPrizeMsg(rewardMessageBean, true);
                    }
                    break;

                case 2:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    getLiveRoomTopLookCount(playId, userId, pageSize, pageNum);
                    addLiveChatMsg(liveChatDataBean);
                    // isFu is read from config once, when the fragment is created, and after that
                    // it changes only through this user's own chat messages.
                    if (liveChatDataBean.getUserId() == userId) {
                        isFu = liveChatDataBean.isFu();
                    }
                    if (liveChatDataBean.getVipLevel() > 1) {
                        danmuManager.handleUserRoom(liveChatDataBean);
                    }
                    // Prop marks build up across messages, and the whole list is handed over each
                    // time, not just the new entry.
                    if (liveChatDataBean.getPropMark() != null && liveChatDataBean.getPropMark().length() > 0) {
                        mHHGiftLocalFiles.add(liveChatDataBean.getPropMark());
                        initHHGiftView(mHHGiftLocalFiles);
                    }
                    break;

                case 3:
                    getLiveRoomTopLookCount(playId, userId, pageSize, pageNum);
                    break;

                case 4:
                    RewardMessageBean rewardMessageBeanX = JSONObject.parseObject(content, RewardMessageBean.class);
                    execUpPrizeX500Msg(rewardMessageBeanX);
                    break;

                case 5:
                    refreshFmListData();
                    break;

                case 7:
                    Log.e("主播关播", "主播关播");
                    // Only joinType 2 leaves the room when the anchor ends the stream, and only
                    // while the activity is still attached.
                    if (joinType == 2 && playVideoLiveActivity != null) {
                        playVideoLiveActivity.jumpToUserEnd(AppConfig.getInstance().getString("liveName", ""), liveIcon);
                        quitLiveRoom();
                    }
                    break;

                case 8:
                // Types 8, 12 and 100 differ only in their payload, and all are appended to chat.
                case 12:
                case 100:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    addLiveChatMsg(liveChatDataBean);
                    break;

                case 9:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    addBarrage(liveChatDataBean);
                    break;

                case 10:
                    if (joinType == 2) {
                        playVideoLiveActivity.anchorStartLive();
                    }
                    break;

                // Type 11 also adds its message to chat; type 10 does not.
                case 11:
                    if (joinType == 2) {
                        playVideoLiveActivity.anchorStopLive();
                    }
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    addLiveChatMsg(liveChatDataBean);
                    break;

                case 13:
                case 14:
                    refreshRoomAdmin();
                    break;

                case 15://禁言
                    liveNoSpeak = true;
                    break;

                case 16://解禁
                    liveNoSpeak = false;
                    break;

                case 17://踢出
                    if (joinType == 2) {
                        quitLiveRoom();
                        Toast.makeText(context.getApplicationContext(), "您已被踢出直播间", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 18:
                    // This cast requires the host context to be an AppCompatActivity.
                    WaitDialog.show((AppCompatActivity) context, "您已被禁播...");
                    closeLiveRoom(true);
                    break;

                case 19:
                    quitLiveRoom();
                    Toast.makeText(context.getApplicationContext(), "您被加入了房间黑名单！", Toast.LENGTH_SHORT).show();
                    break;

                case 20:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    danmuManager.handleUserRoomVip(liveChatDataBean);
                    break;

                case 21:
                    Handler handler2 = new Handler(Looper.getMainLooper());
                    // The prompt appears one second after the message. Entering opens a fresh
                    // PlayVideoLiveActivity for this anchor and finishes the current one.
                    handler2.postDelayed(() -> MessageDialog.show(playVideoLiveActivity, "提示", "主播已开播，是否进入直播间", "进入", "退出").setOnOkButtonClickListener((dialog, v) -> {

                        if (playVideoLiveActivity != null) {
                            Intent intentAnchor = new Intent(context, PlayVideoLiveActivity.class);
                            intentAnchor.putExtra("KEY_ANCHORID", liveUserId);
                            intentAnchor.putExtra("KEY_ANCHOR_HEAD", liveIcon);
                            startActivityForResult(intentAnchor, 112);
                            getActivity().finish();
                        }
                        return true;
                    }).setOnCancelButtonClickListener((dialog, v) -> {
                        quitLiveRoom();
                        return false;
                    }), 1000);

                    break;

                case 23:
                    updateMoney();
                    break;

                case 24:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    // The level is stored first, so the gift list refresh that follows picks up
                    // the new value.
                    AppConfig.getInstance().putInt("level", liveChatDataBean.getLevel());
                    Log.e("levelup", "levelup-->" + liveChatDataBean.getLevel());
                    giftAdapter.notifyDataSetChanged();
                    break;

                case 25:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    tvCharmLevel.setText(String.valueOf(liveChatDataBean.getCamgirlLevel()));
                    break;

                case 26:
                    if (liveType == 0 && playVideoLiveActivity != null) {
                        playVideoLiveActivity.anchorStopLive();
                    }
                    break;

                case 27:
                    if (liveType == 0 && playVideoLiveActivity != null) {
                        playVideoLiveActivity.anchorStartLive();
                    }
                    break;

                case 28:
                    Log.e("排行", "排行升级-->" + content);
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    danmuManager.handleRankUp(liveChatDataBean);

                    // Rank up changes the label only for this user's own entry and only for ranks
                    // 1 to 500. Any other value leaves the old text showing.
                    if (userId == liveChatDataBean.getUserId() && liveChatDataBean.getNewLevel() > 0 && liveChatDataBean.getNewLevel() <= 500) {
                        if (tvRankNum != null) {
                            tvRankNum.setText(String.format("当前排名 No.%s", String.valueOf(liveChatDataBean.getNewLevel())));
                        }
                    }
                    break;

                case 29:
                    Log.e("排行", "排行降级-->" + content);
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    // Rank down checks only the 1 to 500 range before changing the label.
                    if (liveChatDataBean.getNewLevel() > 0 && liveChatDataBean.getNewLevel() <= 500) {
                        if (tvRankNum != null) {
                            tvRankNum.setText(String.format("当前排名 No.%s", String.valueOf(liveChatDataBean.getNewLevel())));
                        }
                    }
                    break;

                case 30:
                    Log.e("福卡", "获取福卡" + content);
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    SendGiftBean sendGiftBean = new SendGiftBean();
                    sendGiftBean.setTheUserId(userId);
                    sendGiftBean.setFuId(liveChatDataBean.getFuId());
                    sendGiftBean.setType(30);
                    sendGiftBean.setGiftId(liveChatDataBean.getGiftId());
                    if (giftRl != null) {
                        giftRl.showFuCard(sendGiftBean);
                    }
                    break;

                case 31:
                // Types 31 and 38 share the rank up announcement, but neither changes the rank
                // label.
                case 38:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    danmuManager.handleRankUp(liveChatDataBean);
                    break;

                case 32:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    if (energyBallView != null) {
                        energyBall.setId(liveChatDataBean.getId());
                        energyBall.setStatus(0);
                        energyBallView.setEnergyBall(1.0f);
                        // Progress arrives as a percentage, while the views take a fraction, so 45
                        // becomes 0.45.
                        energyBallView.setProgress(Float.parseFloat(String.valueOf(liveChatDataBean.getProgress())) / 100f);
                        energyBallView2.setEnergyBall(1.0f);
                        energyBallView2.setProgress(Float.parseFloat(String.valueOf(liveChatDataBean.getProgress())) / 100f);

                        // A null status counts as not yet open, and the view then shows the
                        // amount.
                        if (liveChatDataBean.getStatus() != null && liveChatDataBean.getStatus().intValue() == 1) {
                            energyBallView.setProgressText("点击开启");
                            energyBallView2.setProgressText("点击开启");

                            energyBallView.setTotalText("null");
                            energyBallView2.setTotalText("null");
                            energyBall.setStatus(1);
                        } else {
                            // intValue drops any fractional part of the amount before formatting.
                            energyBallView.setProgressText(galmeren.com.haiLive.utils.StringUtils.formatNum(galmeren.com.haiLive.utils.StringUtils.bigDecimalToString(new BigDecimal(liveChatDataBean.getAmount().intValue())), false));
                            energyBallView.setTotalText("当前");
                            energyBallView2.setTotalText("当前");
                            energyBallView2.setProgressText(galmeren.com.haiLive.utils.StringUtils.formatNum(galmeren.com.haiLive.utils.StringUtils.bigDecimalToString(new BigDecimal(liveChatDataBean.getAmount().intValue())), false));
                        }
                    }
                    break;

                case 33:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    circleProgressBar.setVisibility(View.VISIBLE);
                    // totalTime is in seconds and the bar works in milliseconds, so 60 becomes
                    // 60000.
                    circleProgressBar.setMaxProgress((int) liveChatDataBean.getTotalTime() * 1000);
                    if (llHotRank != null) {
                        llHotRank.setVisibility(View.VISIBLE);
                    }
                    if (tvHotRank != null) {
                        tvHotRank.setText(String.format("排名：%s", String.valueOf(liveChatDataBean.getRanking())));
                    }
                    if (tvHotRankGap != null) {
                        // First place has no one above it, so the gap to the previous rank is
                        // hidden.
                        if (liveChatDataBean.getRanking().intValue() == 1) {
                            tvHotRankGap.setVisibility(View.GONE);
                        } else {
                            tvHotRankGap.setVisibility(View.VISIBLE);
                            tvHotRankGap.setText(String.format("距上一名：%s", galmeren.com.haiLive.utils.StringUtils.formatNum2(galmeren.com.haiLive.utils.StringUtils.bigDecimalToString(liveChatDataBean.getPrevCurrency()), false)));
                        }
                    }
                    // Restart the countdown only when the pushed remaining time covers what the
                    // bar still has to run. For example, with totalTime 60, max is 60000 ms; at
                    // progress 20000 the bar has 40000 ms left, so overTime 45 (45000 ms) restarts
                    // it and overTime 30 does not.
                    if (liveChatDataBean.getOverTime() * 1000L >= (liveChatDataBean.getTotalTime() * 1000L - circleProgressBar.getProgress())) {
                        // Cancel the old timer before starting a new one, or two timers would
                        // drive the same bar.
                        if (circleProgressTimer != null) {
                            circleProgressTimer.cancel();
                            circleProgressTimer = null;
                        }
                        circleProgressBar.setInitialProgress(0);
                        circleProgressBarTimer(circleProgressBar, liveChatDataBean.getOverTime());
                    }
                    break;

                case 34:
                    transfer = JSON.parseObject(content, LiveChatDataBean.class);
                    transferAnim.add(transfer.getCamgirlNickName());
                    // Nicknames queue in transferAnim, and a new animation starts only when none
                    // is running, so a message that arrives mid-animation just waits in the list.
                    if (!isTransferAnimStart) {
                        startTransferAnim(transferAnim);
                    }
                    break;

                case 36:
                    LiveChatDataBean chatBean = JSON.parseObject(content, LiveChatDataBean.class);
                    // isApply is true only when the week rank message is about this room's anchor.
                    if (chatBean.getCamgirlId().longValue() == liveUserId) {
                        isApply = true;
                    } else {
                        isApply = false;
                    }
                    weekRank = chatBean.getRanking();
                    weekDistance = chatBean.getDistance();
                    gunDongStart();
                    break;

                case 37:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    SendGiftBean fragmentGiftBean = new SendGiftBean();
                    fragmentGiftBean.setTheUserId(userId);
                    fragmentGiftBean.setFragmentId(liveChatDataBean.getFragmentId());
                    // Fragment cards use the same card view as type 30 and are told apart by the
                    // type field.
                    fragmentGiftBean.setType(37);
                    fragmentGiftBean.setGiftId(liveChatDataBean.getGiftId());
                    if (giftRl != null) {
                        giftRl.showFuCard(fragmentGiftBean);
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * These paging values go with every top viewer count request made from cases 2 and 3.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private float liveChatFontSize = 14;
    private Boolean isApply = false;
    private long playId;
}
