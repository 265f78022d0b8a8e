/*
 * Binds the single money TextView of a LiveRedPackgeMoneyAdapter.MVH row by id, throwing if the
 * layout lacks it. unbind clears it again.
 */
package galmeren.com.haiLive.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class LiveRedPackgeMoneyAdapter$MVH_ViewBinding implements Unbinder {
  private LiveRedPackgeMoneyAdapter.MVH target;

  @UiThread
  public LiveRedPackgeMoneyAdapter$MVH_ViewBinding(LiveRedPackgeMoneyAdapter.MVH target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRedPackgeMoneyAdapter.MVH target = this.target;
    // Guards against a repeat unbind, which throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
  }
}
