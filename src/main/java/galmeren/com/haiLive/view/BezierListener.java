package galmeren.com.haiLive.view;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

/**
 * Moves the target to each point of a {@link BezierEvaluator} animation and fades it out on the
 * way.
 */
public class BezierListener implements ValueAnimator.AnimatorUpdateListener {
    private View target;

    public BezierListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PointF point = (PointF) animation.getAnimatedValue();
        target.setX(point.x);
        target.setY(point.y);
        target.setAlpha(1 - animation.getAnimatedFraction());
    }
}
