/*
 * Binds a PrivateMsgActivity's title text, message list, refresh layout and hint text views to its
 * fields by ID, and sends taps on the back icon to the activity's no-argument onClick; unbind
 * undoes all of this.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class PrivateMsgActivity_ViewBinding implements Unbinder {
  private PrivateMsgActivity target;

  private View view2131230955;

  /**
   * Uses the window's decor view as the lookup root, so every ID below must exist somewhere in the
   * activity's content.
   */
  public PrivateMsgActivity_ViewBinding(PrivateMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivateMsgActivity_ViewBinding(final PrivateMsgActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not of the given type; the quoted text names the field
    // in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.actSxmsgRv = Utils.findRequiredViewAsType(source, R.id.act_sxmsg_rv, "field 'actSxmsgRv'", RecyclerView.class);
    target.actMsgSl = Utils.findRequiredViewAsType(source, R.id.act_msg_sl, "field 'actMsgSl'", SmartRefreshLayout.class);
    target.actMsgTsTv = Utils.findRequiredViewAsType(source, R.id.act_msg_ts_tv, "field 'actMsgTsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PrivateMsgActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.actSxmsgRv = null;
    target.actMsgSl = null;
    target.actMsgTsTv = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
  }
}
