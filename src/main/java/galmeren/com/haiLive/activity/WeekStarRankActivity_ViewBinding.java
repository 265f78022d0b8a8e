/*
 * Connects WeekStarRankActivity to its layout: finds the title, the two week buttons and the two
 * recycler views in the given root and stores them in the activity. It also sends debounced clicks
 * from the week buttons, back icon and rule link to the single onViewClicked, which tells them
 * apart by view id. The one-argument constructor uses the window's decor view, so the layout must
 * already be set.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class WeekStarRankActivity_ViewBinding implements Unbinder {
  private WeekStarRankActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener, including views with no
   * matching activity field.
   */
  private View tvThisWeekView;

  private View tvLastWeekView;

  private View backIvView;

  private View weekRankRuleView;

  public WeekStarRankActivity_ViewBinding(WeekStarRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeekStarRankActivity_ViewBinding(final WeekStarRankActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // findRequiredView throws if the id is missing, so every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_this_week, "field 'tvThisWeek' and method 'onViewClicked'");
    target.tvThisWeek = Utils.castView(view, R.id.tv_this_week, "field 'tvThisWeek'", RadioButton.class);
    tvThisWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_week, "field 'tvLastWeek' and method 'onViewClicked'");
    target.tvLastWeek = Utils.castView(view, R.id.tv_last_week, "field 'tvLastWeek'", RadioButton.class);
    tvLastWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.giftRecycler = Utils.findRequiredViewAsType(source, R.id.gift_recycler, "field 'giftRecycler'", RecyclerView.class);
    target.weekList = Utils.findRequiredViewAsType(source, R.id.week_list, "field 'weekList'", RecyclerView.class);
    // The back icon and rule link are only click targets; nothing is stored in the activity for
    // them.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_rank_rule, "method 'onViewClicked'");
    weekRankRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeekStarRankActivity target = this.target;
    // A second unbind throws, since target is cleared on the first; fields are nulled before the
    // listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tvThisWeek = null;
    target.tvLastWeek = null;
    target.giftRecycler = null;
    target.weekList = null;

    tvThisWeekView.setOnClickListener(null);
    tvThisWeekView = null;
    tvLastWeekView.setOnClickListener(null);
    tvLastWeekView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    weekRankRuleView.setOnClickListener(null);
    weekRankRuleView = null;
  }
}
