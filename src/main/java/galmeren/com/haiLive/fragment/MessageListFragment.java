/*
 * Lists the user's chat conversations, one row per conversation, from the Easemob chat manager.
 * loadConversations clears and refills the same itemBeans list that the adapter holds, then tells
 * the adapter to redraw. It runs on the lazy first load, when the fragment is shown again, on
 * pull-to-refresh, after a delete and on each PrivateMsgData event. Events are received only
 * between onStart and onStop, when the fragment is registered on EventBus. A tap goes through a
 * level check before it opens ChatActivity.
 */
package galmeren.com.haiLive.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.ChatActivity;
import galmeren.com.haiLive.adapter.PrivateMsgAdapter;
import galmeren.com.haiLive.base.LazyLoadFragment;
import galmeren.com.haiLive.bean.PrivateItemBean;
import galmeren.com.haiLive.bean.PrivateMsgData;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The message tab: one row per Easemob conversation (peer, last message, unread count). A row opens
 * the chat, a long press offers to delete the conversation. The list is rebuilt when the tab is
 * shown, on pull-to-refresh and when a private message arrives.
 */
public class MessageListFragment extends LazyLoadFragment {

    /**
     * The inflated view is kept for the fragment's whole life, so it is inflated only once and
     * reused each time the view is created.
     */
    private View rootView;
    private SmartRefreshLayout msgSrl;
    private TextView tvNoData;
    /**
     * Final, and shared with the adapter by reference. It must be changed in place and never
     * reassigned, or the adapter would keep showing a stale list.
     */
    private final List<PrivateItemBean> itemBeans = new ArrayList<>();
    private PrivateMsgAdapter adapter;

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message_list, null);
        }
        // A reused root may still be attached to the container from the previous view, and must be
        // detached before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initEvent() {
        RecyclerView msgRv = rootView.findViewById(R.id.fg_msg_rv);
        msgSrl = rootView.findViewById(R.id.fg_msg_srl);
        tvNoData = rootView.findViewById(R.id.tv_no_data);
        // This layout manager logs inconsistency exceptions from layout instead of crashing.
        msgRv.setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = new PrivateMsgAdapter(context, itemBeans);
        adapter.setOnPtListItemClickListener(this::openChat);
        adapter.setOnPtListItemLongClickListener(position -> {
            // Captures the bean when the long press happens, so the dialog's callback deletes that
            // conversation even if the list is rebuilt meanwhile.
            PrivateItemBean bean = itemBeans.get(position);
            DialogUtil.deleteConversationDialog(context, bean.getName(), () -> {
                EMClient.getInstance().chatManager().deleteConversation(bean.getPtUserName(), true);
                // Rebuilds the list, which drops the deleted row and shows the empty view if that
                // row was the last one.
                loadConversations();
            });
        });
        msgRv.setAdapter(adapter);
        msgSrl.setOnRefreshListener(refreshLayout -> {
            loadConversations();
            // loadConversations reads local data synchronously, so the refresh animation can end
            // right away.
            refreshLayout.finishRefresh();
        });
    }

    @Override
    public void onLazyLoadData() {
        loadConversations();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment becomes visible again, which picks up messages read or
        // received while it was hidden.
        if (!hidden) {
            loadConversations();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering is paired with onStop, so events are received only while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler touches views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraviteMsg(PrivateMsgData data) {
        loadConversations();
    }

    /**
     * Chatting is open from level 5 on, as in the private-message list.
     */
    private void openChat(int position) {
        // Reads a stored level that defaults to 0, so a user whose level was never saved is
        // blocked too.
        if (AppConfig.getInstance().getInt("level", 0) < 5) {
            Toast.makeText(context.getApplicationContext(), "达到5级可与他人私信", Toast.LENGTH_SHORT).show();
            return;
        }
        PrivateItemBean bean = itemBeans.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("userName", bean.getPtUserName());
        bundle.putString("icon", bean.getIcon());
        try {
            // String.valueOf turns a missing ext value into the text "null", and parsing that
            // throws the exception caught here.
            bundle.putLong("id", Long.parseLong(bean.getUserId()));
        } catch (NumberFormatException e) {
            // the last message's ext carries no peer id; the chat opens by user name
        }
        bundle.putString("nickName", bean.getName());
        jumpToActivity(context, ChatActivity.class, bundle);
    }

    /**
     * The peer's profile travels in each message's ext: under send* when the peer sent the last
     * message, under target* when it was sent to the peer.
     */
    private void loadConversations() {
        // Clears first so each rebuild lists every conversation once, with no duplicates from
        // earlier loads.
        itemBeans.clear();
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
            EMMessage message = entry.getValue().getLastMessage();
            // Skips conversations that have no last message, so they get no row.
            if (message == null) {
                continue;
            }
            Map<String, Object> ext = message.ext();
            // The map key is the peer's user name. If the last message came from that name, the
            // peer sent it. Example: key "bob" with sender "bob" reads sendAvatar, sendNickName
            // and userId, while a message sent to "bob" reads the target* keys.
            boolean fromPeer = entry.getKey().equals(message.getFrom());
            PrivateItemBean bean = new PrivateItemBean();
            bean.setPtUserName(entry.getKey());
            bean.setIcon((String) ext.get(fromPeer ? "sendAvatar" : "targetAvatar"));
            bean.setName((String) ext.get(fromPeer ? "sendNickName" : "targetNickName"));
            bean.setUserId(String.valueOf(ext.get(fromPeer ? "userId" : "targetUserId")));
            // Only text and image messages get a preview. Any other type leaves the message text
            // unset.
            if (message.getType() == EMMessage.Type.TXT) {
                bean.setMsg(((EMTextMessageBody) message.getBody()).getMessage());
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                bean.setMsg("[图片]");
            }
            bean.setMsgTime(message.getMsgTime());
            bean.setUnReadCount(entry.getValue().getUnreadMsgCount());
            itemBeans.add(bean);
        }
        // Shows the no-data view exactly when no row was built, including when every conversation
        // had no last message.
        tvNoData.setVisibility(itemBeans.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
