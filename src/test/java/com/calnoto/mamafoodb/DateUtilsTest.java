/*
 * Checks the relative-time labels of DateUtils.jsTime: ago() formats the moment a given number of
 * seconds back with DateUtils.STANDARD_FORMAT and passes that string in, so each case is measured
 * from the real clock.
 */
package com.calnoto.mamafoodb;

import static org.junit.Assert.assertEquals;

import com.calnoto.mamafoodb.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    private static String ago(long seconds) {
        Date then = new Date(System.currentTimeMillis() - seconds * 1000);
        return DateUtils.jsTime(new SimpleDateFormat(DateUtils.STANDARD_FORMAT).format(then));
    }

    @Test
    public void relativeTimeByAge() {
        assertEquals("刚刚", ago(20));
        // 330 s is five and a half minutes and reads as five minutes, so the fraction is dropped;
        // 3 h 1 min likewise reads as three hours.
        assertEquals("5分钟前", ago(330));
        assertEquals("3小时前", ago(3 * 3600 + 60));
        // over 10 hours reads yesterday only on another day
        assertEquals(new Date().getDate() == new Date(System.currentTimeMillis() - 11 * 3600000).getDate() ? "11小时前" : "昨天", ago(11 * 3600));
        assertEquals("昨天", ago(47 * 3600));
        assertEquals("3天前", ago(3 * 86400 + 60));
        // Text not in the standard format gives an empty label.
        assertEquals("", DateUtils.jsTime("3 days ago"));
    }
}
