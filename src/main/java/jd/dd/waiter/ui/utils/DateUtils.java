package jd.dd.waiter.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown on chat messages and search hits.
 */
public class DateUtils {

    /**
     * A message's "yyyy-MM-dd HH:mm:ss" datetime as shown above it: HH:mm today, 昨天 HH:mm yesterday,
     * MM-dd HH:mm this year, yyyy-MM-dd HH:mm before; an unreadable datetime is shown as it is.
     */
    public static String getTimeStr(Context context, String datetime) {
        if (TextUtils.isEmpty(datetime)) return "";
        long millis = jd.dd.utils.DateUtils.convertDateTime2MsecAsLong(datetime);
        if (millis <= 0) return datetime;
        Date date = new Date(millis);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + hm;
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) return hm;
            if (days == 1) return "昨天 " + hm;
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
