/* Stand-in for Qiniu PLDroidMediaStreaming's StreamingPreviewCallback (not served here): camera preview
 * frames before encoding. The stand-in has no camera, so it never calls it. */
package com.qiniu.pili.droid.streaming;

public interface StreamingPreviewCallback {
    boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long tsInNanoTime);
}
