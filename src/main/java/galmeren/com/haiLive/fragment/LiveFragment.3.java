package galmeren.com.haiLive.fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.listener.OnBannerListener;
import java.util.ArrayList;
import java.util.List;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.ChatActivity;
import galmeren.com.haiLive.activity.WebActivity;
import galmeren.com.haiLive.adapter.GiftAdapter;
import galmeren.com.haiLive.adapter.LiveBottomLookCountAdapter;
import galmeren.com.haiLive.adapter.LiveChatAdapter;
import galmeren.com.haiLive.adapter.LivePraviteMsgAdapter;
import galmeren.com.haiLive.adapter.LiveRankAdapter;
import galmeren.com.haiLive.adapter.LiveTopLookCountAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.GameBean;
import galmeren.com.haiLive.bean.GiftBaseBean;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.bean.LiveLookUserInfoBean;
import galmeren.com.haiLive.bean.PrivateItemBean;
import galmeren.com.haiLive.bean.RankBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.danmu.BigSurfaceView;
import galmeren.com.haiLive.danmu.DanmuManager;
import galmeren.com.haiLive.enums.GiftMultipleType;
import galmeren.com.haiLive.listener.SoftKeyBoardListener;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.view.GiftControlLayout;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 直播页面
 */
public class LiveFragment extends BaseFragment implements Constants {


    @BindView(R.id.danmu_v2)
    BigSurfaceView danmuv2;

    @BindView(R.id.view_shade)
    View viewShade;//键盘遮罩层

    @BindView(R.id.fg_live_chat_content_et)
    EditText fgLiveChatContentEt;

    @BindView(R.id.fg_live_chat_send_btn)
    Button fgLiveChatSendBtn;
    @BindView(R.id.fg_live_chat_ll)
    RelativeLayout fgLiveChatLl;
    @BindView(R.id.fg_live_gift_rl)
    GiftControlLayout giftRl;   //礼物布控层
    @BindView(R.id.rl_bottom_ll)
    LinearLayout rlBottomLl;    //底部布局


    private Bundle bundle;
    View rootView;
    private Unbinder bind;

    private long playId;
    long userId;
    long liveRoomId;  //房间号
    long liveUserId;

    private GiftAdapter giftAdapter; //礼物适配器
    private DanmuManager danmuManager;  //弹幕管理者

    private String weekStarGiftId;
    /**
     * When equal to menuTabPosition, gift taps show the hot-ranking hints.
     */
    private int hotPosition;  //热门位置
    private int menuTabPosition;  //tab页标

    /*广播接收内容*/
    private List<LiveChatDataBean> liveChatDataBeans = new ArrayList<>();
    private List<GiftBaseBean> giftAdapterBeans = new ArrayList<>();
    private List<LiveLookUserInfoBean> lookUserInfoTopBeans = new ArrayList<>();    //实际排行榜
    private List<LiveLookUserInfoBean> lookUserInfoBeans = new ArrayList<>();   //实际排行榜
    private List<RankBean> rankBeans = new ArrayList<RankBean>();   //魅力排行数据

    private int pageNum = 1;    //页码
    private int pageSize = 10;  //每页条数

    private List<PrivateItemBean> itemBeanList = new ArrayList<PrivateItemBean>();

    /**
     * giftType values 0, 1 and 3 decide how a repeat tap changes a gift's multiple.
     */
    private int giftType = 1;//礼物
    private List<GameBean> gameBeans = new ArrayList<>();

    /*礼物list选中的位置*/
    private int selectPosition = 0;
    //礼物倍率
    private int multiplePosition = 0;

    private TextView tvToast;


