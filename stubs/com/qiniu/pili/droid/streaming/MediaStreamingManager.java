/* Stand-in for Qiniu PLDroidMediaStreaming's MediaStreamingManager (not served here; a camera push device,
 * not rebuilt). There is no camera, microphone or encoder, so no frame is ever sent:
 * - prepare() gives the preview view its renderer, opens the (cameraless) preview - onSurfaceCreated on
 *   the view's GL thread - and reports READY; onSurfaceChanged follows when the view has a GL surface.
 *   pause()/resume() close and reopen the preview (onSurfaceDestroyed / onSurfaceCreated).
 * - startStreaming() connects over TCP, on a background thread, to the host:port of the publish URL
 *   (rtmp without a port: 1935) and reports STREAMING, or IOERROR when it can't; while streaming it
 *   holds the connection and reports DISCONNECTED when the server drops it. stopStreaming() closes it
 *   and reports SHUTDOWN. Without a publish URL startStreaming() does nothing and answers false.
 * - switchCamera reports CAMERA_SWITCHED with the new camera id and reopens the preview; mirror and
 *   picture streaming are kept as flags.
 * Every state is reported on the main thread; nothing is reported after destroy(). */
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MediaStreamingManager {
    private static final int RTMP_PORT = 1935;
    private static final int CONNECT_TIMEOUT_MS = 10 * 1000;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final GLSurfaceView mPreviewView;
    private final AVCodecType mCodecType;
    private CameraStreamingSetting mCameraSetting;
    private MicrophoneStreamingSetting mMicrophoneSetting;
    private StreamingProfile mProfile;
    private StreamingStateChangedListener mStateListener;
    private SurfaceTextureCallback mSurfaceTextureCallback;
    private StreamingPreviewCallback mPreviewCallback;
    private StreamStatusCallback mStreamStatusCallback;
    private AudioSourceCallback mAudioSourceCallback;
    private StreamingSessionListener mSessionListener;
    private boolean mPrepared;
    private volatile boolean mPreviewOpen;
    private boolean mPreviewMirror;
    private boolean mPictureStreaming;
    private int mCameraId;
    private volatile boolean mDestroyed;
    /** GL surface size, touched on the GL thread only. */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /** Guarded by this: the push connection, and a number bumped by every start/stop. */
    private Socket mSocket;
    private boolean mConnecting;
    private int mSession;

    public MediaStreamingManager(Context context, GLSurfaceView previewView, AVCodecType codecType) {
        mPreviewView = previewView;
        mCodecType = codecType;
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting,
                           StreamingProfile profile) {
        mCameraSetting = cameraSetting;
        mMicrophoneSetting = microphoneSetting;
        if (profile != null) {
            mProfile = profile;
        }
        if (!mPrepared) {
            mPrepared = true;
            mCameraId = cameraSetting.mCameraId;
            mPreviewView.setEGLContextClientVersion(2);
            mPreviewView.setRenderer(new PreviewRenderer());
            mPreviewView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            openPreview();
            report(StreamingState.READY, null);
        }
        return true;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        mProfile = profile;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        mStateListener = listener;
    }

    public void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
        mSurfaceTextureCallback = callback;
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
        mPreviewCallback = callback;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        mStreamStatusCallback = callback;
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
        mAudioSourceCallback = callback;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        mSessionListener = listener;
    }

    public synchronized boolean startStreaming() {
        final URI uri = mProfile == null ? null : mProfile.mPublishUri;
        if (!mPrepared || mDestroyed || uri == null) {
            return false;
        }
        if (mSocket != null || mConnecting) {
            return true;
        }
        mConnecting = true;
        final int session = ++mSession;
        new Thread(new Runnable() {
            @Override
            public void run() {
                push(session, uri);
            }
        }, "MediaStreamingManager-push").start();
        return true;
    }

    public boolean stopStreaming() {
        synchronized (this) {
            if (mSocket == null && !mConnecting) {
                return false;
            }
            closeConnection();
        }
        report(StreamingState.SHUTDOWN, null);
        return true;
    }

    public void pause() {
        closePreview();
    }

    public void resume() {
        openPreview();
    }

    public void destroy() {
        mDestroyed = true;
        synchronized (this) {
            closeConnection();
        }
    }

    public boolean switchCamera(final CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        if (!mPrepared || mDestroyed) {
            return false;
        }
        mCameraId = facingId.ordinal();
        // Reopened after the caller's current task, as a camera takes a while to open.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPreviewOpen) {
                    mPreviewOpen = false;
                    openPreview();
                }
                notifyState(StreamingState.CAMERA_SWITCHED, mCameraId);
            }
        });
        return true;
    }

    public void setPreviewMirror(boolean mirror) {
        mPreviewMirror = mirror;
    }

    public boolean isPictureStreaming() {
        return mPictureStreaming;
    }

    public void togglePictureStreaming() {
        mPictureStreaming = !mPictureStreaming;
    }

    private void openPreview() {
        if (mPreviewOpen || !mPrepared || mDestroyed) {
            return;
        }
        mPreviewOpen = true;
        mPreviewView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mSurfaceTextureCallback != null) {
                    mSurfaceTextureCallback.onSurfaceCreated();
                    if (mSurfaceWidth > 0) {
                        mSurfaceTextureCallback.onSurfaceChanged(mSurfaceWidth, mSurfaceHeight);
                    }
                }
            }
        });
    }

    private void closePreview() {
        if (!mPreviewOpen) {
            return;
        }
        mPreviewOpen = false;
        mPreviewView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mSurfaceTextureCallback != null) {
                    mSurfaceTextureCallback.onSurfaceDestroyed();
                }
            }
        });
    }

    private void push(int session, URI uri) {
        Socket socket = new Socket();
        try {
            int port = uri.getPort() != -1 ? uri.getPort() : "rtmp".equalsIgnoreCase(uri.getScheme()) ? RTMP_PORT : -1;
            if (port == -1) {
                throw new IOException("no port in " + uri);
            }
            socket.connect(new InetSocketAddress(uri.getHost(), port), CONNECT_TIMEOUT_MS);
        } catch (IOException e) {
            close(socket);
            synchronized (this) {
                if (session != mSession) {
                    return;
                }
                mConnecting = false;
            }
            report(StreamingState.IOERROR, e.getMessage());
            return;
        }
        synchronized (this) {
            if (session != mSession) {
                close(socket);
                return;
            }
            mConnecting = false;
            mSocket = socket;
        }
        report(StreamingState.STREAMING, null);
        try {
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[1024];
            while (in.read(buffer) != -1) {
                // nothing to do with what the server sends
            }
        } catch (IOException e) {
            // the connection is gone either way
        }
        boolean lost;
        synchronized (this) {
            lost = session == mSession;
            if (lost) {
                mSocket = null;
            }
        }
        close(socket);
        if (lost) {
            report(StreamingState.DISCONNECTED, null);
        }
    }

    /** Caller holds this. */
    private void closeConnection() {
        mSession++;
        mConnecting = false;
        if (mSocket != null) {
            close(mSocket);
            mSocket = null;
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void report(final StreamingState state, final Object extra) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyState(state, extra);
            }
        });
    }

    private void notifyState(StreamingState state, Object extra) {
        if (!mDestroyed && mStateListener != null) {
            mStateListener.onStateChanged(state, extra);
        }
    }

    private class PreviewRenderer implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            if (mSurfaceTextureCallback != null && mPreviewOpen) {
                mSurfaceTextureCallback.onSurfaceChanged(width, height);
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}
