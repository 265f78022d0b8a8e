/*
 * Fills the five view fields of the red packet receiver row holder from views found by id in the
 * row. unbind clears them again and may run only once.
 */
package galmeren.com.haiLive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galmeren.com.haiLive.R;

public class LiveRedPackgeGetListAdapter$MVH_ViewBinding implements Unbinder {
  private LiveRedPackgeGetListAdapter.MVH target;

  public LiveRedPackgeGetListAdapter$MVH_ViewBinding(LiveRedPackgeGetListAdapter.MVH target,
      View source) {
    this.target = target;

    // All five lookups are required, so constructing the binding fails if the row lacks any of
    // these ids.
    target.imgCF = Utils.findRequiredViewAsType(source, R.id.img_cf, "field 'imgCF'", ImageView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvGolds = Utils.findRequiredViewAsType(source, R.id.tv_golds, "field 'tvGolds'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRedPackgeGetListAdapter.MVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a later unbind call throw instead of nulling the fields twice.
    this.target = null;

    target.imgCF = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvId = null;
    target.tvGolds = null;
  }
}
