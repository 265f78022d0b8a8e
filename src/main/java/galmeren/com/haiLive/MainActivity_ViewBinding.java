/*
 * Binds MainActivity's five tab and anchor buttons, plus its tab group, to the activity's fields,
 * and routes each button's click to its own handler method. The two-argument constructor looks up
 * each view by id under source, casts it, stores it on the target and keeps a private copy so
 * unbind can later detach the listener. unbind clears every bound field and listener once; a
 * second call throws.
 */
package galmeren.com.haiLive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the click listeners; tabsRg gets no listener, so it has no
   * entry here.
   */
  private View fgHomeRbView;
  private View fgFollowView;
  private View fgMessageView;
  private View fgMyinfoRbView;
  private View actAnchorIvView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before binding,
    // or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only feeds the error message thrown when the view is missing or of another
    // type.
    view = Utils.findRequiredView(source, R.id.fg_follow, "field 'followRb' and method 'onFollow'");
    target.followRb = Utils.castView(view, R.id.fg_follow, "field 'followRb'", RadioButton.class);
    fgFollowView = view;
    // DebouncingOnClickListener drops clicks repeated in quick succession, so a fast double tap
    // calls onFollow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_rb, "field 'homeRb' and method 'onHomeClick'");
    target.homeRb = Utils.castView(view, R.id.fg_home_rb, "field 'homeRb'", RadioButton.class);
    fgHomeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_myinfo_rb, "field 'myInfoRb' and method 'onMyInfoClick'");
    target.myInfoRb = Utils.castView(view, R.id.fg_myinfo_rb, "field 'myInfoRb'", RadioButton.class);
    fgMyinfoRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_message, "field 'messageRb' and method 'onMessage'");
    target.messageRb = Utils.castView(view, R.id.fg_message, "field 'messageRb'", RadioButton.class);
    fgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_anchor_iv, "field 'actAnchorIv' and method 'jumpToReadyLive'");
    target.actAnchorIv = Utils.castView(view, R.id.act_anchor_iv, "field 'actAnchorIv'", ImageView.class);
    actAnchorIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToReadyLive();
      }
    });
    // The radio group is bound as a field only; its buttons' clicks go to the handlers set above.
    target.tabsRg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabsRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRb = null;
    target.homeRb = null;
    target.myInfoRb = null;
    target.messageRb = null;
    target.actAnchorIv = null;
    target.tabsRg = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    fgHomeRbView.setOnClickListener(null);
    fgHomeRbView = null;
    fgFollowView.setOnClickListener(null);
    fgFollowView = null;
    fgMessageView.setOnClickListener(null);
    fgMessageView = null;
    fgMyinfoRbView.setOnClickListener(null);
    fgMyinfoRbView = null;
    actAnchorIvView.setOnClickListener(null);
    actAnchorIvView = null;
  }
}
