/*
 * Binds UserLiveEndActivity's name label, grid, and two icon views by id, and routes clicks on the
 * finish text to its onClick method. The click listener is a DebouncingOnClickListener. unbind
 * nulls the fields, detaches the listener, and throws if called twice.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class UserLiveEndActivity_ViewBinding implements Unbinder {
  private UserLiveEndActivity target;

  /**
   * Kept only so unbind can detach its listener; the activity has no field for this view.
   */
  private View anchorLiveEndFinishView;

  public UserLiveEndActivity_ViewBinding(UserLiveEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserLiveEndActivity_ViewBinding(final UserLiveEndActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rivIcon = Utils.findRequiredViewAsType(source, R.id.riv_icon, "field 'rivIcon'", RoundedImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // The finish view is looked up but not cast or assigned, since only its click is needed.
    view = Utils.findRequiredView(source, R.id.anchor_live_end_finish_tv, "method 'onClick'");
    anchorLiveEndFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserLiveEndActivity target = this.target;
    // A cleared target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recyclerView = null;
    target.rivIcon = null;
    target.ivIcon = null;

    anchorLiveEndFinishView.setOnClickListener(null);
    anchorLiveEndFinishView = null;
  }
}
