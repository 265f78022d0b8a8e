/* Stand-in for Easemob's EMCallBack (Easemob IM is not served here): outcome of login, logout and sending; the stand-in calls it on the main thread. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
