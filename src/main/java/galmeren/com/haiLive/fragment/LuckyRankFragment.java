/*
 * Shows the lucky ranking: the top three entries fill a header view above a RecyclerView, and the
 * rest fill the list rows. Data comes from request 10075, sent with rankingType and dateType. It
 * is fetched only on pull-to-refresh or when the host HomeRankActivity posts a Message to mHandler
 * whose dateType differs from the last one. onAttach registers that handler with the activity,
 * initView inflates and binds the layout, and initEvent then builds the header, the adapter chain
 * and the refresh listener in that order. parseLkRankBack splits each successful response between
 * the header slots and otherRanBeans.
 */
package galmeren.com.haiLive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import galmeren.com.haiLive.activity.AnchorInfoActivity;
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
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.StringUtils;
import galmeren.com.haiLive.view.HeaderAndFooterWrapper;
import galmeren.com.haiLive.view.LoadmoreWrapper;

/**
 * 幸运榜
 */
public class LuckyRankFragment extends LazyLoadFragment {


    private Unbinder bind;
    @BindView(R.id.fg_rk_rv)
    RecyclerView fgRkRv;
    @BindView(R.id.fg_rk_sl)
    SmartRefreshLayout rkSl;

    /**
     * Builds the 10075 request and turns its JSON into a RankListBean.
     */
    private HomeRankRequest homeRankRequest = BeanFactory.getBean(HomeRankRequest.class);

