/*
 * Static helpers that turn dates into text and back. Each call builds a new Locale.CHINA
 * SimpleDateFormat through format, so no formatter is shared. The parsing helpers report failure
 * by returning 0 or the input text instead of throwing. The server-time helpers go through
 * parseServerTime, which tries three patterns in order. Relative-time text measures spans with the
 * ONE_MINUTE, ONE_HOUR and ONE_DAY millisecond constants.
 */
package com.jalrobex.common.commonutils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：格式化、解析与倒计时文本。时间戳参数注明单位（秒或毫秒）。
 */
public class TimeUtil {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatMDHM = "MM-dd HH:mm";
    public static final String dateFormatM_D = "MM-dd";
    public static final String dateFormatYMDofChinese = "yyyy年MM月dd日";
    public static final String dateFormatYMDHMofChinese = "yyyy年MM月dd日 HH:mm";
    /**
     * getShowDateFormat 在未指定格式时使用的显示格式
     */
    public static final String showDateFormat = "MM月dd日 HH:mm";

    /**
     * These are millisecond spans; ONE_DAY is 86,400,000.
     */
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 按格式输出当前时间
     */
    public static String getCurrentDay(String format) {
        // The parameter named format hides nothing here, because format(format) still resolves to
        // the static method and passes it the pattern string.
        return format(format).format(new Date());
    }

    /**
     * 按格式输出当前时间
     */
    public static String getCurrentDate(String format) {
        return getCurrentDay(format);
    }

    /**
     * 按格式输出本月第一天
     */
    public static String getFirstDayOfMonth(String format) {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes, so hour, minute and second stay at the current time and appear if
        // the pattern includes them.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(format).format(calendar.getTime());
    }

    /**
     * 按格式输出日期
     */
    public static String getFormatTime(String format, Date date) {
        if (date == null) return "";
        return format(format).format(date);
    }

    /**
     * 按格式把时间字符串解析成毫秒时间戳；空串或格式不符返回 0
     */
    public static long getStringToDate(String dateStr, String format) {
        if (TextUtils.isEmpty(dateStr)) return 0;
        try {
            // This formatter is lenient, unlike the one in parseServerTime, so a month of 13 rolls
            // into the next year instead of failing, and text after a matching prefix is ignored.
            return format(format).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 毫秒时间戳按格式输出
     */
    public static String getStringByFormat(long milliseconds, String format) {
        return format(format).format(new Date(milliseconds));
    }

    /**
     * 秒级时间戳（服务端下发的时间）按格式输出
     */
    public static String formatData(String format, long timeSeconds) {
        // timeSeconds is multiplied as a long, so large values do not overflow int; for example,
        // 1,000 seconds becomes 1,000,000 ms.
        return format(format).format(new Date(timeSeconds * 1000L));
    }

    /**
     * 毫秒时间戳按格式输出
     */
    public static String formatData1(String format, long milliseconds) {
        return format(format).format(new Date(milliseconds));
    }

    /**
     * 毫秒时间戳输出为 yyyy-MM-dd HH:mm
     */
    public static String getDateTime(long milliseconds) {
        return getStringByFormat(milliseconds, dateFormatYMDHM);
    }

    /**
     * 把 fromFormat 的时间字符串转成 toFormat；解析失败原样返回
     */
    public static String getDateFormat(String time, String fromFormat, String toFormat) {
        if (TextUtils.isEmpty(time)) return "";
        try {
            Date date = format(fromFormat).parse(time);
            return format(toFormat).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 服务端时间（yyyy-MM-dd HH:mm:ss / yyyy-MM-dd HH:mm / yyyy-MM-dd）转显示格式；
     * format 为空时用 {@link #showDateFormat}；解析失败原样返回
     */
    public static String getShowDateFormat(String time, String format) {
        if (TextUtils.isEmpty(time)) return "";
        String pattern = TextUtils.isEmpty(format) ? showDateFormat : format;
        Date date = parseServerTime(time);
        if (date == null) return time;
        return format(pattern).format(date);
    }

    /**
     * 消息时间的相对描述：刚刚 / N分钟前 / N小时前 / N天前，超过 30 天显示 yyyy-MM-dd。
     * time 可为秒或毫秒时间戳，或 yyyy-MM-dd HH:mm[:ss]；无法解析时原样返回
     */
    public static String getTimeFormatText(String time) {
        if (TextUtils.isEmpty(time)) return "";
        Date date = null;
        if (FormatUtil.isNumeric(time)) {
            // Numeric strings of up to 10 digits are taken as seconds and longer ones as
            // milliseconds; a 10-digit value is multiplied by 1000, while a 13-digit value is used
            // as it is.
            long value = Long.parseLong(time);
            date = new Date(time.length() <= 10 ? value * 1000L : value);
        } else {
            date = parseServerTime(time);
        }
        if (date == null) return time;
        // A time in the future gives a negative diff, which falls into the first branch and reads
        // 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < ONE_MINUTE) {
            return "刚刚";
        } else if (diff < ONE_HOUR) {
            // Integer division floors the result, so a diff of 119,999 ms gives 1分钟前.
            return diff / ONE_MINUTE + "分钟前";
        } else if (diff < ONE_DAY) {
            return diff / ONE_HOUR + "小时前";
        } else if (diff < 30 * ONE_DAY) {
            return diff / ONE_DAY + "天前";
        }
        // A diff of 30 days or more falls through to the plain yyyy-MM-dd date.
        return format(dateFormatYMD).format(date);
    }

    /**
     * 剩余秒数转倒计时文本。
     * type 0：HH:mm:ss（超过一天时小时数累加）；
     * type 1：X天X小时X分X秒，省去前面为 0 的单位
     */
    public static String formatLongToTimeStr(long seconds, int type) {
        // Negative input is clamped to 0, so the text never shows a minus sign.
        if (seconds < 0) seconds = 0;
        long day = seconds / 86400;
        // For example, 90061 seconds gives day 1, hour 1, minute 1 and second 1; type 0 returns
        // 25:01:01 and type 1 returns 1天1小时1分1秒.
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (type == 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", day * 24 + hour, minute, second);
        }
        StringBuilder sb = new StringBuilder();
        if (day > 0) sb.append(day).append("天");
        // Once a larger unit appears, the smaller ones are kept even when they are 0: 86400 gives
        // 1天0小时0分0秒, while 59 gives just 59秒.
        if (day > 0 || hour > 0) sb.append(hour).append("小时");
        if (day > 0 || hour > 0 || minute > 0) sb.append(minute).append("分");
        sb.append(second).append("秒");
        return sb.toString();
    }

    private static Date parseServerTime(String time) {
        // The longest pattern goes first because parse ignores trailing text; trying yyyy-MM-dd
        // first would succeed on a full timestamp and drop its time.
        String[] patterns = {dateFormatYMDHMS, dateFormatYMDHM, dateFormatYMD};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = format(p);
                // Strict parsing rejects out-of-range fields such as minute 61 instead of rolling
                // them over; the next pattern is then tried, and null is returned after the last
                // one.
                f.setLenient(false);
                return f.parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
