/*
 * Binds the fragment's three annotated views: the constructor looks each up by id in the given
 * root and assigns it to the matching field, failing if any is absent or of another type. unbind
 * nulls those fields and drops the target.
 */
package galmeren.com.haiLive.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class CharmRankFragment_ViewBinding implements Unbinder {
  private CharmRankFragment target;

  public CharmRankFragment_ViewBinding(CharmRankFragment target, View source) {
    this.target = target;

    target.fgRkRv = Utils.findRequiredViewAsType(source, R.id.fg_rk_rv, "field 'fgRkRv'", RecyclerView.class);
    target.rkSl = Utils.findRequiredViewAsType(source, R.id.fg_rk_sl, "field 'rkSl'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CharmRankFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgRkRv = null;
    target.rkSl = null;
    target.scrollView = null;
  }
}
