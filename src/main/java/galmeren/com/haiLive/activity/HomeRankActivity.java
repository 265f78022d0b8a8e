/*
 * Shows three ranking lists as fragments in a ViewPager tied to a TabLayout, with a row of
 * date-range labels above them. The activity keeps two values, rankingType (the current page index
 * plus one) and dateType, and each time either changes it puts the current dateType in a Bundle
 * and sends it through the Handler that the current page's fragment registered with one of the
 * setter methods. A fragment's handler field is read directly in sedMsgToFragment, so that
 * fragment must register it before a page change or date click reaches it. LiveRoomDataHelper
 * restyles the four date labels for the chosen dateType. Tab custom views are bold, 17sp and white
 * when selected, and 15sp and half-transparent when not.
 */
package galmeren.com.haiLive.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.HomeRankPageAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.fragment.CharmRankFragment;
import galmeren.com.haiLive.fragment.FmRankFragment;
import galmeren.com.haiLive.fragment.WealthRankFragment;
import galmeren.com.haiLive.utils.TintBar;

public class HomeRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Parallel to titles: index i holds the fragment and the tab title for page i, and the adapter
     * and initTabView both rely on that pairing.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private HomeRankPageAdapter homeRankPageAdapter;

    @BindView(R.id.act_rank_close)
    ImageView actRankClose;
    @BindView(R.id.act_rank_tb)
    TabLayout actRankTb;
    @BindView(R.id.act_rank_day_tv)
    TextView actRankDayTv;
    @BindView(R.id.act_rank_week_tv)
    TextView actRankWeekTv;
    @BindView(R.id.act_rank_mouth_tv)
    TextView actRankMouthTv;
    @BindView(R.id.act_rank_total_tv)
    TextView actRankTotalTv;
    @BindView(R.id.act_rank_vp)
    ViewPager actRankVp;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;

    /**
     * Scratch holder that is overwritten each time a tab's custom view is styled; it carries no
     * state from one call to the next.
     */
    ViewHolder viewHolder;
    /**
     * Values 1, 2 and 3 match pages 0, 1 and 2 and choose which handler sedMsgToFragment uses. It
     * starts at 1 because initFragments shows page 0 first.
     */
    private int rankingType = 1;
    /**
     * Set to 0 by the day container, 1 by the week label and 2 by the total container in
     * onViewClicked; it is passed to each fragment at creation and in every handler message.
     */
    private int dateType = 0;

    private CharmRankFragment charmRankFragment;
    private WealthRankFragment wealthRankFragment;
    private FmRankFragment fmRankFragment;

    /**
     * Supplied by the fragments through the setters below and null until then.
     */
    private Handler clmHandler;
    private Handler wlmHandler;
    private Handler lkmHandler;
    private Handler fmmHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_rank);
        TintBar.setStatusBarLightMode(HomeRankActivity.this,false);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind because it uses actRankVp and actRankTb, which are null
        // until binding.
        initFragments();

        initView();
    }

    private void initView() {
        // Applies the styling for the starting dateType (0) to the four date labels.
        LiveRoomDataHelper.getInstance().setDateType(dateType, actRankDayTv,actRankWeekTv,actRankMouthTv,actRankTotalTv);

    }


    private void initFragments() {
        // Each fragment gets its ranking type, which equals its page index plus one, together with
        // the starting dateType.
        charmRankFragment = CharmRankFragment.newInstance(1,dateType);
        wealthRankFragment = WealthRankFragment.newInstance(2,dateType);
        fmRankFragment = FmRankFragment.newInstance(3,dateType);
        fragmentList.add(charmRankFragment);
        fragmentList.add(wealthRankFragment);
        fragmentList.add(fmRankFragment);

        titles.add("魅力榜");
        titles.add("财富榜");
        titles.add("家族榜");

        homeRankPageAdapter = new HomeRankPageAdapter(getSupportFragmentManager(), fragmentList, titles,this);
        actRankVp.setAdapter(homeRankPageAdapter);

        // A limit equal to the page count (3) keeps every page loaded once created, instead of
        // recreating pages as the user swipes.
        actRankVp.setOffscreenPageLimit(fragmentList.size());
        // Builds one tab per adapter page from the adapter's titles; initTabView replaces those
        // tabs' views, so it has to run after this call.
        actRankTb.setupWithViewPager(actRankVp);
        actRankVp.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so the initial selection never reaches
        // onPageSelected and no message is sent before any fragment has registered a handler.
        actRankVp.addOnPageChangeListener(this);
        initTabView();
    }

    private void initTabView() {
        for (int tabIndex = 0; tabIndex < titles.size(); tabIndex++) {
            TabLayout.Tab tab = actRankTb.getTabAt(tabIndex);
            // There is a tab at each index because the tab count equals titles.size(); the custom
            // layout replaces the default tab text.
            tab.setCustomView(R.layout.home_rank_title);

            viewHolder = new ViewHolder(tab.getCustomView());
            viewHolder.titlebarTv.setText(titles.get(tabIndex));

            // Only the first tab starts in the selected style, which matches setCurrentItem(0)
            // above.
            if (tabIndex == 0) {
                viewHolder.titlebarTv.setSelected(true);
                viewHolder.titlebarTv.setTextSize(17);
                viewHolder.titlebarTv.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.titlebarTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            actRankTb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Styles the newly selected tab and moves the pager to its page. When the
                    // selection came from a swipe, the pager is already on that page and
                    // setCurrentItem changes nothing.
                    viewHolder = new ViewHolder(tab.getCustomView());
                    viewHolder.titlebarTv.setSelected(true);
                    viewHolder.titlebarTv.setTextSize(17);
                    viewHolder.titlebarTv.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.titlebarTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    actRankVp.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // An unselected tab drops to 15sp and white at alpha 0x80 (128 of 255, about
                    // half opacity), and stays bold.
                    viewHolder = new ViewHolder(tab.getCustomView());
                    viewHolder.titlebarTv.setSelected(false);
                    viewHolder.titlebarTv.setTextSize(15);
                    viewHolder.titlebarTv.setTextColor(Color.parseColor("#80ffffff"));
                    viewHolder.titlebarTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }



    @OnClick(R.id.act_rank_close)
    public void closeAct() {
        finish();
    }

    @OnClick({R.id.act_rank_week_tv, R.id.ll_rank_day_tv, R.id.ll_rank_total_tv, R.id.ll_rank_mouth_tv})
    public void onViewClicked(View view) {
        // Each case stores the new dateType and restyles the labels. Example: tapping the week
        // label sets dateType 1, and the fragment for the current page then receives 1.
        switch (view.getId()) {
            case R.id.act_rank_week_tv:
                dateType = 1;
                LiveRoomDataHelper.getInstance().setDateType(dateType, actRankDayTv,actRankWeekTv,actRankMouthTv,actRankTotalTv);
                break;
            case R.id.ll_rank_day_tv:
                dateType = 0;
                LiveRoomDataHelper.getInstance().setDateType(dateType, actRankDayTv,actRankWeekTv,actRankMouthTv,actRankTotalTv);
                break;
            case R.id.ll_rank_total_tv:
                dateType = 2;
                LiveRoomDataHelper.getInstance().setDateType(dateType, actRankDayTv,actRankWeekTv,actRankMouthTv,actRankTotalTv);
                break;

        }
        // Runs after every handled click, so the visible page's fragment always gets the current
        // dateType, even when it has not changed.
        sedMsgToFragment(rankingType);
    }

    /**
     * rankingType 1 uses clmHandler, 2 uses wlmHandler and 3 uses fmmHandler, and any other value
     * sends nothing. Each message carries only a Bundle holding the key "dateType". Example: on
     * page 1 with the week label chosen, wlmHandler receives dateType 1.
     */
    private void sedMsgToFragment(int rankingType) {
        switch (rankingType) {
            case 1:
                Logger.d("dateType->%s",dateType);
                Message message_c = new Message();
                Bundle bundle_c = new Bundle();
                bundle_c.putInt("dateType", dateType);
                message_c.setData(bundle_c);
                clmHandler.sendMessage(message_c);
                break;
            case 2:
                Logger.d("dateType->%s",dateType);
                Message message_w = new Message();
                Bundle bundle_w = new Bundle();
                bundle_w.putInt("dateType", dateType);
                message_w.setData(bundle_w);
                wlmHandler.sendMessage(message_w);
                break;
            case 3:
                Logger.d("dateType->%s",dateType);
                Message message_c1 = new Message();
                Bundle bundle_c1 = new Bundle();
                bundle_c1.putInt("dateType", dateType);
                message_c1.setData(bundle_c1);
                fmmHandler.sendMessage(message_c1);
                break;

        }
    }

    /**
     * A fragment calls this setter to register the handler that sedMsgToFragment uses for page 1.
     */
    public void setclmHandler(Handler handler) {
        clmHandler = handler;
    }
    public void setwlmHandler(Handler handler) {
        wlmHandler = handler;
    }
    public void setlkmHandler(Handler handler) {
        lkmHandler = handler;
    }
    public void setfmmHandler(Handler handler) {
        fmmHandler = handler;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 to 2 map to rankingType 1 to 3. Example: swiping to page 2 gives rankingType 3,
        // and fmmHandler receives the current dateType, so a page that was off screen picks up a
        // date choice made on another page.
        rankingType = position + 1;
        Logger.d("homeRankAct onPageSelected->%s  rankingType->%s",position,rankingType);

        sedMsgToFragment(rankingType);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setTopBgColor(boolean isHaveBgRes) {
        // true applies the shape drawable, and false sets color 0, which is fully transparent.
        if (isHaveBgRes) rlTop.setBackground(getResources().getDrawable(R.drawable.shape_rank_top));
        else rlTop.setBackgroundColor(0);
    }
    public int getTopHigth(){
       // Height in pixels; it is 0 before rlTop has been laid out.
       return rlTop.getHeight();
    }

    /**
     * Looks up the views inside one tab's custom view from home_rank_title; a new holder is made
     * for every styling call.
     */
    class ViewHolder {
        TextView titlebarTv;
        LinearLayout llLayout;

        ViewHolder(View view) {
            titlebarTv = (TextView) view.findViewById(R.id.title_bar_tv);
            llLayout = (LinearLayout) view.findViewById(R.id.ll_tab);
        }
    }
}
