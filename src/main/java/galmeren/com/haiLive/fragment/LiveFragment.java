/*
 * Runs the live room overlay for both the broadcaster and the viewer activity. initLiveData reads
 * the room from AppConfig, then onActivityCreated starts network loads whose callbacks post to the
 * main looper before they touch views or the shared lists. Socket pushes reach msgHandler, which
 * switches on the JSON type field to update chat, gifts, ranks, energy balls, moderation flags and
 * room state. Sending a gift checks haveMoney, shows the effect locally and calls execUpPrize,
 * while SVGA gift effects queue in mHHGiftLocalFiles. onDestroyView and onDestroy stop timers,
 * animators, media and the socket, and undo the EventBus registration made in onCreate.
 */
package galmeren.com.haiLive.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.common.collect.Maps;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.GlideImageLoader;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.AnchorLiveEndActivity;
import galmeren.com.haiLive.activity.ChatActivity;
import galmeren.com.haiLive.activity.GatherFuCardActivity;
import galmeren.com.haiLive.activity.LiveRecordsActivity;
import galmeren.com.haiLive.activity.PlayVideoLiveActivity;
import galmeren.com.haiLive.activity.ReadyAndLiveActivity;
import galmeren.com.haiLive.activity.RedPacketRecordActivity;
import galmeren.com.haiLive.activity.ReportActivity;
import galmeren.com.haiLive.activity.VipActivity;
import galmeren.com.haiLive.activity.WebActivity;
import galmeren.com.haiLive.activity.WeekStarRankActivity;
import galmeren.com.haiLive.adapter.ExchangeAdapter;
import galmeren.com.haiLive.adapter.FmListAdapter;
import galmeren.com.haiLive.adapter.GiftAdapter;
import galmeren.com.haiLive.adapter.GiftMenuAdapter;
import galmeren.com.haiLive.adapter.HourRankAdapter;
import galmeren.com.haiLive.adapter.LiveBottomLookCountAdapter;
import galmeren.com.haiLive.adapter.LiveChatAdapter;
import galmeren.com.haiLive.adapter.LiveGameAdapter;
import galmeren.com.haiLive.adapter.LivePraviteMsgAdapter;
import galmeren.com.haiLive.adapter.LiveRankAdapter;
import galmeren.com.haiLive.adapter.LiveRedPackgeCFAdapter;
import galmeren.com.haiLive.adapter.LiveRedPackgeListAdapter;
import galmeren.com.haiLive.adapter.LiveRedPackgeMoneyAdapter;
import galmeren.com.haiLive.adapter.LiveRedPackgeNumberAdapter;
import galmeren.com.haiLive.adapter.LiveTopLookCountAdapter;
import galmeren.com.haiLive.adapter.LiveWinInfoAdapter;
import galmeren.com.haiLive.adapter.PayAdapter;
import galmeren.com.haiLive.adapter.RedPacketDetailAdapter;
import galmeren.com.haiLive.adapter.TaskCentreAdapter;
import galmeren.com.haiLive.adapter.WeekRankAdapter;
import galmeren.com.haiLive.adapter.WeekRankGiftAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.AnchorAndFamilyBean;
import galmeren.com.haiLive.bean.AnchorLiveEndBean;
import galmeren.com.haiLive.bean.AnchorRankBean;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.CaseRes;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.EnergyBall;
import galmeren.com.haiLive.bean.ExchangeBean;
import galmeren.com.haiLive.bean.GameBean;
import galmeren.com.haiLive.bean.GetLiveUserBean;
import galmeren.com.haiLive.bean.GiftBaseBean;
import galmeren.com.haiLive.bean.GiftMenu;
import galmeren.com.haiLive.bean.GiftMoneyBean;
import galmeren.com.haiLive.bean.GiftMoneyConfBean;
import galmeren.com.haiLive.bean.GiftNumBean;
import galmeren.com.haiLive.bean.HotRanking;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.bean.LiveLookUserInfoBean;
import galmeren.com.haiLive.bean.LiveRankDataListBean;
import galmeren.com.haiLive.bean.OrderBean;
import galmeren.com.haiLive.bean.OrderParamBean;
import galmeren.com.haiLive.bean.PageInfo;
import galmeren.com.haiLive.bean.PrivateItemBean;
import galmeren.com.haiLive.bean.PrivateMsgData;
import galmeren.com.haiLive.bean.RankBean;
import galmeren.com.haiLive.bean.RechargeTypeBean;
import galmeren.com.haiLive.bean.RedPacketDetailBean;
import galmeren.com.haiLive.bean.RedPacketTopBean;
import galmeren.com.haiLive.bean.RewardBean;
import galmeren.com.haiLive.bean.RewardMessageBean;
import galmeren.com.haiLive.bean.SendGiftBean;
import galmeren.com.haiLive.bean.ShareLiveBean;
import galmeren.com.haiLive.bean.UserSimpleBean;
import galmeren.com.haiLive.bean.UserTask;
import galmeren.com.haiLive.bean.UserTotal;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.bean.WalletSimple;
import galmeren.com.haiLive.bean.WeekStar;
import galmeren.com.haiLive.bizz.AddAdminBizz;
import galmeren.com.haiLive.bizz.AddBlackOrJyListBizz;
import galmeren.com.haiLive.bizz.ClickLoveBizz;
import galmeren.com.haiLive.bizz.CloseLiveBizz;
import galmeren.com.haiLive.bizz.DeleteAdminBizz;
import galmeren.com.haiLive.bizz.DeleteBlackOrJyListBizz;
import galmeren.com.haiLive.bizz.GetLiveUserBizz;
import galmeren.com.haiLive.bizz.KickOutRoomBizz;
import galmeren.com.haiLive.bizz.LiveSendMsgBizz;
import galmeren.com.haiLive.bizz.LookCountBizz;
import galmeren.com.haiLive.bizz.QuitLiveRoomBizz;
import galmeren.com.haiLive.bizz.ShareLiveBizz;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.danmu.BigSurfaceView;
import galmeren.com.haiLive.danmu.BitmapUtils;
import galmeren.com.haiLive.danmu.DanmuManager;
import galmeren.com.haiLive.danmu.MyCacheStuffer;
import galmeren.com.haiLive.enums.GiftMultipleType;
import galmeren.com.haiLive.event.CloseRoomEvent;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.listener.RecyclerItemClickListener;
import galmeren.com.haiLive.listener.SoftKeyBoardListener;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.InfoShareRequest;
import galmeren.com.haiLive.scoket.MyWebSocketUtils;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.DensityUtil;
import galmeren.com.haiLive.utils.DialogUtil;
import galmeren.com.haiLive.utils.GoToUtils;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.ScreenUtils;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.utils.Util;
import galmeren.com.haiLive.utils.Utility;
import galmeren.com.haiLive.view.CircleProgressBar;
import galmeren.com.haiLive.view.EnergyBallView;
import galmeren.com.haiLive.view.FavorLayout;
import galmeren.com.haiLive.view.FontResizeView;
import galmeren.com.haiLive.view.GiftControlLayout;
import galmeren.com.haiLive.view.GundongTextView;
import galmeren.com.haiLive.view.MyCustomPopWindow;
import galmeren.com.haiLive.view.ScalePageTransformer;
import galmeren.com.haiLive.view.bloom.Bloom;
import galmeren.com.haiLive.view.bloom.BloomEffector;
import jp.wasabeef.glide.transformations.BlurTransformation;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// View bindings, popups, adapters, lists and state of the live room screen.
/**
 * 直播页面
 *
 * The live room screen. It shows the anchor rank, a hot-rank countdown, energy balls, a barrage
 * overlay and a queue of gift animations with sound.
 *
 * Description: 直播主页面
 *
 * Shared by the broadcaster screen (ReadyAndLiveActivity) and the viewer screen
 * (PlayVideoLiveActivity). joinType decides which activity reference the follow calls use: 1 for
 * the broadcaster screen, 2 for the viewer screen.
 *
 * Live room screen: a banner of game entries, the flows for sending and grabbing red packets, and
 * a share sheet. Every dialog here is a bottom popup built with the same builder and animation
 * style.
 *
 * Fragment for a live room. It holds the chat and win-info lists and the recharge, gift,
 * task-centre, exchange and font-size popups.
 *
 * Live-room fragment holding the week-star panels: the rotating rank label, the detail sheet, the
 * ranking sheet and the link into the gift panel.
 *
 * Live room overlay: viewer counts, top viewers, gift animations, the gift ranking, sharing and
 * moderation actions. Network results are posted to the main looper before views or adapter lists
 * are touched.
 */
public class LiveFragment extends BaseFragment implements Constants {

    @BindView(R.id.fg_live_user_info) LinearLayout fg_live_user_info;
    @BindView(R.id.fg_live_riv) RoundedImageView fgLiveRiv;
    @BindView(R.id.tv_fans) AppCompatTextView tvFans;
    @BindView(R.id.fg_live_top_rv) RecyclerView fgLiveTopRv;
    @BindView(R.id.fg_live_close_iv) ImageView fgLiveCloseIv;
    @BindView(R.id.fg_live_lc_tv) TextView fgLiveLcTv;
    @BindView(R.id.fg_live_name_tv) GundongTextView fgLiveNameTv;
    @BindView(R.id.fg_live_top_xf_id_tv) GundongTextView fgLiveTopXfIdTv;
    @BindView(R.id.fg_live_top_id_tv) AppCompatTextView fgLiveTopIdTv;
    /**
     * The family list button. showFmListAnimation and hideFmListAnimation slide it 76 dp left and
     * back, initLiveData hides it when no family name is stored, and refreshFmListData shows it
     * once the family list comes back non-empty.
     */
    @BindView(R.id.fg_live_xf_tv_rl)
    RelativeLayout fgLiveXfTvRl;//陪聊
    @BindView(R.id.fg_live_top_time_rl) RelativeLayout fgLiveTopTimeRl;
    @BindView(R.id.fg_live_live_time_ct) Chronometer fgLiveLiveTimeCt;
    @BindView(R.id.fg_live_time_ll) RelativeLayout fgLiveTimeLl;
    @BindView(R.id.tv_charm_num) TextView fgLiveJbTv;
    @BindView(R.id.fg_live_netstate_iv)ImageView fgLiveNetstateIv;
    @BindView(R.id.fg_live_rl) RelativeLayout fgLiveRl;
    /**
     * Hosts the gift banners added through addGift and upDateGift and the fu card or key shown
     * through showFuCard. The keyboard listener in onActivityCreated makes it INVISIBLE while
     * typing and VISIBLE again afterwards.
     */
    @BindView(R.id.fg_live_gift_rl)
    GiftControlLayout giftRl;   //礼物布控层
   /**
    * Second barrage surface. It is hidden and shown together with the gift layer by the keyboard
    * listener.
    */
   @BindView(R.id.danmu_v2) BigSurfaceView danmuv2;
    /**
     * Shown while the soft keyboard is up. Tapping it goes through onclick, which sets isCanCancel
     * so hideKeyboard is allowed to close the keyboard.
     */
    @BindView(R.id.view_shade)
    View viewShade;//键盘遮罩层
    /**
     * Entry text on the viewer screen; tapping it opens the keyboard on the chat input.
     * initLiveData hides it for the broadcaster.
     */
    @BindView(R.id.fg_live_start_chat_tv) TextView fgLiveStartChatTv;
    @BindView(R.id.fg_live_fm_rv)
    RecyclerView fgLiveFmRv;//陪聊list
    @BindView(R.id.fg_live_chat_rv)
    RecyclerView fgLiveChatRv;//聊天消息列表
    @BindView(R.id.fg_live_chat_content_et) EditText fgLiveChatContentEt;
    @BindView(R.id.fg_live_chat_ll) RelativeLayout fgLiveChatLl;
    @BindView(R.id.fg_live_chat_send_btn) Button fgLiveChatSendBtn;
    @BindView(R.id.fg_live_log_iv) ImageView fgLiveLogIv;
    @BindView(R.id.svga_view) SVGAImageView svgaView;
    @BindView(R.id.anchor_meiyan_setting_ll)
    LinearLayout anchorMeiyanSettingLl;
    @BindView(R.id.fg_live_meiyan_iv) ImageView fgLiveMeiyanIv;
    /**
     * The ring showing the hot-rank countdown. Its maximum is the total time in milliseconds, and
     * circleProgressBarTimer advances it once per second.
     */
    @BindView(R.id.circleProgressBar) CircleProgressBar circleProgressBar;
    /**
     * When checked, the send button posts the text as a paid barrage (sendMsg type 1) instead of a
     * chat line (type 0), and the input hint changes to match.
     */
    @BindView(R.id.fg_my_info_sh) Switch isDMOpen;
    @BindView(R.id.rl_bottom_ll)
    LinearLayout rlBottomLl;    //底部布局
    @BindView(R.id.rl_fu) RelativeLayout rlFu;
    @BindView(R.id.tv_charm_level) TextView tvCharmLevel;
    @BindView(R.id.iv_vip_level) ImageView ivVipLevel;
    @BindView(R.id.tv_camgirl_name) TextView camgirlName;
    @BindView(R.id.iv_fu) ImageView ivFu;
    @BindView(R.id.ll_transfer) RelativeLayout llTransfer;
    @BindView(R.id.iv_key) ImageView ivKey;
    /**
     * Prepared in initBarrage with an empty parser, fed by addBarrage from a worker thread, and
     * released and set to null in onDestroyView. The null checks in addBarrage rely on that.
     */
    @BindView(R.id.danmakuSurfaceView) DanmakuSurfaceView mDanmaku;
    /**
     * Draws a floating heart on every tap of the light-up area, whether or not the light-up
     * request has already been sent.
     */
    @BindView(R.id.favorLayout) FavorLayout mFavorLayout;
    @BindView(R.id.ll_hot_rank) LinearLayout llHotRank;
    @BindView(R.id.tv_hot_rank_gap) TextView tvHotRankGap;
    @BindView(R.id.fg_live_win_info_rv) RecyclerView fgLiveWinInfoRv;
    /**
     * The bottom viewer-sheet views. They are looked up again each time the sheet is built in
     * initBottomUserListView.
     */
    private RecyclerView bottomLiveUserRv;
    private SmartRefreshLayout bottomLiveUserSl;
    private TextView bottomUserListTsTv;
    /**
     * The anchor rank label. getGameList hides it unless a banner entry links to the charts page,
     * and initAnchorRank makes it visible again with either "No.n" or the not-ranked text.
     */
    @BindView(R.id.tv_rank_num) TextView tvRankNum;
    @BindView(R.id.rl_count_big)RelativeLayout rlCountBig;
    @BindView(R.id.ll_week_rank) RelativeLayout ll_week_rank;
    @BindView(R.id.tv_week_rank) GundongTextView tv_week_rank;
    @BindView(R.id.tv_hot_rank) TextView tvHotRank;
    /**
     * The floating energy ball shown over the room. While the gift popup is open it is GONE and
     * energyBallView2 is VISIBLE instead; the popup's dismiss listener swaps them back.
     */
    @BindView(R.id.energyBallView) EnergyBallView energyBallView;
    @BindView(R.id.energyBallView2) EnergyBallView energyBallView2;
    @BindView(R.id.fg_live_clear_rl) RelativeLayout clearRl;
    /**
     * The game banner. Its images come from imageList, which getGameList fills in the same order
     * as gameBeans, so a banner position indexes gameBeans directly.
     */
    @BindView(R.id.banner) Banner banner;

