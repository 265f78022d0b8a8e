/*
 * Debounces clicks so a subclass's onMultiClick runs unless the same view was clicked less than
 * 500 ms earlier.
 */
package galmeren.com.haiLive.utils;

import android.view.View;

// 按钮点击监听器, 忽略同一按钮在间隔时间内的重复点击
public abstract class OnMultiClickListener implements View.OnClickListener {
    //同一按钮两次点击之间的间隔不能少于500毫秒
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private int mViewId = -1;
    private long mLastClickTime ;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int viewId = v.getId();

        // Only the last clicked view id is remembered, so alternating views A, B, A lets every
        // click through.
        if (mViewId == viewId) {
            if ((currentTime - mLastClickTime) >= MIN_CLICK_DELAY_TIME) {
                mLastClickTime = currentTime;
                onMultiClick(v);
            }

        } else {
            mViewId = viewId;
            mLastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    protected abstract void onMultiClick(View v);
}
