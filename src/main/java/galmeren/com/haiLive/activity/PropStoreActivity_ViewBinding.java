/*
 * Binds PropStoreActivity's back icon, title, list, buy button and price views to its fields, and
 * routes taps on the back icon and the buy button to the activity's onClick(View) with the tapped
 * view; unbind clears the fields and both listeners.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class PropStoreActivity_ViewBinding implements Unbinder {
  private PropStoreActivity target;

  private View view2131230955;

  private View view2131231936;

  /**
   * Uses the decor view as the lookup root.
   */
  public PropStoreActivity_ViewBinding(PropStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropStoreActivity_ViewBinding(final PropStoreActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source, so it is looked up once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230955 = view;
    // The debouncing listener ignores repeat taps that arrive before the first one is handled, and
    // passes p0 on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.myBagRv = Utils.findRequiredViewAsType(source, R.id.my_bag_rv, "field 'myBagRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    // The view is kept so unbind can detach this listener.
    view2131231936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PropStoreActivity target = this.target;
    // Fails on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.myBagRv = null;
    target.tvBuy = null;
    target.tvPrice = null;

    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    // Removing both listeners drops the views' references to the activity.
    view2131231936.setOnClickListener(null);
    view2131231936 = null;
  }
}
