/*
 * Looks up the eight view fields of a LiveBottomLookCountAdapter.Mvh row from its view, checking
 * the type of the seven typed ones, and clears every field on unbind. A second unbind throws
 * IllegalStateException, because the first one nulls the target reference.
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

public class LiveBottomLookCountAdapter$Mvh_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private LiveBottomLookCountAdapter.Mvh target;

  public LiveBottomLookCountAdapter$Mvh_ViewBinding(LiveBottomLookCountAdapter.Mvh target,
      View source) {
    this.target = target;

    target.bottomLiveItemIv = Utils.findRequiredViewAsType(source, R.id.bottom_live_item_iv, "field 'bottomLiveItemIv'", RoundedImageView.class);
    target.bottomLiveItemNameTv = Utils.findRequiredViewAsType(source, R.id.bottom_live_item_name_tv, "field 'bottomLiveItemNameTv'", TextView.class);
    target.bottomLiveItemSex = Utils.findRequiredViewAsType(source, R.id.bottom_live_item_sex, "field 'bottomLiveItemSex'", ImageView.class);
    target.bottomLiveItemLevelTv = Utils.findRequiredViewAsType(source, R.id.bottom_live_item_level_tv, "field 'bottomLiveItemLevelTv'", TextView.class);
    target.bottomLiveItemLl = Utils.findRequiredViewAsType(source, R.id.bottom_live_item_ll, "field 'bottomLiveItemLl'", LinearLayout.class);
    target.bottomLiveItemSignTv = Utils.findRequiredViewAsType(source, R.id.bottom_live_item_sign_tv, "field 'bottomLiveItemSignTv'", TextView.class);
    // The field is named bottomLiveVipIv but the id is bottom_live_item_vip_iv, so renaming one
    // does not rename the other.
    target.bottomLiveVipIv = Utils.findRequiredViewAsType(source, R.id.bottom_live_item_vip_iv, "field 'bottomLiveVipIv'", ImageView.class);
    // vLine is a plain View, so findRequiredView is used and no cast is checked.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    LiveBottomLookCountAdapter.Mvh target = this.target;
    // Reading into a local and nulling the field first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row views be released while the holder object remains.
    target.bottomLiveItemIv = null;
    target.bottomLiveItemNameTv = null;
    target.bottomLiveItemSex = null;
    target.bottomLiveItemLevelTv = null;
    target.bottomLiveItemLl = null;
    target.bottomLiveItemSignTv = null;
    target.bottomLiveVipIv = null;
    target.vLine = null;
  }
}
