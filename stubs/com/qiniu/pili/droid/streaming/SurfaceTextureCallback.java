/* Stand-in for Qiniu PLDroidMediaStreaming's SurfaceTextureCallback (not served here): the preview's
 * life on the GL thread of the preview view (see MediaStreamingManager). onDrawFrame would carry camera
 * textures; the stand-in has no camera and never calls it. */
package com.qiniu.pili.droid.streaming;

public interface SurfaceTextureCallback {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();

    int onDrawFrame(int texId, int width, int height, float[] transformMatrix);
}
