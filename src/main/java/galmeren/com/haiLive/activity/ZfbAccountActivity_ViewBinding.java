/*
 * Binds ZfbAccountActivity's back icon, title, two input fields and bind button from the given
 * root view, and forwards debounced taps on the back icon and bind button to onViewClicked. The
 * one-argument constructor searches the window's decor view, so setContentView must come first.
 */
package galmeren.com.haiLive.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class ZfbAccountActivity_ViewBinding implements Unbinder {
  private ZfbAccountActivity target;

  private View backIvView;

  /**
   * Kept alongside backIvView so unbind can clear both click listeners.
   */
  private View actBindView;

  public ZfbAccountActivity_ViewBinding(ZfbAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZfbAccountActivity_ViewBinding(final ZfbAccountActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws from findRequiredView, with the field named in the message.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.actZfbEt = Utils.findRequiredViewAsType(source, R.id.act_zfb_et, "field 'actZfbEt'", EditText.class);
    target.actZfbNameEt = Utils.findRequiredViewAsType(source, R.id.act_zfb_name_et, "field 'actZfbNameEt'", EditText.class);
    // The bind button is both stored in the activity and wired to onViewClicked, which reads the
    // two fields bound just above.
    view = Utils.findRequiredView(source, R.id.act_bind_tv, "field 'actBindTv' and method 'onViewClicked'");
    target.actBindTv = Utils.castView(view, R.id.act_bind_tv, "field 'actBindTv'", TextView.class);
    actBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZfbAccountActivity target = this.target;
    // Once target is null a repeated unbind throws; the activity fields are nulled first, then the
    // two listeners are detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.actZfbEt = null;
    target.actZfbNameEt = null;
    target.actBindTv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    actBindView.setOnClickListener(null);
    actBindView = null;
  }
}
