/*
 * Builds full-screen popup dialogs for the live-streaming screens: a gift-count picker, a
 * delete-conversation confirmation, a sign-out prompt and a start/end date range picker. Each
 * static method inflates its own layout into a focusable PopupWindow, shows it at once, and then
 * wires click listeners that report the user's choice through a small callback interface before
 * dismissing. Nothing is shared between calls; each popup keeps its state in locals captured by
 * its listeners. The date picker keeps one text field active at a time and routes every wheel
 * change into that field, so the confirm button reads the range straight from the two labels.
 */
package galmeren.com.haiLive.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import galmeren.com.haiLive.R;

import top.defaults.view.DateTimePickerView;

public class DialogUtil {
    /**
     * 弹窗选择快速赠送的礼物数量
     */
    public static void giftCountDialog(final Context context, final OnResultListener onResListener) {
        // Inflating with a null parent means the layout's root params are ignored, so the
        // PopupWindow's own MATCH_PARENT size below decides the popup's extent.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_gift_count, null);
        final PopupWindow mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable plus a non-null background plus outside touch lets a tap outside the content
        // or the back key dismiss the popup; such a dismissal calls no listener method.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        // Anchored at bottom-right, but because the window is MATCH_PARENT in both directions it
        // covers the whole screen and the layout positions the buttons.
        mPopupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);

        LinearLayout layout = view.findViewById(R.id.layout);
        TextView count9999View = view.findViewById(R.id.pop_count_9999);
        TextView count3344View = view.findViewById(R.id.pop_count_3344);
        TextView count1314View = view.findViewById(R.id.pop_count_1314);
        TextView count520View = view.findViewById(R.id.pop_count_520);
        TextView count199View = view.findViewById(R.id.pop_count_199);
        TextView count99View = view.findViewById(R.id.pop_count_99);
        TextView count19View = view.findViewById(R.id.pop_count_19);
        TextView count9View = view.findViewById(R.id.pop_count_9);
        TextView count1View = view.findViewById(R.id.pop_count_1);

