/*
 * Assigns PlayVideoLiveActivity's five annotated view fields from their views by id, and clears
 * them again on unbind.
 */
package galmeren.com.haiLive.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import galmeren.com.haiLive.R;

public class PlayVideoLiveActivity_ViewBinding implements Unbinder {
  private PlayVideoLiveActivity target;

  public PlayVideoLiveActivity_ViewBinding(PlayVideoLiveActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PlayVideoLiveActivity_ViewBinding(PlayVideoLiveActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used in
    // the error when it does not.
    target.actPlayPtv = Utils.findRequiredViewAsType(source, R.id.act_play_ptv, "field 'actPlayPtv'", PLVideoTextureView.class);
    target.actPyFl = Utils.findRequiredViewAsType(source, R.id.act_py_fl, "field 'actPyFl'", FrameLayout.class);
    target.actPlayTopLiveIv = Utils.findRequiredViewAsType(source, R.id.act_play_top_live_iv, "field 'actPlayTopLiveIv'", ImageView.class);
    target.actPlayTopIv = Utils.findRequiredViewAsType(source, R.id.act_play_top_iv, "field 'actPlayTopIv'", ImageView.class);
    target.imgBgHead = Utils.findRequiredViewAsType(source, R.id.img_bg_head, "field 'imgBgHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayVideoLiveActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actPlayPtv = null;
    target.actPyFl = null;
    target.actPlayTopLiveIv = null;
    target.actPlayTopIv = null;
    target.imgBgHead = null;
  }
}
