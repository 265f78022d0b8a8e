/*
 * Connects each view field of the rank list row holder to a view found by id inside the row, and
 * later drops those references. The constructor looks up every id under the given source view and
 * stores the typed result on the holder. unbind clears the same holder fields and may run only
 * once per binding; a second call throws.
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

public class LiveRankAdapter$Mvh_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null so a second unbind can be detected.
   */
  private LiveRankAdapter.Mvh target;

  public LiveRankAdapter$Mvh_ViewBinding(LiveRankAdapter.Mvh target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type fails here at construction
    // instead of leaving a null field, and the quoted text names the field in that failure.
    target.mImgRank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'mImgRank'", ImageView.class);
    target.liveRankPmTv = Utils.findRequiredViewAsType(source, R.id.live_rank_pm_tv, "field 'liveRankPmTv'", TextView.class);
    target.liveRankItemIconRiv = Utils.findRequiredViewAsType(source, R.id.live_rank_item_icon_riv, "field 'liveRankItemIconRiv'", RoundedImageView.class);
    target.liveRankItemNameTv = Utils.findRequiredViewAsType(source, R.id.live_rank_item_name_tv, "field 'liveRankItemNameTv'", TextView.class);
    target.liveRankSexIv = Utils.findRequiredViewAsType(source, R.id.live_rank_sex_iv, "field 'liveRankSexIv'", ImageView.class);
    target.liveRankItemLevelTv = Utils.findRequiredViewAsType(source, R.id.live_rank_item_level_tv, "field 'liveRankItemLevelTv'", TextView.class);
    target.liveRankItemJb = Utils.findRequiredViewAsType(source, R.id.live_rank_item_jb, "field 'liveRankItemJb'", TextView.class);
    target.liveRankItemSxIv = Utils.findRequiredViewAsType(source, R.id.live_rank_item_sx_iv, "field 'liveRankItemSxIv'", TextView.class);
    target.setItemRl = Utils.findRequiredViewAsType(source, R.id.set_item_rl, "field 'setItemRl'", RelativeLayout.class);
    // vLine is kept as a plain View, so no type is checked for it.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveRankAdapter.Mvh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so the guard above trips on any
    // later call.
    this.target = null;

    target.mImgRank = null;
    target.liveRankPmTv = null;
    target.liveRankItemIconRiv = null;
    target.liveRankItemNameTv = null;
    target.liveRankSexIv = null;
    target.liveRankItemLevelTv = null;
    target.liveRankItemJb = null;
    target.liveRankItemSxIv = null;
    target.setItemRl = null;
    target.vLine = null;
    target.ivMember = null;
  }
}
