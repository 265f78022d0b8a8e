/*
 * Connects the bound fields of BindPhoneActivity to layout views and sends clicks on the back,
 * get-code and bind views to the single onViewClicked, which tells them apart by view id. Each
 * clickable view is stored in its own field so unbind can remove its listener. unbind nulls every
 * bound field and throws if it is called a second time.
 */
package galmeren.com.haiLive.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    private View view2131230955;
    private View view2131230974;
    private View view2131230762;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The decor view covers the whole window, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // This view is both a bound field and a click source, so it is found as a plain View first
        // and cast afterwards.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131230955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is passed on so that the switch on getId in onViewClicked picks the back
                // branch.
                target.onViewClicked(p0);
            }
        });
        // Views without a click binding are only looked up and cast.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.bindPhoneTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bindPhoneTv'", TextView.class);
        target.bindPhoneNumbEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_numb_et, "field 'bindPhoneNumbEt'", EditText.class);
        target.bindPhoneVerifcodeTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_verifcode_tv, "field 'bindPhoneVerifcodeTv'", TextView.class);
        target.bindPhoneVerifcodeEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_verifcode_et, "field 'bindPhoneVerifcodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind_phone_getcode_tv, "field 'bindPhoneGetcodeTv' and method 'onViewClicked'");
        target.bindPhoneGetcodeTv = Utils.castView(view, R.id.bind_phone_getcode_tv, "field 'bindPhoneGetcodeTv'", TextView.class);
        view2131230974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bind view triggers input checks and the 10029 request through the same handler.
        view = Utils.findRequiredView(source, R.id.act_bind_bind_tv, "field 'actBindBindTv' and method 'onViewClicked'");
        target.actBindBindTv = Utils.castView(view, R.id.act_bind_bind_tv, "field 'actBindBindTv'", TextView.class);
        view2131230762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A null target means unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backIv = null;
        target.titleTv = null;
        target.bindPhoneTv = null;
        target.bindPhoneNumbEt = null;
        target.bindPhoneVerifcodeTv = null;
        target.bindPhoneVerifcodeEt = null;
        target.bindPhoneGetcodeTv = null;
        target.actBindBindTv = null;

        // Each saved view's listener is removed before its reference is dropped, which frees the
        // listener's hold on the activity.
        view2131230955.setOnClickListener(null);
        view2131230955 = null;
        view2131230974.setOnClickListener(null);
        view2131230974 = null;
        view2131230762.setOnClickListener(null);
        view2131230762 = null;
    }
}
