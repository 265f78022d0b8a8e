/*
 * Fills and clears FmRankFragment's three annotated view fields: the constructor looks up each id
 * in the source view and checks its type, and unbind sets them back to null once.
 */
package galmeren.com.haiLive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class FmRankFragment_ViewBinding implements Unbinder {
  private FmRankFragment target;

  @UiThread
  public FmRankFragment_ViewBinding(FmRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type, naming the field in the message.
    target.fgRkRv = Utils.findRequiredViewAsType(source, R.id.fg_rk_rv, "field 'fgRkRv'", RecyclerView.class);
    target.rkSl = Utils.findRequiredViewAsType(source, R.id.fg_rk_sl, "field 'rkSl'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmRankFragment target = this.target;
    // target is set to null before the fields are cleared, so any later unbind call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgRkRv = null;
    target.rkSl = null;
    target.scrollView = null;
  }
}
