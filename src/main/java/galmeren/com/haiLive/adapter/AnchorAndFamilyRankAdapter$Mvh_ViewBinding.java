/*
 * Fills the six row-view fields of an AnchorAndFamilyRankAdapter.Mvh holder by looking up their
 * ids inside one inflated list item. The name and ID cells are bound as GundongTextView and the
 * rest as TextView or ImageView. unbind nulls every field and clears the target first, so a second
 * call throws IllegalStateException.
 */
package galmeren.com.haiLive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.view.GundongTextView;

public class AnchorAndFamilyRankAdapter$Mvh_ViewBinding implements Unbinder {
  private AnchorAndFamilyRankAdapter.Mvh target;

  @UiThread
  public AnchorAndFamilyRankAdapter$Mvh_ViewBinding(AnchorAndFamilyRankAdapter.Mvh target,
      View source) {
    this.target = target;

    // Each lookup casts to the given class and fails at once if the id is missing or the type does
    // not match, so the item layout must declare these exact view types.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", GundongTextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", GundongTextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorAndFamilyRankAdapter.Mvh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields lets any later unbind hit the check above.
    this.target = null;

    target.tvRank = null;
    target.ivRank = null;
    target.tvName = null;
    target.tvId = null;
    target.tvCurrency = null;
    target.tvTime = null;
  }
}
