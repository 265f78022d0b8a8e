/*
 * Binds TxActivity's views by id from a root view and routes clicks on the back icon, the account
 * row, and the confirm text to its onViewClicked method. The click listeners are
 * DebouncingOnClickListener wrappers. unbind clears every bound field and listener, and a second
 * call throws.
 */
package galmeren.com.haiLive.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class TxActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the marker that bindings were already cleared.
   */
  private TxActivity target;

  /**
   * The clickable views are kept separately so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View backIvView;

  private View actTxZfbRlView;

  private View actTxCmTvView;

  /**
   * Binding against the window's decor view lets ids be found anywhere in the activity's layout.
   */
  public TxActivity_ViewBinding(TxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxActivity_ViewBinding(final TxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The same view object is both cast into the field and given the click listener, so one lookup
    // serves both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_tx_zfb_rl, "field 'actTxZfbRl' and method 'onViewClicked'");
    target.actTxZfbRl = Utils.castView(view, R.id.act_tx_zfb_rl, "field 'actTxZfbRl'", RelativeLayout.class);
    actTxZfbRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actMoneyTv = Utils.findRequiredViewAsType(source, R.id.act_money_tv, "field 'actMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_tx_cm_tv, "field 'actTxCmTv' and method 'onViewClicked'");
    target.actTxCmTv = Utils.castView(view, R.id.act_tx_cm_tv, "field 'actTxCmTv'", TextView.class);
    actTxCmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actAmountEd = Utils.findRequiredViewAsType(source, R.id.act_amount_ed, "field 'actAmountEd'", EditText.class);
    target.actTxAccount = Utils.findRequiredViewAsType(source, R.id.act_tx_zfb_account_tv, "field 'actTxAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    TxActivity target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind hits the check above.
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.actTxZfbRl = null;
    target.actMoneyTv = null;
    target.actTxCmTv = null;
    target.actAmountEd = null;
    target.actTxAccount = null;

    // Listeners are removed from the stored views so they stop calling the activity after
    // unbinding.
    backIvView.setOnClickListener(null);
    backIvView = null;
    actTxZfbRlView.setOnClickListener(null);
    actTxZfbRlView = null;
    actTxCmTvView.setOnClickListener(null);
    actTxCmTvView = null;
  }
}
