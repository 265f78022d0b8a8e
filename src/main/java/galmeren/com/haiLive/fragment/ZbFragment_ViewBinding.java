/*
 * Connects ZbFragment's @BindView fields and @OnClick method to the views of its layout, and
 * undoes that in unbind. The constructor looks up each required view by id, failing with the
 * quoted field or method description if the view is missing. Clicks on the three tappable views
 * reach onViewClicked through debouncing listeners. unbind may run only once: it clears the target
 * first, then nulls the fields and removes the listeners.
 */
package galmeren.com.haiLive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class ZbFragment_ViewBinding implements Unbinder {
    private ZbFragment target;
    /**
     * Held only so unbind can detach their click listeners.
     */
    private View view7f0801dc;
    private View view7f0801df;
    private View view7f0801e0;

    public ZbFragment_ViewBinding(ZbFragment target, View source) {
        this.target = target;

        View view;
        target.fgZbTotalTv = Utils.findRequiredViewAsType(source, R.id.fg_zb_total_tv, "field 'fgZbTotalTv'", TextView.class);
        target.fgZbWxpayIv = Utils.findRequiredViewAsType(source, R.id.fg_zb_wxpay_iv, "field 'fgZbWxpayIv'", ImageView.class);
        target.fgZbZfbpayIv = Utils.findRequiredViewAsType(source, R.id.fg_zb_zfbpay_iv, "field 'fgZbZfbpayIv'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pop_play_pay_grid_root, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fg_zb_wxpay_rl, "method 'onViewClicked'");
        view7f0801df = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_zb_zfb_pay_rl, "method 'onViewClicked'");
        view7f0801e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_zb_cm_zf_tv, "method 'onViewClicked'");
        view7f0801dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ZbFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fgZbTotalTv = null;
        target.fgZbWxpayIv = null;
        target.fgZbZfbpayIv = null;
        target.mRecyclerView = null;

        // Removing the listeners drops the views' references back to the fragment.
        view7f0801df.setOnClickListener(null);
        view7f0801df = null;
        view7f0801e0.setOnClickListener(null);
        view7f0801e0 = null;
        view7f0801dc.setOnClickListener(null);
        view7f0801dc = null;
    }
}
