/*
 * Assigns the message row holder's date, text and divider views from an inflated row, and nulls
 * them on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name. Calling unbind a second time throws, because the target has already been cleared.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class MsgDetailAdapter$MVH_ViewBinding implements Unbinder {
  private MsgDetailAdapter.MVH target;

  public MsgDetailAdapter$MVH_ViewBinding(MsgDetailAdapter.MVH target, View source) {
    this.target = target;

    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.sysTv = Utils.findRequiredViewAsType(source, R.id.sys_tv, "field 'sysTv'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    MsgDetailAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.sysTv = null;
    target.vLine = null;
  }
}
