package galmeren.com.haiLive.fragment;

import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.StringUtils;

class LiveFragment$59 implements Runnable {
    final LiveFragment liveFragment;

    LiveFragment$59(LiveFragment fragment, WalletBean walletBean) {
        this.liveFragment = fragment;
        this.bean = walletBean;
    }

    final WalletBean bean;

    public void run() {
        // A missing total returns before saving, so the stored "currencyTotal" and haveMoney keep
        // their previous values.
        if (bean.getCurrencyTotal() == null) {
            return;
        }
        AppConfig.getInstance().putDouble("currencyTotal", bean.getCurrencyTotal().doubleValue());
        liveFragment.haveMoney = bean.getCurrencyTotal().doubleValue();
        // Negative totals are still saved and kept in haveMoney; only the label skips them.
        if (bean.getCurrencyTotal().doubleValue() >= 0) {

            String dec = StringUtils.doubletoStringFmt(bean.getCurrencyTotal().doubleValue());
            if(liveFragment.overCurrencyTv != null){
                liveFragment.overCurrencyTv.setText(dec);
            }

        }
    }
}
