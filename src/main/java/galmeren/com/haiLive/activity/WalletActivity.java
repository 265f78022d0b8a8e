/*
 * Builds the wallet screen: a title bar with back and detail actions, a ViewPager over the coin
 * and bean fragments through WalletPageAdapter, and a SlidingTabLayout that labels the pages from
 * titles. The detail action passes the pager's current index as whereFg, so it opens whichever tab
 * is showing.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.WalletPageAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.fragment.ZbFragment;
import galmeren.com.haiLive.fragment.ZdFragment;

/**
 * 我的钱包: the coin page (balance, recharge) and the bean page (balance, withdraw, exchange) under
 * two tabs. 明细 opens the entries of the page shown: whereFg 0 for coins, 1 for beans.
 */
public class WalletActivity extends BaseActivity {

    /**
     * Labels pair with the fragments by position, so index 0 must stay the coin page and 1 the
     * bean page, the order WalletDetailActivity reads from whereFg.
     */
    private String[] titles = {"哈币", "嗨豆"};
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        TextView titleTv = findViewById(R.id.title_tv);
        TextView rightTv = findViewById(R.id.right_tv);
        initTitle(titleTv, "我的钱包");
        initTitle(rightTv, "明细");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        // The listener reads viewPager only when tapped; the field is set later in onCreate,
        // before any tap can arrive.
        rightTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("whereFg", viewPager.getCurrentItem());
            jumpToActivity(this, WalletDetailActivity.class, bundle);
        });

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ZbFragment.newInstance());
        fragments.add(ZdFragment.newInstance());
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new WalletPageAdapter(getSupportFragmentManager(), this, fragments));
        SlidingTabLayout tabLayout = findViewById(R.id.act_wl_tb);
        tabLayout.setViewPager(viewPager, titles);
    }
}
