/*
 * Keeps one WebSocket connection per process for a user, passing each text message to a
 * caller-supplied callback. init builds and connects the client, then starts a heartbeat on a
 * Handler that reposts itself every ten seconds. The heartbeat reconnects the socket when it
 * reports closed, or builds a new one when none exists. closeConnect stops both the socket and the
 * heartbeat, and a later init recreates the Handler.
 */
package galmeren.com.haiLive.scoket;

import android.os.Handler;
import android.util.Log;

import java.net.URI;

import galmeren.com.haiLive.constant.Constants;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class MyWebSocketUtils {

    /**
     * Milliseconds between heartbeat runs: 10 * 1000 = 10000 ms, or ten seconds.
     */
    private static final long HEART_BEAT_RATE = 10 * 1000;
    private long userId;

    private WebSocketClient webSocket;
    private static MyWebSocketUtils myWebSocketUtils;

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that first calls
     * getInstance.
     */
    private Handler mHandler = new Handler();

    private Callback callback;

    private MyWebSocketUtils() {

    }

    /**
     * Lazily creates the single instance, re-checking inside the class lock so two racing threads
     * cannot both create one.
     */
    public static MyWebSocketUtils getInstance() {

        if (myWebSocketUtils == null) {

            synchronized (MyWebSocketUtils.class) {

                if (myWebSocketUtils == null) {
                    myWebSocketUtils = new MyWebSocketUtils();
                }
            }
        }

        return myWebSocketUtils;
    }

    public WebSocketClient init(long userId, final Callback callback) {

        this.userId = userId;
        this.callback = callback;

        webSocket = null;

        // The decimal userId is appended directly to the root address, so the user id is the last
        // path segment.
        URI uri = URI.create(Constants.ROOT_WS + userId);

        webSocket = new WebSocketClient(uri) {

            @Override
            public void onOpen(ServerHandshake handshakedata) {

                Log.e("MyWebSocketUtils", "onOpen()");

            }

            @Override
            public void onMessage(String message) {

                // Runs on the client's connection thread, not the Handler's thread.
                callback.backMsg(message);

                Log.e("MyWebSocketUtils", "onMessage()");

            }

            @Override
            public void onClose(int code, String reason, boolean remote) {

                Log.e("MyWebSocketUtils", "onClose()");

            }

            @Override
            public void onError(Exception ex) {

                Log.e("MyWebSocketUtils", "onError()");

            }
        };

        // connect() returns at once and opens the socket on the library's own thread.
        webSocket.connect();

        if (mHandler == null) {
            mHandler = new Handler();
        }

        mHandler.post(heartBeatRunnable);


        return webSocket;
    }

    // Periodically checks the connection, reconnecting or re-initialising it when needed.
    private final Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {

            if (webSocket != null) {

                if (webSocket.isClosed()) {

                    reconnectWs();
                }

            } else {
                // Rebuilds the socket with the last userId and callback, which init itself
                // schedules another heartbeat for.
                init(userId, callback);
            }

            if (webSocket != null) {
                // Reposting happens after reconnectWs, so the heartbeat keeps running even though
                // reconnectWs removed pending posts.
                mHandler.postDelayed(this, HEART_BEAT_RATE);
                Log.e("MyWebSocketUtils", "heart_beat_rate");
            }

        }
    };

    public void closeConnect() {

        try {

            if (webSocket != null) {
                webSocket.close();
                webSocket = null;
            }

            if (mHandler != null) {
                mHandler.removeCallbacks(heartBeatRunnable);
                mHandler = null;
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            // Reached with non-null fields only if the try block threw before clearing them.
            if (webSocket != null) {
                webSocket.close();
                webSocket = null;
            }

            if (mHandler != null) {
                mHandler.removeCallbacks(heartBeatRunnable);
                mHandler = null;
            }

        }

    }

    private void reconnectWs() {

        mHandler.removeCallbacks(heartBeatRunnable);

        new Thread() {

            @Override
            public void run() {

                try {

                    if (webSocket != null) {
                        // Blocks until the reconnect finishes, which is why it runs on a fresh
                        // thread rather than the Handler's thread.
                        webSocket.reconnectBlocking();
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }.start();

    }

    public interface Callback {

        void backMsg(String message);

    }

}
