/*
 * Supplies a ViewPager with nine pages. Each page is a TextView inflated from item_cf_number that
 * shows its one-based page number. Pages are added to the container when instantiated and removed
 * when destroyed, and the returned view itself serves as the page key.
 */
package galmeren.com.haiLive.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import galmeren.com.haiLive.R;

public class LiveRedPackgeCFAdapter extends PagerAdapter {


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        TextView textView = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_cf_number, container, false);
        // Position 0 shows "1" and position 8 shows "9".
        textView.setText("" + (position + 1));
        container.addView(textView);

        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 9;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // This works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
