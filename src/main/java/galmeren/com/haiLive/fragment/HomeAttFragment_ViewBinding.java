/*
 * Connects HomeAttFragment to its layout: the constructor looks up the three required views and
 * assigns them to the fragment's fields, then routes clicks on the contacts view to the fragment's
 * onClick. unbind reverses this and may run only once.
 */
package galmeren.com.haiLive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class HomeAttFragment_ViewBinding implements Unbinder {
  private HomeAttFragment target;

  private View tvContactsView;

  public HomeAttFragment_ViewBinding(final HomeAttFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.tkLikeRv = Utils.findRequiredViewAsType(source, R.id.fg_home_att_live_rv, "field 'tkLikeRv'", RecyclerView.class);
    target.fgAttSrl = Utils.findRequiredViewAsType(source, R.id.fg_att_srl, "field 'fgAttSrl'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contacts, "method 'onClick'");
    tvContactsView = view;
    // A debouncing listener drops rapid repeated clicks, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeAttFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tkLikeRv = null;
    target.fgAttSrl = null;
    target.tvNoData = null;

    // Removing the listener stops it from referring to the fragment after unbinding.
    tvContactsView.setOnClickListener(null);
    tvContactsView = null;
  }
}
