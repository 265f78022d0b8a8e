/*
 * Fills the three TextView fields of a SysMsgAdapter.MVH holder from its item view, and unbind
 * sets them back to null. A second unbind throws, because target is cleared first.
 */
package galmeren.com.haiLive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class SysMsgAdapter$MVH_ViewBinding implements Unbinder {
  private SysMsgAdapter.MVH target;

  @UiThread
  public SysMsgAdapter$MVH_ViewBinding(SysMsgAdapter.MVH target, View source) {
    this.target = target;

    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.sysTv = Utils.findRequiredViewAsType(source, R.id.sys_tv, "field 'sysTv'", TextView.class);
    // titleTv is bound to the sysmsg_list_item_tv id, not to an id that matches its name.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.sysmsg_list_item_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.sysTv = null;
    target.titleTv = null;
  }
}
