/*
 * Binds the eleven views of a week-rank list row into the fields of WeekRankAdapter.MVH, and
 * clears those fields again on unbind. The constructor looks up each view by id inside the row
 * view and casts it to the field's type. unbind nulls the same eleven fields and can succeed only
 * once per binding.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class WeekRankAdapter$MVH_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled in. It stays set until unbind, and null marks a binding
   * that has already been cleared.
   */
  private WeekRankAdapter.MVH target;

  /**
   * Each findRequiredViewAsType call throws if the id is absent from source or the view is not of
   * the given class, and the quoted field name goes into that message. A row layout missing any
   * one of these ids therefore fails at holder creation, not later at bind time.
   */
  public WeekRankAdapter$MVH_ViewBinding(WeekRankAdapter.MVH target, View source) {
    this.target = target;

    target.riv_avatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'riv_avatar'", RoundedImageView.class);
    target.riv_metal = Utils.findRequiredViewAsType(source, R.id.riv_metal, "field 'riv_metal'", RoundedImageView.class);
    target.tv_rank_num1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_num1, "field 'tv_rank_num1'", TextView.class);
    target.tv_rank_num2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_num2, "field 'tv_rank_num2'", TextView.class);
    target.tv_camgirl_name = Utils.findRequiredViewAsType(source, R.id.tv_camgirl_name, "field 'tv_camgirl_name'", TextView.class);
    target.tv_metal_name = Utils.findRequiredViewAsType(source, R.id.tv_metal_name, "field 'tv_metal_name'", TextView.class);
    target.tv_metal = Utils.findRequiredViewAsType(source, R.id.tv_metal, "field 'tv_metal'", TextView.class);
    target.tv_gift_num = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
    target.ll_avatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'll_avatar'", LinearLayout.class);
    target.rl_metal = Utils.findRequiredViewAsType(source, R.id.rl_metal, "field 'rl_metal'", RelativeLayout.class);
    target.tv_winning = Utils.findRequiredViewAsType(source, R.id.tv_winning, "field 'tv_winning'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the fields are. A second
    // unbind call then sees null and throws instead of running quietly.
    WeekRankAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views.
    target.riv_avatar = null;
    target.riv_metal = null;
    target.tv_rank_num1 = null;
    target.tv_rank_num2 = null;
    target.tv_camgirl_name = null;
    target.tv_metal_name = null;
    target.tv_metal = null;
    target.tv_gift_num = null;
    target.ll_avatar = null;
    target.rl_metal = null;
    target.tv_winning = null;
  }
}
