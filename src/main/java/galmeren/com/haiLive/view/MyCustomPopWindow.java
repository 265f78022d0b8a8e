/*
 * Builds and shows a popup through the CustomPopWindow library. PopupWindowBuilder forwards each
 * setting to the library's own builder, and create() wraps the built popup, optionally making it
 * ignore touches outside itself. showAtLocation returns the wrapper so showing can be chained
 * after create(), and every dismiss path here ends in the library's dissmiss.
 */
package galmeren.com.haiLive.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.example.zhouwei.library.CustomPopWindow;

/**
 * The app's chainable popup: a {@link CustomPopWindow} plus the choice of whether a touch outside
 * closes it, and a dismiss that runs an action once the popup is gone.
 */
public class MyCustomPopWindow implements PopupWindow.OnDismissListener {
    private final CustomPopWindow customPopWindow;

    private MyCustomPopWindow(CustomPopWindow customPopWindow) {
        this.customPopWindow = customPopWindow;
    }

    public MyCustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        customPopWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return customPopWindow.getPopupWindow();
    }

    public void dissmiss() {
        customPopWindow.dissmiss();
    }

    /**
     * Dismisses, then runs afterDismiss.
     */
    public void dissmiss(Runnable afterDismiss) {
        // The action runs on the caller's thread straight after dissmiss returns; a null action
        // throws only after the popup is already closed.
        dissmiss();
        afterDismiss.run();
    }

    @Override
    public void onDismiss() {
        dissmiss();
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow.PopupWindowBuilder builder;
        /**
         * Defaults to true, so create() leaves the library's outside-touch behaviour alone unless
         * enableOutsideTouchableDissmiss(false) was called.
         */
        private boolean outsideTouchableDismiss = true;

        public PopupWindowBuilder(Context context) {
            builder = new CustomPopWindow.PopupWindowBuilder(context);
        }

        public PopupWindowBuilder setView(View view) {
            builder.setView(view);
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            builder.size(width, height);
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            builder.setAnimationStyle(animationStyle);
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            builder.setOnDissmissListener(onDismissListener);
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            builder.setBgDarkAlpha(alpha);
            return this;
        }

        /**
         * false: a touch outside the popup leaves it open (it is swallowed instead).
         */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            this.outsideTouchableDismiss = dismiss;
            return this;
        }

        public MyCustomPopWindow create() {
            MyCustomPopWindow window = new MyCustomPopWindow(builder.create());
            if (!outsideTouchableDismiss) {
                PopupWindow popupWindow = window.getPopupWindow();
                // With outside touch off the window does not close on a touch beyond its bounds;
                // the interceptor below catches the touches that still arrive.
                popupWindow.setOutsideTouchable(false);
                // Returning true consumes the event before the popup handles it. Example: with a
                // 300 x 200 content view, a press at (-5, 40) or any ACTION_OUTSIDE event is
                // swallowed and the popup stays open, while a press at (150, 20) returns false and
                // reaches the popup's views normally.
                popupWindow.setTouchInterceptor((v, event) -> {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    boolean outside = x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight();
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE
                            || (event.getAction() == MotionEvent.ACTION_DOWN && outside);
                });
            }
            return window;
        }
    }
}
