/*
 * Looks up each view the level page needs by id and assigns it to the matching LevelFragment
 * field, then clears those fields again on unbind.
 */
package galmeren.com.haiLive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class LevelFragment_ViewBinding implements Unbinder {
  private LevelFragment target;

  /**
   * Each lookup is required: a missing id or a view of another type fails at bind time, and the
   * field name is given for the error message.
   */
  public LevelFragment_ViewBinding(LevelFragment target, View source) {
    this.target = target;

    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvCurExperience = Utils.findRequiredViewAsType(source, R.id.tv_cur_experience, "field 'tvCurExperience'", TextView.class);
    target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LevelFragment target = this.target;
    // Keeps the target reference so the method can detect a second call, which throws instead of
    // silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, so this binding no longer holds the fragment even while its
    // fields are still being nulled.
    this.target = null;

    target.rivAvatar = null;
    target.tvLevel = null;
    target.progressBar = null;
    target.tvCurExperience = null;
    target.tvNextLevel = null;
    target.recyclerView = null;
    target.tvProgress = null;
    target.llProgress = null;
  }
}
