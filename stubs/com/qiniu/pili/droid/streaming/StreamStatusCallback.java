/* Stand-in for Qiniu PLDroidMediaStreaming's StreamStatusCallback (not served here): encoder statistics
 * while pushing. The stand-in encodes no frames, so it has no statistics to report. */
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus status);
}
