/*
 * Assigns the six fields of the bag row holder from an inflated row: prop image, in-use marker,
 * name, limit text, container and divider. unbind nulls them again. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's class name. A second unbind throws because
 * the target is already cleared.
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

public class MyBagListAdapter$MVH_ViewBinding implements Unbinder {
  private MyBagListAdapter.MVH target;

  public MyBagListAdapter$MVH_ViewBinding(MyBagListAdapter.MVH target, View source) {
    this.target = target;

    target.ivMyProp = Utils.findRequiredViewAsType(source, R.id.iv_my_prop, "field 'ivMyProp'", RoundedImageView.class);
    target.ivUsing = Utils.findRequiredViewAsType(source, R.id.iv_using, "field 'ivUsing'", ImageView.class);
    target.tvPropName = Utils.findRequiredViewAsType(source, R.id.tv_prop_name, "field 'tvPropName'", TextView.class);
    target.tvPropLimit = Utils.findRequiredViewAsType(source, R.id.tv_prop_limit, "field 'tvPropLimit'", TextView.class);
    target.rlProp = Utils.findRequiredViewAsType(source, R.id.rl_prop, "field 'rlProp'", RelativeLayout.class);
    // vLine is looked up as a plain View, so no cast is needed and any view type with that id is
    // accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    MyBagListAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyProp = null;
    target.ivUsing = null;
    target.tvPropName = null;
    target.tvPropLimit = null;
    target.rlProp = null;
    target.vLine = null;
  }
}
