/*
 * Wires ZdFragment's total TextView and its two buttons to the layout. Each view is looked up by
 * id and must exist, and both buttons forward debounced clicks to onViewClicked. unbind works only
 * once: it clears the target, so a second call throws, then nulls the field and detaches both
 * listeners so the views no longer hold the fragment.
 */
package galmeren.com.haiLive.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class ZdFragment_ViewBinding implements Unbinder {
    private ZdFragment target;
    /**
     * Held only so unbind can remove their listeners.
     */
    private View view7f0801e7;
    private View view7f0801e2;

    public ZdFragment_ViewBinding(ZdFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id or the view is not a TextView, and the message names
        // the field.
        target.fgZdTotalTv = Utils.findRequiredViewAsType(source, R.id.fg_zd_total_tv, "field 'fgZdTotalTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fg_zd_tx_tv, "method 'onViewClicked'");
        view7f0801e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_zd_cm_dh_tv, "method 'onViewClicked'");
        view7f0801e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ZdFragment target = this.target;
        // Clearing target before anything else makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fgZdTotalTv = null;

        view7f0801e7.setOnClickListener(null);
        view7f0801e7 = null;
        view7f0801e2.setOnClickListener(null);
        view7f0801e2 = null;
    }
}
