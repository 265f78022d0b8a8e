/*
 * Connects FamilyManageActivity's annotated fields and back button to views in its layout, and
 * undoes that on unbind. The one-argument constructor searches the activity's decor view. Each
 * lookup is required, so a missing id fails at binding time with the field or method name in the
 * message. Clicks on back_iv call onViewClicked through a debouncing listener, which ignores rapid
 * repeat clicks.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class FamilyManageActivity_ViewBinding implements Unbinder {
  private FamilyManageActivity target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View backIv;

  public FamilyManageActivity_ViewBinding(FamilyManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyManageActivity_ViewBinding(final FamilyManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FamilyManageActivity target = this.target;
    // Because target is nulled below, a second unbind call fails here instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.vLine = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    backIv.setOnClickListener(null);
    backIv = null;
  }
}
