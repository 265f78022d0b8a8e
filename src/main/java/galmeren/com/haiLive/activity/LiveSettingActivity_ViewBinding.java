/*
 * Connects LiveSettingActivity's views to its fields and wires two click handlers: the back image
 * calls onViewClicked with the clicked view, and the search edit text calls onSearch. Each
 * required view is found under the source view and cast to its type; the other fields are plain
 * typed lookups. The two listener views are kept in fields so unbind can detach both after
 * clearing every bound field. unbind may run only once.
 */
package galmeren.com.haiLive.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class LiveSettingActivity_ViewBinding implements Unbinder {
  private LiveSettingActivity target;

  private View view7f0800eb;

  /**
   * Holds the search edit text so its click listener can be removed in unbind.
   */
  private View view7f080091;

  @UiThread
  public LiveSettingActivity_ViewBinding(LiveSettingActivity target) {
    // Resolves views from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSettingActivity_ViewBinding(final LiveSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so this screen's onViewClicked takes a View argument,
        // unlike the other screens.
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The search edit text is both a bound field and a click target. onSearch is triggered by a
    // tap on the view, since the only listener attached here is a click listener.
    view = Utils.findRequiredView(source, R.id.act_set_lv_et, "field 'actSetLvEt' and method 'onSearch'");
    target.actSetLvEt = Utils.castView(view, R.id.act_set_lv_et, "field 'actSetLvEt'", EditText.class);
    view7f080091 = view;
    // Debounced like the back image, so rapid repeat taps reach onSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.actSetLvCloseTv = Utils.findRequiredViewAsType(source, R.id.act_set_lv_close_tv, "field 'actSetLvCloseTv'", TextView.class);
    target.actSetLvTv = Utils.findRequiredViewAsType(source, R.id.act_set_lv_tv, "field 'actSetLvTv'", TextView.class);
    target.actSetLvRv = Utils.findRequiredViewAsType(source, R.id.act_set_lv_rv, "field 'actSetLvRv'", RecyclerView.class);
    target.actSetSrl = Utils.findRequiredViewAsType(source, R.id.act_set_srl, "field 'actSetSrl'", SmartRefreshLayout.class);
    target.actSetLvTxTv = Utils.findRequiredViewAsType(source, R.id.act_set_lv_tx_tv, "field 'actSetLvTxTv'", TextView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveSettingActivity target = this.target;
    // target is nulled below, which makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.actSetLvEt = null;
    target.actSetLvCloseTv = null;
    target.actSetLvTv = null;
    target.actSetLvRv = null;
    target.actSetSrl = null;
    target.actSetLvTxTv = null;
    target.searchRecyclerView = null;
    target.llSearch = null;

    // Both click listeners are cleared so neither keeps a reference to the unbound activity.
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f080091.setOnClickListener(null);
    view7f080091 = null;
  }
}
