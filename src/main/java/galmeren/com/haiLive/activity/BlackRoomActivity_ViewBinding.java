/*
 * Binds the four view fields of BlackRoomActivity and sends clicks on the back button and the
 * password switch to its onClick, which branches on the view id. Both click views are kept in
 * fields so that unbind can detach their listeners. unbind nulls the fields and throws when it is
 * called again.
 */
package galmeren.com.haiLive.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class BlackRoomActivity_ViewBinding implements Unbinder {
    private BlackRoomActivity target;

    private View view2131230955;
    private View view2131231865;

    public BlackRoomActivity_ViewBinding(BlackRoomActivity target) {
        // This searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BlackRoomActivity_ViewBinding(final BlackRoomActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131230955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // The password field gets no click binding; its editor-action listener is set in the
        // activity's EtListener.
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // The switch is bound as a click source, so onClick sees the state after the toggle.
        view = Utils.findRequiredView(source, R.id.sw_pwd, "field 'swPwd' and method 'onClick'");
        target.swPwd = Utils.castView(view, R.id.sw_pwd, "field 'swPwd'", Switch.class);
        view2131231865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BlackRoomActivity target = this.target;
        // A null target shows that the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backIv = null;
        target.titleTv = null;
        target.etPwd = null;
        target.swPwd = null;

        // Listeners are detached before the saved views are dropped.
        view2131230955.setOnClickListener(null);
        view2131230955 = null;
        view2131231865.setOnClickListener(null);
        view2131231865 = null;
    }
}
