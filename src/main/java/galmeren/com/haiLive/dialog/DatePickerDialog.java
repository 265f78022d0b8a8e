/*
 * Builds a bottom-sheet style day picker in code, with a cancel/done bar above a DatePicker, and
 * hands both buttons to the base class, which notifies the listener and then dismisses. The caller
 * creates it with newInstance and reads the chosen day through getSelectedDate from its
 * onDoneClick callback. That read must come after onCreateView has run, because only onCreateView
 * creates the picker.
 */
package galmeren.com.haiLive.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import galmeren.com.haiLive.listener.ActionListener;

/**
 * Day picker (year, month, day). The picked day, at midnight, is read with getSelectedDate once
 * the listener hears done.
 */
public class DatePickerDialog extends BaseDateDialogFragment {

    private static final String ARG_TYPE = "type";

    private DatePicker datePicker;

    /**
     * type is kept in the arguments; the day picker is the only kind there is.
     */
    public static DatePickerDialog newInstance(int type, ActionListener listener) {
        DatePickerDialog dialog = new DatePickerDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        dialog.setArguments(args);
        // The listener is set straight on the field and is not placed in the arguments bundle.
        dialog.actionListener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "取消");
        TextView done = button(context, "完成");
        View gap = new View(context);
        bar.addView(cancel);
        // A zero-width view with weight 1 takes up all spare width, so cancel sits at the left
        // edge and done at the right.
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(done);
        cancel.setOnClickListener(v -> onCancelClicked());
        done.setOnClickListener(v -> onDoneClicked());

        datePicker = new DatePicker(context);
        // Sets the maximum to the current moment, so today is the latest day that can be picked.
        datePicker.setMaxDate(System.currentTimeMillis());

        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        // Converts 12 dp to pixels for the current screen; at density 2.0 that is 24 px on every
        // side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(16);
        view.setText(text);
        return view;
    }

    public Calendar getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including hour, minute, second and millisecond, so the
        // result is midnight of the picked day. DatePicker months start at 0, as Calendar months
        // do, so the month is passed through unchanged.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar;
    }
}
