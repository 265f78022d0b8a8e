/*
 * Shows a ranking list fetched from the server. The first three entries fill a header view, and
 * the rest fill a RecyclerView below it whose adapter is wrapped as HomeRankAdapter →
 * HeaderAndFooterWrapper → LoadmoreWrapper. getRankList sends rankingType and dateType and runs in
 * three cases: when the lazy-load hook fires, on pull-to-refresh after 500 ms, and when the
 * hosting HomeRankActivity posts a message carrying a changed dateType. Its success callback hands
 * the JSON to parseWlRankBack, which redraws the header slots and the adapter. initEvent relies on
 * the views bound in initView, and every data path notifies through mLoadMoreWrapper, so initRv
 * must have run first.
 */
package galmeren.com.haiLive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.HomeRankActivity;
import galmeren.com.haiLive.adapter.HomeRankAdapter;
import galmeren.com.haiLive.base.LazyLoadFragment;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.RankBean;
import galmeren.com.haiLive.bean.RankListBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.HomeRankRequest;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.view.GundongTextView;
import galmeren.com.haiLive.view.HeaderAndFooterWrapper;
import galmeren.com.haiLive.view.LoadmoreWrapper;

public class WealthRankFragment extends LazyLoadFragment {


    /**
     * Bound by WealthRankFragment_ViewBinding when initView calls ButterKnife.bind, and set back
     * to null by unbind in onDestroyView.
     */
    @BindView(R.id.fg_rk_rv)
    RecyclerView fgRkRv;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * 头布局
     */
    private View mHeadView;
    private RelativeLayout rlRank1;
    private RelativeLayout rlRank2;
    private RelativeLayout rlRank3;
    /**
     * The level images are passed, each with its slot's widgets, to setRankVisit whenever a
     * successful response arrives.
     */
    private ImageView mIv_level1;
    private ImageView mIv_level2;
    private ImageView mIv_level3;

    /**
     * Widgets of the three header slots, found in initHeadView. Entries 0, 1 and 2 of the response
     * fill the One, Two and Three groups.
     */
    private RoundedImageView fgRankTwoRiv;
    private GundongTextView fgRankTwoNameTv;
    private TextView fgRankTwoMlTv;
    private TextView fgRankTwoLevelTv;
    private RoundedImageView fgRankOneRiv;
    private GundongTextView fgRankOneNameTv;
    private TextView fgRankOneMlTv;
    private TextView fgRankOneLevelTv;
    private RoundedImageView fgRankThreeRiv;
    private GundongTextView fgRankThreeNameTv;
    private TextView fgRankThreeMlTv;
    private TextView fgRankThreeLevelTv;

    private HomeRankAdapter homeRankAdapter;
    /**
     * Set only when the host is a HomeRankActivity, and read by the scroll listener to change the
     * top bar colour.
     */
    private HomeRankActivity mActivity;

    @BindView(R.id.fg_rk_sl)
    SmartRefreshLayout rkSl;

    /**
     * The same helper both builds the request and turns the parsed JSON into a RankListBean.
     */
    private HomeRankRequest homeRankRequest = BeanFactory.getBean(HomeRankRequest.class);

    /**
     * Sent as a request parameter and given to HomeRankAdapter. It stays 0 when no arguments were
     * set.
     */
    private int rankingType = 0;

    /**
     * Current period sent with each request. The activity's Handler messages overwrite it.
     */
    private int dateType = 0;

    /**
     * 记录上一次的dateType
     */
    private int oldDateType = 0;

    private View rootView;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadmoreWrapper mLoadMoreWrapper;

    Unbinder unbinder;

    /**
     * Replaced by the server's list on every successful response, so it may become null. The
     * adapter is built with the empty list created here.
     */
    private List<RankBean> rankBeans = new ArrayList<>();


    /**
     * 除了前三名的其他排行榜数据集合
     */
    private List<RankBean> otherRanBeans = new ArrayList<>();



    /**
     * The context is cast without a check, so attaching to any other activity type throws
     * ClassCastException.
     */
    private HomeRankActivity homeRankActivity;
    @Override
    public void onAttach(Context context) {
        // Hands mHandler to the activity so that it can push dateType changes into this fragment.
        super.onAttach(context);
        homeRankActivity = (HomeRankActivity) context;
        homeRankActivity.setwlmHandler(mHandler);
    }

