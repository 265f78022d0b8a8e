/*
 * Shows a two-column grid of user entries that the server returns for the stored user id, one page
 * at a time, with pull-to-refresh, load-more and an empty-state label. initEvent wires the refresh
 * listeners and arms a one-time load, which runs once the fragment is both initialised and
 * visible. lazyLoadData then builds the adapter chain and fetches the first page. getAttData
 * replaces or appends to attDataBeans, which the adapter reads directly, and refreshes the outer
 * wrapper on the main thread. Tapping an entry first asks a blacklist endpoint and only then opens
 * the live player.
 */
package galmeren.com.haiLive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.MainActivity;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.ContactsActivity;
import galmeren.com.haiLive.activity.PlayVideoLiveActivity;
import galmeren.com.haiLive.adapter.DataBaseAnchorInfoRvAdapter;
import galmeren.com.haiLive.base.LazyLoadFragment;
import galmeren.com.haiLive.bean.UserBaseDataBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.view.HeaderAndFooterWrapper;
import galmeren.com.haiLive.view.LoadmoreWrapper;

import org.apache.commons.collections4.CollectionUtils;

/**
 * usa:首页关注
 */

public class HomeAttFragment extends LazyLoadFragment {

    /**
     * These three views are assigned by the generated binding class and set back to null when it
     * is unbound.
     */
    @BindView(R.id.fg_home_att_live_rv)
    RecyclerView tkLikeRv;
    @BindView(R.id.fg_att_srl)
    SmartRefreshLayout fgAttSrl;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private View rootView;
    private Unbinder unbinder;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadmoreWrapper mLoadMoreWrapper;
    private DataBaseAnchorInfoRvAdapter dataBaseAnchorInfoRvAdapter;
    private MainActivity mainActivity;
    /**
     * isLastPage and nextPage are copied from the latest server page and decide whether load-more
     * requests another page.
     */
    private boolean isLastPage = false;
    private int pageNum = 1;
    private int nextPage = 1;
    private int pageSize = 20;
    /**
     * isReFresh (1) and isLoadMore (2) are the modes passed to getAttData; only mode 1 clears the
     * list before adding results.
     */
    private int isReFresh = 1;
    private int isLoadMore = 2;
    /**
     * isFirstLoad is false until initEvent runs, so visibility changes before the views exist
     * trigger no load; it is cleared after the single lazy load.
     */
    private Boolean isFirstLoad = false;
    /**
     * This list is handed to the adapter by reference, so getAttData changes what the grid shows
     * by mutating it in place.
     */
    private List<UserBaseDataBean> attDataBeans = new ArrayList<>();


    public static HomeAttFragment newInstance() {
        Bundle args = new Bundle();
        HomeAttFragment fragment = new HomeAttFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The inflated view is cached on the instance, so recreating the fragment's view reuses
        // the same tree instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_att, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initEvent() {
        initRefresh();
        getAct();
        // If the fragment is already visible, it loads now; otherwise setUserVisibleHint performs
        // the load the first time it becomes visible.
        isFirstLoad = true;
        if (getUserVisibleHint()) {
            lazyLoadData();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && getUserVisibleHint()) {
            lazyLoadData();
            isFirstLoad = false;
        }
    }

    private void initAttRv() {
        // A span count of 2 gives two cells per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tkLikeRv.setLayoutManager(linearLayoutManager);
        tkLikeRv.setItemAnimator(new DefaultItemAnimator());
        dataBaseAnchorInfoRvAdapter = new DataBaseAnchorInfoRvAdapter(getActivity(), attDataBeans, false);
        // The base adapter is wrapped twice, and the RecyclerView gets the outermost wrapper, so
        // change notifications must go to mLoadMoreWrapper.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(dataBaseAnchorInfoRvAdapter);
        mLoadMoreWrapper = new LoadmoreWrapper(mHeaderAndFooterWrapper);
        tkLikeRv.setAdapter(mLoadMoreWrapper);
        dataBaseAnchorInfoRvAdapter.setmOnItemClickListener(tlListener);
    }


