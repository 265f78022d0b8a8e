/*
 * Runs a one-to-one chat screen over the Hyphenate SDK. The starting intent names the partner, the
 * local conversation seeds a message list shared with ChatRvAdapter, and pull-to-refresh prepends
 * older pages from the local database. Sent text and images are added as right-side bubbles only
 * after the SDK reports success, and each success triggers a server call and a wallet re-fetch.
 * Incoming messages arrive as PrivateMsgData events on EventBus while the activity is started, and
 * only those from the current partner are shown. When the partner charges for messages, each send
 * first checks the cached wallet balance against 1000.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.ChatRvAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.PrivateMsgData;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.bizz.PraviteMsgFreeBizz;
import galmeren.com.haiLive.bizz.UserPtMsgIsFreeBizz;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.service.EasemobService;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.act_chat_bq_iv)
    ImageView actChatBqIv;
    @BindView(R.id.act_chat_pt_iv)
    ImageView actChatPtIv;
    @BindView(R.id.act_chat_lw_iv)
    ImageView actChatLwIv;
    @BindView(R.id.act_chat_rv)
    RecyclerView actChatRv;
    @BindView(R.id.act_chat_info_iv)
    ImageView actChatInfoIv;
    @BindView(R.id.act_chat_sl)
    SmartRefreshLayout actChatSl;
    @BindView(R.id.act_chat_et)
    EmojiconEditText actChatEt;
    @BindView(R.id.act_chat_bq_rv)
    RecyclerView actChatBqRv;
    @BindView(R.id.act_chat_view_ll)
    LinearLayout actChatViewLl;
    @BindView(R.id.act_chat_ll)
    LinearLayout actChatLl;
    /**
     * Hyphenate conversation key taken from the intent; it is looked up in initMessage and
     * lower-cased as a fallback recipient when no conversation exists yet.
     */
    private String userName;
    /**
     * ChatRvAdapter is built over this same list, so every add here, including index-0 inserts on
     * refresh, shows up once the adapter is notified or given the list through setData.
     */
    private List<PrivateMsgData> privateMsgDatas = new ArrayList<>();
    private EMConversation conversation;
    private ChatRvAdapter chatRvAdapter;
    /**
     * Recipient id for every outgoing message; filled in by initMessage, which must run before any
     * send.
     */
    private String conversationId = "";
    /**
     * Visible span as last minus first visible position, so it is one less than the number of rows
     * on screen; it stays 0 until the first scroll-state change.
     */
    private int mVisibleItemCount;
    EmojIconActions emojIcon;
    /**
     * Number of older messages requested per database load, both for the first screen and for each
     * refresh.
     */
    private int pagesize = 20;
    private String icon;
    private String nickName;
    /**
     * Chat partner's numeric id from the intent; it is sent as targetUserId, used as anchorId and
     * matched against incoming events.
     */
    private long id;
    private long myId;
    private long userId;
    /**
     * Whether the partner lets messages through without charge; it starts true, so sends made
     * before the server reply arrives skip the balance check.
     */
    private boolean isSxFree = true;

    /**
     * Cached wallet balance, null until getWallet's first response; the send gates treat null as
     * too little.
     */
    private BigDecimal currencyTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // initBundle has to run first because the title, initMessage and every later send read the
        // fields it fills.
        nickName = initBundle();
        userId = AppConfig.getInstance().getLong("userId", 0L);
        myId = userId;
        initTitle(titleTv, nickName);
        actChatInfoIv.setVisibility(View.VISIBLE);
        initEasemob();
        initEmoji();
        initRv();
        initSl();
        etListener();
        // initMessage comes after initRv so that its scrollToPosition call acts on a RecyclerView
        // that already has its adapter and layout manager.
        initMessage();
        getWallet();
        userPtMsgIsFree();
    }

    /**
     * Asks the server whether messaging the partner is free. Boolean.valueOf yields true only for
     * the text "true" in any case, so an empty or other reply turns the paid check on.
     */
    private void userPtMsgIsFree() {
        UserPtMsgIsFreeBizz bizz = new UserPtMsgIsFreeBizz();
        bizz.setUserId(Long.parseLong(String.valueOf(id)));
        OkHttpUtil.post(Constants.path.pt_msg_isFree, bizz, new OkHttpUtil.ISuccess<String>() {
            @Override
            public void run(String param) {
                isSxFree = Boolean.valueOf(param);
            }
        });
    }

    /**
     * Re-fetches the balance and stores it on the UI thread, the same thread on which the send
     * gates read it. It is called at start and again after every successful send.
     */
    private void getWallet() {
        OkHttpUtil.post(Constants.path.get_wallet_ext, WalletBean.class, new OkHttpUtil.ISuccess<WalletBean>() {
            @Override
            public void run(WalletBean param) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currencyTotal = param.getCurrencyTotal();
                        Logger.d("currencyTotal->%s", currencyTotal.toString());
                    }
                });
            }
        });
    }

    private void initEasemob() {
        // Starts EasemobService; it is never stopped here, so it outlives this screen.
        Intent startIntent = new Intent(this, EasemobService.class);
        startService(startIntent);
    }

    private void initEmoji() {
        emojIcon = new EmojIconActions(this, actChatViewLl, actChatEt, actChatBqIv);
        emojIcon.setIconsIds(R.mipmap.jianpan, R.mipmap.bq);
        emojIcon.ShowEmojIcon();
    }

    // Pull-to-refresh loads older messages from the local DB, starting before the oldest shown one
    private void initSl() {
        actChatSl.setOnRefreshListener(refreshLayout -> {

            // The 500 ms delay lets the refresh animation show before the synchronous database
            // read runs.
            refreshLayout.getLayout().postDelayed(() -> {
                // Uses the oldest shown message as the anchor; with an empty list nothing loads
                // and the refresh simply finishes.
                if (privateMsgDatas != null && privateMsgDatas.size() > 0) {
                    PrivateMsgData privateMsgData = privateMsgDatas.get(0);
                    if (conversation != null) {
                        List<EMMessage> emMessages = conversation.loadMoreMsgFromDB(privateMsgData.getMsgId(), pagesize);

                        if (emMessages != null && emMessages.size() > 0) {
                            // Inserting from the end at index 0 keeps the batch in its returned
                            // order ahead of the old rows: batch [a,b,c] goes in as c, then b,
                            // then a, giving [a,b,c,old...].
                            for (int i = emMessages.size() - 1; i >= 0; i--) {
                                PrivateMsgData msgData = new PrivateMsgData(emMessages.get(i));
                                privateMsgDatas.add(0, msgData);
                                // The target is the same on every pass; with 20 loaded rows and
                                // mVisibleItemCount 7, it scrolls to position 26 so the previously
                                // top row stays near view.
                                actChatRv.scrollToPosition(emMessages.size() + mVisibleItemCount - 1);
                            }
                            chatRvAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // The refresh ends whether or not anything loaded, so an exhausted history just
                // stops the spinner.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }, 500);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d("ChatActivity onStart");
        // Registration is paired with onStop, so partner messages are delivered only while the
        // screen is started and the bus never holds a stopped activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d("ChatActivity onStop");
        EventBus.getDefault().unregister(this);
    }

    private String initBundle() {
        // Requires the intent to carry extras; the string values default to empty, while id falls
        // back to Bundle's default of 0.
        Bundle bundle = getIntent().getExtras();
        userName = bundle.getString("userName", "");
        icon = bundle.getString("icon", "");
        id = bundle.getLong("id");
        nickName = bundle.getString("nickName", "");
        return nickName;
    }

    private void etListener() {
        // Returns true for every editor action, so the keyboard's own handling is always consumed,
        // not only for Send.
        actChatEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (isSxFree) {
                    sendTxMsg();
                } else {
                    // Because && binds tighter than ||, this reads as "balance null, or below
                    // 1000": 999 compares as -1 and shows the top-up dialog, while 1000 compares
                    // as 0 and sends.
                    if (currencyTotal == null || currencyTotal.compareTo(new BigDecimal(1000)) != 1 && currencyTotal.compareTo(new BigDecimal(1000)) != 0) {
                        // Only the OK button is wired; it opens WalletActivity and dismisses,
                        // while Cancel just closes and the typed text stays in the field.
                        MessageDialog.show(this, "私信", "对方开启了私信收费,余额不足。\n每条消息1000哈币", "去充值", "取消")
                                .setOnOkButtonClickListener((baseDialog, v1) -> {
                                    jumpToActivity(this, WalletActivity.class);
                                    baseDialog.doDismiss();
                                    return true;
                                });
                    } else {
                        sendTxMsg();
                    }
                }
            }
            return true;
        });
    }

    private void initRv() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatRvAdapter = new ChatRvAdapter(this, privateMsgDatas);
        actChatRv.setAdapter(chatRvAdapter);
        actChatRv.setLayoutManager(wrapContentLinearLayoutManager);
        chatRvAdapter.setOnLeftImgClickListener(leftImgClickListener);
        chatRvAdapter.setOnRightImgClickListener(onRightImgClickListener);
        // Returning false lets the RecyclerView still scroll on the same gesture after the
        // keyboard is hidden.
        actChatRv.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard(actChatRv);
            }
            return false;
        });
        actChatRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisileItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    mVisibleItemCount = lastVisileItemPosition - firstVisibleItemPosition;
                }
            }
        });
    }

    private void initMessage() {
        Logger.d("initMessage userName=>%s", userName);
        // A null result means no local conversation yet; the else branch then builds the recipient
        // id from userName.
        conversation = EMClient.getInstance().chatManager().getConversation(userName);
        if (conversation != null) {
            conversationId = conversation.conversationId();
            // Marks the history read before loading it, so opening the screen clears the unread
            // count for this partner.
            conversation.markAllMessagesAsRead();

            EMMessage message1 = conversation.getLastMessage();
            if (message1 != null) {
                String messageId = message1.getMsgId();
                Logger.d("initMessage msgId=>%s", messageId);
                // Loads the page of messages before the last one, then appends the last one itself
                List<EMMessage> emMessages = conversation.loadMoreMsgFromDB(messageId, pagesize);
                // The result holds up to pagesize older messages plus the last one, at most 21
                // rows on first open.
                emMessages.add(message1);
                for (EMMessage eMessage : emMessages) {
                    PrivateMsgData msgData = new PrivateMsgData(eMessage);
                    privateMsgDatas.add(msgData);
                }
                // Jumps to the newest message; when the list is empty no message was found and
                // this line is not reached.
                actChatRv.scrollToPosition(privateMsgDatas.size() - 1);
            }
        } else {
            Logger.d("initMessage conversation=null");
            conversationId = userName.toLowerCase();
        }
        Logger.d("privateMsgDatas.size->%s ", privateMsgDatas.size());
    }

    private void sendTxMsg() {
        Logger.d("sendMsg userName=>%s", userName);
        String msg = actChatEt.getText().toString();
        // The message object is created even for empty text, but it is only configured and sent
        // when the text is non-empty.
        EMMessage emMessage = EMMessage.createTxtSendMessage(msg, conversationId);
        if (msg != null && !msg.isEmpty()) {
            // The field is cleared before the send result is known; on failure the text is lost
            // and only a log line remains.
            actChatEt.setText("");
            // Ext attributes carry the sender's profile from AppConfig, the partner's profile from
            // the intent, both ids and the local isFree preference.
            emMessage.setAttribute("sendAvatar", AppConfig.getInstance().getString("icon", ""));
            emMessage.setAttribute("sendNickName", AppConfig.getInstance().getString("nickName", ""));
            emMessage.setAttribute("targetAvatar", icon);
            emMessage.setAttribute("targetNickName", nickName);
            emMessage.setAttribute("targetUserId", id);
            emMessage.setAttribute("userId", myId);
            emMessage.setAttribute("isFree", AppConfig.getInstance().getBoolean("isFree", false));
            Logger.d("sendMsg direct->%s", emMessage.direct());
            emMessage.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    Logger.d("发送消息成功->%s  %s", emMessage.ext(), emMessage.getBody().toString());
                    // Work that touches the list and views is posted to the main thread, since the
                    // SDK status callback is not tied to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The own bubble appears only after the SDK confirms delivery, so a
                            // failed send shows nothing in the list.
                            addRightTx(msg, 1);
                            PraviteMsgFreeBizz freeBizz = new PraviteMsgFreeBizz();
                            freeBizz.setFromId(myId);
                            freeBizz.setTargetId(id);
                            // Reports the sent message with both ids, then reloads the wallet so
                            // the next balance check uses a current currencyTotal.
                            OkHttpUtil.post(Constants.path.pravitemsg_isFree, freeBizz, new OkHttpUtil.ISuccess<Object>() {
                                @Override
                                public void run(Object param) {
                                    getWallet();
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {
                    Logger.d("发送消息失败->%s ,%s", i, s);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
            EMClient.getInstance().chatManager().sendMessage(emMessage);
        }
    }

    private void sendImgMsg(String path) {
        // The false flag asks the SDK not to send the original full-size image; the local path is
        // still what the own bubble shows.
        EMMessage emMessage = EMMessage.createImageSendMessage(path, false, conversationId);
        if (!TextUtils.isEmpty(path)) {
            emMessage.setAttribute("sendAvatar", AppConfig.getInstance().getString("icon", ""));
            emMessage.setAttribute("sendNickName", AppConfig.getInstance().getString("nickName", ""));
            emMessage.setAttribute("targetAvatar", icon);
            emMessage.setAttribute("targetNickName", nickName);
            emMessage.setAttribute("targetUserId", id);
            emMessage.setAttribute("userId", myId);
            emMessage.setAttribute("isFree", AppConfig.getInstance().getBoolean("isFree", false));

            emMessage.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    Logger.d("发送消息成功->%s  %s", emMessage.ext(), emMessage.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The local file path is stored as the bubble text with msgType 2,
                            // which is what the image click listeners later open.
                            addRightTx(path, 2);
                            PraviteMsgFreeBizz freeBizz = new PraviteMsgFreeBizz();
                            freeBizz.setFromId(myId);
                            freeBizz.setTargetId(id);
                            OkHttpUtil.post(Constants.path.pravitemsg_isFree, freeBizz, new OkHttpUtil.ISuccess<Object>() {
                                @Override
                                public void run(Object param) {
                                    getWallet();
                                }
                            });
                        }
                    });
                }

                // Failures are ignored here: no log, no bubble and no retry.
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
            EMClient.getInstance().chatManager().sendMessage(emMessage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 101 is the request code used by both the album and the
        // camera picker.
        if (-1 == resultCode && requestCode == 101) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // The photo list is read only to log the first item's size; sending works from the
            // separate path list.
            long size = resultPhotos.get(0).size;
            Logger.d("size->%s", size);
            ArrayList<String> paths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
            // Each path is checked on its own, but against the same cached balance, because the
            // wallet refresh after a send is asynchronous.
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                Logger.d("path->%s", path);
                if (isSxFree) {
                    sendImgMsg(path);
                } else {
                    // compareTo greater than -1 means the balance is at least 1000; 1000 sends,
                    // while 999 or null shows the top-up dialog.
                    if (currencyTotal != null && currencyTotal.compareTo(new BigDecimal(1000)) > -1) {
                        sendImgMsg(path);
                    } else {
                        MessageDialog.show(this, "私信", "对方开启了私信收费,余额不足。\n每条消息1000哈币", "去充值", "取消")
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        jumpToActivity(ChatActivity.this, WalletActivity.class);
                                        baseDialog.doDismiss();
                                        return true;
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Adds an incoming bubble (chatType 1) with the sender's avatar from the event, then scrolls
     * to it as the newest row.
     */
    private void addLeftTx(String str, String sendAvatar, int msgType) {
        PrivateMsgData privateMsgData = new PrivateMsgData();
        privateMsgData.setChatType(1);
        privateMsgData.setMsgType(msgType);
        privateMsgData.setMsg(str);
        privateMsgData.setSendAvatar(sendAvatar);
        privateMsgDatas.add(privateMsgData);
        chatRvAdapter.setData(privateMsgDatas);
        actChatRv.scrollToPosition(privateMsgDatas.size() - 1);
    }

    /**
     * Adds an own bubble (chatType 2) with the avatar stored in AppConfig; it is called only from
     * send success callbacks.
     */
    private void addRightTx(String str, int msgType) {
        PrivateMsgData privateMsgData = new PrivateMsgData();
        privateMsgData.setChatType(2);
        privateMsgData.setMsgType(msgType);
        privateMsgData.setMsg(str);
        privateMsgData.setSendAvatar(AppConfig.getInstance().getString("icon", ""));
        privateMsgDatas.add(privateMsgData);
        chatRvAdapter.setData(privateMsgDatas);
        actChatRv.scrollToPosition(privateMsgDatas.size() - 1);
    }

    @OnClick({R.id.back_iv, R.id.act_chat_pt_iv, R.id.act_chat_info_iv, R.id.act_chat_bq_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.act_chat_pt_iv:
                // Index 0 opens a single-pick album and index 1 the camera, and both return
                // through onActivityResult with request code 101.
                BottomMenu.show(this, new String[]{"相册", "拍照"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        if (index == 0) {
                            EasyPhotos.createAlbum(ChatActivity.this, false, GlideEngine.getInstance())
                                    .setCount(1)
                                    .start(101);
                        } else if (index == 1) {
                            EasyPhotos.createCamera(ChatActivity.this)
                                    .setFileProviderAuthority("galmeren.com.haiLive.fileProvider").start(101);
                        }
                    }
                });

                break;
            case R.id.act_chat_info_iv:
                Bundle bundle = new Bundle();
                // The chat partner's id is passed under the key anchorId for the profile screen.
                bundle.putLong("anchorId", id);
                jumpToActivity(this, AnchorInfoActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * pos indexes privateMsgDatas directly; only image rows (msgType 2) open the viewer, and text
     * rows do nothing.
     */
    private ChatRvAdapter.OnLeftImgClickListener leftImgClickListener = new ChatRvAdapter.OnLeftImgClickListener() {
        @Override
        public void leftImgClick(int pos) {
            PrivateMsgData privateMsgData = privateMsgDatas.get(pos);
            int msgType = privateMsgData.getMsgType();
            if (msgType == 2) {
                String msg = privateMsgData.getMsg();
                lookChatImg(msg);
            }
        }
    };

    /**
     * Shows the image from the given path or address in a full-screen popup over a darkened
     * background; a tap on the outer layout closes it.
     */
    private void lookChatImg(String chatImg) {
        RelativeLayout lookImgLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.look_img_pop, null);
        CustomPopWindow lookImgPop = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(lookImgLayout)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(lookImgLayout, Gravity.CENTER, 0, 0);

        ImageView imgIv = lookImgLayout.findViewById(R.id.img_iv);
        RelativeLayout lookImgRl = lookImgLayout.findViewById(R.id.look_img_rl);
        GlideEngine.getInstance().loadGifAsBitmap(this, chatImg, imgIv);

        lookImgRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookImgPop.onDismiss();
            }
        });


    }

    private ChatRvAdapter.OnRightImgClickListener onRightImgClickListener = new ChatRvAdapter.OnRightImgClickListener() {
        @Override
        public void rightImgClick(int pos) {
            PrivateMsgData privateMsgData = privateMsgDatas.get(pos);
            int msgType = privateMsgData.getMsgType();
            if (msgType == 2) {
                String msg = privateMsgData.getMsg();
                lookChatImg(msg);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Posts an empty PrivateMsgData on the default bus before teardown. onStop has normally
        // unregistered this activity by now, so only other subscribers receive it.
        PrivateMsgData privateMsgData1 = new PrivateMsgData();
        EventBus.getDefault().post(privateMsgData1);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraviteMsg(PrivateMsgData data) {
        String sendAvatar = data.getSendAvatar();
        long eventId = data.getUserId();
        String msg = data.getMsg();
        int msgType = data.getMsgType();
        Logger.d("id ->%s  eventId->%s  isfree->%s", String.valueOf(id), String.valueOf(eventId), isSxFree);
        if (id == eventId) {
            // Each matching event also updates the charge flag, so the partner's latest setting
            // governs this user's next send.
            isSxFree = data.isFree();
            if (msgType == 1) {
                addLeftTx(msg, sendAvatar, 1);
            } else if (msgType == 2) {
                addLeftTx(msg, sendAvatar, 2);
            }
            // Marks the conversation read for every matching event, so messages read live on this
            // screen do not stay counted as unread.
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
        } else {
            Logger.d("收到的消息跟正在聊天的人对不上  不处理");
        }

    }
}
