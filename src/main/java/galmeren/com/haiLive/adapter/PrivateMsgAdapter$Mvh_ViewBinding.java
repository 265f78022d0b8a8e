/*
 * Connects the seven view fields of a PrivateMsgAdapter row holder to the row layout, and clears
 * them on unbind. Typed views are fetched with a type check, and the divider is fetched as a plain
 * View. Any missing id makes the constructor throw.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class PrivateMsgAdapter$Mvh_ViewBinding implements Unbinder {
  private PrivateMsgAdapter.Mvh target;

  public PrivateMsgAdapter$Mvh_ViewBinding(PrivateMsgAdapter.Mvh target, View source) {
    this.target = target;

    target.ptMsgIconRv = Utils.findRequiredViewAsType(source, R.id.pt_msg_icon_rv, "field 'ptMsgIconRv'", RoundedImageView.class);
    target.ptMsgSxCountTv = Utils.findRequiredViewAsType(source, R.id.pt_msg_sx_count_tv, "field 'ptMsgSxCountTv'", TextView.class);
    target.ptMsgNameTv = Utils.findRequiredViewAsType(source, R.id.pt_msg_name_tv, "field 'ptMsgNameTv'", TextView.class);
    target.ptMsgMsgTv = Utils.findRequiredViewAsType(source, R.id.pt_msg_msg_tv, "field 'ptMsgMsgTv'", TextView.class);
    target.ptMsgTimeTv = Utils.findRequiredViewAsType(source, R.id.pt_msg_time_tv, "field 'ptMsgTimeTv'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.pt_ll, "field 'layout'", LinearLayout.class);
    // The divider field is declared as a plain View, so it is looked up without a type check; only
    // its visibility is ever changed.
    target.vline = Utils.findRequiredView(source, R.id.v_line, "field 'vline'");
  }

  @Override
  public void unbind() {
    PrivateMsgAdapter.Mvh target = this.target;
    // The target is cleared first, so any later unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptMsgIconRv = null;
    target.ptMsgSxCountTv = null;
    target.ptMsgNameTv = null;
    target.ptMsgMsgTv = null;
    target.ptMsgTimeTv = null;
    target.layout = null;
    target.vline = null;
  }
}
