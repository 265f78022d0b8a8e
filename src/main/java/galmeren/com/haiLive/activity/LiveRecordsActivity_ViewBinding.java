/*
 * Connects LiveRecordsActivity's title, refresh layout and list fields to their views under the
 * given source view, and routes back-image clicks to onViewClicked. unbind clears those fields and
 * the listener once; a second call throws.
 */
package galmeren.com.haiLive.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class LiveRecordsActivity_ViewBinding implements Unbinder {
  private LiveRecordsActivity target;

  private View view7f0800eb;

  @UiThread
  public LiveRecordsActivity_ViewBinding(LiveRecordsActivity target) {
    // The decor view root means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRecordsActivity_ViewBinding(final LiveRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_lv_mg_srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_lv_records_rv, "field 'mRecyclerView'", RecyclerView.class);
    // The back image is looked up only for its click handler, since the activity has no field for
    // it. The view is kept here so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveRecordsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
  }
}