    /**
     * Built in initPraviteRv each time the private-message popup opens. getPrivateMsgData calls
     * setData on it, so that popup's views must be initialised before a refresh.
     */
    private LivePraviteMsgAdapter privateMsgAdapter;
    private TextView tv_week_in;
    /**
     * The balance text inside the gift popup, created in initPopGiftRv. refreshUser and
     * updateMoney write to it only after it exists.
     */
    TextView overCurrencyTv;                            //余额
    /**
     * Balance text of the exchange popup. refreshUserWallet writes it only while exChangePop is
     * showing.
     */
    TextView balance;
    private CustomPopWindow liveRankpopWindow;
    private CustomPopWindow anchorRankPop;
    private LiveChatAdapter liveChatAdapter;
    /**
     * Anchor nickname, avatar URL, stream path and family name, loaded by initLiveData from
     * AppConfig.
     */
    private String liveName,liveIcon,livePath,liveFmName;
    private LiveWinInfoAdapter liveWinInfoAdapter;
    /**
     * Grid adapter over giftAdapterBeans. Tab clicks, the week-star "help" button and level-up
     * pushes refresh it.
     */
    private GiftAdapter giftAdapter; //礼物适配器
    private GiftMenuAdapter giftMenuAdapter;
    //弹出的打赏页面
    private LinearLayout popGiftView;         // 礼物主页面
    private LinearLayout popGiftNum;
    private LinearLayout popPlayPay;            // 充值主页面
    private LinearLayout popExChange;   // 兑换主页面
    private LinearLayout giftCurse;
    /**
     * Extras for the anchor end screen, filled by parseCloseLiveRoomBack only when the stop
     * response is non-null.
     */
    private Bundle bundle;
    /**
     * Display ID of the anchor, read from the "liveIdNumuber" key and shown as "ID:n".
     */
    private int liveIdNumber;
    /**
     * Room type read in initLiveData, -1 when nothing is stored. Value 1 hides the family UI and
     * asks the host activity for its black-room check. Value 0 lets pushes 26 and 27 pause and
     * resume the viewer player. The value is also sent as playType with every gift.
     */
    private int liveType;//直播间类型
    private int liveVipLevel; //vip等级
    private int camgirlLevel; //主播等级
    private FmListAdapter fmListAdapter;
    /**
     * True while the family list is slid out. onclick folds it back on any click other than the
     * family button.
     */
    private boolean isShowFm = false; //显示礼物
    private LiveRankAdapter liveRankAdapter;
    private HourRankAdapter hourRankAdapter;
    private WeekRankAdapter weekRankAdapter;
    /**
     * 是否被拉入黑名单
     */
    private boolean mBlacklist;
    private boolean liveIsBlackList;
    /**
     * Toggled by pushes 15 and 16 and checked by the send button before any message goes out.
     */
    private boolean liveNoSpeak; // 被禁言，如果为true，不能发
    /**
     * These describe the user shown in the info dialog, not the current user. The menu labels and
     * the results of the moderation calls read and update them.
     */
    private boolean mRoomAdmin;
    private boolean mRoomNoSpeak;
    /**
     * Whether the current user is an admin of this room, read in initLiveData and refreshed by
     * refreshRoomAdmin after pushes 13 and 14. It decides which moderation menu the user dialog
     * offers.
     */
    boolean liveAdmin;
    /**
     * Family/companion anchors for the side list. It is refilled inside the OkHttpUtil callback,
     * and the adapter is notified afterwards on the main looper.
     */
    private List<UserSimpleBean> fmList = new ArrayList<UserSimpleBean>();
    /*广播接收内容*/
    // 聊天室
    private List<LiveChatDataBean> liveChatDataBeans = new ArrayList<>();
    /**
     * Win messages shown in the win-info list. The same list object is handed to
     * LiveWinInfoAdapter, so adding to it and scrolling is enough for the adapter to see new rows.
     */
    private List<RewardMessageBean> winInfoList = new ArrayList<>();//中奖信息列表
    /**
     * Per-tab gift lists loaded by initGiftList: hot (menu id 3), lucky (id 1) and luxury (id 0).
     */
    private List<GiftBaseBean> giftHotBeans = new ArrayList<>();
    private List<GiftBaseBean> giftLuckyBeans = new ArrayList<>();
    private List<GiftBaseBean> giftLuxuryBeans = new ArrayList<>();
    /**
     * What the gift grid shows: the elements of whichever tab is active, copied in with addAll.
     * The copy holds the same bean objects, so selection and multiple set through the grid also
     * change the per-tab lists.
     */
    private List<GiftBaseBean> giftAdapterBeans = new ArrayList<>();
    /**
     * Week-star gifts shared by both horizontal adapters in the week rank popup, so a selection
     * made through either strip shows in both.
     */
    private List<GiftBaseBean> weekGiftList = new ArrayList<>();//周星礼物列表
    private List<WeekStar> weekStarList = new ArrayList<>();
    private List<GiftNumBean> mGiftNumBeans = new ArrayList<>();
    /**
     * Top viewers for the horizontal avatar strip. parseLiveRoomTopLookBack replaces the reference
     * with each response's list, so onToplistener always reads the latest page.
     */
    private List<LiveLookUserInfoBean> lookUserInfoTopBeans = new ArrayList<>();    //实际排行榜
    /**
     * Full viewer list of the bottom sheet. getLiveRoomLookCount clears it in refresh mode and
     * appends to it in load-more mode.
     */
    private List<LiveLookUserInfoBean> lookUserInfoBeans = new ArrayList<>();   //实际排行榜
    private List<RankBean> rankBeans = new ArrayList<RankBean>();   //魅力排行数据
    private List<AnchorAndFamilyBean> anchorRankBeans = new ArrayList<>();
    /**
     * Two rows by four columns gives 8 gifts per page. The week-star "help" button relies on that
     * when it turns a gift index into a page: 8 to 15 is page 1.
     */
    private int mRows = 2;       //行数设置为2
    private int mColumns = 4;    //列数设置为4
    /**
     * Created at the end of onActivityCreated with msgHandler passed in. It renders entry,
     * rank-change and big-prize effects for several push types.
     */
    private DanmuManager danmuManager;  //弹幕管理者
    private PagerGridLayoutManager mLayoutManager;
    /**
     * userId is the signed-in user and liveUserId the anchor. Where they are equal, the current
     * user is the anchor, which the follow button and the moderation menu check.
     */
    long  liveRoomId,userId,liveUserId;
    //直播间id
    private long playId;
    /**
     * The shared socket client started in initSocket. Both onDestroyView and onDestroy close it
     * and set it to null.
     */
    private MyWebSocketUtils myWebSocketUtils;
    private CustomPopWindow mSharePop;
    // 礼物界面
    private CustomPopWindow mPopGiftWindow;             //打赏
    private CustomPopWindow mPraviteMsgPopWindow;
    private CustomPopWindow mWatchLivePop;
    private CustomPopWindow gameLivePop;
    //字体大小调整
    CustomPopWindow fontResizePop;
    private MyCustomPopWindow giftNumPop;
    // 充值界面
    private MyCustomPopWindow playPayPop;               //充值
    /**
     * Red packet popups. sendRedPakage is reused by the send, list and result screens, so a
     * dismiss on it closes whichever of them was shown last.
     */
    private MyCustomPopWindow selectRedPackagePop;
    MyCustomPopWindow sendRedPakage;
    // 余额，兑换页面
    MyCustomPopWindow exChangePop;
    private MyCustomPopWindow customDialog;
    /**
     * Target chosen in the share sheet: 1 WeChat friend, 2 WeChat moments, 3 QQ. It is set before
     * the share request because parseShareBack and parseShareLiveRoomBack read it when the answer
     * arrives.
     */
    private int isShareType = 0;
    /**
     * The fixed room notice. initLiveChatRv adds it as the first chat line, with type 100.
     */
    private String sysBroadCast = "官方提醒：绿色直播，涉及反动、色情、低俗等直 播内容将被封停账号，文明直播，从我做起！";
    /**
     * Paging state reported by the last viewer-list response. The load-more listener stops when
     * isLastPage is true or nextPage is 0.
     */
    private boolean isLastPage = false;
    /**
     * True while the broadcaster's beauty panel is open. A tap on the room background closes the
     * panel and restores clearRl.
     */
    private boolean isShowBcv = false; //显示美颜
    /**
     * Paging starts at page 1 with 10 items per page, so page 3 covers items 21 to 30.
     *
     * These paging values go with every top viewer count request made from cases 2 and 3.
     *
     * Paging of the viewer list starts at page 1 with 10 items per page.
     *
     * pageNum is the page requested, and nextPage is the page the server reports as following the
     * last one loaded.
     */
    private int pageNum = 1;    //页码
    private int nextPage = 1;
    // 分页属性
    private int pageSize = 10;  //每页条数
    /**
     * Two codes that tell a refresh from a load-more. They must stay different values to be told
     * apart.
     *
     * Mode flags passed to getLiveRoomLookCount to tell a refresh (1) from a load more (2).
     */
    private int isRefresh = 1;
    private int isLoadMore = 2;
    /**
     * Set only after the light-up request succeeds. Later taps then skip the request and just add
     * a heart.
     */
    private boolean isClickLove = false;
    private List<PrivateItemBean> itemBeanList = new ArrayList<PrivateItemBean>();
    /**
     * True from the start of a transfer banner until its queue empties. New push-34 names only
     * start the animation while it is false.
     */
    private boolean isTransferAnimStart = false;
    /**
     * Danmaku configuration built in initBarrage. addBarrage uses its factory to create each
     * scrolling item.
     */
    private DanmakuContext mContext;
    /**
     * Cache proxy for the danmaku view. Releasing an item drops its tag, which addBarrage filled
     * with a map holding the avatar bitmap, so the map and bitmap are no longer referenced by that
     * item.
     */
    private BaseCacheStuffer.Proxy mBackgroundCacheStuffer = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {


        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            danmaku.tag = null;
        }

    };

    /**
     * Root of the week rank popup, inflated again each time initWeekRankPop runs.
     */
    private View weekRankView;
    /**
     * Root of the task centre popup, built once in initTaskCentrePop and shown by the task button.
     */
    private View taskCentreView;    // 任务中心主页面
    View rootView;
    private RecyclerView week_list;
    private RecyclerView praviteMsgListRv;
    private TextView praviteMsgListTsTv;
    /**
     * rankType selects the contribution list window: 0 today, 1 seven days, 3 last session. It
     * persists between openings of the rank popup. weekRank and weekDistance come from push 36 or
     * getCamgirlRanking and feed the rotating label.
     */
    private int rankType = 0,weekRank,weekDistance;
    /**
     * Both adapters wrap weekGiftList, so a selection made in either strip shows in both.
     */
    private WeekRankGiftAdapter weekRankGiftAdapter1,weekRankGiftAdapter2;
    private LiveTopLookCountAdapter liveTopLookCountAdapter;
    private LiveBottomLookCountAdapter liveBottomLookCountAdapter;
    LiveRedPackgeMoneyAdapter liveRedPackgeMoneyAdapter;
    LiveRedPackgeNumberAdapter liveRedPackgeNumberAdapter;
    private TaskCentreAdapter taskCentreAdapter;
    private ExchangeAdapter exchangeAdapter;
    private PayAdapter payAdapter;
    /**
     * The last gift banner built. execUpPrizeMsg, upDateGift and execUpPrizeCall overwrite it
     * before handing it to giftRl.
     */
    private SendGiftBean sendGiftBean;
    /**
     * The last fu card or key bean from onAddView. Its type, 30 or 37, decides whether tapping
     * rl_fu or iv_key navigates anywhere.
     */
    private SendGiftBean fuOrKey;
    private List<RechargeTypeBean> rechargeBeanList = new ArrayList<>();
    /**
     * Queue of asset base names for SVGA gift effects. playSVGA plays them in order from
     * indexHHGiftPlay, and the field gets a fresh empty list once the queue finishes.
     */
    private List<String> mHHGiftLocalFiles = new ArrayList<String>();//哈哈礼物
    private Unbinder bind;
    private int indexHHGiftPlay = 0;
    /**
     * ID of the active gift tab: 0 luxury, 1 lucky, 3 hot. The send path passes it on as the
     * continuous status, and only 1 and 3 produce banners in execUpPrizeCall and upDateGift.
     */
    private int giftType = 1;//礼物
    /**
     * beanTotal as text with two decimals, set by refreshUserWallet. The exchange amount watcher
     * caps the input at this value once it is known.
     */
    String beanTotalFormat;
    private TextView beanTotalTv;
    private TextView tv_cur_currency,tv_cur_rank,tv_cur_rank1,tv_last_rank;
    private TextView tv_help_him,tv_look_rank,tv_name,tv_refresh;
    private RoundedImageView rivAvatar;
    private RelativeLayout mRlTop;
    /**
     * Follow state of the user shown in the info dialog: 0 not followed, 1 followed. The dialog's
     * follow button flips it after calling the host activity.
     */
    private int followState;
    private String tag = getClass().getName();
    /**
     * 关注状态0：未关注 1：已关注
     */
    private int attState;
    private ImageView iv_gift;
    /**
     * The 9-second timer that alternates the week label between rank and distance. gunDongStart
     * restarts it and onDestroyView cancels it.
     */
    private CountDownTimer gundong;
    /**
     * Countdown behind circleProgressBar. It is null when no countdown is running, which lets push
     * 33 start a fresh one.
     */
    private CountDownTimer circleProgressTimer;
    private GundongTextView gundongTextView;       //礼物榜单滚动控件
    private MyCustomPopWindow weekRankPop,taskCentrePop;
    // 其他目标用户Id，为 0 时送给 liveUserId
    private long upPrizeOtherUser = 0L;
    /**
     * Local copy of the coin balance, set by refreshUser and updateMoney. The send button lowers
     * it right after each gift, so quick repeated sends see the reduced amount before the server
     * refresh lands.
     */
    Double haveMoney = 0.0;                             //现在的所有余额
    private List<UserTotal> mUserTotals = new ArrayList<>();
    private List<GameBean> gameBeans = new ArrayList<>();
    /**
     * Seconds counted by the broadcaster's chronometer tick listener. formatMiss turns it into the
     * shown hh:mm:ss.
     */
    private int current = 0;
    /**
     * Flip animation on the red packet being grabbed. getGetRedPackgeList cancels it when the
     * detail arrives.
     */
    private ObjectAnimator objectAnimator;
    private ObjectAnimator transferAnim1;
    private ObjectAnimator transferAnim2;
    private AnimationSet fuAnimator;
    /**
     * The last push-34 bean. The ll_transfer click reads its anchor ID and avatar to switch rooms.
     */
    private LiveChatDataBean transfer;
    /**
     * ID returned by the share request. updSuccess reports it back once the share SDK says the
     * share succeeded.
     */
    private Long shareId;
    private EditText zdEt;
    private TextView zbTv;
    /**
     * Name shown at the top of the gift popup and carried as the target name in gift banners. The
     * gift button resets it to the anchor name.
     */
    private String receiveGiftName; // 接受礼物的名字
    /**
     * Text of the last message sent. parseSendMsgBack echoes it locally once the server accepts
     * it, then clears the input.
     */
    private String senMsg; //发送信息内容

    /**
     * Labels for the user dialog's bottom menu. UserMenuListener depends on their order when it
     * switches on the tapped position.
     */
    private String[] menuName;
    /**
     * Index of the active gift tab. The grid click shows the "hot" hint only when this equals
     * hotPosition.
     */
    private int menuTabPosition;  //tab页标

    private RecyclerView giftRv;
    private TextView sendGift;                          //确认打赏按钮
    /**
     * Gift whose week-star ranking is shown and which sign-up uses. getWeekGiftList and the gift
     * strip clicks set it.
     */
    private String weekStarGiftId;
    private TextView tvToast;
    /**
     * Three-second timer that hides the fu card or key icon. Starting a new one cancels the
     * previous, so only the latest icon's timing applies.
     */
    private CountDownTimer mTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Host activity references set by getAct. Only the one matching the current host is non-null,
     * and joinType decides which is used.
     */
    private PlayVideoLiveActivity playVideoLiveActivity;
    private ReadyAndLiveActivity readyAndLiveActivity;
    private float moveY;
    private float pressY;
    /**
     * Position of the hot tab (menu id 3) in the gift menu, or -1 when there is none.
     */
    private int hotPosition;  //热门位置
    private int wactchCount;
    private String giftFilePath = null;
    /*礼物list选中的位置*/
    private int selectPosition = 0;//用来记录礼物霓虹灯打开后的选中的礼物position,缓存数据
    //礼物倍率
    private int multiplePosition = 0;//用来记录礼物霓虹灯打开后的连送position,缓存数据
    /**
     * Only when true does hideKeyboard close the keyboard; tapping the shade sets it.
     */
    private boolean isCanCancel = false; // 控制屏幕蒙层 消失
    /**
     * Read once from AppConfig when the fragment object is built, and false when nothing is
     * stored. A later change to the stored "isFu" value does not reach this field unless it is
     * read again.
     *
     * Read once when the fragment is constructed, so a later change to "isFu" is not seen by this
     * instance.
     */
    private boolean isFu = AppConfig.getInstance().getBoolean("isFu", false);
    /**
     * Local state of the energy ball: its ID and status, where 1 means it can be opened. Push 32
     * and initEnergyBall update it.
     */
    private EnergyBall energyBall = new EnergyBall();//能量球
    /**
     * The last energy ball response from initEnergyBall.
     */
    private EnergyBall getEnergyBall;
    /**
     * Gift menu tabs from the server, in display order. Index 0 is the tab selected when the popup
     * is built.
     */
    private List<GiftMenu> giftMenus = new ArrayList<>(); // 动态的礼物
    /**
     * Queue of anchor names for the room-transfer banner. startTransferAnim shows its head and
     * removes it when done.
     */
    private List<String> transferAnim = new ArrayList<>();
    private List<UserTask> userTasks = new ArrayList<>();
    private InfoShareRequest infoShareRequest = BeanFactory.getBean(InfoShareRequest.class);
    /**
     * Whether this room's anchor is signed up for week star. It decides whether tapping the week
     * label opens the detail sheet or the ranking sheet.
     */
    private Boolean isApply = false;
    /**
     * Gift ID of the anchor's week-star entry from getCamgirlRanking, -1 until known.
     * getSelectedPosition searches the grid for it.
     */
    private int selectGiftId = -1;
    /**
     * Which half of the week label shows now: true for rank, false for distance to the next place.
     */
    private boolean isShowRank = true;
    private List<ExchangeBean> exchangeList = new ArrayList<>();
    private double liveBeanTotal;
    BigDecimal beanTotal;
    long openUserInfoId;
    /**
     * 1 on the broadcaster screen, 2 on the viewer screen, read from AppConfig. It routes follows,
     * closing and several pushes.
     */
    private int joinType; //进入直播间类型: 1-主播,2-观众
    // Routes incoming push messages by their "type" field.
    private Handler msgHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so every case may touch views and adapters directly.
        @Override
        public void handleMessage(Message msg) {
            // The raw text that initSocket's callback put into obj.
            String content = String.valueOf(msg.obj);
            LiveChatDataBean liveChatDataBean;
            // Refreshes the host activity references before cases 7, 10, 11, 21, 26 and 27 use
            // them.
            getAct();
            Log.d(tag, "收到推送消息: " + content);
            // Blank and non-JSON payloads are dropped before any parsing.
            if (StringUtils.isBlank(content)) {
                return;
            }
            if (galmeren.com.haiLive.utils.StringUtils.JSON_TYPE.JSON_TYPE_ERROR
                    == galmeren.com.haiLive.utils.StringUtils.getJSONType(content)) {
                return;
            }
            // Parsed once into a map only to read the type; each case parses content again into
            // the bean it needs.
            HashMap map = JSONObject.parseObject(content, HashMap.class);
            if (map == null) {
                return;
            }
            // A missing or non-numeric type becomes 0, since NumberUtils.toInt returns 0 for
            // "null" or bad text, and 0 falls to the default branch.
            int type = NumberUtils.toInt(String.valueOf(map.get("type")));
            switch (type) {
                // A gift result. isSplit is true for the user's own gift, which execUpPrizeMsg
                // then does not re-add as a banner because the sender already showed it locally.
                case 1:
                    RewardMessageBean rewardMessageBean = JSONObject.parseObject(content, RewardMessageBean.class);
                    if (rewardMessageBean.getUserId() != userId) {
                        execUpPrizeMsg(rewardMessageBean, false);
                    } else {
                        execUpPrizeMsg(rewardMessageBean, true);
                    }
                    break;

                // A chat line from a user. It also reloads the top viewers, syncs isFu for the
                // user's own messages, plays an entry effect for VIP level above 1 and queues any
                // prop effect named by propMark.
                case 2:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    getLiveRoomTopLookCount(playId, userId, pageSize, pageNum);
                    addLiveChatMsg(liveChatDataBean);
                    if (liveChatDataBean.getUserId() == userId) {
                        isFu = liveChatDataBean.isFu();
                    }
                    if (liveChatDataBean.getVipLevel() > 1) {
                        danmuManager.handleUserRoom(liveChatDataBean);
                    }
                    if (liveChatDataBean.getPropMark() != null && liveChatDataBean.getPropMark().length() > 0) {
                        mHHGiftLocalFiles.add(liveChatDataBean.getPropMark());
                        initHHGiftView(mHHGiftLocalFiles);
                    }
                    break;

                // The viewer list changed, so only the top viewers are reloaded.
                case 3:
                    getLiveRoomTopLookCount(playId, userId, pageSize, pageNum);
                    break;

                // Big-prize broadcast, handed to the danmaku manager.
                case 4:
                    RewardMessageBean rewardMessageBeanX = JSONObject.parseObject(content, RewardMessageBean.class);
                    execUpPrizeX500Msg(rewardMessageBeanX);
                    break;

                // The family/companion list changed and is reloaded.
                case 5:
                    refreshFmListData();
                    break;

                // The anchor closed the stream. Only the viewer screen reacts: it jumps to the end
                // screen and then leaves the room.
                case 7:
                    Log.e("主播关播", "主播关播");
                    if (joinType == 2 && playVideoLiveActivity != null) {
                        playVideoLiveActivity.jumpToUserEnd(AppConfig.getInstance().getString("liveName", ""), liveIcon);
                        quitLiveRoom();
                    }
                    break;

                // System and plain chat messages go straight into the chat list.
                case 8:
                case 12:
                case 100:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    addLiveChatMsg(liveChatDataBean);
                    break;

                // A paid barrage; addBarrage loads its avatar off the main thread.
                case 9:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    addBarrage(liveChatDataBean);
                    break;

                // Anchor resumed; only viewers restart playback.
                case 10:
                    if (joinType == 2) {
                        playVideoLiveActivity.anchorStartLive();
                    }
                    break;

                // Anchor paused; viewers stop playback, and the notice is still added to chat.
                case 11:
                    if (joinType == 2) {
                        playVideoLiveActivity.anchorStopLive();
                    }
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    addLiveChatMsg(liveChatDataBean);
                    break;

                // Admin list changed, so the server is asked again whether the current user is a
                // room admin.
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

                // Kicked out; only viewers leave.
                case 17://踢出
                    if (joinType == 2) {
                        quitLiveRoom();
                        Toast.makeText(context.getApplicationContext(), "您已被踢出直播间", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // The stream was banned. Passing true to closeLiveRoom makes
                // parseCloseLiveRoomBack skip the anchor end screen.
                case 18:
                    WaitDialog.show((AppCompatActivity) context, "您已被禁播...");
                    closeLiveRoom(true);
                    break;

                // Added to the room blacklist; the user leaves the room.
                case 19:
                    quitLiveRoom();
                    Toast.makeText(context.getApplicationContext(), "您被加入了房间黑名单！", Toast.LENGTH_SHORT).show();
                    break;

                case 20:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    danmuManager.handleUserRoomVip(liveChatDataBean);
                    break;

                // After a 1-second delay, offers to re-enter the anchor's room. Enter starts a
                // fresh PlayVideoLiveActivity and finishes this one; Exit quits the room.
                case 21:
                    Handler handler2 = new Handler(Looper.getMainLooper());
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

                // The balance changed on the server, so it is read again.
                case 23:
                    updateMoney();
                    break;

                // Level up. The level is stored because the send button compares it with each
                // gift's level, and the grid is redrawn.
                case 24:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    AppConfig.getInstance().putInt("level", liveChatDataBean.getLevel());
                    Log.e("levelup", "levelup-->" + liveChatDataBean.getLevel());
                    giftAdapter.notifyDataSetChanged();
                    break;

                // Anchor level changed; only the label is updated.
                case 25:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    tvCharmLevel.setText(String.valueOf(liveChatDataBean.getCamgirlLevel()));
                    break;

                // Pushes 26 and 27 pause and resume playback only for rooms of type 0.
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

                // Rank up. The effect plays for anyone, but tvRankNum changes only when the bean
                // is the current user's and the new rank is 1 to 500, the same range
                // initAnchorRank shows.
                case 28:
                    Log.e("排行", "排行升级-->" + content);
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    danmuManager.handleRankUp(liveChatDataBean);

                    if (userId == liveChatDataBean.getUserId() && liveChatDataBean.getNewLevel() > 0 && liveChatDataBean.getNewLevel() <= 500) {
                        if (tvRankNum != null) {
                            tvRankNum.setText(String.format("当前排名 No.%s", String.valueOf(liveChatDataBean.getNewLevel())));
                        }
                    }
                    break;

                // Rank down. Any new rank from 1 to 500 is written to tvRankNum; no user check is
                // made here.
                case 29:
                    Log.e("排行", "排行降级-->" + content);
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    if (liveChatDataBean.getNewLevel() > 0 && liveChatDataBean.getNewLevel() <= 500) {
                        if (tvRankNum != null) {
                            tvRankNum.setText(String.format("当前排名 No.%s", String.valueOf(liveChatDataBean.getNewLevel())));
                        }
                    }
                    break;

                // Fu card award. The bean is tagged type 30, the same value onAddView and the
                // rl_fu click look for.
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

                // Other rank-change effects, all handled by the danmaku manager.
                case 31:
                case 38:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    danmuManager.handleRankUp(liveChatDataBean);
                    break;

                // Energy ball update. Progress arrives as a percentage and is scaled by 100, so 45
                // becomes 0.45. Status 1 shows the open prompt and marks the ball openable; any
                // other status shows the current amount.
                case 32:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    if (energyBallView != null) {
                        energyBall.setId(liveChatDataBean.getId());
                        energyBall.setStatus(0);
                        energyBallView.setEnergyBall(1.0f);
                        energyBallView.setProgress(Float.parseFloat(String.valueOf(liveChatDataBean.getProgress())) / 100f);
                        energyBallView2.setEnergyBall(1.0f);
                        energyBallView2.setProgress(Float.parseFloat(String.valueOf(liveChatDataBean.getProgress())) / 100f);

                        if (liveChatDataBean.getStatus() != null && liveChatDataBean.getStatus().intValue() == 1) {
                            energyBallView.setProgressText("点击开启");
                            energyBallView2.setProgressText("点击开启");

                            energyBallView.setTotalText("null");
                            energyBallView2.setTotalText("null");
                            energyBall.setStatus(1);
                        } else {
                            energyBallView.setProgressText(galmeren.com.haiLive.utils.StringUtils.formatNum(galmeren.com.haiLive.utils.StringUtils.bigDecimalToString(new BigDecimal(liveChatDataBean.getAmount().intValue())), false));
                            energyBallView.setTotalText("当前");
                            energyBallView2.setTotalText("当前");
                            energyBallView2.setProgressText(galmeren.com.haiLive.utils.StringUtils.formatNum(galmeren.com.haiLive.utils.StringUtils.bigDecimalToString(new BigDecimal(liveChatDataBean.getAmount().intValue())), false));
                        }
                    }
                    break;

                // Hot-rank update for the countdown ring. The gap text is hidden at rank 1 and
                // otherwise shows the coins needed to pass the next anchor.
                case 33:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    circleProgressBar.setVisibility(View.VISIBLE);
                    circleProgressBar.setMaxProgress((int) liveChatDataBean.getTotalTime() * 1000);
                    if (llHotRank != null) {
                        llHotRank.setVisibility(View.VISIBLE);
                    }
                    if (tvHotRank != null) {
                        tvHotRank.setText(String.format("排名：%s", String.valueOf(liveChatDataBean.getRanking())));
                    }
                    if (tvHotRankGap != null) {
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
                    // it and overTime 30 does not. A bar with no countdown running starts one.
                    if (circleProgressTimer == null || liveChatDataBean.getOverTime() * 1000L >= (liveChatDataBean.getTotalTime() * 1000L - circleProgressBar.getProgress())) {
                        if (circleProgressTimer != null) {
                            circleProgressTimer.cancel();
                            circleProgressTimer = null;
                        }
                        circleProgressBar.setInitialProgress(0);
                        circleProgressBarTimer(circleProgressBar, liveChatDataBean.getOverTime());
                    }
                    break;

                // Room-transfer notice. The name is queued, and the animation starts only if none
                // is running; a running one picks it up when it finishes.
                case 34:
                    transfer = JSON.parseObject(content, LiveChatDataBean.class);
                    transferAnim.add(transfer.getCamgirlNickName());
                    if (!isTransferAnimStart) {
                        startTransferAnim(transferAnim);
                    }
                    break;

                // Week-star update. isApply becomes true only when the update is about this room's
                // anchor, and the label restarts with the new rank and distance.
                case 36:
                    LiveChatDataBean chatBean = JSON.parseObject(content, LiveChatDataBean.class);
                    if (chatBean.getCamgirlId().longValue() == liveUserId) {
                        isApply = true;
                    } else {
                        isApply = false;
                    }
                    weekRank = chatBean.getRanking();
                    weekDistance = chatBean.getDistance();
                    gunDongStart();
                    break;

                // Key fragment award, tagged type 37 to match onAddView and the iv_key click.
                case 37:
                    liveChatDataBean = JSON.parseObject(content, LiveChatDataBean.class);
                    SendGiftBean fragmentGiftBean = new SendGiftBean();
                    fragmentGiftBean.setTheUserId(userId);
                    fragmentGiftBean.setFragmentId(liveChatDataBean.getFragmentId());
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
     * Chat text size, 14 until initWinInfoRv and initLiveChatRv read "live_chat_fontsize";
     * showFontResize changes and stores it.
     */
    private float liveChatFontSize = 14f;


    /*魅力排行榜点击*/
    private LiveRankAdapter.OnLiveRankSxListener liveRankSxListener = new LiveRankAdapter.OnLiveRankSxListener() {
        @Override
        public void onLiveRankSxClick(int pos) {
            // The position is checked against rankBeans because the list may have been cleared by
            // a tab switch or refresh.
            if (pos >= 0 && rankBeans.size() > pos) {
                if (AppConfig.getInstance().getInt("level", 0) < 5) {
                    Toast.makeText(context.getApplicationContext(), "达到5级可与他人私信", Toast.LENGTH_SHORT).show();
                    return;
                }
                RankBean rankBean = rankBeans.get(pos);
                String nickName = rankBean.getNickName();
                String avatar = rankBean.getAvatar();
                long id = rankBean.getId();
                Bundle bundle = new Bundle();
                bundle.putString("nickName", nickName);
                bundle.putString("userName", nickName);
                bundle.putString("icon", avatar);
                bundle.putLong("id", id);

                jumpToActivity(context, ChatActivity.class, bundle);
            }
        }

        @Override
        public void onItemClick(int pos) {
            if (rankBeans.size() > 0 && pos >= 0 && rankBeans.size() > pos) {
                long id = rankBeans.get(pos).getId();
                getUserInfo(id, liveRoomId);
            }
        }
    };

    /*私聊适配器点击*/
    private LivePraviteMsgAdapter.OnLivePtListItemClickListener listener = pos -> {
        int levelType = AppConfig.getInstance().getInt("level", 0);
        if (levelType < 5) {
            Toast.makeText(context.getApplicationContext(), "达到5级可与他人私信", Toast.LENGTH_SHORT).show();
            return;
        }
        PrivateItemBean ptSelectedItemBean = itemBeanList.get(pos);
        String ptUserId = ptSelectedItemBean.getPtUserName();
        String uid = ptSelectedItemBean.getUserId();
        String icon = ptSelectedItemBean.getIcon();
        String name = ptSelectedItemBean.getName();

        // The user ID is stored as text in PrivateItemBean by getPrivateMsgData and is parsed back
        // to a long for the chat screen.
        long userId = Long.parseLong(uid);
        Bundle bundle = new Bundle();
        bundle.putString("userName", ptUserId);
        bundle.putString("icon", icon);
        bundle.putLong("id", userId);
        bundle.putString("nickName", name);

        jumpToActivity(context, ChatActivity.class, bundle);

    };
    /*游戏banner点击*/
    private OnBannerListener bannerListener = (position) -> {
        GameBean gameBean = gameBeans.get(position);

        if (gameBean.getType() == 0) {
            //红包
            showRadPackagePop();
        } else if (gameBean.getType() == 1) {
            String urlStr = gameBean.getUrl();

            String name = gameBean.getName();
            Bundle bundle = new Bundle();

            // URLs with this prefix are handed to the system as an ACTION_VIEW intent.
            // startActivity throws when nothing can handle it, and the catch turns that into an
            // "update the app" toast; other URLs open in WebActivity.
            if (urlStr.startsWith("hanilive")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context.getApplicationContext(), "请更新版本", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else {
                bundle.putString("url", urlStr);
                bundle.putString("title", name);

                jumpToActivity(context, WebActivity.class, bundle);
            }


        }


    };

    //用户图片list
    private List<String> imageList = new ArrayList<String>();


    /*当前周星按钮的点击*/
    private View.OnClickListener signClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tagString = v.getTag().toString();
            switch (tagString) {
                case "thisWeek":
                    weekStarApply(weekStarGiftId, true);
                    break;
                case "nextWeek":
                    weekStarApply(weekStarGiftId, false);
                    break;
            }
        }
    };

    /**
     * Callback for the request queue used by infoshare; only request 10072 is handled.
     */
    private HttpListener httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                case 10072:
                    String result10072 = response.get();
                    Logger.d("10072 response->%s", result10072);
                    if (TextUtils.isEmpty(result10072) || galmeren.com.haiLive.utils.StringUtils.getJSONType(result10072)
                            == galmeren.com.haiLive.utils.StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                        Logger.e("10072->返回为空or不为json数据，不处理->%s", result10072);
                        return;
                    }
                    parseShareBack(result10072);
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {

        }


    };
    /**
     * Share SDK callback. Only a successful result reports the share back through updSuccess.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.d("分享onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            updSuccess();
            Logger.d("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.d("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.d("分享取消");
        }
    };


    /*列表点击事件*/
    private LiveTopLookCountAdapter.OnTopIconItemListener onToplistener = new LiveTopLookCountAdapter.OnTopIconItemListener() {
        @Override
        public void onTopItemListener(int pos) {
            // Guards against a tap on a row whose list was replaced by a shorter response.
            if (pos >= lookUserInfoTopBeans.size()) {
                return;
            }
            LiveLookUserInfoBean topBean = lookUserInfoTopBeans.get(pos);
            long userId = topBean.getUserId();
            Logger.d("点击topRv获取到的userId");
            getUserInfo(userId, liveRoomId);
        }
    };

    private LiveBottomLookCountAdapter.OnBottomItemListener onBottomItemListener = new LiveBottomLookCountAdapter.OnBottomItemListener() {
        @Override
        public void onBottomItemClickListener(int pos) {
            // Only an empty list is rejected here; the adapter supplies the position.
            if (CollectionUtils.isEmpty(lookUserInfoBeans)) {
                return;
            }
            LiveLookUserInfoBean liveLookUserInfoBean = lookUserInfoBeans.get(pos);
            long userId = liveLookUserInfoBean.getUserId();
            Logger.d("点击bottomRv获取到的userId");
            getUserInfo(userId, liveRoomId);
        }
    };

    /*广播点击事件*/
    private LiveChatAdapter.OnMsgClickListener onMsgClickListener = new LiveChatAdapter.OnMsgClickListener() {
        @Override
        public void onMsgCliclListener(int pos) {
            LiveChatDataBean bean = liveChatDataBeans.get(pos);
            int type = bean.getType();
            Logger.d("点击bottom 公屏-》type %s", type);
            if (type == 2) {
                long userId = bean.getUserId();
                getUserInfo(userId, liveRoomId);
            } else if (type == 8) {//广播点击
                long userId = bean.getUserId();
                getUserInfo(userId, liveRoomId);
            }
        }
    };

    /*最外层礼物点击事件*/
    GiftAdapter.OnItemClickListener popGiftOnItemClickListener = new GiftAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int pos) {

            Logger.d("点击了->%s", pos);
            if (giftAdapterBeans.size() == 0) {
                return;
            }

            Long currentTime1 = System.currentTimeMillis();
            boolean repeatBoo = false;//是否重复点击已选中的礼物

            // repeatBoo is true only when the tapped gift was already the selected one.
            for (int i = 0; i < giftAdapterBeans.size(); i++) {
                GiftBaseBean bean = giftAdapterBeans.get(i);
                if (bean.isSelector() && i == pos) {
                    repeatBoo = true;
                }
            }
            Long currentTime2 = System.currentTimeMillis();
            Log.e("GiftOnItemClick", "1----->" + (currentTime2 - currentTime1));
            // Every other gift is deselected and reset to x1, so at most one gift carries a
            // selection and a multiple.
            for (int i = 0; i < giftAdapterBeans.size(); i++) {
                if (i != pos) {
                    giftAdapterBeans.get(i).setSelector(false);
                    giftAdapterBeans.get(i).setMultiple(GiftMultipleType.x1.getId());
                }
            }
            GiftBaseBean bean = giftAdapterBeans.get(pos);

            bean.setSelector(true);
            // The hot-tab hint appears only on a new selection, not on repeated taps.
            if (hotPosition == menuTabPosition && repeatBoo == false) {
                if (bean.getIsPrize()) {
                    showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                } else {
                    showToast("送此礼物可帮助主播上热门，并展示特效");
                }
            }

            // A new selection stops here after a redraw; its multiple stays as it was.
            if (repeatBoo == false) {
                giftAdapter.notifyDataSetChanged();
                Log.e("multiplePosition", "点击事件:multiplePosition-->" + GiftMultipleType.toMap().get(bean.getMultiple()).getNumber());
                return;
            }
            // Luxury gifts (tab 0) are always sent at x1.
            if (giftType == 0) {
                bean.setMultiple(GiftMultipleType.x1.getId());
            } else if (giftType == 1) {
                if (GiftMultipleType.x9999.getId() == bean.getMultiple()) {
                    bean.setMultiple(GiftMultipleType.x1.getId());
                } else {
                    bean.setMultiple(GiftMultipleType.toMap().get(bean.getMultiple() + 1).getId());
                }
            } else if (giftType == 3) {

                if (bean.getIsPrize() == false) {
                    bean.setMultiple(GiftMultipleType.x1.getId());
                } else {
                    if (GiftMultipleType.x9999.getId() == bean.getMultiple()) {
                        bean.setMultiple(GiftMultipleType.x1.getId());
                    } else {
                        bean.setMultiple(GiftMultipleType.toMap().get(bean.getMultiple() + 1).getId());
                    }
                }
            }
            Log.e("multiplePosition", "点击事件:multiplePosition-->" + multiplePosition + "---------selectPosition-->" + selectPosition);
            // The multiple and position are cached so initGiftList can restore this selection when
            // the lists reload.
            multiplePosition = GiftMultipleType.toMap().get(bean.getMultiple()).getId();
            selectPosition = pos;
            giftAdapter.notifyDataSetChanged();

            Long currentTime3 = System.currentTimeMillis();
            Log.e("GiftOnItemClick", "2----->" + (currentTime3 - currentTime2));

        }
    };

    /**
     * Hides the hint that showToast posted 2 seconds earlier.
     */
    private Runnable toastRunnable = new Runnable() {
        @Override
        public void run() {
            if (tvToast != null) {
                tvToast.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Creates the fragment with an empty argument bundle; all room data comes from AppConfig.
     */
    public static LiveFragment newInstance() {
        Bundle args = new Bundle();
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers for the EventBus events handled below; onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Logger.d("live_fragment_onCreate");
    }

    /**
     * The root view is inflated once and reused when the view is created again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("live_fragment_onCreateView");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_live, null);
        }
        // A reused root may still be attached to its old parent. It is detached first, because
        // Android refuses to add a view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d("live_fragment_onViewCreated");
        // The Unbinder is released in onDestroyView.
        bind = ButterKnife.bind(this, view);
    }

    /**
     * Order matters here. getAct runs before initLiveData, which calls the host activity, and
     * initLiveData runs before the loads because they read liveUserId, playId and userId.
     * initLiveChatRv runs before initSocket so pushed chat lines find an adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d("live_fragment_onActivityCreated");

        // Share types 1 and 2 mean a share was requested before entering; shareFrist performs it
        // with the stored type.
        if (AppConfig.getInstance().getInt("shareType", 0) == 1 || AppConfig.getInstance().getInt("shareType", 0) == 2) {
            shareFrist();
        }

        getAct();//获取当前活动的id
        initLiveData();
        initAnchorRank();//初始化主播排行榜
        initBanner();//初始化banner
        getGameList();//游戏列表
        initFmRv();//加载运营学院列表
        refreshFmListData();//加载运营学院详情
        initTopLiveTopRv();
        initLiveChatRv();
        initWinInfoRv();
        getLiveRoomTopLookCount(playId, liveUserId, pageSize, pageNum);
        initSocket();
        initGiftMenu();
        initPopAllView();
        initBarrage();
        initEnergyBall();//初始化能量球
        getHotRanking();//获取热门排行榜
        initEnergyBallAnim();//打开小能量球
        getCamgirlRanking(liveUserId, false, false);

        // While the keyboard is up, the shade and input bar are shown and the bottom bar, gift
        // layer and barrage surface are hidden; closing it reverses each change.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (viewShade != null) {
                    viewShade.setVisibility(View.VISIBLE);
                }
                if (fgLiveChatLl != null) {
                    fgLiveChatLl.setVisibility(View.VISIBLE);
                }
                if (rlBottomLl != null) {
                    rlBottomLl.setVisibility(View.GONE);
                }
                if (giftRl != null) {
                    giftRl.setVisibility(View.INVISIBLE);
                }
                if (danmuv2 != null) {
                    danmuv2.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (viewShade != null) {
                    viewShade.setVisibility(View.GONE);
                }
                if (fgLiveChatLl != null) {
                    fgLiveChatLl.setVisibility(View.GONE);
                }
                if (rlBottomLl != null) {
                    rlBottomLl.setVisibility(View.VISIBLE);
                }
                if (giftRl != null) {
                    giftRl.setVisibility(View.VISIBLE);
                }
                if (danmuv2 != null) {
                    danmuv2.setVisibility(View.VISIBLE);
                }
            }
        });
        fgLiveChatContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    fgLiveChatSendBtn.setBackgroundResource(R.drawable.shape_attention);
                } else {
                    fgLiveChatSendBtn.setBackgroundResource(R.drawable.shape_attention_no);
                }
            }
        });
        // Created last, inside the danmu_root container, with msgHandler passed in.
        danmuManager = new DanmuManager(getActivity(), (ViewGroup) rootView.findViewById(R.id.danmu_root), msgHandler);
        danmuManager.setLifecycle(getLifecycle());
    }


    /**
     * Asks the server for the anchor's rank. Ranks 1 to 500 show as "No.n", with the turnover line
     * when the anchor rank popup is open; anything else shows the not-ranked text and hides the
     * turnover.
     */
    private void initAnchorRank() {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", liveUserId);
        OkHttpUtil.post(path.ranking_myRanking, map, AnchorRankBean.class, new OkHttpUtil.ISuccess<AnchorRankBean>() {
            @Override
            public void run(AnchorRankBean bean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null && bean.getId()>0 && bean.getId()<=500) {
                            if (tvRankNum != null) {
                                tvRankNum.setText("当前排名 No." + bean.getId());
                                tvRankNum.setVisibility(View.VISIBLE);
                            }
                            // tv_cur_rank and tv_cur_currency exist only after openAnchorRank has
                            // run, which is why getLiveHourRank calls this method again.
                            if (tv_cur_rank != null) {
                                tv_cur_rank.setText("当前排名 No." + bean.getId());
                            }
                            if (tv_cur_currency != null) {
                                tv_cur_currency.setVisibility(View.VISIBLE);
                                tv_cur_currency.setText("当前完成流水：" + StringUtils.bigDecimalToString(bean.getCurrency()));
                            }
                        } else {
                            if (tvRankNum != null) {
                                tvRankNum.setText("未上榜");
                                tvRankNum.setVisibility(View.VISIBLE);
                            }
                            if (tv_cur_rank != null) {
                                tv_cur_rank.setText("未上榜");
                            }
                            if (tv_cur_currency != null) {
                                tv_cur_currency.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });
    }




    /**
     * Starts the banner with the still-empty imageList; getGameList fills it and restarts it.
     */
    private void initBanner() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageList);
        banner.start();
        banner.setOnBannerListener(bannerListener);
    }


    /**
     * Only the broadcaster sees the hot-rank ring. A null or zero ranking hides it; viewers always
     * get it hidden.
     */
    private void getHotRanking() {
        Map<String, Object> map = Maps.newHashMap();
        map.put("camgirlId", String.valueOf(liveUserId));
        OkHttpUtil.post(path.getHotRanking, map, HotRanking.class, new OkHttpUtil.ISuccess<HotRanking>() {
            @Override
            public void run(HotRanking bean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null) {
                            if (joinType == 1) {
                                if (bean.getRanking() != null && bean.getRanking()!=0) {
                                    // For example totalTime 60 and overTime 45 give a maximum of
                                    // 60000 ms, an initial progress of 15000 ms and a 45-second
                                    // countdown.
                                    circleProgressBar.setMaxProgress((int) bean.getTotalTime() * 1000);
                                    circleProgressBar.setVisibility(View.VISIBLE);
                                    circleProgressBar.setInitialProgress((bean.getTotalTime() - bean.getOverTime()) * 1000L);
                                    circleProgressBarTimer(circleProgressBar, bean.getOverTime());
                                    if (llHotRank != null) {
                                        llHotRank.setVisibility(View.VISIBLE);
                                    }
                                    if (tvHotRank != null) {
                                        tvHotRank.setText(String.format("排名：%s", String.valueOf(bean.getRanking())));
                                    }
                                    if (tvHotRankGap != null) {
                                        if (bean.getRanking() == 1) {
                                            tvHotRankGap.setVisibility(View.GONE);
                                        } else {
                                            tvHotRankGap.setVisibility(View.VISIBLE);
                                            tvHotRankGap.setText(String.format("距上一名：%s", StringUtils.formatNum2(StringUtils.bigDecimalToString(bean.getPrevCurrency()), false)));
                                        }
                                    }
                                } else {
                                    if (circleProgressBar != null) {
                                        circleProgressBar.setVisibility(View.GONE);
                                    }
                                    if (llHotRank != null) {
                                        llHotRank.setVisibility(View.GONE);
                                    }
                                }
                            } else if (joinType == 2) {
                                if (circleProgressBar != null) {
                                    circleProgressBar.setVisibility(View.GONE);
                                }
                                if (llHotRank != null) {
                                    llHotRank.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Counts down `time` seconds in 1-second ticks and sets the progress to the milliseconds
     * elapsed in this countdown. For time 45, a tick with 35000 ms left sets 10000. It does not
     * cancel an earlier timer; case 33 does that before calling.
     */
    private void circleProgressBarTimer(final CircleProgressBar circleProgressBar, final long time) {
        circleProgressTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                circleProgressBar.setProgress((int) (time * 1000 - millisUntilFinished));
                circleProgressBar.invalidate();
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the ring and rank box are hidden and the field is
                // cleared, so the next push 33 starts a new countdown.
                if (circleProgressBar != null) {
                    circleProgressBar.setVisibility(View.GONE);
                }
                if (llHotRank != null) {
                    llHotRank.setVisibility(View.GONE);
                }
                if (null != circleProgressTimer) {
                    circleProgressTimer.cancel();
                }
                circleProgressTimer = null;
            }
        }.start();
    }


    /**
     * Loads the ball for this anchor and user. Progress is a percentage scaled by 100. The first
     * view is shown and the second kept invisible until the gift popup swaps them. A null answer
     * or an error hides both.
     */
    private void initEnergyBall() {
        Map<String, Object> map = Maps.newHashMap();
        map.put("camgirlId", String.valueOf(liveUserId));
        map.put("userId", String.valueOf(userId));
        OkHttpUtil.post(path.getEnergyBall, map, EnergyBall.class, new OkHttpUtil.ISuccess<EnergyBall>() {
            @Override
            public void run(final EnergyBall bean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null) {
                            getEnergyBall = bean;

                            energyBall.setId(getEnergyBall.getId());
                            energyBall.setStatus(0);

                            if(energyBallView != null){
                                energyBallView.setVisibility(View.VISIBLE);
                                energyBallView.setProgressWithAnim(Float.parseFloat(String.valueOf(getEnergyBall.getProgress())) / 100.0f);
                                energyBallView.setEnergyBall(1.0f);
                            }
                            if(energyBallView2 != null){
                                energyBallView2.setVisibility(View.INVISIBLE);
                                energyBallView2.setProgressWithAnim(Float.parseFloat(String.valueOf(getEnergyBall.getProgress())) / 100.0f);
                                energyBallView2.setEnergyBall(1.0f);
                            }
                            // Status 1 marks the ball openable, which the energy ball click checks
                            // before starting the open animation.
                            if (getEnergyBall.getStatus()!= null && getEnergyBall.getStatus() == 1) {
                                if(energyBallView != null){
                                    energyBallView.setProgressText("点击开启");
                                    energyBallView.setTotalText("null");
                                    energyBall.setStatus(1);
                                }
                                if(energyBallView2 != null){
                                    energyBallView2.setProgressText("点击开启");
                                    energyBallView2.setTotalText("null");
                                    energyBall.setStatus(1);
                                }
                            } else {
                                if(energyBallView != null){
                                    energyBallView.setProgressText(StringUtils.formatNum(StringUtils.bigDecimalToString(getEnergyBall.getAmount()), false));
                                    energyBallView.setTotalText("当前");
                                }
                                if(energyBallView2 != null){
                                    energyBallView2.setProgressText(StringUtils.formatNum(StringUtils.bigDecimalToString(getEnergyBall.getAmount()), false));
                                    energyBallView2.setTotalText("当前");
                                }
                            }
                        } else {
                            if (energyBallView != null) {
                                energyBallView.setVisibility(View.GONE);
                            }
                            if (energyBallView2 != null) {
                                energyBallView2.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
            }
        }, new OkHttpUtil.IError<CaseRes>() {
            @Override
            public void run(CaseRes res) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (energyBallView != null) {
                        energyBallView.setVisibility(View.GONE);
                    }
                    if (energyBallView2 != null) {
                        energyBallView2.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Shakes the ball between -5 and 5 degrees around its centre: 150 ms per run, two swings per
     * run, four repeats, so five runs of about 750 ms in total. When it ends, the ball is opened
     * by the ID in energyBall.
     */
    private void initOpenEnergyBallAnim(EnergyBallView ebv) {
        RotateAnimation rotateAnimation = new RotateAnimation(-5, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(2f));
        rotateAnimation.setDuration(150);
        rotateAnimation.setRepeatCount(4);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (StringUtils.isEmpty(String.valueOf(energyBall.getId()))) {
                    return;
                }
                openEnergyBall(String.valueOf(energyBall.getId()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ebv.setAnimation(rotateAnimation);
    }


    /**
     * On success shows the reward popup and reloads the ball, whose state has changed; a null
     * answer or an error shows an empty toast.
     */
    private void openEnergyBall(String id) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("userId", String.valueOf(userId));
        map.put("id", id);
        OkHttpUtil.post(path.openEnergyBall, map, EnergyBall.class, new OkHttpUtil.ISuccess<EnergyBall>() {
            @Override
            public void run(final EnergyBall bean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null) {
                            openEnergyBallPop(bean);
                            initEnergyBall();
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        }, new OkHttpUtil.IError<CaseRes>() {
            @Override
            public void run(CaseRes res) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getActivity().getApplicationContext(), "", Toast.LENGTH_SHORT).show());
            }
        });
    }


    /**
     * Centered popup with the reward amount. A null amount shows 0.
     */
    private void openEnergyBallPop(EnergyBall bean) {
        View popView = LayoutInflater.from(context).inflate(R.layout.layout_open_energy_ball_pop, null, false);

        MyCustomPopWindow mCustomPopWindow = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(popView, Gravity.CENTER, 0, 0);


        TextView tv_amount = popView.findViewById(R.id.tv_amount);
        tv_amount.setText(StringUtils.doubletoStringFmt(bean.getAmount() == null ? 0 : bean.getAmount().doubleValue()));
        // This text replaces the one set on the line before, so the formatNum form is what the
        // user sees.
        tv_amount.setText(bean.getAmount() == null ? "0" : StringUtils.formatNum(StringUtils.bigDecimalToString(bean.getAmount()), false));
        popView.findViewById(R.id.iv_close).setOnClickListener(v -> mCustomPopWindow.dissmiss());//关闭
    }

    /**
     * Both balls bounce 20 px up and back every 2 seconds, without end, starting from their
     * current translationY.
     */
    private void initEnergyBallAnim() {
        //获取当前的translationY值
        float translationY = energyBallView.getTranslationY();
        ObjectAnimator animator = ObjectAnimator.ofFloat(energyBallView, "translationY", translationY, -20, translationY);
        animator.setInterpolator(new BounceInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(2000);
        animator.start();

        //获取当前的translationY值
        float translationY2 = energyBallView2.getTranslationY();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(energyBallView2, "translationY", translationY2, -20, translationY2);
        animator2.setInterpolator(new BounceInterpolator());
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.setDuration(2000);
        animator2.start();
    }

    /**
     * Reloads the recharge options and preselects the first. The list is changed inside the
     * callback and the adapter is notified on the main looper.
     */
    private void getRechargeType() {
        Map<String, Object> map = new HashMap<>();
        OkHttpUtil.post(path.pay_rechargeType, map, RechargeTypeBean.class, new OkHttpUtil.ISuccessList<RechargeTypeBean>() {
            @Override
            public void run(List<RechargeTypeBean> list) {
                rechargeBeanList.clear();
                rechargeBeanList.addAll(list);
                if (rechargeBeanList.size() > 0) {
                    rechargeBeanList.get(0).setSelector(true);
                }
                if (payAdapter != null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        payAdapter.notifyDataSetChanged();
                    });
                }
            }
        });
    }

    /**
     * Scrolling right-to-left barrages are limited to two lines, overlap is prevented for
     * scrolling and top-fixed items, and duplicates are not merged.
     */
    private void initBarrage() {
        //创建maxLinesPair键值对
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>(2);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 2);

        //创建overlappingEnablePair键值对
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>(2);
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        mContext = DanmakuContext.create();
        mContext.setDuplicateMergingEnabled(false)//是否启用合并重复弹幕
                .setScrollSpeedFactor(1.0f)//设置弹幕滚动速度系数,只对滚动弹幕有效
                .setScaleTextSize(1.0f)//设置弹幕字体大小缩放系数
                .setCacheStuffer(new MyCacheStuffer(getActivity()), mBackgroundCacheStuffer)  // 弹幕绘制的缓存类
                .setMaximumLines(maxLinesPair)//设置最大显示行数
                .preventOverlapping(overlappingEnablePair);//设置是否禁止重叠

        // The view is prepared with an empty parser and starts in the prepared callback;
        // addBarrage supplies every item at runtime.
        if (mDanmaku != null) {
            BaseDanmakuParser parser = getDefaultDanmakuParser();
            mDanmaku.setZOrderOnTop(true);

            mDanmaku.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    if (mDanmaku != null) {
                        mDanmaku.start();
                    }
                }
            });
            mDanmaku.prepare(parser, mContext);
            mDanmaku.enableDanmakuDrawingCache(true);
        }
    }


    /**
     * Supplies an empty collection so the danmaku view starts with nothing to show.
     */
    public static BaseDanmakuParser getDefaultDanmakuParser() {
        return new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }


    /**
     * Builds the recharge and task popups up front, because buttons elsewhere show them without
     * creating them first.
     */
    private void initPopAllView() {
        initPopPayRv();//充值
        initTaskCentrePop();//任务记录
    }

    /**
     * SVGAPlay
     */
    private void initHHGiftView(final List<String> hhGiftFiles) {
        SVGAParser mSVGAParser = new SVGAParser(context);
        if (svgaView == null) {
            return;
        }
        if (!svgaView.isAnimating()) {
            playSVGA(mSVGAParser, hhGiftFiles);
        }
    }

    /**
     * Decodes "<name>.svga" from assets at indexHHGiftPlay and plays it with "<name>.mp3". When it
     * finishes it moves to the next index and repeats while names remain.
     */
    private void playSVGA(final SVGAParser mSVGAParser, final List<String> hhGiftFiles) {
        mSVGAParser.decodeFromAssets(hhGiftFiles.get(indexHHGiftPlay) + ".svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svgaView == null) {
                    return;
                }
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaView.setImageDrawable(drawable);
                svgaView.startAnimation();
                try {
                    // The previous player is released before a new one is made, so at most one
                    // sound is loaded.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    if (indexHHGiftPlay >= hhGiftFiles.size()) {
                        return;
                    }
                    AssetFileDescriptor descriptor = context.getAssets().openFd(hhGiftFiles.get(indexHHGiftPlay) + ".mp3");
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                            descriptor.getStartOffset(), descriptor.getLength());
                    // The descriptor can be closed once setDataSource has returned.
                    descriptor.close();
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                svgaView.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onFinished() {
                        if (mediaPlayer != null) {
                            // Only paused here; the next playSVGA call, or onDestroyView, releases
                            // it.
                            mediaPlayer.pause();
                        }
                        indexHHGiftPlay = indexHHGiftPlay + 1;
                        // (index + 1) < (size + 1) is the same as index < size. With two names:
                        // after the first, index 1 continues; after the second, index 2 resets to
                        // 0 and the queue is replaced by an empty list.
                        if ((indexHHGiftPlay + 1) < (hhGiftFiles.size() + 1)) {
                            playSVGA(mSVGAParser, hhGiftFiles);
                        } else {
                            indexHHGiftPlay = 0;
                            mHHGiftLocalFiles = new ArrayList<>();

                        }
                    }

                    @Override
                    public void onRepeat() {
                    }

                    @Override
                    public void onStep(int frame, double percentage) {
                    }
                });
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Shows the head of the queue: a 4-second slide left to 10 dp short of the screen width, a
     * 2-second pause, then a 1-second slide off by the banner's own width. After that it resets,
     * drops the head and calls itself for the next name.
     */
    private void startTransferAnim(List<String> list){
        if (list == null || list.size() <= 0){
            return;
        }
        if (llTransfer == null){
            return;
        }
        camgirlName.setText(list.get(0));
        transferAnim1 = ObjectAnimator.ofFloat(llTransfer,"translationX",0, -ScreenUtils.getScreenWidth(context)+ DensityUtil.dp2px(context,10) );
        transferAnim1.setDuration(4000);
        transferAnim1.setInterpolator(new LinearInterpolator());
        transferAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Marks the banner busy so push 34 only queues new names.
                isTransferAnimStart = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (llTransfer == null){
                            return;
                        }
                        transferAnim2 = ObjectAnimator.ofFloat(llTransfer,"translationX",-ScreenUtils.getScreenWidth(context)+ DensityUtil.dp2px(context,10), -ScreenUtils.getScreenWidth(context)-llTransfer.getWidth() );
                        transferAnim2.setDuration(1000);
                        transferAnim2.setInterpolator(new LinearInterpolator());
                        transferAnim2.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                if (llTransfer != null) {
                                    llTransfer.setTranslationX(0);
                                }
                                // Removes the name just shown. Once the queue is empty the flag
                                // clears and the recursive call returns at the size check; with
                                // two names it runs twice and then stops.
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

    /**
     * Hides the given view after 3 seconds; a running timer is cancelled first, so only the latest
     * fu card or key controls the timing.
     */
    private void timer(View view) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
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

    /**
     * Asks whether the current user is a room admin and stores the answer in the field and in
     * AppConfig. Boolean.valueOf gives true only for the text "true", in any case.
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
     * Sets whichever activity reference matches the host; the other keeps its earlier value.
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
        // The broadcaster's chronometer shows its own counter: each tick adds one to `current` and
        // formats it, so 3725 ticks read 01:02:05.
        if (joinType == 1) {//开播
            Logger.d("主播开播");
            Logger.d("livePath->%s", livePath);

            fgLiveLiveTimeCt.start();
            fgLiveLiveTimeCt.setBase(SystemClock.elapsedRealtime());
            fgLiveLiveTimeCt.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    current++;
                    chronometer.setText(formatMiss(current));

                }
            });
            // Black-room rooms (type 1) hide the family UI and let the host activity run its own
            // check.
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
     * Splits seconds into hours, minutes and seconds, zero-padded to two digits. 3725 gives 1, 2
     * and 5, so "01:02:05"; hours of 100 or more print in full, such as 360000 giving "100:00:00".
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

    /**
     * Uses the stored chat font size so win lines match the chat list.
     */
    private void initWinInfoRv() {
        liveChatFontSize = AppConfig.getInstance().getFloat("live_chat_fontsize", liveChatFontSize);
        liveWinInfoAdapter = new LiveWinInfoAdapter(context, liveChatFontSize, winInfoList);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context);
        wrapContentLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fgLiveWinInfoRv.setLayoutManager(wrapContentLinearLayoutManager);
        fgLiveWinInfoRv.setAdapter(liveWinInfoAdapter);


    }


    /**
     * The first line added is the room notice with type 100, the same type push 100 uses.
     */
    private void initLiveChatRv() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context);
        fgLiveChatRv.setLayoutManager(wrapContentLinearLayoutManager);
        liveChatFontSize = AppConfig.getInstance().getFloat("live_chat_fontsize", liveChatFontSize);
        liveChatAdapter = new LiveChatAdapter(context, liveChatFontSize, liveChatDataBeans);
        fgLiveChatRv.setAdapter(liveChatAdapter);
        liveChatAdapter.setOnMsgClickListener(onMsgClickListener);
        LiveChatDataBean liveChatDataBean = new LiveChatDataBean();
        liveChatDataBean.setType(100);
        liveChatDataBean.setText(sysBroadCast);
        addLiveChatMsg(liveChatDataBean);

    }

    /**
     * Tapping another anchor in the family list switches rooms in place on the viewer screen,
     * after a blacklist check; the current anchor's own row does nothing.
     */
    private void initFmRv() {
        fmListAdapter = new FmListAdapter(fmList, context);
        fgLiveFmRv.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        fgLiveFmRv.setAdapter(fmListAdapter);
        fmListAdapter.setOnFmItemClickListener((view, position) -> {
            if (position >= 0 && position < fmList.size()) {
                Logger.d("点击了" + position + "条目");
                Long roomUserId = fmList.get(position).getId();
                if (roomUserId.equals(liveUserId)) {//当前直播间的主播，不再进入
                    return;
                }
                if (playVideoLiveActivity != null) {
                    Map<String, String> parmas = new HashMap<>();
                    parmas.put("userId", String.valueOf(roomUserId));
                    OkHttpUtil.post(
                            path.blacklist_isBlackRoom,
                            parmas,
                            (OkHttpUtil.ISuccess<String>) isBlackRoom -> new Handler(Looper.getMainLooper()).post(() -> {
                                if (isBlackRoom == null) {
                                    return;
                                }
                                // "true" means the user is on that room's blacklist, so the switch
                                // is refused.
                                if (Boolean.valueOf(isBlackRoom)) {
                                    Toast.makeText(context.getApplicationContext(),"您已被加入此直播间黑名单，不可进入",Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    playVideoLiveActivity.refreshLiveFragment(fmList.get(position).getAvatar(), roomUserId);
                                }
                        }));
                }
            }
        });
    }

    /**
     * Appends to the list the adapter holds and scrolls to the new last row.
     */
    private void addWinInfo(RewardMessageBean rewardMessageBean) {
        winInfoList.add(rewardMessageBean);
        if (fgLiveWinInfoRv != null) {
            fgLiveWinInfoRv.scrollToPosition(winInfoList.size() - 1);
        }

    }

    /**
     * Each socket string is wrapped in a Message for msgHandler, which runs on the main looper, so
     * handling always happens on the main thread.
     */
    private void initSocket() {
        myWebSocketUtils = MyWebSocketUtils.getInstance();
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
     * Updates the charm value and shows the gift effect for a pushed gift result.
     */
    private void execUpPrizeMsg(RewardMessageBean rewardMessageBean, boolean isSplit) {
        BigDecimal prizeMoney = rewardMessageBean.getCamgirlCurrency();

        String prizeMoneyStr = BigDecimalUtil.fmt(prizeMoney);

        if (fgLiveJbTv != null) {
            // The charm text changes only when the pushed value is above liveBeanTotal as loaded
            // on entry; with 1000 loaded, 1200 is shown and 900 is ignored.
            if (prizeMoney.compareTo(BigDecimal.valueOf(liveBeanTotal)) > 0) {
                fgLiveJbTv.setText("魅力值：" + prizeMoneyStr);
                fgLiveJbTv.setTag(prizeMoney);
            }
        }
        // Prize gifts show as banners, except the user's own, which were already shown when sent.
        // Own wins with a multiple above 0 also go to the win list.
        if (rewardMessageBean.getGiftIsPrize()) {
            if (!isSplit) {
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
            if (rewardMessageBean.getUpPrizeMultiple() > 0 && rewardMessageBean.getUserId() == userId) {//用户自己中奖
                addWinInfo(rewardMessageBean);//中奖消息添加到中奖信息列表
            }
        } else {
            // Non-prize gifts play their SVGA effect. The sender already queued it when sending,
            // so the user's own message is skipped.
            if (rewardMessageBean.getUserId() == userId) { //消息是自己发的直接忽略
                return;
            }
            mHHGiftLocalFiles.add(rewardMessageBean.getGiftMark());
            initHHGiftView(mHHGiftLocalFiles);
        }

    }

    /**
     * * 请求直播间的贡献榜
     * *
     * * @param id 主播的ID,
     * * @param userId 用户的ID，自己或者点击用户的ID
     * * @param pageSize
     * * @param pageNum
     */
    private void getLiveRoomTopLookCount(long id, long userId, int pageSize, int pageNum) {
        LookCountBizz lookCountBizz = new LookCountBizz();
        lookCountBizz.setId(id);
        lookCountBizz.setUserId(userId);
        lookCountBizz.setPageNum(pageNum);
        lookCountBizz.setPageSize(pageSize);
        OkHttpUtil.post(path.play_look_user, lookCountBizz, LiveLookUserInfoBean.class, (OkHttpUtil.ISuccessPageInfo) info -> new Handler(Looper.getMainLooper()).post(() -> parseLiveRoomTopLookBack((PageInfo<LiveLookUserInfoBean>) info)));
    }

    /**
     * 增加聊天消息
     *
     * @param liveChatDataBean
     */
    private void addLiveChatMsg(LiveChatDataBean liveChatDataBean) {
        liveChatDataBeans.add(liveChatDataBean);
        liveChatAdapter.setData(liveChatDataBeans);
        if (fgLiveChatRv != null)
            fgLiveChatRv.scrollToPosition(liveChatDataBeans.size() - 1);
    }

    /**
     * 设置弹幕
     * 所有的弹幕滚动效果都在此处，具体参考api文档
     *
     * @param liveChatDataBean
     */
    private void addBarrage(LiveChatDataBean liveChatDataBean) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Falls back to a fixed default avatar address when the sender has none.
                    String link = Util.isEmpty(liveChatDataBean.getAvatar()) ? "https://static.example/img/defAvatar128.png" : liveChatDataBean.getAvatar();

                    Bitmap bitmap = BitmapUtils.getShowPicture(Glide.with((Context) context).asBitmap().load(link).submit(Utility.dip2px(context, 30), Utility.dip2px(context, 30)).get());
                    BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);

                    /***
                     *
                     *   发送的文字在此处添加
                     */
                    Map<String, Object> map = new HashMap<>(16);
                    map.put("content", liveChatDataBean.getText());
                    map.put("bitmap", bitmap);
                    map.put("color", "#A3A3A3");
                    danmaku.tag = map;
                    danmaku.textSize = 0;
                    danmaku.padding = 20;
                    danmaku.text = "";
                    danmaku.priority = 0;
                    danmaku.isLive = false;
                    // Timed at the view's current time so the item appears now. Both uses check
                    // the view, because onDestroyView may have released it meanwhile.
                    if (mDanmaku != null)
                        danmaku.setTime(mDanmaku.getCurrentTime());
                    danmaku.textColor = Color.WHITE;
                    danmaku.textShadowColor = 0;
                    if (mDanmaku != null)
                        mDanmaku.addDanmaku(danmaku);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }.start();

    }

    /**
     * 刷新陪聊列表
     */
    private void refreshFmListData() {
        Map parm = Maps.newHashMap();
        parm.put("userId", liveUserId);
        OkHttpUtil.post(path.paly_familyPlayList, parm, UserSimpleBean.class, (OkHttpUtil.ISuccessList) list -> {
            fmList.clear();
            fmList.addAll(list);


            new Handler(Looper.getMainLooper()).post(() -> {
                if (fmList.size() > 0) {
                    if (fgLiveXfTvRl != null) {
                        fgLiveXfTvRl.setVisibility(View.VISIBLE);
                        fgLiveFmRv.setVisibility(View.VISIBLE);
                        if (fmListAdapter != null) {
                            fmListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        });
    }

    /**
     * 获取礼物列表
     */
    private void initGiftList(List<GiftMenu> list) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).getId()) {
                case 0://豪华
                    map.put("type", 0);
                    OkHttpUtil.post(path.giftList, map, GiftBaseBean.class, (OkHttpUtil.ISuccessList) result -> {
                        giftLuxuryBeans.clear();
                        giftLuxuryBeans.addAll(result);
                        if (selectPosition < giftLuxuryBeans.size()) {
                            giftLuxuryBeans.get(selectPosition).setSelector(true);
                            giftLuxuryBeans.get(selectPosition).setMultiple(multiplePosition);
                        }
                        if (list.get(0).getId() == 0) {
                            giftAdapterBeans.clear();
                            giftAdapterBeans.addAll(giftLuxuryBeans);
                            Logger.d("数据返回。。。");
                            if (giftAdapter != null) {
                                new Handler(Looper.getMainLooper()).post(() -> giftAdapter.notifyDataSetChanged());
                            }
                        }
                    });
                    break;
                case 1://幸运
                    map.put("type", 1);
                    OkHttpUtil.post(path.giftList, map, GiftBaseBean.class, (OkHttpUtil.ISuccessList) result -> {
                        giftLuckyBeans.clear();
                        giftLuckyBeans.addAll(result);
                        if (selectPosition < giftLuckyBeans.size()) {
                            giftLuckyBeans.get(selectPosition).setSelector(true);
                            giftLuckyBeans.get(selectPosition).setMultiple(multiplePosition);
                        }
                        if (list.get(0).getId() == 1) {
                            giftAdapterBeans.clear();
                            giftAdapterBeans.addAll(giftLuckyBeans);
                            Logger.d("数据返回。。。");
                            if (giftAdapter != null) {
                                new Handler(Looper.getMainLooper()).post(() -> giftAdapter.notifyDataSetChanged());
                            }
                        }
                    });
                    break;
                case 3://常规
                    map.put("type", 3);
                    OkHttpUtil.post(path.giftList, map, GiftBaseBean.class, (OkHttpUtil.ISuccessList) result -> {
                        giftHotBeans.clear();
                        giftHotBeans.addAll(result);
                        if (selectPosition < giftHotBeans.size()) {
                            giftHotBeans.get(selectPosition).setSelector(true);
                            giftHotBeans.get(selectPosition).setMultiple(multiplePosition);
                        }
                        if (list.get(0).getId() == 3) {
                            giftAdapterBeans.clear();
                            giftAdapterBeans.addAll(giftHotBeans);
                            Logger.d("数据返回。。。");
                            if (giftAdapter != null) {
                                new Handler(Looper.getMainLooper()).post(() -> giftAdapter.notifyDataSetChanged());
                            }
                        }
                    });
                    break;
            }
        }
    }


    /**
     * Butter Knife binds this one handler to every listed view id, and the switch tells the views
     * apart by their R.id.
     */
    @OnClick({2131231149, 2131231121, 2131231138, 2131231146, 2131231170, 2131231139, 2131231132, 2131231123,
            2131231297, 2131231746, 2131232089, 2131231358, 2131231972, 2131231137, 2131231134, 2131231131, 2131231125,
            2131231540, 2131231122, 2131231489, 2131231543, 2131232151, 2131232058, 2131232077, 2131232063, 2131231083})
    protected void onclick(View view) {
        // 点击道具按钮以外的位置时收起道具列表
        if (view.getId() != R.id.fg_live_xf_tv_rl && isShowFm) {
            hideFmListAnimation();
        }
        switch (view.getId()) {
            // An openable ball gets the shake animation, which opens it, plus a particle burst
            // from its centre. Otherwise a toast and the hot-tips popup appear.
            case R.id.energyBallView: // 天赏水晶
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
            // A tap on the room background closes the family list and, on the broadcaster screen,
            // the beauty panel, showing the clear-screen area again.
            case R.id.fg_live_rl: // 关闭当前弹出框
                if (isShowFm) {
                    hideFmListAnimation();


                }
                if (isShowBcv) {  // 美颜显示
                    readyAndLiveActivity.llBeautyView.setVisibility(View.GONE);
                    isShowBcv = false;
                    if (!clearRl.isShown()) {
                        clearRl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Empty text is refused and muted users get a toast. Otherwise the text is sent as a
            // barrage (type 1) when the switch is on and as chat (type 0) when it is off.
            case R.id.fg_live_chat_send_btn: // 发送聊天内容
                if (Util.isEmpty(fgLiveChatContentEt.getText().toString())) {
                    Toast.makeText(context.getApplicationContext(), "请输入发送内容", Toast.LENGTH_LONG).show();
                    return;
                }
                if (liveNoSpeak) {
                    Toast.makeText(context.getApplicationContext(), "您已被此房间禁言", Toast.LENGTH_SHORT).show();
                } else {
                    senMsg = fgLiveChatContentEt.getText().toString();
                    if (isDMOpen.isChecked()) {
                        sendMsg(liveUserId, playId, 1, senMsg);
                    } else {
                        sendMsg(liveUserId, playId, 0, senMsg);
                    }
                }
                break;
            // Only the first tap sends the light-up request; a heart is added on every tap.
            case R.id.fg_live_clear_rl: // 点亮并飘心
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
            // Shows the gift popup for the anchor. It does nothing until initGiftMenu has built
            // the popup. The energy balls swap, chat hides and the balance reloads.
            case R.id.fg_live_lw_iv: // 送礼
                receiveGiftName = liveName;
                if (gundongTextView != null) {
                    gundongTextView.setText(receiveGiftName);
                }
                if (mPopGiftWindow != null) {
                    mPopGiftWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0, 0);
                    if (getHotPosition(giftMenus) == 0) {
                        showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                    }
                    if (energyBallView != null) {
                        energyBallView.setVisibility(View.GONE);
                    }
                    if (energyBallView2 != null) {
                        energyBallView2.setVisibility(View.VISIBLE);
                    }

                }
                hideChatRV();
                refreshUser();

                break;
            // Reloads the family list, then slides it in or out.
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
            // Lets hideKeyboard act, then closes the keyboard.
            case R.id.view_shade: // 直播间内的屏幕蒙层
                isCanCancel = true;
                hideKeyboard(fgLiveChatContentEt);
                break;
            case R.id.img_operat_message: // 操作 键盘
            case R.id.fg_live_start_chat_tv:
                showKeyboard(fgLiveChatContentEt);
                break;
            // Requests the first page in refresh mode, then builds the viewer sheet. The response
            // is posted to the main looper, so it runs after this handler has created the adapter
            // below.
            case R.id.fg_live_user_info: // 获取列表
                getLiveRoomLookCount(playId, liveUserId, pageSize, pageNum, isRefresh);
                View pop_userlist = LayoutInflater.from(context).inflate(R.layout.live_bottom_user_iist, null);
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
            // Switching to the room from the transfer banner. Black-room rooms restart the player
            // activity for the new anchor; otherwise viewers check the blacklist and switch in
            // place.
            case R.id.ll_transfer:  //直播间切换
                if (null != playVideoLiveActivity) {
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
                            OkHttpUtil.post(path.blacklist_isBlackRoom, map, (OkHttpUtil.ISuccess<String>) result -> new Handler(Looper.getMainLooper()).post(() -> {
                                if (result == null) {
                                    return;
                                }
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
            // Shows the task popup built in initPopAllView and reloads its list.
            case R.id.tv_task: // 任务中心
                taskCentrePop.showAtLocation(taskCentreView, Gravity.BOTTOM, 0, 0);
                getTaskList(userId);
                break;
            // The anchor cannot follow themselves. A follow is shown as done right away, after
            // calling the viewer activity.
            case R.id.tv_fans:  //关注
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
            // Signed-up anchors open the detail sheet; others open the ranking sheet.
            case R.id.ll_week_rank: // 魅力值 周榜
                if (isApply) {
                    initWeekDetail();
                } else {
                    initWeekRankPop();
                }
                break;
            // Builds the private-message popup, binds its list, then fills it from the chat SDK's
            // conversations.
            case R.id.tv_prtMsg: // 私信
                View view2 = LayoutInflater.from(context).inflate(R.layout.live_dialog_pravite_msg, null);
                mPraviteMsgPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(view2)
                        .setOnDissmissListener(() -> showChatRV())
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dip2px(context, 320))// 显示大小
                        .setAnimationStyle(R.style.popwin_anim_style)
                        .create()
                        .showAtLocation(view2, Gravity.BOTTOM, 0, 0);
                hideChatRV();
                initPraviteMsgView(view2);
                getPrivateMsgData();

                break;
            // Only a key (type 37) opens the treasure page.
            case R.id.iv_key: // 五一来刷宝
                if (fuOrKey != null && fuOrKey.getType() == 37) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", h5.treasure);
                    bundle.putString("title", "五一来刷宝");
                    jumpToActivity(context, WebActivity.class, bundle);
                }
                break;
            // Only a fu card (type 30) opens the fu card collection screen.
            case R.id.rl_fu:
                if (fuOrKey != null && fuOrKey.getType() == 30) {
                    jumpToActivity(context, GatherFuCardActivity.class);
                }
                break;
            // Updates the input hint when barrage mode is switched on or off.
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
                        if (key.equals(from)) {  // 发的 人
                            String sendAvatar = (String) ext.get("sendAvatar");
                            String sendNickName = (String) ext.get("sendNickName");

                            privateItemBean.setIcon(sendAvatar);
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
                    // Text messages show their body and images show a placeholder; other types
                    // keep no text.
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
                // Shows the empty hint only when no rows were built. This needs the views bound by
                // initPraviteMsgView.
                privateMsgAdapter.setData(itemBeanList);
                if (itemBeanList != null && itemBeanList.size() > 0) {
                    praviteMsgListTsTv.setVisibility(View.GONE);
                } else {
                    praviteMsgListTsTv.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * New private messages refresh the list only while its popup is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraviteMsg(PrivateMsgData privateMsgData) {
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


    /**
     * Opens the hourly anchor ranking. The view lookups set tv_cur_rank and tv_cur_currency so
     * initAnchorRank can fill them. The help button switches to the gift popup.
     */
    private void openAnchorRank() {
        View view = LayoutInflater.from(context).inflate(R.layout.anchor_rank, null);
        anchorRankPop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        anchorRankBeans.clear();
                        showChatRV();
                    }
                })
                .size(-1, Utility.dip2px(context, 454.0F))
                .setAnimationStyle(R.style.popwin_anim_style)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        hideChatRV();
        TextView help = (TextView) view.findViewById(R.id.tv_help);
        tv_cur_rank = (TextView) view.findViewById(R.id.tv_cur_rank);
        tv_cur_currency = (TextView) view.findViewById(R.id.tv_cur_currency);
        RecyclerView hourRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anchorRankPop.dissmiss();
                mPopGiftWindow.showAtLocation(popGiftView,
                        Gravity.BOTTOM, 0, 0);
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
                refreshUser();
            }
        });
        // The hourly list loads first; its callback then reloads the anchor's own rank into the
        // fields bound above.
        getLiveHourRank();
        initAnchorRankView(hourRecyclerView);
    }

    /**
     * Shows anchorRankBeans with ranking type 0; the dismiss listener clears that list.
     */
    private void initAnchorRankView(RecyclerView hourRecyclerView) {
        hourRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        hourRankAdapter = new HourRankAdapter(context, anchorRankBeans);
        hourRecyclerView.setAdapter(hourRankAdapter);
        hourRankAdapter.setRankingType(0);
    }

    /**
     * Loads the hourly ranking with status 0, then reloads the anchor's own rank.
     */
    private void getLiveHourRank() {
        Map map = new HashMap<>();
        map.put("status", 0);
        OkHttpUtil.post(path.hourRanking, map, AnchorAndFamilyBean.class, (OkHttpUtil.ISuccessList<AnchorAndFamilyBean>) list ->
                new Handler(Looper.getMainLooper()).post(() -> {
                    anchorRankBeans.clear();
                    anchorRankBeans.addAll(list);
                    if (hourRankAdapter != null) {
                        hourRankAdapter.notifyDataSetChanged();
                    }
                    initAnchorRank();
                }));
    }

    /**
     * 打开直播间贡献榜
     */
    private void openLiveRankPop() {
        View view = LayoutInflater.from(context).inflate(R.layout.live_rank, null);
        liveRankpopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setOnDissmissListener(() -> {
                    rankBeans.clear();
                    showChatRV();
                })
                .size(-1, Utility.dip2px(context, 454.0F))
                .setAnimationStyle(R.style.popwin_anim_style)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        hideChatRV();
        initLiveRankView(view);
    }


    /**
     * Fills the ranking popup with a blurred background and the anchor avatar. It restores the
     * last chosen time window from rankType and loads that window.
     */
    private void initLiveRankView(View view) {
        // 头像
        RoundedImageView rankIcon = view.findViewById(R.id.live_rank_icon_riv);
        // 模糊头像
        ImageView blurIcon = view.findViewById(R.id.live_rank_blur_icon_iv);
        // 贡献榜
        RecyclerView rv = view.findViewById(R.id.live_rank_rv);
        // 今日窗口
        RelativeLayout rlDay = view.findViewById(R.id.rl_day);
        // 七日窗口
        RelativeLayout rlWeek = view.findViewById(R.id.rl_week);
        // 上一次窗口
        RelativeLayout rlAll = view.findViewById(R.id.rl_all);
        // 架豆币
        TextView jyTv = view.findViewById(R.id.live_rank_jy_tv);
        // 今日
        TextView dayTv = view.findViewById(R.id.live_rank_day_tv);
        // 七日
        TextView weekTv = view.findViewById(R.id.live_rank_week_tv);
        // 上一次
        TextView allTv = view.findViewById(R.id.live_rank_tt_tv);

        View line1 = view.findViewById(R.id.v_line1);
        View line2 = view.findViewById(R.id.v_line2);
        View line3 = view.findViewById(R.id.v_line3);

        // Sl
        SmartRefreshLayout sl = view.findViewById(R.id.live_rank_sl);
        // 设置高斯模糊
        Glide.with(context).load(R.drawable.live_rank_bg).
                apply(RequestOptions.bitmapTransform
                        (new BlurTransformation(25, 3))).into(blurIcon);

        GlideEngine.getInstance().loadGifAsBitmap(context, liveIcon, rankIcon);

        initLiveRv(rv);
        LiveRoomDataHelper.getInstance().setLiveRankType(rankType, dayTv, weekTv, allTv, line1, line2, line3);
        if (rankBeans != null) {
            rankBeans.clear();
        }
        getLiveRankData(liveUserId, rankType, jyTv);
        initRankClick(rlDay, dayTv, rlWeek, weekTv, rlAll, allTv, line1, line2, line3, jyTv);
        initSl(sl, jyTv);
    }

    /**
     * Pull-to-refresh waits 1 second, clears the list and reloads the current window.
     */
    private void initSl(SmartRefreshLayout sl, TextView jyTv) {
        sl.setOnRefreshListener(rl -> rl.getLayout().postDelayed(() -> {
            if (rankBeans != null) {
                rankBeans.clear();
                getLiveRankData(liveUserId, rankType, jyTv);
                rl.finishRefresh();
                rl.resetNoMoreData();
            }
        }, 1000));
    }

    // 设置排行榜Rv
    private void initLiveRv(RecyclerView rv) {
        WrapContentLinearLayoutManager wcm = new WrapContentLinearLayoutManager(context);
        wcm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(wcm);
        liveRankAdapter = new LiveRankAdapter(context, rankBeans);
        rv.setAdapter(liveRankAdapter);
        liveRankAdapter.setOnLiveRankSxListener(liveRankSxListener);
    }

    /**
     * 时间段点击切换
     */
    private void initRankClick(RelativeLayout rlDay, TextView dayTv, RelativeLayout rlWeek, TextView weekTv, RelativeLayout rlAll, TextView allTv, View line1, View line2, View line3, TextView jyTv) {
        View.OnClickListener click = v -> {
            switch (v.getId()) {
                case R.id.rl_day:
                    rankType = 0;
                    LiveRoomDataHelper.getInstance().setLiveRankType(rankType, dayTv, weekTv, allTv, line1, line2, line3);
                    if (rankBeans != null) {
                        rankBeans.clear();
                    }
                    getLiveRankData(liveUserId, rankType, jyTv);
                    break;
                case R.id.rl_week:
                    rankType = 1;
                    LiveRoomDataHelper.getInstance().setLiveRankType(rankType, dayTv, weekTv, allTv, line1, line2, line3);
                    if (rankBeans != null) {
                        rankBeans.clear();
                    }
                    getLiveRankData(liveUserId, rankType, jyTv);
                    break;
                case R.id.rl_all:
                    rankType = 3;
                    LiveRoomDataHelper.getInstance().setLiveRankType(rankType, dayTv, weekTv, allTv, line1, line2, line3);
                    if (rankBeans != null) {
                        rankBeans.clear();
                    }
                    getLiveRankData(liveUserId, rankType, jyTv);
                    break;
            }
        };
        rlDay.setOnClickListener(click);
        rlWeek.setOnClickListener(click);
        rlAll.setOnClickListener(click);
    }


    /**
     * 简介个人信息Dialog
     */
    private void openUserDialog(GetLiveUserBean bean) {
        if (context == null) return;
        View view = LayoutInflater.from(context).inflate(R.layout.live_user_info, null);
        customDialog = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(-1, -2)
                .setBgDarkAlpha(1f)
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        initUserInfoDialog(view, bean);
    }

    /**
     * 初始化个人信息界面
     */
    private void initUserInfoDialog(View view, GetLiveUserBean bean) {
        // 更多
        ImageView moreIv = view.findViewById(R.id.live_dialog_more_iv);
        // 头像
        RoundedImageView icon = view.findViewById(R.id.live_dialog_riv);
        // 姓名
        TextView name = view.findViewById(R.id.live_dialog_name_tv);
        // Id
        TextView id = view.findViewById(R.id.live_dialog_id_tv);
        // 性别
        ImageView sex = view.findViewById(R.id.live_dialog_sex_iv);
        // 等级
        TextView level = view.findViewById(R.id.live_dialog_level_tv);
        // 个签
        TextView sign = view.findViewById(R.id.live_dialog_sign_tv);
        // 关注
        TextView gz = view.findViewById(R.id.live_dialog_gz_tv);
        // 是否粉丝
        TextView fs = view.findViewById(R.id.live_dialog_fs_tv);
        // 收礼
        TextView shouli = view.findViewById(R.id.live_dialog_shouli_tv);
        // 送礼
        TextView songli = view.findViewById(R.id.live_dialog_songli_tv);
        // 关注I
        TextView bmGzIv = view.findViewById(R.id.live_dialog_bm_gz_tv);
        // at
        TextView cue = view.findViewById(R.id.live_dialog_cue_tv);
        // 私信
        TextView sx = view.findViewById(R.id.live_dialog_sx_tv);
        // 会员
        ImageView vipIv = view.findViewById(R.id.live_dialog_vip_iv);


        // 头像
        String iconAs = bean.getAvatar();
        // 名字
        String nickName = bean.getNickName();
        // id
        long idNumber = bean.getIdNumber();
        // 性别
        int sexInt = bean.getGender();
        // 等级
        int lv = bean.getUserLevel();
        // 个性签名
        String signAs = bean.getPersonality();
        // 关注数量
        int gzNumber = bean.getFollowNumber();
        // 粉丝
        int fansNumberAs = bean.getFansNumber();
        // 收礼
        double shouliAs = bean.getBeanInTotal();
        // 送礼
        double songliAs = bean.getCurrencyOutTotal();
        // 是否关注
        followState = bean.getFollowState();
        // 关注的id
        openUserInfoId = bean.getId();
        // 是否是房间管理员
        mRoomAdmin = bean.isRoomAdmin();
        // 是否禁言
        mRoomNoSpeak = bean.isRoomNoSpeak();
        // 是否加入房间黑名单
        mBlacklist = bean.isBlacklist();
        // 会员等级
        int vipLv = bean.getVipLevel();
        // 用户名
        String userName = bean.getUserName();


        // 设置会员
        LiveRoomDataHelper.getInstance().setSmallVipLevel(vipLv, vipIv);
        // 设置性别
        LiveRoomDataHelper.getInstance().setSex(sexInt, sex);
        // 设置等级
        level.setText(lv + "");
        // 设置关注
        if (followState == 0) {
            bmGzIv.setText("+关注");
            bmGzIv.setTextColor(Color.parseColor("#FB3F51"));
        } else if (followState == 1) {
            bmGzIv.setText("已关注");
            bmGzIv.setTextColor(Color.parseColor("#000000"));
        }

        GlideEngine.getInstance().loadGifAsBitmap(context, iconAs, icon);
        // 设置名字
        name.setText(nickName);
        // 设置id
        id.setText("ID:" + idNumber);
        // 设置签名
        sign.setText(LiveRoomDataHelper.getInstance().setSign(signAs));
        // 设置关注数量
        gz.setText(gzNumber + "");
        // 设置粉丝数量
        fs.setText(fansNumberAs + "");
        // 设置收礼物
        shouli.setText(BigDecimalUtil.fmt(shouliAs));
        // 设置送礼物
        songli.setText(BigDecimalUtil.fmt(songliAs));

        // 弹出菜单赋值
        String menuYZh;
        // The anchor and admins act on the room blacklist; other users act on their own blacklist.
        if (liveUserId == userId || liveAdmin) {
            if (mBlacklist) {
                menuYZh = "移除房间黑名单";
            } else {
                menuYZh = "加入房间黑名单";
            }
        } else {
            if (mBlacklist) {
                menuYZh = "移除黑名单";
            } else {
                menuYZh = "加入黑名单";
            }
        }

        String menuGlry;
        // Shows the remove label when the current user is an admin or the viewed user is an admin.
        if (liveAdmin || mRoomAdmin) {
            menuGlry = "移除管理员";
        } else {
            menuGlry = "设为管理员";
        }

        String menuJy;
        if (mRoomNoSpeak) {
            menuJy = "解除禁言";
        } else {
            menuJy = "禁言";
        }

        // Positions must match UserMenuListener. Anchor: admin, mute, kick, report, blacklist (0
        // to 4). Admin: mute, kick, report, blacklist (0 to 3). Others: report, blacklist (0 to
        // 1).
        if (liveUserId == userId) {
            menuName = new String[]{menuGlry, menuJy, "踢出房间", "举报", menuYZh};
        } else {
            if (liveAdmin) {
                menuName = new String[]{menuJy, "踢出房间", "举报", menuYZh};
            } else {
                menuName = new String[]{"举报", menuYZh};
            }
        }

        // 点击更多事件
        moreIv.setOnClickListener(v -> {
            // Closes the sheet and opens the action menu. The display ID is passed on for reports.
            customDialog.dissmiss();
            BottomMenu.show((AppCompatActivity) context, menuName, new UserMenuListener(idNumber));
        });


        // 关注
        bmGzIv.setOnClickListener(v -> {
            int fansCount = Integer.parseInt(fs.getText().toString());
            if (followState == 0) {
                if (userId == openUserInfoId) {
                    Toast.makeText(context.getApplicationContext(), "不能关注自己", Toast.LENGTH_SHORT).show();
                } else {
                    Logger.d("openUserInfoId->%s ", openUserInfoId);
                    if (joinType == 1) {
                        readyAndLiveActivity.addAtt(openUserInfoId);
                    } else if (joinType == 2) {
                        playVideoLiveActivity.addAtt(openUserInfoId);
                    }
                    fs.setText((fansCount + 1) + "");
                    bmGzIv.setText("已关注");
                    bmGzIv.setTextColor(Color.parseColor("#000000"));
                    followState = 1;
                }
            } else if (followState == 1) {
                if (joinType == 1) {
                    readyAndLiveActivity.deleteAtt(openUserInfoId);
                } else if (joinType == 2) {
                    playVideoLiveActivity.deleteAtt(openUserInfoId);
                }
                fs.setText((fansCount - 1) + "");
                bmGzIv.setText("+关注");
                bmGzIv.setTextColor(Color.parseColor("#FB3F51"));
                followState = 0;
            }
        });

        // at
        cue.setOnClickListener(v -> {
            if (mWatchLivePop != null) {
                if (mWatchLivePop.getPopupWindow().isShowing()) {
                    mWatchLivePop.dissmiss();
                }
            }
            customDialog.dissmiss(() -> {
                showKeyboard(fgLiveChatContentEt);
                fgLiveChatContentEt.setText("@" + nickName + " ");
                fgLiveChatContentEt.setSelection(fgLiveChatContentEt.getText().length());
            });
        });

        // 私聊
        sx.setOnClickListener(v -> {
            if (openUserInfoId == userId) {
                Toast.makeText(context.getApplicationContext(), "您不能给自己发私信", Toast.LENGTH_SHORT).show();
            } else {
                int lv1 = AppConfig.getInstance().getInt("level", 0);
                if (lv1 < 5) {
                    Toast.makeText(context.getApplicationContext(), "达到5级可与他人私信", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("nickName", nickName);
                    bundle.putString("icon", iconAs);
                    bundle.putLong("id", openUserInfoId);
                    bundle.putString("userName", userName);
                    jumpToActivity(context, ChatActivity.class, bundle);
                    customDialog.dissmiss();
                }
            }
        });
    }

    /**
     * Runs the chosen action from the user menu. Positions follow the arrays built in
     * initUserInfoDialog. List type codes: 3 is mute, 1 is room blacklist, 0 is personal
     * blacklist.
     */
    private class UserMenuListener implements OnMenuItemClickListener {

        UserMenuListener(long l) {
            this.idNumber = l;
        }

        /**
         * Display ID of the viewed user, passed to ReportActivity.
         */
        final long idNumber;

        @Override
        public void onClick(String content, int position) {

            // The current user is the anchor here, so positions follow the five-item menu.
            if (liveUserId == userId) {
                // 若是主播点击的列表
                switch (position) {


                    // Admin toggle; the anchor cannot change their own admin status.
                    case 0:
                        // 如果对象是主播自己
                        if (userId == openUserInfoId) {


                            if (content.equals("移除管理员")) {
                                Toast.makeText(context.getApplicationContext(), "您不能移除自己的管理员身份", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context.getApplicationContext(), "您不能将设置自己为管理员", Toast.LENGTH_SHORT).show();
                            }


                        } else {

                            if (content.equals("移除管理员")) {
                                deleteAdmin(liveRoomId, openUserInfoId);
                            } else {
                                addAdmin(liveRoomId, openUserInfoId);
                            }

                        }
                        break;
                    // Mute toggle, type 3 in the room.
                    case 1:
                        if (userId == openUserInfoId) {


                            if (content.equals("解除禁言")) {
                                Toast.makeText(context.getApplicationContext(), "您不能移除自己禁言", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context.getApplicationContext(), "您不能将自己禁言", Toast.LENGTH_SHORT).show();
                            }


                        } else {

                            if (content.equals("解除禁言")) {
                                deleteBlackOrJyList(openUserInfoId, "", String.valueOf(liveRoomId), 3);
                            } else {
                                addBlackOrJyList(openUserInfoId, "", String.valueOf(liveRoomId), 3);
                            }

                        }
                        break;
                    // Kick, which reloads the viewer list when done.
                    case 2:
                        //如果对象是主播自己
                        if (userId == openUserInfoId) {
                            Toast.makeText(context.getApplicationContext(), "您不能将自己踢出房间", Toast.LENGTH_SHORT).show();
                        } else {
                            // 如果点击的是请出房间
                            kickOutRoom(openUserInfoId);

                        }

                        break;
                    case 3:
                        //如果对象是主播自己

                        if (userId == openUserInfoId) {
                            Toast.makeText(context.getApplicationContext(), "您不能举报自己", Toast.LENGTH_SHORT).show();
                        } else {
                            Bundle bundle = new Bundle();

                            bundle.putLong("idNumber", this.idNumber);
                            jumpToActivity(context, ReportActivity.class, bundle);

                        }
                        break;
                    // Room blacklist toggle, type 1.
                    case 4:

                        //如果对象是主播自己
                        if (userId == openUserInfoId) {


                            if (content.equals("移除房间黑名单")) {
                                Toast.makeText(context.getApplicationContext(), "您不能将自己移除房间黑名单", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context.getApplicationContext(), "您不能将自己加入房间黑名单", Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            if (content.equals("移除房间黑名单")) {
                                deleteBlackOrJyList(openUserInfoId, "", String.valueOf(liveRoomId), 1);

                            } else {
                                addBlackOrJyList(openUserInfoId, "", String.valueOf(liveRoomId), 1);
                            }

                        }
                        break;
                }
            } else {
                // 若是管理员权限
                if (liveAdmin) {

                    switch (position) {


                        case 0:
                            if (userId == openUserInfoId) {


                                if (content.equals("解除禁言")) {
                                    Toast.makeText(context.getApplicationContext(), "您不能移除自己禁言", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context.getApplicationContext(), "您不能将自己禁言", Toast.LENGTH_SHORT).show();
                                }


                            } else {

                                if (content.equals("解除禁言")) {
                                    deleteBlackOrJyList(openUserInfoId, "", String.valueOf(liveRoomId), 3);
                                } else {
                                    addBlackOrJyList(openUserInfoId, "", String.valueOf(liveRoomId), 3);
                                }

                            }
                            break;
                        case 1:
                            //如果对象是自己
                            if (userId == openUserInfoId) {
                                Toast.makeText(context.getApplicationContext(), "您不能将自己踢出房间", Toast.LENGTH_SHORT).show();
                            } else {
                                // 如果点击的是请出房间
                                kickOutRoom(openUserInfoId);

                            }

                            break;
                        case 2:
                            //如果对象是自己

                            if (userId == openUserInfoId) {
                                Toast.makeText(context.getApplicationContext(), "您不能举报自己", Toast.LENGTH_SHORT).show();
                            } else {
                                Bundle bundle = new Bundle();

                                bundle.putLong("idNumber", this.idNumber);
                                jumpToActivity(context, ReportActivity.class, bundle);

                            }
                            break;
                        case 3:

                            //如果对象是自己
                            if (userId == openUserInfoId) {


                                if (content.equals("移除房间黑名单")) {
                                    Toast.makeText(context.getApplicationContext(), "您不能将自己移除房间黑名单", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context.getApplicationContext(), "您不能将自己加入房间黑名单", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                if (content.equals("移除房间黑名单")) {
                                    deleteBlackOrJyList(openUserInfoId, "", String.valueOf(liveRoomId), 1);

                                } else {
                                    addBlackOrJyList(openUserInfoId, "", String.valueOf(liveRoomId), 1);

                                }

                            }
                            break;
                    }


                }

    // 普通用户逻辑
                else {

                    // Ordinary users can only report, or toggle their personal blacklist, which
                    // passes their own ID and type 0.
                    switch (position) {


                        case 0:
                            //如果对象是自己

                            if (userId == openUserInfoId) {
                                Toast.makeText(context.getApplicationContext(), "您不能举报自己", Toast.LENGTH_SHORT).show();
                            } else {
                                Bundle bundle = new Bundle();

                                bundle.putLong("idNumber", this.idNumber);
                                jumpToActivity(context, ReportActivity.class, bundle);

                            }
                            break;
                        case 1:

                            //如果对象是自己
                            if (userId == openUserInfoId) {


                                if (content.equals("移除黑名单")) {
                                    Toast.makeText(context.getApplicationContext(), "您不能将自己移除黑名单", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context.getApplicationContext(), "您不能将自己加入黑名单", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                if (content.equals("移除黑名单")) {
                                    deleteBlackOrJyList(openUserInfoId, String.valueOf(userId), "", 0);

                                } else {
                                    addBlackOrJyList(openUserInfoId, String.valueOf(userId), "", 0);

                                }

                            }
                            break;
                    }


                }
            }


        }

    }

    /**
     * Binds the list and its empty-state hint, which getPrivateMsgData toggles.
     */
    private void initPraviteMsgView(View view) {
        // rv
        praviteMsgListRv = view.findViewById(R.id.live_sx_user_rv);
        // 私信input
        praviteMsgListTsTv = view.findViewById(R.id.live_dialog_sx_tv);

        initPraviteRv(praviteMsgListRv);
    }

    /**
     * A new adapter over itemBeanList is made each time the popup opens.
     */
    private void initPraviteRv(RecyclerView rv) {
        WrapContentLinearLayoutManager wcm = new WrapContentLinearLayoutManager(context);
        wcm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(wcm);
        privateMsgAdapter = new LivePraviteMsgAdapter(context, itemBeanList);
        rv.setAdapter(privateMsgAdapter);
        privateMsgAdapter.setListener(listener);
    }

    /**
     * Binds the viewer sheet's refresh layout and list. The top area is looked up but gets no
     * handler here.
     */
    private void initBottomUserListView(View view) {
        // Sl
        bottomLiveUserSl = view.findViewById(R.id.live_bottom_sfl);
        // Rv
        bottomLiveUserRv = view.findViewById(R.id.live_bottom_user_rv);
        // Tv
        bottomUserListTsTv = view.findViewById(R.id.live_dialog_ts_tv);

        mRlTop = view.findViewById(R.id.rl_top);

        initBottomSl(bottomLiveUserSl);
        initBottomRv(bottomLiveUserRv);
    }
    /**
     * Loads the game entries. gameBeans and imageList are filled in the same order for the banner.
     * An empty answer hides the banner.
     */
    private void getGameList(){
        OkHttpUtil.post(Constants.path.game_list, GameBean.class, new OkHttpUtil.ISuccessList<GameBean>() {
            @Override
            public void run(List<GameBean> gameBean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (gameBean != null&&gameBean.size()>0) {
                            gameBeans.clear();
                            imageList.clear();
                            gameBeans.addAll(gameBean);
                            for(int i=0;i<gameBeans.size();i++){
                                imageList.add(gameBeans.get(i).getImgUrlFmt());
                            }
                            if(imageList.size()>0){
                                if(banner!=null){
                                    banner.setVisibility(View.VISIBLE);
                                    banner.setImages(imageList);
                                    banner.start();
                                }
                            }else{
                                if(banner!=null){
                                    banner.setVisibility(View.INVISIBLE);
                                }
                            }
                            // The rank label is hidden unless some link entry's URL contains the
                            // charts path.
                            if(tvRankNum!=null){
                                tvRankNum.setVisibility(View.GONE);
                            }
                            for(int i=0;i<gameBeans.size();i++){
                                if(gameBeans.get(i).getType()==1&&gameBeans.get(i).getUrl().contains("active/charts")){
                                    if(tvRankNum!=null){
                                        tvRankNum.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }else{
                            if(banner!=null){
                                banner.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Shows the game list popup and hides chat until it is dismissed.
     */
    private void showGameList(List<GameBean> gameBeans){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_game, null);
        //创建并显示popWindow
        gameLivePop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        showChatRV();
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT,Util.dp2Px(context,320.0f))//显示大小
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        hideChatRV();
        initGameList(view,gameBeans);
    }
    /**
     * Starting any game item loads the red packet configuration.
     */
    private void initGameList(View view,List<GameBean> gameBeans){
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerView = view.findViewById(R.id.live_bottom_game_rv);
        recyclerView.setLayoutManager(layoutManager);
        LiveGameAdapter liveGameAdapter=new LiveGameAdapter(context,gameBeans);
        recyclerView.setAdapter(liveGameAdapter);
        liveGameAdapter.setOnBottomItemListener(new LiveGameAdapter.OnBottomItemListener() {
            @Override
            public void onStart(int position) {
                getRedPackgeConfig();
            }
        });

    }
    /**
     * Offers sending or grabbing a red packet. Each choice closes this chooser, and the balance
     * reloads for the balance checks that follow.
     */
    private void showRadPackagePop(){
        View view= LayoutInflater.from(context).inflate(R.layout.layout_select_red_package,null);
        //创建并显示popWindow
        this. selectRedPackagePop = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        refreshUser();
        LinearLayout ll_send_red_package=view.findViewById(R.id.ll_send_red_package);
        ll_send_red_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRedPackgeConfig();
                selectRedPackagePop.dissmiss();
            }
        });
        LinearLayout ll_get_red_package=view.findViewById(R.id.ll_get_red_package);
        ll_get_red_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRedpackgeList();
                selectRedPackagePop.dissmiss();
            }
        });
    }

    /**
     * Loads amount and money options, then opens the send form on the main looper.
     */
    private void getRedPackgeConfig() {
        OkHttpUtil.post(Constants.path.giftMoneyConf, GiftMoneyConfBean.class, new OkHttpUtil.ISuccess<GiftMoneyConfBean>() {
            @Override
            public void run(GiftMoneyConfBean giftMoneyConfBean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(giftMoneyConfBean!=null){
                            showSendRedPackge(giftMoneyConfBean);
                        }
                    }
                });
            }
        });
    }
    /**
     * Builds the send form. The first amount and first money are preselected, the game popup
     * closes, both grids are single-select, and a pager picks the punishment number.
     */
    private void showSendRedPackge(final GiftMoneyConfBean giftMoneyConfBean){
        if(giftMoneyConfBean.getMoneys().size()>0){
            giftMoneyConfBean.getMoneys().get(0).setSelected(true);
        }
        if(giftMoneyConfBean.getAmounts().size()>0){
            giftMoneyConfBean.getAmounts().get(0).setSelected(true);
        }
        if(gameLivePop!=null){
            gameLivePop.dissmiss();
        }
        if(context==null){
            return;
        }
        View giftView = LayoutInflater.from(context).inflate(R.layout.layout_live_red_packge, null);
        sendRedPakage = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(giftView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(giftView, Gravity.BOTTOM, 0, 0);
        RecyclerView recyclerView=giftView.findViewById(R.id.recyclerView_number);
        GridLayoutManager manager = new GridLayoutManager(context,3, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        liveRedPackgeNumberAdapter = new LiveRedPackgeNumberAdapter(context,giftMoneyConfBean.getAmounts());
        recyclerView.setAdapter(liveRedPackgeNumberAdapter);
        liveRedPackgeNumberAdapter.setOnItemClickListener(new LiveRedPackgeNumberAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                for(int i=0;i<giftMoneyConfBean.getAmounts().size();i++){
                    giftMoneyConfBean.getAmounts().get(i).setSelected(false);
                }
                giftMoneyConfBean.getAmounts().get(position).setSelected(true);
                liveRedPackgeNumberAdapter.notifyDataSetChanged();

            }
        });
        RecyclerView recyclerViewMoney = giftView.findViewById(R.id.recyclerView_money);
        GridLayoutManager manager2 = new GridLayoutManager(context,3, LinearLayoutManager.VERTICAL,false);
        recyclerViewMoney.setLayoutManager(manager2);
        liveRedPackgeMoneyAdapter = new LiveRedPackgeMoneyAdapter(context,giftMoneyConfBean.getMoneys());
        recyclerViewMoney.setAdapter(liveRedPackgeMoneyAdapter);
        liveRedPackgeMoneyAdapter.setOnItemClickListener(new LiveRedPackgeMoneyAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                for(int i=0;i<giftMoneyConfBean.getMoneys().size();i++){
                    giftMoneyConfBean.getMoneys().get(i).setSelected(false);
                }
                giftMoneyConfBean.getMoneys().get(position).setSelected(true);
                liveRedPackgeMoneyAdapter.notifyDataSetChanged();

            }
        });
        // The pager starts at item 4, so the default punishment number is 5. Its container
        // forwards touches so the side pages can be swiped.
        RelativeLayout viewpage_container = (RelativeLayout)giftView.findViewById(R.id.viewpage_container);
        ViewPager viewpager = (ViewPager) giftView.findViewById(R.id.viewpager_number);
        viewpager.setAdapter(new LiveRedPackgeCFAdapter());
        viewpager.setPageMargin(Utility.dip2px(context, 30));
        viewpager.setOffscreenPageLimit(10);
        viewpager.setCurrentItem(4);
        viewpager.setPageTransformer(false, new ScalePageTransformer());
        viewpage_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return  viewpager.dispatchTouchEvent(motionEvent);
            }
        });
        Button btn_sure=giftView.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends positions rather than values. The selected money is checked against the
                // stored balance; for example money 100 with a balance of 80 shows the
                // insufficient-balance toast.
                int money=0;
                int moneyPosition=0;
                int amountId=0;
                for(int i=0;i<giftMoneyConfBean.getMoneys().size();i++){
                    if(giftMoneyConfBean.getMoneys().get(i).isSelected()){
                        moneyPosition=i;
                        money=giftMoneyConfBean.getMoneys().get(i).getMoney();
                        break;
                    }
                }
                double currencyTotal = AppConfig.getInstance().getDeouble("currencyTotal", 0);

                if(currencyTotal>=Double.parseDouble(String.valueOf(money))){

                }else{
                    Toast.makeText(context.getApplicationContext(), "余额不足", Toast.LENGTH_SHORT).show();
                    return;
                }

                for(int i=0;i<giftMoneyConfBean.getAmounts().size();i++){
                    if(giftMoneyConfBean.getAmounts().get(i).isSelected()){
                        amountId=i;
                        break;
                    }
                }
                int punishNumber=viewpager.getCurrentItem()+1;

                sendRedPackge(amountId,moneyPosition,punishNumber);
            }
        });
    }
    /**
     * Creates the packet; on success reloads the balance and closes the form.
     */
    private void sendRedPackge(int amountType,int moneyType,int punishNumber){
        Map<String, Object> params = new HashMap<>();
        params.put("amountType", amountType);
        params.put("moneyType", moneyType);
        params.put("punishNumber", punishNumber);
        OkHttpUtil.post(Constants.path.createGiftMoney, params,getActivity(), new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object o) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        updateMoney();
                        Toast.makeText(context.getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
                        if(sendRedPakage!=null){
                            sendRedPakage.dissmiss();
                        }
                    }
                });
            }
        });
    }
    /**
     * Loads the packets that can be grabbed and shows them.
     */
    void getRedpackgeList(){
        OkHttpUtil.post(Constants.path.giftMoneyList, GiftMoneyBean.class, new OkHttpUtil.ISuccessList<GiftMoneyBean>() {
            @Override
            public void run(List<GiftMoneyBean> list) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null) {
                            showRedPackgeList(list);
                        }
                    }
                });
            }
        });
    }
    /**
     * Grabbing needs a stored balance of at least amount times odds; amount 100 at odds 3 needs
     * 300. A missing amount or odds ignores the tap.
     */
    void showRedPackgeList(final List<GiftMoneyBean> list){
        if(context==null){
            return;
        }
        View redPacketListView = LayoutInflater.from(context).inflate(R.layout.layout_live_choose_red_packge, null);
        sendRedPakage = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(redPacketListView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,Utility.dip2px(context,240.0f))//显示大小
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(redPacketListView, Gravity.BOTTOM, 0, 0);
        RecyclerView recyclerView = (RecyclerView) redPacketListView.findViewById(R.id.live_choose_rv);
        TextView tv_red_packet_history = (TextView) redPacketListView.findViewById(R.id.tv_red_packet_history);
        GridLayoutManager layoutManager = new GridLayoutManager(context,3,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        LiveRedPackgeListAdapter liveRedPackgeListAdapter=new LiveRedPackgeListAdapter(context,list);
        recyclerView.setAdapter(liveRedPackgeListAdapter);
        liveRedPackgeListAdapter.setOnItemClickListener(new LiveRedPackgeListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                double currencyTotal = AppConfig.getInstance().getDeouble("currencyTotal", 0);
               if(list.get(position).getAmount()==null||list.get(position).getOdds()==null){
                   return;
               }
                Double sendAmount=list.get(position).getAmount().doubleValue()*list.get(position).getOdds().doubleValue();
                if(currencyTotal>=sendAmount){

                }else{
                    Toast.makeText(context.getApplicationContext(), "保证金不足", Toast.LENGTH_SHORT).show();
                    return;
                }
                ImageView imageRotaion=(ImageView)recyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.img_c);
                // The card flips back and forth until getGetRedPackgeList cancels it.
                objectAnimator = ObjectAnimator.ofFloat(imageRotaion, View.ROTATION_Y, 0.0f, 180f).setDuration(500);
                objectAnimator.setRepeatCount(Animation.INFINITE);//设置动画重复次数
                objectAnimator.setRepeatMode(ValueAnimator.REVERSE);//动画重复模式
                objectAnimator.start();
                gradsGiftMoney(list.get(position).getId());
            }
        });
        tv_red_packet_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(context, RedPacketRecordActivity.class);
            }
        });
    }
    /**
     * After a successful grab, waits 1 second, then loads the packet's detail.
     */
    private void gradsGiftMoney(long id){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtil.post(Constants.path.gradsGiftMoney,params,getActivity(),new OkHttpUtil.ISuccess<Object>(){

            @Override
            public void run(Object o) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getGetRedPackgeList(id);
                    }
                },1000);

            }
        });
    }
    /**
     * Stops the flip, closes the list and shows the result.
     */
    private void getGetRedPackgeList(long id){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtil.post(Constants.path.giftMoneyDetail, params, RedPacketDetailBean.class, new OkHttpUtil.ISuccess<RedPacketDetailBean>() {
            @Override
            public void run(RedPacketDetailBean redPacketDetailBean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(objectAnimator!=null){
                            objectAnimator.cancel();
                        }
                        sendRedPakage.dissmiss();
                        showGetRedPackge(redPacketDetailBean);
                    }
                });
            }
        });
    }
    /**
     * Reloads the balance, then shows the packet result. A punished grab strikes through the
     * amount and names who received the penalty; the header shows claimed over total and the odds.
     */
    private void showGetRedPackge(RedPacketDetailBean redPacketDetailBean){
        updateMoney();
        if(context==null){
            return;
        }
        View getRedpacketView = LayoutInflater.from(context).inflate(R.layout.layout_live_get_red_packge, null);
        sendRedPakage = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(getRedpacketView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,Utility.dip2px(context,480.0f))//显示大小
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(getRedpacketView, Gravity.BOTTOM, 0, 0);
        RedPacketTopBean redPacketTopBean = redPacketDetailBean.getInfo();
        final TextView tv_cf_name = (TextView) getRedpacketView.findViewById(R.id.tv_cf_name);
        ImageView img_cf = (ImageView) getRedpacketView.findViewById(R.id.img_cf);
        TextView tv_golds = (TextView) getRedpacketView.findViewById(R.id.tv_golds);
        TextView tv_gets = (TextView) getRedpacketView.findViewById(R.id.tv_gets);
        TextView tv_cf_num = (TextView) getRedpacketView.findViewById(R.id.tv_cf_num);

        double amount=redPacketTopBean.getAmount()==null?0.0:redPacketTopBean.getAmount().doubleValue();
        tv_golds.setText(galmeren.com.haiLive.utils.StringUtils.doubletoStringFmt(amount));

        if (redPacketTopBean.isPunish()) {
            img_cf.setVisibility(View.VISIBLE);
            tv_cf_name.setVisibility(View.VISIBLE);
            tv_cf_name.setText(String.format("已退还金币，从账户扣除红包3倍金币给【%s】",redPacketTopBean.getNickName()));
            tv_golds.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);   //中划线
        } else {
            tv_cf_name.setVisibility(View.GONE);
            img_cf.setVisibility(View.GONE);
        }
        tv_gets.setText(String.format("已领取 %s ,赔率%s倍",redPacketTopBean.getNowSize()+"/"+redPacketTopBean.getSize(), String.valueOf(redPacketTopBean.getOdds())));
        tv_cf_num.setText(String.format(" 惩罚数字："+redPacketTopBean.getPunishNumber()));
        RecyclerView get_recyclerView = (RecyclerView) getRedpacketView.findViewById(R.id.live_get_rv);

        WrapContentLinearLayoutManager layoutManager1 = new WrapContentLinearLayoutManager(context);
        get_recyclerView.setLayoutManager(layoutManager1);
        RedPacketDetailAdapter redPacketDetailAdapter = new RedPacketDetailAdapter(context,redPacketDetailBean.getUsers(),1);
        get_recyclerView.setAdapter(redPacketDetailAdapter);


        Button btn_sure=getRedpacketView.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sendRedPakage!=null){
                    sendRedPakage.dissmiss();
                }
                getRedpackgeList();
            }
        });

    }
   /**
    * Viewer list adapter over lookUserInfoBeans, with taps opening the user dialog.
    */
   private void initBottomRv(RecyclerView bottom_RV){
        // 底部RV
       WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
       layoutManager.setOrientation(RecyclerView.VERTICAL);

       bottom_RV.setLayoutManager(layoutManager);
       liveBottomLookCountAdapter = new LiveBottomLookCountAdapter(context, lookUserInfoBeans);
       bottom_RV.setAdapter(liveBottomLookCountAdapter);
       liveBottomLookCountAdapter.setOnBottomItemListener(onBottomItemListener);
   }


