/*
 * Serves fragments by position through FragmentStatePagerAdapter and lets the whole list be
 * swapped at run time. getItemPosition makes the pager drop fragments that left the list and
 * rebuild those positions.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Pages of LiveManagerFragment (empty page, live room). setFragments swaps in new fragments: the old ones are
 * removed first, so the new room starts without the old room's saved state.
 */
public class LiveManagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fm;
    private Context context;
    private List<Fragment> fragments;

    public LiveManagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.context = context;
        this.fragments = fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : this.fragments) {
            if (fragment.isAdded()) {
                transaction.remove(fragment);
            }
        }
        // Committed now, so the old fragments are gone before the list changes and
        // notifyDataSetChanged runs; state loss is allowed so this also works after state is
        // saved.
        transaction.commitNowAllowingStateLoss();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int position = fragments.indexOf(object);
        // Example: swapping [a, b] for [c, d] gives b -1, that is POSITION_NONE, so the pager asks
        // getItem for d; a fragment kept in the new list keeps its index.
        return position < 0 ? POSITION_NONE : position;
    }
}
