/*
 * Connects AnchorInfoActivity's view fields to views in its layout and routes taps on eleven views
 * to that activity's onViewClicked. The binding starts from the window's decor view, or from a
 * given root when the two-argument constructor is used. Each required lookup is made by ID with a
 * description string for use when the view is absent or has the wrong type. Views that get a
 * listener are also kept in Clickable fields. unbind uses these to null every bound field and
 * detach every listener, and it can run only once.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.view.JudgeNestedScrollView;

public class AnchorInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, and a later unbind uses that null to
   * detect the repeat.
   */
  private AnchorInfoActivity target;

  /**
   * One reference per view that got a click listener, including the views with no field on the
   * activity, so unbind can reach each of them.
   */
  private View anchorMoreIvClickable;
  private View anchorGzLlClickable;
  private View anchorBackIvClickable;
  private View anchorBackIv2Clickable;
  private View anchorMoreIv2Clickable;
  private View anchorComeLiveTvClickable;
  private View anchorSxLlClickable;
  private View llAttClickable;
  private View llFanClickable;
  private View llAtt1Clickable;
  private View llFan1Clickable;

  public AnchorInfoActivity_ViewBinding(AnchorInfoActivity target) {
    // With no root given, the search starts at the decor view, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AnchorInfoActivity_ViewBinding(final AnchorInfoActivity target, View source) {
    this.target = target;

    // Plain lookups only assign a field and add no listener.
    target.anchorList = Utils.findRequiredViewAsType(source, R.id.anchor_list, "field 'anchorList'", RecyclerView.class);
    target.anchorIcon = Utils.findRequiredViewAsType(source, R.id.anchor_icon_rv, "field 'anchorIcon'", RoundedImageView.class);
    View view;
    // anchor_more_iv is both stored on the activity and made clickable, so the same found view is
    // cast to ImageView for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.anchor_more_iv, "field 'anchorMoreIv' and method 'onViewClicked'");
    target.anchorMoreIv = Utils.castView(view, R.id.anchor_more_iv, "field 'anchorMoreIv'", ImageView.class);
    anchorMoreIvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.anchorNameTv = Utils.findRequiredViewAsType(source, R.id.anchor_name_tv, "field 'anchorNameTv'", TextView.class);
    target.anchorIdTv = Utils.findRequiredViewAsType(source, R.id.anchor_id_tv, "field 'anchorIdTv'", TextView.class);
    target.anchorDengjiTv = Utils.findRequiredViewAsType(source, R.id.anchor_dengji_tv, "field 'anchorDengjiTv'", TextView.class);
    target.anchorSignTv = Utils.findRequiredViewAsType(source, R.id.anchor_sign_tv, "field 'anchorSignTv'", TextView.class);
    target.anchorGzTv = Utils.findRequiredViewAsType(source, R.id.anchor_gz_tv, "field 'anchorGzTv'", TextView.class);
    target.achorMsgAttLl = Utils.findRequiredViewAsType(source, R.id.achor_msg_att_ll, "field 'achorMsgAttLl'", LinearLayout.class);
    target.anchorBlRl = Utils.findRequiredViewAsType(source, R.id.anchor_bl_rl, "field 'anchorBlRl'", RelativeLayout.class);
    target.fgMyInfoSexIv = Utils.findRequiredViewAsType(source, R.id.fg_my_info_sex_iv, "field 'fgMyInfoSexIv'", ImageView.class);
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    // The scroll container is cast to the project's JudgeNestedScrollView type, so the layout must
    // declare that class at this ID.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.anchorNameTv2 = Utils.findRequiredViewAsType(source, R.id.anchor_name_tv2, "field 'anchorNameTv2'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.rlBlack = Utils.findRequiredViewAsType(source, R.id.rl_black, "field 'rlBlack'", RelativeLayout.class);
    target.tvAttNum = Utils.findRequiredViewAsType(source, R.id.tv_att_num, "field 'tvAttNum'", TextView.class);
    // The line views are bound as plain View, with no cast, because the activity fields are typed
    // View.
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.tvFanNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFanNum'", TextView.class);
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
    target.vLine4 = Utils.findRequiredView(source, R.id.v_line4, "field 'vLine4'");
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    target.llTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // anchor_gz_ll is stored as a plain View on the activity, and it also gets a listener.
    view = Utils.findRequiredView(source, R.id.anchor_gz_ll, "field 'anchor_gz_ll' and method 'onViewClicked'");
    target.anchor_gz_ll = view;
    anchorGzLlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are clickable but have no activity field, so the Clickable reference
    // is their only binding.
    view = Utils.findRequiredView(source, R.id.anchor_back_iv, "method 'onViewClicked'");
    anchorBackIvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // anchor_back_iv2 and anchor_more_iv2 route to the same onViewClicked as their first
    // counterparts, so that method has to handle each ID in a pair.
    view = Utils.findRequiredView(source, R.id.anchor_back_iv2, "method 'onViewClicked'");
    anchorBackIv2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anchor_more_iv2, "method 'onViewClicked'");
    anchorMoreIv2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anchor_come_live_tv, "method 'onViewClicked'");
    anchorComeLiveTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each listener here forwards to the same method, which must tell the views apart by ID.
    view = Utils.findRequiredView(source, R.id.anchor_sx_ll, "method 'onViewClicked'");
    anchorSxLlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_att and ll_att1 both send taps to onViewClicked as separate IDs.
    view = Utils.findRequiredView(source, R.id.ll_att, "method 'onViewClicked'");
    llAttClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_fan and ll_fan1 follow the same pattern as the att pair.
    view = Utils.findRequiredView(source, R.id.ll_fan, "method 'onViewClicked'");
    llFanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_att1, "method 'onViewClicked'");
    llAtt1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan1, "method 'onViewClicked'");
    llFan1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnchorInfoActivity target = this.target;
    // A second unbind throws before any field is touched, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with the activity's layout.
    target.anchorList = null;
    target.anchorIcon = null;
    target.anchorMoreIv = null;
    target.anchorNameTv = null;
    target.anchorIdTv = null;
    target.anchorDengjiTv = null;
    target.anchorSignTv = null;
    target.anchorGzTv = null;
    target.achorMsgAttLl = null;
    target.anchorBlRl = null;
    target.fgMyInfoSexIv = null;
    target.ivMember = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.anchorNameTv2 = null;
    target.rlToolbar = null;
    target.rlBlack = null;
    target.tvAttNum = null;
    target.vLine1 = null;
    target.tvFanNum = null;
    target.vLine2 = null;
    target.vLine3 = null;
    target.vLine4 = null;
    target.llTab1 = null;
    target.llTab2 = null;
    target.vLine = null;
    // anchor_gz_ll is nulled here as a field, and its listener is removed below through
    // anchorGzLlClickable.
    target.anchor_gz_ll = null;

    // Clearing each listener removes the anonymous listener objects that hold a reference to the
    // activity, and each Clickable reference is nulled right after.
    anchorMoreIvClickable.setOnClickListener(null);
    anchorMoreIvClickable = null;
    anchorGzLlClickable.setOnClickListener(null);
    anchorGzLlClickable = null;
    anchorBackIvClickable.setOnClickListener(null);
    anchorBackIvClickable = null;
    anchorBackIv2Clickable.setOnClickListener(null);
    anchorBackIv2Clickable = null;
    anchorMoreIv2Clickable.setOnClickListener(null);
    anchorMoreIv2Clickable = null;
    anchorComeLiveTvClickable.setOnClickListener(null);
    anchorComeLiveTvClickable = null;
    anchorSxLlClickable.setOnClickListener(null);
    anchorSxLlClickable = null;
    llAttClickable.setOnClickListener(null);
    llAttClickable = null;
    llFanClickable.setOnClickListener(null);
    llFanClickable = null;
    llAtt1Clickable.setOnClickListener(null);
    llAtt1Clickable = null;
    // This is the last of the eleven Clickable references, matching the eleven listeners set in
    // the constructor.
    llFan1Clickable.setOnClickListener(null);
    llFan1Clickable = null;
  }
}
