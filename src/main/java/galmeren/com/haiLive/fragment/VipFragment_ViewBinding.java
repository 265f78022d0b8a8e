/*
 * Links VipFragment's four view fields to the views under a given root and clears them again on
 * unbind. Lookups use findRequiredViewAsType, so a missing id or a wrong view type fails at
 * construction rather than leaving a null field.
 */
package galmeren.com.haiLive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  public VipFragment_ViewBinding(VipFragment target, View source) {
    this.target = target;

    target.ivVipImage = Utils.findRequiredViewAsType(source, R.id.iv_vip_image, "field 'ivVipImage'", ImageView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
    target.tvPrivilegeNum = Utils.findRequiredViewAsType(source, R.id.tv_privilege_num, "field 'tvPrivilegeNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipFragment target = this.target;
    // target is nulled on the first call, so a second unbind without a new binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVipImage = null;
    target.tvVipName = null;
    target.tvPrivilegeNum = null;
    target.recyclerView = null;
  }
}
