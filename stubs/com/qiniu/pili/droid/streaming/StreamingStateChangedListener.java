/* Stand-in for Qiniu PLDroidMediaStreaming's StreamingStateChangedListener (not served here): told of
 * every state change, on the main thread; extra is the camera id for CAMERA_SWITCHED, the error text
 * for IOERROR, else null. */
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
