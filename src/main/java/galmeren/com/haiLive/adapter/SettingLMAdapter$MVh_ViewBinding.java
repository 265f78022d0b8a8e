/*
 * Fills the six view fields of a SettingLMAdapter.MVh holder by looking each one up by id in the
 * item view and casting it to the given type, and unbind later sets them all back to null. The
 * constructor must run first, and unbind works once per binding.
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

public class SettingLMAdapter$MVh_ViewBinding implements Unbinder {
  private SettingLMAdapter.MVh target;

  @UiThread
  public SettingLMAdapter$MVh_ViewBinding(SettingLMAdapter.MVh target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout that drops one of these ids stops the holder from being built.
    target.lvMgIconRiv = Utils.findRequiredViewAsType(source, R.id.lv_mg_icon_riv, "field 'lvMgIconRiv'", RoundedImageView.class);
    target.lvMgNameTv = Utils.findRequiredViewAsType(source, R.id.lv_mg_name_tv, "field 'lvMgNameTv'", TextView.class);
    target.lvMgSfTv = Utils.findRequiredViewAsType(source, R.id.lv_mg_sf_tv, "field 'lvMgSfTv'", TextView.class);
    target.lvMgSmTv = Utils.findRequiredViewAsType(source, R.id.lv_mg_sm_tv, "field 'lvMgSmTv'", TextView.class);
    target.lvMgJyTv = Utils.findRequiredViewAsType(source, R.id.lv_mg_jy_tv, "field 'lvMgJyTv'", TextView.class);
    target.lvMgSbTv = Utils.findRequiredViewAsType(source, R.id.lv_mg_sb_tv, "field 'lvMgSbTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingLMAdapter.MVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above catch a second unbind call.
    this.target = null;

    target.lvMgIconRiv = null;
    target.lvMgNameTv = null;
    target.lvMgSfTv = null;
    target.lvMgSmTv = null;
    target.lvMgJyTv = null;
    target.lvMgSbTv = null;
  }
}
