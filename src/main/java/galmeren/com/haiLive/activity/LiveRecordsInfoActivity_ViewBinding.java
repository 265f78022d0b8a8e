/*
 * Connects LiveRecordsInfoActivity's title, refresh layout, list and the two total text views to
 * their views under the source view, and sends back-image clicks to onViewClicked. Each lookup
 * throws if its id is missing, so the detail layout must contain all five views plus the back
 * image. unbind clears these fields and detaches the listener; it works once, and a repeat call
 * throws.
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

public class LiveRecordsInfoActivity_ViewBinding implements Unbinder {
  private LiveRecordsInfoActivity target;

  private View view7f0800eb;

  @UiThread
  public LiveRecordsInfoActivity_ViewBinding(LiveRecordsInfoActivity target) {
    // Looks up from the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRecordsInfoActivity_ViewBinding(final LiveRecordsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_lv_mg_srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_lv_records_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
    // The back image is not stored in a field and is fetched only so its click can be routed and
    // later cleared.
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
    LiveRecordsInfoActivity target = this.target;
    // Guards against unbinding twice, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTime = null;
    target.mTvReceive = null;

    // Removing the listener drops its reference to the activity captured at bind time.
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
  }
}
