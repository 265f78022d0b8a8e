/*
 * Shows one day's live record details for a user, with duration and revenue totals above a list of
 * entries. The date and user id arrive as intent extras from the records screen. The date string
 * becomes the page title and, converted by Util.getStringToDate1, the startTime parameter. Each
 * load posts userId and startTime to the dayPlay endpoint. On the UI thread it fills the two
 * totals and replaces the contents of listBeans, which the adapter displays directly.
 * Pull-to-refresh repeats the same request after 500 ms.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.LiveRecordsInfoAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.LiveRecord;
import galmeren.com.haiLive.bean.LiveRecordBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.Util;

/**
 * 直播记录详情
 */
public class LiveRecordsInfoActivity extends BaseActivity {

    @BindView(R.id.act_lv_records_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.act_lv_mg_srl)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_receive)
    TextView mTvReceive;

    private List<LiveRecord> listBeans = new ArrayList<>();
    private LiveRecordsInfoAdapter mAdapter;
    private static final String TAG = "LiveRecordsInfoActivity";


    /**
     * Intent extra keys; neither has a fallback here, so callers must supply both.
     */
    public static String DATE = "date";
    public static String USER_ID = "user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_records_info);
        ButterKnife.bind(this);

        // The raw date extra is the title, while initData receives it converted by
        // Util.getStringToDate1.
        initTitle(titleTv, getIntent().getStringExtra(DATE));

        initRefresh();
        initRv();
        initData(Util.getStringToDate1(getIntent().getStringExtra(DATE)));


    }


    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Re-reads the same extras, so the refresh query matches the first load.
                        initData(Util.getStringToDate1(getIntent().getStringExtra(DATE)));
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                    }
                }, 500);
            }
        });
    }

    private void initRv() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        wrapContentLinearLayoutManager.setOrientation(WrapContentLinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        mAdapter = new LiveRecordsInfoAdapter(this, listBeans);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData(String startTime) {

        Map<String, Object> map = new HashMap<>();
        // Sends the user id extra exactly as received; unlike the summary screen, there is no
        // fallback to the stored id.
        map.put("userId", getIntent().getStringExtra(USER_ID));
        map.put("startTime", startTime);
        OkHttpUtil.post(Constants.path.play_dayPlay, map, LiveRecordBean.class, (LiveRecordBean bean) -> {
                    LiveRecordsInfoActivity.this.runOnUiThread(() -> {

                        // A duration of "00:00", or a null one, displays as 00:00:00.
                        if (bean.getCountTimeStr() != null) {
                            mTvTime.setText("时长：" + (bean.getCountTimeStr().equals("00:00") ? "00:00:00" : bean.getCountTimeStr()));
                        } else {
                            mTvTime.setText("时长：00:00:00");
                        }
                        if (bean.getCountRevenue() != null) {
                            mTvReceive.setText("收益：" + BigDecimalUtil.fmt(bean.getCountRevenue()));
                        } else {
                            mTvReceive.setText("收益： 0.00");
                        }
                        // Notifies mAdapter itself, because no wrapper adapter sits between it and
                        // the RecyclerView.
                        listBeans.clear();
                        listBeans.addAll(bean.getList());
                        mAdapter.notifyDataSetChanged();
                    });
                }
        );
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
