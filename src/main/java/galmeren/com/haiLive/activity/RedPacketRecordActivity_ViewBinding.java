/*
 * Binds RedPacketRecordActivity's back icon, title, tab strip and pager to its fields, and sends
 * taps on the back icon to onClick. The back view is stored separately so unbind can detach its
 * listener after clearing the activity's fields. Each binding instance can be unbound only once; a
 * second call throws.
 */
package galmeren.com.haiLive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import galmeren.com.haiLive.R;

public class RedPacketRecordActivity_ViewBinding implements Unbinder {
  private RedPacketRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View backIvView;

  @UiThread
  public RedPacketRecordActivity_ViewBinding(RedPacketRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketRecordActivity_ViewBinding(final RedPacketRecordActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped once and reused for both the typed field and the listener. The
    // description string names both, and it appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener suppresses rapid repeat taps, so finish is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.stlRedPacket = Utils.findRequiredViewAsType(source, R.id.stl_red_packet, "field 'stlRedPacket'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketRecordActivity target = this.target;
    // The field is read into a local and then cleared, so a repeated unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.stlRedPacket = null;
    target.viewPager = null;

    // Clearing the listener drops the view's reference to the anonymous listener and, through it,
    // to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
