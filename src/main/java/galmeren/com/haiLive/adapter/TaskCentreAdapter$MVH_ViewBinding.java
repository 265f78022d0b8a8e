/*
 * Fills the icon, name, description and button fields of a TaskCentreAdapter.MVH holder by id from
 * its item view, and unbind nulls them again. unbind clears target before the fields, so a second
 * call fails on the null check with an IllegalStateException.
 */
package galmeren.com.haiLive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class TaskCentreAdapter$MVH_ViewBinding implements Unbinder {
  private TaskCentreAdapter.MVH target;

  @UiThread
  public TaskCentreAdapter$MVH_ViewBinding(TaskCentreAdapter.MVH target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // A missing id, or a view of another type, stops holder creation with an exception that names
    // the field.
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCentreAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvButton = null;
  }
}
