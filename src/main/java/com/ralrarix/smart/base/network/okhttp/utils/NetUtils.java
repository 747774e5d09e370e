/*
 * Two string checks used around requests. One tells whether a URL contains any of the three
 * configured color hosts. The other cleans a header value: a value holding control or non-ASCII
 * characters is percent-encoded as a whole.
 */
package com.ralrarix.smart.base.network.okhttp.utils;

import android.text.TextUtils;

import com.ralrarix.smart.base.network.okhttp.common.NetConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NetUtils {



    public static boolean isColorUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return  url.contains(NetConstants.BASE_URL_COLOR_ONLINE) ||
                url.contains(NetConstants.BASE_URL_COLOR_PRE) ||
                url.contains(NetConstants.BASE_URL_COLOR_TEST);
    }

    public static String getValueEncoded(String value) {
        if (value == null) {
            return "null";
        }
        // Newlines are removed first. If every remaining char lies in 0x20..0x7E the value comes
        // back unchanged; otherwise the whole string is URL-encoded as UTF-8, e.g. "é" becomes
        // "%C3%A9" and a space becomes "+".
        value = value.replace("\n", "");
        final int length = value.length();
        for(int i = 0; i < length ; i++) {
            char c = value.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                try {
                    return URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
}
