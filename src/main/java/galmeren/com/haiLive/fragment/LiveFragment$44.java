package galmeren.com.haiLive.fragment;

import java.text.DecimalFormat;

import galmeren.com.haiLive.bean.WalletBean;

/**
 * Saves the fetched bean balance and its text, then refreshes the exchange popup.
 */
class LiveFragment$44 implements Runnable {
    final LiveFragment liveFragment;

    LiveFragment$44(LiveFragment fragment, WalletBean walletBean) {
        this.liveFragment = fragment;
        this.bean = walletBean;
    }

    //数据返回
    final WalletBean bean;

    public void run() {


        liveFragment.beanTotal = bean.getBeanTotal();
        // 转为2位小数
        DecimalFormat df = new DecimalFormat("###0.00");


        // No grouping, always two decimals: 1234.5 becomes "1234.50".
        liveFragment.beanTotalFormat = df.format(liveFragment.beanTotal);

        // The fields are already set, so a missing view only skips the refresh.
        if(liveFragment.rootView == null){
            return;
        }

        liveFragment.rootView.post(() -> {
            if (liveFragment.exChangePop != null) {
                // The label changes only while the popup is showing.
                if (liveFragment.exChangePop.getPopupWindow().isShowing()) {
                    liveFragment.balance.setText(liveFragment.beanTotalFormat);
                }
            }
        });


    }
}