    private int rankingType = 0;
    private int dateType = 0;
    private View mHeadView;
    private static final String ARG_RANKTYPE = "rankingType";
    private static final String ARG_DATETYPE = "dateType";
    private HomeRankAdapter homeRankAdapter;
    /**
     * Holds the full result of the last successful request; parseLkRankBack reassigns it to the
     * returned list, which may be null.
     */
    private List<RankBean> rankBeans = new ArrayList<>();
    private TextView fgRankTwoNameTv;
    private TextView fgRankTwoLevelTv;
    private TextView fgRankTwoMlTv;
    private RoundedImageView fgRankTwoRiv;
    private TextView fgRankOneNameTv;
    private TextView fgRankOneLevelTv;
    private TextView fgRankOneMlTv;
    private RoundedImageView fgRankOneRiv;
    private TextView fgRankThreeNameTv;
    private TextView fgRankThreeLevelTv;
    private TextView fgRankThreeMlTv;
    private RoundedImageView fgRankThreeRiv;
    /**
     * Entries from index 3 onward, shown as the rows below the header; item clicks index into this
     * list.
     */
    private List<RankBean> otherRanBeans = new ArrayList<>();
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadmoreWrapper mLoadMoreWrapper;
    private HomeRankActivity homeRankActivity;
    private View rootView;
    /**
     * The dateType of the last request made from a message; the handler compares each incoming
     * value against it.
     */
    private int oldDateType = 0;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // Overwritten on every message, even when no reload follows, so a later
            // pull-to-refresh uses the newest value.
            dateType = data.getInt("dateType");
            Logger.d("LuckyRankFragment 接收到的dateType ->%s", dateType);
            // The host sends a dateType on every switch, and a reload happens only when it differs
            // from the last one. oldDateType starts at the dateType from the arguments.
            if (oldDateType != dateType) {
                Logger.d("dateType传过来的数据不一样 请求接口");
                // Both lists are emptied before the request so the old ranking is not shown while
                // the new one loads. mLoadMoreWrapper is created in initRv, so messages must
                // arrive after initEvent has run.
                if (rankBeans != null) {
                    rankBeans.clear();
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
                if (otherRanBeans != null) {
                    otherRanBeans.clear();
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
                getRankList(rankingType, dateType);
                // Updated right after queueing the request, not on success, so a failed request is
                // not repeated when the same dateType arrives again.
                oldDateType = dateType;
            } else {
                Logger.d("dateType传过来的数据一样 不请求接口");
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a HomeRankActivity; any other host throws
        // ClassCastException here.
        homeRankActivity = (HomeRankActivity) context;
        homeRankActivity.setlkmHandler(mHandler);
    }

    /**
     * 创建LuckyRankFragment对象
     *
     * @param rankingType 榜单类型
     * @param dateType    日期类型
     */
    public static LuckyRankFragment newInstance(int rankingType, int dateType) {
        Bundle args = new Bundle();
        LuckyRankFragment fragment = new LuckyRankFragment();
        args.putInt(ARG_RANKTYPE, rankingType);
        args.putInt(ARG_DATETYPE, dateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            rankingType = bundle.getInt(ARG_RANKTYPE);
            dateType = bundle.getInt(ARG_DATETYPE);
            // Seeding oldDateType with the argument means a first message carrying the same
            // dateType sends no request.
            oldDateType = dateType;
        }
    }

    /**
     * rankingType stays fixed from the arguments, while dateType follows the host's messages.
     */
    private void getRankList(int rankingType, int dateType) {
        Map<String, Object> map = new HashMap<>();
        map.put("rankingType", rankingType);
        map.put("dateType", dateType);
        Request<String> request = homeRankRequest.zhenGuoRequest(map);
        CallServer.getRequestInstance().add(getActivity(),
                10075,
                request,
                new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        String reponse = response.get();
                        Logger.d("10075 reponse->%s", reponse);
                        // Empty or non-JSON bodies are logged and dropped, leaving the lists as
                        // they were cleared before the request.
                        if (TextUtils.isEmpty(reponse) || StringUtils.getJSONType(reponse) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                            Logger.e("10075->regJson返回为空or不为json数据，不处理->%s", reponse);
                            return;
                        }
                        parseLkRankBack(reponse);
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {

                    }
                });
    }

    private void parseLkRankBack(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        RankListBean contentBean = homeRankRequest.extractContent(jsonObject);
        Logger.d("10075 contentBean->%s", contentBean.toString());
        if (contentBean.isSuccess()) {
            Logger.d("10075 请求成功");
            rankBeans = contentBean.getData();
            mLoadMoreWrapper.notifyDataSetChanged();
            // A null data list leaves the header and rows untouched, including whatever was shown
            // before.
            if (rankBeans != null) {
                // Blanking all three slots first keeps a shorter result from showing stale
                // entries. For example, with three earlier entries and one new one, the second and
                // third slots end up empty.
                clearRankHead();
                if (rankBeans.size() > 0) {
                    Logger.d("luck1 rankBeans.size->%s",rankBeans.size());
                    // Indexes 0, 1 and 2 fill the first, second and third places in the header. A
                    // null entry leaves its slot empty.
                    for (int i = 0; i < rankBeans.size(); i++) {
                        RankBean rankBean = rankBeans.get(i);
                        Logger.d("rankBeans.get->%s", rankBeans.get(i));
                        if (i == 0 && rankBean != null) {
                            Logger.d("rankBean1->%s", rankBean);
                            //显示第一名
                            GlideEngine.getInstance().loadGifAsBitmap(getActivity(), rankBean.getAvatar(), fgRankOneRiv);
                            LiveRoomDataHelper.getInstance().setLevel(rankBean.getUserLevel(), fgRankOneLevelTv);
                            fgRankOneNameTv.setText(rankBean.getNickName());
                            fgRankOneMlTv.setText(BigDecimalUtil.fmt(rankBean.getAmount()));
                        } else if (i == 1 && rankBean != null) {
                            Logger.d("rankBean2->%s", rankBean);
                            //显示第二名
                            GlideEngine.getInstance().loadGifAsBitmap(getActivity(), rankBean.getAvatar(), fgRankTwoRiv);
                            LiveRoomDataHelper.getInstance().setLevel(rankBean.getUserLevel(), fgRankTwoLevelTv);
                            fgRankTwoNameTv.setText(rankBean.getNickName());
                            fgRankTwoMlTv.setText(BigDecimalUtil.fmt(rankBean.getAmount()));
                        } else if (i == 2 && rankBean != null) {
                            Logger.d("rankBean3->%s", rankBean);
                            //显示第三名
                            GlideEngine.getInstance().loadGifAsBitmap(getActivity(), rankBean.getAvatar(), fgRankThreeRiv);
                            LiveRoomDataHelper.getInstance().setLevel(rankBean.getUserLevel(), fgRankThreeLevelTv);
                            fgRankThreeNameTv.setText(rankBean.getNickName());
                            fgRankThreeMlTv.setText(BigDecimalUtil.fmt(rankBean.getAmount()));
                        }
                    }

                    // Example: with 5 entries, indexes 3 and 4 are copied, giving two list rows
                    // under the header.
                    otherRanBeans.clear();
                    mLoadMoreWrapper.notifyDataSetChanged();
                    for (int i = 3; i < rankBeans.size(); i++) {
                        otherRanBeans.add(rankBeans.get(i));
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                    Logger.d("otherRanBeans->%s  size->%s", otherRanBeans.toString(), otherRanBeans.size());
                    // With three or fewer entries, otherRanBeans is empty and setData is skipped,
                    // so the adapter keeps the list it was last given.
                    if (otherRanBeans != null && otherRanBeans.size() > 0) {
                        homeRankAdapter.setData(otherRanBeans);
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                } else {
                    // An empty result passes an empty list to the adapter. The header views are
                    // left empty.
                    homeRankAdapter.setData(rankBeans);
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            }

        } else {
            Logger.d("10075 请求失败");
            // The toast shows the bean's error message, and only while the fragment is still
            // attached to an activity.
            if (getActivity() != null) {
                Toast.makeText(getActivity().getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Resets the image, level, name and amount of all three header places.
     */
    private void clearRankHead() {
        fgRankOneRiv.setImageDrawable(null);
        fgRankOneLevelTv.setText("");
        fgRankOneNameTv.setText("");
        fgRankOneMlTv.setText("");
        fgRankTwoRiv.setImageDrawable(null);
        fgRankTwoLevelTv.setText("");
        fgRankTwoNameTv.setText("");
        fgRankTwoMlTv.setText("");
        fgRankThreeRiv.setImageDrawable(null);
        fgRankThreeLevelTv.setText("");
        fgRankThreeNameTv.setText("");
        fgRankThreeMlTv.setText("");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The kept root view is detached from its old parent before being returned again.
        // ButterKnife binds on every call, which pairs with the unbind in onDestroyView.
        if (rootView!=null){
            // root view不为空，只需要删除它布局中原先的位置
            ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
            if (mViewGroup!=null){
                mViewGroup.removeView(rootView);
            }

        }else {
            // 如果rootView为空，就加载对应的layout，不要导入到container里
            rootView = inflater.inflate(R.layout.fragment_home_rank_list, null);
        }
        bind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onLazyLoadData() {

    }

    @Override
    public void initEvent() {
        // Order matters: initRv adds mHeadView to the header wrapper, so initHeadView must run
        // first, and the refresh listener in initSl uses mLoadMoreWrapper from initRv.
        initHeadView();
        initRv();
        initSl();
    }

    private void initHeadView() {
        // Inflated without a parent; it is attached later through
        // HeaderAndFooterWrapper.addHeaderView.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_rank_head, null);
        fgRankTwoRiv = mHeadView.findViewById(R.id.fg_rank_two_riv);
        fgRankTwoNameTv = mHeadView.findViewById(R.id.fg_rank_two_name_tv);
        fgRankTwoMlTv = mHeadView.findViewById(R.id.fg_rank_two_ml_tv);
        fgRankTwoLevelTv = mHeadView.findViewById(R.id.fg_rank_two_level_tv);

        fgRankOneRiv = mHeadView.findViewById(R.id.fg_rank_one_riv);
        fgRankOneNameTv = mHeadView.findViewById(R.id.fg_rank_one_name_tv);
        fgRankOneMlTv = mHeadView.findViewById(R.id.fg_rank_one_ml_tv);
        fgRankOneLevelTv = mHeadView.findViewById(R.id.fg_rank_one_level_tv);

        fgRankThreeRiv = mHeadView.findViewById(R.id.fg_rank_three_riv);
        fgRankThreeNameTv = mHeadView.findViewById(R.id.fg_rank_three_name_tv);
        fgRankThreeMlTv = mHeadView.findViewById(R.id.fg_rank_three_ml_tv);
        fgRankThreeLevelTv = mHeadView.findViewById(R.id.fg_rank_three_level_tv);
    }

    private void initSl() {
        rkSl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload runs 500 ms after the pull. It clears both lists, queues the request
                // with the current dateType and ends the refresh animation at once, without
                // waiting for the response.
                refreshLayout.getLayout().postDelayed(new Runnable() {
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
                        refreshLayout.finishRefresh();
                        // Clears any no-more-data state on the layout so loading more is possible
                        // again after the reload.
                        refreshLayout.resetNoMoreData();

                    }
                }, 500);
            }
        });
    }

    private void initRv() {

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fgRkRv.setLayoutManager(layoutManager);
        // The adapter starts with rankBeans; after a successful load with more than three entries,
        // setData switches it to otherRanBeans.
        homeRankAdapter = new HomeRankAdapter(getActivity(),rankBeans,rankingType);
        initHeaderAndFooter();
        // Adapters nest as HomeRankAdapter inside HeaderAndFooterWrapper inside LoadmoreWrapper.
        // The RecyclerView sees only the outermost one, which is why every change is announced
        // through mLoadMoreWrapper.
        mLoadMoreWrapper = new LoadmoreWrapper(mHeaderAndFooterWrapper);
        fgRkRv.setAdapter(mLoadMoreWrapper);
        homeRankAdapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            // The clicked position is looked up in otherRanBeans. AppConfig's fromInfo is set to 0
            // before AnchorInfoActivity opens with that entry's id as anchorId.
            bundle.putLong("anchorId", otherRanBeans.get(position).getId());
            AppConfig.getInstance().putInt("fromInfo", 0);
            jumpToActivity(getActivity(), AnchorInfoActivity.class, bundle);
        });
    }

    private void initHeaderAndFooter() {
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(homeRankAdapter);
        mHeaderAndFooterWrapper.addHeaderView(mHeadView);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls fgRkRv and rkSl; the header views found in initHeadView are plain fields and stay
        // set.
        bind.unbind();
    }
}
