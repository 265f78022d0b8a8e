/*
 * Shows two pages of LevelFragment under a sliding tab bar, one per entry in titles, and closes on
 * the back icon. initFragment builds one fragment per title with indexes 0 and 1, hands the list
 * to the pager adapter, and labels the tabs from the same titles array. Adding a title therefore
 * adds both a tab and a page.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.WalletPageAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.fragment.LevelFragment;

public class LevelActivity extends BaseActivity {
    @BindView(R.id.act_wl_tb)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private WalletPageAdapter mWalletPageAdapter;
    private String[] titles = {"财富等级", "魅力等级"};
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        ButterKnife.bind(this);
        initFragment();
    }

    private void initFragment() {
        for (int i = 0; i < titles.length; i++) {
            fragmentList.add(LevelFragment.newInstance(i));
        }
        mWalletPageAdapter = new WalletPageAdapter(getSupportFragmentManager(), this, fragmentList);
        viewPager.setAdapter(mWalletPageAdapter);
        tabLayout.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(0);
        // A limit of titles.length, here 2, keeps both fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

}
