/*
 * Puts gifts into a GiftControlLayout set as an Activity's content view, advancing the main
 * looper's clock so queued gifts reach channels. It checks that gifts are merged by sender and
 * gift id.
 */
package galmeren.com.haiLive.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import galmeren.com.haiLive.bean.SendGiftBean;

@RunWith(RobolectricTestRunner.class)
public class GiftControlLayoutTest {

    /**
     * The size argument is the gift count that gets added up; the other arguments are fixed
     * filler.
     */
    private static SendGiftBean gift(long userId, long giftId, int size) {
        return new SendGiftBean(userId, giftId, "user" + userId, "gift" + giftId, null, 5000, "anchor", null, size, 0);
    }

    /** A repeat of the same gift from the same sender adds to the count shown in its channel. */
    @Test
    public void repeatedGiftFromSameSenderAddsUpInOneChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GiftControlLayout layout = new GiftControlLayout(activity);
        // Set as the content view so the layout is attached to a window.
        activity.setContentView(layout);

        layout.addGift(gift(1, 7, 1));
        // 400 ms lets the first gift reach a channel before the repeat arrives.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        layout.addGift(gift(1, 7, 5));
        // The same gift from a different sender is not merged and needs a channel of its own.
        layout.addGift(gift(2, 7, 1));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));

        // One channel per sender.
        assertEquals(2, layout.getChildCount());
        GiftChannelLayout channel = (GiftChannelLayout) layout.getChildAt(0);
        assertEquals(1, channel.getCurrentGift().getTheUserId());
        // 1 + 5 = 6 for sender 1's gift 7.
        assertEquals(6, channel.getCurrentGift().getTheGiftCount());
    }
}
