/*
 * Shows a charm ranking: it requests a list for a ranking type and a date type (request id 10073),
 * puts the first three entries into a header view and shows the rest in a RecyclerView below it.
 * Requests start from the lazy-load hook, from pull-to-refresh, and from messages the host
 * HomeRankActivity sends through the Handler registered on attach. These paths share rankBeans,
 * otherRanBeans and one adapter chain, and they clear both lists before requesting again.
 * initEvent must build the header before the RecyclerView, since the header wrapper adds
 * mHeadView.
 */
package galmeren.com.haiLive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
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

public class CharmRankFragment extends LazyLoadFragment {
    @BindView(R.id.fg_rk_rv)
    RecyclerView fgRkRv;
    @BindView(R.id.fg_rk_sl)
    SmartRefreshLayout rkSl;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    Unbinder unbinder;
    private View rootView;
    private HomeRankActivity mActivity;
    private HomeRankRequest homeRankRequest;
    private HomeRankAdapter homeRankAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadmoreWrapper mLoadMoreWrapper;
    /**
     * Both default to 0 when the arguments lack them; onCreate overwrites them from the arguments.
     */
    private int rankingType = 0;
    private int dateType = 0;
    /**
     * Holds the whole list from the last successful response; parseCmRankBack replaces the
     * reference rather than copying into it.
     */
    private List<RankBean> rankBeans;
    /**
     * Only ever appended to in parseCmRankBack, so the handler and pull-to-refresh clear it before
     * each new request.
     */
    private List<RankBean> otherRanBeans;
    private HomeRankActivity homeRankActivity;
    /**
     * The last date type requested through the handler, compared against incoming messages to skip
     * repeats.
     */
    private int oldDateType;

    public CharmRankFragment() {
        // The lists exist from construction, so the adapter built in initRv receives the same
        // rankBeans instance.
        homeRankRequest = BeanFactory.getBean(HomeRankRequest.class);
        rankBeans = new ArrayList<>();
        otherRanBeans = new ArrayList<>();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeRankActivity, or this cast throws ClassCastException.
        homeRankActivity = (HomeRankActivity) context;
        // Hands the handler to the activity so it can push date-type changes into this fragment.
        homeRankActivity.setclmHandler(mHandler);
    }

