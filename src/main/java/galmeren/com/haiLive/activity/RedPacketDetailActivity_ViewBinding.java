/*
 * Binds RedPacketDetailActivity's views to its fields and routes taps on the back icon to the
 * activity's onClick. The back view is kept in its own field so unbind can detach the listener.
 * unbind then clears every field and the stored target. Unbinding a second time throws.
 */
package galmeren.com.haiLive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class RedPacketDetailActivity_ViewBinding implements Unbinder {
  private RedPacketDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the target's backIv field is nulled
   * separately.
   */
  private View backIvView;

  @UiThread
  public RedPacketDetailActivity_ViewBinding(RedPacketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDetailActivity_ViewBinding(final RedPacketDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is found untyped first because it serves two purposes: the typed field and the
    // click listener. The description string names both, and it appears in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target parameter is final so this listener can capture it. The listener calls the
        // activity directly and does not check whether the binding has been unbound.
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
    target.tvGolds = Utils.findRequiredViewAsType(source, R.id.tv_golds, "field 'tvGolds'", TextView.class);
    target.imgCf = Utils.findRequiredViewAsType(source, R.id.img_cf, "field 'imgCf'", ImageView.class);
    target.tvCfName = Utils.findRequiredViewAsType(source, R.id.tv_cf_name, "field 'tvCfName'", TextView.class);
    target.tvGets = Utils.findRequiredViewAsType(source, R.id.tv_gets, "field 'tvGets'", TextView.class);
    target.tvCfNum = Utils.findRequiredViewAsType(source, R.id.tv_cf_num, "field 'tvCfNum'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDetailActivity target = this.target;
    // A repeated unbind throws here instead of silently doing the work again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.tvGet = null;
    target.tvGolds = null;
    target.imgCf = null;
    target.tvCfName = null;
    target.tvGets = null;
    target.tvCfNum = null;
    target.rlTop = null;
    target.recyclerView = null;

    // Removing the listener drops the back view's reference to the anonymous listener, which in
    // turn holds the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
