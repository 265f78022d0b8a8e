/*
 * Connects the four view fields of a MyFuAdapter row holder to views in the inflated row layout,
 * and releases them again on unbind. The constructor looks up each view by id and throws if a view
 * is missing or has the wrong type. After unbind has cleared the target, the binding cannot be
 * used again.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class MyFuAdapter$MVH_ViewBinding implements Unbinder {
  private MyFuAdapter.MVH target;

  public MyFuAdapter$MVH_ViewBinding(MyFuAdapter.MVH target, View source) {
    this.target = target;

    target.iv_fu = Utils.findRequiredViewAsType(source, R.id.iv_fu, "field 'iv_fu'", ImageView.class);
    target.tv_fu_num = Utils.findRequiredViewAsType(source, R.id.tv_fu_num, "field 'tv_fu_num'", TextView.class);
    target.tv_send_fu = Utils.findRequiredViewAsType(source, R.id.tv_send_fu, "field 'tv_send_fu'", TextView.class);
    target.tv_fu_name = Utils.findRequiredViewAsType(source, R.id.tv_fu_name, "field 'tv_fu_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFuAdapter.MVH target = this.target;
    // Target was set to null by the first call, so a second unbind throws instead of quietly
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fu = null;
    target.tv_fu_num = null;
    target.tv_send_fu = null;
    target.tv_fu_name = null;
  }
}
