/*
 * Hosts a ViewPager with two child fragments: an EmptyFragment at index 0 and a LiveFragment at
 * index 1. It opens on the live page. The inflated root view is kept in a field and reused when
 * the fragment's view is recreated. ButterKnife binds the pager on every onViewCreated and unbinds
 * it in onDestroyView. The pager adapter is built in onActivityCreated, and refresh swaps new
 * instances of both pages into that same adapter, so refresh must only be called after
 * onActivityCreated has run.
 */
package galmeren.com.haiLive.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.collect.Lists;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.LiveManagerAdapter;
import galmeren.com.haiLive.base.BaseFragment;

/**
 * 直播间或空直播间容器Fragment
 */

public class LiveManagerFragment extends BaseFragment {

    private Unbinder bind;
    @BindView(R.id.fg_live_manager_vp)
    ViewPager fgLiveManagerVp;

    List<Fragment> fragments=new ArrayList<>();
    private LiveFragment liveFragment;
    private EmptyFragment emptyFragment;
    private LiveManagerAdapter liveManagerAdapter;
    private View rootView;

    public static LiveManagerFragment newInstance() {
        Bundle args = new Bundle();
        LiveManagerFragment fragment = new LiveManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("LiveManagerFragment onCreate");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("LiveManagerFragment onCreateView");
        // A kept view may still be attached to its old container. It must be detached here,
        // because a view can have only one parent.
        if (rootView!=null){
            // root view不为空，只需要删除它布局中原先的位置
            ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
            if (mViewGroup!=null){
                mViewGroup.removeView(rootView);
            }
        }else {
            // 如果rootView为空，就加载对应的layout，不要导入到container里
            rootView = inflater.inflate(R.layout.fragment_live_manager, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind = ButterKnife.bind(this, view);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d("onActivityCreated");
        // Runs after onViewCreated, so fgLiveManagerVp is already bound when initFragments sets
        // its adapter.
        initFragments();
    }

    private void  initFragments(){
        emptyFragment = EmptyFragment.newInstance();
        liveFragment = LiveFragment.newInstance();

        // Clearing keeps the list at exactly two entries when onActivityCreated runs again for a
        // recreated view.
        fragments.clear();
        fragments.add(emptyFragment);
        fragments.add(liveFragment);
        liveManagerAdapter = new LiveManagerAdapter(getChildFragmentManager(), getActivity(), fragments);
        fgLiveManagerVp.setAdapter(liveManagerAdapter);
        // Index 1 is the LiveFragment, so the empty page sits to its left and is reached by
        // swiping back.
        fgLiveManagerVp.setCurrentItem(1);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets fgLiveManagerVp to null; the next onViewCreated binds it again against the kept
        // rootView.
        bind.unbind();
    }

    /**
     * 更新数据
     */
    public void refresh() {
        // This local list is separate from the fragments field, and its fresh instances replace
        // the pages the adapter held.
        List<Fragment> fragments = Lists.newArrayList();
        fragments.add(EmptyFragment.newInstance());
        fragments.add(LiveFragment.newInstance());
        liveManagerAdapter.setFragments(fragments);
    }
}
