/*
 * Assigns LiveManagerFragment's pager field from the view with id fg_live_manager_vp in the given
 * root, and unbind sets that field back to null. Because unbind also clears target, a second
 * unbind throws IllegalStateException.
 */
package galmeren.com.haiLive.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class LiveManagerFragment_ViewBinding implements Unbinder {
  private LiveManagerFragment target;

  public LiveManagerFragment_ViewBinding(LiveManagerFragment target, View source) {
    this.target = target;

    target.fgLiveManagerVp = Utils.findRequiredViewAsType(source, R.id.fg_live_manager_vp, "field 'fgLiveManagerVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LiveManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgLiveManagerVp = null;
  }
}
