/*
 * Connects AnchorAndFamilyRankActivity's annotated fields and its back-button click to real views.
 * The one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each id, casts it to the field's type, and routes back_iv clicks to
 * onViewClicked. unbind clears those fields and the listener, and it may run only once.
 */
package galmeren.com.haiLive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import galmeren.com.haiLive.R;

public class AnchorAndFamilyRankActivity_ViewBinding implements Unbinder {
  private AnchorAndFamilyRankActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View backIv;

  @UiThread
  public AnchorAndFamilyRankActivity_ViewBinding(AnchorAndFamilyRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorAndFamilyRankActivity_ViewBinding(final AnchorAndFamilyRankActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, so a layout without st_title
    // fails here rather than later with a null field.
    target.stTitle = Utils.findRequiredViewAsType(source, R.id.st_title, "field 'stTitle'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIv = view;
    // The debouncing listener drops rapid repeat clicks, so several quick taps call finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorAndFamilyRankActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stTitle = null;
    target.viewPager = null;
    target.titleTv = null;

    backIv.setOnClickListener(null);
    backIv = null;
  }
}
