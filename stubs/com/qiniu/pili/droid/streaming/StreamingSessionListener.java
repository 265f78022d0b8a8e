/* Stand-in for Qiniu PLDroidMediaStreaming's StreamingSessionListener (not served here): questions a
 * camera/encoder session asks its app. The stand-in opens no camera or microphone, so it asks none. */
package com.qiniu.pili.droid.streaming;

import android.hardware.Camera;

import java.util.List;

public interface StreamingSessionListener {
    boolean onRecordAudioFailedHandled(int code);

    boolean onRestartStreamingHandled(int code);

    Camera.Size onPreviewSizeSelected(List<Camera.Size> sizes);

    int onPreviewFpsSelected(List<int[]> ranges);
}
