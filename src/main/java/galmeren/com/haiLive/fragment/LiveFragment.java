package galmeren.com.haiLive.fragment;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.example.zhouwei.library.CustomPopWindow;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.PlayVideoLiveActivity;
import galmeren.com.haiLive.activity.ReadyAndLiveActivity;
import galmeren.com.haiLive.adapter.ExchangeAdapter;
import galmeren.com.haiLive.adapter.FmListAdapter;
import galmeren.com.haiLive.adapter.GiftAdapter;
import galmeren.com.haiLive.adapter.GiftMenuAdapter;
import galmeren.com.haiLive.adapter.HourRankAdapter;
import galmeren.com.haiLive.adapter.LiveBottomLookCountAdapter;
import galmeren.com.haiLive.adapter.LiveChatAdapter;
import galmeren.com.haiLive.adapter.LivePraviteMsgAdapter;
import galmeren.com.haiLive.adapter.LiveRankAdapter;
import galmeren.com.haiLive.adapter.LiveRedPackgeMoneyAdapter;
import galmeren.com.haiLive.adapter.LiveRedPackgeNumberAdapter;
import galmeren.com.haiLive.adapter.LiveTopLookCountAdapter;
import galmeren.com.haiLive.adapter.LiveWinInfoAdapter;
import galmeren.com.haiLive.adapter.PayAdapter;
import galmeren.com.haiLive.adapter.TaskCentreAdapter;
import galmeren.com.haiLive.adapter.WeekRankAdapter;
import galmeren.com.haiLive.adapter.WeekRankGiftAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.AnchorAndFamilyBean;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.EnergyBall;
import galmeren.com.haiLive.bean.ExchangeBean;
import galmeren.com.haiLive.bean.GameBean;
import galmeren.com.haiLive.bean.GiftBaseBean;
import galmeren.com.haiLive.bean.GiftMenu;
import galmeren.com.haiLive.bean.GiftNumBean;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.bean.LiveLookUserInfoBean;
import galmeren.com.haiLive.bean.PrivateItemBean;
import galmeren.com.haiLive.bean.RankBean;
import galmeren.com.haiLive.bean.RechargeTypeBean;
import galmeren.com.haiLive.bean.RewardMessageBean;
import galmeren.com.haiLive.bean.SendGiftBean;
import galmeren.com.haiLive.bean.UserSimpleBean;
import galmeren.com.haiLive.bean.UserTask;
import galmeren.com.haiLive.bean.UserTotal;
import galmeren.com.haiLive.bean.WeekStar;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.danmu.BigSurfaceView;
import galmeren.com.haiLive.danmu.DanmuManager;
import galmeren.com.haiLive.request.InfoShareRequest;
import galmeren.com.haiLive.scoket.MyWebSocketUtils;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.view.CircleProgressBar;
import galmeren.com.haiLive.view.EnergyBallView;
import galmeren.com.haiLive.view.FavorLayout;
import galmeren.com.haiLive.view.GiftControlLayout;
import galmeren.com.haiLive.view.GundongTextView;
import galmeren.com.haiLive.view.MyCustomPop;
import galmeren.com.haiLive.view.MyCustomPopWindow;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

