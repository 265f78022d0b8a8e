/*
 * Binds FamilyEnterActivity's fields to views under a source view, and routes taps on the back
 * icon and the submit button to onClick through debounced listeners. A missing or mistyped view
 * makes the lookup fail at bind time. unbind nulls every bound field and detaches both listeners,
 * and it may be called only once.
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

public class FamilyEnterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null state blocks a second unbind.
   */
  private FamilyEnterActivity target;

  private View backIvView;

  private View tvCommitView;

  /**
   * Roots lookups at the window's decor view, so setContentView must already have run.
   */
  public FamilyEnterActivity_ViewBinding(FamilyEnterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyEnterActivity_ViewBinding(final FamilyEnterActivity target, View source) {
    this.target = target;

    View view;
    // back_iv is both a field and a click source, so its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input views are fields only; their text is read by onClick when the user submits.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etFamilyName = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'etFamilyName'", EditText.class);
    target.etFamilyPhone = Utils.findRequiredViewAsType(source, R.id.et_family_phone, "field 'etFamilyPhone'", EditText.class);
    target.etFamilyWechat = Utils.findRequiredViewAsType(source, R.id.et_family_wechat, "field 'etFamilyWechat'", EditText.class);
    target.etPlatform = Utils.findRequiredViewAsType(source, R.id.et_platform, "field 'etPlatform'", EditText.class);
    target.etFamilyNum = Utils.findRequiredViewAsType(source, R.id.et_family_num, "field 'etFamilyNum'", EditText.class);
    // tv_commit feeds onClick, which checks the inputs and then submits them.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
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
    FamilyEnterActivity target = this.target;
    // A null target signals an earlier unbind; repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.etId = null;
    target.etFamilyName = null;
    target.etFamilyPhone = null;
    target.etFamilyWechat = null;
    target.etPlatform = null;
    target.etFamilyNum = null;
    target.tvCommit = null;

    // Detaching the listeners releases the activity captured by the anonymous listener classes.
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
