package jd.dd.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the chat SDK. Message datetimes are "yyyy-MM-dd HH:mm:ss" strings; timestamps are
 * epoch milliseconds, in a String or a long.
 */
public class DateUtils {

    public static final String FULL_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** Day of a log file name, e.g. 2024-01-31. */
    public static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private static SimpleDateFormat full() {
        return new SimpleDateFormat(FULL_DATE_TIME, Locale.CHINA);
    }

    public static String getFullDateTimeEN() {
        return full().format(new Date());
    }

    public static String getFullDateTimeCN() {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String date2String(Date date) {
        return date == null ? "" : full().format(date);
    }

    public static Date strToDate(String str, String pattern) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" datetime (or of an all-digit timestamp); 0 when it
     * cannot be read.
     */
    public static long convertDateTime2MsecAsLong(String datetime) {
        if (TextUtils.isEmpty(datetime)) {
            return 0;
        }
        if (TextUtils.isDigitsOnly(datetime)) {
            try {
                return Long.parseLong(datetime);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        Date date = strToDate(datetime, FULL_DATE_TIME);
        return date == null ? 0 : date.getTime();
    }

    public static String convertLong2FullDate(long millis) {
        return full().format(new Date(millis));
    }

    public static String formatLongTime2String(long millis) {
        return convertLong2FullDate(millis);
    }

    /**
     * A message time as "yyyy-MM-dd HH:mm:ss": a timestamp in milliseconds is converted, a datetime
     * is kept as it is.
     */
    public static String formatMsgTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        if (TextUtils.isDigitsOnly(time)) {
            try {
                return convertLong2FullDate(Long.parseLong(time));
            } catch (NumberFormatException e) {
                return time;
            }
        }
        return time;
    }

    public static boolean compareDatetimeBetween3Minutes(String prev, String cur) {
        long p = convertDateTime2MsecAsLong(prev);
        long c = convertDateTime2MsecAsLong(cur);
        return Math.abs(c - p) < 3 * 60 * 1000L;
    }

    /**
     * True when datetime a is at or after datetime b.
     */
    public static boolean isDateLaterEqualThan(String a, String b) {
        return convertDateTime2MsecAsLong(a) >= convertDateTime2MsecAsLong(b);
    }

    /**
     * The time of the last message of a chat list row: HH:mm today, "昨天" yesterday, MM-dd this year,
     * yyyy-MM-dd before.
     */
    public static String formatLastMsgChatDateTime(String datetime) {
        long millis = convertDateTime2MsecAsLong(datetime);
        if (millis <= 0) {
            return "";
        }
        return formatSocialDate(new Date(millis));
    }

    public static String formatSocialDate(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天";
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            }
            if (days == 1) {
                return "昨天";
            }
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
