/*
 * Butter Knife binding that puts the fragment's RecyclerView into its recyclerView field, and
 * unbind clears that field again.
 */
package galmeren.com.haiLive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import galmeren.com.haiLive.R;

public class AnchorAndFamilyRankFragment_ViewBinding implements Unbinder {
  private AnchorAndFamilyRankFragment target;

  @UiThread
  public AnchorAndFamilyRankFragment_ViewBinding(final AnchorAndFamilyRankFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorAndFamilyRankFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
