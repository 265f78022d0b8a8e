/*
 * Binds GatherFuCardActivity's views, the five card images, award and count texts, layout
 * containers, scroll and list views, to the activity's fields, and sends clicks on four image
 * views to the single onViewClicked(View) handler with the clicked view as argument. The
 * two-argument constructor resolves each id under source in the order written and sets the field
 * at once; a missing view or wrong type throws at that point. unbind nulls all twenty-six fields,
 * removes the four listeners, and throws on a second call.
 */
package galmeren.com.haiLive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import galmeren.com.haiLive.R;

public class GatherFuCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; while non-null, the bindings are live.
   */
  private GatherFuCardActivity target;

  /**
   * Held only for removing listeners; iv_back has no activity field, while the other three are
   * also bound as fields.
   */
  private View ivBackView;
  private View ivCompoundNowView;
  private View ivGatherNowView;
  private View ivRulesView;

  @UiThread
  public GatherFuCardActivity_ViewBinding(GatherFuCardActivity target) {
    // Binds against the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatherFuCardActivity_ViewBinding(final GatherFuCardActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views get a field and no listener.
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.ivGatherYoushan = Utils.findRequiredViewAsType(source, R.id.iv_gather_youshan, "field 'ivGatherYoushan'", ImageView.class);
    target.ivGatherHexie = Utils.findRequiredViewAsType(source, R.id.iv_gather_hexie, "field 'ivGatherHexie'", ImageView.class);
    target.ivGatherAiguo = Utils.findRequiredViewAsType(source, R.id.iv_gather_aiguo, "field 'ivGatherAiguo'", ImageView.class);
    target.ivGatherJingye = Utils.findRequiredViewAsType(source, R.id.iv_gather_jingye, "field 'ivGatherJingye'", ImageView.class);
    target.ivGatherFuqiang = Utils.findRequiredViewAsType(source, R.id.iv_gather_fuqiang, "field 'ivGatherFuqiang'", ImageView.class);
    // Clickable views are found once, cast and stored on the target, then given a listener through
    // the same reference.
    view = Utils.findRequiredView(source, R.id.iv_compound_now, "field 'ivCompoundNow' and method 'onViewClicked'");
    target.ivCompoundNow = Utils.castView(view, R.id.iv_compound_now, "field 'ivCompoundNow'", ImageView.class);
    ivCompoundNowView = view;
    // DebouncingOnClickListener ignores clicks repeated in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the handler branch on the view id.
        target.onViewClicked(p0);
      }
    });
    target.llGather = Utils.findRequiredViewAsType(source, R.id.ll_gather, "field 'llGather'", LinearLayout.class);
    // scrollView and recyclerView are bound as their support library types; the layout must
    // declare those types or the cast check throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivGatherBg = Utils.findRequiredViewAsType(source, R.id.iv_gather_bg, "field 'ivGatherBg'", ImageView.class);
    target.tvGatherNum = Utils.findRequiredViewAsType(source, R.id.tv_gather_num, "field 'tvGatherNum'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_rules, "field 'ivRules' and method 'onViewClicked'");
    target.ivRules = Utils.castView(view, R.id.iv_rules, "field 'ivRules'", ImageView.class);
    ivRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    target.rlGather = Utils.findRequiredViewAsType(source, R.id.rl_gather, "field 'rlGather'", RelativeLayout.class);
    target.ivFuLine1 = Utils.findRequiredViewAsType(source, R.id.iv_fu_line1, "field 'ivFuLine1'", ImageView.class);
    target.ivFuLine2 = Utils.findRequiredViewAsType(source, R.id.iv_fu_line2, "field 'ivFuLine2'", ImageView.class);
    target.ivFuLine3 = Utils.findRequiredViewAsType(source, R.id.iv_fu_line3, "field 'ivFuLine3'", ImageView.class);
    // Bound like ivCompoundNow: a field plus the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_gather_now, "field 'ivGatherNow' and method 'onViewClicked'");
    target.ivGatherNow = Utils.castView(view, R.id.iv_gather_now, "field 'ivGatherNow'", ImageView.class);
    ivGatherNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time and award texts and their containers are display-only.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvGongxi = Utils.findRequiredViewAsType(source, R.id.tv_gongxi, "field 'tvGongxi'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.llAward = Utils.findRequiredViewAsType(source, R.id.ll_award, "field 'llAward'", LinearLayout.class);
    // iv_back is only clickable; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GatherFuCardActivity target = this.target;
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.tvAward = null;
    target.ivGatherYoushan = null;
    target.ivGatherHexie = null;
    target.ivGatherAiguo = null;
    target.ivGatherJingye = null;
    target.ivGatherFuqiang = null;
    target.ivCompoundNow = null;
    target.llGather = null;
    target.scrollView = null;
    target.ivTop = null;
    target.ivGatherBg = null;
    target.tvGatherNum = null;
    target.llTitle = null;
    target.ivRules = null;
    target.recyclerView = null;
    target.ivBottom = null;
    target.rlGather = null;
    target.ivFuLine1 = null;
    target.ivFuLine2 = null;
    target.ivFuLine3 = null;
    target.ivGatherNow = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvGongxi = null;
    target.tvAmount = null;
    target.llAward = null;

    // Each listener is removed from its held view, then the reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCompoundNowView.setOnClickListener(null);
    ivCompoundNowView = null;
    ivGatherNowView.setOnClickListener(null);
    ivGatherNowView = null;
    ivRulesView.setOnClickListener(null);
    ivRulesView = null;
  }
}
