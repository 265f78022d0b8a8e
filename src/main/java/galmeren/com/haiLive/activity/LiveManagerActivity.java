/*
 * Lists the user's live-room management entries page by page, with pull-to-refresh and load-more,
 * and opens LiveSettingActivity from a row's buttons. getLiveManagerData posts the page number,
 * page size and stored user id. Its callback, run on the main thread, replaces or extends
 * liveManagerDataBeans, records the paging fields, toggles the empty and non-empty labels and
 * redraws the adapter. The refresh handler always asks for page 1; the load-more handler asks for
 * nextPage from the last reply, or stops once a reply marked the last page.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.SettingLMAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.LiveManagerDataBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;

import org.apache.commons.collections4.CollectionUtils;

//直播间管理
public class LiveManagerActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.act_lv_mg_rv)
    RecyclerView actLvMgRv;
    private SettingLMAdapter settingLMAdapter;
    private List<LiveManagerDataBean> liveManagerDataBeans = new ArrayList<>();
    @BindView(R.id.act_lv_mg_srl)
    SmartRefreshLayout actLvMgSrl;

    /**
     * Passed as "what" to LiveSettingActivity, one value per row button: 1, 2 or 3.
     */
    private int jumpSm = 1;
    private int jumpJy = 2;
    private int jumpSb = 3;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_no_manager)
    TextView tvNoManager;
    private boolean isLastPage = false;//是否已是最后一页
    /**
     * Never changed, so every refresh requests page 1.
     */
    private int pageNum = 1;//请求的第几页的参数
    private int nextPage = 1;//下一页的参数
    private int pageSize = 10;//每页请求的数量
    /**
     * The request callback compares load against the literal 1 to decide whether to clear, so
     * these values must stay 1 and 2.
     */
    private int isReFresh = 1;//下拉刷新
    private int isLoadMore = 2;//上拉加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_manager);
        ButterKnife.bind(this);
        initTitle(titleTv, "直播间管理");
        // initView must come first, since the reply callback calls notifyDataSetChanged on the
        // adapter it creates.
        initView();
        initRefresh();
        initData();
    }

    private void initData() {
        getLiveManagerData(pageNum, pageSize, isReFresh);
    }

    private void initView() {
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingLMAdapter = new SettingLMAdapter(this, liveManagerDataBeans);
        actLvMgRv.setLayoutManager(mLayoutManager);
        actLvMgRv.setAdapter(settingLMAdapter);
        // listener is a field initializer, so it already exists when onCreate reaches this call.
        settingLMAdapter.setmOnLMItemClickListener(listener);
    }

    private void initRefresh() {
        actLvMgSrl.setOnRefreshListener(refreshLayout -> {
            // After a 500 ms delay the request is issued, and finishRefresh follows at once rather
            // than in its callback; resetNoMoreData lets load-more work again after an earlier
            // no-more-data state.
            refreshLayout.getLayout().postDelayed(() -> {
                getLiveManagerData(pageNum, pageSize, isReFresh);
                refreshLayout.finishRefresh();//传入false表示刷新失败
                refreshLayout.resetNoMoreData();//恢复上拉状态
            }, 500);
        });
        actLvMgSrl.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.getLayout().postDelayed(() -> {
                if (isLastPage) {
                    Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Example: the reply for page 1 with size 10 gives nextPage 2 and isLastPage
                    // false, so this call fetches page 2 and appends; once a reply says
                    // isLastPage, the next pull shows the toast instead.
                    if (nextPage != 0) {//如果返回的下一页的参数不等于0的话就说明可以继续加载
                        getLiveManagerData(nextPage, pageSize, isLoadMore);
                    } else {//否则就说明没有更多的数据了
                        Toast.makeText(getApplicationContext().getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                    refreshlayout.finishLoadMore();
                }

            }, 500);
        });
    }

    private void getLiveManagerData(int pageNum, int pageSize, int load) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The user id is read with a default of 0 and sent as a string.
        map.put("id", String.valueOf(AppConfig.getInstance().getLong("userId", 0)));
        // The cast picks which callback interface the lambda implements, so info arrives with the
        // list and the paging fields.
        OkHttpUtil.post(Constants.path.page_live_manager, map, this, LiveManagerDataBean.class, (OkHttpUtil.ISuccessPageInfo<LiveManagerDataBean>) info -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                // On refresh the old rows are dropped so page 1 replaces the list; on load-more
                // the new rows are appended.
                if (load == 1) {//如果是下拉刷新就将数据清空
                    liveManagerDataBeans.clear();
                }
                isLastPage = info.isLastPage();
                nextPage = info.getNextPage();
                liveManagerDataBeans.addAll(info.getList());
                if (liveManagerDataBeans != null && liveManagerDataBeans.size() > 0) {
                    tvNoManager.setVisibility(View.GONE);
                    tvManager.setVisibility(View.VISIBLE);
                } else {
                    tvNoManager.setVisibility(View.VISIBLE);
                    tvManager.setVisibility(View.GONE);
                }
                settingLMAdapter.notifyDataSetChanged();
            });
        });

    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    private SettingLMAdapter.OnLMItemClickListener listener = ((view, position) -> {
        // position indexes liveManagerDataBeans directly, so the adapter must show that list in
        // the same order; an empty list makes the click do nothing.
        if (!CollectionUtils.isEmpty(liveManagerDataBeans)) {
            LiveManagerDataBean liveManagerDataBean = liveManagerDataBeans.get(position);
            String type = liveManagerDataBean.getType();
            String roomId = String.valueOf(liveManagerDataBean.getId().longValue());
            Bundle bundle = new Bundle();
            Logger.d("点击了item");
            switch (view.getId()) {
                case R.id.lv_mg_sm_tv://权限设置
                    // When the row's type is "2", this button only writes a log line and opens
                    // nothing.
                    if (!"2".equals(type)) {
                        Logger.d("点击了lv_mg_sm_tv");
                        bundle.putInt("what", jumpSm);
                        bundle.putString("roomId", roomId);
                        jumpToActivity(this, LiveSettingActivity.class, bundle);
                    } else {
                        Logger.d("已经是管理员，不需要再设置管理员");
                    }
                    break;
                case R.id.lv_mg_jy_tv://禁言
                    Logger.d("点击了lv_mg_jy_tv");
                    bundle.putInt("what", jumpJy);
                    bundle.putString("roomId", roomId);
                    jumpToActivity(this, LiveSettingActivity.class, bundle);
                    break;
                case R.id.lv_mg_sb_tv://屏蔽
                    Logger.d("点击了lv_mg_sb_tv");
                    bundle.putInt("what", jumpSb);
                    bundle.putString("roomId", roomId);
                    jumpToActivity(this, LiveSettingActivity.class, bundle);
                    break;
            }
        }
    });
}
