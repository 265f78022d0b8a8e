/*
 * Binds IdeaActivity's five views to its fields and routes clicks on the back icon and the send
 * text to onViewClicked(View), which tells them apart by id. Only those two views are kept here,
 * so unbind can detach their listeners. unbind clears the activity's fields and throws if called a
 * second time.
 */
package galmeren.com.haiLive.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class IdeaActivity_ViewBinding implements Unbinder {
  private IdeaActivity target;

  private View backIvView;

  private View actIdeaSendTvView;

  public IdeaActivity_ViewBinding(IdeaActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IdeaActivity_ViewBinding(final IdeaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The listener holds target until unbind removes it; rapid repeated taps are debounced before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_idea_send_tv, "field 'actIdeaSendTv' and method 'onViewClicked'");
    target.actIdeaSendTv = Utils.castView(view, R.id.act_idea_send_tv, "field 'actIdeaSendTv'", TextView.class);
    actIdeaSendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text and counter get fields only; their text listener is added by the activity
    // itself.
    target.actIdeaEt = Utils.findRequiredViewAsType(source, R.id.act_idea_et, "field 'actIdeaEt'", EditText.class);
    target.actIdeaSizeTv = Utils.findRequiredViewAsType(source, R.id.act_idea_size_tv, "field 'actIdeaSizeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    IdeaActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.actIdeaSendTv = null;
    target.actIdeaEt = null;
    target.actIdeaSizeTv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    actIdeaSendTvView.setOnClickListener(null);
    actIdeaSendTvView = null;
  }
}
