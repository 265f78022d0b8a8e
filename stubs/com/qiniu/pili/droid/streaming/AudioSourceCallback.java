/* Stand-in for Qiniu PLDroidMediaStreaming's AudioSourceCallback (not served here): microphone buffers
 * before encoding. The stand-in has no microphone, so it never calls it. */
package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer buffer, int size, long tsInNanoTime, boolean isEof);
}
