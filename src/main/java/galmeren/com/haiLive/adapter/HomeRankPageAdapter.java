/*
 * Serves a ViewPager a fixed list of fragments by position and names each page from a parallel
 * list of titles.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of HomeRankActivity (charm, wealth, family ranks); the page titles feed TabLayout.setupWithViewPager.
 */
public class HomeRankPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private Context context;

    public HomeRankPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, Context context) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * titles is indexed like fragments, so it needs at least as many entries: three fragments with
     * two titles fail when the third page's title is asked for.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
