/*
 * Assigns LuckyRankFragment's RecyclerView and SmartRefreshLayout fields from the views with ids
 * fg_rk_rv and fg_rk_sl in the given root. unbind nulls both fields and the target, so calling
 * unbind a second time throws IllegalStateException.
 */
package galmeren.com.haiLive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class LuckyRankFragment_ViewBinding implements Unbinder {
  private LuckyRankFragment target;

  public LuckyRankFragment_ViewBinding(LuckyRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the root or the view is not of the
    // requested type.
    target.fgRkRv = Utils.findRequiredViewAsType(source, R.id.fg_rk_rv, "field 'fgRkRv'", RecyclerView.class);
    target.rkSl = Utils.findRequiredViewAsType(source, R.id.fg_rk_sl, "field 'rkSl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LuckyRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgRkRv = null;
    target.rkSl = null;
  }
}
