package galmeren.com.haiLive.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.example.zhouwei.library.CustomPopWindow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.kongzue.dialog.v3.WaitDialog;
import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.GatherFuCardActivity;
import galmeren.com.haiLive.activity.LiveRecordsActivity;
import galmeren.com.haiLive.activity.PlayVideoLiveActivity;
import galmeren.com.haiLive.activity.ReadyAndLiveActivity;
import galmeren.com.haiLive.activity.WebActivity;
import galmeren.com.haiLive.adapter.LivePraviteMsgAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.EnergyBall;
import galmeren.com.haiLive.bean.GiftMenu;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.bean.PrivateItemBean;
import galmeren.com.haiLive.bean.PrivateMsgData;
import galmeren.com.haiLive.bean.SendGiftBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.Util;
import galmeren.com.haiLive.utils.Utility;
import galmeren.com.haiLive.view.EnergyBallView;
import galmeren.com.haiLive.view.FavorLayout;
import galmeren.com.haiLive.view.GundongTextView;
import galmeren.com.haiLive.view.MyCustomPopWindow;
import galmeren.com.haiLive.view.bloom.Bloom;
import galmeren.com.haiLive.view.bloom.BloomEffector;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment implements Constants {


    /**
     * 关注状态0：未关注 1：已关注
     */
    private int attState;
    private CustomPopWindow mWatchLivePop;
    private LiveChatDataBean transfer;
    private boolean isShowFm = false; //显示礼物
    private boolean isShowBcv = false; //显示美颜
    private SendGiftBean fuOrKey;
    /**
     * Paging of the viewer list starts at page 1 with 10 items per page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int isRefresh = 1;
    private String senMsg; //发送信息内容
    private boolean liveNoSpeak; // 被禁言，如果为true，不能发
    private PlayVideoLiveActivity playVideoLiveActivity;
    private Bundle bundle;
    private CustomPopWindow mPopGiftWindow, mPraviteMsgPopWindow;
    private LinearLayout popGiftView;
    private String receiveGiftName; // 接受礼物的名字
    private long playId;
    private GundongTextView gundongTextView;
    private LivePraviteMsgAdapter privateMsgAdapter;
    private TextView praviteMsgListTsTv;
    private List<PrivateItemBean> itemBeanList = new ArrayList<>();
    private EnergyBall energyBall = new EnergyBall();
    private boolean isCanCancel = false; // 控制屏幕蒙层 消失
    private View taskCentreView;
    private MyCustomPopWindow taskCentrePop;
    private List<GiftMenu> giftMenus = new ArrayList<>(); // 动态的礼物
    private Boolean isApply = false;
    private int joinType;
    private String liveName;
    long liveRoomId;
    private int liveType;
    /**
     * 主播的用户id
     */
    long liveUserId;
    long userId;
    private ReadyAndLiveActivity readyAndLiveActivity;
    private boolean isClickLove = false;
    @BindView(R.id.fg_live_clear_rl)
    RelativeLayout clearRl;
    @BindView(R.id.energyBallView)
    EnergyBallView energyBallView;
    @BindView(R.id.energyBallView2)
    EnergyBallView energyBallView2;
    @BindView(R.id.fg_live_chat_content_et)
    EditText fgLiveChatContentEt;
    @BindView(R.id.fg_my_info_sh)
    Switch isDMOpen;
    @BindView(R.id.iv_fu)
    ImageView ivFu;
    @BindView(R.id.iv_key)
    ImageView ivKey;
    @BindView(R.id.favorLayout)
    FavorLayout mFavorLayout;
    @BindView(R.id.rl_fu)
    RelativeLayout rlFu;
    @BindView(R.id.tv_fans)
    AppCompatTextView tvFans;


    @OnClick({2131231149, 2131231121, 2131231138, 2131231146, 2131231170, 2131231139, 2131231132, 2131231123,
            2131231297, 2131231746, 2131232089, 2131231358, 2131231972, 2131231137, 2131231134, 2131231131, 2131231125,
            2131231540, 2131231122, 2131231489, 2131231543, 2131232151, 2131232058, 2131232077, 2131232063, 2131231083})
    protected void onclick(View view) {
        // 点击道具按钮以外的位置时收起道具列表
        if (view.getId() != R.id.fg_live_xf_tv_rl && isShowFm) {
            hideFmListAnimation();
        }
        switch (view.getId()) {
            case R.id.energyBallView: // 天赏水晶
                // Status 1 means the crystal is open. A null ball or a null status counts as not
                // open.
                if (energyBall != null && energyBall.getStatus() != null && energyBall.getStatus().intValue() == 1) {
                    initOpenEnergyBallAnim(energyBallView);
                    Bloom.with(getActivity())
                            .setParticleRadius(5f)
                            .setEffector(new BloomEffector.Builder()
                                    .setDuration(800L)
                                    .setAnchor(energyBallView.getWidth() / 2, energyBallView.getHeight() / 2)
                                    .setAcceleration(0.0001f, 90)
                                    .build())
                            .boom(energyBallView);
                } else {
                    Toast.makeText(context.getApplicationContext(), "天赏水晶暂未开启", Toast.LENGTH_SHORT).show();
                    openHotTipsPop();
                }
                break;
            case R.id.fg_live_rl: // 关闭当前弹出框
                if (isShowFm) {
                    hideFmListAnimation();


                }
                // Tapping the room area closes the beauty panel and brings back clearRl, which the
                // meiyan case hid.
                if (isShowBcv) {  // 美颜显示
                    readyAndLiveActivity.llBeautyView.setVisibility(View.GONE);
                    isShowBcv = false;
                    if (!clearRl.isShown()) {
                        clearRl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.fg_live_chat_send_btn: // 发送聊天内容
                // Empty input is rejected before the mute check, and the text is stored in senMsg
                // only after both checks pass.
                if (Util.isEmpty(fgLiveChatContentEt.getText().toString())) {
                    Toast.makeText(context.getApplicationContext(), "请输入发送内容", Toast.LENGTH_LONG).show();
                    return;
                }
                if (liveNoSpeak) {
                    Toast.makeText(context.getApplicationContext(), "您已被此房间禁言", Toast.LENGTH_SHORT).show();
                } else {
                    senMsg = fgLiveChatContentEt.getText().toString();
                    // The third argument carries the barrage switch: 1 when on, 0 when off. The
                    // hint set under fg_my_info_sh shows the per-message cost.
                    if (isDMOpen.isChecked()) {
                        sendMsg(liveUserId, playId, 1, senMsg);
                    } else {
                        sendMsg(liveUserId, playId, 0, senMsg);
                    }
                }
                break;
            case R.id.fg_live_clear_rl: // 点亮并飘心
                // cliclLove runs only while isClickLove is false, but a heart is added on every
                // tap.
                if (!isClickLove) {
                    cliclLove();
                } else {
                    Logger.d("已经点亮过了");
                }
                    if (mFavorLayout != null) {  // 点赞
                        mFavorLayout.addHeart();
                    }
                break;
            case R.id.fg_live_close_iv: // 关闭直播间
                closeRoom();
                break;
            case R.id.fg_live_lw_iv: // 送礼
                // The receiver is reset to the anchor on each open, so a name chosen earlier does
                // not carry over.
                receiveGiftName = liveName;
                if (gundongTextView != null) {
                    gundongTextView.setText(receiveGiftName);
                }
                if (mPopGiftWindow != null) {
                    mPopGiftWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0, 0);
                    if (getHotPosition(giftMenus) == 0) {
                        showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                    }
                    // While the gift popup is open, the second energy ball view takes the place of
                    // the first.
                    if (energyBallView != null) {
                        energyBallView.setVisibility(View.GONE);
                    }
                    if (energyBallView2 != null) {
                        energyBallView2.setVisibility(View.VISIBLE);
                    }

                }
                // The chat list is hidden when the gift popup opens.
                hideChatRV();
                refreshUser();

                break;
            case R.id.fg_live_xf_tv_rl: // 点击道具
                Logger.d("isShowFm->%s", isShowFm);
                refreshFmListData();

                if (isShowFm) {
                    hideFmListAnimation();
                } else {
                    showFmListAnimation();

                }
                break;
            case R.id.fg_live_riv: // 头部信息
                getUserInfo(liveUserId, liveRoomId);
                break;
            case R.id.fg_live_meiyan_iv: // 美颜
                if (!isShowBcv) {
                    readyAndLiveActivity.llBeautyView.setVisibility(View.VISIBLE);
                    // clearRl stays hidden until the room area is tapped with the beauty panel
                    // open.
                    clearRl.setVisibility(View.GONE);
                    isShowBcv = true;
                }

                break;
            case R.id.fg_live_font_iv:  // 字体大小设置
                showFontResize();
                break;
            case R.id.tv_share: // 分享
                share(0);
                break;
            case R.id.view_shade: // 直播间内的屏幕蒙层
                // isCanCancel is set before the keyboard is hidden.
                isCanCancel = true;
                hideKeyboard(fgLiveChatContentEt);
                break;
            case R.id.img_operat_message: // 操作 键盘
            // This falls through, so both views open the keyboard.
            case R.id.fg_live_start_chat_tv:
                showKeyboard(fgLiveChatContentEt);
                break;
            case R.id.fg_live_user_info: // 获取列表
                getLiveRoomLookCount(playId, liveUserId, pageSize, pageNum, isRefresh);
                View pop_userlist = LayoutInflater.from(context).inflate(R.layout.live_bottom_user_iist, null);
                // A new popup is built on every tap. Its dismiss listener brings the chat list
                // back after hideChatRV below.
                mWatchLivePop = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(pop_userlist)
                        .setOnDissmissListener(() -> showChatRV())
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2Px(context, 454))// 显示大小
                        .setBgDarkAlpha(1f)
                        .setAnimationStyle(R.style.popwin_anim_style)
                        .create()
                        .showAtLocation(pop_userlist, Gravity.BOTTOM, 0, 0);
                hideChatRV();
                initBottomUserListView(pop_userlist);
                break;
            case R.id.ll_transfer:  //直播间切换
                if (null != playVideoLiveActivity) {
                    // With liveType 1, a new PlayVideoLiveActivity is started and this one is
                    // finished. Otherwise the room is switched in place, and only when joinType is
                    // 2.
                    if (liveType == 1) {
                        Intent intent = new Intent(context, PlayVideoLiveActivity.class);
                        intent.putExtra("KEY_ANCHORID", transfer.getCamgirlId());
                        intent.putExtra("KEY_ANCHOR_HEAD", transfer.getAvatar());
                        startActivityForResult(intent, 112);
                        getActivity().finish();
                    } else {
                        if (joinType == 2) { // 判断是否在黑名单
                            Map map = new HashMap();
                            map.put("userId", String.valueOf(transfer.getCamgirlId()));
                            // The result is handled on the main looper so the Toast and the
                            // fragment refresh run on the UI thread, whatever thread the callback
                            // arrives on.
                            OkHttpUtil.post(path.blacklist_isBlackRoom, map, result -> new Handler(Looper.getMainLooper()).post(() -> {
                                // A null result leaves the user in the current room and shows
                                // nothing.
                                if (result == null) {
                                    return;
                                }
                                // Boolean.valueOf is true only for "true" in any letter case, so
                                // any other reply counts as not blacklisted and the room switch
                                // goes ahead.
                                if (Boolean.valueOf(result)) {  // false 没在黑名单，true 在黑名单
                                    Toast.makeText(context.getApplicationContext(), "您已被加入此直播间黑名单，不可进入", Toast.LENGTH_SHORT).show();
                                } else {
                                    playVideoLiveActivity.refreshLiveFragment(transfer.getAvatar(), transfer.getCamgirlId());
                                }
                            }));
                        }
                    }
                }
                break;
            case R.id.ll_charm: // 魅力值列表
                openLiveRankPop();
                break;
            case R.id.tv_task: // 任务中心
                // taskCentrePop and taskCentreView must be built before this button can be tapped.
                taskCentrePop.showAtLocation(taskCentreView, Gravity.BOTTOM, 0, 0);
                getTaskList(userId);
                break;
            case R.id.tv_fans:  //关注
                // Self-follow is checked before attState. attState becomes 1 and the button shows
                // followed as soon as addAtt is called, so a second tap only shows a toast.
                if (liveUserId == userId) {
                    Toast.makeText(context.getApplicationContext(), "不能关注自己", Toast.LENGTH_SHORT).show();
                } else if (attState == 0) {
                    //点击执行添加到关注
                    playVideoLiveActivity.addAtt(liveUserId);
                    tvFans.setText("已关注");
                    tvFans.setBackgroundResource(R.drawable.shape_unattention);
                    attState = 1;
                } else if (attState == 1) {
                    Toast.makeText(context.getApplicationContext(), "您已关注过主播", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_rank_num: // 魅力值排行
                openAnchorRank();
                break;
            case R.id.ll_week_rank: // 魅力值 周榜
                // With isApply true the week detail opens. Otherwise the week rank popup opens.
                if (isApply) {
                    initWeekDetail();
                } else {
                    initWeekRankPop();
                }
                break;
            case R.id.tv_prtMsg: // 私信
                View view2 = LayoutInflater.from(context).inflate(R.layout.live_dialog_pravite_msg, null);
                mPraviteMsgPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(view2)
                        .setOnDissmissListener(() -> showChatRV())
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dip2px(context, 320))// 显示大小
                        .setAnimationStyle(R.style.popwin_anim_style)
                        .create()
                        .showAtLocation(view2, Gravity.BOTTOM, 0, 0);
                // The chat list stays hidden while the private message popup is open. Its dismiss
                // listener shows it again.
                hideChatRV();
                initPraviteMsgView(view2);
                getPrivateMsgData();

                break;
            case R.id.iv_key: // 五一来刷宝
                // This opens the page only if the latest event was a key. An older one is replaced
                // by any later event.
                if (fuOrKey != null && fuOrKey.getType() == 37) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", h5.treasure);
                    bundle.putString("title", "五一来刷宝");
                    jumpToActivity(context, WebActivity.class, bundle);
                }
                break;
            case R.id.rl_fu:
                if (fuOrKey != null && fuOrKey.getType() == 30) {
                    jumpToActivity(context, GatherFuCardActivity.class);
                }
                break;
            case R.id.fg_my_info_sh:
                if (isDMOpen.isChecked()) {
                    fgLiveChatContentEt.setHint("弹幕已开启，1000哈币/条");
                } else {
                    fgLiveChatContentEt.setHint("我来说两句...");
                }
                break;
            case R.id.fg_live_log_iv: // 直播记录
                Intent intent = new Intent(context, LiveRecordsActivity.class);
                intent.putExtra(LiveRecordsActivity.USER_ID, String.valueOf(userId));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /***
     * 退出直播间
     */
    private void closeRoom() {
        // joinType 1 shows a wait dialog and calls closeLiveRoom(false), and joinType 2 calls
        // quitLiveRoom. Any other value leaves the room open.
        if (joinType == 1) {
            WaitDialog.show((AppCompatActivity) context, "正在退出直播间...");
            closeLiveRoom(false);
        } else if (joinType == 2) {
            quitLiveRoom();
        }

    }


    /***
     * 获取私信 列表
     */
    private void getPrivateMsgData() {
        if (itemBeanList != null) {
            // The list is cleared first so that repeated refreshes, such as one per incoming
            // private message, do not duplicate rows.
            itemBeanList.clear();
        }
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        Logger.d("allConversations->%s   %s", conversations.size(), conversations.toString());
        if (conversations != null) {
            if (conversations.size() > 0) {
                for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
                    PrivateItemBean privateItemBean = new PrivateItemBean();
                    String key = entry.getKey();
                    Logger.d("initData key->%s", key);
                    EMConversation conversation = entry.getValue();
                    EMConversation conversation1 = EMClient.getInstance().chatManager().getConversation(key);
                    EMMessage msg = conversation1.getLastMessage();
                    String conversationId = msg.conversationId();
                    privateItemBean.setPtUserName(conversationId);
                    long msgTime = msg.getMsgTime();
                    EMMessage.Type type = msg.getType();
                    Map<String, Object> ext = msg.ext();
                    Logger.d("initData ext->%s", ext.toString());
                    String from = msg.getFrom();
                    String to = msg.getTo();

                    privateItemBean.setUnReadCount(conversation1.getUnreadMsgCount());
                    if (ext != null) {
                        // If the last message came from the other side, key equals from and the
                        // sender fields of ext are used. If this user sent it, key equals to and
                        // the target fields are used.
                        if (key.equals(from)) {  // 发的 人
                            String sendAvatar = (String) ext.get("sendAvatar");
                            String sendNickName = (String) ext.get("sendNickName");

                            privateItemBean.setIcon(sendAvatar);
                            // ext is expected to hold a numeric userId. Going through Long
                            // normalises it, so "007" becomes "7".
                            privateItemBean.setUserId(String.valueOf(Long.valueOf(String.valueOf(ext.get("userId")))));
                            privateItemBean.setName(sendNickName);
                            Logger.d("key ->%s  from->%s sendAvatar->%s  sendNickName->%s", key, from, sendAvatar, sendNickName);
                        } else if (key.equals(to)) { // 接收的人
                            String targetAvatar = (String) ext.get("targetAvatar");
                            String targetNickName = (String) ext.get("targetNickName");

                            privateItemBean.setUserId(String.valueOf(Long.valueOf(String.valueOf(ext.get("targetUserId")))));
                            privateItemBean.setIcon(targetAvatar);
                            privateItemBean.setName(targetNickName);
                            Logger.d("key ->%s  to->%s targetAvatar->%s  targetNickName->%s", key, to, targetAvatar, targetNickName);
                        }
                    }
                    // Only text and image messages get a preview. Any other type leaves msg unset
                    // on the item.
                    if (type.equals(EMMessage.Type.TXT)) {
                        EMTextMessageBody defaultCmdMsgBody = (EMTextMessageBody) msg.getBody();
                        privateItemBean.setMsg(defaultCmdMsgBody.getMessage());
                    } else if (type.equals(EMMessage.Type.IMAGE)) {
                        EMImageMessageBody body = (EMImageMessageBody) msg.getBody();
                        privateItemBean.setMsg("[图片]");
                    }

                    privateItemBean.setMsgTime(msgTime);
                    privateItemBean.setPtUserName(conversationId);
                    Logger.d("privateItemBean->%s", privateItemBean.toString());
                    itemBeanList.add(privateItemBean);
                    Logger.d("itemBeanList->%s", itemBeanList.size());
                }
                // This is reached only when at least one conversation exists.
                privateMsgAdapter.setData(itemBeanList);
                if (itemBeanList != null && itemBeanList.size() > 0) {
                    praviteMsgListTsTv.setVisibility(View.GONE);
                } else {
                    praviteMsgListTsTv.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraviteMsg(PrivateMsgData privateMsgData) {
        // The list is rebuilt only while the private message popup is showing. Otherwise it is
        // rebuilt when the popup is next opened.
        if (mPraviteMsgPopWindow != null) {
            if (mPraviteMsgPopWindow.getPopupWindow().isShowing()) {
                getPrivateMsgData();
            }
        }

    }


    /**
     * 追加福卡，钥匙
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddView(SendGiftBean data) {
        if (data != null) {
            fuOrKey = data;
            // Type 30 is a fu card and type 37 is a key, the same codes checked by the rl_fu and
            // iv_key clicks. fuOrKey keeps only the latest event, so only that kind responds to a
            // tap.
            if (data.getType() == 30) {
                LiveRoomDataHelper.getInstance().setFuImage(data.getFuId(), ivFu);
                rlFu.setVisibility(View.VISIBLE);
                timer(rlFu);
            } else if (data.getType() == 37) {
                LiveRoomDataHelper.getInstance().setKeyImage(data.getFragmentId(), ivKey);
                ivKey.setVisibility(View.VISIBLE);
                timer(ivKey);
            }
        }
    }


}
