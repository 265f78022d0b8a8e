/*
 * Looks up the four views of a game row by id, assigns them to the holder's fields, and clears
 * them again on unbind. findRequiredViewAsType throws with the field name in its message when a
 * view is missing or has the wrong type.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class LiveGameAdapter$Mvh_ViewBinding implements Unbinder {
  private LiveGameAdapter.Mvh target;

  public LiveGameAdapter$Mvh_ViewBinding(LiveGameAdapter.Mvh target, View source) {
    this.target = target;

    target.imgGame = Utils.findRequiredViewAsType(source, R.id.img_live_game, "field 'imgGame'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveGameAdapter.Mvh target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGame = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvStart = null;
  }
}