        // The view with id layout acts as a backdrop: tapping it closes the popup without choosing
        // a count.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        // Buttons map in descending order of amount to select1 through select9, so the 9999 button
        // calls select1 and the 1 button calls select9; each fires the callback before dismissing.
        count9999View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResListener.select1();
                mPopupWindow.dismiss();
            }
        });
        count3344View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResListener.select2();
                mPopupWindow.dismiss();
            }
        });
        count1314View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResListener.select3();
                mPopupWindow.dismiss();
            }
        });
        count520View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResListener.select4();
                mPopupWindow.dismiss();
            }
        });
        count199View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResListener.select5();
                mPopupWindow.dismiss();
            }
        });
        count99View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResListener.select6();
                mPopupWindow.dismiss();
            }
        });
        count19View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResListener.select7();
                mPopupWindow.dismiss();
            }
        });
        count9View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResListener.select8();
                mPopupWindow.dismiss();
            }
        });
        count1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResListener.select9();
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Callback for giftCountDialog with one method per fixed count; exactly one is called per
     * selection, and none if the popup is dismissed any other way.
     */
    public interface OnResultListener {
        void select1();//送9999个礼物

        void select2();//送3344个礼物

        void select3();//送1314个礼物

        void select4();//送520个礼物

        void select5();//送199个礼物

        void select6();//送99个礼物

        void select7();//送19个礼物

        void select8();//送9个礼物

        void select9();//送1个礼物

    }

    /**
     * 弹窗询问是否删除会话
     */
    public static void deleteConversationDialog(final Context context, String userName, final OnResultListener1 onResListener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_conversation, null);
        final PopupWindow mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        TextView contentView = view.findViewById(R.id.tv_content);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView confirmView = view.findViewById(R.id.tv_confirm);

        // Every literal occurrence of xxx in the string resource is replaced by userName;
        // String.replace throws NullPointerException if userName is null.
        contentView.setText(context.getString(R.string.dialog_confirm_delete1).replace("xxx", userName));
        // Cancel only dismisses; the listener hears nothing, so callers should treat silence as
        // no.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResListener.ok();
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Called only when the user confirms deletion.
     */
    public interface OnResultListener1 {
        void ok();
    }

    /**
     * 弹窗询问是否注销
     */
    public static void offlineDialog(final Context context, final OnResultListener2 onResListener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_offfline, null);
        final PopupWindow mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView confirmView = view.findViewById(R.id.tv_confirm);

        // Unlike the delete dialog, cancel reports no() explicitly; a dismissal by outside tap or
        // back key still reports neither yes() nor no().
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResListener.no();
                mPopupWindow.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResListener.yes();
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Exactly one of yes or no is called when a button is pressed.
     */
    public interface OnResultListener2 {
        void yes();

        void no();
    }

    /**
     * 日期选择
     */
    public static void dateSelectDialog(final Context context, String startDate, String endDate, final OnResultListener3 onResListener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_select, null);
        final PopupWindow mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Single-element arrays hold mutable state shared by the anonymous listeners, since
        // captured locals must be effectively final; nowChoseStart is true while the start field
        // is the one the wheel edits.
        final boolean[] nowChoseStart = new boolean[]{true};
        final String[] mStartDate = {startDate};
        final String[] mEndDate = {endDate};
        LinearLayout layout = view.findViewById(R.id.layout);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView confirmView = view.findViewById(R.id.tv_confirm);
        TextView tvStart = view.findViewById(R.id.tv_start);
        TextView tvEnd = view.findViewById(R.id.tv_end);
        final View viewStart = view.findViewById(R.id.view_start);
        final View viewEnd = view.findViewById(R.id.view_end);
        final DateTimePickerView pickerView = view.findViewById(R.id.datePicker);

        // The incoming strings are shown as-is and are expected in yyyy-MM-dd form, the same
        // pattern used to parse and format below.
        tvStart.setText(mStartDate[0]);
        tvEnd.setText(mEndDate[0]);
        // Seeds the wheel with the start date because the start field is active first; if the
        // string does not parse, the exception is only logged and the wheel keeps its own initial
        // date.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(mStartDate[0]);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            pickerView.setSelectedDate(calendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Highlights the active field: colour cEB marks the selected label, c97 the other.
        if (nowChoseStart[0]) {
            tvStart.setTextColor(context.getResources().getColor(R.color.cEB));
            tvEnd.setTextColor(context.getResources().getColor(R.color.c97));
        } else {
            tvStart.setTextColor(context.getResources().getColor(R.color.c97));
            tvEnd.setTextColor(context.getResources().getColor(R.color.cEB));
        }

        // Switching to the start field moves the highlight on both the label and its underline
        // view, then re-seeds the wheel from the stored start string so the wheel shows that
        // field's current value.
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowChoseStart[0] = true;
                viewStart.setBackgroundColor(context.getResources().getColor(R.color.cEB));
                viewEnd.setBackgroundColor(context.getResources().getColor(R.color.c97));
                tvStart.setTextColor(context.getResources().getColor(R.color.cEB));
                tvEnd.setTextColor(context.getResources().getColor(R.color.c97));
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = format.parse(mStartDate[0]);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    pickerView.setSelectedDate(calendar);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Mirror of the start handler: makes the end field active and loads the stored end date
        // into the wheel.
        View.OnClickListener endDateListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowChoseStart[0] = false;
                viewStart.setBackgroundColor(context.getResources().getColor(R.color.c97));
                viewEnd.setBackgroundColor(context.getResources().getColor(R.color.cEB));
                tvStart.setTextColor(context.getResources().getColor(R.color.c97));
                tvEnd.setTextColor(context.getResources().getColor(R.color.cEB));
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = format.parse(mEndDate[0]);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    pickerView.setSelectedDate(calendar);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
        tvEnd.setOnClickListener(endDateListener);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        // Tapping the backdrop view dismisses without calling onOk, the same as cancel.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain string comparison works as a date comparison because yyyy-MM-dd fields are
                // zero-padded and ordered from most to least significant, so month 09 sorts before
                // 10; equal dates pass, only a start strictly after the end is rejected and the
                // popup stays open.
                if (tvStart.getText().toString().compareTo(tvEnd.getText().toString()) > 0) {
                    Toast.makeText(context, "开始时间晚于结束时间，请重新选择", Toast.LENGTH_LONG).show();
                    return;
                }
                // Passes two values in order, converted start then converted end, through the
                // varargs parameter.
                onResListener.onOk(Util.getStringToDate1(tvStart.getText().toString()),
                        Util.getStringToDate1(tvEnd.getText().toString()));
                mPopupWindow.dismiss();
            }
        });


        // Each wheel change is formatted back to yyyy-MM-dd and written to both the stored string
        // and the label of whichever field is active, keeping the two in step for the confirm
        // check and later field switches.
        pickerView.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar calendar) {
                Date date = calendar.getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                if (nowChoseStart[0]) {
                    mStartDate[0] = format.format(date);
                    tvStart.setText(mStartDate[0]);
                } else {
                    mEndDate[0] = format.format(date);
                    tvEnd.setText(mEndDate[0]);
                }

            }
        });


    }

    /**
     * Receives the chosen range as a varargs array whose index 0 is the start and index 1 the end.
     */
    public interface OnResultListener3 {
        void onOk(String... date);

    }
}
