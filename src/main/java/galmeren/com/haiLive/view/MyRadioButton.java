package galmeren.com.haiLive.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Radio button that a second tap unchecks, so a group of them may have none chosen.
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        if (isChecked() && getParent() instanceof RadioGroup) {
            // The group keeps the checked id; clearing it there keeps group and button in step.
            ((RadioGroup) getParent()).clearCheck();
        } else {
            setChecked(!isChecked());
        }
    }
}
