/*
 * Binds the two text views of an ExchangeAdapter.MVH row by id for ButterKnife and clears them in
 * unbind. A missing view, or one of the wrong class, throws when the holder is built, and a second
 * call to unbind throws IllegalStateException.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class ExchangeAdapter$MVH_ViewBinding implements Unbinder {
    private ExchangeAdapter.MVH target;

    public ExchangeAdapter$MVH_ViewBinding(ExchangeAdapter.MVH target, View source) {
        this.target = target;

        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangeAdapter.MVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent1 = null;
        target.tvContent2 = null;
    }
}
