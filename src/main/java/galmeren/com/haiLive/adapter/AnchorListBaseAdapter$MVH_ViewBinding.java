/*
 * Connects each view field of the anchor list row holder to the matching view inside the row's
 * inflated layout, and later clears those fields again. The constructor does all the lookups once
 * per holder. unbind reverses them and may be called only once, because the stored target is
 * dropped on the first call.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class AnchorListBaseAdapter$MVH_ViewBinding implements Unbinder {
  private AnchorListBaseAdapter.MVH target;

  /**
   * Each lookup searches source by resource id and casts the view to the field's type.
   * ButterKnife's Utils throws IllegalStateException, naming the quoted field, if the id is absent
   * or the view has another type, so the layout must contain all eight ids.
   */
  public AnchorListBaseAdapter$MVH_ViewBinding(AnchorListBaseAdapter.MVH target, View source) {
    this.target = target;

    target.anchorListIconRv = Utils.findRequiredViewAsType(source, R.id.anchor_list_icon_rv, "field 'anchorListIconRv'", RoundedImageView.class);
    target.anchorListItemIdTv = Utils.findRequiredViewAsType(source, R.id.anchor_list_item_name_tv, "field 'anchorListItemIdTv'", TextView.class);
    target.anchorListLevelTv = Utils.findRequiredViewAsType(source, R.id.anchor_list_level_tv, "field 'anchorListLevelTv'", TextView.class);
    target.anchorListRl = Utils.findRequiredViewAsType(source, R.id.anchor_list_rl, "field 'anchorListRl'", LinearLayout.class);
    target.qianmmingTv = Utils.findRequiredViewAsType(source, R.id.anchor_list_qm_tv, "field 'qianmmingTv'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    // The divider is kept as a plain View, so this lookup does no cast.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is then set to null, so a second unbind
    // fails fast with the exception instead of silently doing nothing.
    AnchorListBaseAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorListIconRv = null;
    target.anchorListItemIdTv = null;
    target.anchorListLevelTv = null;
    target.anchorListRl = null;
    target.qianmmingTv = null;
    target.ivGender = null;
    target.ivMember = null;
    target.vLine = null;
  }
}