    private void getAct() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
    }


    /**
     * Each call builds a fresh adapter chain over the same list and then requests page pageNum in
     * replace mode.
     */
    public void lazyLoadData() {
        initAttRv();
        Logger.d("HomeAttFragment onLazyLoadData");
        getAttData(pageNum, pageSize, isReFresh);
    }


    private void initRefresh() {

        // Refresh waits 500 ms, re-requests the first page in replace mode and ends the spinner as
        // soon as the request is sent, without waiting for the response.
        fgAttSrl.setOnRefreshListener(refreshlayout -> refreshlayout.getLayout().postDelayed(() -> {
            getAttData(pageNum, pageSize, isReFresh);
            refreshlayout.finishRefresh();
            refreshlayout.resetNoMoreData();
        }, 500));
        fgAttSrl.setOnLoadMoreListener(refreshlayout -> refreshlayout.getLayout().postDelayed(() -> {
            // Load-more stops when the last page flag is set or when the server reports nextPage
            // as 0; otherwise it appends page nextPage.
            if (isLastPage) {
                Toast.makeText(getActivity().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                refreshlayout.finishLoadMoreWithNoMoreData();
            } else {
                if (nextPage != 0) {
                    getAttData(nextPage, pageSize, isLoadMore);
                    refreshlayout.finishLoadMore();
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
                refreshlayout.finishLoadMore();
            }
        }, 500));
    }

    /**
     * Sends userId, pageNum and pageSize, then applies the result on the main looper, because the
     * views and adapter may only be touched there. Example: a refresh returning 20 items leaves 20
     * in the list, and a following load-more returning 20 leaves 40.
     */
    private void getAttData(int pagenum, int pagesize, int isRef) {
        Map params = new HashMap();
        // The user id comes from AppConfig and defaults to 0 when none is stored.
        params.put("userId", AppConfig.getInstance().getLong("userId",0));
        params.put("pageNum", pagenum);
        params.put("pageSize", pagesize);
        OkHttpUtil.post(Constants.path.page_home_att, params, UserBaseDataBean.class, (OkHttpUtil.ISuccessPageInfo<UserBaseDataBean>) pageinfo -> new Handler(Looper.getMainLooper()).post(() -> {
            if (isRef == 1) {
                attDataBeans.clear();
            }
            isLastPage = pageinfo.isLastPage();
            nextPage = pageinfo.getNextPage();
            attDataBeans.addAll(pageinfo.getList());
            if (attDataBeans.size() > 0) {
                // tvNoData is null once the view is unbound, which can happen when a response
                // arrives after onDestroyView.
                if (tvNoData != null) {
                    tvNoData.setVisibility(View.GONE);
                }
            } else {
                if (tvNoData != null) {
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
            mLoadMoreWrapper.notifyDataSetChanged();
        }));
    }

    @Override
    public void onLazyLoadData() {
    }


    /**
     * On a tap, the tapped entry's user id is sent to the blacklist endpoint. A null reply does
     * nothing, and the reply is parsed with Boolean.valueOf, so only "true" (in any case) blocks
     * entry with a toast. Any other reply starts PlayVideoLiveActivity with the anchor id and
     * avatar.
     */
    private DataBaseAnchorInfoRvAdapter.OnItemClickLListener tlListener = new DataBaseAnchorInfoRvAdapter.OnItemClickLListener() {
        @Override
        public void OnItemClick(int position) {
            if (!CollectionUtils.isEmpty(attDataBeans)) {
                UserBaseDataBean liveDataBean = attDataBeans.get(position);
                String anchorId = String.valueOf(liveDataBean.getUserId());
                Map params = new HashMap();
                params.put("userId", anchorId);
                OkHttpUtil.post(Constants.path.blacklist_isBlackRoom, params, (String isBalck) -> new Handler(Looper.getMainLooper()).post(() -> {
                    if (isBalck == null) {
                        return;
                    }
                    if (Boolean.valueOf(isBalck)) {
                        Toast.makeText(context.getApplicationContext(), "您已被加入此直播间黑名单，不可进入", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, PlayVideoLiveActivity.class);
                        intent.putExtra("KEY_ANCHORID", liveDataBean.getUserId());
                        intent.putExtra("KEY_ANCHOR_HEAD", liveDataBean.getAvatar());
                        context.startActivity(intent);
                    }
                }));
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the ButterKnife-bound fields, so later callbacks must null-check them.
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder1;


    /**
     * Opens ContactsActivity using the host activity captured by getAct.
     */
    @OnClick(R.id.tv_contacts)
    public void onClick() {
        jumpToActivity(mainActivity,ContactsActivity.class);
    }

}
