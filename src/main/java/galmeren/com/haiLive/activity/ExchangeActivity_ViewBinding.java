/*
 * Connects the exchange screen's layout to the activity using ButterKnife's binding pattern. The
 * constructor finds each required view by id and assigns it to the matching activity field. The
 * back icon, custom panel, fill-all button and commit button get click listeners that forward to
 * the activity's onClick. unbind reverses this by nulling the fields and detaching those
 * listeners, and it works only once.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. It is nulled on unbind to mark the bindings as
   * released.
   */
  private ExchangeActivity target;

  /**
   * Clicked views are kept here so unbind can remove their listeners. This includes the fill-all
   * and commit buttons, which have no field on the activity.
   */
  private View backIvView;

  private View llDiyView;

  private View fgZdQbdhTvView;

  private View tvCommitView;

  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing. A view that is both a field and a
    // click target is found once and then cast.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Debouncing listeners suppress rapid repeat clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.fgZdDhzdEt = Utils.findRequiredViewAsType(source, R.id.fg_zd_dhzd_et, "field 'fgZdDhzdEt'", EditText.class);
    target.fgZdDhzbTv = Utils.findRequiredViewAsType(source, R.id.fg_zd_dhzb_tv, "field 'fgZdDhzbTv'", TextView.class);
    target.zdTv = Utils.findRequiredViewAsType(source, R.id.zd_tv, "field 'zdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_diy, "field 'llDiy' and method 'onClick'");
    target.llDiy = Utils.castView(view, R.id.ll_diy, "field 'llDiy'", LinearLayout.class);
    llDiyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.fg_zd_qbdh_tv, "method 'onClick'");
    fgZdQbdhTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeActivity target = this.target;
    // A second unbind call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.fgZdDhzdEt = null;
    target.fgZdDhzbTv = null;
    target.zdTv = null;
    target.llDiy = null;
    target.recyclerView = null;

    // Removes listeners so the views no longer reference the activity after unbinding.
    backIvView.setOnClickListener(null);
    backIvView = null;
    llDiyView.setOnClickListener(null);
    llDiyView = null;
    fgZdQbdhTvView.setOnClickListener(null);
    fgZdQbdhTvView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