    /**
     * Built with the no-argument constructor, so it is tied to the Looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // A message without "dateType" yields 0. oldDateType starts at the dateType the
            // arguments gave, so a first message carrying that value sends no request.
            dateType = data.getInt("dateType");

            Logger.d("CharmRankFragment 接收到的dateType ->%s", dateType);
            // Example: the arguments give dateType 0; a message with 1 clears both lists, requests
            // (rankingType, 1) and sets oldDateType to 1; a second message with 1 is then ignored.
            if (oldDateType == dateType) {
                Logger.d("dateType传过来的数据一样 不请求接口");
            } else {
                Logger.d("dateType传过来的数据不一样 请求接口");
                if (rankBeans != null) {
                    rankBeans.clear();
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
                if (otherRanBeans != null) {
                    otherRanBeans.clear();
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
                getRankList(rankingType, dateType);
                oldDateType = dateType;
            }
        }
    };

    public static CharmRankFragment newInstance(int rankingType, int dateType) {
        Bundle bundle = new Bundle();
        CharmRankFragment rankListFragment = new CharmRankFragment();
        bundle.putInt("rankingType", rankingType);
        bundle.putInt("dateType", dateType);
        rankListFragment.setArguments(bundle);
        return rankListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            rankingType = arguments.getInt("rankingType");
            dateType = arguments.getInt("dateType");

        }
        // Starting oldDateType equal to dateType means the handler requests only when the date
        // type actually changes.
        oldDateType = dateType;
    }

    @Override
    public void onLazyLoadData() {
        getRankList(rankingType, dateType);
    }

    private void getRankList(int rankingType, int dateType) {
        Map<String, Object> map = new HashMap<>();
        map.put("rankingType", rankingType);
        map.put("dateType", dateType);
        Request<String> request = homeRankRequest.zhenGuoRequest(map);
        // Failures are ignored in onFailed, so the lists and views keep whatever they showed
        // before.
        CallServer.getRequestInstance().add(getActivity(), 10073, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String reponse = response.get();
                Logger.d("10073 reponse->%s",reponse);

                // Only a non-empty body that StringUtils recognises as JSON is parsed; anything
                // else is logged and dropped.
                if (!TextUtils.isEmpty(reponse) && StringUtils.getJSONType(reponse) != StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                    parseCmRankBack(reponse);
                } else {
                    Logger.e("10073->regJson返回为空or不为json数据，不处理->%s", reponse);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    private void parseCmRankBack(String reponse) {
        JSONObject jsonObject = JSON.parseObject(reponse);
        RankListBean contentBean = homeRankRequest.extractContent(jsonObject);
        Logger.d("10073 contentBean->%s",contentBean.toString());
        if (contentBean.isSuccess()) {
            Logger.d("10073 请求成功");
            // Because rankBeans now points to the list from the response bean, a later clear()
            // empties that list.
            rankBeans = contentBean.getData();
            mLoadMoreWrapper.notifyDataSetChanged();
            if (rankBeans != null) {
                // Receives the entry count and all fifteen header views for the three podium
                // slots.
                LiveRoomDataHelper.getInstance().setRankVisit(rankBeans.size(), fgRankOneRiv,
                        fgRankOneNameTv, fgRankOneLevelTv, fgRankOneMlTv, mIv_level1,
                        fgRankTwoRiv, fgRankTwoNameTv, fgRankTwoLevelTv, fgRankTwoMlTv, mIv_level2,
                        fgRankThreeRiv, fgRankThreeNameTv, fgRankThreeLevelTv, fgRankThreeMlTv, mIv_level3);
                if (rankBeans.size() > 0) {
                    Logger.d("ml1 rankBeans.size->%s",rankBeans.size());

                    // Indexes 0, 1 and 2 fill slots one, two and three. A null entry leaves its
                    // slot as setRankVisit set it.
                    for (int i = 0; i < rankBeans.size(); i++) {
                        RankBean rankBean = rankBeans.get(i);
                        Logger.d("rankBeans.get->%s",rankBeans.get(i));

                        if (i == 0 && rankBean != null) {
                            Logger.d("rankBean1->%s",rankBean);
                            GlideEngine.getInstance().loadGifAsBitmap(getActivity(), rankBean.getAvatar(), fgRankOneRiv);
                            LiveRoomDataHelper.getInstance().setLevel(rankBean.getUserLevel(),fgRankOneLevelTv);
                            fgRankOneNameTv.setText(rankBean.getNickName());
                            fgRankOneMlTv.setText(BigDecimalUtil.fmt(rankBean.getAmount()));
                        } else if (i == 1 && rankBean != null) {
                            Logger.d("rankBean2->%s",rankBean);
                            GlideEngine.getInstance().loadGifAsBitmap(getActivity(), rankBean.getAvatar(), fgRankTwoRiv);
                            LiveRoomDataHelper.getInstance().setLevel(rankBean.getUserLevel(), fgRankTwoLevelTv);
                            fgRankTwoNameTv.setText(rankBean.getNickName());
                            fgRankTwoMlTv.setText(BigDecimalUtil.fmt(rankBean.getAmount()));
                        } else if (i == 2 && rankBean != null) {
                            Logger.d("rankBean3->%s",rankBean);
                            GlideEngine.getInstance().loadGifAsBitmap(getActivity(), rankBean.getAvatar(), fgRankThreeRiv);
                            LiveRoomDataHelper.getInstance().setLevel(rankBean.getUserLevel(), fgRankThreeLevelTv);
                            fgRankThreeNameTv.setText(rankBean.getNickName());
                            fgRankThreeMlTv.setText(BigDecimalUtil.fmt(rankBean.getAmount()));
                        }
                    }
                    // Example: with 5 entries, indexes 3 and 4 become the two rows under the
                    // header.
                    for (int i = 3; i < rankBeans.size(); i++) {
                        otherRanBeans.add(rankBeans.get(i));
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                    Logger.d("otherRanBeans->%s  size->%s",otherRanBeans.toString(),otherRanBeans.size());
                    // With three or fewer entries, nothing is appended and setData is not called,
                    // so the adapter keeps the list it was last given.
                    if (otherRanBeans != null && otherRanBeans.size() > 0) {
                        homeRankAdapter.setData(otherRanBeans);
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                } else {
                    // Reached only when the list is empty, so the adapter is given an empty list.
                    homeRankAdapter.setData(rankBeans);
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            } else {
                // A missing data list is treated as zero entries for the header slots.
                LiveRoomDataHelper.getInstance().setRankVisit(0, fgRankOneRiv,
                        fgRankOneNameTv, fgRankOneLevelTv, fgRankOneMlTv, mIv_level1,
                        fgRankTwoRiv, fgRankTwoNameTv, fgRankTwoLevelTv, fgRankTwoMlTv, mIv_level2,
                        fgRankThreeRiv, fgRankThreeNameTv, fgRankThreeLevelTv, fgRankThreeMlTv, mIv_level3);
            }
        }else {
            Logger.d("10073 请求失败");
            // The toast is skipped when the fragment is no longer attached, because it needs the
            // activity's context.
            if (getActivity() != null) {
                Toast.makeText(getActivity().getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    private View mHeadView;

    private RoundedImageView fgRankTwoRiv;
    private GundongTextView fgRankTwoNameTv;
    private TextView fgRankTwoMlTv;
    private TextView fgRankTwoLevelTv;
    private RelativeLayout rlRank1;
    private RelativeLayout rlRank2;
    private RelativeLayout rlRank3;
    private RoundedImageView fgRankOneRiv;
    private GundongTextView fgRankOneNameTv;
    private TextView fgRankOneMlTv;
    private TextView fgRankOneLevelTv;
    private RoundedImageView fgRankThreeRiv;
    private GundongTextView fgRankThreeNameTv;
    private TextView fgRankThreeMlTv;
    private TextView fgRankThreeLevelTv;
    private ImageView mIv_level1;
    private ImageView mIv_level2;
    private ImageView mIv_level3;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The inflated view is kept across view recreation and reused instead of being inflated
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_rank_list,null);
        }
        // A View can have only one parent, and adding one that still has a parent throws
        // IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every initView call; onDestroyView releases it through this Unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initEvent() {
        // initHeadView must run before initRv, because initHeaderAndFooter adds mHeadView to the
        // wrapper.
        initAct();
        initHeadView();
        initRv();
        initSl();

    }

    private void initAct() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeRankActivity) {
            mActivity = (HomeRankActivity) activity;
        }
    }

    private void initHeadView() {
        // Inflated without a parent; it is attached only as the header of mHeaderAndFooterWrapper.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_rank_head, null);
        fgRankTwoRiv = mHeadView.findViewById(R.id.fg_rank_two_riv);
        fgRankTwoNameTv = mHeadView.findViewById(R.id.fg_rank_two_name_tv);
        fgRankTwoMlTv = mHeadView.findViewById(R.id.fg_rank_two_ml_tv);
        fgRankTwoLevelTv = mHeadView.findViewById(R.id.fg_rank_two_level_tv);
        rlRank1 = mHeadView.findViewById(R.id.rl_rank1);
        rlRank2 = mHeadView.findViewById(R.id.rl_rank2);
        rlRank3 = mHeadView.findViewById(R.id.rl_rank3);
        fgRankOneRiv = mHeadView.findViewById(R.id.fg_rank_one_riv);
        fgRankOneNameTv = mHeadView.findViewById(R.id.fg_rank_one_name_tv);
        fgRankOneMlTv = mHeadView.findViewById(R.id.fg_rank_one_ml_tv);
        fgRankOneLevelTv = mHeadView.findViewById(R.id.fg_rank_one_level_tv);
        fgRankThreeRiv = mHeadView.findViewById(R.id.fg_rank_three_riv);
        fgRankThreeNameTv = mHeadView.findViewById(R.id.fg_rank_three_name_tv);
        fgRankThreeMlTv = mHeadView.findViewById(R.id.fg_rank_three_ml_tv);
        fgRankThreeLevelTv = mHeadView.findViewById(R.id.fg_rank_three_level_tv);
        mIv_level1 = mHeadView.findViewById(R.id.iv_level1);
        mIv_level2 = mHeadView.findViewById(R.id.iv_level2);
        mIv_level3 = mHeadView.findViewById(R.id.iv_level3);
    }

    private void initSl() {
        rkSl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // After a 500 ms delay it requests again with the current fields. finishRefresh
                // runs right away, not when the response arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //下拉时，清空数据，重新开始加载数据
                        if (rankBeans != null) {
                            rankBeans.clear();
                            mLoadMoreWrapper.notifyDataSetChanged();
                        }
                        if (otherRanBeans != null) {
                            otherRanBeans.clear();
                            mLoadMoreWrapper.notifyDataSetChanged();
                        }
                        getRankList(CharmRankFragment.this.rankingType, CharmRankFragment.this.dateType);
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 500);
            }
        });

    }

    private void initRv() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        wrapContentLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fgRkRv.setLayoutManager(wrapContentLinearLayoutManager);
        // The adapter starts on rankBeans; parseCmRankBack later switches it to otherRanBeans with
        // setData.
        homeRankAdapter = new HomeRankAdapter(getActivity(), rankBeans,rankingType);
        initHeaderAndFooter();
        // Chain: HomeRankAdapter inside HeaderAndFooterWrapper inside LoadmoreWrapper. Every data
        // change is announced on the outermost wrapper, mLoadMoreWrapper.
        mLoadMoreWrapper = new LoadmoreWrapper(mHeaderAndFooterWrapper);
        fgRkRv.setAdapter(mLoadMoreWrapper);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // mActivity is set only when the host is a HomeRankActivity. Example: if
                // getTopHigth returns 200, scrollY 250 selects the true top background and 150
                // selects false.
                if (scrollY > mActivity.getTopHigth()) {
                    mActivity.setTopBgColor(true);
                } else {
                    mActivity.setTopBgColor(false);

                }
            }
        });
    }


    private void initHeaderAndFooter() {
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(
                homeRankAdapter);
        mHeaderAndFooterWrapper.addHeaderView(mHeadView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound fields. rootView survives, and initView binds again.
        unbinder.unbind();
    }
}
