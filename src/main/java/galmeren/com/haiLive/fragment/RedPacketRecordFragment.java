/*
 * Shows one category of red packet records, chosen by the position argument, as a paged list in a
 * RecyclerView under a SmartRefreshLayout. The first page loads lazily, once, after the fragment
 * is both created and visible to the user. Pull-to-refresh reloads the first page and replaces the
 * list, and load-more requests the next page and appends it. Every response is applied on the main
 * thread to the shared mRedPacketBeans list the adapter displays, and tapping a row opens
 * RedPacketDetailActivity with that record's id.
 */
package galmeren.com.haiLive.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.RedPacketDetailActivity;
import galmeren.com.haiLive.adapter.RedPacketRecordAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.RedPacketBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.OkHttpUtil;

public class RedPacketRecordFragment extends BaseFragment implements RedPacketRecordAdapter.OnItemClickListener {
    @BindView(R.id.red_packet_rv)
    RecyclerView redPacketRv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private View rootView;
    Unbinder unbinder;

    private int mPosition;
    /**
     * Set true only in onActivityCreated, after the refresh listeners exist, so visibility changes
     * before then do not load. Whichever of onActivityCreated or setUserVisibleHint first sees the
     * fragment visible loads once and clears the flag.
     */
    private Boolean isFirstLoad = false;
    private List<RedPacketBean> mRedPacketBeans = new ArrayList<>();
    private RedPacketRecordAdapter mRedPacketRecordAdapter;
    /**
     * Paging state copied from each response, where isLastPage and nextPage decide whether
     * load-more requests again; pageNum stays 1 here, so refresh always restarts at the first
     * page.
     */
    private boolean isLastPage = false;
    private int pageNum = 1;
    private int nextPage =1;
    private int pageSize = 20;
    /**
     * Passed as reFreshType: 1 clears the list before adding the response, and 2 appends it.
     */
    private int isReFresh = 1;
    private int isLoadMore = 2;

    public static RedPacketRecordFragment newInstance(int positon) {

        Bundle args = new Bundle();
        RedPacketRecordFragment fragment = new RedPacketRecordFragment();
        args.putInt("position", positon);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("RedPacketRecordFragment已创建");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_red_packet_record, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mPosition = getArguments().getInt("position");
        initRefresh();
        isFirstLoad = true;
        if (getUserVisibleHint()) {
            onLazyLoadData();
            isFirstLoad = false;
        }

    }

    private void onLazyLoadData() {

        // The adapter must exist before the first request, because the response handler calls
        // notifyDataSetChanged on it.
        initRV();
        getRedPacketRecord(String.valueOf(mPosition), pageNum, pageSize, isReFresh);
    }

    private void initRefresh() {
        // Refresh waits 500 ms and then requests the first page. finishRefresh runs right after
        // sending rather than when the reply arrives, and resetNoMoreData lets load-more work
        // again after an earlier end of list.
        smartRefresh.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            getRedPacketRecord(String.valueOf(mPosition), pageNum, pageSize, isReFresh);
            refreshLayout.finishRefresh();
            refreshLayout.resetNoMoreData();
        }, 500));
        smartRefresh.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            // Load-more stops with a toast and the no-more-data state when the last response was
            // the last page or gave nextPage 0; otherwise it requests nextPage in append mode.
            if (isLastPage){
                Toast.makeText(getActivity().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                if (nextPage!=0){
                    getRedPacketRecord(String.valueOf(mPosition), nextPage, pageSize, isLoadMore);
                    refreshLayout.finishLoadMore();
                }else {
                    Toast.makeText(getActivity().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }

        }, 500));
    }


    private void getRedPacketRecord(String type, int pageNum, int pageSize,int reFreshType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        OkHttpUtil.post(Constants.path.giftMoneyHistoryList, params, RedPacketBean.class, (OkHttpUtil.ISuccessPageInfo<RedPacketBean>) info -> {
            // The list and adapter are changed only inside a post to the main looper, so the
            // callback's thread never touches them directly.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (reFreshType == 1){
                    mRedPacketBeans.clear();
                }
                isLastPage = info.isLastPage();
                nextPage = info.getNextPage();
                // For example, a refresh returning 20 records leaves 20 rows, a load-more of page
                // 2 with 20 more appends them for 40, and another refresh clears back to 20.
                mRedPacketBeans.addAll(info.getList());
                mRedPacketRecordAdapter.notifyDataSetChanged();
            });
        });
    }

    private void initRV() {
        mRedPacketRecordAdapter = new RedPacketRecordAdapter(getActivity(), mRedPacketBeans, mPosition);
        redPacketRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        redPacketRv.setAdapter(mRedPacketRecordAdapter);
        mRedPacketRecordAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && getUserVisibleHint()) {
            onLazyLoadData();
            isFirstLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void OnItemClick(int position) {
        Bundle bundle = new Bundle();
        // position indexes the same list the adapter was built on, so it names the tapped record,
        // and the category position is passed along with its id.
        bundle.putLong("redPacketId", mRedPacketBeans.get(position).getId());
        bundle.putInt("position", mPosition);
        jumpToActivity(getActivity(), RedPacketDetailActivity.class, bundle);
    }
}
