/*
 * Builds a two-tab ranking screen. For each title it creates one AnchorAndFamilyRankFragment,
 * passing the tab index as that page's ranking type. It puts the pages into a ViewPager through
 * CommonPagerAdapter and ties the sliding tab strip to the pager using the same titles. The pages
 * call hideSlidingTabLayout and showSlidingTabLayout as their lists scroll, so the tab strip is
 * hidden once a list has scrolled far enough.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import galmeren.com.haiLive.fragment.AnchorAndFamilyRankFragment;

public class AnchorAndFamilyRankActivity extends BaseActivity {


    @BindView(R.id.st_title)
    SlidingTabLayout stTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * The array length sets how many pages are created, and each index becomes that page's ranking
     * type: 0 is the anchor daily list and 1 is the family weekly list.
     */
    private String[] title = new String[]{"主播日榜", "家族周榜"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anchor_family_activity);
        // Binding must follow setContentView, because the lookups search the inflated layout;
        // before this call the bound fields are null.
        ButterKnife.bind(this);
        initTitle(titleTv, "榜单");
        initView();
    }

    private void initView() {
        //  创建fragment添加到集合
        for (int i = 0; i < title.length; i++) {
            // Index i is stored in the fragment's arguments and read back as its ranking type, so
            // fragment order must match the title order.
            fragments.add(AnchorAndFamilyRankFragment.newInstance(i));
        }
        viewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // The titles label the pages by position, so title i names fragments.get(i).
        stTitle.setViewPager(viewPager, title);

    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    public void hideSlidingTabLayout() {
        // INVISIBLE keeps the strip's space in the layout, so the pager below it does not jump
        // when the strip hides.
        stTitle.setVisibility(View.INVISIBLE);
    }

    public void showSlidingTabLayout() {
        stTitle.setVisibility(View.VISIBLE);
    }


}
