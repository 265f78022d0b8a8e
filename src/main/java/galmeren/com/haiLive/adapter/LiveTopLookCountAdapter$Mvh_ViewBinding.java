/*
 * Assigns the top viewer row holder's avatar and VIP badge views from an inflated row, and clears
 * them on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name. unbind may run once; a second call throws because the target is already null.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class LiveTopLookCountAdapter$Mvh_ViewBinding implements Unbinder {
  private LiveTopLookCountAdapter.Mvh target;

  public LiveTopLookCountAdapter$Mvh_ViewBinding(LiveTopLookCountAdapter.Mvh target,
      View source) {
    this.target = target;

    target.topLookRiv = Utils.findRequiredViewAsType(source, R.id.top_look_riv, "field 'topLookRiv'", RoundedImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveTopLookCountAdapter.Mvh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLookRiv = null;
    target.ivVip = null;
  }
}
