/*
 * Shows one ranked list in a RecyclerView that switches between two modes: the hourly anchor
 * ranking (rankingType 0) and the family ranking (rankingType 1). Radio clicks update rankingType,
 * status (current or previous period) and type (one of three time slots), change the labels and
 * column headers, and request the matching endpoint through OkHttpUtil. Each reply is posted to
 * the main thread, where a sequence number drops any reply that is not from the latest request,
 * and then the list shared with the adapter is replaced and the adapter refreshed. The rule icon
 * fetches a config and shows its image in a popup.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.HourRankAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.AnchorAndFamilyBean;
import galmeren.com.haiLive.bean.FightRuleBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.DensityUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.ScreenUtils;
import galmeren.com.haiLive.view.MyCustomPopWindow;

public class HourRankActivity extends BaseActivity {

    /**
     * The same list instance is given to HourRankAdapter and changed in place with clear and
     * addAll, never replaced, so the adapter always sees the current rows.
     */
    private List<AnchorAndFamilyBean> beanList = new ArrayList<>();
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.rb_hour_rank_this)
    RadioButton rbHourRankThis;
    @BindView(R.id.rb_hour_rank_last)
    RadioButton rbHourRankLast;
    @BindView(R.id.rb_hour_rank_live)
    RadioButton rbHourRankLive;
    @BindView(R.id.rb_hour_rank_family)
    RadioButton rbHourRankFamily;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rg_time_selector)
    RadioGroup rgTimeSelector;
    @BindView(R.id.tv_list_name1)
    TextView tvListName1;
    @BindView(R.id.tv_list_name2)
    TextView tvListName2;
    @BindView(R.id.tv_list_name3)
    TextView tvListName3;
    @BindView(R.id.tv_list_name4)
    TextView tvListName4;
    @BindView(R.id.rb_time1)
    RadioButton rbTime1;
    @BindView(R.id.rb_time2)
    RadioButton rbTime2;
    @BindView(R.id.rb_time3)
    RadioButton rbTime3;
    private HourRankAdapter hourRankAdapter;

    private int rankingType = 0; // 0主播，1家族
    /**
     * Every list request increments this, and a reply is applied only if its captured number still
     * equals it. With requests 1 and 2 in flight, a late reply to request 1 sees 2 here and is
     * dropped.
     */
    private int requestSeq = 0;
    /**
     *  type: 0,1,2 对应三个时段选项
     *  status: 0今日/本周,1昨日/上周
     */
    private int type = 0;
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hour_rank);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);

        initTitle(titleTv,"红人段位挑战赛");

        initView();

        // First load: anchor mode, time slot 0, current period.
        getLiveHourRank(type, status);
    }

    private void initView() {


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter holds beanList from the start, so each reply only needs
        // notifyDataSetChanged.
        hourRankAdapter = new HourRankAdapter(this, beanList);
        recyclerView.setAdapter(hourRankAdapter);

    }


    @OnClick({R.id.back_iv, R.id.iv_rule, R.id.rb_hour_rank_this, R.id.rb_hour_rank_last,
            R.id.rb_hour_rank_live, R.id.rb_hour_rank_family,
            R.id.rb_time1, R.id.rb_time2, R.id.rb_time3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.iv_rule:
                getRuleImage();
                break;
            case R.id.rb_hour_rank_this:
                // Each option returns early when it is already active, so tapping it again sends
                // no duplicate request.
                if (status == 0) {
                    break;
                }
                status = 0;
                // The period change goes to whichever mode is active; only the anchor request also
                // sends type.
                if (rankingType==0){
                    getLiveHourRank(type, 0);
                }else if (rankingType ==1){
                    getRankList(status);
                }
                break;
            case R.id.rb_hour_rank_last:
                if (status == 1) {
                    break;
                }
                status = 1;
                if (rankingType==0){
                    getLiveHourRank(type, 1);
                }else if (rankingType ==1){
                    getRankList(status);
                }
                break;
            case R.id.rb_hour_rank_live:
                if (rankingType ==0) {
                    break;
                }
                // Switching to anchor mode resets status and type to 0 and checks the matching
                // radio buttons, so the UI and the fields agree before the reload.
                rankingType = 0;
                status = 0;
                type=0;
                rbHourRankThis.setChecked(true);
                rbTime1.setChecked(true);
                rbHourRankThis.setText("今日排行");
                rbHourRankLast.setText("昨日排行");
                rgTimeSelector.setVisibility(View.VISIBLE);
                tvListName1.setText("昵称");
                tvListName2.setText("ID");
                tvListName3.setText("完成流水");
                tvListName4.setText("时长");
                getLiveHourRank(type,status);
                break;
            case R.id.rb_hour_rank_family:
                if (rankingType==1){
                    break;
                }
                rankingType=1;
                status=0;
                rbHourRankThis.setChecked(true);
                rbHourRankThis.setText("本周排行");
                rbHourRankLast.setText("上周排行");
                // The time-slot selector is hidden here because getRankList sends no slot; type
                // keeps its value while in this mode.
                rgTimeSelector.setVisibility(View.GONE);
                tvListName1.setText("家族");
                tvListName2.setText("家族长昵称");
                tvListName3.setText("周流水");
                tvListName4.setText("有效主播");
                getRankList(status);
                break;
            case R.id.rb_time1:
                // type always changes, but a request is made only in anchor mode, because the
                // family list does not use time slots.
                if (type == 0) break;
                else type = 0;
                if (rankingType==0){
                    getLiveHourRank(0, status);
                }
                break;
            case R.id.rb_time2:
                if (type == 1) break;
                else type = 1;
                if (rankingType==0){
                    getLiveHourRank(1, status);
                }
                break;
            case R.id.rb_time3:
                if (type == 2) break;
                else type = 2;
                if (rankingType==0){
                    getLiveHourRank(2, status);
                }
                break;
        }
    }

    /**
     * The adapter receives rankingType when the reply is applied, so it reflects the mode at
     * display time rather than at request time.
     */
    private void getLiveHourRank(int type, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("status", status);
        // Captured before the call so the callback compares against this request's own number.
        final int seq = ++requestSeq;
        OkHttpUtil.post(Constants.path.hourRanking, params, AnchorAndFamilyBean.class, new OkHttpUtil.ISuccessList<AnchorAndFamilyBean>() {
            @Override
            public void run(List<AnchorAndFamilyBean> bean) {
                // Posting to the main looper keeps changes to beanList and the adapter on the UI
                // thread, whichever thread runs the callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) return;
                        beanList.clear();
                        beanList.addAll(bean);
                        if (hourRankAdapter != null) {
                            hourRankAdapter.setRankingType(rankingType);
                            hourRankAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    private void getRankList(int status) {
        Map<String, Object> params = new HashMap<>();
        // rankingType is always the string "1" for this endpoint, and status is sent as dateType,
        // where 0 is this week and 1 is last week.
        params.put("rankingType", "1");
        params.put("dateType", status);
        final int seq = ++requestSeq;
        OkHttpUtil.post(Constants.path.ranking_activity, params, AnchorAndFamilyBean.class, (OkHttpUtil.ISuccessList<AnchorAndFamilyBean>) list ->new Handler(Looper.getMainLooper()).post(() -> {
            if (seq != requestSeq) return;
            beanList.clear();
            beanList.addAll(list);
            if (hourRankAdapter != null) {
                hourRankAdapter.setRankingType(rankingType);
                hourRankAdapter.notifyDataSetChanged();
            }
        }));
    }

    private void getRuleImage(){
        // Sends no parameters; a null reply opens no popup.
        OkHttpUtil.post(Constants.path.app_config, FightRuleBean.class, (OkHttpUtil.ISuccess<FightRuleBean>) rule ->
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (rule != null)
                        openRulePop(rule);
                }));
    }

    private void openRulePop(FightRuleBean bean) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_rule_pop, null);

        MyCustomPopWindow mCustomPopWindow = new MyCustomPopWindow.PopupWindowBuilder(this)
                .setView(popupView)
                .size(DensityUtil.dp2px(this, 339), ScreenUtils.getScreenHeight(this) - DensityUtil.dp2px(this, 200))
                .setAnimationStyle(R.style.popwin_anim_style)
                .create();
        mCustomPopWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        ImageView ivRule = popupView.findViewById(R.id.iv_rule);
        // The config gives the image size in dp, which is converted to pixels for override; the
        // image fades in when loaded.
        Glide.with(this).load(bean.getDwtzsgzxzImg())
                .override(DensityUtil.dp2px(this, bean.getDwtzsgzxzImgWidth()),
                        DensityUtil.dp2px(this, bean.getDwtzsgzxzImgHeight()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivRule);
    }
}
