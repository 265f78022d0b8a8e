/*
 * Binds the four text fields of the live record detail row holder to views looked up by id inside
 * the row. unbind sets them back to null once and throws on a repeated call.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class LiveRecordsInfoAdapter$MVH_ViewBinding implements Unbinder {
  private LiveRecordsInfoAdapter.MVH target;

  public LiveRecordsInfoAdapter$MVH_ViewBinding(LiveRecordsInfoAdapter.MVH target, View source) {
    this.target = target;

    // Each field comes from a required, type-checked lookup, so all four holder fields are
    // non-null after construction.
    target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'mTvOpen'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRecordsInfoAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the null check above detects a second unbind.
    this.target = null;

    target.mTvOpen = null;
    target.mTvTime = null;
    target.mTvReceive = null;
    target.mTvClose = null;
  }
}
