/*
 * Connects AgentBackgroundActivity's view fields to views in its layout and sends taps on four
 * views to onViewClicked. The one-argument constructor searches the window's decor view, and the
 * two-argument form searches any given root. Each lookup goes through Utils.findRequired*, which
 * takes a description string for use when the ID is absent or the view has the wrong type. The
 * four Clickable fields keep the views that got listeners so unbind can detach them. unbind works
 * once, and a second call throws.
 */
package galmeren.com.haiLive.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class AgentBackgroundActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private AgentBackgroundActivity target;

  private View rightTvClickable;
  private View tvSearchClickable;
  private View tvTransferClickable;
  /**
   * back_iv has no field on the activity, so this reference is the only handle for removing its
   * listener later.
   */
  private View backIvClickable;

  public AgentBackgroundActivity_ViewBinding(AgentBackgroundActivity target) {
    // The decor view is the window's root, so every ID in the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public AgentBackgroundActivity_ViewBinding(final AgentBackgroundActivity target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    View view;
    // The description names both the field and the method, because this one view is stored and
    // also gets a click listener.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvClickable = view;
    // DebouncingOnClickListener filters rapid repeated taps before passing the view on, and
    // onViewClicked then tells the views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurBalance = Utils.findRequiredViewAsType(source, R.id.tv_cur_balance, "field 'tvCurBalance'", TextView.class);
    target.etTransferNum = Utils.findRequiredViewAsType(source, R.id.et_transfer_num, "field 'etTransferNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer' and method 'onViewClicked'");
    target.tvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    tvTransferClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivIcon = Utils.findRequiredViewAsType(source, R.id.riv_icon, "field 'rivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentBackgroundActivity target = this.target;
    // Reading target into a local first lets the check reject a second unbind before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvCurBalance = null;
    target.etTransferNum = null;
    target.tvTransfer = null;
    target.rivIcon = null;
    target.tvName = null;
    target.tvIdNumber = null;
    target.llSearchResult = null;

    // Detaching listeners removes the anonymous listeners that hold the activity, once the view
    // fields have been nulled.
    rightTvClickable.setOnClickListener(null);
    rightTvClickable = null;
    tvSearchClickable.setOnClickListener(null);
    tvSearchClickable = null;
    tvTransferClickable.setOnClickListener(null);
    tvTransferClickable = null;
    backIvClickable.setOnClickListener(null);
    backIvClickable = null;
  }
}
