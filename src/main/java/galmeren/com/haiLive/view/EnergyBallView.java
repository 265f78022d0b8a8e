/*
 * Draws a translucent ball, a clipped fill rising from its bottom, and up to two lines of centred
 * text. Progress is stored clamped to 0..1, either directly or through a one-second ValueAnimator.
 * Both setters share the animator field, so each one cancels any running fill before setting a new
 * value. Every setter invalidates, and onDraw recomputes all geometry from the current size, so
 * values may be set before layout.
 */
package galmeren.com.haiLive.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * The energy ball ("crystal"): a ball filled from the bottom up to its progress (0..1), with the
 * progress text in the middle and the total label above it. A total text of "null" hides the
 * label.
 */
public class EnergyBallView extends View {
    static final int BALL_COLOR = 0x664A2C8F;
    static final int ENERGY_COLOR = 0xFF8E6BFF;

    private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint energyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint totalTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private float progress;
    private float energyBall = 1f;
    private String progressText;
    private String totalText;
    private ValueAnimator progressAnimator;

    public EnergyBallView(Context context) {
        this(context, null);
    }

    public EnergyBallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnergyBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ballPaint.setColor(BALL_COLOR);
        energyPaint.setColor(ENERGY_COLOR);
        progressTextPaint.setColor(0xFFFFFFFF);
        progressTextPaint.setTextAlign(Paint.Align.CENTER);
        progressTextPaint.setFakeBoldText(true);
        progressTextPaint.setTextSize(11 * density);
        totalTextPaint.setColor(0xFFFFFFFF);
        totalTextPaint.setTextAlign(Paint.Align.CENTER);
        totalTextPaint.setTextSize(9 * density);
    }

    /**
     * Size of the ball as a fraction of the view (1 fills it).
     */
    public void setEnergyBall(float energyBall) {
        this.energyBall = energyBall;
        invalidate();
    }

    public void setProgress(float progress) {
        if (progressAnimator != null) {
            // Cancelling first stops a running fill from overwriting this value on its next frame.
            progressAnimator.cancel();
        }
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /**
     * Fills from the current progress to the given one over a second.
     */
    public void setProgressWithAnim(float progress) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Starts from the field's current value, which after a cancel may be midway through an
        // earlier fill, so the new fill continues without a jump.
        progressAnimator = ValueAnimator.ofFloat(this.progress, Math.max(0f, Math.min(1f, progress)));
        progressAnimator.setDuration(1000);
        progressAnimator.addUpdateListener(animation -> {
            this.progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        progressAnimator.start();
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
        invalidate();
    }

    public void setTotalText(String totalText) {
        this.totalText = totalText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // energyBall scales the radius; at 1 the ball touches the shorter side of the view.
        float radius = Math.min(cx, cy) * energyBall;
        canvas.drawCircle(cx, cy, radius, ballPaint);

        // The energy is the part of the ball below the level line.
        float level = cy + radius - 2 * radius * progress;
        // Level example: cy 50 and radius 50 give a level of 100 at progress 0 (no fill), 50 at
        // 0.5 and 0 at 1 (full ball). The save/restore pair keeps the circular clip from cutting
        // into the text drawn afterwards.
        canvas.save();
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        // Clipping to the ball's circle turns the plain rectangle below the level into a circular
        // segment.
        canvas.clipPath(clip);
        canvas.drawRect(cx - radius, level, cx + radius, cy + radius, energyPaint);
        canvas.restore();

        // Empty text and the literal text "null" both count as no total, which also moves the
        // progress text to the vertical centre below.
        boolean hasTotal = !TextUtils.isEmpty(totalText) && !"null".equals(totalText);
        if (hasTotal) {
            // A baseline at cy minus the descent puts the label's lowest pixels on the centre
            // line, so it sits just above the middle.
            canvas.drawText(totalText, cx, cy - totalTextPaint.descent(), totalTextPaint);
        }
        if (!TextUtils.isEmpty(progressText)) {
            // With a total, cy minus the negative ascent puts the progress text's top on the
            // centre line, just under the label. Otherwise the midpoint of ascent and descent is
            // placed on cy to centre the text.
            float baseline = hasTotal ? cy - progressTextPaint.ascent()
                    : cy - (progressTextPaint.ascent() + progressTextPaint.descent()) / 2;
            canvas.drawText(progressText, cx, baseline, progressTextPaint);
        }
    }
}
