/*
 * Wires the four row views of a LiveRedPackgeListAdapter.MVH holder from an inflated row, and
 * clears them again later. The constructor looks up each view by id and casts it to the field's
 * type; it throws at once if the row lacks any of them. unbind nulls every field and works only
 * once per binding object.
 */
package galmeren.com.haiLive.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class LiveRedPackgeListAdapter$MVH_ViewBinding implements Unbinder {
  private LiveRedPackgeListAdapter.MVH target;

  @UiThread
  public LiveRedPackgeListAdapter$MVH_ViewBinding(LiveRedPackgeListAdapter.MVH target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvJB = Utils.findRequiredViewAsType(source, R.id.tv_jb, "field 'tvJB'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'tvOdds'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRedPackgeListAdapter.MVH target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvJB = null;
    target.tvAmount = null;
    target.tvOdds = null;
  }
}
