/*
 * Draws a faint full ring as the track and, over it, an arc whose sweep is the shown progress's
 * share of the maximum. The setters only store values and invalidate, and onDraw computes the arc
 * each frame. setInitialProgress resets the relative progress to zero, so it is called before
 * setProgress starts reporting.
 */
package galmeren.com.haiLive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as time passes. The progress shown is the initial
 * progress plus what setProgress reports since then, out of maxProgress.
 */
public class CircleProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long maxProgress = 100;
    private long initialProgress;
    private long progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3 dp, converted to pixels with the display density.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFC107);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * Starts the bar at the given progress; later setProgress values count on from here.
     */
    public void setInitialProgress(long initialProgress) {
        this.initialProgress = initialProgress;
        this.progress = 0;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public long getProgress() {
        return initialProgress + progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke so the ring's outer edge stays inside the padded
        // area instead of being cut off.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(oval, trackPaint);
        // A maximum of zero or less draws only the track, which also avoids dividing by zero.
        if (maxProgress > 0) {
            // Example: initial 30, progress 20 and max 100 give 0.5, a 180-degree sweep clockwise
            // from -90 (the top) to the bottom. Values past the maximum are capped at a full ring,
            // and negative totals at an empty one.
            float fraction = Math.max(0f, Math.min(1f, (float) getProgress() / maxProgress));
            canvas.drawArc(oval, -90, 360 * fraction, false, progressPaint);
        }
    }
}
