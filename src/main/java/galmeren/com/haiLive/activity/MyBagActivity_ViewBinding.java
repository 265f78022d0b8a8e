/*
 * Wires MyBagActivity's annotated fields to views found under a root view and routes taps on
 * back_iv, tv_use and right_tv to the activity's onClick. References to the three clickable views
 * are kept so that unbind can detach their listeners and null every bound field.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class MyBagActivity_ViewBinding implements Unbinder {
  private MyBagActivity target;

  private View backIvView;
  private View tvUseView;
  private View rightTvView;

  public MyBagActivity_ViewBinding(MyBagActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public MyBagActivity_ViewBinding(final MyBagActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Consecutive taps arriving before the previous click is released are ignored, so a single tap
    // does not trigger finish or a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.myBagRv = Utils.findRequiredViewAsType(source, R.id.my_bag_rv, "field 'myBagRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onClick'");
    target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmptyLayout = Utils.findRequiredViewAsType(source, R.id.tv_empty_layout, "field 'tvEmptyLayout'", TextView.class);
    target.llUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'llUse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyBagActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.myBagRv = null;
    target.tvUse = null;
    target.rightTv = null;
    target.tvEmptyLayout = null;
    target.llUse = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
