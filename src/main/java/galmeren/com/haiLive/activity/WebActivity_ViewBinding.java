/*
 * Wires WebActivity to its layout: finds the web view, back icon and title text in the given root
 * view and stores them in the activity's fields. It also forwards debounced back-icon taps to
 * onViewClicked. The one-argument constructor uses the window's decor view as the root, so the
 * layout must already be set, and unbind undoes all of it once.
 */
package galmeren.com.haiLive.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View backIvView;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.actWebWv = Utils.findRequiredViewAsType(source, R.id.act_web_wv, "field 'actWebWv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    // Kept so unbind can remove the click listener; a second unbind throws, because target is null
    // by then.
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actWebWv = null;
    target.backIv = null;
    target.titleTv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