/**
 * A release below the press point closes the viewer sheet; a release above it grows the sheet to
 * full screen. Only the last move position is compared with the press.
 */
private void initToTop(RelativeLayout layout){
    layout.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (moveY - pressY > 0) {
                        //向下移动  关闭popWindows
                        mWatchLivePop.dissmiss();
                    } else if (moveY - pressY < 0) {
                        //向上移动  全屏显示
                        mWatchLivePop.getPopupWindow().update(Util.getScreenWidth(context), Util.getScreenHeight(context));
                    }
                    break;
            }
            return true;
        }
    });
}
    /**
     * shareTarget 0 shares the live room and 1 the info page. Each platform button sets
     * isShareType before requesting, because the answer is parsed later.
     */
    private void share(final int shareTarget){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_pop, null);
        //创建并显示popWindow
        mSharePop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        showChatRV();
                    }
                })
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        hideChatRV();
        LinearLayout ll_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        LinearLayout ll_pyq = (LinearLayout) view.findViewById(R.id.ll_pyq);
        LinearLayout ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShareType = 1;
                if(shareTarget==0){
                    shareLive();
                }else if(shareTarget==1){
                    infoshare();
                }
                mSharePop.dissmiss();
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShareType = 2;
                if(shareTarget==0){
                    shareLive();
                }else if(shareTarget==1){
                    infoshare();
                }
                mSharePop.dissmiss();
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShareType = 3;
                if(shareTarget==0){
                    shareLive();
                }else if(shareTarget==1){
                    infoshare();
                }
                mSharePop.dissmiss();

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSharePop.dissmiss();
            }
        });
    }

    /**
     * Applies the new size to every line already in the chat and win lists, stores it, and redraws
     * both lists.
     */
    private void showFontResize() {
        View popView = LayoutInflater.from(context).inflate(R.layout.layout_font_resize, null);
        fontResizePop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(WindowManager.LayoutParams.MATCH_PARENT, Util.dp2Px(context, 88))
                .create()
                .showAtLocation(popView, Gravity.BOTTOM, 0, 0);

        FontResizeView resizeView = popView.findViewById(R.id.font_resize_view);
        resizeView.setFontSize(liveChatFontSize);
        resizeView.setOnFontChangeListener(fontSize -> {
            liveChatFontSize = fontSize;
            for (int i = 0; i < liveChatDataBeans.size(); i++) {
                liveChatDataBeans.get(i).setFontSize(liveChatFontSize);
            }
            for (int i = 0; i < winInfoList.size(); i++) {
                winInfoList.get(i).setFontSize(liveChatFontSize);
            }
            AppConfig.getInstance().putFloat("live_chat_fontsize", liveChatFontSize);
            if (liveChatAdapter != null) {
                liveChatAdapter.notifyDataSetChanged();
            }
            if (liveWinInfoAdapter != null) {
                liveWinInfoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化聊天刷新监听
     */
    private void initBottomSl(SmartRefreshLayout bottomSl) {
        bottomSl.setOnRefreshListener(refreshlayout -> {
            refreshlayout.getLayout().postDelayed(() -> {
                getLiveRoomLookCount(playId, liveUserId, pageSize, pageNum, isRefresh);
                refreshlayout.finishRefresh();
            }, 1500);
        });
        bottomSl.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                if (isLastPage) {
                    Toast.makeText(context.getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (nextPage != 0) {
                        getLiveRoomLookCount(playId, liveUserId, pageSize, nextPage, isLoadMore);
                    } else {
                        Toast.makeText(context.getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    refreshLayout.finishLoadMore();
                }
                Logger.d("isLastPage %s  nextPage %s", isLastPage, nextPage);
            }, 1500);
        });
    }

    /**
     * 充值界面框
     */
    private void initPopPayRv() {
        if (context == null) return;
        popPlayPay = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_play_pay, null);
        playPayPop = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(popPlayPay)
                .setOnDissmissListener(this::showChatRV)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_anim_style).create();

        ImageView backBtn = popPlayPay.findViewById(R.id.iv_back);
        LinearLayout zfbLayout = popPlayPay.findViewById(R.id.ll_zfb);
        LinearLayout wxLayout = popPlayPay.findViewById(R.id.ll_wx);
        backBtn.setOnClickListener(v -> playPayPop.dissmiss());
        OrderParamBean param = new OrderParamBean();
        zfbLayout.setOnClickListener(v -> {
            String eid = "0";
            int rechargeId = 0;
            for (int i = 0; i < rechargeBeanList.size(); i++) {
                if (rechargeBeanList.get(i).isSelector()) {
                    // If several options were selected the last one wins; the tap handler below
                    // keeps a single one.
                    rechargeId = Integer.parseInt(rechargeBeanList.get(i).getId());
                    eid = rechargeBeanList.get(i).getEventId();
                }
            }
            if (rechargeId == 0) {
                return;
            }
            param.setType(1);
            param.setRechargeType(rechargeId);
            param.setEventId(eid);
            Log.e("rechargeId", "zfb--rechargeId->" + rechargeId);
            Log.e("eventId", "zfb--eventId->" + eid);
            OkHttpUtil.post(path.get_ali_order, param, getActivity(), true, OrderBean.class,
                    (OkHttpUtil.ISuccess<OrderBean>) bean -> {
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(bean.getBody(), true);
                        String resultStatus = result.get("resultStatus");
                        // A result status of 9000 counts as paid. The order is then queried, and
                        // the balance reloads with the popup closed; NumberUtils.toInt gives 0 for
                        // a missing status.
                        if (NumberUtils.toInt(resultStatus) == 9000) {
                            //支付成功
                            OrderParamBean task = new OrderParamBean();
                            task.setType(1);
                            task.setOutTradeNo(String.valueOf(bean.getOutTradeNo()));
                            OkHttpUtil.post(path.query_order, task, getActivity(), WalletBean.class, (OkHttpUtil.ISuccess<WalletBean>) result1 -> {
                                //刷新用户信息并关闭弹窗
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    refreshUser();
                                    playPayPop.onDismiss();
                                });
                            });
                        }
                    });
        });
        wxLayout.setOnClickListener(v -> {
            String eid = "0";
            int rechargeId = 0;
            for (int i = 0; i < rechargeBeanList.size(); i++) {
                if (rechargeBeanList.get(i).isSelector()) {
                    rechargeId = Integer.parseInt(rechargeBeanList.get(i).getId());
                    eid = rechargeBeanList.get(i).getEventId();
                }
            }
            if (rechargeId == 0) {
                return;
            }
            param.setType(1);
            param.setRechargeType(rechargeId);
            param.setEventId(eid);
            // The WeChat order carries the stored pay config ID. The signed fields from the server
            // order are copied into the PayReq, with the trade number in extData.
            param.setPayConfigId(AppConfig.getInstance().getString("WX_PAY_ID", ""));
            Log.e("rechargeId", "wechat--rechargeId->" + rechargeId);
            Log.e("eventId", "wechat--eventId->" + eid);
            OkHttpUtil.post(path.get_wechat_order, param, getActivity(), true, OrderBean.class,
                    (OkHttpUtil.ISuccess<OrderBean>) bean -> {
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AppConfig.getInstance().getString("YOUR_WECHAT_APP_ID", ""));
                        PayReq request = new PayReq();
                        OrderBean.WxOrder wxOrder = bean.getWxMap();
                        request.appId = wxOrder.getAppid();
                        request.partnerId = wxOrder.getPartnerid();
                        request.prepayId = wxOrder.getPrepayid();
                        request.nonceStr = wxOrder.getNoncestr();
                        request.timeStamp = wxOrder.getTimestamp();
                        request.packageValue = "Sign=WXPay";
                        request.sign = wxOrder.getSign();
                        request.extData = "" + bean.getOutTradeNo();
                        wxapi.sendReq(request);
                    });
        });


        RecyclerView exchange_rv = popPlayPay.findViewById(R.id.pop_play_pay_grid_root);
        payAdapter = new PayAdapter(context, rechargeBeanList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        exchange_rv.setLayoutManager(gridLayoutManager);
        exchange_rv.setAdapter(payAdapter);
        getRechargeType();

        // Single select: only the tapped option stays selected.
        exchange_rv.addOnItemTouchListener(new RecyclerItemClickListener(exchange_rv, (view, position) -> {
            if (rechargeBeanList == null || rechargeBeanList.size() == 0) {
                return;
            }
            if (position >= rechargeBeanList.size()) return;
            // 单选：只选中被点击的充值项
            for (int i = 0; i < rechargeBeanList.size(); i++) {
                if (i == position) {
                    rechargeBeanList.get(i).setSelector(true);
                } else {
                    rechargeBeanList.get(i).setSelector(false);
                }
            }
            payAdapter.notifyDataSetChanged();
        }));
    }

    /**
     * 余额 兑换界面初始化
     */
    private void initPopExChange() {
        if (context == null) return;
        popExChange = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_exchange, null);
        exChangePop = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(popExChange)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create()
                .showAtLocation(popExChange, Gravity.BOTTOM, 0, 0);
        LinearLayout llDiy = (LinearLayout) popExChange.findViewById(R.id.ll_diy);
        RecyclerView recyclerView = (RecyclerView) popExChange.findViewById(R.id.recycler_view);
        zdEt = (EditText) popExChange.findViewById(R.id.pop_exchange_zd_et);
        zbTv = (TextView) popExChange.findViewById(R.id.pop_exchange_zb_tv);
        beanTotalTv = popExChange.findViewById(R.id.pop_exchange_total_tv);
        balance = popExChange.findViewById(R.id.pop_zd_balance_tv);
        TextView exchange = (TextView) popExChange.findViewById(R.id.pop_cm_exchange_tv);
        initExchangeTypes();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        exchangeAdapter = new ExchangeAdapter(context, exchangeList, 1);
        recyclerView.setAdapter(exchangeAdapter);

        exchangeAdapter.setOnItemClickListener(new ExchangeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectPosition = position;
                llDiy.setTag("1");
                llDiy.setBackgroundResource(R.drawable.shape_exchange_item_unselect);
                if (exchangeList.get(position).getSelected()) {
                    return;
                }
                // 单选：只选中被点击的兑换项
                for (int i = 0; i < exchangeList.size(); i++) {
                    if (i == position) {
                        exchangeList.get(i).setSelected(true);
                    } else {
                        exchangeList.get(i).setSelected(false);
                    }
                }
                exchangeAdapter.notifyDataSetChanged();
            }
        });
        llDiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDiy.setTag("0");
                llDiy.setBackgroundResource(R.mipmap.ic_exchange_item_select_big);
                for (int i = 0; i < exchangeList.size(); i++) {
                    exchangeList.get(i).setSelected(false);
                }

                exchangeAdapter.notifyDataSetChanged();
            }
        });
        // Tapping the total copies the full exchangeable amount into the input.
        beanTotalTv.setOnClickListener(view -> {
            zdEt.setText(beanTotalFormat);
            zbTv.setText(String.format("= %s哈币", beanTotalFormat));
            if (beanTotalFormat != null) {
                zdEt.setSelection(beanTotalFormat.length());
            }
        });

        // In custom mode the amount must be above zero: "0" compares as 0 and is refused, while
        // "5" compares as 1 and goes ahead. Preset mode sends the type of the item at
        // selectPosition.
        exchange.setOnClickListener(view -> {
            if (llDiy.getTag().toString().equals("0")) {
                String amount1 = zdEt.getText().toString().trim();

                if (galmeren.com.haiLive.utils.StringUtils.isEmpty(amount1)) {
                    Toast.makeText(context.getApplicationContext(), "请输入兑换金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 判断金额是否合理
                BigDecimal tmpNum = new BigDecimal(amount1);
                BigDecimal walletTotal = new BigDecimal(0);
                int compare = tmpNum.compareTo(walletTotal);
                if (compare < 1) {
                    Toast.makeText(context.getApplicationContext(), "余额不足", Toast.LENGTH_SHORT).show();
                    return;
                }
                exchange(amount1, null);
            } else {
                exchange(null, exchangeList.get(selectPosition).getType());
            }
        });
        // 输入金额超过可兑换总额时自动改为总额
        zdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()) || ".".equals(s.toString())) {
                    zbTv.setText("0");
                } else if (beanTotalFormat != null && new BigDecimal(s.toString()).compareTo(new BigDecimal(beanTotalFormat)) > 0) {
                    zdEt.setText(beanTotalFormat);
                    zdEt.setSelection(beanTotalFormat.length());
                    Toast.makeText(context.getApplicationContext(), "超过最大兑换额度，已自动为您调整", Toast.LENGTH_SHORT).show();
                } else {
                    zbTv.setText(String.format("= %s哈币", s.toString()));
                }
            }
        });
    }

    //兑换类型
    private void initExchangeTypes() {
        OkHttpUtil.post(path.wallet_exchange_type, ExchangeBean.class,
                (OkHttpUtil.ISuccessList<ExchangeBean>) list -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        exchangeList.clear();
                        exchangeList.addAll(list);
                        if (exchangeAdapter != null) {
                            exchangeAdapter.notifyDataSetChanged();
                        }
                    });
                });
    }

    /**
     * 兑换
     */
    private void exchange(String amount, String type) {
        Map<String, String> params = Maps.newHashMap();
        params.put("amount", amount);
        params.put("type", type);
        OkHttpUtil.post(path.wallet_exchange, params, getActivity(), true,
                r -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(context.getApplicationContext(), "兑换成功！", Toast.LENGTH_SHORT).show();
                        zdEt.setText("0.00");
                        zbTv.setText("= 0哈币");
                        refreshUserWallet();
                        refreshUser();
                    });
                });
    }

    /**
     * 任务中心界面
     */
    private void initTaskCentrePop() {
        taskCentreView = LayoutInflater.from(context).inflate(R.layout.pop_task_centre, null);
        taskCentrePop = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(taskCentreView)
                .setOnDissmissListener(this::showChatRV)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        RecyclerView recyclerView = (RecyclerView) taskCentreView.findViewById(R.id.recycler_view);
        taskCentreAdapter = new TaskCentreAdapter(context, userTasks);
        getTaskList(userId);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(taskCentreAdapter);


        taskCentreAdapter.setOnChildClickListener(new TaskCentreAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int position) {
                //去完成
                if (userTasks.get(position).getStatus() == 1) {
                    switch (userTasks.get(position).getPageType()) {
                        case 1:  //打开礼物界面
                            mPopGiftWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0, 0);
                            refreshUser();
                            if (getHotPosition(giftMenus) == 0) {
                                showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                            }
                            taskCentrePop.dissmiss();
                            break;
                        case 2:
                            share(0);
                            taskCentrePop.dissmiss();
                            break;
                        case 3: //充值
                            playPayPop.showAtLocation(popPlayPay, Gravity.BOTTOM, 0, 0);
                            taskCentrePop.dissmiss();
                            break;
                        case 4:
                            share(1);
                            taskCentrePop.dissmiss();
                            break;
                    }

                }
                //领取
                else if (userTasks.get(position).getStatus() == 2) {
                    updateTaskStatus(userTasks.get(position).getId());

                }
                //已领取
                else if (userTasks.get(position).getStatus() == 3) {
                    Toast.makeText(context.getApplicationContext(), "今日已领取，请明日再来", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Replaces the task list on the main looper; a null list leaves it as it was.
     */
    private void getTaskList(long userId) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("userId", userId);
        OkHttpUtil.post(path.userTask, params, UserTask.class, new OkHttpUtil.ISuccessList<UserTask>() {
            @Override
            public void run(List<UserTask> list) {
                if (list != null) {
                    //主线程中更新UI
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            userTasks.clear();
                            userTasks.addAll(list);
                            taskCentreAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Claims the task, then reloads the list when the answer is non-null.
     */
    private void updateTaskStatus(long taskId) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("id", taskId);
        OkHttpUtil.post(path.task_updStatus, params, getActivity(), String.class, new OkHttpUtil.ISuccess<String>() {
            @Override
            public void run(final String s) {
                if (s != null) {
                    getTaskList(userId);
                }
            }
        });
    }

    /**
     * Centered 332 by 473 dp popup; chat comes back when it is dismissed.
     */
    private void initGradingPop() {
        View gradingView = LayoutInflater.from(context).inflate(R.layout.layout_grading_pop, null);
        new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(gradingView)
                .setOnDissmissListener(() -> {
                    showChatRV();
                })
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(DensityUtil.dp2px(context, 332), DensityUtil.dp2px(context, 473))
                .create()
                .showAtLocation(gradingView, Gravity.CENTER, 0, 0);
    }

    //周星被送礼物详情
    private void initWeekDetail() {
        View weekDetailView = LayoutInflater.from(context).inflate(R.layout.layout_week_detail, null);
        MyCustomPopWindow weekDetailPop = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(weekDetailView)
                .setOnDissmissListener(() -> {
                    showChatRV();
                })
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        weekDetailPop.showAtLocation(weekDetailView, Gravity.BOTTOM, 0, 0);
        hideChatRV();
        getCamgirlRanking(liveUserId, true, false);
        rivAvatar = weekDetailView.findViewById(R.id.riv_avatar);
        tv_name = weekDetailView.findViewById(R.id.tv_name);
        tv_week_in = weekDetailView.findViewById(R.id.tv_week_in);
        tv_refresh = weekDetailView.findViewById(R.id.tv_refresh);
        tv_cur_rank1 = weekDetailView.findViewById(R.id.tv_cur_rank);
        tv_last_rank = weekDetailView.findViewById(R.id.tv_last_rank);
        iv_gift = weekDetailView.findViewById(R.id.iv_gift);
        tv_look_rank = weekDetailView.findViewById(R.id.tv_look_rank);
        tv_help_him = weekDetailView.findViewById(R.id.tv_help_him);
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCamgirlRanking(liveUserId, true, true);
            }
        });
        tv_look_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekDetailPop.dissmiss();
                initWeekRankPop();
            }
        });
        // Switches the gift popup to the lucky tab and scrolls to the anchor's week-star gift. The
        // page is the index divided into pages of 8, so index 10 lands on page 1.
        tv_help_him.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int luckyIndex = getLuckyPosition(giftMenus);
                int selectPosition = getSelectedPosition(giftAdapterBeans);
                for (int i = 0; i < giftMenus.size(); i++) {
                    if (i == luckyIndex) {
                        giftMenus.get(i).isDef(true);
                    } else {
                        giftMenus.get(i).isDef(false);
                    }
                }

                if (selectPosition < 8) {
                    mLayoutManager.scrollToPage(0);
                } else if (selectPosition < 16) {
                    mLayoutManager.scrollToPage(1);
                } else {
                    mLayoutManager.scrollToPage(2);
                }
                giftType = giftMenus.get(luckyIndex).getId();
                giftMenuAdapter.notifyDataSetChanged();
                giftAdapter.setSelectedPosition(selectPosition);
                giftAdapter.notifyDataSetChanged();
                weekDetailPop.dissmiss();
                mPopGiftWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0, 0);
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
                refreshUser();
            }
        });
    }

    /**
     * Loads the anchor's week-star state. A signed-up anchor updates the rotating label and
     * selectGiftId; isShowPop also fills the detail sheet and isClick confirms with a toast.
     */
    private void getCamgirlRanking(long camgirlId, boolean isShowPop, boolean isClick) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("camgirlId", camgirlId);
        OkHttpUtil.post(Constants.path.camgirlRanking, params, WeekStar.class, new OkHttpUtil.ISuccess<WeekStar>() {
            @Override
            public void run(WeekStar star) {
                if (star != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            isApply = star.getIsApply();
                            if (isApply) {
                                weekRank = star.getRanking();
                                weekDistance = star.getDistance();
                                gunDongStart();
                                selectGiftId = star.getGiftId();
                                if (isShowPop) {
                                    GlideEngine.getInstance().loadGifAsBitmap(context, star.getCamgirlAvatar(), rivAvatar);
                                    GlideEngine.getInstance().loadGifAsBitmap(context, star.getGiftLogo(), iv_gift);
                                    tv_name.setText(star.getCamgirlNickName());
                                    tv_week_in.setText(String.format("本周收到：%s", star.getGiftNumber() == null ? 0L : star.getGiftNumber().longValue()));
                                    tv_cur_rank1.setText(String.format("%s名", star.getRanking()));
                                    tv_last_rank.setText(String.format("%s个", star.getDistance()));
                                }
                                if (isClick) {
                                    Toast.makeText(context.getApplicationContext(), "刷新成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (tv_week_rank != null) {
                                    tv_week_rank.setText("未报名");
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the current half of the label now and switches halves every 9 seconds; onFinish
     * restarts the same timer, so the loop runs until cancelled.
     */
    private void gunDongStart() {
        if (tv_week_rank == null)
            return;

        if (gundong != null) {
            gundong.cancel();
            gundong = null;
        }
        if (isShowRank) {
            tv_week_rank.setText(String.format("排名：%s", weekRank));
        } else {
            tv_week_rank.setText(String.format("距上一名还差：%s个", weekDistance));
        }
        gundong = new CountDownTimer(9000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                isShowRank = !isShowRank;
                if (isShowRank) {
                    tv_week_rank.setText(String.format("排名：%s", weekRank));
                } else {
                    tv_week_rank.setText(String.format("距上一名还差：%s个", weekDistance));
                }
                gundong.cancel();
                gundong.start();
            }
        };
        gundong.start();
    }

    //周星榜单弹框
    private void initWeekRankPop() {
        weekRankView = LayoutInflater.from(context).inflate(R.layout.layout_week_rank_pop, null);
        weekRankPop = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(weekRankView)
                .setOnDissmissListener(() -> {
                    showChatRV();
                })
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context) - DensityUtil.dp2px(context, 208))
                .create();
        weekRankPop.showAtLocation(weekRankView, Gravity.BOTTOM, 0, 0);
        hideChatRV();
        TextView rule1 = weekRankView.findViewById(R.id.tv_week_rank_rule1);
        TextView rule2 = weekRankView.findViewById(R.id.tv_week_rank_rule2);
        RecyclerView rv1 = weekRankView.findViewById(R.id.gift_recycler1);
        RecyclerView rv2 = weekRankView.findViewById(R.id.gift_recycler2);
        RadioButton tv_sign_this_week1 = weekRankView.findViewById(R.id.tv_sign_this_week1);
        RadioButton tv_sign_this_week2 = weekRankView.findViewById(R.id.tv_sign_this_week2);
        RadioButton tv_sign_next_week1 = weekRankView.findViewById(R.id.tv_sign_next_week1);
        RadioButton tv_sign_next_week2 = weekRankView.findViewById(R.id.tv_sign_next_week2);
        TextView tv_look_last_week_rank = weekRankView.findViewById(R.id.tv_look_last_week_rank);
        week_list = weekRankView.findViewById(R.id.week_list);
        NestedScrollView scrollView = weekRankView.findViewById(R.id.scroll_view);
        RelativeLayout rl_top = weekRankView.findViewById(R.id.rl_week_top);
        getWeekRank(String.valueOf(selectGiftId), true);
        if (joinType == 1) {
            getWeekGiftList(liveUserId, true);
        } else {
            getWeekGiftList(null, true);
        }
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv1.setLayoutManager(layoutManager1);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv2.setLayoutManager(layoutManager2);
        weekRankGiftAdapter1 = new WeekRankGiftAdapter(context, weekGiftList);
        weekRankGiftAdapter2 = new WeekRankGiftAdapter(context, weekGiftList);
        rv1.setAdapter(weekRankGiftAdapter1);
        rv2.setAdapter(weekRankGiftAdapter2);
        // Single select across the shared gift list, then the ranking reloads for the tapped gift.
        weekRankGiftAdapter1.setOnChildClickListener(new WeekRankGiftAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int position) {
                for (int i = 0; i < weekGiftList.size(); i++) {
                    if (i == position) {
                        weekGiftList.get(i).setSelector(true);
                    } else {
                        weekGiftList.get(i).setSelector(false);
                    }
                }
                weekRankGiftAdapter1.notifyDataSetChanged();
                weekStarGiftId = String.valueOf(weekGiftList.get(position).getId());
                getWeekRank(weekStarGiftId, true);
            }
        });

        weekRankGiftAdapter2.setOnChildClickListener(new WeekRankGiftAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int position) {
                for (int i = 0; i < weekGiftList.size(); i++) {
                    if (i == position) {
                        weekGiftList.get(i).setSelector(true);
                    } else {
                        weekGiftList.get(i).setSelector(false);
                    }
                }
                weekRankGiftAdapter2.notifyDataSetChanged();
                weekStarGiftId = String.valueOf(weekGiftList.get(position).getId());
                getWeekRank(weekStarGiftId, true);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        week_list.setLayoutManager(manager);
        weekRankAdapter = new WeekRankAdapter(context, weekStarList, 0);
        week_list.setAdapter(weekRankAdapter);
        tv_sign_this_week1.setOnClickListener(signClickListener);
        tv_sign_this_week2.setOnClickListener(signClickListener);
        tv_sign_next_week1.setOnClickListener(signClickListener);
        tv_sign_next_week2.setOnClickListener(signClickListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.e("scroll_view", String.valueOf(scrollY));
                    if (scrollY > DensityUtil.dp2px(context, 200)) {
                        rl_top.setVisibility(View.VISIBLE);
                    } else {
                        rl_top.setVisibility(View.GONE);
                    }
                    weekRankGiftAdapter1.notifyDataSetChanged();
                    weekRankGiftAdapter2.notifyDataSetChanged();
                }
            });
        }

        tv_look_last_week_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isThisWeek", false);
                if (joinType == 1) {
                    bundle.putLong("camgirlId", liveUserId);
                } else {
                    bundle.putLong("camgirlId", 0);
                }
                jumpToActivity(context, WeekStarRankActivity.class, bundle);
            }
        });

        rule1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToUtils.toWeb(getActivity(), h5.weekRankRuleUrl, "周星争霸");
            }
        });

        rule2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToUtils.toWeb(getActivity(), h5.weekRankRuleUrl, "周星争霸");
            }
        });
    }

    //获取周星排名
    private void getWeekRank(String id, Boolean isThisWeek) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("giftId", id);
        params.put("isThisWeek", isThisWeek);
        OkHttpUtil.post(Constants.path.weekStarRanking, params, WeekStar.class, new OkHttpUtil.ISuccessList<WeekStar>() {
            @Override
            public void run(List<WeekStar> beans) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (beans != null && beans.size() > 0) {
                            weekStarList.clear();
                            weekStarList.addAll(beans);
                            week_list.setVisibility(View.VISIBLE);
                        } else {
                            week_list.setVisibility(View.GONE);
                        }
                        if (weekRankAdapter != null) {
                            weekRankAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    //获取周星礼物列表，默认选中已报名的礼物，没有则选中第一个
    private void getWeekGiftList(Long id, Boolean isThisWeek) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("camgirlId", id);
        params.put("isThisWeek", isThisWeek);
        OkHttpUtil.post(Constants.path.weekStarGiftList, params, GiftBaseBean.class, new OkHttpUtil.ISuccessList<GiftBaseBean>() {
            @Override
            public void run(List<GiftBaseBean> beans) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (beans != null && beans.size() > 0) {
                            weekGiftList.clear();
                            weekGiftList.addAll(beans);
                            int selector = -1;
                            for (int i = 0; i < weekGiftList.size(); i++) {
                                if (weekGiftList.get(i).getIsApply() != null) {
                                    if (weekGiftList.get(i).getIsApply()) {
                                        selector = i;
                                    }
                                }
                            }
                            if (selector < 0) {
                                weekGiftList.get(0).setSelector(true);
                                weekStarGiftId = String.valueOf(weekGiftList.get(0).getId());
                            } else {
                                weekGiftList.get(selector).setSelector(true);
                                weekStarGiftId = String.valueOf(weekGiftList.get(selector).getId());
                            }
                        }
                        // Reloads the ranking for whichever gift ID is current, even when the gift
                        // list came back empty.
                        getWeekRank(weekStarGiftId, true);

                        if (weekRankGiftAdapter1 != null) {
                            weekRankGiftAdapter1.notifyDataSetChanged();
                        }

                        if (weekRankGiftAdapter2 != null) {
                            weekRankGiftAdapter2.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }
	/**
	 * The answer "true" means the sign-up succeeded; then the label, the gift strips and the
	 * ranking reload.
	 */
	private void weekStarApply(String giftId, Boolean isThisWeek) {
		Map<String , Object> map = Maps.newHashMap();
		map.put("giftId",giftId);
		map.put("isThisWeek",isThisWeek);
		OkHttpUtil.post(Constants.path.weekStar_apply, map,getActivity(), String.class, (OkHttpUtil.ISuccess<String>) success -> {
			if(success!=null){
				if (Boolean.parseBoolean(success)) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context.getApplicationContext(), "报名成功", Toast.LENGTH_SHORT).show();
							//报名成功刷新一下榜单
							getCamgirlRanking(liveUserId, false, false);
							if(joinType == 1){
								getWeekGiftList(liveUserId , true);
							}else {
								getWeekGiftList(null, true);
							}
							getWeekRank(weekStarGiftId, true);
						}
					});
				}
			}

		});
	}

	/**
	 * Formats the exchangeable total with "###0.00", so 1234.5 becomes "1234.50". The popup text
	 * is updated only while the exchange popup is showing.
	 */
	private void refreshUserWallet() {
		OkHttpUtil.post(Constants.path.get_wallet_ext, WalletBean.class, (OkHttpUtil.ISuccess<WalletBean>) response -> {
			new Handler(Looper.getMainLooper()).post(
					new Runnable() {
						@Override
						public void run() {
							if (response != null) {

								beanTotal = response.getBeanTotal();
								// 转为2位小数
								DecimalFormat df = new DecimalFormat("###0.00");


								beanTotalFormat = df.format(beanTotal);

								if(rootView == null){
									return;
								}

								rootView.post(() -> {
									if (exChangePop != null) {
										if (exChangePop.getPopupWindow().isShowing()) {
											balance.setText(beanTotalFormat);
										}
									}
								});
							}
						}
					}
			);
		});
	}

	/**
	 * Sends a gift. On the result it updates the local banner for lucky and hot gifts and reloads
	 * the balance.
	 */
	private void execUpPrize(Activity mActivity, int prizeId, int multiple, long camgirlId, int userType,
	                         int liveType, long playId, long prizeAmount) {
		Map<String, Object> p = Maps.newHashMap();
		p.put("id", prizeId);
		p.put("multiple", multiple);
		p.put("camgirlId", camgirlId);
		p.put("userType", userType);
		p.put("playId", playId);
		p.put("playType", liveType);
		OkHttpUtil.post(Constants.path.upPrize, p, RewardBean.class, (OkHttpUtil.ISuccess<RewardBean>) response -> {
			new Handler(Looper.getMainLooper()).post(() -> {
				upDateGift(response, prizeAmount,giftType);
				updateMoney();
			});
		});
	}

	/**
	 * 更新余额数量
	 */
	private void updateMoney() {
		OkHttpUtil.post(Constants.path.getSimpleWallet, WalletSimple.class, (OkHttpUtil.ISuccess<WalletSimple>) response -> {
			new Handler(Looper.getMainLooper()).post(() -> {

				if(response.getCurrencyTotal()!= null){
					if(overCurrencyTv!= null){
						AppConfig.getInstance().putDouble("currencyTotal",response.getCurrencyTotal().doubleValue());
						overCurrencyTv.setText(StringUtils.doubletoStringFmt(response.getCurrencyTotal().doubleValue()));
					}
					haveMoney = response.getCurrencyTotal().doubleValue();
				}
			});
		});
	}

	/**
	 * 初始化礼物列表
	 */
	private void initGiftMenu() {
		OkHttpUtil.post(Constants.path.gift_menu, GiftMenu.class, (OkHttpUtil.ISuccessList<GiftMenu>) data -> {
			new Handler(Looper.getMainLooper()).post(() -> {
				if (data != null) {
					giftMenus.clear();
					giftMenus.addAll(data);
					initPopGiftRv(giftMenus);
				}
			});
		});
	}

	/**
	 * Builds the gift popup: a 340 dp bottom sheet with a paged 2 by 4 grid, the tab strip,
	 * balance and exchange links, the send button and the count picker.
	 */
	private void initPopGiftRv(final List<GiftMenu> list) {
		//用于配置pop的View
		popGiftView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fg_live_gift_bg, null);
		gundongTextView = (GundongTextView) popGiftView.findViewById(R.id.gift_top_id_tv);
		gundongTextView.setText(receiveGiftName);
		//创建pop并设置它的View
		CustomPopWindow.PopupWindowBuilder popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(context)
				.setOnDissmissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						upPrizeOtherUser = 0;
						if (energyBallView != null) {
							energyBallView.setVisibility(View.VISIBLE);
						}
						if (energyBallView2 != null) {
							energyBallView2.setVisibility(View.INVISIBLE);
						}
						showChatRV();
					}
				})
				.setView(popGiftView)
				.setAnimationStyle(R.style.popwin_anim_style)
				.size(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(popGiftView.getContext(), 340));
		mPopGiftWindow = popupWindowBuilder.create();
		tvToast = (TextView) popGiftView.findViewById(R.id.tv_toast);
		mLayoutManager = new PagerGridLayoutManager(
				mRows, mColumns, PagerGridLayoutManager.HORIZONTAL);

		// 页码指示点
		RadioButton point1 = (RadioButton) popGiftView.findViewById(R.id.tv1);
		RadioButton point2 = (RadioButton) popGiftView.findViewById(R.id.tv2);
		RadioButton point3 = (RadioButton) popGiftView.findViewById(R.id.tv3);

		// Checks the indicator dot for pages 0 to 2; other pages change none of them.
		mLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
			@Override
			public void onPageSizeChanged(int pageSize) {
			}

			@Override
			public void onPageSelect(int pageIndex) {
				if (pageIndex == 0) {
					point1.setChecked(true);
					point2.setChecked(false);
					point3.setChecked(false);
				} else if (pageIndex == 1) {
					point1.setChecked(false);
					point2.setChecked(true);
					point3.setChecked(false);
				} else if (pageIndex == 2) {
					point1.setChecked(false);
					point2.setChecked(false);
					point3.setChecked(true);
				}
			}
		});

		giftRv = (RecyclerView) popGiftView.findViewById(R.id.pop_gift_rv);
		giftCurse = (LinearLayout) popGiftView.findViewById(R.id.ll_curse);
		giftRv.setLayoutManager(mLayoutManager);
		PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
		pageSnapHelper.attachToRecyclerView(giftRv);

		TextView tv_vip = (TextView) popGiftView.findViewById(R.id.tv_vip);
		Bundle bundle = new Bundle();
		bundle.putString("from", "liveRoom");
		tv_vip.setOnClickListener(view -> {
			jumpToActivityForResult(context, VipActivity.class, bundle, 15555);
		});

		giftAdapter = new GiftAdapter(context, giftAdapterBeans);
		giftRv.setAdapter(giftAdapter);
		giftAdapter.setOnItemClickListener(popGiftOnItemClickListener);

		if (null != list) {
			initGiftList(list);
		}

		// Uses list.get(0), so the menu must have at least one tab.
		hotPosition = getHotPosition(list);

		list.get(0).isDef(true);
		giftType = list.get(0).getId();


		//顶部标签
		RecyclerView rvMenu = (RecyclerView) popGiftView.findViewById(R.id.menu_recycleView);
		rvMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		giftMenuAdapter = new GiftMenuAdapter(context, list);
		rvMenu.setAdapter(giftMenuAdapter);


		// Switches tabs. The grid gets the tab's list, giftType takes the tab ID, and the curse
		// panel shows only for lucky gifts; a tap on the already selected tab returns early.
		giftMenuAdapter.setOnItemClickListener(position -> {
			menuTabPosition = position;
			giftAdapter.setJustIn();
			giftAdapter.setSelectedPosition(0);
			giftAdapterBeans.clear();
			for (int i = 0; i < list.size(); i++) {

				if (i == position) {
					if (list.get(i).isDef()) {
						return;
					}
					list.get(i).isDef(true);
				} else {
					list.get(i).isDef(false);
				}
			}
			switch (list.get(position).getId()) {
				case 0:
					giftAdapterBeans.addAll(giftLuxuryBeans);
					giftCurse.setVisibility(View.GONE);
					giftType = 0;
					break;
				case 1:
					giftAdapterBeans.addAll(giftLuckyBeans);
					giftCurse.setVisibility(View.VISIBLE);
					giftType = 1;
					break;
				case 3:
					showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
					giftAdapterBeans.addAll(giftHotBeans);
					giftCurse.setVisibility(View.GONE);
					giftType = 3;
					break;
				default:
					break;
			}
			giftMenuAdapter.notifyDataSetChanged();
			giftAdapter.notifyDataSetChanged();
		});
		giftMenuAdapter.setOnTipsClickListener(() -> {
			openHotTipsPop();
		});

		overCurrencyTv = (TextView) popGiftView.findViewById(R.id.gift_bottom_jb_tv);

		// Opens recharge from the balance text, reloading the recharge options and clearing the
		// danmaku manager first.
		overCurrencyTv.setOnClickListener(view -> {
			rechargeBeanList.clear();
			getRechargeType();
			if (danmuManager != null) {
				danmuManager.clear();
			}
			playPayPop.showAtLocation(popPlayPay, Gravity.BOTTOM, 0, 0);
			hideChatRV();
		});

		View dhTv = popGiftView.findViewById(R.id.gift_bottom_dh_tv); // 兑换
		dhTv.setOnClickListener(view -> {
			if (playPayPop != null) {
				playPayPop.dissmiss();
			}
			initPopExChange();
			refreshUserWallet();
		});

		TextView sendGift = (TextView) popGiftView.findViewById(R.id.gift_bottom_send_tv); // 发送

		this.sendGift = sendGift;

		// Sends the selected gift. The cost is the gift's worth times the selected multiple's
		// number, so worth 10 at a multiple of 99 costs 990, which is checked against haveMoney.
		sendGift.setOnClickListener(view -> {
			GiftBaseBean sendBean = null;
			for (GiftBaseBean bean : giftAdapterBeans) {
				if (bean.isSelector()) {
					sendBean = bean;
				}
			}

			if (sendBean == null) {
				return;
			}

			if (sendBean.getWorth() == null) {
				return;
			}

			double gooldNumber = sendBean.getWorth().intValue() * Objects.requireNonNull(GiftMultipleType.toMap().get(sendBean.getMultiple())).getNumber();
			if (gooldNumber > haveMoney) {
				Toast.makeText(context.getApplicationContext(), "额度不足！", Toast.LENGTH_LONG).show();
				if(playPayPop!= null){
					rechargeBeanList.clear();
					getRechargeType();
					showRechargeTip();
					hideChatRV();
				}
				return;
			}

			// Gifts to another user skip the level gate. Lucky gifts animate as a banner; other
			// types queue their SVGA effect.
			if (upPrizeOtherUser > 0){// 送给其他用户
				if (giftType == 1){// 幸运礼物
					execUpPrizeCall(sendBean, sendBean.getWorth().intValue(), giftType);
					execUpPrize(getActivity(), sendBean.getId(), sendBean.getMultiple(), upPrizeOtherUser, 1, liveType, this.playId, sendBean.getWorth().intValue());
					haveMoney = haveMoney - gooldNumber;
				}else {
					mHHGiftLocalFiles.add(sendBean.getMark());
					initHHGiftView(mHHGiftLocalFiles);
					execUpPrize(getActivity(), sendBean.getId(), sendBean.getMultiple(), upPrizeOtherUser, 1, liveType, this.playId, sendBean.getWorth().intValue());
					haveMoney = haveMoney - gooldNumber;
				}
			}else {// 送给主播
				if (giftType == 1){// 幸运礼物
					// Lucky gifts need VIP level 2 or higher, or a user level at least the gift's
					// level; otherwise a dialog offers the VIP screen.
					if (AppConfig.getInstance().getInt("vipLevel", 0)<2&& AppConfig.getInstance().getInt("level",0)<sendBean.getLevel().intValue()) {
						MessageDialog.show((AppCompatActivity) context,"提示","您还不可以送这个礼物，开通会员后无限制，是否开通", "立即开通","稍后开通")
								.setOnOkButtonClickListener((baseDialog, v) -> {
									// 跳转到开通会员界面
									Bundle bundle1 = new Bundle();
									bundle1.putString("from", "liveRoom");
									jumpToActivityForResult(context, VipActivity.class, bundle1, 15555);
									baseDialog.doDismiss();
									return true;
								});
						return;
					} else {
						execUpPrizeCall(sendBean, sendBean.getWorth().intValue(), giftType);
						execUpPrize(getActivity(), sendBean.getId(), sendBean.getMultiple(), this.liveUserId, 0, liveType, this.playId, sendBean.getWorth().intValue());
						haveMoney = haveMoney - gooldNumber;
					}
				}else if (giftType == 0){// 豪华礼物
					// Luxury gifts need a VIP level at least the gift's level. A gift with no
					// effect name is reported as not yet available.
					if (AppConfig.getInstance().getInt("vipLevel", 0) < sendBean.getLevel().intValue()){
						if (StringUtils.isEmpty(sendBean.getMark())) {
							Toast.makeText(context.getApplicationContext(), "该礼物暂未上线", Toast.LENGTH_SHORT).show();
							return;
						}
						MessageDialog.show((AppCompatActivity) context,"提示","您还不可以送这个礼物，开通会员后无限制，是否开通", "立即开通","稍后开通")
								.setOnOkButtonClickListener((baseDialog, v) -> {
									// 跳转到开通会员界面
									Bundle bundle12 = new Bundle();
									bundle12.putString("from", "liveRoom");
									jumpToActivityForResult(context, VipActivity.class, bundle12, 15555);
									baseDialog.doDismiss();
									return true;
								});
						return;
					} else {
						mHHGiftLocalFiles.add(sendBean.getMark());
						initHHGiftView(mHHGiftLocalFiles);
						execUpPrize(getActivity(), sendBean.getId(), sendBean.getMultiple(), this.liveUserId, 0, liveType, this.playId, sendBean.getWorth().intValue());
						haveMoney = haveMoney - gooldNumber;
					}
				}else if (giftType == 3){// 热门礼物
					// Hot gifts with a prize use the lucky gate and a banner; hot gifts without
					// one use the luxury gate and an SVGA effect.
					if (sendBean.getIsPrize()){// 有奖礼物
						if (AppConfig.getInstance().getInt("vipLevel", 0)<2&& AppConfig.getInstance().getInt("level",0)<sendBean.getLevel().intValue()) {
							MessageDialog.show((AppCompatActivity) context,"提示","您还不可以送这个礼物，开通会员后无限制，是否开通", "立即开通","稍后开通")
									.setOnOkButtonClickListener((baseDialog, v) -> {
										// 跳转到开通会员界面
										Bundle bundle13 = new Bundle();
										bundle13.putString("from", "liveRoom");
										jumpToActivityForResult(context, VipActivity.class, bundle13, 15555);
										baseDialog.doDismiss();
										return true;
									});
							return;
						} else {
							execUpPrizeCall(sendBean, sendBean.getWorth().intValue(), giftType);
							execUpPrize(getActivity(), sendBean.getId(), sendBean.getMultiple(), this.liveUserId, 0, liveType, this.playId, sendBean.getWorth().intValue());
							haveMoney = haveMoney - gooldNumber;
						}
					}else {// 无奖礼物
						if (AppConfig.getInstance().getInt("vipLevel", 0) < sendBean.getLevel().intValue()) {
							if (StringUtils.isEmpty(sendBean.getMark())) {
								Toast.makeText(context.getApplicationContext(), "该礼物暂未上线", Toast.LENGTH_SHORT).show();
								return;
							}
							MessageDialog.show((AppCompatActivity) context,"提示","您还不可以送这个礼物，开通会员后无限制，是否开通", "立即开通","稍后开通")
									.setOnOkButtonClickListener((baseDialog, v) -> {
										// 跳转到开通会员界面
										Bundle bundle14 = new Bundle();
										bundle14.putString("from", "liveRoom");
										jumpToActivityForResult(context, VipActivity.class, bundle14, 15555);
										baseDialog.doDismiss();
										return true;
									});
							return;
						} else {
							mHHGiftLocalFiles.add(sendBean.getMark());
							initHHGiftView(mHHGiftLocalFiles);
							execUpPrize(getActivity(), sendBean.getId(), sendBean.getMultiple(), this.liveUserId, 0, liveType, this.playId, sendBean.getWorth().intValue());
							haveMoney = haveMoney - gooldNumber;
						}
					}
				}
			}
		});

		RelativeLayout countLl = (RelativeLayout) popGiftView.findViewById(R.id.gift_bottom_count_ll);
		// The count picker applies only to lucky gifts. Choices 1 to 9 set the multiple IDs 8 down
		// to 0 directly.
		countLl.setOnClickListener(view -> {
			if (giftType == 1) {
				DialogUtil.giftCountDialog(context, new DialogUtil.OnResultListener() {
					@Override
					public void select1() {
						giftCountSelect(8);
					}

					@Override
					public void select2() {
						giftCountSelect(7);
					}

					@Override
					public void select3() {
						giftCountSelect(6);
					}

					@Override
					public void select4() {
						giftCountSelect(5);
					}

					@Override
					public void select5() {
						giftCountSelect(4);
					}

					@Override
					public void select6() {
						giftCountSelect(3);
					}

					@Override
					public void select7() {
						giftCountSelect(2);
					}

					@Override
					public void select8() {
						giftCountSelect(1);
					}

					@Override
					public void select9() {
						giftCountSelect(0);
					}
				});
			}
		});
	}

	/**
	 * Centered 284 by 383 dp tips popup with a close button.
	 */
	private void openHotTipsPop() {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_hot_tips_pop, null);
		MyCustomPopWindow hotTipsPop = new MyCustomPopWindow.PopupWindowBuilder(context)
				.setView(view)
				.size(Utility.dip2px(context, 284), Utility.dip2px(context, 383))
				.setAnimationStyle(R.style.popwin_anim_style).create()
				.showAtLocation(view, Gravity.CENTER, 0, 0);

		view.findViewById(R.id.icon_hot_tips_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hotTipsPop.dissmiss();
			}
		});
	}

	/**
	 * Offers the recharge popup when the balance is too low for a gift.
	 */
	private void showRechargeTip() {
		MessageDialog.show((AppCompatActivity) getActivity(), "余额不足", "充值后才可继续送礼物！", "充值", "取消")
				.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
					@Override
					public boolean onClick(BaseDialog baseDialog, View v) {
						playPayPop.showAtLocation(popPlayPay, Gravity.BOTTOM, 0, 0);
						baseDialog.doDismiss();
						return true;
					}
				});
	}

    private void showRechageTip() {
        MessageDialog.show((AppCompatActivity)getActivity(), "余额不足", "充值后才可继续送礼物！", "充值", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        playPayPop.showAtLocation(popPlayPay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        baseDialog.doDismiss();
                        return true;
                    }
                });
    }

    /**
     * Sets the multiple ID on the selected gift and redraws the grid.
     */
    final void giftCountSelect(int geiftCount) {

        RecyclerView.Adapter adapter = giftRv.getAdapter();
        for (GiftBaseBean bean : giftAdapterBeans) {
            if (bean.isSelector()) {
                bean.setMultiple(geiftCount);
                adapter.notifyDataSetChanged();
            }
        }
    }





    /**
     * Slides the family button 76 dp and the list 95 dp to the left over 1 second.
     */
    private void showFmListAnimation() {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(fgLiveXfTvRl, "translationX",
                0, Utility.dip2px(context, -76));
        translationX.setDuration(1000);
        translationX.start();

        ObjectAnimator translationX1 = ObjectAnimator.ofFloat(fgLiveFmRv, "translationX",
                0, Utility.dip2px(context, -95));
        translationX1.setDuration(1000);
        translationX1.start();

        isShowFm = true;
    }

    /**
     * Slides both back to 0 over 1 second.
     */
    private void hideFmListAnimation() {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(fgLiveXfTvRl, "translationX",
                Utility.dip2px(context, -76), Utility.dip2px(context, 0));
        translationX.setDuration(1000);
        translationX.start();

        ObjectAnimator translationX1 = ObjectAnimator.ofFloat(fgLiveFmRv, "translationX",
                Utility.dip2px(context, -95), Utility.dip2px(context, 0));
        translationX1.setDuration(1000);
        translationX1.start();

        isShowFm = false;
    }

    //获取直播间送礼排行榜
    private void getLiveRankData(long userId, int type, final TextView amountTotalView) {
        final Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        OkHttpUtil.post(Constants.path.get_live_rank, params, LiveRankDataListBean.class, new OkHttpUtil.ISuccess<LiveRankDataListBean>() {
            @Override
            public void run(final LiveRankDataListBean bean) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseLiveRankDataBack(bean, amountTotalView);
                    }
                });


            }
        });
    }

    /**
     * Sends the light-up with the user's nickname; isClickLove is set only on success.
     */
    private void cliclLove() {
        final ClickLoveBizz clickLoveBizz = new ClickLoveBizz();
        clickLoveBizz.setPlayId(playId);
        clickLoveBizz.setNickName(AppConfig.getInstance().getString("nickName", ""));
        OkHttpUtil.post(Constants.path.play_lightUpLove, clickLoveBizz, new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object o) {
                isClickLove=true;
            }
        });
    }


    /**
     * Adds or removes an admin on the server; no local state changes.
     */
    final void addAdmin(long id, long adminId) {
        final AddAdminBizz addAdminBizz = new AddAdminBizz();
        addAdminBizz.setId(id);
        addAdminBizz.setAdminId(adminId);
        OkHttpUtil.post(Constants.path.room_add_admin, addAdminBizz, getActivity(), new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object result) {

            }
        });
    }

    final void deleteAdmin(long id, long adminId) {
        final DeleteAdminBizz deleteAdminBizz = new DeleteAdminBizz();
        deleteAdminBizz.setId(id);
        deleteAdminBizz.setAdminId(adminId);
        OkHttpUtil.post(Constants.path.room_delete_admin, deleteAdminBizz, getActivity(), new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object result) {

            }

        });
    }

    /**
     * Adds the viewed user to a list. Type 0 sets the personal blacklist flag, 1 sets the room
     * blacklist flag and reloads the viewer list, 3 sets the mute flag. The error callback makes
     * the same changes.
     */
    final void addBlackOrJyList(long userId, String familyId, String playId, final int type) {
        AddBlackOrJyListBizz addBlackOrJyListBizz = new AddBlackOrJyListBizz();
        addBlackOrJyListBizz.setBlackId(userId);
        addBlackOrJyListBizz.setFamilyId(playId);
        addBlackOrJyListBizz.setType(type);
        addBlackOrJyListBizz.setUserId(familyId);
        OkHttpUtil.post(Constants.path.blacklist_add, addBlackOrJyListBizz, getActivity(), new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object result) {
                switch (type) {
                    case 0://加入黑名单
                        mBlacklist = true;
                        break;
                    case 1://移除房间

                        getLiveRoomTopLookCount(LiveFragment.this.playId, LiveFragment.this.userId, pageSize, pageNum);
                        mBlacklist = true;
                        break;
                    case 3://禁言

                        mRoomNoSpeak = true;
                        break;
                }
            }


        }, new OkHttpUtil.IError<Object>() {
            @Override
            public void run(Object object) {

                switch (type) {
                    case 0://加入黑名单

                        mBlacklist = true;
                        break;
                    case 1://移除房间

                        getLiveRoomTopLookCount(LiveFragment.this.playId, LiveFragment.this.userId, pageSize, pageNum);
                        mBlacklist = true;
                        break;
                    case 3://禁言

                        mRoomNoSpeak = true;
                        break;
                }
            }
        });
    }

    /**
     * Removes the viewed user from a list. Success clears the matching flag; an error sets it back
     * to true.
     */
    final void deleteBlackOrJyList(long userId, String familyId, String playId, final int type) {
        DeleteBlackOrJyListBizz deleteBlackOrJyListBizz = new DeleteBlackOrJyListBizz();
        deleteBlackOrJyListBizz.setBlackId(userId);
        deleteBlackOrJyListBizz.setFamilyId(playId);
        deleteBlackOrJyListBizz.setType(type);
        deleteBlackOrJyListBizz.setUserId(familyId);
        OkHttpUtil.post(Constants.path.blacklist, deleteBlackOrJyListBizz, getActivity(), new OkHttpUtil.ISuccess<String>() {
            @Override
            public void run(String result) {

                switch (type) {
                    case 0://黑名单

                        mBlacklist = false;
                        break;
                    case 1://移除房间

                        mBlacklist = false;
                        break;
                    case 3://禁言

                        mRoomNoSpeak = false;
                        break;

                }

            }
        }, new OkHttpUtil.IError<String>() {
            @Override
            public void run(String object) {

                switch (type) {
                    case 0://黑名单

                        mBlacklist = true;
                        break;
                    case 1://移除房间

                        mBlacklist = true;
                        break;
                    case 3://禁言

                        mRoomNoSpeak = true;
                        break;

                }
            }
        });
    }

    //踢出房间
    final void kickOutRoom(long userId) {
        KickOutRoomBizz kickOutRoomBizz = new KickOutRoomBizz();
        kickOutRoomBizz.setUserId(userId);
        kickOutRoomBizz.setId(playId);
        OkHttpUtil.post(Constants.path.play_kickOutRoom, kickOutRoomBizz, new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object result) {
                getLiveRoomTopLookCount(playId, LiveFragment.this.userId, pageSize, pageNum);
            }
        });
    }

    /**
     * Horizontal strip of top viewers; taps open the user dialog.
     */
    private void initTopLiveTopRv() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fgLiveTopRv.setLayoutManager(linearLayoutManager);
        liveTopLookCountAdapter = new LiveTopLookCountAdapter(context, lookUserInfoTopBeans);
        fgLiveTopRv.setAdapter(liveTopLookCountAdapter);
        liveTopLookCountAdapter.setOnTopIconItemListener(onToplistener);

    }

    /**
     * Posts a chat line (type 0) or barrage (type 1) with the user's profile. On success it
     * re-reads the room data and echoes the text locally.
     */
    private void sendMsg(long camgirlId, long playId, final int type, String trim) {
        LiveSendMsgBizz liveSendMsgBizz = new LiveSendMsgBizz();
        liveSendMsgBizz.setAvatar(AppConfig.getInstance().getString("icon",""));
        liveSendMsgBizz.setCamgirlId(camgirlId);
        liveSendMsgBizz.setNickName(AppConfig.getInstance().getString("nickName", ""));
        liveSendMsgBizz.setPlayId(playId);
        liveSendMsgBizz.setText(trim);
        liveSendMsgBizz.setType(type);
        liveSendMsgBizz.setVipLevel(AppConfig.getInstance().getInt("vipLevel", 0));
        liveSendMsgBizz.setUserId(userId);
        liveSendMsgBizz.setLevel(AppConfig.getInstance().getInt("level",1));
        liveSendMsgBizz.setVipLevel(AppConfig.getInstance().getInt("vipLevel",0));
        OkHttpUtil.post(Constants.path.play_send_msg, liveSendMsgBizz, getActivity(), new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object o) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initLiveData();
                        parseSendMsgBack(type);
                    }
                });

            }
        });
    }
    /**
     * Loads a user's room profile, then opens the info sheet; a null answer shows nothing.
     */
    private void getUserInfo(long userId, long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roomId", roomId);
        GetLiveUserBizz getLiveUserBizz = new GetLiveUserBizz();
        getLiveUserBizz.setRoomId(roomId);
        getLiveUserBizz.setUserId(userId);
        OkHttpUtil.post(Constants.path.play_user_info, getLiveUserBizz, GetLiveUserBean.class, new OkHttpUtil.ISuccess<GetLiveUserBean>() {
            @Override
            public void run(final GetLiveUserBean bean1) {

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseLiveUserInfoBack(bean1);

                    }
                });


            }
        });
    }

    /**
     * refresh 1 clears the viewer list first and 2 appends. Each page also updates the online
     * count and the paging state the load-more listener reads.
     */
    private void getLiveRoomLookCount(long roomId, long userId, int pageSize, int pageNum, final int refresh) {

        LookCountBizz lookCountBizz = new LookCountBizz();

        lookCountBizz.setId(roomId);
        lookCountBizz.setUserId(userId);
        lookCountBizz.setPageNum(pageNum);
        lookCountBizz.setPageSize(pageSize);
        OkHttpUtil.post(Constants.path.play_look_user, lookCountBizz, LiveLookUserInfoBean.class, new OkHttpUtil.ISuccessPageInfo<LiveLookUserInfoBean>() {
            @Override
            public void run(final PageInfo<LiveLookUserInfoBean> info) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (refresh == 1) {
                            lookUserInfoBeans.clear();
                        }
                        int total = NumberUtils.toInt(String.valueOf(info.getTotal()));
                        if (total>999) {
                            fgLiveLcTv.setText("999+人在线");
                        }else {
                            fgLiveLcTv.setText(total + "人在线");
                        }
                        isLastPage=info.isLastPage();
                        nextPage=info.getNextPage();
                        lookUserInfoBeans.addAll(info.getList());
                        liveBottomLookCountAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }

    /**
     * Shares the live room to the platform chosen in the sheet.
     */
    private void shareLive() {

        final ShareLiveBizz shareLiveBizz = new ShareLiveBizz();
        shareLiveBizz.setPlayId(AppConfig.getInstance().getLong("playId", 0));
        OkHttpUtil.post(Constants.path.share_live, shareLiveBizz, ShareLiveBean.class, new OkHttpUtil.ISuccess<ShareLiveBean>() {
            @Override
            public void run(final ShareLiveBean bean1) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseShareLiveRoomBack(bean1);
                    }
                });
            }
        });
    }


    /**
     * Shares on entry using the stored shareType (1 WeChat friend, 2 moments) rather than the
     * sheet choice.
     */
    private void shareFrist() {
        final ShareLiveBizz shareLiveBizz = new ShareLiveBizz();
        shareLiveBizz.setPlayId(AppConfig.getInstance().getLong("playId", 0));
        OkHttpUtil.post(Constants.path.share_live, shareLiveBizz, ShareLiveBean.class, new OkHttpUtil.ISuccess<ShareLiveBean>() {
            @Override
            public void run(final ShareLiveBean bean1) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseShareLive(bean1);
                    }
                });

            }
        });
    }


    /**
     * Sends the info-share request through the request queue as request 10072, which httpListener
     * hands to parseShareBack.
     */
    private void infoshare() {
        Request<String> request = infoShareRequest.zhenGuoRequest(null);
        //            添加到请求队列
        CallServer.getRequestInstance().add(getActivity(), 10072, request, httpListener);
    }

    /**
     * On success builds a web share with title, thumbnail and description and sends it to the
     * platform in isShareType.
     */
    private void parseShareBack(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        ContentBean<ShareLiveBean> contentBean = infoShareRequest.extractContent(jsonObject);

        Logger.d("10072 contentBean->%s", contentBean.toString());

        if (contentBean.isSuccess()) {
            Logger.d("10072 分享直播间请求成功");
            ShareLiveBean data = contentBean.getData();
            if (data!=null) {
                shareId = data.getId();
                String title = data.getTitle();
                String description = data.getDescription();
                String icon = data.getIcon();
                UMImage image = new UMImage(getActivity(), icon);
                UMWeb web = new UMWeb(data.getUrl());
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(description);//描述
                ShareAction shareAction = new ShareAction(getActivity());
                switch (isShareType) {

                    case 1://微信
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case 2://朋友圈
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case 3://QQ
                        shareAction.setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                        break;

                }
            }

        }
    }

    /**
     * Tells the server the user left, then finishes the host activity.
     */
    private void quitLiveRoom() {
        QuitLiveRoomBizz quitLiveRoomBizz = new QuitLiveRoomBizz();
        quitLiveRoomBizz.setPlayId(AppConfig.getInstance().getLong("playId", 0));
        OkHttpUtil.post(Constants.path.play_quit, quitLiveRoomBizz, new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void run(Object o) {
                getActivity().finish();
            }
        });
    }

    /**
     * Stops the broadcast, tells the host activity to stop streaming, then handles the result on
     * the main looper.
     */
    private void closeLiveRoom(final boolean doFinish) {
        final CloseLiveBizz  closeLiveBizz = new CloseLiveBizz();
        closeLiveBizz.setId(AppConfig.getInstance().getLong("playId", 0));
        OkHttpUtil.post(Constants.path.play_stop, closeLiveBizz, AnchorLiveEndBean.class, new OkHttpUtil.ISuccess<AnchorLiveEndBean>() {
            @Override
            public void run(final AnchorLiveEndBean bean1) {
                getAct();
                if (readyAndLiveActivity != null) {
                    readyAndLiveActivity.stopStreaming();
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                         parseCloseLiveRoomBack(bean1, doFinish);
                    }
                });
            }
        });

    }

    /**
     * Replaces the ranking rows. The total shows the user's amount, or "0.00" when it is missing.
     */
    private void parseLiveRankDataBack(LiveRankDataListBean liveRankDataListBean, final TextView amountTotalView) {
        if (liveRankDataListBean == null) return;
        rankBeans.clear();
        List<RankBean> ranking = liveRankDataListBean.getRanking();
        rankBeans.addAll(ranking);
        liveRankAdapter.notifyDataSetChanged();

        if (amountTotalView != null) {
			if(liveRankDataListBean.getUser() != null && liveRankDataListBean.getUser().getAmount() != null){
		        amountTotalView.setText(galmeren.com.haiLive.utils.StringUtils.doubletoStringFmt(liveRankDataListBean.getUser().getAmount().doubleValue()));
			}else{
				amountTotalView.setText("0.00");
			}
        }
    }

    /**
     * Shows the server's gift result as a 5-second banner with the user's name and avatar, for
     * lucky and hot tabs only (status 1 or 3).
     */
    private void upDateGift(RewardBean rewardBean, long userId, int giftContinuousStatus) {
        RewardBean tmpRewardBean = rewardBean;
        if ((giftContinuousStatus == 1 || giftContinuousStatus == 3) && tmpRewardBean != null) {
            sendGiftBean = new SendGiftBean(tmpRewardBean.getUserId(), tmpRewardBean.getGiftId(),
                    AppConfig.getInstance().getString("nickName", ""),
                    tmpRewardBean.getGiftName(), tmpRewardBean.getGiftImg(),
                    5 * 1000, receiveGiftName, AppConfig.getInstance().getString("icon", ""),
                    tmpRewardBean.getGiftNumber(), tmpRewardBean.getUpPrizeMultiple());
            if (giftRl != null) {
                giftRl.setVisibility(View.VISIBLE);
                giftRl.upDateGift(sendGiftBean);
            }
        }
    }

    private void execUpPrizeCall(GiftBaseBean giftAdapterBean, long userId, int giftContinuousStatus) {
        GiftBaseBean tmpGiftBaseBean = giftAdapterBean;
        if ((giftContinuousStatus == 1 || giftContinuousStatus == 3) && tmpGiftBaseBean != null) {
            // Banner for the user's own gift, shown before the server answers. It uses the
            // selected multiple's number as the count and 0 for the win multiple.
            sendGiftBean = new SendGiftBean(LiveFragment.this.userId, tmpGiftBaseBean.getId().intValue(),
                    AppConfig.getInstance().getString("nickName", ""),
                    tmpGiftBaseBean.getName(), tmpGiftBaseBean.getPictureOne(),
                    5 * 1000, receiveGiftName, AppConfig.getInstance().getString("icon", ""),
                    Objects.requireNonNull(GiftMultipleType.toMap().get(tmpGiftBaseBean.getMultiple())).getNumber(), 0);
            if (giftRl != null) {
                giftRl.setVisibility(View.VISIBLE);
                giftRl.addGift(sendGiftBean);
            }
        }
    }

    /**
     * Updates the online count, capped at "999+", and points the top list at the new page. Both
     * adapters get it only when it is non-empty.
     */
    private void parseLiveRoomTopLookBack(PageInfo<LiveLookUserInfoBean> info) {
        if (info == null) return;
        int total = NumberUtils.toInt(String.valueOf(info.getTotal()));
        if (total>999) {
            if (fgLiveLcTv != null) {
                fgLiveLcTv.setText("999+人在线");
            }
        }else {
            if (fgLiveLcTv != null) {
                fgLiveLcTv.setText(total + "人在线");
            }
        }

        List<LiveLookUserInfoBean> beans = info.getList();
        lookUserInfoTopBeans = beans;//动态更新top头像

        if (!CollectionUtils.isEmpty(beans)) {
            liveTopLookCountAdapter.setData(lookUserInfoTopBeans);
            if (liveBottomLookCountAdapter != null) {
                liveBottomLookCountAdapter.setData(lookUserInfoTopBeans);
            }
        }
    }

    /**
     * Echoes the sent text locally as chat type 8 or barrage type 9, the same types pushes use.
     * The broadcaster is always marked admin. A barrage also reloads the balance.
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

    /**
     * Opens the sheet only for a non-null profile.
     */
    private void parseLiveUserInfoBack(GetLiveUserBean liveUserBean) {
        if (liveUserBean == null) return;
        openUserDialog(liveUserBean);
    }

    /**
     * Builds the web share and sends it to WeChat friend (1) or moments (2); other stored values
     * share nothing.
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
     * Same share build, but the target is isShareType, which also allows QQ (3).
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
     * Packs the end-of-stream stats for the end screen. isMain true, used when the stream was
     * banned, skips that screen; the activity finishes either way.
     */
    private void parseCloseLiveRoomBack(AnchorLiveEndBean anchorLiveEndBean, boolean isMain) {
        if (anchorLiveEndBean != null) {
            bundle = new Bundle();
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
     * Reports the share ID as shared successfully; the answer is ignored.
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

    /**
     * Resets every room key initLiveData reads, with joinType -1 and liveType -1 meaning no room.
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
     * Width and height of the default display in pixels.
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
     * Closes the keyboard only when the input method is active and isCanCancel has been set.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && isCanCancel) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view before asking the input method to show the keyboard.
     */
    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * When shown again, re-reads the broadcast and anchor IDs, closes the recharge popup, reloads
     * the balance and sends play_pause with status "0".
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
     * Both String subscribers receive every String event; this one reacts only to
     * "rechargeSuccess" by reopening the gift popup with the new balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecharge(String e) {
        if ("rechargeSuccess".equals(e)) {
            refreshUser();
            if (popGiftView != null) {
                mPopGiftWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0, 0);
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


    /**
     * Closes the gift popup when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.d("live_fragment_onPause");
        if (null != mPopGiftWindow && mPopGiftWindow.getPopupWindow().isShowing()) {
            mPopGiftWindow.dissmiss();
        }
        // The danmaku view is kept while paused and released in onDestroyView.
    }


    /**
     * Reports the broadcast's pause status; the answer is ignored.
     */
    private void playPause(String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(playId));
        map.put("status", status);
        OkHttpUtil.post(Constants.path.play_pause, map, o -> {

        });
    }



    /**
     * Releases everything tied to the views: popups, chronometer, danmaku, sound, socket, timers
     * and animators. shareType is reset to 0 so the share on entry does not run again.
     */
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
        AppConfig.getInstance().putInt("shareType", 0);
        refreshUser();
        mUserTotals.clear();
    }

    /**
     * Closes the socket if onDestroyView did not, and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != myWebSocketUtils) {
            myWebSocketUtils.closeConnect();
            myWebSocketUtils = null;
        }
        EventBus.getDefault().unregister(this);
        AppConfig.getInstance().putInt("shareType", 0);
        Logger.d("live_fragment_onDestroy");
    }

    /**
     * Returns the last index whose menu ID is 3, or -1; for IDs [0, 1, 3] it returns 2.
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
     * Returns the last index whose menu ID is 1, or -1.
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
     * Returns the last index whose gift ID equals selectGiftId, or 0 when none matches.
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

    /**
     * Reads the full wallet. The balance is stored and copied to haveMoney, and shown only when it
     * is 0 or more; a null balance changes nothing.
     */
    private void refreshUser() {
        OkHttpUtil.post(Constants.path.get_wallet, WalletBean.class, (OkHttpUtil.ISuccess<WalletBean>) bean -> new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bean.getCurrencyTotal() == null) {
                    return;
                }
                AppConfig.getInstance().putDouble("currencyTotal", bean.getCurrencyTotal().doubleValue());
                haveMoney = bean.getCurrencyTotal().doubleValue();
                if (bean.getCurrencyTotal().doubleValue() >= 0) {

                    String dec = StringUtils.doubletoStringFmt(bean.getCurrencyTotal().doubleValue());
                    if(overCurrencyTv != null){
                        overCurrencyTv.setText(dec);
                    }

                }
            }
        }));
    }

    /**
     * Reacts only to the "liveFragment" event: the broadcaster stops the stream and goes to the
     * end screen, and the viewer quits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onfinishFg(String str) {
        Logger.d("event->%s", str);
        if (str.equals("liveFragment")) {
            if (joinType == 1) {
                WaitDialog.show((AppCompatActivity) context, "正在退出直播间...");
                closeLiveRoom(false);
            } else if (joinType == 2) {
                quitLiveRoom();
            }
        }
    }

    /**
     * A CloseRoomEvent closes the room as the close button does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onfinishFg(CloseRoomEvent event) {
        closeRoom();
    }

    /**
     * Restores the chat, bottom bar and win list that hideChatRV hid.
     */
    private void showChatRV() {
        if (null != fgLiveChatRv) fgLiveChatRv.setVisibility(View.VISIBLE);
        if (null != rlBottomLl) rlBottomLl.setVisibility(View.VISIBLE);
        if (null != fgLiveWinInfoRv) fgLiveWinInfoRv.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the layout space, so nothing moves while a popup covers the room.
     */
    private void hideChatRV() {
        if (null != fgLiveChatRv) fgLiveChatRv.setVisibility(View.INVISIBLE);
        if (null != rlBottomLl) rlBottomLl.setVisibility(View.INVISIBLE);
        if (null != fgLiveWinInfoRv) fgLiveWinInfoRv.setVisibility(View.INVISIBLE);
    }

    /**
     * Draws the view into an ARGB_4444 bitmap. It returns null for a null or zero-width view, or
     * when drawing fails or runs out of memory.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        try {
            if (v.getWidth() > 0) {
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

    /**
     * Cancels any pending hide so a new hint stays a full 2 seconds.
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

    /**
     * A successful return from the VIP screen (request 15555) rebuilds the gift menu and popup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 15555) {
            initGiftMenu();
        }
    }

    private void goldAnimation() {
    }
}
