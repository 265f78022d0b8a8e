/*
 * Looks up the nine child views of one SearchAdapter row by id and stores them in the holder's
 * fields. unbind later sets each of those fields, and the stored target, back to null. The
 * constructor has to run before SearchAdapter reads any field. unbind works only once; a second
 * call finds the target already null and throws IllegalStateException.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class SearchAdapter$MVH_ViewBinding implements Unbinder {
    private SearchAdapter.MVH target;

    public SearchAdapter$MVH_ViewBinding(SearchAdapter.MVH target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if source lacks the id or the
        // view there is of another class.
        target.actIconRv = Utils.findRequiredViewAsType(source, R.id.act_icon_rv, "field 'actIconRv'", RoundedImageView.class);
        target.actShNameTv = Utils.findRequiredViewAsType(source, R.id.act_sh_name_tv, "field 'actShNameTv'", TextView.class);
        target.actShIdTv = Utils.findRequiredViewAsType(source, R.id.act_sh_id_tv, "field 'actShIdTv'", TextView.class);
        target.actShQmTv = Utils.findRequiredViewAsType(source, R.id.act_sh_qm_tv, "field 'actShQmTv'", TextView.class);
        // The view with id act_sh_item_rl goes into the field named relativeLayout, which
        // SearchAdapter uses as the row's click target.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.act_sh_item_rl, "field 'relativeLayout'", RelativeLayout.class);
        target.actShLevelTv = Utils.findRequiredViewAsType(source, R.id.act_sh_level_tv, "field 'actShLevelTv'", TextView.class);
        // The divider is bound as a plain View, so its class is not checked.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local and cleared first, so a repeated call fails at the null
        // check before any view field is touched.
        SearchAdapter.MVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actIconRv = null;
        target.actShNameTv = null;
        target.actShIdTv = null;
        target.actShQmTv = null;
        target.relativeLayout = null;
        target.actShLevelTv = null;
        target.vLine = null;
        target.ivGender = null;
        target.ivMember = null;
    }
}