    /**
     * 接收Activity传递过来的dateType
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Bundle.getInt returns 0 when the message has no "dateType" key, so such a message
            // acts as a request for period 0.
            Bundle bundle = msg.getData();
            dateType = bundle.getInt("dateType");
            Logger.d("WealthRankFragment 接收到的dateType ->%s", dateType);
            // The comparison is against the last value requested, starting with the dateType from
            // the arguments.
            if (oldDateType != dateType){ //dateType变化时才去发请求
                Logger.d("dateType传过来的数据不一样 请求接口");
                // Both lists are emptied and the wrapper notified before the request goes out, so
                // rows from the old period disappear while the new ones load.
                if (rankBeans != null) {
                    rankBeans.clear();
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
                if (otherRanBeans != null) {
                    otherRanBeans.clear();
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
                getRankList(rankingType, dateType);
                // Recorded only after the request is sent. For example, two messages each carrying
                // 1 after an initial 0 produce a single request.
                oldDateType = dateType;
            } else {
                Logger.d("dateType传过来的数据一样 不请求接口");
            }
        }
    };


    public WealthRankFragment() {
        // Required empty public constructor
    }

    /**
     * Both values go into the arguments Bundle, so they survive recreation and are read back in
     * onCreate.
     */
    public static WealthRankFragment newInstance(int rankingType, int dateType) {
        Bundle args = new Bundle();
        WealthRankFragment fragment = new WealthRankFragment();
        args.putInt("rankingType", rankingType);
        args.putInt("dateType", dateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rankingType = getArguments().getInt("rankingType");
            dateType = getArguments().getInt("dateType");
            // Seeding oldDateType here keeps a first Handler message with the same period from
            // repeating the lazy load.
            oldDateType = dateType;
        }
    }

    /**
     * 仅在该Fragment可见时才会加载数据
     */
    @Override
    public void onLazyLoadData() {
        // Uses the fields as they stand, so a dateType delivered earlier by the Handler is already
        // applied.
        getRankList(rankingType, dateType);
    }

