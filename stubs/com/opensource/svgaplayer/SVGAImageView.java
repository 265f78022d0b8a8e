/*
 * Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer, not served here): an
 * ImageView whose startAnimation() runs a short timed animation over its drawable (2 s, 20 steps a
 * second), telling the SVGACallback each step and, at the end, onFinished.
 */
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Frame count and duration are fixed here rather than taken from the loaded SVGAVideoEntity as in
 * SVGAPlayer, and the count runs once, so onRepeat and onPause are never called.
 */
public class SVGAImageView extends ImageView {

    private static final int FRAMES = 40;
    private static final long DURATION_MS = 2000;

    private SVGACallback mCallback;
    private ValueAnimator mAnimator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public boolean isAnimating() {
        return mAnimator != null && mAnimator.isRunning();
    }

    public void startAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final ValueAnimator animator = ValueAnimator.ofInt(0, FRAMES - 1);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            int frame = (int) animation.getAnimatedValue();
            invalidate();
            if (mCallback != null) {
                mCallback.onStep(frame, (frame + 1) / (double) FRAMES);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && mCallback != null) {
                    mCallback.onFinished();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }
}
