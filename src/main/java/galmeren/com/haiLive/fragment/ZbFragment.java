/*
 * Shows a three-column grid of recharge options fetched from the server, lets the user pick one
 * option and a payment channel, then places a WeChat or Alipay order and reloads the wallet
 * balance. getRechargeType fills rechargeBeanList on the main thread and marks the entry at
 * mPosition selected. Grid taps move the selected flag, and onViewClicked reads that flag to get
 * the recharge id and event id. The balance reloads in onResume, in onActivityResult, after a
 * checked Alipay order, and on a "rechargeSuccess" EventBus string, which arrives only between
 * onStart and onStop.
 */
package galmeren.com.haiLive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.PayAdapter;
import galmeren.com.haiLive.base.LazyLoadFragment;
import galmeren.com.haiLive.bean.OrderBean;
import galmeren.com.haiLive.bean.OrderParamBean;
import galmeren.com.haiLive.bean.RechargeTypeBean;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.listener.RecyclerItemClickListener;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;

import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des: 充值界面
 */
public class ZbFragment extends LazyLoadFragment {
    @BindView(R.id.pop_play_pay_grid_root)
    RecyclerView mRecyclerView;    //充值选项列表
    private Unbinder unbinder;
    private View rootView;
    private PayAdapter payAdapter;
    /**
     * Index of the option to preselect when the list loads. onViewClicked sets it to the option
     * being paid for, so a reload after payment keeps that choice.
     */
    private int mPosition = 0;
    /**
     * Holds the options in server order, and the grid and the pay button both read it. It is
     * changed only inside getRechargeType's main-thread post and by the tap handler's selector
     * flags.
     */
    private List<RechargeTypeBean> rechargeBeanList = new ArrayList<RechargeTypeBean>();

