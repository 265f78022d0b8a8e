/*
 * Connects LiveManagerActivity to its layout through ButterKnife. The constructor finds each
 * required view by id under the source view and casts it into the activity's fields; a missing id
 * makes findRequiredView throw. The back image also gets a debouncing click listener that calls
 * onViewClicked. unbind reverses this exactly once: it clears the fields, detaches the listener
 * and drops the held view.
 */
package galmeren.com.haiLive.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class LiveManagerActivity_ViewBinding implements Unbinder {
  private LiveManagerActivity target;

  /**
   * Keeps the back image view so unbind can remove its click listener after the activity's own
   * field has been cleared.
   */
  private View view7f0800eb;

  @UiThread
  public LiveManagerActivity_ViewBinding(LiveManagerActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveManagerActivity_ViewBinding(final LiveManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view7f0800eb = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.actLvMgRv = Utils.findRequiredViewAsType(source, R.id.act_lv_mg_rv, "field 'actLvMgRv'", RecyclerView.class);
    target.actLvMgSrl = Utils.findRequiredViewAsType(source, R.id.act_lv_mg_srl, "field 'actLvMgSrl'", SmartRefreshLayout.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.tvNoManager = Utils.findRequiredViewAsType(source, R.id.tv_no_manager, "field 'tvNoManager'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveManagerActivity target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.actLvMgRv = null;
    target.actLvMgSrl = null;
    target.tvManager = null;
    target.tvNoManager = null;

    // Detaching the listener releases its reference to the activity along with the stored view.
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
  }
}
