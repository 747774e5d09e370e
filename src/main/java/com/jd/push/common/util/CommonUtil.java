package com.jd.push.common.util;

import android.content.Context;

/**
 * Push helpers.
 */
public class CommonUtil {

    /**
     * The channel (model) number of the push server's own channel.
     */
    private static final int JD_CHANNEL = 7;

    private CommonUtil() {
    }

    /**
     * The device token of the push server's own channel, "" before one was received.
     */
    public static String getJdChannelDt(Context context) {
        return PushSPUtil.getToken(context, JD_CHANNEL);
    }
}
