/*
 * Connects the six views of a LiveSettingAdapter.MVH row to their ids. These are an avatar
 * RoundedImageView, three TextViews, the row's LinearLayout container and a plain divider View.
 * Every lookup is required, so a layout missing any id fails while the holder is being built.
 * unbind releases all six fields and refuses a second call.
 */
package galmeren.com.haiLive.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class LiveSettingAdapter$MVH_ViewBinding implements Unbinder {
  private LiveSettingAdapter.MVH target;

  @UiThread
  public LiveSettingAdapter$MVH_ViewBinding(LiveSettingAdapter.MVH target, View source) {
    this.target = target;

    target.setItemIv = Utils.findRequiredViewAsType(source, R.id.set_item_iv, "field 'setItemIv'", RoundedImageView.class);
    target.setItemIdTv = Utils.findRequiredViewAsType(source, R.id.set_item_id_tv, "field 'setItemIdTv'", TextView.class);
    target.setItemSetTv = Utils.findRequiredViewAsType(source, R.id.set_item_set_tv, "field 'setItemSetTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.act_item_sign_tv, "field 'signTv'", TextView.class);
    target.setRl = Utils.findRequiredViewAsType(source, R.id.set_item_rl, "field 'setRl'", LinearLayout.class);
    // findRequiredView needs no type argument here, because vLine is declared as a plain View and
    // no cast is checked.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    LiveSettingAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setItemIv = null;
    target.setItemIdTv = null;
    target.setItemSetTv = null;
    target.signTv = null;
    target.setRl = null;
    target.vLine = null;
  }
}
