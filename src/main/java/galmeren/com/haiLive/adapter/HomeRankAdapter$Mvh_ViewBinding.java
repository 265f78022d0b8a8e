/*
 * Binds and releases the nine view fields of a HomeRankAdapter.Mvh holder. The constructor looks
 * up each view by id in the row view and casts it to the field's type, failing with an exception
 * that names the field if the view is missing. unbind clears the same fields and drops the holder
 * reference.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class HomeRankAdapter$Mvh_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeRankAdapter.Mvh target;

  public HomeRankAdapter$Mvh_ViewBinding(HomeRankAdapter.Mvh target, View source) {
    this.target = target;

    // The quoted string names the field in the error message raised when the id is not found in
    // source.
    target.rankPmTv = Utils.findRequiredViewAsType(source, R.id.rank_pm_tv, "field 'rankPmTv'", TextView.class);
    target.rankItemId = Utils.findRequiredViewAsType(source, R.id.rank_item_id, "field 'rankItemId'", TextView.class);
    target.rankItemIconRiv = Utils.findRequiredViewAsType(source, R.id.rank_item_icon_riv, "field 'rankItemIconRiv'", RoundedImageView.class);
    target.rankItemNameTv = Utils.findRequiredViewAsType(source, R.id.rank_item_name_tv, "field 'rankItemNameTv'", TextView.class);
    target.rankItemLevelTv = Utils.findRequiredViewAsType(source, R.id.rank_item_level_tv, "field 'rankItemLevelTv'", TextView.class);
    target.rankItemMlzTv = Utils.findRequiredViewAsType(source, R.id.rank_item_mlz_tv, "field 'rankItemMlzTv'", TextView.class);
    target.setItemRl = Utils.findRequiredViewAsType(source, R.id.set_item_rl, "field 'setItemRl'", RelativeLayout.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before clearing, so a second unbind call throws
    // instead of running again.
    HomeRankAdapter.Mvh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference lets the row's views be released even while the holder object
    // is still reachable.
    target.rankPmTv = null;
    target.rankItemId = null;
    target.rankItemIconRiv = null;
    target.rankItemNameTv = null;
    target.rankItemLevelTv = null;
    target.rankItemMlzTv = null;
    target.setItemRl = null;
    target.ivGender = null;
    target.ivMember = null;
  }
}
