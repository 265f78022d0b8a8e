/*
 * Wires VerifiedActivity's views and click handlers to a view tree and later releases them. The
 * one-argument constructor binds against the activity window's decor view. The two-argument
 * constructor looks up each required view by id and assigns it to the activity's field. It also
 * gives the back icon and the apply text debounced listeners that call onViewClicked and onClick.
 * unbind may run once after construction: it clears the activity fields, detaches both listeners
 * and drops its own view references.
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

public class VerifiedActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected.
   */
  private VerifiedActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View backIvView;

  private View actVerApplyTvView;

  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if back_iv is not in the tree, so the layout
    // must contain it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.verifiedNameEt = Utils.findRequiredViewAsType(source, R.id.verified_name_et, "field 'verifiedNameEt'", EditText.class);
    target.verifiedCardIdEt = Utils.findRequiredViewAsType(source, R.id.verified_cardId_et, "field 'verifiedCardIdEt'", EditText.class);
    target.verifiedPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.verified_phone_number_et, "field 'verifiedPhoneNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_ver_apply_tv, "field 'actVerApplyTv' and method 'onClick'");
    target.actVerApplyTv = Utils.castView(view, R.id.act_ver_apply_tv, "field 'actVerApplyTv'", TextView.class);
    actVerApplyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerifiedActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.verifiedNameEt = null;
    target.verifiedCardIdEt = null;
    target.verifiedPhoneNumberEt = null;
    target.actVerApplyTv = null;

    // Removing the listeners stops the views from keeping a path back to the released activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    actVerApplyTvView.setOnClickListener(null);
    actVerApplyTvView = null;
  }
}
