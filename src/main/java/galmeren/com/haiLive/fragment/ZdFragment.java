/*
 * Loads the bean total from the server when the fragment lazily loads, formats it to two decimals
 * and shows it in fgZdTotalTv. Its two buttons open TxActivity and ExchangeActivity for a result,
 * with request codes 13333 and 13334. onActivityResult reloads the total only when one of those
 * two returns RESULT_OK. The view is inflated once and reused, and ButterKnife rebinds the fields
 * on every initView.
 */
package galmeren.com.haiLive.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.ExchangeActivity;
import galmeren.com.haiLive.activity.TxActivity;
import galmeren.com.haiLive.base.LazyLoadFragment;
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.OkHttpUtil;

/**
 * Des: 钻豆界面
 */
public class ZdFragment extends LazyLoadFragment {
    private Unbinder unbinder;
    /**
     * Kept across view recreations, and also used as the handle that refreshUserWallet posts to.
     */
    private View rootView;
    public static ZdFragment newInstance() {
        Bundle args = new Bundle();
        ZdFragment fragment = new ZdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyLoadData() {
        refreshUserWallet();
    }

    /**
     * Last loaded total and its text, written by the server callback and read by the posted UI
     * update.
     */
    private BigDecimal beanTotal;
    private String format;

    private void refreshUserWallet() {
        // The reply reaches the UI thread through rootView.post. If there is no view yet, the
        // value stays in the fields but is not shown.
        OkHttpUtil.post(Constants.path.get_wallet_ext, WalletBean.class, (OkHttpUtil.ISuccess<WalletBean>) bean -> {
            beanTotal = bean.getBeanTotal();
            // For example, 12.3 shows as 12.30, with no grouping separator.
            format = new DecimalFormat("###0.00").format(beanTotal);
            if (rootView == null)
                return;
            rootView.post(() -> {
                // unbind in onDestroyView nulls this field, so a reply that comes later is
                // skipped.
                if (fgZdTotalTv != null)
                    fgZdTotalTv.setText(format);
            });
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_zd, null);
        }
        //add the container may be not empty
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused view may still be in its old container, and removing it lets the caller attach
        // it again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in initView, so that call must come first.
        unbinder.unbind();
    }

    @BindView(R.id.fg_zd_total_tv)
    TextView fgZdTotalTv;

    @OnClick({R.id.fg_zd_tx_tv, R.id.fg_zd_cm_dh_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_zd_tx_tv:
                // 13333 and 13334 are the codes onActivityResult checks before refreshing.
                jumpToActivityForResult(getActivity(), TxActivity.class, 13333);
                break;
            case R.id.fg_zd_cm_dh_tv://兑换
                jumpToActivityForResult(getActivity(), ExchangeActivity.class, 13334);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen leaves the shown total as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 13333 || requestCode == 13334) {
                refreshUserWallet();
            }
        }
    }
}
