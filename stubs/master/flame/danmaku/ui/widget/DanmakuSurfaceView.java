/*
 * Stand-in for DanmakuFlameMaster's DanmakuSurfaceView (master.flame.danmaku, not served here): a
 * transparent SurfaceView that keeps a list of barrage items and, once started, draws them on a
 * drawing thread about 60 times a second while its surface exists: scrolling items cross from the
 * right edge to the left in lines from the top, fixed-top items stand centred in their line, each
 * for its duration, then leave the list. Items are measured and drawn by the DanmakuContext's cache
 * stuffer, and with the drawing cache on each is drawn once into a bitmap.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final long FRAME_MS = 16;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Item> mItems = new CopyOnWriteArrayList<>();
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private final Runnable mFrame = this::drawFrame;
    private DrawHandler.Callback mCallback;
    private DanmakuContext mConfig = DanmakuContext.create();
    private boolean mDrawingCache;
    private volatile long mStartTime = -1;
    private volatile boolean mSurfaceReady;
    private HandlerThread mDrawThread;
    private Handler mDrawHandler;
    /** Distance between lines: the tallest item measured so far. */
    private float mLineHeight;

    /** An item in the list, with where and since when it is shown. */
    private static class Item {
        final BaseDanmaku danmaku;
        boolean measured;
        int line = -1;
        long shownAt;
        Bitmap cache;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }

    public DanmakuSurfaceView(Context context) {
        this(context, null);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /** Takes the parser's items and the settings, then tells the callback prepared(). */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mConfig = config;
        for (BaseDanmaku danmaku : parser.getDanmakus()) {
            addDanmaku(danmaku);
        }
        mMainHandler.post(() -> {
            if (mCallback != null) {
                mCallback.prepared();
            }
        });
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        mDrawingCache = enable;
    }

    /** Starts the clock and the drawing. */
    public synchronized void start() {
        if (mStartTime < 0) {
            mStartTime = SystemClock.uptimeMillis();
        }
        if (mDrawThread == null) {
            mDrawThread = new HandlerThread("danmaku-draw");
            mDrawThread.start();
            mDrawHandler = new Handler(mDrawThread.getLooper());
        }
        scheduleFrame(0);
    }

    /** Milliseconds since start(), 0 before. */
    public long getCurrentTime() {
        long start = mStartTime;
        return start < 0 ? 0 : SystemClock.uptimeMillis() - start;
    }

    /** Adds an item, shown from its time on (may be called from any thread). */
    public void addDanmaku(BaseDanmaku danmaku) {
        if (mConfig.isDuplicateMergingEnabled() && !TextUtils.isEmpty(danmaku.text)) {
            for (Item item : mItems) {
                if (TextUtils.equals(item.danmaku.text, danmaku.text)) {
                    return;
                }
            }
        }
        mItems.add(new Item(danmaku));
    }

    /** Stops drawing and drops every item; the view draws nothing more until start() again. */
    public synchronized void release() {
        mStartTime = -1;
        final List<Item> items = new ArrayList<>(mItems);
        mItems.clear();
        final BaseCacheStuffer stuffer = mConfig.getCacheStuffer();
        Runnable cleanUp = () -> {
            for (Item item : items) {
                releaseItem(item, stuffer);
            }
            stuffer.clearCaches();
        };
        if (mDrawThread == null) {
            cleanUp.run();
            return;
        }
        // On the drawing thread, after any frame being drawn.
        mDrawHandler.removeCallbacks(mFrame);
        mDrawHandler.post(cleanUp);
        mDrawThread.quitSafely();
        mDrawThread = null;
        mDrawHandler = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        scheduleFrame(0);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
    }

    private synchronized void scheduleFrame(long delay) {
        if (mDrawHandler != null && mStartTime >= 0 && mSurfaceReady) {
            mDrawHandler.removeCallbacks(mFrame);
            mDrawHandler.postDelayed(mFrame, delay);
        }
    }

    private void drawFrame() {
        long frameStart = SystemClock.uptimeMillis();
        Canvas canvas = mSurfaceReady ? getHolder().lockCanvas() : null;
        if (canvas != null) {
            try {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                long now = getCurrentTime();
                for (Item item : mItems) {
                    drawItem(item, canvas, now);
                }
                mTimer.currMillisecond = now;
                if (mCallback != null) {
                    mCallback.updateTimer(mTimer);
                }
            } finally {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
        scheduleFrame(Math.max(0, FRAME_MS - (SystemClock.uptimeMillis() - frameStart)));
    }

    private void drawItem(Item item, Canvas canvas, long now) {
        BaseDanmaku danmaku = item.danmaku;
        if (danmaku.getTime() > now) {
            return;
        }
        BaseCacheStuffer stuffer = mConfig.getCacheStuffer();
        setUpPaint(danmaku);
        if (!item.measured) {
            stuffer.prepare(danmaku, true);
            stuffer.measure(danmaku, mPaint, true);
            mLineHeight = Math.max(mLineHeight, danmaku.paintHeight);
            item.measured = true;
        }
        if (item.line < 0) {
            item.line = freeLine(item, now);
            if (item.line < 0) {
                // No free line: it waits, but not past its own duration.
                if (now - danmaku.getTime() > danmaku.duration) {
                    remove(item);
                }
                return;
            }
            item.shownAt = now;
            if (mCallback != null) {
                mCallback.danmakuShown(danmaku);
            }
        }
        long elapsed = now - item.shownAt;
        if (elapsed > danmaku.duration) {
            remove(item);
            return;
        }
        float left = danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL
                ? getWidth() - elapsed * (getWidth() + danmaku.paintWidth) / danmaku.duration
                : (getWidth() - danmaku.paintWidth) / 2;
        float top = item.line * mLineHeight;
        if (!mDrawingCache) {
            stuffer.drawDanmaku(danmaku, canvas, left, top, mPaint, true);
            return;
        }
        if (item.cache == null && danmaku.paintWidth >= 1 && danmaku.paintHeight >= 1) {
            item.cache = Bitmap.createBitmap((int) Math.ceil(danmaku.paintWidth),
                    (int) Math.ceil(danmaku.paintHeight), Bitmap.Config.ARGB_8888);
            stuffer.drawDanmaku(danmaku, new Canvas(item.cache), 0, 0, mPaint, true);
        }
        if (item.cache != null) {
            canvas.drawBitmap(item.cache, left, top, null);
        }
    }

    private void setUpPaint(BaseDanmaku danmaku) {
        mPaint.setTextSize(danmaku.textSize * mConfig.getScaleTextSize());
        mPaint.setColor(danmaku.textColor);
    }

    /**
     * The first line, within the type's limit, that the item can start on without covering another
     * item of its type: for scrolling items, one whose last item has fully come in from the right.
     * If there is none, -1 (the item waits) when the type prevents overlapping, else the line whose
     * last item started longest ago.
     */
    private int freeLine(Item item, long now) {
        int type = item.danmaku.getType();
        int lines = mConfig.getMaximumLines(type);
        if (lines <= 0) {
            lines = Math.max(1, (int) (getHeight() / Math.max(1f, mLineHeight)));
        }
        int oldestLine = 0;
        long oldestStart = Long.MAX_VALUE;
        for (int line = 0; line < lines; line++) {
            Item last = null;
            for (Item other : mItems) {
                if (other != item && other.line == line && other.danmaku.getType() == type
                        && (last == null || other.shownAt > last.shownAt)) {
                    last = other;
                }
            }
            if (last == null || type == BaseDanmaku.TYPE_SCROLL_RL && (now - last.shownAt)
                    * (getWidth() + last.danmaku.paintWidth) / last.danmaku.duration >= last.danmaku.paintWidth) {
                return line;
            }
            if (last.shownAt < oldestStart) {
                oldestStart = last.shownAt;
                oldestLine = line;
            }
        }
        return mConfig.isPreventOverlapping(type) ? -1 : oldestLine;
    }

    private void remove(Item item) {
        mItems.remove(item);
        releaseItem(item, mConfig.getCacheStuffer());
    }

    private static void releaseItem(Item item, BaseCacheStuffer stuffer) {
        if (item.cache != null) {
            item.cache.recycle();
        }
        stuffer.releaseResource(item.danmaku);
    }
}
