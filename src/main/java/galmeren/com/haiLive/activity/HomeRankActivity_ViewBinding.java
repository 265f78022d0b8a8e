/*
 * Binds HomeRankActivity's annotated fields to views and sends clicks to closeAct and
 * onViewClicked, using ButterKnife's helper classes. The constructor finds each required view
 * under the given root, failing if one is missing, and keeps the five clickable views so unbind
 * can remove their listeners. unbind clears the target's fields and those listeners; it works
 * once, and a second call throws.
 */
package galmeren.com.haiLive.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class HomeRankActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private HomeRankActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners. The day, month and
     * total containers have no matching field in the activity.
     */
    private View closeView;
    private View weekView;
    private View dayView;
    private View mouthView;
    private View totalView;

    public HomeRankActivity_ViewBinding(HomeRankActivity home_rank ) {
        // Uses the window's decor view as the root, so lookups search the whole layout set by
        // setContentView; it must be called after that.
        this(home_rank, home_rank.getWindow().getDecorView());
    }

    public HomeRankActivity_ViewBinding(final HomeRankActivity home_rank , View view) {
        this.target = home_rank;
        // The description string is only used in the error raised when the view is missing.
        View view2 = Utils.findRequiredView(view, R.id.act_rank_close, "field 'actRankClose' and method 'closeAct'");
        home_rank.actRankClose = Utils.castView(view2, R.id.act_rank_close, "field 'actRankClose'", ImageView.class);
        this.closeView = view2;
        // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread's
        // next frame, so a double tap calls closeAct only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                home_rank.closeAct();
            }
        });
        home_rank.actRankTb = Utils.findRequiredViewAsType(view, R.id.act_rank_tb, "field 'actRankTb'", TabLayout.class);
        home_rank.actRankDayTv = Utils.findRequiredViewAsType(view, R.id.act_rank_day_tv, "field 'actRankDayTv'", TextView.class);
        // The week label is both a bound field and a click target, while the day, month and total
        // clicks come from separate container ids rather than from their labels.
        View view3 = Utils.findRequiredView(view, R.id.act_rank_week_tv, "field 'actRankWeekTv' and method 'onViewClicked'");
        home_rank.actRankWeekTv = Utils.castView(view3, R.id.act_rank_week_tv, "field 'actRankWeekTv'", TextView.class);
        this.weekView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                home_rank.onViewClicked(p0);
            }
        });
        home_rank.actRankMouthTv = Utils.findRequiredViewAsType(view, R.id.act_rank_mouth_tv, "field 'actRankMouthTv'", TextView.class);
        home_rank.actRankTotalTv = Utils.findRequiredViewAsType(view, R.id.act_rank_total_tv, "field 'actRankTotalTv'", TextView.class);
        home_rank.actRankVp = Utils.findRequiredViewAsType(view, R.id.act_rank_vp, "field 'actRankVp'", ViewPager.class);
        home_rank.rlTop = Utils.findRequiredViewAsType(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // Bound only for its click, with no field in the activity.
        View view4 = Utils.findRequiredView(view, R.id.ll_rank_day_tv, "method 'onViewClicked'");
        this.dayView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                home_rank.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.ll_rank_mouth_tv, "method 'onViewClicked'");
        this.mouthView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                home_rank.onViewClicked(p0);
            }
        });

        View view6 = Utils.findRequiredView(view, R.id.ll_rank_total_tv, "method 'onViewClicked'");
        this.totalView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                home_rank.onViewClicked(p0);
            }
        });
    }

    public void unbind() {
        // target is read first so that a second call finds null and throws.
        HomeRankActivity home_rank = this.target;
        if (home_rank == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            home_rank.actRankClose = null;
            home_rank.actRankTb = null;
            home_rank.actRankDayTv = null;
            home_rank.actRankWeekTv = null;
            home_rank.actRankMouthTv = null;
            home_rank.actRankTotalTv = null;
            home_rank.actRankVp = null;
            home_rank.rlTop = null;
            // Removing each listener drops the anonymous listener's reference to the activity held
            // by that view.
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.weekView.setOnClickListener(null);
            this.weekView = null;
            this.dayView.setOnClickListener(null);
            this.dayView = null;
            this.mouthView.setOnClickListener(null);
            this.mouthView = null;
            this.totalView.setOnClickListener(null);
            this.totalView = null;
        }
    }
}
