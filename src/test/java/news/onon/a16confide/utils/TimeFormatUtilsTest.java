/*
 * Pins the string formats of TimeFormatUtils: voice lengths, clock and minute-second forms, an
 * hour form, and a local date-time.
 */
package news.onon.a16confide.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class TimeFormatUtilsTest {

    @Test
    public void voiceDurationInSeconds() {
        assertEquals("", TimeFormatUtils.formatVoiceDuration(0));
        assertEquals("05\"", TimeFormatUtils.formatVoiceDuration(5));
        // 75 seconds is 1 minute 15 seconds, so a minute part appears here but not for 5; zero
        // gives an empty label.
        assertEquals("01'15\"", TimeFormatUtils.formatVoiceDuration(75));
    }

    @Test
    public void clockAndFullDuration() {
        assertEquals("01:15", TimeFormatUtils.formatClock(75));
        assertEquals("01'15''", TimeFormatUtils.formatMinutesSeconds(75));
        assertEquals("01:01:05", TimeFormatUtils.formatDurationFull(3665));
    }

    @Test
    public void dateTimeOfLocalComment() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2016, Calendar.MARCH, 5, 14, 7, 9);
        assertEquals("16-03-05 14-07", TimeFormatUtils.formatDateTime(calendar.getTimeInMillis()));
        // A zero time stamp gives an empty string rather than the epoch date.
        assertEquals("", TimeFormatUtils.formatDateTime(0));
    }
}
