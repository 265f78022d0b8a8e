/*
 * Stand-in for RollingText's RollingTextView (com.yy.mobile.rollingtextview, not served here): a
 * one-line text view whose setText rolls each column of characters from the old text to the new
 * one (the characters chosen by the CharOrderStrategy) with a ValueAnimator, whose listeners are
 * told as it starts and ends. Reads android:textSize and android:textColor from the layout.
 */
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RollingTextView extends View {

    /** android:textSize, android:textColor (attribute ids in ascending order). */
    private static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final List<CharSequence> mCharOrders = new ArrayList<>();
    /**
     * The default here is CarryBitAnimation, unlike RollingTextView, whose default strategy is
     * NormalAnimation.
     */
    private CharOrderStrategy mStrategy = Strategy.CarryBitAnimation(Direction.SCROLL_UP);
    private CharSequence mText = "";
    private List<List<Character>> mColumns = Collections.emptyList();
    private float mProgress = 1f;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the text size and color are read from the layout. This stub ignores android:text
        // and android:gravity and always draws from the left padding, unlike RollingTextView,
        // which reads both.
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        mPaint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics())));
        mPaint.setColor(a.getColor(1, Color.BLACK));
        a.recycle();
        mAnimator.setDuration(750);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setAnimationDuration(long duration) {
        mAnimator.setDuration(duration);
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        mStrategy = strategy;
    }

    /** A set of characters, in rolling order, such as "0123456789". */
    public void addCharOrder(CharSequence order) {
        mCharOrders.add(order);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        mAnimator.addListener(listener);
    }

    /** Rolls from the text shown to this one. */
    public void setText(CharSequence text) {
        CharSequence source = mText;
        mText = text == null ? "" : text;
        mAnimator.cancel();
        mColumns = mStrategy.columns(source, mText, mCharOrders);
        mProgress = 0f;
        requestLayout();
        mAnimator.start();
    }

    private float columnWidth(List<Character> column) {
        float width = 0;
        for (char c : column) {
            width = Math.max(width, mPaint.measureText(String.valueOf(c)));
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = getPaddingLeft() + getPaddingRight();
        for (List<Character> column : mColumns) {
            width += columnWidth(column);
        }
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float baseline = getPaddingTop() - metrics.ascent;
        int sign = mStrategy.getDirection().sign;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop() + lineHeight);
        float x = getPaddingLeft();
        for (List<Character> column : mColumns) {
            float position = mProgress * (column.size() - 1);
            int index = (int) position;
            float shift = (position - index) * lineHeight * sign;
            canvas.drawText(String.valueOf(column.get(index)), x, baseline + shift, mPaint);
            if (index + 1 < column.size()) {
                canvas.drawText(String.valueOf(column.get(index + 1)), x, baseline + shift - sign * lineHeight, mPaint);
            }
            x += columnWidth(column);
        }
        canvas.restore();
    }
}
