/*
 * Looks up the fragment's RecyclerView, SmartRefreshLayout and NestedScrollView by id in the given
 * view and assigns them to its fields, failing if one is missing or has the wrong type. unbind
 * nulls those fields once.
 */
package galmeren.com.haiLive.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class WealthRankFragment_ViewBinding implements Unbinder {
  private WealthRankFragment target;

  public WealthRankFragment_ViewBinding(WealthRankFragment target, View source) {
    this.target = target;

    target.fgRkRv = Utils.findRequiredViewAsType(source, R.id.fg_rk_rv, "field 'fgRkRv'", RecyclerView.class);
    target.rkSl = Utils.findRequiredViewAsType(source, R.id.fg_rk_sl, "field 'rkSl'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    WealthRankFragment target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgRkRv = null;
    target.rkSl = null;
    target.scrollView = null;
  }
}
