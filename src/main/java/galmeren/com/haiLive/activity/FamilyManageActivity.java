/*
 * Shows the current family's members in a paged list with pull-to-refresh and load-more. initData
 * posts the family id and page to the server. On the main thread it merges the returned page into
 * familyMembers, which the adapter reads directly. The refresh layout's listener drives paging:
 * refresh reloads page 1 and replaces the list, while load more requests nextPage and appends.
 * isLastPage and nextPage hold the paging state, and each response updates them.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.FamilyManageAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.FamilyMember;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;

public class FamilyManageActivity extends BaseActivity {

    @BindView(R.id.title_tv)        //标题
    TextView titleTv;
    @BindView(R.id.v_line)          //线
    View vLine;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private FamilyManageAdapter familyManageAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<FamilyMember> familyMembers = new ArrayList<>();
    //是否最后一页
    private boolean isLastPage = false;
    /**
     * Refresh always starts from this value; the shown code never reassigns it, and initData's
     * parameter of the same name shadows it.
     */
    private int pageNum = 1;
    /**
     * Page number reported by the last response; 0 is treated as no further page when loading
     * more.
     */
    private int nextPage = 1;
    private int pageSize = 20;
    //是否刷新
    private int isReFresh = 1;
    //加载更多
    private int isLoadMore = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_manage);
        ButterKnife.bind(this);
        // Runs before initRV creates the adapter; this works because the response is posted to the
        // main looper, which cannot run it until onCreate returns.
        initData(pageNum, pageSize, isReFresh);
        initView();
        initRV();
        initSml();
    }
    private void initSml() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a 500 ms delay, isLastPage is checked first, and a nextPage of 0 is
                // treated the same way; otherwise the next page is requested in append mode.
                refreshLayout.getLayout().postDelayed(() -> {
                    if (isLastPage) {
                        Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        if (nextPage != 0) {
                            initData(nextPage, pageSize, isLoadMore);
                        } else {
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
                    // Requests page 1 in refresh mode, so the response clears the list before
                    // adding, e.g. 20 new rows replace however many pages were loaded.
                    initData(pageNum, pageSize, isReFresh);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();//恢复没有更多数据的原始状态
                }, 500);
            }
        });

    }

    private void initData(int pageNum, int pageSize, int type) {
        Map<String, String> map = new HashMap<>();
        // The family id is read from AppConfig under the familyId key.
        map.put("id", AppConfig.getInstance().getString("familyId", ""));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        // The success callback may arrive off the UI thread, so list and adapter updates are
        // posted to the main looper.
        OkHttpUtil.post(Constants.path.toDayPlayUser, map, FamilyMember.class, (OkHttpUtil.ISuccessPageInfo<FamilyMember>) info -> new Handler(Looper.getMainLooper()).post(() -> {
            // Only refresh (type 1) clears the list; load more (type 2) appends, so after page 1
            // and page 2 with pageSize 20 the list holds up to 40 members.
            if (type == isReFresh) familyMembers.clear();
            isLastPage = info.isLastPage();
            nextPage = info.getNextPage();
            this.familyMembers.addAll(info.getList());
            familyManageAdapter.notifyDataSetChanged();
        }));
    }

    private void initRV() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        familyManageAdapter = new FamilyManageAdapter(this, familyMembers);
        recyclerView.setAdapter(familyManageAdapter);
    }

    private void initView() {
        initTitle(titleTv, "家族管理");
        // Hides the divider line under the title.
        vLine.setVisibility(View.GONE);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
