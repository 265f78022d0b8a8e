/*
 * Shows six VIP tiers as pager pages, keeps the open button and benefit text in step with the
 * selected tier, and starts an Alipay or WeChat Pay purchase for that tier. mVipType (1-6) follows
 * the selected page, and initVipLevel rereads mVipLevel from AppConfig "vipLevel". Comparing the
 * two sets the button look and blocks buying the level already held. After payment succeeds,
 * getVipLevel refreshes the stored level. The "from" extra then decides whether the screen returns
 * RESULT_OK or closes.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.CommonPagerAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.OrderBean;
import galmeren.com.haiLive.bean.OrderParamBean;
import galmeren.com.haiLive.bean.UserVipLevelBean;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.fragment.VipFragment;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.TintBar;
import galmeren.com.haiLive.view.MyCustomPopWindow;

import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * vip 特权
 */
public class VipActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.st_title)
    SlidingTabLayout stTitle;
    @BindView(R.id.vip_rl)
    RelativeLayout vipRl;
    @BindView(R.id.vip_hd_tv)
    TextView vipHdTv;
    @BindView(R.id.act_vip_1_tv)
    TextView actVip1Tv;
    @BindView(R.id.act_vip_2_tv)
    TextView actVip2Tv;
    @BindView(R.id.act_vip_ktvip_tv)
    TextView actVipKtvipTv;
    private CommonPagerAdapter mCommonPagerAdapter;
    /**
     * The number of titles sets the number of VipFragment pages and the offscreen limit; title
     * index i maps to tier i + 1.
     */
    private String[] title = {"秀才", "举人", "进士", "探花", "榜眼", "状元"};
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Starts at 1 because the pager opens on page 0.
     */
    private int mVipType = 1;//开通会员类型，1-6 六个等级
    /**
     * Value of the "from" intent extra; "dredge", "liveRoom" and "anchorInfo" change what happens
     * after payment, and any other value or null leaves the screen open.
     */
    private String mFrom;
    /**
     * Copied from AppConfig "vipLevel" each time initVipLevel runs; 0 when nothing is stored.
     */
    private int mVipLevel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TintBar.setStatusBarLightMode(this, false);
        setContentView(R.layout.activity_vip);
        mFrom = getIntent().getStringExtra("from");
        // The response is only written to AppConfig, not to views, so sending it before
        // ButterKnife.bind is harmless.
        getVip();
        ButterKnife.bind(this);
        initVP();
        // Must follow bind because it sets actVipKtvipTv.
        initVipLevel();//初始化 各种vip级别
    }

    /**
     * Stores the raw response string in AppConfig under key "0", which onPageSelected reads back
     * as the month's accumulated recharge.
     */
    private void getVip() {
        OkHttpUtil.post(Constants.path.vip_getMoney, String.class, new OkHttpUtil.ISuccess<String>() {
                    @Override
                    public void run(String response) {
                        // The write is posted to the main looper, so it runs on the main thread
                        // whatever thread the callback uses.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                AppConfig.getInstance().putString("0", response);
                            }
                        });
                    }
                }

        );
    }

    private void initVP() {
        for (int i = 0; i < title.length; i++) {
            // Each fragment receives its page index, 0 to 5.
            mFragments.add(VipFragment.newInstance(i));
        }
        mCommonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragments);

        viewPager.setAdapter(mCommonPagerAdapter);
        stTitle.setViewPager(viewPager, title);
        // With the limit equal to the page count, all six fragments stay alive while swiping.
        viewPager.setOffscreenPageLimit(title.length);

        viewPager.setCurrentItem(0);
        stTitle.setCurrentTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Example: selecting page 2 (进士) sets mVipType to 3 before the button state is
                // recomputed.
                mVipType = i + 1;//页码 0-5 对应会员类型 1-6
                initVipLevel();//初始化 各种vip级别

                // Falls back to "0" until getVip has stored a value, giving text such as
                // "(0/30000)" on page 2.
                String vipCoin = AppConfig.getInstance().getString("0", "0");//当月累计充值
                switch (i) {// 1秀才 2举人 3进士 4探花 5榜眼 6状元
                    case 0:
                        actVip1Tv.setText("1、100元永久获得");
                        // INVISIBLE hides the second line for the two lowest tiers but keeps its
                        // space in the layout.
                        actVip2Tv.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        actVip1Tv.setText("1、300元永久获得");
                        actVip2Tv.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        actVip1Tv.setText("1、10000元/月");
                        actVip2Tv.setVisibility(View.VISIBLE);
                        actVip2Tv.setText("2、当月累计充值30000元(" + vipCoin + "/30000)");
                        break;
                    case 3:
                        actVip1Tv.setText("1、20000元/月");
                        actVip2Tv.setVisibility(View.VISIBLE);
                        actVip2Tv.setText("2、当月累计充值50000元(" + vipCoin + "/50000)");
                        break;
                    case 4:
                        actVip1Tv.setText("1、50000元/月");
                        actVip2Tv.setVisibility(View.VISIBLE);
                        actVip2Tv.setText("2、当月累计充值100000元(" + vipCoin + "/100000)");
                        break;
                    case 5:
                        actVip1Tv.setText("1、100000元/月");
                        actVip2Tv.setVisibility(View.VISIBLE);
                        actVip2Tv.setText("2、当月累计充值200000元(" + vipCoin + "/200000)");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.act_vip_ktvip_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.act_vip_ktvip_tv://立即开通
                // Only an exact match blocks the purchase; a lower or higher held level still
                // opens the payment popup.
                if (mVipLevel == mVipType) {
                    Toast.makeText(getApplicationContext(), "您已开通此级别会员", Toast.LENGTH_SHORT).show();
                    return;
                }
                showPayPop();
                break;
        }
    }

    //展示充值支付方式
    private void showPayPop() {
        // A new popup is inflated on each press, and the listeners below capture this pop,
        // popWindow and param.
        View pop = LayoutInflater.from(this).inflate(R.layout.vip_pay, null);
        MyCustomPopWindow popWindow = new MyCustomPopWindow.PopupWindowBuilder(this)
                .setView(pop)//显示的布局，还可以通过设置一个View
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小，不设置就默认包裹内容
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()//创建PopWindow
                .showAtLocation(pop, Gravity.BOTTOM, 0, 0);//显示PopWindow

        TextView vipTypeTv = pop.findViewById(R.id.vip_type_tv);
        TextView payMoneyTv = pop.findViewById(R.id.pay_money_tv);
        RelativeLayout zfyPayRl = pop.findViewById(R.id.zfy_pay_rl);
        RelativeLayout wxPayRl = pop.findViewById(R.id.wx_pay_rl);
        // Sets the tier name and price from mVipType; a value outside 1-6 leaves the layout's
        // default text.
        switch (mVipType) {// 1秀才 2举人 3进士 4探花 5榜眼 6状元
            case 1:
                vipTypeTv.setText("贵族·秀才");
                payMoneyTv.setText(String.format("%s元永久获得", "100"));
                break;
            case 2:
                vipTypeTv.setText("贵族·举人");
                payMoneyTv.setText(String.format("%s元永久获得", "300"));
                break;
            case 3:
                vipTypeTv.setText("贵族·进士");
                payMoneyTv.setText(String.format("%s/月", "10000"));
                break;
            case 4:
                vipTypeTv.setText("贵族·探花");
                payMoneyTv.setText(String.format("%s/月", "30000"));
                break;
            case 5:
                vipTypeTv.setText("贵族·榜眼");
                payMoneyTv.setText(String.format("%s/月", "70000"));
                break;
            case 6:
                vipTypeTv.setText("贵族·状元");
                payMoneyTv.setText(String.format("%s/月", "100000"));
                break;
        }
        // Built once and shared by both pay buttons; the WeChat button also sets payConfigId on
        // this same object.
        final OrderParamBean param = new OrderParamBean();
        param.setType(2);
        param.setRechargeType(mVipType);
        // Only an order started from the live room carries the stored "LiveUserId" as camgirlId,
        // or 0 when none is stored.
        if ("liveRoom".equals(mFrom))
            param.setCamgirlId(AppConfig.getInstance().getLong("LiveUserId", 0L));
        zfyPayRl.setOnClickListener(v -> {
            OkHttpUtil.post(Constants.path.get_ali_order, param, this, OrderBean.class, new OkHttpUtil.ISuccess<OrderBean>() {
                @Override
                public void run(OrderBean response) {
                    PayTask alipay = new PayTask(VipActivity.this);
                    //调用此方法唤起支付宝
                    Map<String, String> result = alipay.payV2(response.getBody(), true);
                    // NumberUtils.toInt gives 0 for a null or non-numeric status, so a missing
                    // status is treated as not successful; only 9000 continues.
                    int resStatus = NumberUtils.toInt(result.get("resultStatus"));//支付结果返回的状态码
                    if (resStatus == 9000) {//成功
                        // This inner param shadows the outer one: type 1 with the server's trade
                        // number queries the order instead of creating one.
                        final OrderParamBean param = new OrderParamBean();
                        param.setType(1);
                        param.setOutTradeNo(String.valueOf(response.getOutTradeNo()));//后台分配的订单号
                        OkHttpUtil.post(Constants.path.query_order, param, VipActivity.this, WalletBean.class, new OkHttpUtil.ISuccess<WalletBean>() {
                            @Override
                            public void run(WalletBean bean) {
                                // After the level refresh, "dredge" returns RESULT_OK and
                                // finishes, while "liveRoom" or "anchorInfo" finish without a
                                // result.
                                getVipLevel();//刷新用户vip级别
                                if ("dredge".equals(mFrom)) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                if ("liveRoom".equals(mFrom) || "anchorInfo".equals(mFrom))
                                    finish();
                            }
                        });
                    }

                }
            });
            // The popup closes as soon as the request is sent, not when it completes.
            popWindow.dissmiss();

        });

        wxPayRl.setOnClickListener(v -> {
            // The pay config id is read when the button is clicked, giving an empty string if none
            // is stored.
            param.setPayConfigId(AppConfig.getInstance().getString("WX_PAY_ID", ""));

            OkHttpUtil.post(Constants.path.get_wechat_order, param, VipActivity.this, OrderBean.class, new OkHttpUtil.ISuccess<OrderBean>() {
                @Override
                public void run(OrderBean result) {
                    // The app id comes from AppConfig key "YOUR_WX_APP_ID" and is empty if none is
                    // stored.
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), AppConfig.getInstance().getString("YOUR_WX_APP_ID", ""));

                    PayReq request = new PayReq();

                    OrderBean.WxOrder wxMap = result.getWxMap();

                    request.appId = wxMap.getAppid();

                    request.partnerId = wxMap.getPartnerid();

                    request.prepayId = wxMap.getPrepayid();

                    request.nonceStr = wxMap.getNoncestr();

                    request.timeStamp = wxMap.getTimestamp();

                    // "Sign=WXPay" is the fixed package value WeChat Pay uses for app payments.
                    request.packageValue = "Sign=WXPay";

                    request.sign = wxMap.getSign();

                    // The order number travels in extData, which WeChat returns in its pay
                    // response.
                    request.extData = result.getOutTradeNo() + "";

                    // This path does not wait for the result here; onRefreshRecharge handles the
                    // "rechargeSuccess" event instead.
                    msgApi.sendReq(request);
                }
            });
            popWindow.dissmiss();

        });

    }


    /**
     * Asks the server for the user's current level, stores it under "vipLevel" on the main thread,
     * then reapplies the button state.
     */
    public void getVipLevel() {
        OkHttpUtil.post(Constants.path.vip_getUserVipLevel, UserVipLevelBean.class, new OkHttpUtil.ISuccess<UserVipLevelBean>() {
            @Override
            public void run(final UserVipLevelBean response) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AppConfig.getInstance().putInt("vipLevel", response.getVipLevel());
                        initVipLevel();//初始化 各种vip级别
                    }
                });
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so an event posted while the activity is
        // stopped does not reach this subscriber.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //vip  支付成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecharge(String event) {
        // Other String events are ignored; on success this follows the same navigation rules as
        // the Alipay query callback.
        if ("rechargeSuccess".equals(event)) {//充值成功
            getVipLevel();
            if ("dredge".equals(mFrom)) {
                setResult(RESULT_OK);
                finish();
            }
            if ("liveRoom".equals(mFrom) || "anchorInfo".equals(mFrom))
                finish();
        }
    }

    private void initVipLevel() {
        //获取用户当前vip级别，与当前选中的会员类型比较，设置开通按钮
        mVipLevel = AppConfig.getInstance().getInt("vipLevel", 0);
        // Example: with level 4 and tier 2 shown, the button is grey with "立即开通"; level 3 on tier
        // 3 shows "已开通"; level 0 shows "立即开通" on every tier.
        if (mVipLevel > mVipType) {
            actVipKtvipTv.setBackgroundResource(R.drawable.shape_commit_gray);
            actVipKtvipTv.setText("立即开通");
        } else if (mVipLevel == mVipType) {
            actVipKtvipTv.setBackgroundResource(R.drawable.shape_buy_bg);
            actVipKtvipTv.setText("已开通");
        } else {
            actVipKtvipTv.setBackgroundResource(R.drawable.shape_buy_bg);
            actVipKtvipTv.setText("立即开通");
        }
    }
}
