/*
 * Binds EditInfoActivity's avatar, text rows and clickable rows to the activity's fields, and
 * sends clicks on six views to the single onViewClicked(View) handler, which receives the clicked
 * view and so can tell the rows apart by id. The two-argument constructor resolves each view under
 * source in order, setting fields as it goes; unbind then nulls every field and removes every
 * listener, and throws if called a second time.
 */
package galmeren.com.haiLive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import galmeren.com.haiLive.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
    private EditInfoActivity target;

    /**
     * One held view per clickable id, kept only so unbind can remove its listener.
     */
    private View backIvView;
    private View actEditIvRlView;
    private View actEdiNameRlView;
    private View actEditSexRlView;
    private View actEditSrRlView;
    private View actEditSignRlView;

    @UiThread
    public EditInfoActivity_ViewBinding(EditInfoActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
        this.target = target;

        View view;
        // Display-only views: bound as fields with no listener. A missing id or wrong type throws
        // here, with the fields bound before it already set.
        target.actEditRiv = Utils.findRequiredViewAsType(source, R.id.act_edit_riv, "field 'actEditRiv'", RoundedImageView.class);
        target.actEditNickTv = Utils.findRequiredViewAsType(source, R.id.act_edit_nick_tv, "field 'actEditNickTv'", TextView.class);
        target.actEditSignTv = Utils.findRequiredViewAsType(source, R.id.act_edit_sign_tv, "field 'actEditSignTv'", TextView.class);
        target.actEditBirthTv = Utils.findRequiredViewAsType(source, R.id.act_edit_birth_tv, "field 'actEditBirthTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // Each clickable row is both stored on the target and given a listener from the same
        // reference.
        view = Utils.findRequiredView(source, R.id.act_edit_sr_rl, "field 'actEditSrRl' and method 'onViewClicked'");
        target.actEditSrRl = Utils.castView(view, R.id.act_edit_sr_rl, "field 'actEditSrRl'", RelativeLayout.class);
        actEditSrRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is passed on, so all six listeners can share one handler.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_edit_sign_rl, "field 'actEditSignRl' and method 'onViewClicked'");
        target.actEditSignRl = Utils.castView(view, R.id.act_edit_sign_rl, "field 'actEditSignRl'", RelativeLayout.class);
        actEditSignRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_edit_sex_rl, "field 'actEditSexRl' and method 'onViewClicked'");
        target.actEditSexRl = Utils.castView(view, R.id.act_edit_sex_rl, "field 'actEditSexRl'", RelativeLayout.class);
        actEditSexRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sex text view is display-only even though it sits between the clickable row
        // bindings.
        target.actEditSexTv = Utils.findRequiredViewAsType(source, R.id.act_edit_sex_tv, "field 'actEditSexTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_edi_name_rl, "field 'actEdiNameRl' and method 'onViewClicked'");
        target.actEdiNameRl = Utils.castView(view, R.id.act_edi_name_rl, "field 'actEdiNameRl'", RelativeLayout.class);
        actEdiNameRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back_iv and act_edit_iv_rl have no field on the activity; they are looked up here only
        // for their click listener.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_edit_iv_rl, "method 'onViewClicked'");
        actEditIvRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInfoActivity target = this.target;
        // A second unbind finds target null and throws rather than touching already cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so it holds no views after unbinding.
        target.actEditRiv = null;
        target.actEditNickTv = null;
        target.actEditSignTv = null;
        target.actEditBirthTv = null;
        target.titleTv = null;
        target.actEditSrRl = null;
        target.actEditSignRl = null;
        target.actEditSexRl = null;
        target.actEditSexTv = null;
        target.actEdiNameRl = null;

        // Listeners are removed from all six held views, including the two without activity
        // fields.
        backIvView.setOnClickListener(null);
        backIvView = null;
        actEditIvRlView.setOnClickListener(null);
        actEditIvRlView = null;
        actEdiNameRlView.setOnClickListener(null);
        actEdiNameRlView = null;
        actEditSexRlView.setOnClickListener(null);
        actEditSexRlView = null;
        actEditSrRlView.setOnClickListener(null);
        actEditSrRlView = null;
        actEditSignRlView.setOnClickListener(null);
        actEditSignRlView = null;
    }
}