// View bindings, popups, adapters, lists and state of the live room screen.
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
    @BindView(R.id.fg_live_xf_tv_rl) RelativeLayout fgLiveXfTvRl;
    @BindView(R.id.fg_live_top_time_rl) RelativeLayout fgLiveTopTimeRl;
    @BindView(R.id.fg_live_live_time_ct) Chronometer fgLiveLiveTimeCt;
    @BindView(R.id.fg_live_time_ll) RelativeLayout fgLiveTimeLl;
    @BindView(R.id.tv_charm_num) TextView fgLiveJbTv;
    @BindView(R.id.fg_live_netstate_iv)ImageView fgLiveNetstateIv;
    @BindView(R.id.fg_live_rl) RelativeLayout fgLiveRl;
    @BindView(R.id.fg_live_gift_rl) GiftControlLayout giftRl;
   @BindView(R.id.danmu_v2) BigSurfaceView danmuv2;
    @BindView(R.id.view_shade) View viewShade;
    @BindView(R.id.fg_live_start_chat_tv) TextView fgLiveStartChatTv;
    @BindView(R.id.fg_live_fm_rv) RecyclerView fgLiveFmRv;
    @BindView(R.id.fg_live_chat_rv) RecyclerView fgLiveChatRv;
    @BindView(R.id.fg_live_chat_content_et) EditText fgLiveChatContentEt;
    @BindView(R.id.fg_live_chat_ll) RelativeLayout fgLiveChatLl;
    @BindView(R.id.fg_live_chat_send_btn) Button fgLiveChatSendBtn;
    @BindView(R.id.fg_live_log_iv) ImageView fgLiveLogIv;
    @BindView(R.id.svga_view) SVGAImageView svgaView;
    @BindView(R.id.anchor_meiyan_setting_ll)
    LinearLayout anchorMeiyanSettingLl;
    @BindView(R.id.fg_live_meiyan_iv) ImageView fgLiveMeiyanIv;
    @BindView(R.id.circleProgressBar) CircleProgressBar circleProgressBar;
    @BindView(R.id.fg_my_info_sh) Switch isDMOpen;
    @BindView(R.id.rl_bottom_ll) LinearLayout rlBottomLl;
    @BindView(R.id.rl_fu) RelativeLayout rlFu;
    @BindView(R.id.tv_charm_level) TextView tvCharmLevel;
    @BindView(R.id.iv_vip_level) ImageView ivVipLevel;
    @BindView(R.id.tv_camgirl_name) TextView camgirlName;
    @BindView(R.id.iv_fu) ImageView ivFu;
    @BindView(R.id.ll_transfer) RelativeLayout llTransfer;
    @BindView(R.id.iv_key) ImageView ivKey;
    @BindView(R.id.danmakuSurfaceView) DanmakuSurfaceView mDanmaku;
    @BindView(R.id.favorLayout) FavorLayout mFavorLayout;
    @BindView(R.id.ll_hot_rank) LinearLayout llHotRank;
    @BindView(R.id.tv_hot_rank_gap) TextView tvHotRankGap;
    @BindView(R.id.fg_live_win_info_rv) RecyclerView fgLiveWinInfoRv;
    private RecyclerView bottomLiveUserRv;
    private SmartRefreshLayout bottomLiveUserSl;
    private TextView bottomUserListTsTv;
    @BindView(R.id.tv_rank_num) TextView tvRankNum;
    @BindView(R.id.rl_count_big)RelativeLayout rlCountBig;
    @BindView(R.id.ll_week_rank) RelativeLayout ll_week_rank;
    @BindView(R.id.tv_week_rank) GundongTextView tv_week_rank;
    @BindView(R.id.tv_hot_rank) TextView tvHotRank;
    @BindView(R.id.energyBallView) EnergyBallView energyBallView;
    @BindView(R.id.energyBallView2) EnergyBallView energyBallView2;
    @BindView(R.id.fg_live_clear_rl) RelativeLayout clearRl;
    @BindView(R.id.banner) Banner banner;

    private LivePraviteMsgAdapter privateMsgAdapter;
    private TextView tv_week_in;
    TextView overCurrencyTv;
    TextView balance;
    private CustomPopWindow liveRankpopWindow;
    private CustomPopWindow anchorRankPop;
    private LiveChatAdapter liveChatAdapter;
    private String liveName,liveIcon,livePath,liveFmName;
    private LiveWinInfoAdapter liveWinInfoAdapter;
    private GiftAdapter giftAdapter;
    private GiftMenuAdapter giftMenuAdapter;
    private LinearLayout popGiftView;
    private LinearLayout popGiftNum;
    private LinearLayout popPlayPay;
    private LinearLayout popExChange;
    private LinearLayout giftCurse;
    private Bundle bundle;
    private int liveIdNumber;
    private int liveType;
    private int liveVipLevel;
    private int camgirlLevel;
    private FmListAdapter fmListAdapter;
    private boolean isShowFm = false;
    private LiveRankAdapter liveRankAdapter;
    private HourRankAdapter hourRankAdapter;
    private WeekRankAdapter weekRankAdapter;
    /**
     * 是否被拉入黑名单
     */
    private boolean mBlacklist;
    private boolean liveIsBlackList;
    private boolean liveNoSpeak;
    private boolean mRoomAdmin;
    private boolean mRoomNoSpeak;
    boolean liveAdmin;
    /**
     * Every list starts empty rather than null, so it can be handed to an adapter or iterated
     * before any data arrives.
     */
    private List<UserSimpleBean> fmList = new ArrayList<>();
    private List<LiveChatDataBean> liveChatDataBeans = new ArrayList<>();
    private List<RewardMessageBean> winInfoList = new ArrayList<>();
    private List<GiftBaseBean> giftHotBeans = new ArrayList<>();
    private List<GiftBaseBean> giftLuckyBeans = new ArrayList<>();
    private List<GiftBaseBean> giftLuxuryBeans = new ArrayList<>();
    private List<GiftBaseBean> giftAdapterBeans = new ArrayList<>();
    private List<GiftBaseBean> weekGiftList = new ArrayList<>();
    private List<WeekStar> weekStarList = new ArrayList<>();
    private List<GiftNumBean> mGiftNumBeans = new ArrayList<>();
    private List<LiveLookUserInfoBean> lookUserInfoTopBeans=new ArrayList<>();
    private List<LiveLookUserInfoBean> lookUserInfoBeans=new ArrayList<>();
    private List<RankBean> rankBeans = new ArrayList<>();
    private List<AnchorAndFamilyBean> anchorRankBeans = new ArrayList<>();
    /**
     * Grid shape for the PagerGridLayoutManager. Two rows by four columns gives 8 cells per page,
     * so 20 items fill 3 pages and the last page holds 4.
     */
    private int mRows = 2;
    private int mColumns = 4;
    private DanmuManager danmuManager;
    private PagerGridLayoutManager mLayoutManager;
    /**
     * Until assigned, these ids hold 0, the default for long fields.
     */
    long  liveRoomId,userId,liveUserId;
    private long playId;
    private MyWebSocketUtils myWebSocketUtils;
    private CustomPopWindow mSharePop;
    private CustomPopWindow mPopGiftWindow;
    private CustomPopWindow mPraviteMsgPopWindow;
    private CustomPopWindow mWatchLivePop;
    private CustomPopWindow gameLivePop;
    CustomPopWindow fontResizePop;
    private MyCustomPopWindow giftNumPop;
    private MyCustomPopWindow playPayPop;
    private MyCustomPopWindow selectRedPackagePop;
    MyCustomPopWindow sendRedPakage;
    MyCustomPopWindow exChangePop;
    private MyCustomPop customDialog;
    private int isShareType = 0;
    /**
     * Fixed notice text held in the field. It is not read from resources, so it does not follow
     * the device language.
     */
    private String sysBroadCast = "官方提醒：绿色直播，涉及反动、色情、低俗等直 播内容将被封停账号，文明直播，从我做起！";
    private boolean isLastPage = false;
    private boolean isShowBcv = false;
    /**
     * Paging starts at page 1 with 10 items per page, so page 3 covers items 21 to 30.
     */
    private int pageNum = 1;
    private int nextPage = 1;
    private int pageSize = 10;
    /**
     * Two codes that tell a refresh from a load-more. They must stay different values to be told
     * apart.
     */
    private int isRefresh = 1;
    private int isLoadMore = 2;
    private boolean isClickLove = false;
    private List<PrivateItemBean> itemBeanList = new ArrayList<>();
    private boolean isTransferAnimStart = false;
    private DanmakuContext mContext;
    /**
     * Proxy for the danmaku cache. prepareDrawing does nothing, so items draw only from their own
     * fields. releaseResource clears each item's tag when its cache is freed, so an object
     * attached through the tag is not kept alive by a recycled item.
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

    private View weekRankView;
    private View taskCentreView;
    View rootView;
    private RecyclerView week_list;
    private RecyclerView praviteMsgListRv;
    private TextView praviteMsgListTsTv;
    private int rankType = 0,weekRank,weekDistance;
    private WeekRankGiftAdapter weekRankGiftAdapter1,weekRankGiftAdapter2;
    private LiveTopLookCountAdapter liveTopLookCountAdapter;
    private LiveBottomLookCountAdapter liveBottomLookCountAdapter;
    LiveRedPackgeMoneyAdapter liveRedPackgeMoneyAdapter;
    LiveRedPackgeNumberAdapter liveRedPackgeNumberAdapter;
    private TaskCentreAdapter taskCentreAdapter;
    private ExchangeAdapter exchangeAdapter;
    private PayAdapter payAdapter;
    private SendGiftBean sendGiftBean;
    private SendGiftBean fuOrKey;
    private List<RechargeTypeBean> rechargeBeanList = new ArrayList<>();
    private List<String> mHHGiftLocalFiles = new ArrayList<>();
    private Unbinder bind;
    private int indexHHGiftPlay = 0;
    private int giftType = 1;
    String beanTotalFormat;
    private TextView beanTotalTv;
    private TextView tv_cur_currency,tv_cur_rank,tv_cur_rank1,tv_last_rank;
    private TextView tv_help_him,tv_look_rank,tv_name,tv_refresh;
    private RoundedImageView rivAvatar;
    private RelativeLayout mRlTop;
    private int followState;
    /**
     * getClass() returns the runtime class, so a subclass gets its own name here.
     */
    private String tag = getClass().getName();
    private int attState;
    private ImageView iv_gift;
    private CountDownTimer gundong;
    private CountDownTimer circleProgressTimer;
    private GundongTextView gundongTextView;
    private MyCustomPopWindow weekRankPop,taskCentrePop;
    private long upPrizeOtherUser = 0L;
    /**
     * Boxed Double that starts at 0.0, so unboxing it does not throw. Assigning null would make
     * the next unboxing throw a NullPointerException.
     */
    Double haveMoney = 0.0;
    private List<UserTotal> mUserTotals = new ArrayList<>();
    private List<GameBean> gameBeans = new ArrayList<>();
    private int current = 0;
    private ObjectAnimator objectAnimator;
    private ObjectAnimator transferAnim1;
    private ObjectAnimator transferAnim2;
    private AnimationSet fuAnimator;
    private LiveChatDataBean transfer;
    private Long shareId;
    private EditText zdEt;
    private TextView zbTv;
    private String receiveGiftName;
    private String senMsg;

    private String[] menuName;
    private int menuTabPosition;

    private RecyclerView giftRv;
    private TextView sendGift;
    private String weekStarGiftId;
    private TextView tvToast;
    private CountDownTimer mTimer;
    private MediaPlayer mediaPlayer;
    private PlayVideoLiveActivity playVideoLiveActivity;
    private ReadyAndLiveActivity readyAndLiveActivity;
    private float moveY;
    private float pressY;
    private int hotPosition;
    private int wactchCount;
    private String giftFilePath = null;
    private int selectPosition = 0;
    private int multiplePosition = 0;
    private boolean isCanCancel = false;
    /**
     * Read once from AppConfig when the fragment object is built, and false when nothing is
     * stored. A later change to the stored "isFu" value does not reach this field unless it is
     * read again.
     */
    private boolean isFu = AppConfig.getInstance().getBoolean("isFu", false);
    private EnergyBall energyBall = new EnergyBall();
    private EnergyBall getEnergyBall;
    private List<GiftMenu> giftMenus = new ArrayList<>();
    private List<String> transferAnim = new ArrayList<>();
    private List<UserTask> userTasks = new ArrayList<>();
    /**
     * Fetched from BeanFactory at construction, before any view exists.
     */
    private InfoShareRequest infoShareRequest = BeanFactory.getBean(InfoShareRequest.class);
    /**
     * Boxed Boolean with the same rule: it starts non-null, and a null here would throw when
     * unboxed.
     */
    private Boolean isApply = false;
    private int selectGiftId = -1;
    private boolean isShowRank = true;
    private List<ExchangeBean> exchangeList = new ArrayList<>();
    private double liveBeanTotal;
    /**
     * BigDecimal keeps decimal amounts exact, unlike the double beside it, where 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    BigDecimal beanTotal;
    long openUserInfoId;
    private int joinType;

}
