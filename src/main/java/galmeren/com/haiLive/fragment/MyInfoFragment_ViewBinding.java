/*
 * Butter Knife binding for MyInfoFragment: it looks up the fragment's profile views into its
 * fields and wires a set of rows and labels to the fragment's single onClick method. The
 * constructor binds everything from the given root view. Each clickable view is also kept in a
 * private field so unbind can detach its listener. unbind then clears every bound field and
 * listener, and it may run only once for each binding.
 */
package galmeren.com.haiLive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import galmeren.com.haiLive.R;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind is detected.
   */
  private MyInfoFragment target;

  /**
   * Holds each clickable view only so unbind can take its listener off again. The field count
   * matches the 20 setOnClickListener calls in the constructor.
   */
  private View editInfoView;
  private View editInfo1View;
  private View fgMyInfoMyRlView;
  private View fgInfoWlRlView;
  private View fgInfoShareRlView;
  private View fgMyInfoVipRlView;
  private View fgMyInfoMoreBlackRlView;
  private View fgMyInfoMoreSettingRlView;
  private View fgMyInfoLiveLogRlView;
  private View fgMyInfoLiveMgRlView;
  private View fgMyInfoLevelRlView;
  private View fgMyInfoBagRlView;
  private View actSafeVerRlView;
  private View actSafeBindPhoneRlView;
  private View fgMyInfoFmRlView;
  private View fgMyInfoCkSxRlView;
  private View rlAgentBackgroundView;
  private View rlBlackRoomView;
  private View tvBlackRoomView;
  private View tvBlackRoom1View;

  @UiThread
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    // One variable reused for every view that needs both a field and a click listener, or a
    // listener only.
    View view;
    // Every findRequiredViewAsType call throws if its id is missing from the layout or holds a
    // view of another type. Binding is all or nothing.
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.fg_my_info_icon_rv, "field 'infoIcon'", RoundedImageView.class);
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.fg_my_info_name_tv, "field 'infoName'", TextView.class);
    // Looks up the view once, then castView checks its type for the field. The same instance also
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.edit_info, "field 'editInfo' and method 'onClick'");
    target.editInfo = Utils.castView(view, R.id.edit_info, "field 'editInfo'", TextView.class);
    editInfoView = view;
    // Every clickable view routes to the same target.onClick, so onClick must branch on the
    // clicked view's id. Butter Knife's debouncing listener drops a repeated click that arrives
    // while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoIdTv = Utils.findRequiredViewAsType(source, R.id.fg_my_info_id_tv, "field 'infoIdTv'", TextView.class);
    target.infoLevel = Utils.findRequiredViewAsType(source, R.id.fg_my_info_level_tv, "field 'infoLevel'", TextView.class);
    target.infoLvTv = Utils.findRequiredViewAsType(source, R.id.fg_my_info_level2_tv, "field 'infoLvTv'", TextView.class);
    target.infoSexIv = Utils.findRequiredViewAsType(source, R.id.fg_my_info_sex_iv, "field 'infoSexIv'", ImageView.class);
    target.infoSign = Utils.findRequiredViewAsType(source, R.id.fg_my_info__sign_tv, "field 'infoSign'", TextView.class);
    target.infoMoney = Utils.findRequiredViewAsType(source, R.id.fg_my_info_money_tv, "field 'infoMoney'", TextView.class);
    target.infoBean = Utils.findRequiredViewAsType(source, R.id.fg_my_info_bean_tv, "field 'infoBean'", TextView.class);
    target.verTv = Utils.findRequiredViewAsType(source, R.id.fg_my_info_ver_tv, "field 'verTv'", TextView.class);
    // phoneTv is bound to the text inside the bind-phone row, while that row itself is wired for
    // clicks further down.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.act_safe_bind_phone_rl_phone, "field 'phoneTv'", TextView.class);
    target.fgMyInfoFmTv = Utils.findRequiredViewAsType(source, R.id.fg_my_info_fm_tv, "field 'fgMyInfoFmTv'", TextView.class);
    target.fgMyInfoSh = Utils.findRequiredViewAsType(source, R.id.fg_my_info_sh, "field 'fgMyInfoSh'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // tv_black_room becomes the blackRoom field and is also clickable. Its saved view is
    // tvBlackRoomView.
    view = Utils.findRequiredView(source, R.id.tv_black_room, "field 'blackRoom' and method 'onClick'");
    target.blackRoom = Utils.castView(view, R.id.tv_black_room, "field 'blackRoom'", TextView.class);
    tvBlackRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_agent_background is both a field and a click target, like edit_info and tv_black_room.
    view = Utils.findRequiredView(source, R.id.rl_agent_background, "field 'rlAgentBackground' and method 'onClick'");
    target.rlAgentBackground = Utils.castView(view, R.id.rl_agent_background, "field 'rlAgentBackground'", RelativeLayout.class);
    rlAgentBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vAgent is bound as a plain View, so any view type under v_agent is accepted.
    target.vAgent = Utils.findRequiredViewAsType(source, R.id.v_agent, "field 'vAgent'", View.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // This field name keeps its underscores; it must match the fragment's field exactly.
    target.tv_new_version_tips = Utils.findRequiredViewAsType(source, R.id.tv_new_version_tips, "field 'tv_new_version_tips'", TextView.class);
    // From here on, the views are wired for clicks only and get no field in the fragment.
    view = Utils.findRequiredView(source, R.id.edit_info1, "method 'onClick'");
    editInfo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_info_my_rl, "method 'onClick'");
    fgMyInfoMyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fg_info_wl_rl and fg_info_share_rl use the fg_info_ prefix, not fg_my_info_; the ids must
    // match the layout exactly.
    view = Utils.findRequiredView(source, R.id.fg_info_wl_rl, "method 'onClick'");
    fgInfoWlRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_info_share_rl, "method 'onClick'");
    fgInfoShareRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_info_vip_rl, "method 'onClick'");
    fgMyInfoVipRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_info_more_black_rl, "method 'onClick'");
    fgMyInfoMoreBlackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_info_more_setting_rl, "method 'onClick'");
    fgMyInfoMoreSettingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_info_live_log_rl, "method 'onClick'");
    fgMyInfoLiveLogRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_info_live_mg_rl, "method 'onClick'");
    fgMyInfoLiveMgRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_info_level_rl, "method 'onClick'");
    fgMyInfoLevelRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_info_bag_rl, "method 'onClick'");
    fgMyInfoBagRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two act_safe_ rows are wired the same way. The bind-phone row's inner text was bound
    // earlier as phoneTv.
    view = Utils.findRequiredView(source, R.id.act_safe_ver_rl, "method 'onClick'");
    actSafeVerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_safe_bind_phone_rl, "method 'onClick'");
    actSafeBindPhoneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_info_fm_rl, "method 'onClick'");
    fgMyInfoFmRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_info_ck_sx_rl, "method 'onClick'");
    fgMyInfoCkSxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_black_room and tv_black_room1 are click-only, while tv_black_room was also bound as a
    // field above.
    view = Utils.findRequiredView(source, R.id.rl_black_room, "method 'onClick'");
    rlBlackRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last of the 20 click bindings. Each one must have a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.tv_black_room1, "method 'onClick'");
    tvBlackRoom1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoFragment target = this.target;
    // Unbinding twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so an exception while clearing still leaves this binding marked
    // as unbound.
    this.target = null;

    // Sets all 22 bound fields back to null so the fragment holds no views after its view is gone.
    target.infoIcon = null;
    target.ivMember = null;
    target.infoName = null;
    target.editInfo = null;
    target.infoIdTv = null;
    target.infoLevel = null;
    target.infoLvTv = null;
    target.infoSexIv = null;
    target.infoSign = null;
    target.infoMoney = null;
    target.infoBean = null;
    target.verTv = null;
    target.phoneTv = null;
    target.fgMyInfoFmTv = null;
    target.fgMyInfoSh = null;
    target.tvName = null;
    target.rlTitle = null;
    target.blackRoom = null;
    target.rlAgentBackground = null;
    target.vAgent = null;
    target.scrollView = null;
    target.tv_new_version_tips = null;

    // Takes the listener off each of the 20 saved views, then drops the saved view. A view added
    // to the constructor but not here would keep its listener, and so its reference to the
    // fragment.
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    editInfo1View.setOnClickListener(null);
    editInfo1View = null;
    fgMyInfoMyRlView.setOnClickListener(null);
    fgMyInfoMyRlView = null;
    fgInfoWlRlView.setOnClickListener(null);
    fgInfoWlRlView = null;
    fgInfoShareRlView.setOnClickListener(null);
    fgInfoShareRlView = null;
    fgMyInfoVipRlView.setOnClickListener(null);
    fgMyInfoVipRlView = null;
    fgMyInfoMoreBlackRlView.setOnClickListener(null);
    fgMyInfoMoreBlackRlView = null;
    fgMyInfoMoreSettingRlView.setOnClickListener(null);
    fgMyInfoMoreSettingRlView = null;
    fgMyInfoLiveLogRlView.setOnClickListener(null);
    fgMyInfoLiveLogRlView = null;
    fgMyInfoLiveMgRlView.setOnClickListener(null);
    fgMyInfoLiveMgRlView = null;
    fgMyInfoLevelRlView.setOnClickListener(null);
    fgMyInfoLevelRlView = null;
    fgMyInfoBagRlView.setOnClickListener(null);
    fgMyInfoBagRlView = null;
    actSafeVerRlView.setOnClickListener(null);
    actSafeVerRlView = null;
    actSafeBindPhoneRlView.setOnClickListener(null);
    actSafeBindPhoneRlView = null;
    fgMyInfoFmRlView.setOnClickListener(null);
    fgMyInfoFmRlView = null;
    fgMyInfoCkSxRlView.setOnClickListener(null);
    fgMyInfoCkSxRlView = null;
    rlAgentBackgroundView.setOnClickListener(null);
    rlAgentBackgroundView = null;
    rlBlackRoomView.setOnClickListener(null);
    rlBlackRoomView = null;
    tvBlackRoomView.setOnClickListener(null);
    tvBlackRoomView = null;
    tvBlackRoom1View.setOnClickListener(null);
    tvBlackRoom1View = null;
  }
}
