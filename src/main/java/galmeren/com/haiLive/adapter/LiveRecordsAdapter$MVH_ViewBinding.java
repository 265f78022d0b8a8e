/*
 * Attaches the five view fields of the live records row holder to views found by id in the row and
 * later releases them. The constructor resolves each id under source, and unbind nulls the same
 * fields once per binding.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class LiveRecordsAdapter$MVH_ViewBinding implements Unbinder {
  private LiveRecordsAdapter.MVH target;

  public LiveRecordsAdapter$MVH_ViewBinding(LiveRecordsAdapter.MVH target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // mTvTime is bound to the id tv_tme, the same id its holder field is annotated with.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_tme, "field 'mTvTime'", TextView.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
    target.mTvStatement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'mTvStatement'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRecordsAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind hit the IllegalStateException above.
    this.target = null;

    target.mLayout = null;
    target.mTvDate = null;
    target.mTvTime = null;
    target.mTvReceive = null;
    target.mTvStatement = null;
  }
}
