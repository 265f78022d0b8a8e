/*
 * Looks up each view of one family list row by resource id and stores it in the matching field of
 * a FamilyAdapter.MVH holder, then clears those fields again on unbind. The constructor has to run
 * before the holder's view fields are read. unbind may run only once per binding, because a second
 * call finds the target already null and throws.
 */
package galmeren.com.haiLive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class FamilyAdapter$MVH_ViewBinding implements Unbinder {
  private FamilyAdapter.MVH target;

  @UiThread
  public FamilyAdapter$MVH_ViewBinding(FamilyAdapter.MVH target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent under source or the found view is not of
    // the given class, and the quoted field name goes into that failure's message.
    target.actFmItemIconIv = Utils.findRequiredViewAsType(source, R.id.act_fm_item_icon_iv, "field 'actFmItemIconIv'", RoundedImageView.class);
    target.actFmItemNameTv = Utils.findRequiredViewAsType(source, R.id.act_fm_item_name_tv, "field 'actFmItemNameTv'", TextView.class);
    target.actFmItemTimeTv = Utils.findRequiredViewAsType(source, R.id.act_fm_item_time_tv, "field 'actFmItemTimeTv'", TextView.class);
    target.actFmItemMoneyTv = Utils.findRequiredViewAsType(source, R.id.act_fm_item_money_tv, "field 'actFmItemMoneyTv'", TextView.class);
    // This view is bound as a TextView, and FamilyAdapter sets text, colour and visibility on it.
    target.actFmItemLevelIv = Utils.findRequiredViewAsType(source, R.id.act_fm_item_level_iv, "field 'actFmItemLevelIv'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the view fields makes any later unbind call hit the check above
    // and throw.
    this.target = null;

    target.actFmItemIconIv = null;
    target.actFmItemNameTv = null;
    target.actFmItemTimeTv = null;
    target.actFmItemMoneyTv = null;
    target.actFmItemLevelIv = null;
    target.tvDetail = null;
  }
}
