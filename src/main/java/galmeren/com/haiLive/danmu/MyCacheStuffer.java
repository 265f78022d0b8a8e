/*
 * Lays out and paints barrage items whose tag is a Map, and hands every other item to
 * SpannedCacheStuffer. measure stores paintWidth and paintHeight on the item, and drawBackground
 * and drawText read them back, so the pill and the avatar line up with the measured size. The
 * paints and one RectF are reused across items: the rect holds the pill first and then the avatar.
 */
package galmeren.com.haiLive.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

/**
 * Draws a chat barrage item: a rounded dark pill with the sender's round avatar and the message.
 * The item's tag map carries them ("bitmap", "content", "color" as "#RRGGBB"); an item without
 * such a tag is drawn as plain text.
 */
public class MyCacheStuffer extends SpannedCacheStuffer {
    /**
     * Pixels per dp; the sizes below are dp times this, e.g. density 3 gives a 90px avatar.
     */
    private final float density;
    private final TextPaint contentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();

    public MyCacheStuffer(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // 14sp via scaledDensity, so the text follows the user's font size.
        contentPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        // 0x99 alpha, about 60% opaque black.
        backgroundPaint.setColor(0x99000000);
    }

    private static Map<?, ?> tagOf(BaseDanmaku danmaku) {
        // A null tag or any non-Map gives null, which each override takes as "use the default
        // drawing".
        return danmaku.tag instanceof Map ? (Map<?, ?>) danmaku.tag : null;
    }

    private float avatarSize() {
        return 30 * density;
    }

    private float gap() {
        return 6 * density;
    }

    /** Space between the pill's edge and the avatar. */
    private float inset() {
        return 2 * density;
    }

    private static String contentOf(Map<?, ?> tag) {
        Object content = tag.get("content");
        // A missing content is drawn as empty text of width 0.
        return content == null ? "" : content.toString();
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        Map<?, ?> tag = tagOf(danmaku);
        if (tag == null) {
            super.measure(danmaku, paint, fromWorkerThread);
            return;
        }
        float textWidth = contentPaint.measureText(contentOf(tag));
        float textHeight = contentPaint.descent() - contentPaint.ascent();
        // Example at density 2 with 100px text and no padding: 4 + 60 + 12 + 100 = 176px; the
        // right side has only the padding.
        danmaku.paintWidth = inset() + avatarSize() + gap() + textWidth + danmaku.padding;
        // At density 2 with a 38px text line: max(60, 38) + 8 = 68px.
        danmaku.paintHeight = Math.max(avatarSize(), textHeight) + 2 * inset();
    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        if (tagOf(danmaku) == null) {
            super.drawBackground(danmaku, canvas, left, top);
            return;
        }
        rect.set(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight);
        // Half the height as radius makes both ends semicircles.
        float radius = danmaku.paintHeight / 2;
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
    }

    @Override
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        // Tagged items get no text outline.
        if (tagOf(danmaku) == null) {
            super.drawStroke(danmaku, lineText, canvas, left, top, paint);
        }
    }

    @Override
    public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                         TextPaint paint, boolean fromWorkerThread) {
        Map<?, ?> tag = tagOf(danmaku);
        if (tag == null) {
            super.drawText(danmaku, lineText, canvas, left, top, paint, fromWorkerThread);
            return;
        }
        float centerY = top + danmaku.paintHeight / 2;
        float avatarLeft = left + inset();
        Object bitmap = tag.get("bitmap");
        // Drawing a recycled bitmap throws, so a recycled or missing avatar leaves its slot blank
        // while the text keeps its place.
        if (bitmap instanceof Bitmap && !((Bitmap) bitmap).isRecycled()) {
            rect.set(avatarLeft, centerY - avatarSize() / 2, avatarLeft + avatarSize(), centerY + avatarSize() / 2);
            canvas.drawBitmap((Bitmap) bitmap, null, rect, bitmapPaint);
        }
        int color = Color.WHITE;
        Object colorText = tag.get("color");
        if (colorText != null) {
            try {
                // A string parseColor rejects leaves the text white.
                color = Color.parseColor(colorText.toString());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        contentPaint.setColor(color);
        // Centers the text: with ascent -30 and descent 8 the baseline sits 11px below centerY.
        float baseline = centerY - (contentPaint.ascent() + contentPaint.descent()) / 2;
        canvas.drawText(contentOf(tag), avatarLeft + avatarSize() + gap(), baseline, contentPaint);
    }
}
