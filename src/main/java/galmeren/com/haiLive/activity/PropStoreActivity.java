/*
 * Shows a store of props as a single-selection list, keeps one item selected, and opens a bottom
 * popup to pay for that item through Alipay or WeChat. initData fetches the list once during
 * onCreate and chooses the first selection on the main thread, and onItemSelect changes it when
 * the user taps an item. Both paths rewrite the price label and the buy/renew button text from the
 * selected item. showBuyPop stores the selection in mMyPropBean and builds the order request. The
 * activity closes after a confirmed Alipay order, or when a "rechargeSuccess" string arrives over
 * EventBus while the activity is started.
 */
package galmeren.com.haiLive.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.MyBagListAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.MyPropBean;
import galmeren.com.haiLive.bean.OrderBean;
import galmeren.com.haiLive.bean.OrderParamBean;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;

import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropStoreActivity extends BaseActivity implements MyBagListAdapter.OnItemSelectLinstener{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.my_bag_rv)
    RecyclerView myBagRv;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * The adapter is built over this same list in initRecyclerView, so in-place changes appear
     * after notifyDataSetChanged, and every select flag lives on these beans.
     */
    private List<MyPropBean> mPropBeans =new ArrayList<>();
    private MyBagListAdapter mMyBagListAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Set only in showBuyPop from the current selection; when it is non-null, initData restores
     * the selection by matching id.
     */
    private MyPropBean mMyPropBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prop_store);
        ButterKnife.bind(this);
        initTitle(titleTv, "座驾商城");
        initRecyclerView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop, so onRefreshRecharge only receives events
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Clearing first makes the response replace earlier entries instead of adding to them.
        mPropBeans.clear();
        OkHttpUtil.post(Constants.path.user_getPropStore, MyPropBean.class, new OkHttpUtil.ISuccessList<MyPropBean>() {
            @Override
            public void run(final List<MyPropBean> list) {
                // Posting to the main looper runs the list update, the view text changes and the
                // adapter notification on the UI thread, whatever thread delivers the callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mPropBeans.addAll(list);
                        if (mMyPropBean!=null){
                            for (int i = 0;i<mPropBeans.size();i++){
                                if (mMyPropBean.getId() == mPropBeans.get(i).getId()){
                                    mPropBeans.get(i).setSelect(true);
                                }else {
                                    mPropBeans.get(i).setSelect(false);
                                }
                            }
                        }else {
                            // With no remembered selection, the first bought item wins, otherwise
                            // item 0. For example, with [A unbought, B bought], isHasUsing selects
                            // B and returns true, so this loop changes nothing else. With A and B
                            // both unbought, isHasUsing returns false on each pass, so A is
                            // selected and B is cleared.
                            for (int i = 0;i<mPropBeans.size();i++){
                                if (!isHasUsing()){
                                    if (i==0){
                                        mPropBeans.get(i).setSelect(true);
                                    }else {
                                        mPropBeans.get(i).setSelect(false);
                                    }

                                }

                            }
                        }
                        // Overwrites whatever isHasUsing wrote with the first selected item's
                        // price; an empty list leaves the label unchanged.
                        MyPropBean selectBean = getSelectId(mPropBeans);
                        if (selectBean != null) {
                            tvPrice.setText("￥ "+selectBean.getAmount()+"/月");
                        }
                        mMyBagListAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }


    /**
     * Returns the first item whose select flag is set, or null when none is set, including for an
     * empty list.
     */
    private MyPropBean getSelectId(List<MyPropBean> list){
        for (int i = 0;i<list.size();i++){
            if (list.get(i).isSelect()){
                return list.get(i);
            }
        }
        return null;
    }
    private void initRecyclerView() {
        mMyBagListAdapter = new MyBagListAdapter(this,mPropBeans,1);
        myBagRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        myBagRv.setAdapter(mMyBagListAdapter);
        // Registering this activity as the listener routes item taps to onItemSelect.
        mMyBagListAdapter.setOnItemSelectLinstener(this);
    }

    @Override
    public void onItemSelect(int position) {
        // Keeps exactly one selection: the tapped position is selected and every other item is
        // cleared.
        for (int i = 0;i<mPropBeans.size();i++){
            if (i==position){
                mPropBeans.get(i).setSelect(true);
            }else {
                mPropBeans.get(i).setSelect(false);
            }
        }
        // The tapped item was just selected, so only its bought flag decides the text: bought
        // shows the renew text, otherwise the buy text.
        if (mPropBeans.get(position).getBuy()&& mPropBeans.get(position).isSelect()){
            tvBuy.setText("续费");
        }else {
            tvBuy.setText("购买");
        }
        tvPrice.setText("￥ "+mPropBeans.get(position).getAmount()+"/月");
        mMyBagListAdapter.notifyDataSetChanged();
    }

    /**
     * 是否正在使用该坐驾
     */
    private boolean isHasUsing(){
        // Walks the list in order and writes each visited item's price to the label. At the first
        // bought item it selects that item, sets the renew text and returns true. With no bought
        // item it returns false and leaves the last item's price and the buy text. It never clears
        // other flags.
        for (int i = 0;i<mPropBeans.size();i++){
            tvPrice.setText("￥ "+mPropBeans.get(i).getAmount()+"/月");
            if (mPropBeans.get(i).getBuy()){
                mPropBeans.get(i).setSelect(true);
                tvBuy.setText("续费");
                return true;
            }
            tvBuy.setText("购买");
        }
        return false;
    }

    @OnClick({R.id.back_iv, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_buy:
                showBuyPop();
                break;
        }
    }


    private void showBuyPop() {
        View mView = LayoutInflater.from(this).inflate(R.layout.buy_pop, null);

        // Full width and content height, shown anchored to the bottom of the screen.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // Dims the window while the popup is open; the dismiss listener set below restores full
        // opacity.
        setBackgroundAlpha(0.5f);
        // Setting a background lets the outside-touch setting dismiss the popup on a tap outside
        // it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
        mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        RelativeLayout zfb_pay = mView.findViewById(R.id.tv_zfb_pay);//支付宝
        RelativeLayout wx_pay = mView.findViewById(R.id.tv_wx_pay);
        OrderParamBean orderParamBean = new OrderParamBean();
        mMyPropBean = getSelectId(mPropBeans);
        // The popup is already showing at this point; with nothing selected the method stops here
        // and neither pay row gets a listener.
        if (mMyPropBean == null){
            return;
        }
        // The same request bean is captured by both pay listeners below.
        orderParamBean.setPropId(String.valueOf(mMyPropBean.getId()));
        orderParamBean.setType(3);
        zfb_pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //获取支付宝订单
                OkHttpUtil.post(Constants.path.get_ali_order, orderParamBean, PropStoreActivity.this, OrderBean.class, new OkHttpUtil.ISuccess<OrderBean>() {
                    @Override
                    public void run(OrderBean orderBean) {
                        PayTask payTask = new PayTask(PropStoreActivity.this);
                        // payV2 runs the Alipay flow and blocks until it returns. resultStatus
                        // comes back as a string, and NumberUtils.toInt turns a missing or
                        // non-numeric value into 0, so only an exact 9000 leads to the order
                        // query.
                        Map<String, String> result = payTask.payV2(orderBean.getBody(), true);
                        if (NumberUtils.toInt(result.get("resultStatus")) == 9000) {
                            //请求订单状态
                            OrderParamBean orderParamBean = new OrderParamBean();
                            orderParamBean.setType(1);
                            // The trade number from the order just created tells the server which
                            // order to check.
                            orderParamBean.setOutTradeNo(String.valueOf(orderBean.getOutTradeNo()));
                            OkHttpUtil.post(Constants.path.query_order, orderParamBean, PropStoreActivity.this, WalletBean.class, new OkHttpUtil.ISuccess<WalletBean>() {
                                @Override
                                public void run(WalletBean walletBean) {
                                    // The screen closes only after the status query succeeds.
                                    finish();
                                }
                            });
                        }
                    }
                });
                // Dismisses as soon as the order request is sent, without waiting for its
                // response.
                mPopupWindow.dismiss();

            }
        });

        wx_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调起微信支付
                orderParamBean.setPayConfigId(AppConfig.getInstance().getString("WX_PAY_ID", ""));
                OkHttpUtil.post(Constants.path.get_wechat_order, orderParamBean, PropStoreActivity.this, OrderBean.class, new OkHttpUtil.ISuccess<OrderBean>() {
                    @Override
                    public void run(OrderBean orderBean) {
                        IWXAPI msgApi;
                        // The API object's app id comes from AppConfig, while the request's appId
                        // comes from the server's order.
                        msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), AppConfig.getInstance().getString("YOUR_WX_APP_ID", ""));
                        PayReq request = new PayReq();
                        OrderBean.WxOrder map = orderBean.getWxMap();
                        request.appId = map.getAppid();
                        request.partnerId = map.getPartnerid();
                        request.prepayId = map.getPrepayid();
                        request.nonceStr = map.getNoncestr();
                        request.timeStamp = map.getTimestamp();
                        // A fixed package value goes out alongside the server-supplied, signed
                        // fields.
                        request.packageValue = "Sign=WXPay";
                        request.sign = map.getSign();
                        // Converts the trade number to text so it travels with the request in
                        // extData.
                        request.extData = orderBean.getOutTradeNo() + "";
                        // This path never calls finish itself; closing is left to
                        // onRefreshRecharge.
                        msgApi.sendReq(request);
                    }
                });
                mPopupWindow.dismiss();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecharge(String type) {
        // Any other string posted on the default bus is ignored.
        if ("rechargeSuccess".equals(type)) {
            finish();
        }
    }
}
