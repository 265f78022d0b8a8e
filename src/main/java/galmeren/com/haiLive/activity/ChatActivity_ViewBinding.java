/*
 * Binds the chat screen's views into ChatActivity's fields and routes clicks on four of them
 * (back_iv, act_chat_info_iv, act_chat_bq_iv, act_chat_pt_iv) to the activity's single
 * onViewClicked(View), which gets the clicked view so it can tell them apart. The constructor
 * looks up each id under a root view and fails at once if a required view is missing or has the
 * wrong type. The four clickable views are also kept in private fields so that unbind() can detach
 * their listeners. unbind() clears every field and may run only once for each binding.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import galmeren.com.haiLive.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value here is how a second unbind() is detected.
   */
  private ChatActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the same holds for the three fields
   * below.
   */
  private View backIvView;
  private View actChatInfoIvView;
  private View actChatBqIvView;
  private View actChatPtIvView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, so
    // a layout without back_iv fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-arms, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_chat_info_iv, "field 'actChatInfoIv' and method 'onViewClicked'");
    target.actChatInfoIv = Utils.castView(view, R.id.act_chat_info_iv, "field 'actChatInfoIv'", ImageView.class);
    actChatInfoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actChatRv = Utils.findRequiredViewAsType(source, R.id.act_chat_rv, "field 'actChatRv'", RecyclerView.class);
    target.actChatEt = Utils.findRequiredViewAsType(source, R.id.act_chat_et, "field 'actChatEt'", EmojiconEditText.class);
    view = Utils.findRequiredView(source, R.id.act_chat_bq_iv, "field 'actChatBqIv' and method 'onViewClicked'");
    target.actChatBqIv = Utils.castView(view, R.id.act_chat_bq_iv, "field 'actChatBqIv'", ImageView.class);
    actChatBqIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actChatLwIv = Utils.findRequiredViewAsType(source, R.id.act_chat_lw_iv, "field 'actChatLwIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.act_chat_pt_iv, "field 'actChatPtIv' and method 'onViewClicked'");
    target.actChatPtIv = Utils.castView(view, R.id.act_chat_pt_iv, "field 'actChatPtIv'", ImageView.class);
    actChatPtIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actChatBqRv = Utils.findRequiredViewAsType(source, R.id.act_chat_bq_rv, "field 'actChatBqRv'", RecyclerView.class);
    target.actChatLl = Utils.findRequiredViewAsType(source, R.id.act_chat_ll, "field 'actChatLl'", LinearLayout.class);
    target.actChatViewLl = Utils.findRequiredViewAsType(source, R.id.act_chat_view_ll, "field 'actChatViewLl'", LinearLayout.class);
    target.actChatSl = Utils.findRequiredViewAsType(source, R.id.act_chat_sl, "field 'actChatSl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // The first call sets target to null, so any later call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.actChatInfoIv = null;
    target.actChatRv = null;
    target.actChatEt = null;
    target.actChatBqIv = null;
    target.actChatLwIv = null;
    target.actChatPtIv = null;
    target.actChatBqRv = null;
    target.actChatLl = null;
    target.actChatViewLl = null;
    target.actChatSl = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
    actChatInfoIvView.setOnClickListener(null);
    actChatInfoIvView = null;
    actChatBqIvView.setOnClickListener(null);
    actChatBqIvView = null;
    actChatPtIvView.setOnClickListener(null);
    actChatPtIvView = null;
  }
}
