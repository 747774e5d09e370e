/*
 * Configures the shared network settings and builds OkHttp clients from them. The static setters
 * write into NetConstants and NetRunVariable. createOkHttpClient assembles a client whose
 * timeouts, cookie jar, logging and color gateway interceptors depend on those settings and on the
 * target URL.
 */
package com.ralrarix.smart.base.network.okhttp;

import android.text.TextUtils;
import android.util.Log;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;
import com.ralrarix.smart.base.common.util.AppInfoHelper;
import com.ralrarix.smart.base.network.okhttp.common.HttpConfig;
import com.ralrarix.smart.base.network.okhttp.common.NetConstants;
import com.ralrarix.smart.base.network.okhttp.common.NetRunVariable;
import com.ralrarix.smart.base.network.okhttp.contract.LoginDataProvider;
import com.ralrarix.smart.base.network.okhttp.contract.PosConfigProvider;
import com.ralrarix.smart.base.network.okhttp.cookies.AppCookieJar;
import com.ralrarix.smart.base.network.okhttp.interceptor.ColorErrorInterceptor;
import com.ralrarix.smart.base.network.okhttp.interceptor.color.ColorParamInterceptor;
import com.ralrarix.smart.base.network.okhttp.interceptor.color.ColorRetryInterceptor;
import com.ralrarix.smart.base.network.okhttp.listener.OkHttpEventListener;
import com.ralrarix.smart.base.network.okhttp.utils.NetUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OKHttpClientHelper {
    /**
     * Overwrites the app id, key and client values that NetConstants derived from manifest
     * metadata; a later NetConstants.setColorAppId call replaces the first two again.
     */
    public static void initColorGateway(String appId, String sk, String doName) {
        NetConstants.COLOR_APP_ID = appId;
        NetConstants.COLOR_SEC_KEY = sk;
        NetConstants.COLOR_CLIENT = doName;
    }

    /**
     * printLog is read on every log line, so changing it also affects clients already built.
     */
    public static void setDebug(boolean debug, boolean printLog) {
        NetConstants.isDebug = debug;
        NetConstants.printLog = printLog;
    }

    public static void initLoginNetRunVariable(LoginDataProvider loginDataProvider) {
        NetRunVariable.setLoginDataProvider(loginDataProvider);
    }

    /**
     * The argument's static type PosConfigProvider selects the matching overload, so this fills
     * the POS provider, not the login one.
     */
    public static void initPosConfigNetRunVariable(PosConfigProvider loginDataProvider) {
        NetRunVariable.setLoginDataProvider(loginDataProvider);
    }

    public static OkHttpClient createOkHttpClient(String url) {
        // The builder passes through the performance instrumentation and is cast back to
        // OkHttpClient.Builder before configuration continues.
        OkHttpClient.Builder okHttpClient = (OkHttpClient.Builder) ShooterOkhttp3Instrumentation.builderInit(new OkHttpClient.Builder());
        okHttpClient.connectTimeout(HttpConfig.TIMEOUT_CONNECT, TimeUnit.MILLISECONDS);
        okHttpClient.readTimeout(HttpConfig.TIMEOUT_READ, TimeUnit.MILLISECONDS);
        okHttpClient.writeTimeout(HttpConfig.TIMEOUT_WRITE, TimeUnit.MILLISECONDS);

        // One cookie jar per client, shared with ColorParamInterceptor below so both work on the
        // same cookies.
        AppCookieJar appCookieJar = new AppCookieJar();
        /***********添加认证相关Cookies*************/
        okHttpClient.cookieJar(appCookieJar);

        // Application interceptors run in the order added: this one first, then logging, then
        // ColorRetryInterceptor for color URLs.
        okHttpClient.addInterceptor(new ColorErrorInterceptor());
        if (!AppInfoHelper.INSTANCE.isRelease()) {
            /***********网络统计*************/
            ShooterOkhttp3Instrumentation.newEventListenerFacotry(okHttpClient, OkHttpEventListener.FACTORY);
        }
        /***********添加Debug拦截器*************/
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String s) {
                if (NetConstants.printLog && !TextUtils.isEmpty(s))
                    Log.d(NetConstants.TAG, s);
            }
        });
        // BODY stays set regardless of printLog; the logger callback decides whether anything
        // reaches Logcat.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpClient.addInterceptor(httpLoggingInterceptor);

        /**********颜色接入**************/
        boolean isColorUrl = NetUtils.isColorUrl(url);
        // Decided per URL, so the returned client carries the color interceptors only if the URL
        // it was built for is a color URL.
        if (isColorUrl) {
            okHttpClient.addInterceptor(new ColorRetryInterceptor());
            // As a network interceptor it runs once per network request rather than once per call.
            okHttpClient.addNetworkInterceptor(new ColorParamInterceptor(appCookieJar));
        }

        return okHttpClient.build();
    }
}
