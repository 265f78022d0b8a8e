/*
 * Hyphenate callback that logs success, or the error code and message, through Logger; progress
 * updates are ignored.
 */
package galmeren.com.haiLive.listener;

import com.hyphenate.EMCallBack;
import com.orhanobut.logger.Logger;

/**
 * 环信退出的回调
 **/
public class MEMCallBack implements EMCallBack {
    @Override
    public void onSuccess() {
        Logger.d("退出环信成功");
    }

    @Override
    public void onError(int i, String s) {
        Logger.d("退出环信失败 %s  %s",i,s);
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
