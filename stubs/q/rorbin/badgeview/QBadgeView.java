/*
 * Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview, not served here): a view in the overlay
 * of its target's parent (the parent's layout is left as it is) that draws, at a corner of the
 * target, a red circle or the given background with the badge number or text in white. A 0 number
 * hides it.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();
    private View mTarget;
    private boolean mExact;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;
    private Drawable mBackground;
    private String mText;

    private final OnLayoutChangeListener mFollowTarget =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> followTarget();

    public QBadgeView(Context context) {
        super(context);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(11));
        mBackgroundPaint.setColor(Color.RED);
        mOffsetX = dp(1);
        mOffsetY = dp(1);
    }

    /** Puts this view in the overlay of the target's parent, drawing over the target. */
    public Badge bindTarget(View target) {
        if (target != mTarget) {
            if (mTarget != null) {
                mTarget.removeOnLayoutChangeListener(mFollowTarget);
                ((ViewGroup) mTarget.getParent()).getOverlay().remove(this);
            }
            mTarget = target;
            // Here the badge goes into the parent's overlay and the parent keeps its children as
            // they are. The library's QBadgeView instead moves the target into a new container, at
            // the target's index in its parent, and puts the badge view beside it.
            ViewGroup host = (ViewGroup) target.getParent();
            host.getOverlay().add(this);
            // A layout that draws nothing itself skips draw() when drawn in software, and with it
            // its overlay.
            host.setWillNotDraw(false);
            target.addOnLayoutChangeListener(mFollowTarget);
        }
        followTarget();
        return this;
    }

    private void followTarget() {
        View parent = (View) mTarget.getParent();
        layout(0, 0, parent.getWidth(), parent.getHeight());
        invalidate();
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        mTextPaint.setTextSize(isDpValue ? dp(size) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        mBackground = drawable;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        // A negative number shows here as its digits, such as "-3". The library's QBadgeView shows
        // a dot for any number below 0.
        if (badgeNumber == 0) {
            mText = null;
        } else if (!mExact && badgeNumber > 99) {
            mText = "99+";
        } else {
            mText = String.valueOf(badgeNumber);
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        mText = badgeText;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText == null || mTarget.getVisibility() != VISIBLE) {
            return;
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float height = mText.isEmpty() ? dp(8) : metrics.descent - metrics.ascent + dp(4);
        float width = mText.isEmpty() ? height : Math.max(height, mTextPaint.measureText(mText) + dp(8));
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? mTarget.getLeft() + mOffsetX
                : horizontal == Gravity.RIGHT ? mTarget.getRight() - mOffsetX - width
                : (mTarget.getLeft() + mTarget.getRight() - width) / 2;
        float top = vertical == Gravity.TOP ? mTarget.getTop() + mOffsetY
                : vertical == Gravity.BOTTOM ? mTarget.getBottom() - mOffsetY - height
                : (mTarget.getTop() + mTarget.getBottom() - height) / 2;
        mBadgeRect.set(left, top, left + width, top + height);
        if (mBackground != null) {
            mBackground.setBounds((int) mBadgeRect.left, (int) mBadgeRect.top,
                    (int) mBadgeRect.right, (int) mBadgeRect.bottom);
            mBackground.draw(canvas);
        } else {
            canvas.drawRoundRect(mBadgeRect, height / 2, height / 2, mBackgroundPaint);
        }
        if (!mText.isEmpty()) {
            canvas.drawText(mText, mBadgeRect.centerX(),
                    mBadgeRect.centerY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
