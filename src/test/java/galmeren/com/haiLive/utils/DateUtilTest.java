/*
 * Plain JUnit checks on DateUtil's string helpers; no Android runtime is needed.
 */
package galmeren.com.haiLive.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Clock-time arithmetic on "HH:mm" texts and the split of a full date-time.
 */
public class DateUtilTest {

    @Test
    public void hoursAddAndSubtractAcrossMidnight() {
        // 23:30 plus 2 hours is 25:30, which wraps to 01:30; 01:00 minus 2 is -1, which wraps to
        // 23:00.
        assertEquals("01:30", DateUtil.getForwardTime("23:30", 2));
        assertEquals("23:00", DateUtil.getForwardTime("01:00", -2));
        assertEquals("08:15", DateUtil.getForwardTime("08:15", 0));
        // Text not in HH:mm form gives "" rather than an exception.
        assertEquals("", DateUtil.getForwardTime("8h15", 1));
    }

    @Test
    public void minutesAddAndSubtractAcrossMidnight() {
        // 00:10 minus 20 minutes is -10 minutes, which wraps to 23:50; 23:45 plus 20 is 24:05,
        // which wraps to 00:05.
        assertEquals("23:50", DateUtil.getForwardTimeMinutes("00:10", -20));
        assertEquals("00:05", DateUtil.getForwardTimeMinutes("23:45", 20));
    }

    @Test
    public void compareTimeIsTrueOnlyWhenStrictlyLater() {
        assertTrue(DateUtil.compareTime("21:31", "21:30"));
        // Equal times give false; only a strictly later first argument gives true.
        assertFalse(DateUtil.compareTime("21:30", "21:30"));
        assertFalse(DateUtil.compareTime("09:00", "21:30"));
    }

    @Test
    public void splitGivesDayOrClockOfAValidDateTime() {
        // Mode 1 gives the date part and -1 gives hours and minutes with the seconds dropped; a
        // date with no time part gives "".
        assertEquals("2020-05-06", DateUtil.splitDateTime("2020-05-06 07:08:09", 1));
        assertEquals("07:08", DateUtil.splitDateTime("2020-05-06 07:08:09", -1));
        assertEquals("", DateUtil.splitDateTime("2020-05-06", 1));
    }
}
