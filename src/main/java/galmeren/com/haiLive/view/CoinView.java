/*
 * Draws a coin as a filled disc, a rim stroke along its edge and a smaller inner ring, all centred
 * and sized from the smaller half of the view.
 */
package galmeren.com.haiLive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A gold coin (a gold disc with a darker rim and an inner ring), 24 dp across unless the layout
 * gives it a size.
 */
public class CoinView extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CoinView(Context context) {
        super(context);
        fill.setColor(0xFFFFC83D);
        rim.setStyle(Paint.Style.STROKE);
        rim.setColor(0xFFD4890A);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // resolveSize keeps 24 dp unless the parent's measure spec demands an exact size or caps
        // it lower.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        rim.setStrokeWidth(radius / 6);
        canvas.drawCircle(cx, cy, radius, fill);
        // The rim is drawn half a stroke inside the radius so its outer edge meets the disc's
        // edge. For a 48 px view: radius 24, stroke 4, rim circle at 22, inner ring at 13.2.
        canvas.drawCircle(cx, cy, radius - rim.getStrokeWidth() / 2, rim);
        canvas.drawCircle(cx, cy, radius * 0.55f, rim);
    }
}
