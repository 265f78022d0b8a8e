/*
 * Shows red packet records in two swipeable tabs, one for packets sent and one for packets
 * received. onCreate binds the views, sets the title and calls initVP. initVP creates one
 * RedPacketRecordFragment per tab title, passing its index, puts the fragments in a pager adapter,
 * and links the tab strip to the pager.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.CommonPagerAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.fragment.RedPacketRecordFragment;

public class RedPacketRecordActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.stl_red_packet)
    SlidingTabLayout stlRedPacket;
    private CommonPagerAdapter mCommonPagerAdapter;
    /**
     * The length of this array sets the number of pages. Title index 0 pairs with fragment index
     * 0, and index 1 with 1.
     */
    private String[] titles = {"我发出的", "我收到的"};
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_decord);
        ButterKnife.bind(this);
        initTitle(titleTv, "红包记录");
        initVP();
    }

    private void initVP() {
        for (int i = 0; i < titles.length; i++) {
            // The loop index is passed as the fragment's argument, so each fragment can tell which
            // tab it serves.
            mFragments.add(RedPacketRecordFragment.newInstance(i));
        }
        mCommonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(mCommonPagerAdapter);
        // The pager's adapter must be set before it is linked to the tab strip. The tab labels
        // come from titles rather than from the adapter.
        stlRedPacket.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(0);
    }


    @OnClick(R.id.back_iv)
    public void onClick() {
        finish();
    }
}
