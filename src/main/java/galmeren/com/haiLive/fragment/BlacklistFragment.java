/*
 * Shows a paged list fetched from the blacklist-or-no-talk endpoint, with pull-to-refresh and
 * pull-up loading. initView inflates and binds the layout, initEvent wires the refresh listeners
 * and the RecyclerView, and onLazyLoadData fetches page one. Every fetch goes through
 * getBlackListData. Its response is applied on the main thread to liveManagerDataBeans and also
 * sets isLastPage and nextPage, which later load-more requests read. Tapping a row opens
 * AnchorInfoActivity for that item.
 */
package galmeren.com.haiLive.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.AnchorInfoActivity;
import galmeren.com.haiLive.adapter.BlackListAdapter;
import galmeren.com.haiLive.base.LazyLoadFragment;
import galmeren.com.haiLive.bean.LiveManagerDataBean;
import galmeren.com.haiLive.bean.PageInfo;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;

import org.apache.commons.collections4.CollectionUtils;

public  class BlacklistFragment extends LazyLoadFragment {
    @BindView(R.id.achor_list_rv)
    RecyclerView achorListRv;
    @BindView(R.id.fg_anchor_info_srl)
    SmartRefreshLayout fgAnchorInfoSrl;


    private View rootView;
    private BlackListAdapter blackListAdapter;
    private Unbinder unbinder;
    /**
     * This is the list handed to the adapter. getBlackListData clears or extends it and then
     * notifies the adapter, and the click listener indexes into it by position.
     */
    private List<LiveManagerDataBean> liveManagerDataBeans=new ArrayList<>();
    private boolean isLastPage=false;
    /**
     * Page used for refreshes. It never changes here, so the first load and every refresh ask for
     * page one.
     */
    private int pageNum=1;
    /**
     * Next page as reported by the server. Load more requests this page, and a value of 0 is
     * treated as no further page.
     */
    private int nextPage=1;
    private int pageSize=10;
    /**
     * Mode flags passed as dataType: 1 replaces the rows with the response, and 2, like any value
     * other than 1, appends to them.
     */
    private int isReFresh=1;
    private int isLoadMore=2;


    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static BlacklistFragment newInstance( ) {
        Bundle args = new Bundle();
        BlacklistFragment fragment = new BlacklistFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater,ViewGroup container) {
        // 初始化view
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_anchor_list, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call, including when the cached view is reused. onDestroyView
        // releases it through unbind.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void initEvent() {
        initRefresh();
        initRv();
    }

    private void initRv() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        achorListRv.setLayoutManager(linearLayoutManager);
        blackListAdapter = new BlackListAdapter(getActivity(),liveManagerDataBeans);
        achorListRv.setAdapter(blackListAdapter);
        //设置点击适配器的回调方法
        blackListAdapter.setmOnItemClickListener(listener);
    }

    @Override
    public void onLazyLoadData() {
        getBlackListData(pageNum,pageSize,isReFresh);
    }
    /**
     * Taps are ignored while the list is empty. Otherwise the row's id goes into the bundle as
     * anchorId, 0 is stored under fromInfo in AppConfig, and AnchorInfoActivity opens. The
     * position must be a valid index into liveManagerDataBeans.
     */
    private BlackListAdapter.OnItemClickListener listener=position->{
        if (!CollectionUtils.isEmpty(this.liveManagerDataBeans)){
            //获取点击的数据
            LiveManagerDataBean clickItemData=this.liveManagerDataBeans.get(position);
            Bundle bundle= new Bundle();
            bundle.putLong("anchorId",clickItemData.getId());
            Logger.d("点击了->%s",position);
            AppConfig.getInstance().putInt("fromInfo",0);
            this.jumpToActivity(this.getActivity(), AnchorInfoActivity.class,bundle);
        }
    };
    private void initRefresh() {
        //下拉刷新
        fgAnchorInfoSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // After 500 ms this requests page one in replace mode and resets the no-more-data
                // state so pulling up works again. finishRefresh runs as soon as the request is
                // sent, not when its response arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBlackListData(pageNum,pageSize,isReFresh);
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();//恢复上拉状态
                    }
                },500);
            }
        });
        //上拉加载
        fgAnchorInfoSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A true isLastPage and a nextPage of 0 both end loading with a toast and
                        // the no-more-data footer. For example, after a response with isLastPage
                        // false and nextPage 3, the next pull requests page 3 and appends it.
                        if (isLastPage){
                            Toast.makeText(getActivity().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        }else{
                            //还有数据请求
                            if (nextPage!=0){
                                getBlackListData(nextPage,pageSize,isLoadMore);
                            }else{
                                Toast.makeText(getActivity().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                                refreshlayout.finishLoadMoreWithNoMoreData();
                            }
                            refreshlayout.finishLoadMore();
                        }
                    }
                },500);
            }
        });
    }
    /**
     * Sends the page number, the page size, the stored userId (0 when none is saved) and fixed
     * familyId and type fields. The success callback posts to the main looper, so the list and the
     * adapter change only on the UI thread.
     */
    private void getBlackListData(int pageNum,int pagerSize, int dataType) {
        Map<String, Object> map=new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pagerSize);
        map.put("familyId","");
        map.put("type",0);
        long  userid=AppConfig.getInstance().getLong("userId",0);
        map.put("userId",userid);
        OkHttpUtil.post(Constants.path.page_blacklist_or_notalklist, map, getActivity(), LiveManagerDataBean.class, new OkHttpUtil.ISuccessPageInfo<LiveManagerDataBean>() {
            @Override
            public void run(PageInfo<LiveManagerDataBean> bean) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh (dataType 1) clears the rows first so the response replaces
                        // them. Any other value appends the page's list.
                        if (dataType==1){
                            liveManagerDataBeans.clear();
                        }
                        isLastPage=bean.isLastPage();
                        nextPage=bean.getNextPage();
                        liveManagerDataBeans.addAll(bean.getList());
                        blackListAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. rootView itself stays cached for the next initView.
        unbinder.unbind();
    }
}
