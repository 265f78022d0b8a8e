package galmeren.com.haiLive.sense.display;

import android.content.Context;
import android.opengl.GLES20;

import com.sensetime.stmobile.STBeautifier;

import galmeren.com.haiLive.sense.utils.Accelerometer;
import galmeren.com.haiLive.sense.utils.BeautyIndexUtil;
import galmeren.com.haiLive.sp.AppConfig;

/**
 * Runs the SenseTime beautify on the push preview: on the camera frames that are encoded
 * (handlePreviewFrame, live only) and on the preview textures (drawFrame), with the values in
 * mBeautifyParams. Those start as stored in AppConfig under BeautyIndexUtil.int2String(index), where
 * the live screen saves each one it changes (0 when none was saved).
 * The SDK handle lives from onSurfaceCreated to onSurfaceDestroyed (GL thread). Outside that time,
 * between onPause and onResume, and while beautify is off, frames and textures pass through as they
 * are. No filter or sticker is ever chosen in the app, so their switches are only kept.
 */
public class SenseTimeManager {

    /**
     * Beauty values 0.0 to 1.0, by SDK parameter index (see BeautyIndexUtil).
     */
    public float[] mBeautifyParams = new float[BeautyIndexUtil.PARAM_COUNT];

    private final Context mContext;
    private final boolean mIsLive;
    private final int mCameraId;
    private volatile STBeautifier mBeautifier;
    private volatile boolean mActive = true;
    private volatile boolean mBeautifyEnabled;
    private volatile boolean mFilterEnabled;
    private volatile boolean mStickerEnabled;
    /**
     * The processed copy of the last camera frame; valid only right after handlePreviewFrame made it
     * (both run on the camera thread).
     */
    private byte[] mOutputBuffer;
    private boolean mOutputReady;

    private SenseTimeManager(Builder builder) {
        mContext = builder.mContext;
        mIsLive = builder.mIsLive;
        mCameraId = builder.mCameraId;
        for (int i = 0; i < mBeautifyParams.length; i++) {
            mBeautifyParams[i] = AppConfig.getInstance().getFloat(BeautyIndexUtil.int2String(i), 0f);
        }
    }

    public void onSurfaceCreated() {
        STBeautifier beautifier = new STBeautifier();
        if (beautifier.createInstance(mContext) != STBeautifier.ST_OK) {
            return;
        }
        for (int i = 0; i < mBeautifyParams.length; i++) {
            beautifier.setParam(i, mBeautifyParams[i]);
        }
        mBeautifier = beautifier;
    }

    public void adjustViewPort(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    public void onSurfaceDestroyed() {
        STBeautifier beautifier = mBeautifier;
        mBeautifier = null;
        if (beautifier != null) {
            beautifier.destroyInstance();
        }
    }

    /**
     * Returns the texture to show and push in place of textureId.
     */
    public int drawFrame(int textureId, int width, int height, boolean oesTexture) {
        STBeautifier beautifier = mBeautifier;
        if (!mActive || !mBeautifyEnabled || beautifier == null) {
            return textureId;
        }
        return beautifier.processTexture(textureId, width, height, faceDirection(), oesTexture);
    }

    /**
     * Beautifies one NV21 camera frame for the encoder; getOutputBuffer() then holds the result
     * (at least data.length bytes), or is null when this frame was left as it is.
     */
    public void handlePreviewFrame(byte[] data, int width, int height, int rotation) {
        mOutputReady = false;
        STBeautifier beautifier = mBeautifier;
        if (!mIsLive || !mActive || !mBeautifyEnabled || beautifier == null) {
            return;
        }
        if (mOutputBuffer == null || mOutputBuffer.length < data.length) {
            mOutputBuffer = new byte[data.length];
        }
        mOutputReady = beautifier.processBuffer(data, width, height, faceDirection(), mOutputBuffer) == STBeautifier.ST_OK;
    }

    public byte[] getOutputBuffer() {
        return mOutputReady ? mOutputBuffer : null;
    }

    public void setBeautyParam(int index, float value) {
        mBeautifyParams[index] = value;
        STBeautifier beautifier = mBeautifier;
        if (beautifier != null) {
            beautifier.setParam(index, value);
        }
    }

    public void enableBeautify(boolean enable) {
        mBeautifyEnabled = enable;
    }

    public void enableFilter(boolean enable) {
        mFilterEnabled = enable;
    }

    public void enableSticker(boolean enable) {
        mStickerEnabled = enable;
    }

    public void onStart() {
        mActive = true;
    }

    public void onResume() {
        mActive = true;
    }

    public void onPause() {
        mActive = false;
    }

    public void onDestroy() {
        mActive = false;
        onSurfaceDestroyed();
    }

    /**
     * How faces lie in the camera image: the device direction, with left and right swapped for the
     * mirrored front camera (id 1).
     */
    private int faceDirection() {
        int direction = Accelerometer.getDirection();
        return mCameraId == 1 && direction % 2 == 1 ? (direction + 2) % 4 : direction;
    }

    public static class Builder {
        private final Context mContext;
        private boolean mIsLive;
        private int mCameraId;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * true when the camera frames are pushed, so they are beautified as well as the preview.
         */
        public Builder setLive(boolean live) {
            mIsLive = live;
            return this;
        }

        /**
         * 1 for the front camera, 0 for the back one.
         */
        public Builder setCameraId(int cameraId) {
            mCameraId = cameraId;
            return this;
        }

        public SenseTimeManager build() {
            return new SenseTimeManager(this);
        }
    }
}
