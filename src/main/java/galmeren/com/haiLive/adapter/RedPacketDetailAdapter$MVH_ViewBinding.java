/*
 * Looks up the eight child views of one RedPacketDetailAdapter row by resource id and stores each
 * in the matching field of the given holder. unbind later sets those fields and the stored target
 * back to null. The constructor has to run before the holder's fields are read. unbind can run
 * only once, because a second call finds the target already null and throws IllegalStateException.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class RedPacketDetailAdapter$MVH_ViewBinding implements Unbinder {
    private RedPacketDetailAdapter.MVH target;

    public RedPacketDetailAdapter$MVH_ViewBinding(RedPacketDetailAdapter.MVH target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view there has a different class. The
        // quoted field name is put into that error message.
        target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvGolds = Utils.findRequiredViewAsType(source, R.id.tv_golds, "field 'tvGolds'", TextView.class);
        target.ivPunish = Utils.findRequiredViewAsType(source, R.id.iv_punish, "field 'ivPunish'", ImageView.class);
        // The divider is bound as a plain View, so no class check is made for it.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.actShLevelTv = Utils.findRequiredViewAsType(source, R.id.act_sh_level_tv, "field 'actShLevelTv'", TextView.class);
        target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    }

    @Override
    public void unbind() {
        RedPacketDetailAdapter.MVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivAvatar = null;
        target.tvName = null;
        target.tvId = null;
        target.tvGolds = null;
        target.ivPunish = null;
        target.vLine = null;
        target.actShLevelTv = null;
        target.ivMember = null;
    }
}
