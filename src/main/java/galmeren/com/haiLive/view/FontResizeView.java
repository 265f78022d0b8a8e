/*
 * Five font sizes sit as evenly spaced stops on a horizontal line inset 40 dp from each padded
 * side, with the thumb drawn on the selected stop. The selected index is the only state: touch
 * handling and setFontSize change it and invalidate. onDraw derives every position from that index
 * and the current width, and only touches that change the index call the listener.
 */
package galmeren.com.haiLive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider for the chat text size: five stops from 12 to 20 sp, a small "A" on the left and a
 * large one on the right. Touching or dragging moves the thumb to the nearest stop and reports
 * the new size.
 */
public class FontResizeView extends View {
    private static final float[] SIZES = {12f, 14f, 16f, 18f, 20f};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Index into SIZES; 1 means 14 sp until it is changed.
     */
    private int selected = 1;
    private OnFontChangeListener onFontChangeListener;

    public FontResizeView(Context context) {
        this(context, null);
    }

    public FontResizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontResizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFF999999);
        linePaint.setStrokeWidth(density);
        thumbPaint.setColor(0xFFFF5A7E);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnFontChangeListener {
        void onFontChange(float fontSize);
    }

    public void setOnFontChangeListener(OnFontChangeListener onFontChangeListener) {
        this.onFontChangeListener = onFontChangeListener;
    }

    /**
     * Puts the thumb on the stop nearest to fontSize (sp), without reporting it.
     */
    public void setFontSize(float fontSize) {
        int nearest = 0;
        for (int i = 1; i < SIZES.length; i++) {
            // The strict comparison keeps the earlier stop on a tie, so 13 sp lands on 12, not 14.
            if (Math.abs(SIZES[i] - fontSize) < Math.abs(SIZES[nearest] - fontSize)) {
                nearest = i;
            }
        }
        selected = nearest;
        invalidate();
    }

    private float lineStart() {
        return getPaddingLeft() + 40 * density;
    }

    private float lineEnd() {
        return getWidth() - getPaddingRight() - 40 * density;
    }

    private float stopX(int index) {
        // Stop 0 is at lineStart and stop 4 at lineEnd; for example, from 80 to 480 px the stops
        // fall 100 px apart.
        return lineStart() + (lineEnd() - lineStart()) * index / (SIZES.length - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float step = (lineEnd() - lineStart()) / (SIZES.length - 1);
            // Example: lineStart 80, step 100 and a touch at x 240 give 1.6, rounded to stop 2 (16
            // sp). A zero or negative step, from a view narrower than the 80 dp of insets, keeps
            // the current stop.
            int index = step <= 0 ? selected : Math.round((event.getX() - lineStart()) / step);
            // Touches beyond either end snap to the first or last stop.
            index = Math.max(0, Math.min(SIZES.length - 1, index));
            if (index != selected) {
                selected = index;
                invalidate();
                if (onFontChangeListener != null) {
                    onFontChangeListener.onFontChange(SIZES[selected]);
                }
            }
            // Returning true for the down event is what makes the view receive the move and up
            // events that follow.
            return true;
        }
        // Other actions, such as cancel, get the default handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(lineStart(), cy, lineEnd(), cy, linePaint);
        for (int i = 0; i < SIZES.length; i++) {
            float x = stopX(i);
            canvas.drawLine(x, cy - 5 * density, x, cy + 5 * density, linePaint);
        }
        canvas.drawCircle(stopX(selected), cy, 10 * density, thumbPaint);

        // The labels use scaledDensity, so they follow the user's font scale. They are centred
        // vertically on the line by offsetting the baseline by half of ascent plus descent.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(SIZES[0] * scaledDensity);
        canvas.drawText("A", getPaddingLeft() + 20 * density, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        textPaint.setTextSize(SIZES[SIZES.length - 1] * scaledDensity);
        canvas.drawText("A", getWidth() - getPaddingRight() - 20 * density, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
