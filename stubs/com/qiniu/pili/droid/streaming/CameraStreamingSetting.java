/* Stand-in for Qiniu PLDroidMediaStreaming's CameraStreamingSetting (not served here): the camera set-up.
 * The stand-in opens no camera; it keeps the values, and MediaStreamingManager starts from its camera
 * id. getNumberOfCameras answers what the device (android.hardware.Camera) has. */
package com.qiniu.pili.droid.streaming;

import android.hardware.Camera;

public class CameraStreamingSetting {

    public enum CAMERA_FACING_ID {
        CAMERA_FACING_BACK,
        CAMERA_FACING_FRONT,
        CAMERA_FACING_3RD
    }

    /**
     * Only MEDIUM here; the library also has smaller and larger preview levels, and a 4:3 ratio
     * beside RATIO_16_9.
     */
    public enum PREVIEW_SIZE_LEVEL {
        MEDIUM
    }

    public enum PREVIEW_SIZE_RATIO {
        RATIO_16_9
    }

    public enum VIDEO_FILTER_TYPE {
        VIDEO_FILTER_BEAUTY
    }

    int mCameraId;
    private boolean mRecordingHint;
    private boolean mFrontCameraPreviewMirror;
    private int mResetTouchFocusDelayInMs;
    private String mFocusMode;
    private boolean mContinuousFocusModeEnabled;
    private PREVIEW_SIZE_LEVEL mPrvSizeLevel;
    private PREVIEW_SIZE_RATIO mPrvSizeRatio;
    private boolean mBuiltInFaceBeautyEnabled;
    private VIDEO_FILTER_TYPE mVideoFilter;
    private boolean mPreviewAdaptToEncodingSize;

    public static int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    public CameraStreamingSetting setCameraId(int cameraId) {
        mCameraId = cameraId;
        return this;
    }

    public CameraStreamingSetting setRecordingHint(boolean recordingHint) {
        mRecordingHint = recordingHint;
        return this;
    }

    public CameraStreamingSetting setFrontCameraPreviewMirror(boolean mirror) {
        mFrontCameraPreviewMirror = mirror;
        return this;
    }

    public CameraStreamingSetting setResetTouchFocusDelayInMs(int delay) {
        mResetTouchFocusDelayInMs = delay;
        return this;
    }

    public CameraStreamingSetting setFocusMode(String focusMode) {
        mFocusMode = focusMode;
        return this;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        mContinuousFocusModeEnabled = enabled;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        mPrvSizeLevel = level;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        mPrvSizeRatio = ratio;
        return this;
    }

    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean enabled) {
        mBuiltInFaceBeautyEnabled = enabled;
        return this;
    }

    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE filter) {
        mVideoFilter = filter;
        return this;
    }

    public CameraStreamingSetting setPreviewAdaptToEncodingSize(boolean adapt) {
        mPreviewAdaptToEncodingSize = adapt;
        return this;
    }
}
