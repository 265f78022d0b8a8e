/*
 * Runs a resend button's countdown. Each tick disables the TextView and shows the remaining
 * seconds, and finishing restores the label and makes it clickable again.
 */
package galmeren.com.haiLive.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    TextView mTextView;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public CountDownTimerUtils(long millisInFuture, long countDownInterval,TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) { //计时过程
        mTextView.setClickable(false); //防止重复点击
        // Integer division truncates, so 59,999 ms remaining shows as 59.
        mTextView.setText("重新发送（" + millisUntilFinished / 1000 + "）"); //设置倒计时
    }

    @Override
    public void onFinish() { //计时完成
        mTextView.setText("重新发送");
        mTextView.setClickable(true);
    }
}
