/*
 * Loads one ranking list for the hosting HomeRankActivity and shows it as a three-slot podium
 * header above a RecyclerView of the remaining entries. The lazy first load, pull-to-refresh and
 * dateType messages from the activity's handler all call getRankList, which queues request 10076
 * and passes a JSON reply to parseFmRankBack. That parser fills the podium views from the first
 * three entries and gives every entry from index three on to the adapter. initEvent depends on the
 * views bound in initView, and the parser and refresh code write to the header views and adapter
 * chain that initEvent builds.
 */
package galmeren.com.haiLive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class FmRankFragment extends LazyLoadFragment {
    @BindView(R.id.fg_rk_rv)
    RecyclerView fgRkRv;
    @BindView(R.id.fg_rk_sl)
    SmartRefreshLayout rkSl;
    /**
     * Outermost adapter set on the RecyclerView: it wraps mHeaderAndFooterWrapper, which wraps
     * homeRankAdapter, so every list change is announced through this object.
     */
    private LoadmoreWrapper mLoadMoreWrapper;
    private View rootView;
    private Unbinder bind;
    private HomeRankActivity mActivity;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private View mHeadView;
    /**
     * Builds request 10076 from a parameter map and turns the parsed reply into a RankListBean.
     */
    private HomeRankRequest homeRankRequest = BeanFactory.getBean(HomeRankRequest.class);
    /**
     * rankingType stays fixed after onCreate; dateType is replaced by each handler message;
     * oldDateType is the period last seen by the handler.
     */
    private int rankingType = 0;
    private int dateType = 0;
    private int oldDateType = 0;
    private HomeRankAdapter homeRankAdapter;
    /**
     * Holds the whole reply list; each successful parse assigns it the list returned by getData.
     */
    private List<RankBean> rankBeans = new ArrayList<>();
    /**
     * Entries from index 3 onward, handed to homeRankAdapter through setData.
     */
    private List<RankBean> otherRanBeans = new ArrayList<>();
    /**
     * Podium views found in initHeadView; the One, Two and Three groups show ranks 1, 2 and 3.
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
    private RelativeLayout rlRank1;
    private RelativeLayout rlRank2;
    private RelativeLayout rlRank3;
    private ImageView mIv_level1;
    private ImageView mIv_level2;
    private ImageView mIv_level3;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Set in onAttach; the cast there throws ClassCastException if the host is any other activity
     * type.
     */
    private HomeRankActivity homeRankActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // mHandler is a field initializer, so it already exists when it is handed to the activity,
        // which can then send dateType messages to this fragment.
        homeRankActivity = (HomeRankActivity)context;
        homeRankActivity.setfmmHandler(mHandler);


    }

    /**
     * Stores both types under the keys that onCreate reads back.
     */
    public static FmRankFragment newInstance(int rankingType, int dateType){
        Bundle bundle = new Bundle();
        FmRankFragment fmRankFragment = new FmRankFragment();
        bundle.putInt("rankingType", rankingType);
        bundle.putInt("dateType", dateType);
        fmRankFragment.setArguments(bundle);
        return  fmRankFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both types keep their default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
             rankingType = bundle.getInt("rankingType");
             dateType = bundle.getInt("dateType");
             oldDateType = dateType;
        }
    }

    @Override
    public void onLazyLoadData() {
        // Reads the current fields, so a dateType that arrived by handler message before the lazy
        // load is the one requested.
        getRankList(rankingType, dateType);
    }


    /**
     * Sends the two values as the request parameters; the reply is handled on the listener given
     * to CallServer.
     */
    private void getRankList(int type, int dateType) {

        Map<String, Object> data = new HashMap<>();
        data.put("rankingType", type);
        data.put("dateType", dateType);
        Request<String> regRequest = homeRankRequest.zhenGuoRequest(data);

        // 10076 is the what code handed back to onSucceed and onFailed and used in the log tags.
        CallServer.getRequestInstance().add(getActivity(), 10076, regRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String reponse = response.get();
                Logger.d("10076 reponse->%s", reponse);

                // An empty body or text that StringUtils does not accept as JSON is logged and
                // dropped, leaving lists and views unchanged.
                if (TextUtils.isEmpty(reponse) || StringUtils.getJSONType(reponse) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {

                    Logger.e("10076->regJson返回为空or不为json数据，不处理->%s", reponse);
                    return;
                }
                parseFmRankBack(reponse);

            }

            // The body is empty, so after a failed request the lists, podium and adapter keep what
            // they last showed.
            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });


    }

    private void parseFmRankBack(String reponse) {
        JSONObject contenSource = JSON.parseObject(reponse);
        // extractContent turns the parsed JSON into a RankListBean whose isSuccess flag picks
        // between updating the views and showing eMsg.
        RankListBean contentBean = homeRankRequest.extractContent(contenSource);
        Logger.d("10076 contentBean->%s", contentBean.toString());
        if (contentBean.isSuccess()) {
            Logger.d("10076 请求成功");
            rankBeans = contentBean.getData();
            mLoadMoreWrapper.notifyDataSetChanged();
            if(rankBeans!=null){
                // Passes the entry count with all fifteen podium views; the null-list branch below
                // passes 0 instead.
                LiveRoomDataHelper.getInstance().setRankVisit(rankBeans.size(), fgRankOneRiv, fgRankOneNameTv,
                        fgRankOneLevelTv, fgRankOneMlTv, mIv_level1, fgRankTwoRiv, fgRankTwoNameTv,
                        fgRankTwoLevelTv, fgRankTwoMlTv, mIv_level2, fgRankThreeRiv, fgRankThreeNameTv, fgRankThreeLevelTv, fgRankThreeMlTv, mIv_level3);
                if(rankBeans.size()>0){
                    Logger.d("fm1 rankBeans.size->%s",rankBeans.size());
                    // Index 0, 1 and 2 fill slots one, two and three, and a null entry leaves its
                    // slot untouched. With 2 entries, slot three keeps whatever it showed before.
                    for(int i = 0; i <rankBeans.size();i++){

                        RankBean rankBean1 = rankBeans.get(i);
                        Logger.d("rankBeans.get->%s",rankBeans.get(i));
                        if(i == 0 && rankBean1!=null){
                            Logger.d("rankBean1->%s",rankBean1);
                            // The avatar URL is loaded into the rounded image, the level goes
                            // through LiveRoomDataHelper, and the amount is formatted by
                            // BigDecimalUtil.fmt.
                            GlideEngine.getInstance().loadGifAsBitmap(getActivity(), rankBean1.getAvatar(), fgRankOneRiv);
                            LiveRoomDataHelper.getInstance().setLevel(rankBean1.getUserLevel(), fgRankOneLevelTv);
                            fgRankOneNameTv.setText(rankBean1.getNickName());
                            fgRankOneMlTv.setText(BigDecimalUtil.fmt(rankBean1.getAmount()));
                        }else if(i ==1 && rankBean1!=null){
                            Logger.d("rankBean2->%s",rankBean1);
                            GlideEngine.getInstance().loadGifAsBitmap(getActivity(), rankBean1.getAvatar(), fgRankTwoRiv);
                            LiveRoomDataHelper.getInstance().setLevel(rankBean1.getUserLevel(), fgRankTwoLevelTv);
                            fgRankTwoNameTv.setText(rankBean1.getNickName());
                            fgRankTwoMlTv.setText(BigDecimalUtil.fmt(rankBean1.getAmount()));
                        }else if(i ==2 && rankBean1!=null){
                            Logger.d("rankBean3->%s",rankBean1);
                            GlideEngine.getInstance().loadGifAsBitmap(getActivity(), rankBean1.getAvatar(), fgRankThreeRiv);
                            LiveRoomDataHelper.getInstance().setLevel(rankBean1.getUserLevel(), fgRankThreeLevelTv);
                            fgRankThreeNameTv.setText(rankBean1.getNickName());
                            fgRankThreeMlTv.setText(BigDecimalUtil.fmt(rankBean1.getAmount()));

                        }

                    }
                    // otherRanBeans is cleared first, as two loads may both answer here. For
                    // example, 10 entries give 3 podium slots and 7 list rows.
                    otherRanBeans.clear();
                    // Starts at 3 so podium entries are not repeated in the list rows.
                    for( int x = 3; x<rankBeans.size();x++){
                        otherRanBeans.add(rankBeans.get(x));
                        mLoadMoreWrapper.notifyDataSetChanged();

                    }

                    Logger.d("otherRanBeans->%s  size->%s",otherRanBeans.toString(),otherRanBeans.size());
                    // With 3 or fewer entries nothing is added, setData is not called, and the
                    // adapter keeps its earlier rows.
                    if(otherRanBeans!=null && otherRanBeans.size()>0){
                        homeRankAdapter.setData(otherRanBeans);
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                }else {
                    // Only reached with a non-null, zero-size list, which is handed to the adapter
                    // so the rows empty.
                    homeRankAdapter.setData(rankBeans);
                    mLoadMoreWrapper.notifyDataSetChanged();
                }

            }else {
                // A null data list is reported to setRankVisit as zero entries.
                LiveRoomDataHelper.getInstance().setRankVisit(0, fgRankOneRiv, fgRankOneNameTv,
                        fgRankOneLevelTv, fgRankOneMlTv, mIv_level1, fgRankTwoRiv, fgRankTwoNameTv,
                        fgRankTwoLevelTv, fgRankTwoMlTv, mIv_level2, fgRankThreeRiv, fgRankThreeNameTv, fgRankThreeLevelTv, fgRankThreeMlTv, mIv_level3);
            }
        } else {
            Logger.d("10076 请求失败");
            // The message is only shown while the fragment is still attached to its activity.
            if (getActivity() != null) {
                Toast.makeText(getActivity().getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated once and reused; on later calls it is first detached from its old
        // parent, because Android throws IllegalStateException when a view that already has a
        // parent is added to another.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_rank_list, null);

        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call, and onDestroyView releases it, so each view creation gets
        // fresh references.
        bind = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void initEvent() {
        // Order matters: mActivity is read by the scroll listener, mHeadView must exist before
        // initHeaderAndFooter adds it, and the refresh callback uses the mLoadMoreWrapper that
        // initRv creates.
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
        // Inflated without a parent because it is attached as a header item of the wrapper, not
        // into the fragment layout.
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
        rlRank1 = mHeadView.findViewById(R.id.rl_rank1);
        rlRank2 = mHeadView.findViewById(R.id.rl_rank2);
        rlRank3 = mHeadView.findViewById(R.id.rl_rank3);
        mIv_level1 = (ImageView) mHeadView.findViewById(R.id.iv_level1);
        mIv_level2 = (ImageView) mHeadView.findViewById(R.id.iv_level2);
        mIv_level3 = (ImageView) mHeadView.findViewById(R.id.iv_level3);
    }

    private void initSl() {
        rkSl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After a 500 ms delay the lists are cleared and the request is queued again.
                // finishRefresh runs right after queuing, without waiting for the reply.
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
                        refreshLayout.resetNoMoreData();
                    }
                }, 500);
            }
        });
    }

    private void initRv() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fgRkRv.setLayoutManager(wrapContentLinearLayoutManager);

            // Built with the initial empty rankBeans list and the fixed rankingType; later data
            // arrives through setData.
            homeRankAdapter = new HomeRankAdapter(getActivity(), rankBeans, rankingType);

        initHeaderAndFooter();
        // Chain is homeRankAdapter, then the header wrapper, then this load-more wrapper, which is
        // the adapter set on the RecyclerView.
        mLoadMoreWrapper = new LoadmoreWrapper(mHeaderAndFooterWrapper);

        fgRkRv.setAdapter(mLoadMoreWrapper);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // Strictly greater than: if getTopHigth returns 200, scrollY 201 gives true and
                // 200 gives false.
                if (scrollY > mActivity.getTopHigth()) {
                    mActivity.setTopBgColor(true);
                } else {
                    mActivity.setTopBgColor(false);
                }
            }
        });

    }

    private void initHeaderAndFooter() {
        // The header wrapper places mHeadView above the rows produced by homeRankAdapter.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(homeRankAdapter);
        mHeaderAndFooterWrapper.addHeaderView(mHeadView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound fields; a second unbind without a new bind throws
        // IllegalStateException.
        bind.unbind();
    }

    //用来传递dateType的handler
    private  Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message Bundle should carry "dateType"; getInt returns 0 if the key is absent.
            Bundle dateType = msg.getData();
             // Assigned before the comparison, so a repeated period still replaces the field even
             // though no request is made.
             FmRankFragment.this.dateType= dateType.getInt("dateType");
            Logger.d("FmRankFragment 接收到的dateType ->%s",FmRankFragment.this.dateType);
            // oldDateType starts at the dateType from the arguments and then follows values
            // received here. A message equal to the current period does not fetch again.
            if(oldDateType==FmRankFragment.this.dateType){
                Logger.d("dateType传过来的数据一样 不请求接口");

            }else {
                Logger.d("dateType传过来的数据不一样 请求接口");
                //如果数据不一样就清空数据
                if (rankBeans != null) {
                    rankBeans.clear();
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
                if (otherRanBeans != null) {
                    otherRanBeans.clear();
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
                getRankList(rankingType, FmRankFragment.this.dateType);
                // Recorded right after queuing, so the period counts as seen even if the request
                // later fails.
                oldDateType = FmRankFragment.this.dateType;
            }

        }
    };
}
