/*
 * Binds ContactsFragment's three view fields by id and later clears them. The constructor looks up
 * each id in the source view and casts it; the required-view lookup means a missing view or one of
 * the wrong type fails there. unbind nulls the fields and drops the target, so a second call
 * throws.
 */
package galmeren.com.haiLive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.achorListRv = Utils.findRequiredViewAsType(source, R.id.achor_list_rv, "field 'achorListRv'", RecyclerView.class);
    target.fgAnchorInfoSrl = Utils.findRequiredViewAsType(source, R.id.fg_anchor_info_srl, "field 'fgAnchorInfoSrl'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achorListRv = null;
    target.fgAnchorInfoSrl = null;
    target.tvNoData = null;
  }
}
