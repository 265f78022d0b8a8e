package galmeren.com.haiLive.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Takes a view out of its container when the time is up. It starts counting as soon as it is made.
 */
public class MyCountDownTimer extends CountDownTimer {

    private final RelativeLayout container;
    private final View view;

    public MyCountDownTimer(long millisInFuture, RelativeLayout container, View view) {
        super(millisInFuture, 1000);
        this.container = container;
        this.view = view;
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        container.removeView(view);
    }
}
