/*
 * Shows a user's live-streaming records for a date range, with a header of avatar, name, family
 * and totals above a list of record rows. onCreate resolves the user id, builds the header, sets
 * up pull-to-refresh, nests the adapter inside HeaderAndFooterWrapper and LoadmoreWrapper, and
 * loads the default range. Each load posts userId, startTime and endTime to the sumPlay endpoint.
 * On the UI thread it refills the header texts and the shared listBeans list that the adapter
 * renders. The range selector and refresh both reload from mStartTime and mEndTime, and tapping a
 * row opens the detail screen for that row's date.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.LiveRecordsAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.LiveRecord;
import galmeren.com.haiLive.bean.LiveRecordBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.DialogUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.Util;
import galmeren.com.haiLive.view.HeaderAndFooterWrapper;
import galmeren.com.haiLive.view.LoadmoreWrapper;

/**
 * 直播记录
 */
public class LiveRecordsActivity extends BaseActivity {

    @BindView(R.id.act_lv_records_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.act_lv_mg_srl)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.title_tv)
    TextView titleTv;
    //头部
    private View mHeadView;
    private RoundedImageView mImgAvatar;
    private TextView mTvName;
    private TextView mTvFamilyName;
    private TextView mTvJoin;
    private TextView mTvAllTime;
    private TextView mTvAllReceive;
    private RelativeLayout mLlTimeSelect;
    private TextView mTvStart;
    private TextView mTvEnd;
    private TextView mTvTime;
    private TextView mTvReceive;

    /**
     * Range bounds as strings that must parse with Long.parseLong, because the selector turns them
     * back into dates. The date dialog replaces both, and refresh reuses them.
     */
    private String mStartTime;
    private String mEndTime;
    private LoadmoreWrapper mLoadMoreWrapper;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private List<LiveRecord> listBeans = new ArrayList<>();
    private LiveRecordsAdapter mAdapter;
    private static final String TAG = "LiveRecordsActivity";


    /**
     * Intent extra key for the user whose records are shown; if it is absent or empty, the stored
     * user id is used.
     */
    public static String USER_ID = "user_id";


    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_records);
        ButterKnife.bind(this);
        // The default range runs from Util.getLastTime to Util.getNowTime, converted by
        // Util.getStringToDate; the header labels show the unconverted strings.
        mStartTime = Util.getStringToDate(Util.getLastTime());
        mEndTime = Util.getStringToDate(Util.getNowTime());
        // Falls back to AppConfig's userId, default 0L, concatenated into a string, so a missing
        // stored id becomes "0".
        userId = Util.isEmpty(getIntent().getStringExtra(USER_ID)) ? AppConfig.getInstance().getLong("userId", 0L) + "" : getIntent().getStringExtra(USER_ID);
        initTitle(titleTv, "直播记录");
        // Order matters: initRv adds mHeadView to the wrapper, and initData writes into header
        // views and mLoadMoreWrapper, so both must exist first.
        initHeadView();
        initRefresh();
        initRv();
        initData(mStartTime, mEndTime);


    }

    private void initHeadView() {
        // Inflated without a parent because HeaderAndFooterWrapper attaches it to the list.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.view_live_records_head, null);
        mImgAvatar = mHeadView.findViewById(R.id.img_avatar);
        mTvName = mHeadView.findViewById(R.id.tv_name);
        mTvFamilyName = mHeadView.findViewById(R.id.tv_family_name);
        mTvJoin = mHeadView.findViewById(R.id.tv_join);
        mTvAllTime = mHeadView.findViewById(R.id.tv_all_time);
        mTvAllReceive = mHeadView.findViewById(R.id.tv_all_receive);
        mLlTimeSelect = mHeadView.findViewById(R.id.ll_select);
        mTvStart = mHeadView.findViewById(R.id.tv_start);
        mTvEnd = mHeadView.findViewById(R.id.tv_end);
        mTvTime = mHeadView.findViewById(R.id.tv_time);
        mTvReceive = mHeadView.findViewById(R.id.tv_receive);
        mTvStart.setText(Util.getLastTime());
        mTvEnd.setText(Util.getNowTime());

        mLlTimeSelect.setOnClickListener(view -> {
            // Seeds the dialog with the first 10 characters of each bound's formatted date; the
            // callback returns the chosen bounds as ss[0] and ss[1].
            DialogUtil.dateSelectDialog(this, Util.getDateToString(Long.parseLong(mStartTime)).substring(0, 10), Util.getDateToString(Long.parseLong(mEndTime)).substring(0, 10),
                    ss -> {
                        mStartTime = ss[0];
                        mEndTime = ss[1];
                        // The labels take the first 11 characters of getDateToString1's output,
                        // and the list then reloads for the new range.
                        mTvStart.setText(Util.getDateToString1(Long.parseLong(mStartTime)).substring(0, 11));
                        mTvEnd.setText(Util.getDateToString1(Long.parseLong(mEndTime)).substring(0, 11));
                        initData(mStartTime, mEndTime);
                    });
        });
        mTvJoin.setOnClickListener(view -> {
            // The join link is shown only when the loaded summary has no family name.
            jumpToActivity(this, AddFamilyActivity.class);
        });
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Waits 500 ms, reloads the current range, then ends the refresh animation and resets
            // the no-more-data state.
            refreshLayout.getLayout().postDelayed(() -> {
                initData(mStartTime,mEndTime);
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }, 500);
        });
    }

    private void initRv() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        wrapContentLinearLayoutManager.setOrientation(WrapContentLinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        mAdapter = new LiveRecordsAdapter(this, listBeans);
        // The nesting is mAdapter inside HeaderAndFooterWrapper inside LoadmoreWrapper. The
        // outermost wrapper is the one set on the RecyclerView, so data changes are notified on
        // mLoadMoreWrapper.
        initHeaderAndFooter();
        mLoadMoreWrapper = new LoadmoreWrapper(mHeaderAndFooterWrapper);
        mRecyclerView.setAdapter(mLoadMoreWrapper);
        mAdapter.setOnFmListItemClickListener(listener);

    }

    private void initHeaderAndFooter() {
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mHeaderAndFooterWrapper.addHeaderView(mHeadView);
    }
    /**
     * pos is used directly as an index into listBeans.
     */
    private LiveRecordsAdapter.OnFmListItemClickListener listener = new LiveRecordsAdapter.OnFmListItemClickListener() {
        @Override
        public void onFmItemClickListener(int pos) {
            Intent intent = new Intent(LiveRecordsActivity.this,LiveRecordsInfoActivity.class);
            // Passes that record's date and this screen's user id, the two extras
            // LiveRecordsInfoActivity reads.
            intent.putExtra(LiveRecordsInfoActivity.DATE,listBeans.get(pos).getDate());
            intent.putExtra(LiveRecordsInfoActivity.USER_ID,userId);
            startActivity(intent);
        }
    };
    /**
     * The response callback touches views, so it hops to the UI thread before updating anything.
     */
    private void initData(String startTime, String endTime) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        OkHttpUtil.post(Constants.path.play_sumPlay, map, LiveRecordBean.class, (LiveRecordBean bean) -> {
                    LiveRecordsActivity.this.runOnUiThread(() -> {
                        mTvName.setText(bean.getNickName());
                        GlideEngine.getInstance().loadGifAsBitmap(LiveRecordsActivity.this, bean.getAvatar(), mImgAvatar);
                        // An empty family name shows the join link and a placeholder; any other
                        // value hides the link and shows the name.
                        if (Util.isEmpty(bean.getFamilyName())) {
                            mTvJoin.setVisibility(View.VISIBLE);
                            mTvFamilyName.setText("你还没有家族");
                        } else {
                            mTvJoin.setVisibility(View.GONE);
                            mTvFamilyName.setText(bean.getFamilyName());
                        }
                        if (bean.getSumTimeStr()!= null) {
                            // A duration of "00:00" is widened to "00:00:00", and a null duration
                            // also shows "00:00:00", so zero time reads the same either way.
                            mTvAllTime.setText(bean.getSumTimeStr().equals("00:00")?"00:00:00":bean.getSumTimeStr());
                        } else {
                            mTvAllTime.setText("00:00:00");
                        }
                        if (bean.getSumRevenue()!= null) {
                            // Revenue is formatted by BigDecimalUtil.fmt; a null total shows 0.00.
                            mTvAllReceive.setText(BigDecimalUtil.fmt(bean.getSumRevenue()));
                        } else {
                            mTvAllReceive.setText("0.00");
                        }
                        // The range totals follow the same zero and null rules, with a label
                        // prefix.
                        if (bean.getCountTimeStr()!= null) {
                            mTvTime.setText("时长总计："+(bean.getCountTimeStr().equals("00:00")?"00:00:00":bean.getCountTimeStr()));
                        } else {
                            mTvTime.setText("时长总计：00:00:00");
                        }
                        if (bean.getCountRevenue()!= null) {
                            mTvReceive.setText("收益总计："+BigDecimalUtil.fmt(bean.getCountRevenue()));
                        } else {
                            mTvReceive.setText("收益总计：0.00");
                        }
                        // The list is replaced rather than appended, so each load shows only the
                        // current range.
                        listBeans.clear();
                        listBeans.addAll(bean.getList());
                        mLoadMoreWrapper.notifyDataSetChanged();
                    });
                }
        );
    }

    /**
     * The back image's ViewBinding click listener calls this to close the screen.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