    /**
     * 获取榜单列表数据
     */
    private void getRankList(int rankingType, int dateType) {

        // The server receives exactly these two keys.
        Map<String, Object> map = new HashMap<>();
        map.put("rankingType", rankingType);
        map.put("dateType", dateType);
        Request<String> request = homeRankRequest.zhenGuoRequest(map);
        // Queued under what = 10074 with the activity as context. onFailed is empty, so a failed
        // request leaves the current UI and lists as they are.
        CallServer.getRequestInstance().add(getActivity(), 10074, request, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                String reponse = response.get();
                Logger.d("10074 reponse->%s", reponse);

                // An empty body, or text that StringUtils classifies as not JSON, is logged and
                // dropped without changing the UI.
                if (TextUtils.isEmpty(reponse) || StringUtils.getJSONType(reponse) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                    Logger.e("10074->regJson返回为空or不为json数据，不处理->%s", reponse);
                    return;
                }
                //解析
                parseWlRankBack(reponse);
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    /**
     * 解析 更新刷新UI
     */
    private void parseWlRankBack(String reponse) {
        // Parsed with fastjson, then converted by homeRankRequest into a bean whose isSuccess
        // chooses between the success branch and the toast.
        JSONObject sourceJSONObject = JSON.parseObject(reponse);
        RankListBean rankListBean = homeRankRequest.extractContent(sourceJSONObject);
        Logger.d("10074 contentBean->%s", rankListBean.toString());
        if (rankListBean.isSuccess()) {
            Logger.d("10074 请求成功");
            //给源数据赋值
            rankBeans = rankListBean.getData();
            mLoadMoreWrapper.notifyDataSetChanged();

            // With no data, setRankVisit receives a count of 0 and the method returns before the
            // adapter is touched.
            if (rankBeans == null) {
                LiveRoomDataHelper.getInstance().setRankVisit(0, fgRankOneRiv, fgRankOneNameTv, fgRankOneLevelTv, fgRankOneMlTv,mIv_level1,
                        fgRankTwoRiv, fgRankTwoNameTv, fgRankTwoLevelTv, fgRankTwoMlTv,mIv_level2,
                        fgRankThreeRiv, fgRankThreeNameTv, fgRankThreeLevelTv, fgRankThreeMlTv,mIv_level3);
                return;
            }

            // setRankVisit receives the real entry count, for example 2 when only two users
            // ranked, together with every slot's widgets.
            LiveRoomDataHelper.getInstance().setRankVisit(rankBeans.size(), fgRankOneRiv, fgRankOneNameTv, fgRankOneLevelTv, fgRankOneMlTv,mIv_level1,
                    fgRankTwoRiv, fgRankTwoNameTv, fgRankTwoLevelTv, fgRankTwoMlTv,mIv_level2,
                    fgRankThreeRiv, fgRankThreeNameTv, fgRankThreeLevelTv, fgRankThreeMlTv,mIv_level3);

            if (rankBeans.size() > 0) {

                Logger.d("wl1 rankBeans.size->%s", rankBeans.size());
                for (int i = 0; i < rankBeans.size(); i++) {
                    RankBean rankBean = rankBeans.get(i);
                    Logger.d("rankBeans.get->%s", rankBeans.get(i));
                    // Positions 0, 1 and 2 map to the One, Two and Three slots. A null entry at
                    // one of these positions leaves that slot as it was.
                    if (i == 0 && rankBean != null) {
                        Logger.d("rankBean1->%s", rankBean);
                        GlideEngine.getInstance().loadGifAsBitmap(getActivity(), rankBean.getAvatar(), fgRankOneRiv);
                        //设置等级
                        LiveRoomDataHelper.getInstance().setLevel(rankBean.getUserLevel(), fgRankOneLevelTv);
                        fgRankOneNameTv.setText(rankBean.getNickName());
                        // The amount goes through Long.valueOf before BigDecimalUtil.fmt formats
                        // it for display.
                        fgRankOneMlTv.setText(BigDecimalUtil.fmt(Long.valueOf(rankBean.getAmount())));

                    } else if (i == 1 && rankBean != null) {
                        Logger.d("rankBean2->%s", rankBean);
                        GlideEngine.getInstance().loadGifAsBitmap(getActivity(), rankBean.getAvatar(), fgRankTwoRiv);
                        //设置等级
                        LiveRoomDataHelper.getInstance().setLevel(rankBean.getUserLevel(), fgRankTwoLevelTv);
                        fgRankTwoNameTv.setText(rankBean.getNickName());
                        fgRankTwoMlTv.setText(BigDecimalUtil.fmt(Long.valueOf(rankBean.getAmount())));

                    } else if (i == 2 && rankBean != null) {
                        Logger.d("rankBean3->%s", rankBean);
                        GlideEngine.getInstance().loadGifAsBitmap(getActivity(), rankBean.getAvatar(), fgRankThreeRiv);
                        //设置等级
                        LiveRoomDataHelper.getInstance().setLevel(rankBean.getUserLevel(), fgRankThreeLevelTv);
                        fgRankThreeNameTv.setText(rankBean.getNickName());
                        fgRankThreeMlTv.setText(BigDecimalUtil.fmt(Long.valueOf(rankBean.getAmount())));

                    }
                }

                // This fills from index 3 onward, so 10 entries give 3 in the header and 7 in
                // the list. otherRanBeans is cleared first, as two loads may both answer here.
                otherRanBeans.clear();
                for (int i = 3; i < rankBeans.size(); i++) {
                    otherRanBeans.add(rankBeans.get(i));
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
                Logger.d("otherRanBeans->%s  size->%s", otherRanBeans.toString(), otherRanBeans.size());
                // With three or fewer entries setData is skipped, so the adapter keeps whatever
                // list object it held before.
                if (otherRanBeans != null && otherRanBeans.size() > 0) {
                    homeRankAdapter.setData(otherRanBeans);
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            } else {

                //直接赋值
                homeRankAdapter.setData(rankBeans);
                // This branch is reached when the server returns an empty list. Passing that list
                // to setData and notifying removes any old rows.
                mLoadMoreWrapper.notifyDataSetChanged();

            }
        } else {
            Logger.d("10074 请求失败");
            // Uses the application context for the toast, with the server's error message from the
            // bean.
            Toast.makeText(getActivity().getApplicationContext(), rankListBean.geteMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // rootView is inflated once and reused when the view is recreated. It is detached from its
        // previous parent before being returned, because a View can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_rank_list, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding repeats on each call because onDestroyView unbinds and the fields are nulled.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * 初始化事件监听
     */
    @Override
    public void initEvent() {

        // initHeadView must come before initRv, because initHeaderAndFooter adds mHeadView. initRv
        // must come before initSl, because the refresh task notifies mLoadMoreWrapper.
        initAct();
        // 初始化头布局
        initHeadView();
        // 设置RV
        initRv();
        // 设置sl
        initSl();
    }

    /**
     * init Activity
     */
    private void initAct() {
        FragmentActivity activity = getActivity();
        // Any other host leaves mActivity null.
        if (activity instanceof HomeRankActivity) {
            mActivity = (HomeRankActivity) activity;
        }
    }

    //初始化头布局
    private void initHeadView() {
        // Inflated with no parent. It reaches the screen only through the header wrapper.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_rank_head, null);

        fgRankTwoRiv = (RoundedImageView) mHeadView.findViewById(R.id.fg_rank_two_riv);
        fgRankTwoNameTv = (GundongTextView) mHeadView.findViewById(R.id.fg_rank_two_name_tv);
        fgRankTwoMlTv = (TextView) mHeadView.findViewById(R.id.fg_rank_two_ml_tv);
        fgRankTwoLevelTv = (TextView) mHeadView.findViewById(R.id.fg_rank_two_level_tv);
        fgRankOneRiv = (RoundedImageView) mHeadView.findViewById(R.id.fg_rank_one_riv);
        fgRankOneNameTv = (GundongTextView) mHeadView.findViewById(R.id.fg_rank_one_name_tv);
        fgRankOneMlTv = (TextView) mHeadView.findViewById(R.id.fg_rank_one_ml_tv);
        fgRankOneLevelTv = (TextView) mHeadView.findViewById(R.id.fg_rank_one_level_tv);
        fgRankThreeRiv = (RoundedImageView) mHeadView.findViewById(R.id.fg_rank_three_riv);
        fgRankThreeNameTv = (GundongTextView) mHeadView.findViewById(R.id.fg_rank_three_name_tv);
        fgRankThreeMlTv = (TextView) mHeadView.findViewById(R.id.fg_rank_three_ml_tv);
        fgRankThreeLevelTv = (TextView) mHeadView.findViewById(R.id.fg_rank_three_level_tv);
        rlRank1 = (RelativeLayout)mHeadView.findViewById(R.id.rl_rank1);
        rlRank2 = (RelativeLayout)mHeadView.findViewById(R.id.rl_rank2);
        rlRank3 = (RelativeLayout)mHeadView.findViewById(R.id.rl_rank3);
        mIv_level1 = (ImageView)mHeadView.findViewById(R.id.iv_level1);
        mIv_level2 = (ImageView)mHeadView.findViewById(R.id.iv_level2);
        mIv_level3 = (ImageView)mHeadView.findViewById(R.id.iv_level3);



    }

    /**
     * 初始化刷新监听并且设置
     */
    private void initSl() {
        rkSl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                //延迟500毫秒后重新加载
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        if (rankBeans != null) {
                            rankBeans.clear();
                            mLoadMoreWrapper.notifyDataSetChanged();
                        }
                        if (otherRanBeans != null) {
                            otherRanBeans.clear();
                            mLoadMoreWrapper.notifyDataSetChanged();
                        }
                        getRankList(rankingType, dateType);
                        refreshlayout.finishRefresh();
                        //重置没有更多数据的状态
                        refreshlayout.resetNoMoreData();
                    }
                }, 500);
            }
        });

    }

    /**
     * 初始化Rv数据
     */
    private void initRv() {

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fgRkRv.setLayoutManager(linearLayoutManager);
        // The adapter reads rankingType, so the same adapter class can serve other ranking kinds.
        homeRankAdapter = new HomeRankAdapter(getActivity(), rankBeans, rankingType);

        //初始化头布局包装
        initHeaderAndFooter();

        // Every notifyDataSetChanged in this class goes through this outermost wrapper, which is
        // the adapter the RecyclerView actually holds.
        mLoadMoreWrapper = new LoadmoreWrapper(mHeaderAndFooterWrapper);

        fgRkRv.setAdapter(mLoadMoreWrapper);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Scrolling past the activity's header height switches the top bar background. For
                // example, with a threshold of 200, scrollY 250 passes true and scrollY 150 passes
                // false.
                if (scrollY > mActivity.getTopHigth()) {
                    mActivity.setTopBgColor(true);
                } else {
                    mActivity.setTopBgColor(false);
                }
            }
        });

    }

    private void initHeaderAndFooter() {
        //header和footer的源实现仍是adapter 将headerView和footerView包装到Wrapper里面之后给Rv用
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(homeRankAdapter);
        mHeaderAndFooterWrapper.addHeaderView(mHeadView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound fields are cleared. rootView is kept for reuse by the next initView.
        unbinder.unbind();
    }

}
