/*
 * Connects the @BindView fields and the click handler of AnchorLiveEndActivity to views in a
 * layout, and removes that wiring on unbind. The constructor finds each id under source, casts the
 * view to the field's type and assigns it straight onto the activity, so those fields must not be
 * private. The finish view is also kept in a field so that unbind can detach its listener. A
 * second call to unbind throws.
 */
package galmeren.com.haiLive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class AnchorLiveEndActivity_ViewBinding implements Unbinder {
    private AnchorLiveEndActivity target;

    private View view2131230944;

    /**
     * This form searches the window's whole decor view, so setContentView must already have run.
     */
    public AnchorLiveEndActivity_ViewBinding(AnchorLiveEndActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AnchorLiveEndActivity_ViewBinding(final AnchorLiveEndActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.actAnchorStartTimeTv = Utils.findRequiredViewAsType(source, R.id.act_anchor_start_time_tv, "field 'actAnchorStartTimeTv'", TextView.class);
        target.actAnchorEndTimeTv = Utils.findRequiredViewAsType(source, R.id.act_anchor_end_time_tv, "field 'actAnchorEndTimeTv'", TextView.class);
        target.actAnchorLiveTimeTv = Utils.findRequiredViewAsType(source, R.id.act_anchor_live_time_tv, "field 'actAnchorLiveTimeTv'", TextView.class);
        target.actAnchorLiveCountTv = Utils.findRequiredViewAsType(source, R.id.act_anchor_live_count_tv, "field 'actAnchorLiveCountTv'", TextView.class);
        target.actAnchorLiveJbTv = Utils.findRequiredViewAsType(source, R.id.act_anchor_live_jb_tv, "field 'actAnchorLiveJbTv'", TextView.class);
        target.actAnchorLiveSyTv = Utils.findRequiredViewAsType(source, R.id.act_anchor_live_sy_tv, "field 'actAnchorLiveSyTv'", TextView.class);
        // The view is fetched once as a plain View so that the same instance serves both the field
        // cast and the listener registration.
        view = Utils.findRequiredView(source, R.id.anchor_live_end_finish_tv, "field 'anchorLiveEndFinishTv' and method 'onViewClicked'");
        target.anchorLiveEndFinishTv = Utils.castView(view, R.id.anchor_live_end_finish_tv, "field 'anchorLiveEndFinishTv'", TextView.class);
        view2131230944 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        AnchorLiveEndActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actAnchorStartTimeTv = null;
        target.actAnchorEndTimeTv = null;
        target.actAnchorLiveTimeTv = null;
        target.actAnchorLiveCountTv = null;
        target.actAnchorLiveJbTv = null;
        target.actAnchorLiveSyTv = null;
        target.anchorLiveEndFinishTv = null;
        target.ivIcon = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131230944.setOnClickListener(null);
        view2131230944 = null;
    }
}
