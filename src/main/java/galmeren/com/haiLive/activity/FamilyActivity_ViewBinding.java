/*
 * Wires FamilyActivity's annotated fields and its click handler to views found under a source
 * view, and releases them again. Each view is looked up with findRequiredView or
 * findRequiredViewAsType, which fail when the id is missing or the view has the wrong type. The
 * four clickable views (invite field, card, service text and back icon) get debounced listeners
 * that forward to onViewClicked. Their references are kept so that unbind can remove those
 * listeners.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class FamilyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private FamilyActivity target;

  private View inviteCodeView;

  private View llCardView;

  private View actFmKfView;

  private View backIvView;

  /**
   * Uses the window's decor view as the root, so this must run after setContentView.
   */
  public FamilyActivity_ViewBinding(FamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyActivity_ViewBinding(final FamilyActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.act_fm_yq_tv, "field 'mInviteCode' and method 'onViewClicked'");
    target.mInviteCode = Utils.castView(view, R.id.act_fm_yq_tv, "field 'mInviteCode'", TextView.class);
    inviteCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are fields only, so no click listener is attached.
    target.actFmRv = Utils.findRequiredViewAsType(source, R.id.act_fm_rv, "field 'actFmRv'", RecyclerView.class);
    target.actFmSrl = Utils.findRequiredViewAsType(source, R.id.act_fm_srl, "field 'actFmSrl'", SmartRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.actFmName = Utils.findRequiredViewAsType(source, R.id.act_fm_name, "field 'actFmName'", TextView.class);
    target.actFmLjMdTv = Utils.findRequiredViewAsType(source, R.id.act_fm_lj_md_tv, "field 'actFmLjMdTv'", TextView.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.actFmTodayPersonTv = Utils.findRequiredViewAsType(source, R.id.act_fm_today_person_tv, "field 'actFmTodayPersonTv'", TextView.class);
    target.actFmTodaySrTv = Utils.findRequiredViewAsType(source, R.id.act_fm_today_sr_tv, "field 'actFmTodaySrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFamilyMember = Utils.findRequiredViewAsType(source, R.id.tv_family_member, "field 'tvFamilyMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_fm_kf_tv, "field 'actFmKfTv' and method 'onViewClicked'");
    target.actFmKfTv = Utils.castView(view, R.id.act_fm_kf_tv, "field 'actFmKfTv'", TextView.class);
    actFmKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_iv has no field in the activity; only its click is bound, but the view is kept so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mInviteCode = null;
    target.actFmRv = null;
    target.actFmSrl = null;
    target.titleTv = null;
    target.actFmName = null;
    target.actFmLjMdTv = null;
    target.tvMemberNum = null;
    target.llTop = null;
    target.actFmTodayPersonTv = null;
    target.actFmTodaySrTv = null;
    target.llCard = null;
    target.tvFamilyMember = null;
    target.actFmKfTv = null;

    // Listeners are detached so the views no longer hold the activity through the anonymous
    // listener classes.
    inviteCodeView.setOnClickListener(null);
    inviteCodeView = null;
    llCardView.setOnClickListener(null);
    llCardView = null;
    actFmKfView.setOnClickListener(null);
    actFmKfView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
