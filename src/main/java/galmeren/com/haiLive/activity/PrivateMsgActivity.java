package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.PrivateMsgAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.PrivateItemBean;
import galmeren.com.haiLive.bean.PrivateMsgData;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the user's chat conversations, each with its last message and unread count. Tapping a row
 * opens the chat, and a long press offers to delete it.
 */
public class PrivateMsgActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.act_sxmsg_rv)
    RecyclerView actSxmsgRv;
    @BindView(R.id.act_msg_sl)
    SmartRefreshLayout actMsgSl;
    @BindView(R.id.act_msg_ts_tv)
    TextView actMsgTsTv;
    private List<PrivateItemBean> mPrivateItemBeans = new ArrayList<>();
    private PrivateMsgAdapter privateMsgAdapter;
    /**
     * Users below level 5 only get a toast. The level comes from the stored "level" value and
     * defaults to 0. Everyone else opens ChatActivity with the peer's chat name, icon, numeric id
     * and nickname.
     */
    private PrivateMsgAdapter.OnPtListItemClickListener listener = position -> {
        int getLevel = AppConfig.getInstance().getInt("level", 0);
        if (getLevel < 5) {
            Toast.makeText(this.getApplicationContext(),"达到5级可与他人私信",Toast.LENGTH_SHORT).show();
            return;
        }
        PrivateItemBean privateItemBean = mPrivateItemBeans.get(position);
        String ptUserName = privateItemBean.getPtUserName();
        String userId = privateItemBean.getUserId();
        String icon = privateItemBean.getIcon();
        String name = privateItemBean.getName();
        // The item's userId must hold a decimal number here, or parseLong throws.
        long id = Long.parseLong(userId);
        Bundle bundle = new Bundle();
        bundle.putString("userName", ptUserName);
        bundle.putString("icon", icon);
        bundle.putLong("id", id);
        bundle.putString("nickName", name);
        jumpToActivity(this, ChatActivity.class, bundle);
    };
    /**
     * Deletion waits for the confirm dialog. Passing true to deleteConversation also drops the
     * conversation's stored messages.
     */
    private PrivateMsgAdapter.OnPtListItemLongClickListener longClickListener = new PrivateMsgAdapter.OnPtListItemLongClickListener() {
        @Override
        public void onPtItemLongClick(int position) {
            PrivateItemBean privateItemBean = mPrivateItemBeans.get(position);
            DialogUtil.deleteConversationDialog(PrivateMsgActivity.this,privateItemBean.getName(),() -> {
                String ptUserName = privateItemBean.getPtUserName();
                EMClient.getInstance().chatManager().deleteConversation(ptUserName, true);
                // Removes by the position captured when the long press happened.
                mPrivateItemBeans.remove(position);
                privateMsgAdapter.notifyDataSetChanged();
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_msg);
        ButterKnife.bind(this);
        initTitle(titleTv, "私信消息");
        // The adapter must exist before the data load, because the load ends with
        // notifyDataSetChanged.
        initPrivateView();
        initPrivateMessageData();
        initSl();
    }

    private void initSl() {
        actMsgSl.setOnRefreshListener(refreshlayout -> {
            // The reload waits 500 ms, then ends the refresh animation and resets the no-more-data
            // state.
            refreshlayout.getLayout().postDelayed(() -> {
                initPrivateMessageData();
                refreshlayout.finishRefresh();
                refreshlayout.resetNoMoreData();
            }, 500);
        });
    }

    /**
     * 私信
     */
    private void initPrivateMessageData() {
        // Cleared in place rather than reassigned, because the adapter was given this same list
        // object.
        if (mPrivateItemBeans != null)
            mPrivateItemBeans.clear();
        Map<String, EMConversation> allConversations = EMClient.getInstance().chatManager().getAllConversations();
        Logger.d("allConversations->%s   %s",allConversations.size(),allConversations.toString());
        // With no conversations, show the hint view and stop. Otherwise hide it and build one row
        // per conversation.
        if (allConversations != null && allConversations.size() > 0) {
            actMsgTsTv.setVisibility(View.GONE);
        } else {
            actMsgTsTv.setVisibility(View.VISIBLE);
            return;
        }
        for (Map.Entry<String, EMConversation> entry : allConversations.entrySet()) {
            PrivateItemBean privateItemBean = new PrivateItemBean();
            String key = entry.getKey();
            Logger.d("initData key->%s", key);
            EMConversation emConversation = entry.getValue();
            // Each row is built from the conversation's last message.
            EMConversation chatManagerConversation = EMClient.getInstance().chatManager().getConversation(key);
            EMMessage message = chatManagerConversation.getLastMessage();
            String conversationId = message.conversationId();
            privateItemBean.setPtUserName(conversationId);
            long msgTime = message.getMsgTime();
            EMMessage.Type type = message.getType();
            Map<String, Object> ext = message.ext();
            Logger.d("initData ext->%s", ext.toString());
            String from = message.getFrom();
            String to = message.getTo();
            privateItemBean.setUnReadCount(chatManagerConversation.getUnreadMsgCount());
            if (ext != null) {
                // If the peer sent the last message, its profile comes from the send* ext keys. If
                // the peer received it, the profile comes from the target* keys.
                if (key.equals(from)) {
                    String sendAvatar = (String) ext.get("sendAvatar");
                    String sendNickName = (String) ext.get("sendNickName");
                    privateItemBean.setIcon(sendAvatar);
                    String userId = String.valueOf(ext.get("userId"));
                    // The round trip through long normalises the id text, so "0042" becomes "42".
                    // A missing or non-numeric value throws.
                    long userIdAsLong = Long.valueOf(userId).longValue();
                    userId = String.valueOf(userIdAsLong);
                    privateItemBean.setUserId(userId);
                    privateItemBean.setName(sendNickName);
                    Logger.d("key ->%s  from->%s sendAvatar->%s  sendNickName->%s", key, from, sendAvatar, sendNickName);
                }
                else if (key.equals(to)) {
                    String targetAvatar = (String) ext.get("targetAvatar");
                    String targetNickName = (String) ext.get("targetNickName");
                    String targetUserId = String.valueOf(ext.get("targetUserId"));
                    long targetUserIdLong = Long.valueOf(targetUserId).longValue();
                    targetUserId = String.valueOf(targetUserIdLong);
                    privateItemBean.setUserId(targetUserId);
                    privateItemBean.setIcon(targetAvatar);
                    privateItemBean.setName(targetNickName);
                    Logger.d("key ->%s  to->%s targetAvatar->%s  targetNickName->%s", key, from, targetAvatar, targetNickName);
                }
            }
            // Only text and image messages set a preview. Other types leave msg unset.
            if (type.equals(EMMessage.Type.TXT)) {
                EMTextMessageBody textMsgBody = (EMTextMessageBody) message.getBody();
                String msg = textMsgBody.getMessage();
                privateItemBean.setMsg(msg);
            }
            else if (type.equals(EMMessage.Type.IMAGE)) {
                Object body = message.getBody();
                privateItemBean.setMsg("[图片]");
            }
            privateItemBean.setMsgTime(msgTime);
            privateItemBean.setPtUserName(conversationId);
            Logger.d("privateItemBean->%s", privateItemBean.toString());
            mPrivateItemBeans.add(privateItemBean);
            Logger.d("itemBeanList->%s", mPrivateItemBeans.size());
        }
        privateMsgAdapter.notifyDataSetChanged();
    }

    private void initPrivateView() {
        WrapContentLinearLayoutManager gridLayoutManager = new WrapContentLinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        actSxmsgRv.setLayoutManager(gridLayoutManager);
        privateMsgAdapter = new PrivateMsgAdapter(this, mPrivateItemBeans);
        actSxmsgRv.setAdapter(privateMsgAdapter);
        privateMsgAdapter.setOnPtListItemClickListener(listener);
        privateMsgAdapter.setOnPtListItemLongClickListener(longClickListener);
    }

    @OnClick(R.id.back_iv)
    public void onClick() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Events are received only between onStart and onStop.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Any PrivateMsgData rebuilds the whole list on the main thread. The payload itself is only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraviteMsg(PrivateMsgData privateMsgData) {
        Log.e("PrivateMsgData", "MainActivity-->PrivateMsgData" + privateMsgData);
        initPrivateMessageData();
    }
}
