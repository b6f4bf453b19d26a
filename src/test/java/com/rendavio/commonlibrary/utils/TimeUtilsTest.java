/*
 * Runs TimeUtils under Robolectric and fixes its behaviour in three areas: turning texts into
 * millisecond times and back in several patterns, comparing times and measuring the span between
 * two texts, and naming weekdays. The cases also show which inputs throw IllegalArgumentException
 * and which return 0, an empty string or null instead.
 */
package com.rendavio.commonlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * TimeUtils' conversions between times, texts and weekdays, and its comparisons.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void convertsTimesAndTexts() {
        long time = TimeUtils.getTime("2026-12-10 08:05:09");
        assertEquals("2026-12-10 08:05:09", TimeUtils.getTime(time));
        assertEquals("20261210", TimeUtils.getDay(time));
        assertEquals("2026-12-10", TimeUtils.getDayOfMonth(time));
        assertEquals(8, TimeUtils.getHour(time));
        // The minute pattern drops the 9 seconds, so adding 9000 ms must give back the full time.
        assertEquals(time, TimeUtils.getTime("2026-12-10 08:05", TimeUtils.MINUTE_DATE_FORMAT) + 9000);
        assertEquals("12月10", TimeUtils.getDayOfMonth("2026-12-10 08:05:09"));
        assertEquals("08:05", TimeUtils.getHourOfDay("2026-12-10 08:05:09"));
        assertEquals("08:05:09", TimeUtils.getMinuteHourOfDay("2026-12-10 08:05:09"));
        assertEquals("08:05:09", TimeUtils.getHourMin("2026-12-10 08:05:09"));
        assertEquals("2026.12.10", TimeUtils.getDayOfMonthOfYear("2026.12.10", TimeUtils.DAY_OF_MONTH_OF_YEAR_DOTE));
        // Text that does not fit the pattern returns an empty string here, while getTime throws
        // for the same kind of mismatch below.
        assertEquals("", TimeUtils.getDayOfMonthOfYear("12/10", TimeUtils.DAY_OF_MONTH_OF_YEAR_DOTE));
        assertEquals("20261210153000", TimeUtils.getTime(TimeUtils.getTime("2026-12-10 15:30:00"), TimeUtils.DATE_FORMAT_SERVER));
        assertThrows(IllegalArgumentException.class, () -> TimeUtils.getTime("not a date"));
        assertThrows(IllegalArgumentException.class, () -> TimeUtils.getTime("12/10", TimeUtils.MINUTE_DATE_FORMAT));
        assertEquals("07", TimeUtils.lengthIsOne("7"));
        assertEquals("12", TimeUtils.lengthIsOne("12"));
    }

    @Test
    public void comparesAndCounts() {
        // dateCompare is true when the first time is earlier than the second or equal to it.
        assertTrue(TimeUtils.dateCompare("2026-12-09 23:59:59", "2026-12-10 00:00:00"));
        assertTrue(TimeUtils.dateCompare("2026-12-10 00:00:00", "2026-12-10 00:00:00"));
        assertFalse(TimeUtils.dateCompare("2026-12-11 00:00:00", "2026-12-10 00:00:00"));
        // From Dec 7 10:00 to Dec 10 12:00 counts as 3 days, and unparsable text gives 0 rather
        // than an exception.
        assertEquals(3, TimeUtils.compareTo("2026-12-07 10:00:00", "2026-12-10 12:00:00"));
        assertEquals(0, TimeUtils.compareTo("not a date", "2026-12-10 12:00:00"));
        // From 8:00:00 to 10:35:40 is 2 h 35 min 40 s, and the seconds are dropped. Hours are not
        // folded into days, so the span below stays 26小时.
        assertEquals("2小时35分", TimeUtils.getTotalTime("2026-12-10 08:00:00", "2026-12-10 10:35:40"));
        assertEquals("1小时0分", TimeUtils.formatDuring(3_600_000));
        assertEquals("26小时5分", TimeUtils.getTotalTime("2026-12-10 08:00:00", "2026-12-11 10:05:00"));
    }

    @Test
    public void namesTheWeekday() {
        // 2026-12-10 is a Thursday. Text in another pattern, or null, gives null.
        assertEquals("周四", TimeUtils.getWeek("2026-12-10"));
        assertNull(TimeUtils.getWeek("10.12.2026"));
        assertNull(TimeUtils.getWeek((String) null));
        assertEquals("周六", TimeUtils.getWeek(new java.util.Date(TimeUtils.getTime("2026-12-12 09:00:00"))));
        // getDayOfWeek takes 0 for Sunday; 7 is out of range and gives an empty string.
        assertEquals("周日", TimeUtils.getDayOfWeek(0));
        assertEquals("", TimeUtils.getDayOfWeek(7));
    }
}
