/*
 * Checks that DateUtil writes seconds as clock text, with hours shown unpadded only when nonzero
 * and minutes and seconds in two digits, and that date text in the wrong pattern yields zero.
 */
package cn.sylato.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void secondsBecomeClockText() {
        assertEquals("1:02:05", DateUtil.secondToHour_Min_Second(3725));
        assertEquals("02:05", DateUtil.secondToHour_Min_Second(125));
        assertEquals("00:07", DateUtil.secondToHour_Min_Second(7));
        assertEquals("01:00", DateUtil.secondToHour_Min_Second(60));
        assertEquals("1:00:00", DateUtil.secondToHour_Min_Second(3600));
    }

    @Test
    public void textNotInTheDatePatternGivesZero() {
        assertEquals(0, DateUtil.dateToStampFormat("18.12.2026"));
        assertEquals("0", DateUtil.dateToStamp("2026-12-18"));
    }
}