    public static ZbFragment newInstance() {
        Bundle args = new Bundle();
        ZbFragment fragment = new ZbFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyLoadData() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        //add the container may be not empty
        if (rootView == null) {
            // Inflated once with no parent and reused whenever the view is recreated.
            rootView = inflater.inflate(R.layout.fragment_zb, null);
        }
        // A reused rootView may still sit in its old container, and Android throws if a view that
        // already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Bound on every initView call, so the @BindView fields, which unbind nulls in
        // onDestroyView, point at rootView's children again.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initEvent() {
        payAdapter = new PayAdapter(getActivity(), rechargeBeanList);
        // Three columns, vertical scrolling, not reversed.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(payAdapter);

        // Called after setAdapter because getRechargeType skips its update while payAdapter is
        // null.
        getRechargeType();
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mRecyclerView, (view, position) -> {
            // Keeps a single selection. For example, tapping position 2 in a list of 6 clears all
            // six flags, then sets only index 2.
            for (RechargeTypeBean data : rechargeBeanList)
                data.setSelector(false);
            rechargeBeanList.get(position).setSelector(true);
            payAdapter.notifyDataSetChanged();
        }));
    }

    private void getRechargeType() {
        // The reply arrives in a callback, so the list change and notifyDataSetChanged are posted
        // to the main looper, where the RecyclerView reads the list.
        OkHttpUtil.post(Constants.path.pay_rechargeType, RechargeTypeBean.class, (OkHttpUtil.ISuccessList<RechargeTypeBean>) list -> {
            if (payAdapter != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    rechargeBeanList.clear();
                    rechargeBeanList.addAll(list);
                    if (rechargeBeanList.size() > 0) {
                        // Guards a stale index: mPosition 4 with a new list of 3 options falls
                        // back to 0. An empty list selects nothing, so a later pay tap returns
                        // early.
                        if (mPosition >= rechargeBeanList.size()) {
                            mPosition = 0;
                        }
                        rechargeBeanList.get(mPosition).setSelector(true);
                    }
                    payAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in initView, which must run before the view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.fg_zb_wxpay_rl, R.id.fg_zb_zfb_pay_rl, R.id.fg_zb_cm_zf_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_zb_wxpay_rl: {
                // payType is read only when the pay button is tapped. The two icons just mirror
                // it.
                payType = 1;
                fgZbWxpayIv.setImageResource(R.mipmap.pay_select);
                fgZbZfbpayIv.setImageResource(R.mipmap.pay_unselect);
            }
            break;
            case R.id.fg_zb_zfb_pay_rl:
                payType = 2;
                fgZbWxpayIv.setImageResource(R.mipmap.pay_unselect);
                fgZbZfbpayIv.setImageResource(R.mipmap.pay_select);
                break;
            case R.id.fg_zb_cm_zf_tv:
                OrderParamBean paramBean = new OrderParamBean();
                // These defaults remain when no option is selected, and a rechargeType of 0 then
                // stops the purchase below.
                String eventId = "0";
                int rechargeType = 0;
                // Scans every option. If more than one were selected, the last one wins for
                // rechargeType, eventId and mPosition.
                for (int i = 0; i < rechargeBeanList.size(); i++) {
                    if (rechargeBeanList.get(i).isSelector()) {
                        rechargeType = Integer.parseInt(rechargeBeanList.get(i).getId());
                        eventId = rechargeBeanList.get(i).getEventId();
                        mPosition = i;
                    }
                }
                if (rechargeType == 0) {
                    return;
                }
                switch (payType) {
                    case 1://wechat
                        paramBean.setRechargeType(rechargeType);
                        Log.e("rechargeId", "wechat--rechargeId->" + rechargeType);
                        paramBean.setType(1);
                        paramBean.setEventId(eventId);
                        // Only the WeChat order carries the pay config id read from AppConfig.
                        paramBean.setPayConfigId(AppConfig.getInstance().getString("WX_PAY_ID", ""));
                        OkHttpUtil.post(Constants.path.get_wechat_order, paramBean, getActivity(), OrderBean.class, (OkHttpUtil.ISuccess<OrderBean>) bean -> {
                            // Copies the server-built order fields into a PayReq. The package
                            // value is the fixed string the WeChat SDK takes for app payment.
                            IWXAPI wxAPI = WXAPIFactory.createWXAPI(getActivity(), AppConfig.getInstance().getString("YOUR_WX_APP_ID", ""));
                            PayReq payReq = new PayReq();
                            OrderBean.WxOrder wxOrder = bean.getWxMap();
                            payReq.appId = wxOrder.getAppid();
                            payReq.partnerId = wxOrder.getPartnerid();
                            payReq.prepayId = wxOrder.getPrepayid();
                            payReq.nonceStr = wxOrder.getNoncestr();
                            payReq.timeStamp = wxOrder.getTimestamp();
                            payReq.packageValue = "Sign=WXPay";
                            payReq.sign = wxOrder.getSign();
                            // String concatenation turns the out trade number into the String that
                            // extData needs.
                            payReq.extData = bean.getOutTradeNo() + "";
                            wxAPI.sendReq(payReq);
                        });
                        break;
                    case 2://ali
                        paramBean.setType(1);
                        paramBean.setRechargeType(rechargeType);
                        paramBean.setEventId(eventId);
                        Log.e("rechargeId", "zfb--rechargeId->" + rechargeType);
                        OkHttpUtil.post(Constants.path.get_ali_order, paramBean, getActivity(), OrderBean.class, (OkHttpUtil.ISuccess<OrderBean>) alipayOrder -> {
                            PayTask pay = new PayTask(getActivity());
                            // payV2 takes the order string from the server, and true shows the
                            // Alipay SDK's loading view. It returns a map of result fields once
                            // the payment flow ends.
                            Map<String, String> result = pay.payV2(alipayOrder.getBody(), true);
                            // NumberUtils.toInt yields 0 for a missing or non-numeric status. Only
                            // 9000 leads to the server query; any other status ends here.
                            int resultStatus = NumberUtils.toInt(result.get("resultStatus"));
                            if (resultStatus == 9000) {
                                OrderParamBean param = new OrderParamBean();
                                param.setType(1);
                                param.setOutTradeNo(String.valueOf(alipayOrder.getOutTradeNo()));
                                // Asks the server about the order by its trade number, and reloads
                                // the balance and the option list only once the server replies.
                                OkHttpUtil.post(Constants.path.query_order, param, getActivity(), WalletBean.class, (OkHttpUtil.ISuccess<WalletBean>) wallet -> {
                                    refreshUserCurrencyTotal();
                                    getRechargeType();
                                });
                            }
                        });
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the balance every time the fragment resumes.
        refreshUserCurrencyTotal();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so onRefreshRecharge gets events only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    /**
     * refresh user wallet total
     */
    private void refreshUserCurrencyTotal() {
        // Posts to the main looper before touching the TextView. The balance is also stored in
        // AppConfig as a double under currencyTotal.
        OkHttpUtil.post(Constants.path.get_wallet, null, getActivity(), WalletBean.class, (OkHttpUtil.ISuccess<WalletBean>) bean -> new Handler(Looper.getMainLooper()).post(() -> {
            BigDecimal currencyTotal = bean.getCurrencyTotal();
            AppConfig.getInstance().putDouble("currencyTotal", bean.getCurrencyTotal().doubleValue());
            // Two fixed decimals and no grouping: 1234.5 becomes 1234.50, and 0 becomes 0.00.
            String format = new DecimalFormat("###0.00").format(currencyTotal);
            // The reply can come after unbind has nulled this field.
            if (fgZbTotalTv != null) {
                fgZbTotalTv.setText(format);
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes whatever the request or result code.
        refreshUserCurrencyTotal();
        getRechargeType();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * refresh pay balance
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecharge(String type) {
        // Any other String posted on the default bus is ignored.
        if ("rechargeSuccess".equals(type)){
            Log.e("rechargeSuccess","rechargeSuccess-->支付成功刷新");
            refreshUserCurrencyTotal();
            getRechargeType();
        }
    }

    @BindView(R.id.fg_zb_total_tv)
    TextView fgZbTotalTv;
    @BindView(R.id.fg_zb_wxpay_iv)
    ImageView fgZbWxpayIv;
    @BindView(R.id.fg_zb_zfbpay_iv)
    ImageView fgZbZfbpayIv;
    /**
     * Channel used when the user taps pay without choosing one.
     */
    private int payType = 2; //1=wechat 2=ali
}
