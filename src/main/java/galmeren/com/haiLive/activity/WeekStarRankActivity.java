/*
 * Shows a weekly star ranking: a horizontal strip of gifts on top and, below it, the ranking for
 * the selected gift in either this week or last week. onCreate reads the week flag and streamer id
 * from the intent, then requests the gift list. When that list arrives, one gift is selected and
 * its ranking is requested. Tapping a gift or a week button repeats the ranking request, and every
 * network result is applied on the main thread to lists shared with the two adapters.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.WeekRankAdapter;
import galmeren.com.haiLive.adapter.WeekRankGiftAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.GiftBaseBean;
import galmeren.com.haiLive.bean.WeekStar;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.GoToUtils;
import galmeren.com.haiLive.utils.OkHttpUtil;

/**
 * 周星榜
 */

public class WeekStarRankActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_this_week)
    RadioButton tvThisWeek;
    @BindView(R.id.tv_last_week)
    RadioButton tvLastWeek;
    @BindView(R.id.gift_recycler)
    RecyclerView giftRecycler;
    @BindView(R.id.week_list)
    RecyclerView weekList;

    //判断是否是周榜1
    private Boolean isThisWeek = true;
    //周榜礼物Id
    private String weekStarGiftId;
    //周榜列表
    private List<WeekStar> weekStarList = new ArrayList<>();
    private WeekRankAdapter weekRankAdapter;
    //周榜礼物列表
    private List<GiftBaseBean> weekGiftList = new ArrayList<>();
    private WeekRankGiftAdapter weekRankGiftAdapter;
    //主播ID
    private Long camgirlId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_week_star_rank);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isThisWeek = bundle.getBoolean("isThisWeek");
            camgirlId = bundle.getLong("camgirlId");
        }
        initTitle(titleTv, "周星争霸战况");
        // Both buttons are set explicitly so exactly one shows as checked for the starting week.
        if (isThisWeek) {
            tvThisWeek.setChecked(true);
            tvLastWeek.setChecked(false);
        } else {
            tvThisWeek.setChecked(false);
            tvLastWeek.setChecked(true);
        }
        initRecycler();
        // A 0 id, such as one from a missing extra, is replaced by null in the request.
        if (camgirlId != null && camgirlId != 0) {
            getWeekGiftList(camgirlId, isThisWeek);
        } else {
            getWeekGiftList(null, isThisWeek);
        }
    }

    /**
     * Both adapters receive the list fields themselves, so the callbacks below refill those lists
     * in place with clear and addAll and then notify, rather than assigning new lists.
     */
    private void initRecycler() {
        LinearLayoutManager giftLinearLayoutManager = new LinearLayoutManager(this);
        giftLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        giftRecycler.setLayoutManager(giftLinearLayoutManager);
        weekRankGiftAdapter = new WeekRankGiftAdapter(this, weekGiftList);
        giftRecycler.setAdapter(weekRankGiftAdapter);
        weekRankGiftAdapter.setOnChildClickListener(new WeekRankGiftAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int position) {
                // Single selection: every flag is rewritten so only the tapped gift is marked; for
                // example, tapping position 1 of three gifts leaves the flags false, true, false.
                for (int i = 0; i < weekGiftList.size(); i++) {
                    if (i == position) {
                        weekGiftList.get(i).setSelector(true);
                    } else {
                        weekGiftList.get(i).setSelector(false);
                    }
                }
                weekRankGiftAdapter.notifyDataSetChanged();
                weekStarGiftId = String.valueOf(weekGiftList.get(position).getId());
                getWeekRank(weekStarGiftId, isThisWeek);
            }
        });
        LinearLayoutManager weekLinearLayoutManager = new LinearLayoutManager(this);
        weekLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        weekList.setLayoutManager(weekLinearLayoutManager);
        weekRankAdapter = new WeekRankAdapter(this, weekStarList, 0);
        weekList.setAdapter(weekRankAdapter);
    }

    @OnClick({R.id.back_iv, R.id.tv_this_week, R.id.tv_last_week, R.id.tv_week_rank_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_this_week:
                // The ranking is requested at once with the current gift id, and the gift list
                // callback below requests it again with whichever gift it selects.
                isThisWeek = true;
                getWeekRank(weekStarGiftId, isThisWeek);
                if (camgirlId != null && camgirlId != 0) {
                    getWeekGiftList(camgirlId, isThisWeek);
                } else {
                    getWeekGiftList(null, isThisWeek);
                }
                break;
            case R.id.tv_last_week:
                isThisWeek = false;
                getWeekRank(weekStarGiftId, isThisWeek);
                if (camgirlId != null && camgirlId != 0) {
                    getWeekGiftList(camgirlId, isThisWeek);
                } else {
                    getWeekGiftList(null, isThisWeek);
                }
                break;
            case R.id.tv_week_rank_rule:
                GoToUtils.toWeb(this, Constants.h5.weekRankRuleUrl,"周星争霸");
                break;
        }
    }

    /**
     * 获得周榜 礼物
     */
    private void getWeekGiftList(Long camgirlId, boolean isThisWeek) {
        Map<String, Object> param = Maps.newHashMap();
        param.put("camgirlId", camgirlId);
        param.put("isThisWeek", isThisWeek);
        OkHttpUtil.post(Constants.path.weekStarGiftList, param, GiftBaseBean.class, new OkHttpUtil.ISuccessList<GiftBaseBean>() {
            @Override
            public void run(List<GiftBaseBean> bean) {
                // Applied on the main thread because it changes the adapter's backing list and
                // notifies the adapter.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty result keeps the old gifts and gift id; the ranking
                        // below is still requested with that id, which may be null.
                        if (bean != null && bean.size() > 0) {
                            weekGiftList.clear();
                            weekGiftList.addAll(bean);
                            int index = -1;
                            // There is no break, so the last gift with isApply true wins; for
                            // example, flags false, true, true give index 2, and with none true
                            // the first gift is chosen.
                            for (int i = 0; i < weekGiftList.size(); i++) {
                                if (weekGiftList.get(i).getIsApply() != null && weekGiftList.get(i).getIsApply()) {
                                    index = i;
                                }
                            }
                            if (index < 0) {
                                weekGiftList.get(0).setSelector(true);
                                weekStarGiftId = String.valueOf(weekGiftList.get(0).getId());
                            } else {
                                weekGiftList.get(index).setSelector(true);
                                weekStarGiftId = String.valueOf(weekGiftList.get(index).getId());
                            }
                        }
                        getWeekRank(weekStarGiftId, isThisWeek);
                        if (weekRankGiftAdapter != null) {
                            weekRankGiftAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * 根据礼物ID 获得 周榜
     */
    private void getWeekRank(String giftId, Boolean isThisWeek) {
        Map<String, Object> param = Maps.newHashMap();
        param.put("giftId", giftId);
        param.put("isThisWeek", isThisWeek);
        OkHttpUtil.post(Constants.path.weekStarRanking, param, WeekStar.class, new OkHttpUtil.ISuccessList<WeekStar>() {
            @Override
            public void run(List<WeekStar> bean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty or null ranking hides the list without clearing weekStarList,
                        // so its old rows stay in the adapter while hidden.
                        if (bean != null && bean.size() > 0) {
                            weekStarList.clear();
                            weekStarList.addAll(bean);
                            weekList.setVisibility(View.VISIBLE);
                        } else {
                            weekList.setVisibility(View.GONE);
                        }
                        if (weekRankAdapter != null) {
                            weekRankAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }
}
