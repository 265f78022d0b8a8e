/*
 * Shows one user's profile page: a header filled from a profile request, a follow/fans tab list
 * with refresh and paging, and a toolbar that fades in as the page scrolls. onCreate reads the
 * user id from the intent, starts the first list page and the profile request, then wires views.
 * Profile and blacklist calls go through CallServer and come back to httpListener by request code,
 * while list pages and the live-room check go through OkHttpUtil and are posted to the main
 * looper. The selected tab, paging cursor and blacklist state are shared fields that these
 * callbacks read and overwrite.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.AnchorListBaseAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.ContactsBean;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.MyInfoBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.AddBlackListRequest;
import galmeren.com.haiLive.request.AnchorInfoRequest;
import galmeren.com.haiLive.request.DeleteBlackListRequest;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.DensityUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.view.JudgeNestedScrollView;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 主播个人中心
 */
public class AnchorInfoActivity extends BaseActivity {

    @BindView(R.id.anchor_name_tv2)
    TextView anchorNameTv2;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.anchor_icon_rv)
    RoundedImageView anchorIcon;
    @BindView(R.id.anchor_name_tv)
    TextView anchorNameTv;
    @BindView(R.id.fg_my_info_sex_iv)
    ImageView fgMyInfoSexIv;
    @BindView(R.id.iv_member)
    ImageView ivMember;
    @BindView(R.id.anchor_dengji_tv)
    TextView anchorDengjiTv;
    @BindView(R.id.anchor_id_tv)
    TextView anchorIdTv;
    @BindView(R.id.anchor_sign_tv)
    TextView anchorSignTv;
    @BindView(R.id.tv_fans_num)
    TextView tvFanNum;
    @BindView(R.id.tv_att_num)
    TextView tvAttNum;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.v_line4)
    View vLine4;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.anchor_list)
    RecyclerView anchorList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.anchor_gz_tv)
    TextView anchorGzTv;
    @BindView(R.id.anchor_gz_ll)
    View anchor_gz_ll;
    @BindView(R.id.achor_msg_att_ll)
    LinearLayout achorMsgAttLl;
    @BindView(R.id.anchor_more_iv)
    ImageView anchorMoreIv;
    @BindView(R.id.anchor_bl_rl)
    RelativeLayout anchorBlRl;
    @BindView(R.id.rl_black)
    RelativeLayout rlBlack;

    //获取主播个人信息
    private AnchorInfoRequest anchorInfoRequest = BeanFactory.getBean(AnchorInfoRequest.class);
    //加入黑名单
    private AddBlackListRequest addBlackListRequest = BeanFactory.getBean(AddBlackListRequest.class);
    //移除黑名单
    private DeleteBlackListRequest deleteBlackListRequest = BeanFactory.getBean(DeleteBlackListRequest.class);

    /**
     * Id of the user whose page this is, taken from the "anchorId" extra; it keys every request
     * made from this page.
     */
    private long anchorId = 0;
    private int followNumber;//关注人数
    private int fansNumber;//粉丝人数
    /**
     * Mirrors fansNumber after each profile load or follow toggle; the text view is set from
     * fansNumber.
     */
    private int chageFanNumber = 0;//粉丝人数
    /**
     * Toolbar fade progress in pixels, clamped to the range 0..h inside the scroll listener.
     */
    private int mScrollY = 0;

    /**
     * Paging state is overwritten by every list response for the tab that is currently selected.
     */
    private boolean isLastPage = false;
    private int pageNum = 1;
    /**
     * Page number for the next load-more, taken from the last list response; 0 means the server
     * reported no next page.
     */
    private int nextPage = 1;
    private int pageSize = 10;

    /**
     * Request type codes passed through initData: isReFresh clears the list before adding the
     * response, isLoadMore appends to it.
     */
    private int isReFresh = 1;
    private int isLoadMore = 2;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same list reference.
     */
    private List<ContactsBean> listItemBeans = new ArrayList<ContactsBean>();
    private AnchorListBaseAdapter mAnchorListBaseAdapter;
    /**
     * 1 means the viewed user is on the current user's blacklist; it picks the menu label and
     * which action the menu runs.
     */
    private int blacklistState;
    /**
     * Selected tab: 0 is the follow list, 1 is the fans list; list callbacks drop responses that
     * no longer match it.
     */
    private int checkedPosition = 0;
    private String avatar;
    private String nickName;
    private long id;
    private String userName;
    private MyInfoBean mMyInfoBean;
    /**
     * Display id from the profile, sent to the report screen as "idNumber".
     */
    private long idNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView and initRV touch them, so setContentView and bind
        // come first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_info);
        ButterKnife.bind(this);

        anchorId = initBundleData();

        // The list fetch is asynchronous and its result is posted to the main looper, so it runs
        // after onCreate has built the adapter in initRV.
        initData(pageNum, isReFresh);
        initView();
        initRV();

        getAnchorInfo(anchorId);
        //查看自己的页面时隐藏更多、私信关注和黑名单区域
        if (anchorId == AppConfig.getInstance().getLong("userId", 0l)) {
            // On the user's own page there is nothing to report, message, follow or blacklist, so
            // these areas are hidden.
            anchorMoreIv.setVisibility(View.GONE);
            achorMsgAttLl.setVisibility(View.GONE);
            anchorBlRl.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches a page fetch to the list of the selected tab; any other checkedPosition value
     * fetches nothing.
     */
    private void initData(int pageNum, int type) {
        switch (checkedPosition) {
            case 0://关注列表
                getAttListData(pageNum, pageSize, type);
                break;
            case 1://粉丝列表
                getFansLisytDada(pageNum, pageSize, type);
                break;
            default:
                break;
        }
    }

    public void initView() {

        // Both callbacks wait 500 ms before acting; finishRefresh is called right after the
        // request is started, not after it returns.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(() -> {

                    // isLastPage and nextPage come from the most recent list response, so they
                    // describe whichever tab loaded last.
                    if (isLastPage) {
                        Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // A nextPage of 0 is treated like the last page: a toast is shown and
                        // further load-more is blocked until resetNoMoreData.
                        if (nextPage != 0)
                            initData(nextPage, isLoadMore);
                        else {
                            Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        refreshLayout.finishLoadMore();
                    }

                }, 500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(() -> {
                    // Refresh always reloads from pageNum and clears no-more-data, so load-more
                    // works again after a refresh.
                    initData(pageNum, isReFresh);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                }, 500);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            // Scroll distance over which the toolbar fades from clear to fully opaque, 170 dp
            // converted to pixels.
            int h = DensityUtil.dp2px(AnchorInfoActivity.this, 170);
            // RGB part of the toolbar color; the alpha byte is added on each scroll step.
            int color = 0x222222;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //需要通过getLocationOnScreen()获取当前View距离屏幕顶部的距离
                //若小于规定数值，显示吸附顶部的tab
                int[] location = new int[2];
                llTab1.getLocationOnScreen(location); //获取在屏幕上的绝对坐标
                // When the inline tab row's top on screen passes within 30 dp below the toolbar,
                // the pinned copy llTab2 is shown and the scroll view is passed false for
                // setNeedScroll.
                if (location[1] < rlToolbar.getHeight() + DensityUtil.dp2px(AnchorInfoActivity.this, 30)) {
                    llTab2.setVisibility(View.VISIBLE);
                    vLine.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    llTab2.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }

                //滑动距离在h以内时，标题栏随滑动渐变显示
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    rlToolbar.setAlpha(1f * mScrollY / h);
                    // Example with h = 510 px and scrollY = 255: alpha is 0.5f and the alpha byte
                    // is 255*255/510 = 127, giving 0x7F222222; the shift binds tighter than the
                    // OR.
                    rlToolbar.setBackgroundColor(color | (255 * mScrollY / h) << 24);
                }
                lastScrollY = scrollY;
            }
        });

        // Toolbar starts fully clear until the first scroll event sets its fade.
        rlToolbar.setAlpha(0f);
        rlToolbar.setBackgroundColor(0);
    }

    private void initRV() {
        // The adapter holds listItemBeans itself, so later clear/addAll calls plus
        // notifyDataSetChanged update the visible rows.
        mAnchorListBaseAdapter = new AnchorListBaseAdapter(this, listItemBeans);
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        anchorList.setLayoutManager(layoutManager);
        anchorList.setAdapter(mAnchorListBaseAdapter);
        mAnchorListBaseAdapter.setmOnItemClickListener(listener);
    }

    /**
     * 查看他人信息
     *
     * @param anchorId
     */
    private void getAnchorInfo(long anchorId) {
        Map<String, Object> map = new HashMap<>();
        map.put("anchorId", anchorId);
        // Request code 10011 routes the response to parseAnchorInfoBack through httpListener.
        Request<String> anchorRequest = anchorInfoRequest.zhenGuoRequest(map);
        CallServer.getRequestInstance().add(this, 10011, anchorRequest, httpListener);
    }

    private long initBundleData() {
        Bundle extras = getIntent().getExtras();
        // getLong returns 0 when the extra is absent, so anchorId is then 0.
        long anchorId = extras.getLong("anchorId");
        return anchorId;
    }

    @OnClick({R.id.anchor_back_iv, R.id.anchor_back_iv2,
            R.id.anchor_more_iv, R.id.anchor_more_iv2,
            R.id.anchor_sx_ll, R.id.anchor_come_live_tv,
            R.id.ll_att, R.id.ll_att1,
            R.id.ll_fan, R.id.ll_fan1,
            R.id.anchor_gz_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.anchor_back_iv:
            case R.id.anchor_back_iv2:
                finish();
                break;
            case R.id.anchor_more_iv:
            case R.id.anchor_more_iv2:
                // Menu index 0 is report; index 1's label and action follow blacklistState, so the
                // item toggles the blacklist either way.
                BottomMenu.show(this, new String[]{"举报", blacklistState == 1 ? "移除黑名单" : "加入黑名单"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        if (index == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("idNumber", idNumber);
                            AnchorInfoActivity.this.jumpToActivity(AnchorInfoActivity.this, ReportActivity.class, bundle);
                        } else if (index == 1) {
                            if (blacklistState != 1) {
                                addBlackList();
                            } else {
                                deleteBlackList();
                            }
                        }
                    }
                });
                break;
            case R.id.anchor_sx_ll:
                // Private messages need a stored level of at least 5; a missing level counts as 0
                // and is refused.
                if (AppConfig.getInstance().getInt("level", 0) < 5) {
                    Toast.makeText(getApplicationContext(), "达到5级可与他人私信", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Chat gets the profile's nickname, user name, avatar and id; these fields stay
                // null or 0 until the profile response has arrived.
                Bundle bundle = new Bundle();
                bundle.putString("nickName", this.nickName);
                bundle.putString("userName", this.userName);
                bundle.putString("icon", this.avatar);
                bundle.putLong("id", this.id);
                AnchorInfoActivity.this.jumpToActivity(this, ChatActivity.class, bundle);
                break;
            case R.id.anchor_come_live_tv:
                // Entering the room needs the loaded profile, so taps before the profile arrives
                // are ignored.
                if (mMyInfoBean == null) return;

                HashMap<String, String> map = new HashMap<>();
                map.put("userId", String.valueOf(mMyInfoBean.getId()));
                // The server is asked whether the current user is blocked from this room; the
                // reply is handled on the main looper because it shows toasts and starts an
                // activity.
                OkHttpUtil.post(Constants.path.blacklist_isBlackRoom, map, (String result) ->
                        new Handler(Looper.getMainLooper()).post(() -> {

                            if (result == null) {
                                return;
                            }
                            // Boolean.valueOf is true only for "true" in any case; any other text
                            // counts as not blocked and the room opens.
                            Boolean isBL = Boolean.valueOf(result);
                            if (isBL) {
                                Toast.makeText(getApplicationContext(), "您已被加入此直播间黑名单，不可进入", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The viewed user's VIP level is stored as "liveVipLevel" before the
                            // live screen starts.
                            AppConfig.getInstance().putInt("liveVipLevel", mMyInfoBean.getVipLevel());
                            Intent intent = new Intent(this, PlayVideoLiveActivity.class);
                            intent.putExtra("KEY_ANCHORID", anchorId);
                            intent.putExtra("KEY_ANCHOR_HEAD", mMyInfoBean.getAvatar());
                            startActivity(intent);

                        })
                );
                break;
            case R.id.ll_att:
            case R.id.ll_att1:
                // Tapping the tab that is already selected does nothing, which avoids clearing and
                // reloading the same list.
                if (checkedPosition == 0) {
                    return;
                }
                // Switching tabs clears the no-more-data flag from the other tab, updates both
                // underline pairs, then reloads from pageNum as a refresh.
                refreshLayout.resetNoMoreData();
                checkedPosition = 0;
                initTab(checkedPosition);
                initData(pageNum, isReFresh);
                break;
            case R.id.ll_fan:
            case R.id.ll_fan1:
                if (checkedPosition == 1) {
                    return;
                }
                refreshLayout.resetNoMoreData();
                checkedPosition = 1;
                initTab(checkedPosition);
                initData(pageNum, isReFresh);
                break;
            case R.id.anchor_gz_ll:
                String gz = anchorGzTv.getText().toString();
                Logger.d("gz->%s", gz);
                // Follow state is read back from the button label: "关注" means not followed, "已关注"
                // means followed; any other text leaves the count as it is.
                if (gz.equals("关注")) {
                    addAtt(anchorId);
                    // The fan count changes on the tap, before any server reply, e.g. 10 fans
                    // becomes 11 after following and back to 10 after unfollowing.
                    chageFanNumber = fansNumber + 1;
                    fansNumber = chageFanNumber;
                    anchorGzTv.setText("已关注");
                    anchor_gz_ll.setBackgroundResource(R.drawable.shape_commit_gray);
                } else if (gz.equals("已关注")) {
                    deleteAtt(anchorId);
                    anchorGzTv.setText("关注");
                    chageFanNumber = fansNumber - 1;
                    fansNumber = chageFanNumber;
                    anchor_gz_ll.setBackgroundResource(R.drawable.shape_att_bg);
                }
                tvFanNum.setText(String.valueOf(fansNumber));
                break;
            default:
                break;
        }
    }

    /**
     * 标签按钮--选中位置显示
     *
     * @param index
     */
    private void initTab(int index) {
        // vLine1 and vLine3 mark the follow tab and vLine2 and vLine4 the fans tab, so both tab
        // rows show the same choice.
        switch (index) {
            case 0:
                vLine1.setVisibility(View.VISIBLE);
                vLine2.setVisibility(View.INVISIBLE);
                vLine3.setVisibility(View.VISIBLE);
                vLine4.setVisibility(View.INVISIBLE);
                break;
            case 1:
                vLine1.setVisibility(View.INVISIBLE);
                vLine2.setVisibility(View.VISIBLE);
                vLine3.setVisibility(View.INVISIBLE);
                vLine4.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 删除黑名单
     */
    private void deleteBlackList() {
        Map<String, Object> map = new HashMap<>();
        map.put("blackId", anchorId);
        // Same parameters as addBlackList with request code 10017, so the reply goes to
        // parseDeleteBlackBack.
        map.put("type", 0);
        map.put("fmId", "");
        Request<String> anchorRequest = deleteBlackListRequest.zhenGuoRequest(map);
        CallServer.getRequestInstance().add(this, 10017, anchorRequest, httpListener);
    }

    /**
     * 添加黑名单
     */
    private void addBlackList() {
        Map<String, Object> map = new HashMap<>();
        map.put("blackId", anchorId);
        map.put("type", 0);
        map.put("fmId", "");
        // Request code 10016 sends the reply to parseAddBlackBack.
        Request<String> anchorRequest = addBlackListRequest.zhenGuoRequest(map);
        CallServer.getRequestInstance().add(this, 10016, anchorRequest, httpListener);
    }

    /**
     * Shared callback for every CallServer request made from this page, routed on the request code
     * passed to add.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                case 10011://查看他人信息
                    String anchorInfoJson = response.get();
                    Logger.d("10011 anchorJson->%s", anchorInfoJson);
                    // Empty replies, or replies that StringUtils does not recognise as JSON, are
                    // only logged, so the page keeps its current state.
                    if (TextUtils.isEmpty(anchorInfoJson) || StringUtils.getJSONType(anchorInfoJson) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                        Logger.e("10011->返回为空or不为json数据，不处理->%s", anchorInfoJson);
                    } else {
                        parseAnchorInfoBack(anchorInfoJson);
                    }
                    break;
                case 10016://添加黑名单
                    String addBlackListJson = response.get();
                    Logger.d("10016 addBlackListJson->%s", addBlackListJson);
                    if (TextUtils.isEmpty(addBlackListJson) || StringUtils.getJSONType(addBlackListJson) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                        Logger.e("10016->返回为空or不为json数据，不处理->%s", addBlackListJson);
                    } else {
                        parseAddBlackBack(addBlackListJson);
                    }
                    break;
                case 10017://删除黑名单
                    String deleteBlackListJson = response.get();
                    Logger.d("10017 deleteBlackListJson->%s", deleteBlackListJson);
                    if (TextUtils.isEmpty(deleteBlackListJson) || StringUtils.getJSONType(deleteBlackListJson) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                        Logger.e("10017->返回为空or不为json数据，不处理->%s", deleteBlackListJson);
                    } else {
                        parseDeleteBlackBack(deleteBlackListJson);
                    }
                    break;
            }
        }

        // Failures are not handled, so the page keeps its current state.
        @Override
        public void onFailed(int what, Response<String> response) {

        }
    };

    /**
     * 查看别人的页面
     *
     * @param jsonObject
     */
    private void parseAnchorInfoBack(String jsonObject) {
        // A reply without success or without data leaves every header view and cached field
        // unchanged.
        ContentBean<MyInfoBean> contentBena = anchorInfoRequest.extractContent(JSON.parseObject(jsonObject));
        Logger.d("10011->contentBena->%s", contentBena);
        if (contentBena.isSuccess()) {
            Logger.d("10011 主播个人信息请求成功");
            mMyInfoBean = contentBena.getData();
            if (mMyInfoBean != null) {
                //刷新个人信息
                followNumber = mMyInfoBean.getFollowNumber();
                fansNumber = mMyInfoBean.getFansNumber();
                // Resets the local fan count to the server value, dropping any earlier local
                // follow changes.
                chageFanNumber = fansNumber;
                initTab(checkedPosition);

                // Counts of zero or below are shown as "0".
                if (followNumber > 0) {
                    tvAttNum.setText("" + followNumber);
                } else {
                    tvAttNum.setText("0");
                }
                if (fansNumber > 0) {
                    tvFanNum.setText("" + fansNumber);
                } else {
                    tvFanNum.setText("0");
                }

                // avatar, nickName, id, userName and idNumber are kept for the chat, report and
                // live-room actions.
                avatar = mMyInfoBean.getAvatar();
                GlideEngine.getInstance().loadGifAsBitmap(this, avatar, anchorIcon);
                nickName = mMyInfoBean.getNickName();
                id = mMyInfoBean.getId();
                anchorNameTv.setText(nickName);
                anchorNameTv2.setText(nickName);
                String idText = "ID:" + mMyInfoBean.getIdNumber();
                anchorIdTv.setText(idText);
                LiveRoomDataHelper.getInstance().setSex(mMyInfoBean.getGender(), fgMyInfoSexIv);
                LiveRoomDataHelper.getInstance().setSmallVipLevel(mMyInfoBean.getVipLevel(), ivMember);

                int level = mMyInfoBean.getUserLevel();
                LiveRoomDataHelper.getInstance().setLevel(level, anchorDengjiTv);
                // An empty signature is replaced with a default line saying the user left nothing.
                if (StringUtils.isEmpty(mMyInfoBean.getPersonality())) {
                    anchorSignTv.setText("这个人很懒，什么都没留下。");
                } else {
                    anchorSignTv.setText(mMyInfoBean.getPersonality());
                }

                //1 -- 黑名单
                blacklistState = mMyInfoBean.getBlacklistState();
                if (blacklistState == 1) {
                    anchorBlRl.setVisibility(View.VISIBLE);
                    achorMsgAttLl.setVisibility(View.GONE);
                }

                // Only states 0 and 1 set the follow button; other values keep its current label
                // and background.
                int attentionState = mMyInfoBean.getFollowState();
                if (attentionState == 0) {
                    anchorGzTv.setText("关注");
                    anchor_gz_ll.setBackgroundResource(R.drawable.shape_att_bg);
                } else if (attentionState == 1) {
                    anchorGzTv.setText("已关注");
                    anchor_gz_ll.setBackgroundResource(R.drawable.shape_commit_gray);
                }
                userName = mMyInfoBean.getUserName();

                idNumber = mMyInfoBean.getIdNumber();
            }
        }
    }

    /**
     * 添加黑名单
     *
     * @param jsonObject
     */
    private void parseAddBlackBack(String jsonObject) {
        // On success the blacklist area replaces the message/follow row and blacklistState becomes
        // 1, so the menu next offers removal.
        ContentBean contentBean = JSON.parseObject(jsonObject, ContentBean.class);
        Logger.d("10016 contentBean ->%s", contentBean.toString());
        if (contentBean.isSuccess()) {
            Logger.d("10016 加入黑名单请求成功");
            anchorBlRl.setVisibility(View.VISIBLE);
            achorMsgAttLl.setVisibility(View.GONE);
            blacklistState = 1;
        }
    }

    /**
     * 删除黑名单
     *
     * @param jsonObject
     */
    private void parseDeleteBlackBack(String jsonObject) {
        ContentBean contentBean = JSON.parseObject(jsonObject, ContentBean.class);
        Logger.d("10017 contentBean ->%s", contentBean.toString());
        // On success the message/follow row comes back and blacklistState becomes 0, so the menu
        // next offers adding.
        if (contentBean.isSuccess()) {
            Logger.d("10017 移除黑名单请求成功");
            anchorBlRl.setVisibility(View.GONE);
            achorMsgAttLl.setVisibility(View.VISIBLE);
            blacklistState = 0;
        }
    }

    /**
     * Tapping a row opens another instance of this page for that contact's id and stores
     * "fromInfo" as 0.
     */
    private AnchorListBaseAdapter.OnItemClickListener listener = position -> {
        if (CollectionUtils.isNotEmpty(listItemBeans)) {
            ContactsBean contactsBean = listItemBeans.get(position);
            Bundle bundle = new Bundle();
            bundle.putLong("anchorId", contactsBean.getId());
            AppConfig.getInstance().putInt("fromInfo", 0);
            AnchorInfoActivity.this.jumpToActivity(AnchorInfoActivity.this, AnchorInfoActivity.class, bundle);
        }
    };


    /**
     * 获取关注列表
     *
     * @param pageNum
     * @param pageSize
     * @param type
     */
    private void getAttListData(int pageNum, int pageSize, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The id parameter is sent only when viewing someone else's page; on the user's own page
        // the request carries only paging values.
        if (AppConfig.getInstance().getLong("userId", 0) != anchorId) {
            params.put("id", anchorId);
        }

        OkHttpUtil.post(Constants.path.page_anchorinfo_att, params, this, ContactsBean.class, (OkHttpUtil.ISuccessPageInfo<ContactsBean>) info ->

                new Handler(Looper.getMainLooper()).post(() -> {
                    // A reply that arrives after the user switched to the fans tab is dropped, so
                    // it cannot mix into that list.
                    if (checkedPosition != 0) {
                        return;
                    }
                    // A refresh replaces the list; a load-more reply is appended after the
                    // existing rows.
                    if (type == isReFresh) {
                        listItemBeans.clear();
                    }
                    Logger.d("att okhttp result ->lastPage->%s", info.isLastPage());
                    isLastPage = info.isLastPage();
                    nextPage = info.getNextPage();

                    listItemBeans.addAll(info.getList());

                    mAnchorListBaseAdapter.notifyDataSetChanged();

                })
        );
    }

    /**
     * 粉丝
     *
     * @param pageNum
     * @param pageSize
     * @param type
     */
    private void getFansLisytDada(int pageNum, int pageSize, int type) {
        // Unlike the follow list, the fans request always sends the viewed user's id.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("id", anchorId);

        OkHttpUtil.post(Constants.path.page_anchorinfo_fans, params, this, ContactsBean.class, (OkHttpUtil.ISuccessPageInfo<ContactsBean>) info ->

                new Handler(Looper.getMainLooper()).post(() -> {
                    // A reply that arrives after switching back to the follow tab is dropped.
                    if (checkedPosition != 1) {
                        return;
                    }
                    if (type == isReFresh) {
                        listItemBeans.clear();
                    }
                    // Overwrites the shared paging state that onLoadMore reads for the next page.
                    isLastPage = info.isLastPage();
                    nextPage = info.getNextPage();

                    listItemBeans.addAll(info.getList());

                    mAnchorListBaseAdapter.notifyDataSetChanged();

                })
        );
    }
}