    public static LiveFragment newInstance() {
        // An empty bundle is set so getArguments() is not null.
        Bundle args = new Bundle();
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        Logger.d("live_fragment_onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("live_fragment_onCreateView");
        // The layout is inflated once and reused when the fragment's view is recreated, so its
        // child views keep their state.
        if (rootView == null) {
            // Inflating with a null root drops the layout_* attributes of the layout's root
            // element.
            rootView = inflater.inflate(R.layout.fragment_live, null);
        }
        // A view can have only one parent. A reused view still attached to an old container must
        // be detached, or adding it again throws IllegalStateException.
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
        // Views are bound here, after onCreateView and before onActivityCreated, which uses
        // fgLiveChatContentEt. Bound fields are null until this runs.
        bind = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d("live_fragment_onActivityCreated");

        // Only shareType 1 or 2 triggers the share step; the value is 0 when unset.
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

        // The listener watches the activity's window, so it can fire while this fragment's views
        // are not bound. Each view is null-checked for that case.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // While the keyboard is up, the mask and chat input show and the bottom bar collapses.
            // Gifts and danmu become INVISIBLE, so they keep their layout space. keyBoardHide sets
            // the opposite state on each view.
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
                // Any character, including whitespace, switches the send button to its active
                // background.
                if (s.toString().length() > 0) {
                    fgLiveChatSendBtn.setBackgroundResource(R.drawable.shape_attention);
                } else {
                    fgLiveChatSendBtn.setBackgroundResource(R.drawable.shape_attention_no);
                }
            }
        });
        // Needs rootView and msgHandler. Passing the lifecycle lets the manager follow this
        // fragment's lifecycle.
        danmuManager = new DanmuManager(getActivity(), (ViewGroup) rootView.findViewById(R.id.danmu_root), msgHandler);
        danmuManager.setLifecycle(getLifecycle());
    }


    /*魅力排行榜点击*/
    private LiveRankAdapter.OnLiveRankSxListener liveRankSxListener = new LiveRankAdapter.OnLiveRankSxListener() {
        @Override
        public void onLiveRankSxClick(int pos) {
            // Out-of-range positions are ignored before the level gate, so no toast shows for
            // them.
            if (pos >= 0 && rankBeans.size() > pos) {
                // Private messages need level 5 or above; level reads as 0 when unset.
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
        // pos must be a valid index into itemBeanList.
        PrivateItemBean ptSelectedItemBean = itemBeanList.get(pos);
        String ptUserId = ptSelectedItemBean.getPtUserName();
        String uid = ptSelectedItemBean.getUserId();
        String icon = ptSelectedItemBean.getIcon();
        String name = ptSelectedItemBean.getName();

        // The item's user id must be a decimal string, or parseLong throws NumberFormatException.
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
        // position must index gameBeans. Type 0 opens the red packet popup, type 1 opens the
        // game's URL, and other types do nothing.
        GameBean gameBean = gameBeans.get(position);

        if (gameBean.getType() == 0) {
            //红包
            showRadPackagePop();
        } else if (gameBean.getType() == 1) {
            String urlStr = gameBean.getUrl();

            String name = gameBean.getName();
            Bundle bundle = new Bundle();

            // URLs with the hanilive prefix are handed to the system as deep links. If no activity
            // handles one, startActivity throws and the user is asked to update. Other URLs open
            // in WebActivity.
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

    private List<String> imageList = new ArrayList<>();//用户图片list


    /*当前周星按钮的点击*/
    private View.OnClickListener signClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views using this listener must carry a "thisWeek" or "nextWeek" tag. Other tags do
            // nothing, and a null tag throws.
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

    private HttpListener httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                // Only request code 10072 is handled; failed requests are ignored.
                case 10072:
                    String result10072 = response.get();
                    Logger.d("10072 response->%s", result10072);
                    // Empty or non-JSON bodies are logged and dropped before parsing.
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
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.d("分享onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only a completed share calls updSuccess; errors and cancels are only logged.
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
            // Only emptiness is checked, so pos must still be in range.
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
            // Only type 2 and type 8 (broadcast) entries fetch the sender's user info; other
            // message types ignore taps.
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
        // Handles a tap on a gift cell. The first tap on a gift only selects it. Tapping the gift
        // that is already selected steps its multiple instead. Every other gift is deselected and
        // reset to x1, so at most one gift carries a multiple above x1.
        @Override
        public void OnItemClick(View view, int pos) {

            Logger.d("点击了->%s", pos);
            if (giftAdapterBeans.size() == 0) {
                return;
            }

            Long currentTime1 = System.currentTimeMillis();
            boolean repeatBoo = false;//是否重复点击已选中的礼物

            // Must run before the deselect loop below, which would change the selector flags this
            // scan reads.
            for (int i = 0; i < giftAdapterBeans.size(); i++) {
                GiftBaseBean bean = giftAdapterBeans.get(i);
                if (bean.isSelector() && i == pos) {
                    repeatBoo = true;
                }
            }
            Long currentTime2 = System.currentTimeMillis();
            // Time taken by the first scan, in milliseconds.
            Log.e("GiftOnItemClick", "1----->" + (currentTime2 - currentTime1));
            for (int i = 0; i < giftAdapterBeans.size(); i++) {
                if (i != pos) {
                    giftAdapterBeans.get(i).setSelector(false);
                    giftAdapterBeans.get(i).setMultiple(GiftMultipleType.x1.getId());
                }
            }
            GiftBaseBean bean = giftAdapterBeans.get(pos);

            bean.setSelector(true);
            // The hot-ranking hint shows only on the hot tab, and only on a first tap, not on each
            // multiple step.
            if (hotPosition == menuTabPosition && repeatBoo == false) {
                if (bean.getIsPrize()) {
                    showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                } else {
                    showToast("送此礼物可帮助主播上热门，并展示特效");
                }
            }

            // A first tap returns here, so multiplePosition and selectPosition keep their earlier
            // values until the same gift is tapped again.
            if (repeatBoo == false) {
                giftAdapter.notifyDataSetChanged();
                Log.e("multiplePosition", "点击事件:multiplePosition-->" + GiftMultipleType.toMap().get(bean.getMultiple()).getNumber());
                return;
            }
            // giftType 0 keeps the multiple at x1. giftType 1 steps to the next id and wraps x9999
            // back to x1, so repeated taps run x1, next, … x9999, x1. giftType 3 steps only for
            // prize gifts. Any other giftType leaves the multiple as it was.
            if (giftType == 0) {
                bean.setMultiple(GiftMultipleType.x1.getId());
            } else if (giftType == 1) {
                if (GiftMultipleType.x9999.getId() == bean.getMultiple()) {
                    bean.setMultiple(GiftMultipleType.x1.getId());
                } else {
                    // Relies on multiple ids being consecutive up to x9999; if id + 1 is not in
                    // the map, get() returns null and getId() throws.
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
            // Logged before the update, so this shows the previous multiple and position.
            Log.e("multiplePosition", "点击事件:multiplePosition-->" + multiplePosition + "---------selectPosition-->" + selectPosition);
            // multiplePosition holds the multiple's id, not a list index.
            multiplePosition = GiftMultipleType.toMap().get(bean.getMultiple()).getId();
            selectPosition = pos;
            giftAdapter.notifyDataSetChanged();

            Long currentTime3 = System.currentTimeMillis();
            Log.e("GiftOnItemClick", "2----->" + (currentTime3 - currentTime2));

        }
    };

    private Runnable toastRunnable = new Runnable() {
        @Override
        public void run() {
            // tvToast is null-checked since it may not have been assigned when this runs.
            if (tvToast != null) {
                tvToast.setVisibility(View.GONE);
            }
        }
    };


}
