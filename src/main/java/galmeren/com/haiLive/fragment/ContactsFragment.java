/*
 * Shows one paged contact list, chosen by the title argument: initData matches the title by
 * substring to post to the friends, follow, fans or blacklist endpoint. onActivityCreated wires
 * the pull-to-refresh listener and the RecyclerView. It then loads page 1 at once if the fragment
 * is visible; otherwise setUserVisibleHint runs that first load when the page becomes visible.
 * Each response is applied on the main thread: refresh mode clears mContactsBeans and load-more
 * appends, while isLastPage and nextPage from the response steer the next load-more. Tapping a row
 * opens AnchorInfoActivity with that contact's id.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.AnchorInfoActivity;
import galmeren.com.haiLive.adapter.ContactListBaseAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.ContactsBean;
import galmeren.com.haiLive.bean.PageInfo;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;

/**
 * Acts as its adapter's click listener, so row taps come back to onItemListener with a position
 * that is used as an index into mContactsBeans, the list the adapter was built with.
 */
public class ContactsFragment extends BaseFragment implements ContactListBaseAdapter.OnItemClickListener {
    @BindView(R.id.achor_list_rv)
    RecyclerView achorListRv;
    @BindView(R.id.fg_anchor_info_srl)
    SmartRefreshLayout fgAnchorInfoSrl;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    Unbinder unbinder;
    private View rootView;
    /**
     * Bundle key under which newInstance stores the title and onActivityCreated reads it back.
     */
    private static final String FRAGMENT_PARAMETER = "fragment_parameter";
    private String mTitle;
    private ContactListBaseAdapter mAnchorListBaseAdapter;

    private boolean isLastPage = false; //是否为最后一页
    private int pageNum = 1;  //当前请求的页数
    private int nextPage = 1; //下一页
    private int pageSize = 10;  //每一页的查询数目
    /**
     * isReFresh (1) and isLoadMore (2) are passed as the mode argument; the response handlers only
     * test for 1, so any other value appends.
     */
    private int isReFresh = 1; //刷新模式
    private int isLoadMore = 2; //加载更多模式
    /**
     * Backing list that onItemListener indexes by position; the response handlers clear or extend
     * it in place and then call notifyDataSetChanged.
     */
    private List<ContactsBean> mContactsBeans = new ArrayList<>(); //吧数据存放在集合中
    /**
     * Read from AppConfig in onActivityCreated with 0 as the default; only getBlackList sends it.
     */
    private long mUserId;


