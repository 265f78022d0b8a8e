/* Stand-in for PLDroidPlayer's PLVideoTextureView (not served here; a player device, not rebuilt). It
 * decodes and shows nothing: opening a path only checks that the stream is reachable, on a background
 * thread - for http(s) a GET answered 2xx, for rtmp:// and other schemes a TCP connect to host:port
 * (rtmp without a port: 1935) - and then reports, on the main thread, PLOnPreparedListener.onPrepared
 * or PLOnErrorListener.onError (-2 refused / not a usable URL, -3 I/O error; its result is not used).
 * setVideoPath opens; start() opens again after stopPlayback(). */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PLVideoTextureView extends FrameLayout {
    private static final int ERROR_OPEN_FAILED = -2;
    private static final int ERROR_IO = -3;
    private static final int RTMP_PORT = 1935;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AVOptions mOptions = new AVOptions();
    private int mAspectRatio;
    private String mPath;
    private PLOnPreparedListener mOnPreparedListener;
    private PLOnInfoListener mOnInfoListener;
    private PLOnErrorListener mOnErrorListener;
    /** Bumped by every open and stop, so an answer for an older open is dropped. */
    private int mOpenId;
    private boolean mOpening;
    private boolean mPrepared;
    private boolean mPlaying;
    private HashMap<String, String> mMetadata = new HashMap<>();

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        mOptions = options;
    }

    public void setDisplayAspectRatio(int ratio) {
        mAspectRatio = ratio;
    }

    public void setVideoPath(String path) {
        mPath = path;
        open();
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void start() {
        mPlaying = true;
        if (mPath != null && !mOpening && !mPrepared) {
            open();
        }
    }

    public void pause() {
        mPlaying = false;
    }

    public void stopPlayback() {
        mOpenId++;
        mOpening = false;
        mPrepared = false;
        mPlaying = false;
    }

    /** What the check of the path learned (HTTP response headers, or the address connected to). */
    public HashMap<String, String> getMetadata() {
        return mMetadata;
    }

    private void open() {
        final int openId = ++mOpenId;
        final String path = mPath;
        final int timeout = mOptions.getInteger("timeout", 10 * 1000);
        final long begin = SystemClock.elapsedRealtime();
        mOpening = true;
        mPrepared = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, String> metadata = new HashMap<>();
                final int result = probe(path, timeout, metadata);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (openId != mOpenId) {
                            return;
                        }
                        mOpening = false;
                        mMetadata = metadata;
                        if (result == 0) {
                            mPrepared = true;
                            if (mOnPreparedListener != null) {
                                mOnPreparedListener.onPrepared((int) (SystemClock.elapsedRealtime() - begin));
                            }
                        } else if (mOnErrorListener != null) {
                            mOnErrorListener.onError(result);
                        }
                    }
                });
            }
        }, "PLVideoTextureView-open").start();
    }

    /** Returns 0 when the path answers, else the error code to report. */
    private static int probe(String path, int timeout, Map<String, String> metadata) {
        Uri uri = path == null ? null : Uri.parse(path);
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null || uri.getHost() == null) {
            return ERROR_OPEN_FAILED;
        }
        try {
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                try {
                    int code = connection.getResponseCode();
                    for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                        if (header.getKey() != null && !header.getValue().isEmpty()) {
                            metadata.put(header.getKey(), header.getValue().get(0));
                        }
                    }
                    return code >= 200 && code < 300 ? 0 : ERROR_OPEN_FAILED;
                } finally {
                    connection.disconnect();
                }
            }
            int port = uri.getPort() != -1 ? uri.getPort() : "rtmp".equalsIgnoreCase(scheme) ? RTMP_PORT : -1;
            if (port == -1) {
                return ERROR_OPEN_FAILED;
            }
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(uri.getHost(), port), timeout);
                metadata.put("address", socket.getRemoteSocketAddress().toString());
            }
            return 0;
        } catch (IOException e) {
            return ERROR_IO;
        }
    }
}
