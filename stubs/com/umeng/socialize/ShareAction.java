/* Plain stand-in for Umeng's ShareAction (Umeng is not served here, and nothing is shared to any platform): share() reports onStart then onResult on the main thread. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA shared = platform;
        final UMShareListener callback = listener;
        if (callback == null)
            return;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onStart(shared);
            callback.onResult(shared);
        });
    }
}
