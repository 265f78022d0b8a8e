/*
 * Each addHeart call puts a round, white-edged ImageView of a random palette colour at the bottom
 * centre. It then plays a 300 ms pop-in followed by a 2.5 s flight built from BezierEvaluator and
 * BezierListener. The flight's start, end and two control points come from the layout's size at
 * the moment of the call. The running list is shared with stopAnim: every started set is added to
 * it, and the set's end listener removes both the set and its view.
 */
package galmeren.com.haiLive.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * "Like" hearts: each addHeart() pops a coloured heart in at the bottom centre, which then floats
 * up to the top along a random Bezier curve, fading out, and is removed.
 */
public class FavorLayout extends RelativeLayout {
    private static final int[] COLORS = {0xFFFF5A7E, 0xFFFFB02E, 0xFF4FC3F7, 0xFF9CCC65, 0xFFBA68C8};
    private final Random random = new Random();
    private final List<Animator> running = new ArrayList<>();
    private int heartSize;

    public FavorLayout(Context context) {
        this(context, null);
    }

    public FavorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        heartSize = (int) (28 * getResources().getDisplayMetrics().density);
    }

    public void addHeart() {
        ImageView heart = new ImageView(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(COLORS[random.nextInt(COLORS.length)]);
        // The drawable is a filled oval with a white stroke one tenth of the 28 dp size wide.
        drawable.setStroke(heartSize / 10, Color.WHITE);
        heart.setImageDrawable(drawable);
        LayoutParams lp = new LayoutParams(heartSize, heartSize);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        heart.setLayoutParams(lp);
        addView(heart);

        AnimatorSet set = new AnimatorSet();
        // The flight starts only after the pop-in, and the listener fires once, when the whole
        // sequence ends.
        set.playSequentially(enterAnimator(heart), bezierAnimator(heart));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback's animation is the set itself, the same object that is added to
                // running below.
                running.remove(animation);
                removeView(heart);
            }
        });
        running.add(set);
        set.start();
    }

    /**
     * Cancels every heart still in flight; each one removes itself when cancelled.
     */
    public void stopAnim() {
        // Iterates over a copy because cancelling fires onAnimationEnd, whose listener removes
        // from running during the loop and would otherwise cause a
        // ConcurrentModificationException.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
    }

    private Animator enterAnimator(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f));
        set.setDuration(300);
        return set;
    }

    private Animator bezierAnimator(View target) {
        int width = getWidth();
        int height = getHeight();
        // Points are top-left positions for setX/setY, so this start centres the heart
        // horizontally with its bottom on the layout's bottom.
        PointF start = new PointF((width - heartSize) / 2f, height - heartSize);
        // The end x is random within 0..width-heartSize-1, so the heart ends inside the layout.
        // max(1, ...) keeps nextInt from throwing when the layout is no wider than a heart.
        PointF end = new PointF(random.nextInt(Math.max(1, width - heartSize)), 0);
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(controlPoint(1), controlPoint(2)), start, end);
        animator.addUpdateListener(new BezierListener(target));
        animator.setTarget(target);
        animator.setDuration(2500);
        return animator;
    }

    /**
     * A random point in the lower (which == 1) or upper (which == 2) half of the layout.
     */
    private PointF controlPoint(int which) {
        int halfHeight = Math.max(1, getHeight() / 2);
        PointF point = new PointF();
        point.x = random.nextInt(Math.max(1, getWidth()));
        // Example with height 800: control 1 gets a y in 400..799 and control 2 a y in 0..399, so
        // the path leans through the lower half first, then the upper. x is random across the
        // width for sway.
        point.y = random.nextInt(halfHeight) + (which == 1 ? halfHeight : 0);
        return point;
    }
}
