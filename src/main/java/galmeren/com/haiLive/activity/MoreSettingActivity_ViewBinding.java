/*
 * Connects MoreSettingActivity's annotated view fields and click methods to the views found under
 * a source view; the one-argument constructor uses the window's decor view. Each lookup is
 * required and fails if the id is missing or the view has the wrong type, with the field or method
 * named in the message. Clickable views are kept in private fields so unbind can detach their
 * listeners. unbind clears every field and listener and works once; a second call throws
 * IllegalStateException.
 */
package galmeren.com.haiLive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  private MoreSettingActivity target;

  private View view7f0800eb;

  private View view7f08006d;

  private View view7f080070;

  private View view7f08003f;

  private View view7f0803fc;

  private View view7f08041f;

  private View view7f080410;

  private View view7f08006f;

  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assignments follow the layout ids one by one, and views that have click methods are stored for
   * unbinding.
   */
  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv', method 'onViewClicked', and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view7f0800eb = view;
    // This listener calls onViewClicked(View) and then onViewClicked(), so one tap on back_iv
    // reaches finish() through both methods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.actMoreHcTv = Utils.findRequiredViewAsType(source, R.id.act_more_hc_tv, "field 'actMoreHcTv'", TextView.class);
    target.actEditNxIv = Utils.findRequiredViewAsType(source, R.id.act_edit_nx_iv, "field 'actEditNxIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.act_more_hc_rl, "field 'actMoreHcRl' and method 'onViewClicked'");
    target.actMoreHcRl = Utils.castView(view, R.id.act_more_hc_rl, "field 'actMoreHcRl'", RelativeLayout.class);
    view7f08006d = view;
    // The debouncing listener ignores further taps until the current one has been handled, which
    // keeps one press from starting the cache clear twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_more_yj_rl, "field 'actMoreYjRl' and method 'onViewClicked'");
    target.actMoreYjRl = Utils.castView(view, R.id.act_more_yj_rl, "field 'actMoreYjRl'", RelativeLayout.class);
    view7f080070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_edit_logout_tv, "field 'actEditLogoutTv' and method 'onViewClicked'");
    target.actEditLogoutTv = Utils.castView(view, R.id.act_edit_logout_tv, "field 'actEditLogoutTv'", TextView.class);
    view7f08003f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tv_new_version_tips = Utils.findRequiredViewAsType(source, R.id.tv_new_version_tips, "field 'tv_new_version_tips'", TextView.class);
    // These four rows bind only a click handler and no field, so the stored view is the only
    // reference that unbind can use.
    view = Utils.findRequiredView(source, R.id.rl_call_me, "method 'onViewClicked'");
    view7f0803fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onViewClicked'");
    view7f08041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onViewClicked'");
    view7f080410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_more_lx_rl, "method 'onViewClicked'");
    view7f08006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreSettingActivity target = this.target;
    // A null target means unbind has already run, so the call fails instead of clearing things
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.actMoreHcTv = null;
    target.actEditNxIv = null;
    target.actMoreHcRl = null;
    target.actMoreYjRl = null;
    target.actEditLogoutTv = null;
    target.tvVersion = null;
    target.tv_new_version_tips = null;

    // Removes each listener before dropping the view reference, so the views stop holding the
    // handlers that point to the target.
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f08006d.setOnClickListener(null);
    view7f08006d = null;
    view7f080070.setOnClickListener(null);
    view7f080070 = null;
    view7f08003f.setOnClickListener(null);
    view7f08003f = null;
    view7f0803fc.setOnClickListener(null);
    view7f0803fc = null;
    view7f08041f.setOnClickListener(null);
    view7f08041f = null;
    view7f080410.setOnClickListener(null);
    view7f080410 = null;
    view7f08006f.setOnClickListener(null);
    view7f08006f = null;
  }
}
