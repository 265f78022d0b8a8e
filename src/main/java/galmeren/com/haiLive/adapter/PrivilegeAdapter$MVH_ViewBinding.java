/*
 * Connects the image, name and description fields of a PrivilegeAdapter row holder to the row
 * layout, and clears them on unbind. A missing or wrongly typed view makes the constructor throw.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class PrivilegeAdapter$MVH_ViewBinding implements Unbinder {
  private PrivilegeAdapter.MVH target;

  public PrivilegeAdapter$MVH_ViewBinding(PrivilegeAdapter.MVH target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_privilege, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivilegeAdapter.MVH target = this.target;
    // The target is already null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvDes = null;
  }
}
