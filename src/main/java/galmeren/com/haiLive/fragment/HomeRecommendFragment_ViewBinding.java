/*
 * Connects the fragment's annotated fields and click methods to views under a given root. The
 * constructor finds the recycler, refresh layout, rank image, no-data text and search icon,
 * assigns them to the fragment, and attaches debounced listeners that call toRank and onClick.
 * unbind undoes this and may run only once.
 */
package galmeren.com.haiLive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  private HomeRecommendFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231298;

  private View view2131231391;

  public HomeRecommendFragment_ViewBinding(final HomeRecommendFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fg_com_rv, "field 'recyclerView'", RecyclerView.class);
    target.fgRdSrl = Utils.findRequiredViewAsType(source, R.id.fg_rd_srl, "field 'fgRdSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_rank, "field 'imgRank' and method 'toRank'");
    target.imgRank = Utils.castView(view, R.id.img_rank, "field 'imgRank'", ImageView.class);
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRank();
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view2131231391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeRecommendFragment target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fgRdSrl = null;
    target.imgRank = null;
    target.tvNoData = null;

    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131231391.setOnClickListener(null);
    view2131231391 = null;
  }
}
