/*
 * Looks up the six view fields of an HourRankAdapter.Mvh row by id, checking each view's type.
 * unbind clears them again, and a second unbind throws.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class HourRankAdapter$Mvh_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private HourRankAdapter.Mvh target;

  public HourRankAdapter$Mvh_ViewBinding(HourRankAdapter.Mvh target, View source) {
    this.target = target;

    // Both tvRank and ivRank are bound because the adapter shows one or the other depending on
    // position.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HourRankAdapter.Mvh target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind fails instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.ivRank = null;
    target.tvName = null;
    target.tvId = null;
    target.tvCurrency = null;
    target.tvTime = null;
  }
}
