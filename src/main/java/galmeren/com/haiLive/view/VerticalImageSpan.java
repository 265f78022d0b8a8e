/*
 * Centres an inline image on the middle of the font's ascent-to-descent box. getSize widens the
 * line's metrics just enough for the image, and draw places the image's top half its height above
 * that same middle.
 */
package galmeren.com.haiLive.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * Image span centred on the text line rather than sitting on the baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            int drawableHeight = rect.height();
            // Grows the line when the image is taller than the text, evenly above and below.
            int centerY = fontFm.ascent + fontHeight / 2;
            // Example: ascent -30 and descent 10 give centerY -10. A 60 px image needs -40 to 20,
            // so ascent becomes -40 and descent 20, while a 20 px image fits and leaves -30 and
            // 10.
            fm.ascent = Math.min(fontFm.ascent, centerY - drawableHeight / 2);
            fm.descent = Math.max(fontFm.descent, centerY + drawableHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width taken on the line is the bounds' right edge, which equals the image width when
        // the bounds start at 0; the drawable's bounds must be set before the span is measured.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: baseline y 100, ascent -30, descent 10 and a 60 px image give 100 - 30 + 20 -
        // 30 = 60, so the image spans 60 to 120 around the middle at 90.
        int transY = y + fm.ascent + (fm.descent - fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
