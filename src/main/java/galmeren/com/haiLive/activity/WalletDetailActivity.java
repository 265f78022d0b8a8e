/*
 * Fetches wallet entries a page at a time from the url picked by whereFg, posting pageNum and
 * pageSize through OkHttpUtil, and shows them through WalletDetailAdapter over the shared details
 * list. Each reply updates isLastPage and nextPage, which the load-more listener checks before
 * asking for more. A refresh clears the list before adding, while a load-more appends.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.WalletDetailAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.WalletDatailBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.OkHttpUtil;

/**
 * Wallet entries, newest first, a page at a time: coins (extra "whereFg" 0, the default) or beans
 * (1). Pull down reloads the first page, pull up adds the next one.
 */
public class WalletDetailActivity extends BaseActivity {

    private SmartRefreshLayout smartRefresh;
    private TextView tvEmpty;
    private WalletDetailAdapter detailAdapter;
    /**
     * The adapter holds this same list, so it is only cleared and appended in place, never
     * reassigned.
     */
    private List<WalletDatailBean> details = new ArrayList<>();
    private String url;
    private boolean isLastPage = false;
    /**
     * Page to request on the next load-more, copied from the last reply; 0 means none.
     */
    private int nextPage = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        int whereFg = getIntent().getIntExtra("whereFg", 0);
        // Any value other than 0 picks the bean endpoint.
        url = whereFg == 0 ? Constants.path.page_zb_detail : Constants.path.page_zd_detail;
        initTitle(findViewById(R.id.title_tv), whereFg == 0 ? "哈币明细" : "嗨豆明细");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty_layout);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detailAdapter = new WalletDetailAdapter(this, details);
        recyclerView.setAdapter(detailAdapter);

        smartRefresh = findViewById(R.id.smart_refresh);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Clears the no-more-data state a previous load-more may have set, so loading more
            // works again after the reload.
            refreshLayout.resetNoMoreData();
            getDetails(1, true);
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Either flag ends paging: a reply with isLastPage false but nextPage 0 still stops
            // here.
            if (isLastPage || nextPage == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                getDetails(nextPage, false);
            }
        });
        getDetails(1, true);
    }

    private void getDetails(int pageNum, boolean isReFresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        OkHttpUtil.post(url, map, this, WalletDatailBean.class, (OkHttpUtil.ISuccessPageInfo<WalletDatailBean>) info -> runOnUiThread(() -> {
            // Clearing inside the callback keeps the old rows on screen until the new first page
            // arrives.
            if (isReFresh) details.clear();
            isLastPage = info.isLastPage();
            nextPage = info.getNextPage();
            details.addAll(info.getList());
            detailAdapter.notifyDataSetChanged();
            tvEmpty.setVisibility(details.isEmpty() ? View.VISIBLE : View.GONE);
            // Both are finished because the same callback serves refresh and load-more.
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }));
    }
}
