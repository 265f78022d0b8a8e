/*
 * Binds the eight views of a gift row into WeekRankGiftAdapter.MVH and clears them on unbind. The
 * views come in two sets: image, name, join label and container numbered 1, and the same four
 * numbered 2. The adapter shows one set or the other.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class WeekRankGiftAdapter$MVH_ViewBinding implements Unbinder {
  /**
   * Set until unbind. Null means the fields were already cleared.
   */
  private WeekRankGiftAdapter.MVH target;

  /**
   * Every lookup throws, naming the quoted field, if the id is missing from source or the view has
   * the wrong class.
   */
  public WeekRankGiftAdapter$MVH_ViewBinding(WeekRankGiftAdapter.MVH target, View source) {
    this.target = target;

    target.riv_gift1 = Utils.findRequiredViewAsType(source, R.id.riv_gift1, "field 'riv_gift1'", RoundedImageView.class);
    target.riv_gift2 = Utils.findRequiredViewAsType(source, R.id.riv_gift2, "field 'riv_gift2'", RoundedImageView.class);
    target.tv_gift_name1 = Utils.findRequiredViewAsType(source, R.id.tv_gift_name1, "field 'tv_gift_name1'", TextView.class);
    target.tv_gift_name2 = Utils.findRequiredViewAsType(source, R.id.tv_gift_name2, "field 'tv_gift_name2'", TextView.class);
    target.tv_join1 = Utils.findRequiredViewAsType(source, R.id.tv_join1, "field 'tv_join1'", TextView.class);
    target.tv_join2 = Utils.findRequiredViewAsType(source, R.id.tv_join2, "field 'tv_join2'", TextView.class);
    target.rl_select1 = Utils.findRequiredViewAsType(source, R.id.rl_select1, "field 'rl_select1'", RelativeLayout.class);
    target.rl_select2 = Utils.findRequiredViewAsType(source, R.id.rl_select2, "field 'rl_select2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled before the fields, so a second unbind call throws rather than
    // repeating.
    WeekRankGiftAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv_gift1 = null;
    target.riv_gift2 = null;
    target.tv_gift_name1 = null;
    target.tv_gift_name2 = null;
    target.tv_join1 = null;
    target.tv_join2 = null;
    target.rl_select1 = null;
    target.rl_select2 = null;
  }
}
