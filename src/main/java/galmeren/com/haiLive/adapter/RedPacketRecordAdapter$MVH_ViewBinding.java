/*
 * Finds the eight child views of one RedPacketRecordAdapter row by id and stores them in the given
 * holder's fields. unbind sets all of those fields, and the stored target, back to null.
 * Construction has to happen before any field is used. unbind can run once only; a second call
 * sees a null target and throws IllegalStateException.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class RedPacketRecordAdapter$MVH_ViewBinding implements Unbinder {
    private RedPacketRecordAdapter.MVH target;

    public RedPacketRecordAdapter$MVH_ViewBinding(RedPacketRecordAdapter.MVH target, View source) {
        this.target = target;

        // Every lookup throws an exception naming the quoted field when source lacks the id or the
        // view there has another class.
        target.tvRedPacketTime = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_time, "field 'tvRedPacketTime'", TextView.class);
        target.tvRedPacketTotal = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_total, "field 'tvRedPacketTotal'", TextView.class);
        target.tvCompensationTotal = Utils.findRequiredViewAsType(source, R.id.tv_compensation_total, "field 'tvCompensationTotal'", TextView.class);
        target.tvResidue = Utils.findRequiredViewAsType(source, R.id.tv_residue, "field 'tvResidue'", TextView.class);
        target.tvPunishment = Utils.findRequiredViewAsType(source, R.id.tv_punishment, "field 'tvPunishment'", TextView.class);
        target.tvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'tvOdds'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The clickable row container is bound as a LinearLayout, matching the type of the
        // holder's llRedPacket field.
        target.llRedPacket = Utils.findRequiredViewAsType(source, R.id.ll_red_packet, "field 'llRedPacket'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a repeated unbind
        // hits the null check before touching any view field.
        RedPacketRecordAdapter.MVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRedPacketTime = null;
        target.tvRedPacketTotal = null;
        target.tvCompensationTotal = null;
        target.tvResidue = null;
        target.tvPunishment = null;
        target.tvOdds = null;
        target.tvName = null;
        target.llRedPacket = null;
    }
}
