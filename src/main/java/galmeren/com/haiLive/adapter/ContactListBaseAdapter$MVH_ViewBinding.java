/*
 * Binds and releases the views of a ContactListBaseAdapter.MVH row for ButterKnife. The
 * constructor fills each holder field from the row view by id, and unbind clears those fields
 * again. ButterKnife.bind in MVH's constructor finds this class by its name, so this class and its
 * field assignments must stay in step with the annotated fields in MVH.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class ContactListBaseAdapter$MVH_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null to mark the bindings as cleared.
     */
    private ContactListBaseAdapter.MVH target;

    public ContactListBaseAdapter$MVH_ViewBinding(ContactListBaseAdapter.MVH target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is missing from the row view or the
        // view has another class, and the error message names the field.
        target.anchorListIconRv = Utils.findRequiredViewAsType(source, R.id.anchor_list_icon_rv, "field 'anchorListIconRv'", RoundedImageView.class);
        target.anchorListItemIdTv = Utils.findRequiredViewAsType(source, R.id.anchor_list_item_name_tv, "field 'anchorListItemIdTv'", TextView.class);
        target.anchorListLevelTv = Utils.findRequiredViewAsType(source, R.id.anchor_list_level_tv, "field 'anchorListLevelTv'", TextView.class);
        target.anchorListRl = Utils.findRequiredViewAsType(source, R.id.anchor_list_rl, "field 'anchorListRl'", LinearLayout.class);
        target.qianmmingTv = Utils.findRequiredViewAsType(source, R.id.anchor_list_qm_tv, "field 'qianmmingTv'", TextView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
        // vLine is looked up as a plain View, so no class check applies to it.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    public void unbind() {
        ContactListBaseAdapter.MVH target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.anchorListIconRv = null;
        target.anchorListItemIdTv = null;
        target.anchorListLevelTv = null;
        target.anchorListRl = null;
        target.qianmmingTv = null;
        target.ivGender = null;
        target.ivMember = null;
        target.vLine = null;
    }
}
