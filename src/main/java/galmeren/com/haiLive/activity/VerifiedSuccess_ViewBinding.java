/*
 * Binds VerifiedSuccess's back icon, title, image and confirm text by id. Clicks on the back icon
 * and the confirm text go to onViewClicked along with the clicked view. Found views are cast to
 * each field's type, so a layout that uses another widget class for one of these ids fails when
 * binding. unbind clears the fields and listeners and throws if it is called twice.
 */
package galmeren.com.haiLive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class VerifiedSuccess_ViewBinding implements Unbinder {
  private VerifiedSuccess target;

  /**
   * Kept only so its listener can be detached in unbind.
   */
  private View backIvView;

  private View actVerSsTvView;

  public VerifiedSuccess_ViewBinding(VerifiedSuccess target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifiedSuccess_ViewBinding(final VerifiedSuccess target, View source) {
    this.target = target;

    View view;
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
    target.actVerIv = Utils.findRequiredViewAsType(source, R.id.act_ver_iv, "field 'actVerIv'", ImageView.class);
    // The description names both the field and the method, so an error about a missing
    // act_ver_ss_tv points to both uses.
    view = Utils.findRequiredView(source, R.id.act_ver_ss_tv, "field 'actVerSsTv' and method 'onViewClicked'");
    target.actVerSsTv = Utils.castView(view, R.id.act_ver_ss_tv, "field 'actVerSsTv'", TextView.class);
    actVerSsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifiedSuccess target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.actVerIv = null;
    target.actVerSsTv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    actVerSsTvView.setOnClickListener(null);
    actVerSsTvView = null;
  }
}
