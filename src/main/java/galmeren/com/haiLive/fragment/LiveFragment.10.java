package galmeren.com.haiLive.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.alipay.sdk.app.PayTask;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.common.collect.Maps;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.ExchangeAdapter;
import galmeren.com.haiLive.adapter.LiveChatAdapter;
import galmeren.com.haiLive.adapter.LiveWinInfoAdapter;
import galmeren.com.haiLive.adapter.PayAdapter;
import galmeren.com.haiLive.adapter.TaskCentreAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.ExchangeBean;
import galmeren.com.haiLive.bean.GiftMenu;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.bean.OrderBean;
import galmeren.com.haiLive.bean.OrderParamBean;
import galmeren.com.haiLive.bean.RechargeTypeBean;
import galmeren.com.haiLive.bean.RewardMessageBean;
import galmeren.com.haiLive.bean.UserTask;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.listener.RecyclerItemClickListener;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.Util;
import galmeren.com.haiLive.view.FontResizeView;
import galmeren.com.haiLive.view.MyCustomPopWindow;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Fragment for a live room. It holds the chat and win-info lists and the recharge, gift,
 * task-centre, exchange and font-size popups.
 */
public class LiveFragment extends BaseFragment implements Constants {

    //直播间id
    private long playId;
    //房主id
    long liveUserId;
    //用户id
    long userId;

    // 聊天室
    private List<LiveChatDataBean> liveChatDataBeans = new ArrayList<>();
    private LiveChatAdapter liveChatAdapter;
    private List<RewardMessageBean> winInfoList = new ArrayList<>();
    private LiveWinInfoAdapter liveWinInfoAdapter;

    private boolean isLastPage = false;
    private int pageNum = 1;
    private int nextPage = 1;
    // 分页属性
    private int pageSize = 10;
    /**
     * Mode flags passed to getLiveRoomLookCount to tell a refresh (1) from a load more (2).
     */
    private int isRefresh = 1;
    private int isLoadMore = 2;

    // 充值界面
    private MyCustomPopWindow playPayPop;
    private LinearLayout popPlayPay;            // 充值主页面
    private List<RechargeTypeBean> rechargeBeanList = new ArrayList<>();
    private PayAdapter payAdapter;
    /**
     * Index into exchangeList of the last tapped preset, used when exchanging in preset mode.
     */
    private int selectPosition = 0;

    // 礼物界面
    private CustomPopWindow mPopGiftWindow;
    private LinearLayout popGiftView;         // 礼物主页面
    private List<GiftMenu> giftMenus = new ArrayList<>();

    // 任务界面
    private MyCustomPopWindow taskCentrePop;
    private View taskCentreView;    // 任务中心主页面
    private List<UserTask> userTasks = new ArrayList<>();
    private TaskCentreAdapter taskCentreAdapter;

    // 余额，兑换页面
    MyCustomPopWindow exChangePop;
    private LinearLayout popExChange;   // 兑换主页面
    private EditText zdEt;
    private TextView zbTv;
    private TextView beanTotalTv;
    private ExchangeAdapter exchangeAdapter;
    private List<ExchangeBean> exchangeList = new ArrayList<>();
    String beanTotalFormat;
    TextView balance;

    //字体大小调整
    CustomPopWindow fontResizePop;
    /**
     * Chat text size in sp, 14 until the user changes it in the font popup.
     */
    private float liveChatFontSize = 14f;

