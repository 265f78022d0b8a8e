/*
 * Binds RedPacketRecordFragment's list and refresh layout from its view for ButterKnife and clears
 * them again in unbind.
 */
package galmeren.com.haiLive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import galmeren.com.haiLive.R;

public class RedPacketRecordFragment_ViewBinding implements Unbinder {
    private RedPacketRecordFragment target;

    @UiThread
    public RedPacketRecordFragment_ViewBinding(RedPacketRecordFragment target, View source) {
        this.target = target;

        // A missing id or wrong view type fails here with the field's description rather than
        // later with a null.
        target.redPacketRv = Utils.findRequiredViewAsType(source, R.id.red_packet_rv, "field 'redPacketRv'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketRecordFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.redPacketRv = null;
        target.smartRefresh = null;
    }
}
