/*
 * Looks up sixteen views in the ReadyAndLiveActivity view tree and stores each in the matching
 * activity field, then clears those fields again on unbind. Both constructors end in the
 * two-argument form, which does every lookup at once. The activity's content must already be set
 * when binding starts, because each lookup fails immediately if its id is missing. The target
 * field is the only state: it is set during construction and cleared by unbind, so a binding
 * instance can be unbound only once.
 */
package galmeren.com.haiLive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.sense.view.IndicatorSeekBar;
import galmeren.com.haiLive.sense.view.SquareGLSurfaceView;

public class ReadyAndLiveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. Becoming null is how unbind detects a
   * repeated call.
   */
  private ReadyAndLiveActivity target;

  @UiThread
  public ReadyAndLiveActivity_ViewBinding(ReadyAndLiveActivity target) {
    // Using the window's decor view as the root lets the lookups search the whole window,
    // including the layout added by setContentView, so the binding must be created after that
    // call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadyAndLiveActivity_ViewBinding(ReadyAndLiveActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class. The quoted text names the field in that error, so a layout mismatch fails here at
    // bind time rather than at first use.
    target.cameraPreviewFrameView = Utils.findRequiredViewAsType(source, R.id.act_rl_sv, "field 'cameraPreviewFrameView'", SquareGLSurfaceView.class);
    target.actRlFl = Utils.findRequiredViewAsType(source, R.id.act_rl_fl, "field 'actRlFl'", FrameLayout.class);
    target.surfaceViewOverlap = Utils.findRequiredViewAsType(source, R.id.surfaceViewOverlap, "field 'surfaceViewOverlap'", SurfaceView.class);
    target.mEffectDescription = Utils.findRequiredViewAsType(source, R.id.fu_base_effect_description, "field 'mEffectDescription'", TextView.class);
    target.actRlBg = Utils.findRequiredViewAsType(source, R.id.act_rl_bg, "field 'actRlBg'", RelativeLayout.class);
    target.mIndicatorSeekbar = Utils.findRequiredViewAsType(source, R.id.beauty_item_seekbar, "field 'mIndicatorSeekbar'", IndicatorSeekBar.class);
    // Only view references are assigned here; adapters, layout managers and listeners for these
    // RecyclerViews are left to the activity.
    target.mBeautyOptionsRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_beauty_options, "field 'mBeautyOptionsRecycleView'", RecyclerView.class);
    target.mFilterAndBeautyOptionView = Utils.findRequiredViewAsType(source, R.id.rv_beauty_and_filter_options, "field 'mFilterAndBeautyOptionView'", RelativeLayout.class);
    target.mBeautyBaseRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_beauty_base, "field 'mBeautyBaseRecycleView'", RecyclerView.class);
    target.mBaseBeautyOptions = Utils.findRequiredViewAsType(source, R.id.ll_base_beauty_options, "field 'mBaseBeautyOptions'", LinearLayout.class);
    target.mFilterGroupBack = Utils.findRequiredViewAsType(source, R.id.iv_filter_group, "field 'mFilterGroupBack'", ImageView.class);
    target.mFilterOptionsRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_filter_icons, "field 'mFilterOptionsRecycleView'", RecyclerView.class);
    target.mFilterIconsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_filter_icons, "field 'mFilterIconsRelativeLayout'", RelativeLayout.class);
    target.mMakeupOptionsRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_makeup_icons, "field 'mMakeupOptionsRecycleView'", RecyclerView.class);
    target.mStickersRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_sticker_icons, "field 'mStickersRecycleView'", RecyclerView.class);
    target.llBeautyView = Utils.findRequiredViewAsType(source, R.id.ll_beauty_view, "field 'llBeautyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a second unbind
    // reaches the null check and throws instead of silently repeating the work.
    ReadyAndLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views; the views themselves and
    // their state are not touched.
    target.cameraPreviewFrameView = null;
    target.actRlFl = null;
    target.surfaceViewOverlap = null;
    target.mEffectDescription = null;
    target.actRlBg = null;
    target.mIndicatorSeekbar = null;
    target.mBeautyOptionsRecycleView = null;
    target.mFilterAndBeautyOptionView = null;
    target.mBeautyBaseRecycleView = null;
    target.mBaseBeautyOptions = null;
    target.mFilterGroupBack = null;
    target.mFilterOptionsRecycleView = null;
    target.mFilterIconsRelativeLayout = null;
    target.mMakeupOptionsRecycleView = null;
    target.mStickersRecycleView = null;
    target.llBeautyView = null;
  }
}
