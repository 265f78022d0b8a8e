/*
 * Shows the contacts screen as four swipeable tabs (friends, follows, fans, blacklist) whose
 * titles carry counts fetched from the server. onCreate reads the starting tab from the intent and
 * then requests the counts. The titles are rewritten, and the fragments, adapter and tab strip are
 * built, only when that reply arrives. A stored "fromInfo" flag can override the starting tab, and
 * onDestroy resets it to 0 so that it applies to one visit.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.AddressBookPageAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.CountSumBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.fragment.ContactsFragment;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;

/**
 * @Description 通讯录
 */
public class ContactsActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.address_book_vp)
    ViewPager adBookVp;
    @BindView(R.id.stl_contacts)
    SlidingTabLayout stlContacts;
    private AddressBookPageAdapter addressBookPageAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = {"好友", "关注", "粉丝", "黑名单"};
    /**
     * Starting tab index from the intent extra "position"; it defaults to 0, the friends tab.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);
        mPosition = getIntent().getIntExtra("position", 0);
        initTitle(titleTv, "联系人");
        initData();
    }

    private void initData() {
        OkHttpUtil.post(Constants.path.contact_countSum, CountSumBean.class, new OkHttpUtil.ISuccess<CountSumBean>() {
            @Override
            public void run(CountSumBean bean) {
                // The success callback is not assumed to run on the main thread, so the title
                // changes and the view setup are posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A count is appended only when it is non-zero: friends = 5 gives "好友(5)",
                        // and friends = 0 leaves "好友".
                        titles[0] = bean.getFriends() == 0 ? "好友" : "好友(" + bean.getFriends() + ")";
                        titles[1] = bean.getFollows() == 0 ? "关注" : "关注(" + bean.getFollows() + ")";
                        titles[2] = bean.getFens() == 0 ? "粉丝" : "粉丝(" + bean.getFens() + ")";
                        titles[3] = bean.getBlackLists() == 0 ? "黑名单" : "黑名单(" + bean.getBlackLists() + ")";
                        initFragment();
                    }
                });
            }
        });
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        int fromInfo = AppConfig.getInstance().getInt("fromInfo", 0);
        for (int i = 0; i < titles.length; i++) {
            fragmentList.add(ContactsFragment.newInstance(titles[i]));
        }
        addressBookPageAdapter = new AddressBookPageAdapter(getSupportFragmentManager(), this, fragmentList);
        adBookVp.setAdapter(addressBookPageAdapter);
        // A limit of 4 keeps all four pages in memory, because it is at least the page count minus
        // one.
        adBookVp.setOffscreenPageLimit(4);
        stlContacts.setViewPager(adBookVp, titles);
        stlContacts.setCurrentTab(mPosition);
        // This runs before the fromInfo check, so a fromInfo of 2 or 3 overrides the intent
        // position: 2 selects tab 1 and 3 selects tab 2.
        adBookVp.setCurrentItem(mPosition);
        if (fromInfo == 2) {
            //关注
            adBookVp.setCurrentItem(1);
        } else if (fromInfo == 3) {
            //粉丝
            adBookVp.setCurrentItem(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("ContactsActivity onDestroy");
        // Reset so that a later visit without the flag falls back to the intent's position.
        AppConfig.getInstance().putInt("fromInfo", 0);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