    private void showFontResize() {
        View popView = LayoutInflater.from(context).inflate(R.layout.layout_font_resize, null);
        fontResizePop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(WindowManager.LayoutParams.MATCH_PARENT, Util.dp2Px(context, 88))
                .create()
                .showAtLocation(popView, Gravity.BOTTOM, 0, 0);

        FontResizeView resizeView = popView.findViewById(R.id.font_resize_view);
        resizeView.setFontSize(liveChatFontSize);
        resizeView.setOnFontChangeListener(fontSize -> {
            // Every chat and win-info row gets the new size, and the size is saved under
            // "live_chat_fontsize". The adapters are null-checked because the lists can hold rows
            // before their adapters exist.
            liveChatFontSize = fontSize;
            for (int i = 0; i < liveChatDataBeans.size(); i++) {
                liveChatDataBeans.get(i).setFontSize(liveChatFontSize);
            }
            for (int i = 0; i < winInfoList.size(); i++) {
                winInfoList.get(i).setFontSize(liveChatFontSize);
            }
            AppConfig.getInstance().putFloat("live_chat_fontsize", liveChatFontSize);
            // Notifying only after all rows are updated redraws each list once.
            if (liveChatAdapter != null) {
                liveChatAdapter.notifyDataSetChanged();
            }
            if (liveWinInfoAdapter != null) {
                liveWinInfoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化聊天刷新监听
     */
    private void initBottomSl(SmartRefreshLayout bottomSl) {
        bottomSl.setOnRefreshListener(refreshlayout -> {
            // Refresh always reloads pageNum in refresh mode (1) after a 1.5 s delay; load more
            // asks for nextPage in load-more mode (2).
            refreshlayout.getLayout().postDelayed(() -> {
                getLiveRoomLookCount(playId, liveUserId, pageSize, pageNum, isRefresh);
                refreshlayout.finishRefresh();
            }, 1500);
        });
        bottomSl.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                if (isLastPage) {
                    Toast.makeText(context.getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // A nextPage of 0 is treated as "no further page", the same as isLastPage.
                    if (nextPage != 0) {
                        getLiveRoomLookCount(playId, liveUserId, pageSize, nextPage, isLoadMore);
                    } else {
                        Toast.makeText(context.getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    refreshLayout.finishLoadMore();
                }
                Logger.d("isLastPage %s  nextPage %s", isLastPage, nextPage);
            }, 1500);
        });
    }

    /**
     * 充值界面框
     */
    private void initPopPayRv() {
        if (context == null) return;
        popPlayPay = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_play_pay, null);
        playPayPop = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(popPlayPay)
                .setOnDissmissListener(this::showChatRV)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_anim_style).create();

        ImageView backBtn = popPlayPay.findViewById(R.id.iv_back);
        LinearLayout zfbLayout = popPlayPay.findViewById(R.id.ll_zfb);
        LinearLayout wxLayout = popPlayPay.findViewById(R.id.ll_wx);
        backBtn.setOnClickListener(v -> playPayPop.dissmiss());
        // This one param object is shared by both pay buttons and reused on every tap; each tap
        // overwrites type, rechargeType and eventId before posting.
        OrderParamBean param = new OrderParamBean();
        zfbLayout.setOnClickListener(v -> {
            String eid = "0";
            int rechargeId = 0;
            for (int i = 0; i < rechargeBeanList.size(); i++) {
                if (rechargeBeanList.get(i).isSelector()) {
                    // getId() must hold a decimal integer, or parseInt throws. If several items
                    // were flagged, the last one wins; the item click below keeps only one
                    // flagged.
                    rechargeId = Integer.parseInt(rechargeBeanList.get(i).getId());
                    eid = rechargeBeanList.get(i).getEventId();
                }
            }
            // Nothing selected leaves rechargeId at 0, so no Alipay order is requested.
            if (rechargeId == 0) {
                return;
            }
            param.setType(1);
            param.setRechargeType(rechargeId);
            param.setEventId(eid);
            Log.e("rechargeId", "zfb--rechargeId->" + rechargeId);
            Log.e("eventId", "zfb--eventId->" + eid);
            OkHttpUtil.post(path.get_ali_order, param, getActivity(), true, OrderBean.class,
                    (OkHttpUtil.ISuccess<OrderBean>) bean -> {
                        PayTask alipay = new PayTask(getActivity());
                        // payV2 blocks until the Alipay flow returns, so it is called inside this
                        // network callback rather than directly in the click handler.
                        Map<String, String> result = alipay.payV2(bean.getBody(), true);
                        String resultStatus = result.get("resultStatus");
                        // NumberUtils.toInt gives 0 for a null or non-numeric status, so only an
                        // exact 9000 counts as paid; any other status leaves the popup open and
                        // does nothing.
                        if (NumberUtils.toInt(resultStatus) == 9000) {
                            //支付成功
                            OrderParamBean task = new OrderParamBean();
                            task.setType(1);
                            task.setOutTradeNo(String.valueOf(bean.getOutTradeNo()));
                            // After the client reports success, the order is confirmed with the
                            // server by its out-trade number before the user is refreshed.
                            OkHttpUtil.post(path.query_order, task, getActivity(), WalletBean.class, (OkHttpUtil.ISuccess<WalletBean>) result1 -> {
                                //刷新用户信息并关闭弹窗
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    refreshUser();
                                    playPayPop.onDismiss();
                                });
                            });
                        }
                    });
        });
        wxLayout.setOnClickListener(v -> {
            String eid = "0";
            int rechargeId = 1;
            for (int i = 0; i < rechargeBeanList.size(); i++) {
                if (rechargeBeanList.get(i).isSelector()) {
                    rechargeId = Integer.parseInt(rechargeBeanList.get(i).getId());
                    eid = rechargeBeanList.get(i).getEventId();
                }
            }
            if (rechargeId == 0) {
                return;
            }
            param.setType(1);
            param.setRechargeType(rechargeId);
            param.setEventId(eid);
            param.setPayConfigId(AppConfig.getInstance().getString("WX_PAY_ID", ""));
            Log.e("rechargeId", "wechat--rechargeId->" + rechargeId);
            Log.e("eventId", "wechat--eventId->" + eid);
            OkHttpUtil.post(path.get_wechat_order, param, getActivity(), true, OrderBean.class,
                    (OkHttpUtil.ISuccess<OrderBean>) bean -> {
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AppConfig.getInstance().getString("YOUR_WECHAT_APP_ID", ""));
                        PayReq request = new PayReq();
                        OrderBean.WxOrder wxOrder = bean.getWxMap();
                        request.appId = wxOrder.getAppid();
                        request.partnerId = wxOrder.getPartnerid();
                        request.prepayId = wxOrder.getPrepayid();
                        request.nonceStr = wxOrder.getNoncestr();
                        request.timeStamp = wxOrder.getTimestamp();
                        // "Sign=WXPay" is the fixed package value the WeChat app-pay request
                        // expects; the other fields come from the server-signed order.
                        request.packageValue = "Sign=WXPay";
                        request.sign = wxOrder.getSign();
                        // Carries the order number with the request so the payment result can be
                        // tied back to this order.
                        request.extData = "" + bean.getOutTradeNo();
                        wxapi.sendReq(request);
                    });
        });


        RecyclerView exchange_rv = popPlayPay.findViewById(R.id.pop_play_pay_grid_root);
        payAdapter = new PayAdapter(context, rechargeBeanList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        exchange_rv.setLayoutManager(gridLayoutManager);
        exchange_rv.setAdapter(payAdapter);
        // Requested after the adapter is attached, so the loaded recharge types can be shown
        // through it.
        getRechargeType();

        exchange_rv.addOnItemTouchListener(new RecyclerItemClickListener(exchange_rv, (view, position) -> {
            if (rechargeBeanList == null || rechargeBeanList.size() == 0) {
                return;
            }
            // The list can be reloaded, so a stale position past its end is ignored.
            if (position >= rechargeBeanList.size()) return;
            // 单选：只选中被点击的充值项
            for (int i = 0; i < rechargeBeanList.size(); i++) {
                if (i == position) {
                    rechargeBeanList.get(i).setSelector(true);
                } else {
                    rechargeBeanList.get(i).setSelector(false);
                }
            }
            payAdapter.notifyDataSetChanged();
        }));
    }

    /**
     * 余额 兑换界面初始化
     */
    private void initPopExChange() {
        if (context == null) return;
        popExChange = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_exchange, null);
        // Unlike the pay and task popups, this one is shown as soon as it is built.
        exChangePop = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(popExChange)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create()
                .showAtLocation(popExChange, Gravity.BOTTOM, 0, 0);
        LinearLayout llDiy = (LinearLayout) popExChange.findViewById(R.id.ll_diy);
        RecyclerView recyclerView = (RecyclerView) popExChange.findViewById(R.id.recycler_view);
        zdEt = (EditText) popExChange.findViewById(R.id.pop_exchange_zd_et);
        zbTv = (TextView) popExChange.findViewById(R.id.pop_exchange_zb_tv);
        beanTotalTv = popExChange.findViewById(R.id.pop_exchange_total_tv);
        balance = popExChange.findViewById(R.id.pop_zd_balance_tv);
        TextView exchange = (TextView) popExChange.findViewById(R.id.pop_cm_exchange_tv);
        initExchangeTypes();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        exchangeAdapter = new ExchangeAdapter(context, exchangeList, 1);
        recyclerView.setAdapter(exchangeAdapter);

        exchangeAdapter.setOnItemClickListener(new ExchangeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectPosition = position;
                // Tag "1" marks preset mode and "0" marks the custom amount. It is set before the
                // early return, so tapping an already selected preset still leaves custom mode.
                llDiy.setTag("1");
                llDiy.setBackgroundResource(R.drawable.shape_exchange_item_unselect);
                if (exchangeList.get(position).getSelected()) {
                    return;
                }
                // 单选：只选中被点击的兑换项
                for (int i = 0; i < exchangeList.size(); i++) {
                    if (i == position) {
                        exchangeList.get(i).setSelected(true);
                    } else {
                        exchangeList.get(i).setSelected(false);
                    }
                }
                exchangeAdapter.notifyDataSetChanged();
            }
        });
        llDiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDiy.setTag("0");
                llDiy.setBackgroundResource(R.mipmap.ic_exchange_item_select_big);
                for (int i = 0; i < exchangeList.size(); i++) {
                    exchangeList.get(i).setSelected(false);
                }

                exchangeAdapter.notifyDataSetChanged();
            }
        });
        // Fills the input with the full exchangeable total; the cursor is moved to the end only
        // when a total is known.
        beanTotalTv.setOnClickListener(view -> {
            zdEt.setText(beanTotalFormat);
            zbTv.setText(String.format("= %s哈币", beanTotalFormat));
            if (beanTotalFormat != null) {
                zdEt.setSelection(beanTotalFormat.length());
            }
        });

        exchange.setOnClickListener(view -> {
            // Custom mode sends only an amount; preset mode sends only the type of the item at
            // selectPosition. The other parameter is null.
            if (llDiy.getTag().toString().equals("0")) {
                String amount1 = zdEt.getText().toString().trim();

                if (galmeren.com.haiLive.utils.StringUtils.isEmpty(amount1)) {
                    Toast.makeText(context.getApplicationContext(), "请输入兑换金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 判断金额是否合理
                BigDecimal tmpNum = new BigDecimal(amount1);
                BigDecimal walletTotal = new BigDecimal(0);
                int compare = tmpNum.compareTo(walletTotal);
                // compare < 1 rejects zero and negative amounts; any positive amount is sent on to
                // the server.
                if (compare < 1) {
                    Toast.makeText(context.getApplicationContext(), "余额不足", Toast.LENGTH_SHORT).show();
                    return;
                }
                exchange(amount1, null);
            } else {
                exchange(null, exchangeList.get(selectPosition).getType());
            }
        });
        // 输入金额超过可兑换总额时自动改为总额
        zdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    zbTv.setText("0");
                } else if (new BigDecimal(s.toString()).compareTo(new BigDecimal(beanTotalFormat)) > 0) {
                    zdEt.setText(beanTotalFormat);
                    zdEt.setSelection(beanTotalFormat.length());
                    Toast.makeText(context.getApplicationContext(), "超过最大兑换额度，已自动为您调整", Toast.LENGTH_SHORT).show();
                } else {
                    zbTv.setText(String.format("= %s哈币", s.toString()));
                }
            }
        });
    }

    //兑换类型
    private void initExchangeTypes() {
        OkHttpUtil.post(path.wallet_exchange_type, ExchangeBean.class,
                (OkHttpUtil.ISuccessList<ExchangeBean>) list -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // The list is cleared and refilled in place because the adapter holds this
                        // same list instance; assigning a new list would leave the adapter showing
                        // stale rows.
                        exchangeList.clear();
                        exchangeList.addAll(list);
                        // The adapter may not exist yet when this arrives, because this request
                        // starts before the adapter is created.
                        if (exchangeAdapter != null) {
                            exchangeAdapter.notifyDataSetChanged();
                        }
                    });
                });
    }

    /**
     * 兑换
     */
    private void exchange(String amount, String type) {
        Map<String, String> params = Maps.newHashMap();
        params.put("amount", amount);
        params.put("type", type);
        OkHttpUtil.post(path.wallet_exchange, params, getActivity(), true,
                r -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(context.getApplicationContext(), "兑换成功！", Toast.LENGTH_SHORT).show();
                        // On success the inputs are reset and both wallet and user data are
                        // reloaded, so the new balance is shown.
                        zdEt.setText("0.00");
                        zbTv.setText("= 0哈币");
                        refreshUserWallet();
                        refreshUser();
                    });
                });
    }

    /**
     * 任务中心界面
     */
    private void initTaskCentrePop() {
        taskCentreView = LayoutInflater.from(context).inflate(R.layout.pop_task_centre, null);
        taskCentrePop = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(taskCentreView)
                .setOnDissmissListener(this::showChatRV)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        RecyclerView recyclerView = (RecyclerView) taskCentreView.findViewById(R.id.recycler_view);
        taskCentreAdapter = new TaskCentreAdapter(context, userTasks);
        getTaskList(userId);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(taskCentreAdapter);


        taskCentreAdapter.setOnChildClickListener(new TaskCentreAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int position) {
                //去完成
                if (userTasks.get(position).getStatus() == 1) {
                    // Page types other than 1 to 4 do nothing and leave the task popup open.
                    switch (userTasks.get(position).getPageType()) {
                        case 1:  //打开礼物界面
                            // The gift and recharge popups must already have been built before a
                            // task of type 1 or 3 is tapped.
                            mPopGiftWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0, 0);
                            refreshUser();
                            if (getHotPosition(giftMenus) == 0) {
                                showToast("送此礼物可帮助主播上热门，并有一定几率中奖");
                            }
                            taskCentrePop.dissmiss();
                            break;
                        case 2:
                            share(0);
                            taskCentrePop.dissmiss();
                            break;
                        case 3: //充值
                            playPayPop.showAtLocation(popPlayPay, Gravity.BOTTOM, 0, 0);
                            taskCentrePop.dissmiss();
                            break;
                        case 4:
                            share(1);
                            taskCentrePop.dissmiss();
                            break;
                    }

                }
                //领取
                else if (userTasks.get(position).getStatus() == 2) {
                    updateTaskStatus(userTasks.get(position).getId());

                }
                //已领取
                else if (userTasks.get(position).getStatus() == 3) {
                    Toast.makeText(context.getApplicationContext(), "今日已领取，请明日再来", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getTaskList(long userId) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("userId", userId);
        OkHttpUtil.post(path.userTask, params, UserTask.class, new OkHttpUtil.ISuccessList<UserTask>() {
            @Override
            public void run(List<UserTask> list) {
                // A null list keeps the current tasks on screen.
                if (list != null) {
                    //主线程中更新UI
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is replaced in place so that taskCentreAdapter, which was
                            // built with this list, sees the new rows.
                            userTasks.clear();
                            userTasks.addAll(list);
                            taskCentreAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    private void updateTaskStatus(long taskId) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("id", taskId);
        OkHttpUtil.post(path.task_updStatus, params, getActivity(), String.class, new OkHttpUtil.ISuccess<String>() {
            @Override
            public void run(final String s) {
                if (s != null) {
                    // After a claim succeeds, the whole list is reloaded so the task statuses
                    // shown match the server. The reload uses the userId field.
                    getTaskList(userId);
                }
            }
        });
    }
}
