/*
 * Serves a ViewPager a fixed list of fragments by position; WalletActivity passes its coin and
 * bean fragments, so getCount is 2 there.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of LevelActivity (one LevelFragment per level tab), in list order.
 */
public class WalletPageAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;

    public WalletPageAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    /**
     * Position is the index into the list, so pages show in the order the caller added the
     * fragments.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
