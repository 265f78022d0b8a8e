/*
 * Checks the broadcast records screen, which lists days under a header row that holds a date range
 * selector. After login, the test expects today's live broadcast day and three earlier seeded
 * days. It then sets an end date before the start date and expects a refusal toast. Next it picks
 * a range from the middle day to today and expects the oldest day to drop off. Last, it opens the
 * middle day's row and checks the detail screen it starts.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.activity.RoomSession.rowText;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J52: Me → 直播记录 lists my broadcast days of the last month, today's included. A range that ends before it starts
 * is refused; a shorter range lists fewer days; a day's row lists that day's broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRecordsActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rangeAndDay() throws Exception {
        Store.User me = RoomSession.login(server, "13800000001");
        LiveRecordsActivity activity = Robolectric.buildActivity(LiveRecordsActivity.class).setup().get();
        RecyclerView days = activity.findViewById(R.id.act_lv_records_rv);
        // position 0 is the header; the seed has three past days of broadcasts and the live one
        waitFor("my days", () -> days.getAdapter().getItemCount() == 5 && rowText(days, 0, R.id.tv_name).equals("小美"));
        // Row 1 must show the day of the current live broadcast, formatted with the same pattern
        // as the rows.
        long live = AppSession.read(server, s -> s.livePlay(me).startTime);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(live), rowText(days, 1, R.id.tv_date));
        // The dates of rows 2 and 3 depend on when the seed was built, so they are read from the
        // list rather than written out.
        String newest = rowText(days, 2, R.id.tv_date), middle = rowText(days, 3, R.id.tv_date);

        click(days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_select));
        View picker = dateDialog();
        click(picker.findViewById(R.id.tv_end));
        // The default start date is later than 2000-01-01, so confirming this end date must be
        // refused.
        pick(picker, "2000-01-01");
        click(picker.findViewById(R.id.tv_confirm));
        assertEquals("开始时间晚于结束时间，请重新选择", ShadowToast.getTextOfLatestToast());

        // The end date is set to today before the start date is moved. With the range from the
        // middle day to today, the rows are the header, today, newest and middle, so the count
        // falls from 5 to 4.
        click(picker.findViewById(R.id.tv_end));
        pick(picker, new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()));
        click(picker.findViewById(R.id.tv_start));
        pick(picker, middle);
        click(picker.findViewById(R.id.tv_confirm));
        waitFor("the shorter range", () -> rowText(days, 3, R.id.tv_date).equals(middle) && days.getAdapter().getItemCount() == 4);
        assertEquals(newest, rowText(days, 2, R.id.tv_date));

        // Row 3 is now the middle day, so the intent must carry that date and my user id.
        click(days.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.layout));
        Intent day = shadowOf(activity).getNextStartedActivity();
        assertEquals(middle, day.getStringExtra(LiveRecordsInfoActivity.DATE));
        assertEquals(String.valueOf(me.id), day.getStringExtra(LiveRecordsInfoActivity.USER_ID));
        LiveRecordsInfoActivity info = Robolectric.buildActivity(LiveRecordsInfoActivity.class, day).setup().get();
        RecyclerView broadcasts = info.findViewById(R.id.act_lv_records_rv);
        waitFor("the day's broadcasts", () -> broadcasts.getAdapter().getItemCount() == 1
                && ((TextView) info.findViewById(R.id.tv_time)).getText().toString().startsWith("时长：0"));
    }

    private static View dateDialog() {
        // The lambda cannot assign to a local variable, so a one-element array holds the popup it
        // finds.
        PopupWindow[] popup = new PopupWindow[1];
        // The wait lasts until the latest popup exists and is showing.
        waitFor("the date picker", () -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing());
        return popup[0].getContentView();
    }

    /** Turns the picker's year, month and day wheels to the date, as a user would. */
    private static void pick(View dialog, String date) {
        // The date must be in yyyy-MM-dd form, because each part goes through parseInt.
        String[] ymd = date.split("-");
        android.view.ViewGroup wheels = dialog.findViewById(R.id.datePicker);
        NumberPicker day = (NumberPicker) wheels.getChildAt(2);
        // Children 0, 1 and 2 are the year, month and day wheels, in that order.
        for (int i = 0; i < 3; i++) ((NumberPicker) wheels.getChildAt(i)).setValue(Integer.parseInt(ymd[i]));
        // NumberPicker.setValue does not notify its listener, so the day wheel's listener is
        // called by hand to make the dialog take the new date.
        shadowOf(day).getOnValueChangeListener().onValueChange(day, 0, day.getValue());
    }
}
