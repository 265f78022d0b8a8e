/*
 * Links four view fields of the black list row holder to views in its layout by resource id, and
 * clears them again in unbind, which throws if it is called twice.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class BlackListAdapter$MVH_ViewBinding implements Unbinder {
  private BlackListAdapter.MVH target;

  public BlackListAdapter$MVH_ViewBinding(BlackListAdapter.MVH target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view has another type.
    target.anchorListIconRv = Utils.findRequiredViewAsType(source, R.id.anchor_list_icon_rv, "field 'anchorListIconRv'", RoundedImageView.class);
    target.anchorListItemNameTv = Utils.findRequiredViewAsType(source, R.id.anchor_list_item_name_tv, "field 'anchorListItemNameTv'", TextView.class);
    target.anchorListLevelTv = Utils.findRequiredViewAsType(source, R.id.anchor_list_level_tv, "field 'anchorListLevelTv'", TextView.class);
    target.anchorListQmTv = Utils.findRequiredViewAsType(source, R.id.anchor_list_qm_tv, "field 'anchorListQmTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackListAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields are cleared is what makes a repeated call hit the check
    // above.
    this.target = null;

    target.anchorListIconRv = null;
    target.anchorListItemNameTv = null;
    target.anchorListLevelTv = null;
    target.anchorListQmTv = null;
  }
}