    /**
     * Stores the title in the arguments Bundle; that title later decides which list is requested,
     * so a title containing none of the four keywords makes initData send no request.
     */
    public static ContactsFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        ContactsFragment contactsFragment = new ContactsFragment();
        bundle.putString(FRAGMENT_PARAMETER, title);
        contactsFragment.setArguments(bundle);
        return contactsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("ContactsFragment已创建");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so a later onCreateView returns the same
        // hierarchy instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_anchor_list, null);
        }
        // A reused rootView can still be attached to its old parent; detaching it first avoids the
        // error Android raises when a view that already has a parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against rootView, which is the same object as the view argument because
        // onCreateView returns rootView; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Expects non-null arguments, which holds when the fragment is created through
        // newInstance.
        mTitle = bundle.getString(FRAGMENT_PARAMETER);
        //设置刷新监听
        intRefresh();
        // Must run after the binding in onViewCreated because it uses achorListRv, and before any
        // load so the adapter exists when a response handler calls notifyDataSetChanged.
        initRecyclerView();
        // Marks that the views are ready but nothing has loaded yet; a setUserVisibleHint call
        // made before this point saw the flag still false and did nothing.
        isFirstLoad = true;
        //在这里懒加载
        mUserId = AppConfig.getInstance().getLong("userId", 0);
        // A fragment that is not yet visible skips this load and gets it from setUserVisibleHint
        // instead.
        if (getUserVisibleHint()) {
            onLazyLoadData();
            isFirstLoad = false;//已经执行第一次懒加载
        }
    }

    /**
     * Starts false, so visibility changes that arrive before onActivityCreated trigger no load.
     */
    private boolean isFirstLoad = false;

    /**
     * @param isVisibleToUser - 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //为了兼容懒加载,可以从viewpager切换刷新
        if (isFirstLoad && getUserVisibleHint()) { //切换到当前可见且尚未加载过
            onLazyLoadData();
            isFirstLoad = false;//已经执行第一次刷新,不用下次再加载了
        }

    }

    private void onLazyLoadData() {
        // The pageNum field is never reassigned, so the first load and every pull-to-refresh
        // request page 1 in refresh mode.
        initData(pageNum, pageSize, isReFresh);
    }

    private void initRecyclerView() {
        mAnchorListBaseAdapter = new ContactListBaseAdapter(getActivity(), mContactsBeans);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        achorListRv.setLayoutManager(wrapContentLinearLayoutManager);
        achorListRv.setAdapter(mAnchorListBaseAdapter);
        mAnchorListBaseAdapter.setOnItemClickListener(this);

    }

    private void intRefresh() {
        // Both callbacks run their work 500 ms later, posted on the refresh layout's view.
        fgAnchorInfoSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isLastPage and nextPage come from the most recently handled response;
                        // before any response they are false and 1, so an early load-more asks for
                        // page 1.
                        if (isLastPage) {
                            Toast.makeText(refreshLayout.getLayout().getContext().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // A nextPage of 0 from the response is handled the same way as the
                            // last page.
                            if (nextPage != 0) {
                                initData(nextPage, pageSize, isLoadMore);
                            } else {
                                Toast.makeText(refreshLayout.getLayout().getContext().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Runs right after the request is posted, not when it returns, so the
                            // loading indicator stops before the new rows arrive.
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh always asks for page 1 in refresh mode, so the handler clears
                        // the list before adding; finishRefresh likewise runs before the response
                        // arrives.
                        initData(pageNum, pageSize, isReFresh);
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
    }

    private void initData(int pageNum, int pageSize, int isMoreOrRefresh) {
        // Checks run in this order and the first match wins, so a title containing both 好友 and 关注
        // loads the friends list.
        if (mTitle.contains("好友")) {
            getFriendList(pageNum, pageSize, isMoreOrRefresh);
        } else if (mTitle.contains("关注")) {
            getFollowList(pageNum, pageSize, isMoreOrRefresh);
        } else if (mTitle.contains("粉丝")) {
            getFansList(pageNum, pageSize, isMoreOrRefresh);
        } else if (mTitle.contains("黑名单")) {
            getBlackList(pageNum, pageSize, isMoreOrRefresh);
        }

    }

    /**
     * 获取好友列表
     */
    private void getFriendList(int pageNum, int pageSize, int isReFreshOrLoadMore) {
        // Only paging values are sent, unlike getBlackList, which also sends the user id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The callback's work is posted to a main-looper Handler, so the list and the views are
        // only touched on the UI thread.
        OkHttpUtil.post(Constants.path.contact_friendsPage, params, ContactsBean.class, new OkHttpUtil.ISuccessPageInfo<ContactsBean>() {
            @Override
            public void run(PageInfo<ContactsBean> pageInfo) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Mode 1 replaces the list; any other mode appends. Example: a refresh
                    // returning 10 rows leaves 10, and a following load-more returning 10 more
                    // leaves 20.
                    if (isReFreshOrLoadMore == 1) {
                        mContactsBeans.clear();
                    }
                    // Overwritten on every response, refresh or load-more, and read by the next
                    // onLoadMore.
                    isLastPage = pageInfo.isLastPage();
                    nextPage = pageInfo.getNextPage();
                    mContactsBeans.addAll(pageInfo.getList());

                    if (mContactsBeans.size() > 0) {
                        // tvNoData is null once onDestroyView has unbound the views, and a
                        // response can still arrive after that.
                        if (null != tvNoData) {
                            tvNoData.setVisibility(View.GONE);
                        }
                    } else {
                        if (null != tvNoData) {
                            tvNoData.setVisibility(View.VISIBLE);
                        }


                    }
                    // Runs even when the page came back empty, so a list cleared by a refresh is
                    // redrawn as empty.
                    mAnchorListBaseAdapter.notifyDataSetChanged();
                });

            }
        });

    }

    /**
     * Same flow as getFriendList, against the follow endpoint.
     */
    private void getFollowList(int pageNum, int pageSize, int isReFreshOrLoadMore) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        OkHttpUtil.post(Constants.path.contact_followPage, params, ContactsBean.class, new OkHttpUtil.ISuccessPageInfo<ContactsBean>() {
            @Override
            public void run(PageInfo<ContactsBean> pageInfo) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isReFreshOrLoadMore == 1) {
                        mContactsBeans.clear();
                    }
                    isLastPage = pageInfo.isLastPage();
                    nextPage = pageInfo.getNextPage();
                    mContactsBeans.addAll(pageInfo.getList());

                    if (mContactsBeans.size() > 0) {
                        if (null != tvNoData) {
                            tvNoData.setVisibility(View.GONE);
                        }
                    } else {
                        if (null != tvNoData) {
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    }
                    mAnchorListBaseAdapter.notifyDataSetChanged();
                });

            }
        });

    }

    /**
     * Same flow as getFriendList, against the fans endpoint.
     */
    private void getFansList(int pageNum, int pageSize, int isReFreshOrLoadMore) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        OkHttpUtil.post(Constants.path.contact_fansPageTargetId, params, ContactsBean.class, new OkHttpUtil.ISuccessPageInfo<ContactsBean>() {
            @Override
            public void run(PageInfo<ContactsBean> pageInfo) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isReFreshOrLoadMore == 1) {
                        mContactsBeans.clear();
                    }
                    isLastPage = pageInfo.isLastPage();
                    nextPage = pageInfo.getNextPage();
                    mContactsBeans.addAll(pageInfo.getList());

                    if (mContactsBeans.size() > 0) {
                        if (null != tvNoData) {
                            tvNoData.setVisibility(View.GONE);
                        }
                    } else {
                        if (null != tvNoData) {
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    }
                    mAnchorListBaseAdapter.notifyDataSetChanged();
                });

            }
        });

    }

    /**
     * 获取黑名单
     *
     * @param pageNum
     * @param pageSize
     * @param isReFreshOrLoadMore
     */
    private void getBlackList(int pageNum, int pageSize, int isReFreshOrLoadMore) {
        HashMap<String, Object> params = new HashMap<>();
        // The user id is sent as a string while type and the paging values are numbers; with no
        // stored id the string is "0".
        params.put("userId", String.valueOf(mUserId));
        params.put("type", 0);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        OkHttpUtil.post(Constants.path.page_blacklist_or_notalklist, params, ContactsBean.class, new OkHttpUtil.ISuccessPageInfo<ContactsBean>() {
            @Override
            public void run(PageInfo<ContactsBean> pageInfo) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isReFreshOrLoadMore == 1) {
                        mContactsBeans.clear();
                    }
                    isLastPage = pageInfo.isLastPage();
                    nextPage = pageInfo.getNextPage();
                    mContactsBeans.addAll(pageInfo.getList());

                    if (mContactsBeans.size() > 0) {
                        if (null != tvNoData) {
                            tvNoData.setVisibility(View.GONE);
                        }
                    } else {
                        if (null != tvNoData) {
                            tvNoData.setVisibility(View.VISIBLE);

                        }

                    }
                    mAnchorListBaseAdapter.notifyDataSetChanged();
                });

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a response that lands afterwards skips tvNoData through its
        // null check.
        unbinder.unbind();
    }

    @Override
    public void onItemListener(int position) {
        // position must be a valid index into mContactsBeans; it matches the adapter's rows
        // because every change to the list is followed by notifyDataSetChanged.
        ContactsBean contactsBean = mContactsBeans.get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("anchorId", contactsBean.getId()); //把数据设置给AnchorInfoActivity
        Logger.d("点击了->%s", position);
        AppConfig.getInstance().putInt("fromInfo", 0);
        jumpToActivity(getActivity(), AnchorInfoActivity.class, bundle);
    }
}
