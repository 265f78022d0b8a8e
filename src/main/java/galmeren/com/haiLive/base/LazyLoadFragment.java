/*
 * Defers a subclass's data loading until its view exists and it is visible to the user, as with
 * pages in a ViewPager. isFirstLoad marks a view that exists but whose data is not yet loaded.
 * Whichever of onCreateView and setUserVisibleHint first sees both conditions calls onLazyLoadData
 * once and then clears the flag.
 */
package galmeren.com.haiLive.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isFirstLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container);
        initEvent();
        // Set before the visibility check so a later setUserVisibleHint(true) can trigger the load
        // if the page is hidden now.
        isFirstLoad = true;
        if (getUserVisibleHint()) {
            onLazyLoadData();
            isFirstLoad = false;
        }

        return view;
    }

    /**
     * 初始化布局
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    /**
     * 加载事件
     */
    public abstract void initEvent();

    /**
     * 懒加载
     * 页面管理切换时调用
     */
    public abstract void onLazyLoadData();


    /**
     * viewPager切换回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onCreateView find the flag false and do nothing; onCreateView
        // then handles the load.
        if (isFirstLoad && getUserVisibleHint()) {
            onLazyLoadData();
            isFirstLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops loads while no view exists; the next onCreateView sets it again,
        // so data reloads for each new view.
        isFirstLoad = false;
    }
}
