/*
 * Binds SearchActivity's search box and result list by id, from the given source view or from the
 * window's decor view. Clicks on the close view go through a debouncing listener to onClick.
 * unbind nulls those fields, detaches the listener, and throws if the bindings were already
 * cleared.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewClose;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.actShEt = Utils.findRequiredViewAsType(source, R.id.act_sh_et, "field 'actShEt'", EditText.class);
    target.actSearchRv = Utils.findRequiredViewAsType(source, R.id.act_search_rv, "field 'actSearchRv'", RecyclerView.class);
    // The close view has no field on the activity; this reference is kept only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.act_sh_close_tv, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actShEt = null;
    target.actSearchRv = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
