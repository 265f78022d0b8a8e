/*
 * Draws the text twice from the same layout. First the layout is drawn with a thick stroke in a
 * fixed colour, then the paint is put back and TextView draws the filled text on top, so only the
 * outer half of the stroke shows.
 */
package galmeren.com.haiLive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * Text with a dark outline around each letter, for the big-prize multiple.
 */
public class StrokeTextView extends AppCompatTextView {
    private static final int STROKE_COLOR = 0xFF7A2E00;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            // The outline is the same layout drawn with a thick stroke, under the normal text.
            TextPaint paint = getPaint();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            // Three density-independent pixels: at density 2 the stroke is 6 px wide, half inside
            // and half outside each glyph edge.
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            paint.setColor(STROKE_COLOR);
            canvas.save();
            // Moves to where TextView itself places the layout, inside the padding; without it the
            // outline would sit at the view's corner, offset from the text.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // Style and colour must be restored before super.onDraw, which draws with the same
            // paint; otherwise the text itself would come out hollow in the stroke colour.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
