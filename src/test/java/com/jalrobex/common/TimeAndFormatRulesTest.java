/*
 * Pins the default time zone to Asia/Shanghai for each test, then checks the TimeUtil, FormatUtil
 * and StringUtils rules with fixed inputs and expected text.
 */
package com.jalrobex.common;

import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The time and format rules that the order, countdown and login screens rely on. */
@RunWith(RobolectricTestRunner.class)
public class TimeAndFormatRulesTest {
    /**
     * Holds the zone in force before the test; tearDown puts it back so other tests keep their own
     * zone.
     */
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // UTC+8, so epoch second 1700000000 (2023-11-14 22:13:20 UTC) reads as 06:13:20 on
        // 2023-11-15 on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void serverSecondsAndPickedTimesFormatAndCompare() {
        // Server order times are in seconds; formatData scales them, getStringByFormat takes ms.
        assertEquals("2023年11月15日 06:13:20", TimeUtil.formatData("yyyy年MM月dd日 HH:mm:ss", 1700000000L));
        assertEquals("2023.11.15 06:13:20", TimeUtil.getStringByFormat(1700000000L * 1000, "yyyy.MM.dd HH:mm:ss"));

        // Range checks compare parsed picks; unparsable text counts as 0.
        long start = TimeUtil.getStringToDate("2023-11-15 06:13", TimeUtil.dateFormatYMDHM);
        long end = TimeUtil.getStringToDate("2023-11-15 06:14", TimeUtil.dateFormatYMDHM);
        assertTrue(start < end);
        // 06:13 is 20 s before 06:13:20, so the parse gives the epoch time in ms minus 20 000;
        // this pattern keeps no seconds.
        assertEquals(1700000000L * 1000 - 20_000, start);
        assertEquals(0, TimeUtil.getStringToDate("不是时间", TimeUtil.dateFormatYMDHM));
        // formatData1 takes the ms value from getStringToDate directly, unlike formatData, which
        // takes seconds.
        assertEquals("2023-11-15 06:13", TimeUtil.formatData1(TimeUtil.dateFormatYMDHM,
                TimeUtil.getStringToDate("2023年11月15日 06:13", TimeUtil.dateFormatYMDHMofChinese)));

        // Load/unload windows: server text shown as month-day time, raw text kept if unparsable.
        assertEquals("11月15日 06:13", TimeUtil.getShowDateFormat("2023-11-15 06:13:20", ""));
        // Input without seconds is accepted too. The second argument picks the output pattern, and
        // an empty one gives the Chinese month-day form above.
        assertEquals("11-15 06:13", TimeUtil.getShowDateFormat("2023-11-15 06:13", TimeUtil.dateFormatMDHM));
        assertEquals("明天", TimeUtil.getShowDateFormat("明天", ""));
        assertEquals("2023-11-15", TimeUtil.getDateFormat("20231115", "yyyyMMdd", "yyyy-MM-dd"));
    }

    @Test
    public void countdownText() {
        // 90061 s is 86400 + 3600 + 60 + 1. Mode 0 folds the day into 25 hours; mode 1 spells out
        // 1 day, 1 hour, 1 minute and 1 second.
        assertEquals("25:01:01", TimeUtil.formatLongToTimeStr(90061, 0));
        assertEquals("1天1小时1分1秒", TimeUtil.formatLongToTimeStr(90061, 1));
        // With no days or hours, mode 1 starts at minutes.
        assertEquals("2分0秒", TimeUtil.formatLongToTimeStr(120, 1));
        // Negative input clamps to zero.
        assertEquals("00:00:00", TimeUtil.formatLongToTimeStr(-3, 0));
    }

    @Test
    public void mobileAndNumberRules() {
        assertTrue(FormatUtil.isMobileNO("13800138000"));
        // Differs from the valid number only in its second digit; the next one has ten digits.
        assertFalse(FormatUtil.isMobileNO("12800138000"));
        assertFalse(FormatUtil.isMobileNO("1380013800"));
        assertFalse(FormatUtil.isMobileNO(null));
        // parseInt rests on isNumeric: non-numeric text gives 0 instead of throwing.
        assertEquals(42, StringUtils.parseInt("42"));
        // The decimal point makes the text non-numeric, so it gives 0.
        assertEquals(0, StringUtils.parseInt("4.2"));
        assertEquals(0, StringUtils.parseInt("12a"));
    }
}
