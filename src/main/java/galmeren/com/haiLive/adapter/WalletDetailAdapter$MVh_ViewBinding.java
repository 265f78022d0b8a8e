/*
 * Fills the type, time and money TextViews of a WalletDetailAdapter.MVh holder by id from its item
 * view, and nulls them on unbind. A second unbind call throws, because target is set to null
 * before the fields are cleared.
 */
package galmeren.com.haiLive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class WalletDetailAdapter$MVh_ViewBinding implements Unbinder {
  private WalletDetailAdapter.MVh target;

  @UiThread
  public WalletDetailAdapter$MVh_ViewBinding(WalletDetailAdapter.MVh target, View source) {
    this.target = target;

    target.wlTypeItemTv = Utils.findRequiredViewAsType(source, R.id.wl_type_item_tv, "field 'wlTypeItemTv'", TextView.class);
    target.wlTimeItemTv = Utils.findRequiredViewAsType(source, R.id.wl_time_item_tv, "field 'wlTimeItemTv'", TextView.class);
    // Any missing id or wrong view type throws when the holder is built, and the exception names
    // the field.
    target.wlMoneyTv = Utils.findRequiredViewAsType(source, R.id.wl_money_tv, "field 'wlMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailAdapter.MVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wlTypeItemTv = null;
    target.wlTimeItemTv = null;
    target.wlMoneyTv = null;
  }
}
