/*
 * Connects VerifiedFailActivity's four fields to views found by id. Clicks on the back icon and
 * the fail text both go to the activity's single onViewClicked, which receives the clicked view
 * and tells the two apart by its id. The decor-view constructor is the usual entry point. unbind
 * reverses every assignment and may run only once.
 */
package galmeren.com.haiLive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class VerifiedFailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a later unbind call finds null and throws IllegalStateException.
   */
  private VerifiedFailActivity target;

  private View backIvView;

  private View actVerFailTvView;

  public VerifiedFailActivity_ViewBinding(VerifiedFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifiedFailActivity_ViewBinding(final VerifiedFailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked compares its getId with back_iv and
        // act_ver_fail_tv.
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // This image has no listener, so it needs only a type-checked lookup.
    target.actVerFailIv = Utils.findRequiredViewAsType(source, R.id.act_ver_fail_iv, "field 'actVerFailIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.act_ver_fail_tv, "field 'actVerFailTv' and method 'onViewClicked'");
    target.actVerFailTv = Utils.castView(view, R.id.act_ver_fail_tv, "field 'actVerFailTv'", TextView.class);
    actVerFailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifiedFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.actVerFailIv = null;
    target.actVerFailTv = null;

    // Listeners are removed so a late click cannot call into the released activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    actVerFailTvView.setOnClickListener(null);
    actVerFailTvView = null;
  }
}
