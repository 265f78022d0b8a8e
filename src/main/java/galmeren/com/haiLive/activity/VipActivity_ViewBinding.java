/*
 * Binds VipActivity's back button, title bar, pager, sliding tab strip and text views to the
 * activity's fields, and routes clicks on back_iv and act_vip_ktvip_tv to the shared onClick(View)
 * handler. Only those two keep a private reference here, so unbind can remove their listeners;
 * unbind also nulls all nine fields and throws on a second call.
 */
package galmeren.com.haiLive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import galmeren.com.haiLive.R;

public class VipActivity_ViewBinding implements Unbinder {
    private VipActivity target;

    /**
     * Only the two clickable views are held; the rest need no cleanup beyond nulling the field.
     */
    private View backIvView;
    private View actVipKtvipTvView;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        // Binds from the decor view; the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        View view;
        // back_iv is stored as backIv and also given the click listener.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, letting onClick tell back_iv from act_vip_ktvip_tv by
                // id.
                target.onClick(p0);
            }
        });
        // Display-only bindings with no listener; a missing id or wrong type throws here.
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.stTitle = Utils.findRequiredViewAsType(source, R.id.st_title, "field 'stTitle'", SlidingTabLayout.class);
        target.vipRl = Utils.findRequiredViewAsType(source, R.id.vip_rl, "field 'vipRl'", RelativeLayout.class);
        target.vipHdTv = Utils.findRequiredViewAsType(source, R.id.vip_hd_tv, "field 'vipHdTv'", TextView.class);
        target.actVip1Tv = Utils.findRequiredViewAsType(source, R.id.act_vip_1_tv, "field 'actVip1Tv'", TextView.class);
        target.actVip2Tv = Utils.findRequiredViewAsType(source, R.id.act_vip_2_tv, "field 'actVip2Tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_vip_ktvip_tv, "field 'actVipKtvipTv' and method 'onClick'");
        target.actVipKtvipTv = Utils.castView(view, R.id.act_vip_ktvip_tv, "field 'actVipKtvipTv'", TextView.class);
        actVipKtvipTvView = view;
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
        VipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling fields makes a repeat call throw at the check above.
        this.target = null;

        target.backIv = null;
        target.layoutTitle = null;
        target.viewPager = null;
        target.stTitle = null;
        target.vipRl = null;
        target.vipHdTv = null;
        target.actVip1Tv = null;
        target.actVip2Tv = null;
        target.actVipKtvipTv = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
        actVipKtvipTvView.setOnClickListener(null);
        actVipKtvipTvView = null;
    }
}
