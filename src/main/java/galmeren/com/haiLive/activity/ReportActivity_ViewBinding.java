/*
 * Connects ReportActivity to its layout. Each required view is looked up by id under the source
 * view, cast, and stored in the activity's field. The four clickable views get a debouncing
 * listener that calls onViewClicked. The single-argument constructor uses the window's decor view
 * as its source. The view references kept here are used by unbind to detach those listeners, and
 * unbind also nulls the activity's fields.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View viewChoice;

  private View viewAddPic;

  private View viewBack;

  private View viewSubmit;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in this order. A missing or wrongly typed view throws, with the quoted field
   * and method names in the message.
   */
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_rp_choice, "field 'choiceTv' and method 'onViewClicked'");
    target.choiceTv = Utils.castView(view, R.id.act_rp_choice, "field 'choiceTv'", TextView.class);
    viewChoice = view;
    // Debouncing ignores further clicks until the current one has been handled, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reportPicRv = Utils.findRequiredViewAsType(source, R.id.act_rp_rv, "field 'reportPicRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_rp_tjzp_iv, "field 'addPic' and method 'onViewClicked'");
    target.addPic = Utils.castView(view, R.id.act_rp_tjzp_iv, "field 'addPic'", ImageView.class);
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.actRpEt = Utils.findRequiredViewAsType(source, R.id.act_rp_et, "field 'actRpEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_rp_tj_tv, "field 'actRpTjTv' and method 'onViewClicked'");
    target.actRpTjTv = Utils.castView(view, R.id.act_rp_tj_tv, "field 'actRpTjTv'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choiceTv = null;
    target.reportPicRv = null;
    target.addPic = null;
    target.backIv = null;
    target.titleTv = null;
    target.actRpEt = null;
    target.actRpTjTv = null;

    // Detaching the listeners stops these views from holding references back to the activity after
    // unbind.
    viewChoice.setOnClickListener(null);
    viewChoice = null;
    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
