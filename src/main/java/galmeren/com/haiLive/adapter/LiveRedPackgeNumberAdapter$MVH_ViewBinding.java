/*
 * Looks up the count and odds TextViews of a LiveRedPackgeNumberAdapter.MVH row by id. Both must
 * exist and are cast to TextView. unbind nulls both again.
 */
package galmeren.com.haiLive.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class LiveRedPackgeNumberAdapter$MVH_ViewBinding implements Unbinder {
  private LiveRedPackgeNumberAdapter.MVH target;

  @UiThread
  public LiveRedPackgeNumberAdapter$MVH_ViewBinding(LiveRedPackgeNumberAdapter.MVH target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'tvOdds'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRedPackgeNumberAdapter.MVH target = this.target;
    // The target is detached before its fields are cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvOdds = null;
  }
}
