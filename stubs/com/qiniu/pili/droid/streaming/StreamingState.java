/* Stand-in for Qiniu PLDroidMediaStreaming's StreamingState (not served here): the states that
 * MediaStreamingManager reports to its StreamingStateChangedListener. */
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    READY,
    STREAMING,
    CAMERA_SWITCHED,
    IOERROR,
    DISCONNECTED,
    SHUTDOWN,
    OPEN_CAMERA_FAIL
}
