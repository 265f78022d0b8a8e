/*
 * Connects ReadyLiveFragment's annotated fields and its click handler to the layout for
 * ButterKnife. The constructor finds each required view in source, casts it to the field's type
 * and assigns it to the target. The six clickable views also get a listener that forwards to
 * onRlClick, and each is kept in a field of its own. unbind undoes all of this once, clearing the
 * fragment's references and detaching those listeners.
 */
package galmeren.com.haiLive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.view.MyRadioButton;

public class ReadyLiveFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null marks the bindings as released.
     */
    private ReadyLiveFragment target;

    /**
     * Holds the clickable views so unbind can still remove their listeners after the fragment's
     * own fields have been cleared.
     */
    private View view2131231107;
    private View view2131231193;
    private View view2131231194;
    private View view2131231192;
    private View view2131231190;
    private View view2131231195;

    @UiThread
    public ReadyLiveFragment_ViewBinding(ReadyLiveFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the description text when the id is absent from source, so
        // a layout missing any of these views fails at bind time rather than with a later null.
        view = Utils.findRequiredView(source, R.id.fg_come_live_tv, "field 'fgRlTv' and method 'onRlClick'");
        target.fgRlTv = Utils.castView(view, R.id.fg_come_live_tv, "field 'fgRlTv'", TextView.class);
        view2131231107 = view;
        // DebouncingOnClickListener ignores clicks until a re-enable it posts to the view has run,
        // so rapid repeat taps on these views reach onRlClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_rl_my_tv, "field 'fgRlMyTv' and method 'onRlClick'");
        target.fgRlMyTv = Utils.castView(view, R.id.fg_rl_my_tv, "field 'fgRlMyTv'", TextView.class);
        view2131231193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_rl_qhjt_tv, "field 'fgRlQhjtTv' and method 'onRlClick'");
        target.fgRlQhjtTv = Utils.castView(view, R.id.fg_rl_qhjt_tv, "field 'fgRlQhjtTv'", TextView.class);
        view2131231194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_rl_jx_tv, "field 'fgRlJxTv' and method 'onRlClick'");
        target.fgRlJxTv = Utils.castView(view, R.id.fg_rl_jx_tv, "field 'fgRlJxTv'", TextView.class);
        view2131231192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_rl_back, "field 'fgRlBack' and method 'onRlClick'");
        target.fgRlBack = Utils.castView(view, R.id.fg_rl_back, "field 'fgRlBack'", ImageView.class);
        view2131231190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_rl_rl, "field 'fgRlRl' and method 'onRlClick'");
        target.fgRlRl = Utils.castView(view, R.id.fg_rl_rl, "field 'fgRlRl'", RelativeLayout.class);
        view2131231195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlClick(p0);
            }
        });
        // These four views are only assigned and get no listener, so they need no view field of
        // their own.
        target.fgRlGnLl = Utils.findRequiredViewAsType(source, R.id.fg_rl_gn_ll, "field 'fgRlGnLl'", LinearLayout.class);
        target.rbShareWechat = Utils.findRequiredViewAsType(source, R.id.rb_share_wechat, "field 'rbShareWechat'", MyRadioButton.class);
        target.rbShareMomnet = Utils.findRequiredViewAsType(source, R.id.rb_share_momnet, "field 'rbShareMomnet'", MyRadioButton.class);
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadyLiveFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to the views once the view is
        // destroyed.
        target.fgRlTv = null;
        target.fgRlMyTv = null;
        target.fgRlQhjtTv = null;
        target.fgRlJxTv = null;
        target.fgRlBack = null;
        target.fgRlRl = null;
        target.fgRlGnLl = null;
        target.rbShareWechat = null;
        target.rbShareMomnet = null;
        target.rlShare = null;

        // Each stored view loses its listener, which held the fragment through target, and the
        // stored reference is then cleared.
        view2131231192.setOnClickListener(null);
        view2131231192 = null;
        view2131231194.setOnClickListener(null);
        view2131231194 = null;
        view2131231193.setOnClickListener(null);
        view2131231193 = null;
        view2131231190.setOnClickListener(null);
        view2131231190 = null;
        view2131231107.setOnClickListener(null);
        view2131231107 = null;
        view2131231195.setOnClickListener(null);
        view2131231195 = null;
    }
}
