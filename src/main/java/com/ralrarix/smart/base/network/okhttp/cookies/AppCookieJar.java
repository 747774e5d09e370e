/*
 * Builds request cookies from the current login state held in NetRunVariable, and drops any
 * cookies that responses try to set. When the login type is "4", each request gets up to two
 * cookies, wskey and a URL-encoded pin, both scoped to that request's host and path. An empty
 * wskey or pin is left out. Any other login type yields an empty list, so no cookies are sent.
 */
package com.ralrarix.smart.base.network.okhttp.cookies;

import android.text.TextUtils;

import com.ralrarix.smart.base.common.log.LogUtils;
import com.ralrarix.smart.base.network.okhttp.common.NetRunVariable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class AppCookieJar implements CookieJar {

    private static final String COOKIE_KEY_PIN = "pin";
    private static final String COOKIE_KEY_WSKEY = "wskey";
    /**
     * Compile-time switch for the debug log in createJDLoginStateCookieList; while false, that
     * branch never runs.
     */
    private static final Boolean LOG = false;

    /**
     * Response cookies are discarded, so this jar keeps nothing between calls and every request's
     * cookies come from loadForRequest alone.
     */
    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        //do nothing
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {

        String loginType = NetRunVariable.getLoginType();

        if ("4".equals(loginType)) {
            return createJDLoginStateCookieList(httpUrl);
        } else {
            return new ArrayList<>();
        }
    }

    public List<Cookie> createJDLoginStateCookieList(HttpUrl httpUrl) {
        Map<String, String> cookies = new HashMap<>();
        String wsKey = NetRunVariable.getWsKey();
        if (!TextUtils.isEmpty(wsKey)) {
            cookies.put(COOKIE_KEY_WSKEY, wsKey);
        }

        String pin = NetRunVariable.getPin();
        if (!TextUtils.isEmpty(pin)) {
            // The one-argument URLEncoder.encode uses the platform default charset, so a pin such
            // as "a b@c" is sent as "a+b%40c".
            cookies.put(COOKIE_KEY_PIN, URLEncoder.encode(pin));
        }

        if (LOG) {
            LogUtils.logDebug(NetRunVariable.getCurrentRole());
        }

        Set<String> cookieKeys = cookies.keySet();
        List<Cookie> cookieList = new ArrayList<>();
        for (String key : cookieKeys) {
            Cookie cookie = new Cookie.Builder()
                    .name(key)
                    .value(cookies.get(key))
                    .domain(httpUrl.host())
                    .path(httpUrl.encodedPath())
                    .build();
            cookieList.add(cookie);
        }

        return cookieList;
    }

}
