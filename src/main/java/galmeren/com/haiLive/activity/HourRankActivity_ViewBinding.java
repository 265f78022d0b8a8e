/*
 * Wires HourRankActivity's layout to its fields and click handler, and later undoes that wiring.
 * The constructor looks up each view by id under a root view and stores it in the activity's
 * field. For nine of these views it also attaches a listener that forwards every click to the
 * single onViewClicked(View), so that method must tell the views apart by id. The clickable views
 * are also kept in this object's own fields, because unbind needs them to detach the listeners
 * after the activity's fields are cleared. unbind may run once; a second call throws.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class HourRankActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private HourRankActivity target;

  /**
   * One field per clickable view, held only so unbind can remove its click listener; views without
   * a listener get no such field.
   */
  private View rbHourRankThisView;

  private View rbHourRankLastView;

  private View ivRuleView;

  private View backIvView;

  private View rbHourRankLiveView;

  private View rbHourRankFamilyView;

  private View rbTime1View;

  private View rbTime2View;

  private View rbTime3View;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window and the
   * content view must already be set, or the required lookups fail.
   */
  public HourRankActivity_ViewBinding(HourRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HourRankActivity_ViewBinding(final HourRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.rb_hour_rank_this, "field 'rbHourRankThis' and method 'onViewClicked'");
    // castView throws if the found view is not a RadioButton, so a change of view type in the
    // layout fails here at bind time.
    target.rbHourRankThis = Utils.castView(view, R.id.rb_hour_rank_this, "field 'rbHourRankThis'", RadioButton.class);
    rbHourRankThisView = view;
    // The listener captures target, so it keeps the activity reachable while the view holds it,
    // until unbind removes it; rapid repeated taps are debounced before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_hour_rank_last, "field 'rbHourRankLast' and method 'onViewClicked'");
    target.rbHourRankLast = Utils.castView(view, R.id.rb_hour_rank_last, "field 'rbHourRankLast'", RadioButton.class);
    rbHourRankLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group is bound as a field only, with no listener attached here.
    target.rgTimeSelector = Utils.findRequiredViewAsType(source, R.id.rg_time_selector, "field 'rgTimeSelector'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onViewClicked'");
    target.ivRule = Utils.castView(view, R.id.iv_rule, "field 'ivRule'", ImageView.class);
    ivRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get a field reference but no handler.
    target.tvListName1 = Utils.findRequiredViewAsType(source, R.id.tv_list_name1, "field 'tvListName1'", TextView.class);
    target.tvListName2 = Utils.findRequiredViewAsType(source, R.id.tv_list_name2, "field 'tvListName2'", TextView.class);
    target.tvListName3 = Utils.findRequiredViewAsType(source, R.id.tv_list_name3, "field 'tvListName3'", TextView.class);
    target.tvListName4 = Utils.findRequiredViewAsType(source, R.id.tv_list_name4, "field 'tvListName4'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_hour_rank_live, "field 'rbHourRankLive' and method 'onViewClicked'");
    target.rbHourRankLive = Utils.castView(view, R.id.rb_hour_rank_live, "field 'rbHourRankLive'", RadioButton.class);
    rbHourRankLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_hour_rank_family, "field 'rbHourRankFamily' and method 'onViewClicked'");
    target.rbHourRankFamily = Utils.castView(view, R.id.rb_hour_rank_family, "field 'rbHourRankFamily'", RadioButton.class);
    rbHourRankFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rbTime1 to rbTime3 share the same handler as the buttons above, so onViewClicked receives
    // both kinds of click.
    view = Utils.findRequiredView(source, R.id.rb_time1, "field 'rbTime1' and method 'onViewClicked'");
    target.rbTime1 = Utils.castView(view, R.id.rb_time1, "field 'rbTime1'", RadioButton.class);
    rbTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_time2, "field 'rbTime2' and method 'onViewClicked'");
    target.rbTime2 = Utils.castView(view, R.id.rb_time2, "field 'rbTime2'", RadioButton.class);
    rbTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_time3, "field 'rbTime3' and method 'onViewClicked'");
    target.rbTime3 = Utils.castView(view, R.id.rb_time3, "field 'rbTime3'", RadioButton.class);
    rbTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HourRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound even if a later line throws.
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that is going away.
    target.rbHourRankThis = null;
    target.rbHourRankLast = null;
    target.rgTimeSelector = null;
    target.ivRule = null;
    target.backIv = null;
    target.tvListName1 = null;
    target.tvListName2 = null;
    target.tvListName3 = null;
    target.tvListName4 = null;
    target.recyclerView = null;
    target.titleTv = null;
    target.rbHourRankLive = null;
    target.rbHourRankFamily = null;
    target.rbTime1 = null;
    target.rbTime2 = null;
    target.rbTime3 = null;

    // Removing the forwarding listener releases its hold on target; the field is then nulled so
    // this object no longer holds the view.
    rbHourRankThisView.setOnClickListener(null);
    rbHourRankThisView = null;
    rbHourRankLastView.setOnClickListener(null);
    rbHourRankLastView = null;
    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    rbHourRankLiveView.setOnClickListener(null);
    rbHourRankLiveView = null;
    rbHourRankFamilyView.setOnClickListener(null);
    rbHourRankFamilyView = null;
    rbTime1View.setOnClickListener(null);
    rbTime1View = null;
    rbTime2View.setOnClickListener(null);
    rbTime2View = null;
    rbTime3View.setOnClickListener(null);
    rbTime3View = null;
  }
}
