/*
 * A text view that always reports itself focused and ignores focus changes, so TextView behaviour
 * gated on focus, such as marquee scrolling, keeps running; only the first gain of window focus
 * reaches the parent.
 */
package galmeren.com.haiLive.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class GundongTextView extends AppCompatTextView
{
    private boolean isrun;
    public GundongTextView(Context context) {
        super(context);
    }

    public GundongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GundongTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onWindowFocusChanged(boolean b)
    {
        // Window focus loss and any later gains are swallowed.
        if(b && !isrun)
        {
            isrun = true;
            super.onWindowFocusChanged(b);
        }
    }

    @Override
    public boolean isFocused() {
        // Always true regardless of actual focus.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

    }
}
