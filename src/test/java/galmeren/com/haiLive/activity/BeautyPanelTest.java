/*
 * Opens ReadyAndLiveActivity with "fromInfo" set to 1 and checks that the beauty panel shows while
 * the start button is gone. It then picks the second tab and its second item and drives the slider
 * the way a drag would. The value must land in two places: AppConfig under that effect's key, and
 * the manager's parameter array at index 3. A later setProgress on its own must leave the stored
 * value unchanged.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.sense.utils.BeautyIndexUtil;
import galmeren.com.haiLive.sense.view.IndicatorSeekBar;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.activity.RoomSession.rowText;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J48: Me → 美颜 opens the camera straight into the beauty panel, telling first that the effects
 * licence is missing. Moving a slider sets and keeps that one effect (美形 → 大眼); the panel's own
 * moves of the slider keep nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyPanelTest {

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
    public void sliderKeepsTheChosenEffect() {
        RoomSession.login(server, "13800000003");
        // This is set before the activity is built, so the launch already sees it.
        AppConfig.getInstance().putInt("fromInfo", 1);
        ReadyAndLiveActivity activity = Robolectric.buildActivity(ReadyAndLiveActivity.class).setup().get();
        // With no effects licence in the test host, the toast is already shown by the time setup
        // returns.
        assertEquals("请检查License授权！", ShadowToast.getTextOfLatestToast());

        RecyclerView tabs = activity.findViewById(R.id.rv_beauty_options);
        RecyclerView items = activity.findViewById(R.id.rv_beauty_base);
        // The wait checks three things: that mSTManager exists, that the panel is visible, and
        // that the tab list has bound its second row.
        waitFor("the beauty panel", () -> activity.mSTManager != null && activity.llBeautyView.getVisibility() == View.VISIBLE
                && rowText(tabs, 1, R.id.sense_beauty_option_name).equals("美形"));
        assertEquals(View.GONE, activity.findViewById(R.id.fg_come_live_tv).getVisibility());

        // Position 1 in both lists selects the second tab, then that tab's second item.
        click(tabs.findViewHolderForAdapterPosition(1).itemView);
        waitFor("美形's items", () -> rowText(items, 1, R.id.sense_beauty_item_name).equals("大眼"));
        click(items.findViewHolderForAdapterPosition(1).itemView);

        SeekBar slider = ((IndicatorSeekBar) activity.findViewById(R.id.beauty_item_seekbar)).getSeekBar();
        slider.setProgress(45);
        // A plain setProgress reports fromUser as false, so the listener is called directly with
        // true to stand for a user's drag.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 45, true);
        // This is the key for effect index 3, the same index checked in mBeautifyParams.
        String key = BeautyIndexUtil.int2String(3);
        // A progress of 45 is stored as 0.45, that is, divided by 100.
        assertEquals(0.45f, AppConfig.getInstance().getFloat(key, 0f), 0f);
        assertEquals(0.45f, activity.mSTManager.mBeautifyParams[3], 0f);

        // This setProgress reaches the listener with fromUser false, so nothing is stored and the
        // value stays 0.45.
        slider.setProgress(80);
        assertEquals(0.45f, AppConfig.getInstance().getFloat(key, 0f), 0f);
    }
}
