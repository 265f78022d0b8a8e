package galmeren.com.haiLive.sense.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A slider from 0 to 100 with its value shown above the thumb. The value text is set by
 * updateTextview, which the owner calls whenever it moves the slider or is told of a move.
 */
public class IndicatorSeekBar extends LinearLayout {
    private static final int MAX = 100;

    private final TextView mIndicator;
    private final SeekBar mSeekBar;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mIndicator = new TextView(context);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setShadowLayer(2f, 0f, 0f, Color.BLACK);
        mIndicator.setTextSize(12);
        addView(mIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(MAX);
        addView(mSeekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public SeekBar getSeekBar() {
        return mSeekBar;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        mSeekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Shows progress above the thumb's place for that value.
     */
    public void updateTextview(final int progress) {
        mIndicator.setText(String.valueOf(progress));
        mIndicator.post(new Runnable() {
            @Override
            public void run() {
                int track = mSeekBar.getWidth() - mSeekBar.getPaddingLeft() - mSeekBar.getPaddingRight();
                float thumbX = mSeekBar.getLeft() + mSeekBar.getPaddingLeft() + track * progress / (float) mSeekBar.getMax();
                mIndicator.setTranslationX(thumbX - mIndicator.getWidth() / 2f);
            }
        });
    }
}
