/*
 * Connects the fields of the settings search row holder to the views of an inflated row, and can
 * drop those references again. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's class name and runs its constructor once per row.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class LiveSettingSearchAdapter$MVH_ViewBinding implements Unbinder {
  private LiveSettingSearchAdapter.MVH target;

  public LiveSettingSearchAdapter$MVH_ViewBinding(LiveSettingSearchAdapter.MVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks that id or the view has a different type. After
    // construction, all six holder fields are therefore non-null.
    target.setItemIv = Utils.findRequiredViewAsType(source, R.id.set_item_iv, "field 'setItemIv'", RoundedImageView.class);
    target.setItemIdTv = Utils.findRequiredViewAsType(source, R.id.set_item_id_tv, "field 'setItemIdTv'", TextView.class);
    target.setItemSetTv = Utils.findRequiredViewAsType(source, R.id.set_item_set_tv, "field 'setItemSetTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.act_item_sign_tv, "field 'signTv'", TextView.class);
    target.setRl = Utils.findRequiredViewAsType(source, R.id.set_item_rl, "field 'setRl'", LinearLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    LiveSettingSearchAdapter.MVH target = this.target;
    // The target is cleared before the fields, so a second unbind finds null here and throws.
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
