/*
 * Binds LoginActivity's two input fields, several text and layout views, and six clickable views;
 * every click, from the four bound text views and the two field-less views act_login_wxlogin_iv
 * and act_login_zbxy_tv, goes to onViewClick(View) with the clicked view. The two-argument
 * constructor resolves ids under source in order and throws at the first missing or mistyped view;
 * unbind nulls the nine fields, removes the six listeners, and throws if called again.
 */
package galmeren.com.haiLive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import galmeren.com.haiLive.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One reference per clickable id, held only so unbind can remove its listener.
   */
  private View actLoginTvView;
  private View actLoginWxloginIvView;
  private View actLoginZcxyTvView;
  private View actLoginZbxyTvView;
  private View actLoginYsxyTvView;
  private View actLoginCodeTvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the root to the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The text inputs are bound as fields with no listener.
    target.actLoginUsernameEt = Utils.findRequiredViewAsType(source, R.id.act_login_username_et, "field 'actLoginUsernameEt'", EditText.class);
    target.actLoginPwdEt = Utils.findRequiredViewAsType(source, R.id.act_login_pwd_et, "field 'actLoginPwdEt'", EditText.class);
    // actLoginCodeTv is both a field on the activity and a click source.
    view = Utils.findRequiredView(source, R.id.act_login_code_tv, "field 'actLoginCodeTv' and method 'onViewClick'");
    target.actLoginCodeTv = Utils.castView(view, R.id.act_login_code_tv, "field 'actLoginCodeTv'", TextView.class);
    actLoginCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler, which sees which view was clicked through p0.
        target.onViewClick(p0);
      }
    });
    // Background and container views are display-only bindings.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.act_login_zcxy_tv, "field 'actLoginZcxyTv' and method 'onViewClick'");
    target.actLoginZcxyTv = Utils.castView(view, R.id.act_login_zcxy_tv, "field 'actLoginZcxyTv'", TextView.class);
    actLoginZcxyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_ysxy_tv, "field 'actLoginYsxyTv' and method 'onViewClick'");
    target.actLoginYsxyTv = Utils.castView(view, R.id.act_login_ysxy_tv, "field 'actLoginYsxyTv'", TextView.class);
    actLoginYsxyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tv, "field 'actLoginTv' and method 'onViewClick'");
    target.actLoginTv = Utils.castView(view, R.id.act_login_tv, "field 'actLoginTv'", TextView.class);
    actLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These two views have no field on the activity; they are looked up solely for their click
    // listener.
    view = Utils.findRequiredView(source, R.id.act_login_wxlogin_iv, "method 'onViewClick'");
    actLoginWxloginIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_zbxy_tv, "method 'onViewClick'");
    actLoginZbxyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actLoginUsernameEt = null;
    target.actLoginPwdEt = null;
    target.actLoginCodeTv = null;
    target.ivBg = null;
    target.rlContent = null;
    target.llBg = null;
    target.actLoginZcxyTv = null;
    target.actLoginYsxyTv = null;
    target.actLoginTv = null;

    // Each held view loses its listener and is then dropped.
    actLoginTvView.setOnClickListener(null);
    actLoginTvView = null;
    actLoginWxloginIvView.setOnClickListener(null);
    actLoginWxloginIvView = null;
    actLoginZcxyTvView.setOnClickListener(null);
    actLoginZcxyTvView = null;
    actLoginZbxyTvView.setOnClickListener(null);
    actLoginZbxyTvView = null;
    actLoginYsxyTvView.setOnClickListener(null);
    actLoginYsxyTvView = null;
    actLoginCodeTvView.setOnClickListener(null);
    actLoginCodeTvView = null;
  }
}
