/*
 * Assigns BlacklistFragment's two annotated view fields from views found by id in the given root,
 * and sets them back to null on unbind. The constructor throws if either id is missing or its view
 * has the wrong type.
 */
package galmeren.com.haiLive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class BlacklistFragment_ViewBinding implements Unbinder {
  private BlacklistFragment target;

  public BlacklistFragment_ViewBinding(BlacklistFragment target, View source) {
    this.target = target;

    target.achorListRv = Utils.findRequiredViewAsType(source, R.id.achor_list_rv, "field 'achorListRv'", RecyclerView.class);
    target.fgAnchorInfoSrl = Utils.findRequiredViewAsType(source, R.id.fg_anchor_info_srl, "field 'fgAnchorInfoSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BlacklistFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws. BlacklistFragment calls
    // unbind once per onDestroyView, matching one bind per initView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achorListRv = null;
    target.fgAnchorInfoSrl = null;
  }
}
