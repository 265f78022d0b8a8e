/*
 * Resolves the seven views of a private message row by id into the holder's fields. It throws with
 * the field name in its message when a view is missing or of another type, and sets every field
 * back to null on unbind.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.view.MarqueeTextView;

public class LivePraviteMsgAdapter$MVH_ViewBinding implements Unbinder {
  private LivePraviteMsgAdapter.MVH target;

  public LivePraviteMsgAdapter$MVH_ViewBinding(LivePraviteMsgAdapter.MVH target, View source) {
    this.target = target;

    target.livePvtMsgItemIv = Utils.findRequiredViewAsType(source, R.id.live_pvt_msg_item_iv, "field 'livePvtMsgItemIv'", RoundedImageView.class);
    target.livePvtMsgItemNameTv = Utils.findRequiredViewAsType(source, R.id.live_pvt_msg_item_name_tv, "field 'livePvtMsgItemNameTv'", MarqueeTextView.class);
    target.livePvtMsgItemMsgTv = Utils.findRequiredViewAsType(source, R.id.live_pvt_msg_item_msg_tv, "field 'livePvtMsgItemMsgTv'", TextView.class);
    target.livePtMsgListRl = Utils.findRequiredViewAsType(source, R.id.live_pt_msg_list_rl, "field 'livePtMsgListRl'", RelativeLayout.class);
    target.livePvtMsgItemTimeTv = Utils.findRequiredViewAsType(source, R.id.live_pvt_msg_item_time_tv, "field 'livePvtMsgItemTimeTv'", TextView.class);
    target.itemSex = Utils.findRequiredViewAsType(source, R.id.pvt_msg_item_sex, "field 'itemSex'", ImageView.class);
    // Looked up as a plain View without a type check, since the field is declared as View.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    LivePraviteMsgAdapter.MVH target = this.target;
    // Unbind may run only once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livePvtMsgItemIv = null;
    target.livePvtMsgItemNameTv = null;
    target.livePvtMsgItemMsgTv = null;
    target.livePtMsgListRl = null;
    target.livePvtMsgItemTimeTv = null;
    target.itemSex = null;
    target.vLine = null;
  }
}
