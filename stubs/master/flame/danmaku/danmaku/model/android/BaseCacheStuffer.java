/*
 * Stand-in for DanmakuFlameMaster's BaseCacheStuffer (master.flame.danmaku, not served here): what
 * measures and draws one barrage item. A DanmakuSurfaceView calls prepare and measure once per item,
 * drawDanmaku to draw it (background, outline, text) and releaseResource when it leaves; the Proxy
 * set with DanmakuContext.setCacheStuffer hears of the first and the last.
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    protected Proxy mProxy;

    public void setProxy(Proxy proxy) {
        mProxy = proxy;
    }

    /** Sets danmaku.paintWidth and paintHeight, padding included, for text drawn with paint. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    /** Draws the outline of the text (in danmaku.textShadowColor, set on paint) at left/top. */
    public abstract void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint);

    public abstract void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                                  TextPaint paint, boolean fromWorkerThread);

    public abstract void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top);

    /** Drops everything kept for drawing items. */
    public abstract void clearCaches();

    public void prepare(BaseDanmaku danmaku, boolean fromWorkerThread) {
        if (mProxy != null) {
            mProxy.prepareDrawing(danmaku, fromWorkerThread);
        }
    }

    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint,
                            boolean fromWorkerThread) {
        String lineText = danmaku.text == null ? "" : danmaku.text.toString();
        drawBackground(danmaku, canvas, left, top);
        if (danmaku.textShadowColor != 0) {
            TextPaint strokePaint = new TextPaint(paint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(3f);
            strokePaint.setColor(danmaku.textShadowColor);
            drawStroke(danmaku, lineText, canvas, left, top, strokePaint);
        }
        drawText(danmaku, lineText, canvas, left, top, paint, fromWorkerThread);
    }

    public void releaseResource(BaseDanmaku danmaku) {
        if (mProxy != null) {
            mProxy.releaseResource(danmaku);
        }
    }

    public interface Proxy {

        /** Before an item is first measured. */
        void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        /** After an item has left the screen. */
        void releaseResource(BaseDanmaku danmaku);
    }
}
