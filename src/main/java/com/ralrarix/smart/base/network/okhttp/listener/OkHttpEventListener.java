/*
 * Records the phase timings of one OkHttp call into an OkHttpEvent and logs them as a performance
 * summary. FACTORY gives each call its own listener, so each call also gets its own event. Each
 * phase's start callback stamps a wall-clock time. Its end or failure callback stores the end time
 * and the difference. callEnd and callFailed then fill in the totals for the whole call.
 */
package com.ralrarix.smart.base.network.okhttp.listener;

import android.util.Log;

import com.ralrarix.smart.base.common.util.AppInfoHelper;
import com.ralrarix.smart.base.network.okhttp.models.OkHttpEvent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpClient调用事件回调器
 */
public class OkHttpEventListener extends EventListener {

    private static final String TAG = "OkHttpEventListener";

    /**
     * Handing this factory to OkHttp gives each Call a separate listener; one shared instance
     * would mix the timings of concurrent calls.
     */
    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(Call call) {
            return new OkHttpEventListener();
        }
    };

    /**
     * Holds the timestamps, durations, sizes and addresses for the one call this listener
     * observes.
     */
    private final OkHttpEvent mOkHttpEvent;

    public OkHttpEventListener() {
        this.mOkHttpEvent = new OkHttpEvent();
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        mOkHttpEvent.callEndTime = System.currentTimeMillis();
        mOkHttpEvent.callTime = mOkHttpEvent.callEndTime - mOkHttpEvent.callStartTime;
        mOkHttpEvent.apiSuccess = true;
        // ioTime is the wait between the last request byte sent and the first response header; a
        // request end at 1000 and response headers starting at 1180 give 180 ms.
        mOkHttpEvent.ioTime = mOkHttpEvent.responseStartTime - mOkHttpEvent.requestEndTime;
        printOkHttpEvent();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        mOkHttpEvent.apiSuccess = false;
        // The full stack trace becomes the error text shown in the FAILED branch of the log.
        mOkHttpEvent.errorReason = Log.getStackTraceString(ioe);
        mOkHttpEvent.callEndTime = System.currentTimeMillis();
        mOkHttpEvent.callTime = mOkHttpEvent.callEndTime - mOkHttpEvent.callStartTime;
        // Printing happens here and in callEnd. canceled records times without logging.
        printOkHttpEvent();
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        mOkHttpEvent.callStartTime = System.currentTimeMillis();
        // call.request() is the request the call was created with, so this URL is not updated by
        // later follow-up requests.
        mOkHttpEvent.calledUri = call.request().url();
    }

    @Override
    public void canceled(Call call) {
        super.canceled(call);
        mOkHttpEvent.callEndTime = System.currentTimeMillis();
        mOkHttpEvent.callTime = mOkHttpEvent.callEndTime - mOkHttpEvent.callStartTime;
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        mOkHttpEvent.connectEndTime = System.currentTimeMillis();
        // Each connect attempt overwrites connectStartTime, so with several attempts connectTime
        // reflects only the latest one.
        mOkHttpEvent.connectTime = mOkHttpEvent.connectEndTime - mOkHttpEvent.connectStartTime;
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        mOkHttpEvent.connectEndTime = System.currentTimeMillis();
        mOkHttpEvent.connectTime = mOkHttpEvent.connectEndTime - mOkHttpEvent.connectStartTime;
        // A failed connect after the TLS handshake started also closes the TLS interval, so a
        // handshake failure still gets an end time.
        if (mOkHttpEvent.secureConnectStartTime > 0) {
            mOkHttpEvent.secureConnectEndTime = System.currentTimeMillis();
            mOkHttpEvent.secureConnectTime = mOkHttpEvent.secureConnectEndTime - mOkHttpEvent.secureConnectStartTime;
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        mOkHttpEvent.connectStartTime = System.currentTimeMillis();
        // Only the most recently attempted address is kept.
        mOkHttpEvent.inetSocketAddress = inetSocketAddress.toString();
    }

    /**
     * Connection acquire and release are passed through without recording anything.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domain, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domain, inetAddressList);
        mOkHttpEvent.dnsEndTime = System.currentTimeMillis();
        mOkHttpEvent.dnsTime = mOkHttpEvent.dnsEndTime - mOkHttpEvent.dnsStartTime;
        // An empty result leaves any earlier address text in place instead of writing "[]".
        if (!inetAddressList.isEmpty()) {
            mOkHttpEvent.inetAddressList = inetAddressList.toString();
        }
    }

    @Override
    public void dnsStart(Call call, String domain) {
        super.dnsStart(call, domain);
        mOkHttpEvent.dnsStartTime = System.currentTimeMillis();
    }

    @Override
    public void proxySelectEnd(Call call, HttpUrl url, List<Proxy> proxies) {
        super.proxySelectEnd(call, url, proxies);
    }

    @Override
    public void proxySelectStart(Call call, HttpUrl url) {
        super.proxySelectStart(call, url);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        mOkHttpEvent.requestBodySize = byteCount;
        mOkHttpEvent.requestEndTime = System.currentTimeMillis();
        mOkHttpEvent.requestTime = mOkHttpEvent.requestEndTime - mOkHttpEvent.requestStartTime;
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        // This overwrites the start set in requestHeadersStart, so for a call with a body
        // requestTime covers the body alone; headers at 100 and a body from 105 to 140 give 35 ms.
        mOkHttpEvent.requestStartTime = System.currentTimeMillis();
    }

    @Override
    public void requestFailed(Call call, IOException ioe) {
        super.requestFailed(call, ioe);
        // A failed request reports zero body bytes, however much was written before the failure.
        mOkHttpEvent.requestBodySize = 0;
        mOkHttpEvent.requestEndTime = System.currentTimeMillis();
        mOkHttpEvent.requestTime = mOkHttpEvent.requestEndTime - mOkHttpEvent.requestStartTime;
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        // For calls with a body, requestBodyEnd later overwrites this end time.
        mOkHttpEvent.requestEndTime = System.currentTimeMillis();
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        mOkHttpEvent.requestStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        mOkHttpEvent.responseBodySize = byteCount;
        mOkHttpEvent.responseEndTime = System.currentTimeMillis();
        // responseBodyStart records nothing, so responseTime runs from the start of the response
        // headers to the end of the body.
        mOkHttpEvent.responseTime = mOkHttpEvent.responseEndTime - mOkHttpEvent.responseStartTime;
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
    }

    @Override
    public void responseFailed(Call call, IOException ioe) {
        super.responseFailed(call, ioe);
        // A failed response reports zero body bytes, and its end time still closes the response
        // interval.
        mOkHttpEvent.responseBodySize = 0;
        mOkHttpEvent.responseEndTime = System.currentTimeMillis();
        mOkHttpEvent.responseTime = mOkHttpEvent.responseEndTime - mOkHttpEvent.responseStartTime;
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        // Stored as text, so 200 becomes "200" for the log line.
        mOkHttpEvent.responseCode = response.code()+"";
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        // This time also serves as the end point of ioTime in callEnd.
        mOkHttpEvent.responseStartTime = System.currentTimeMillis();
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        mOkHttpEvent.secureConnectEndTime = System.currentTimeMillis();
        mOkHttpEvent.secureConnectTime = mOkHttpEvent.secureConnectEndTime - mOkHttpEvent.secureConnectStartTime;
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        mOkHttpEvent.secureConnectStartTime = System.currentTimeMillis();
    }

    /**
     * Builds one multi-line block with CRLF breaks and logs it at error level; nothing is printed
     * when AppInfoHelper reports a release build.
     */
    private void printOkHttpEvent() {
        if (mOkHttpEvent != null && !AppInfoHelper.INSTANCE.isRelease()) {
            StringBuilder sb = new StringBuilder("###\r\n\r\n========================================= NETWORK PERFORMANCE DATA START =========================================\r\n|| CALL ");
            // Success shows the response code; failure shows the stored stack trace instead, with
            // no response code.
            sb.append(mOkHttpEvent.apiSuccess ? "SUCCESS ( Response Code = " + mOkHttpEvent.responseCode + " )" : "FAILED With Error Message\r\n" + mOkHttpEvent.errorReason)
                    .append("\r\n|| Http Call URI : ").append(mOkHttpEvent.calledUri).append(" (Request Body Size = ").append(mOkHttpEvent.requestBodySize).append(" )")
                    .append("\r\n|| Http Total Call Time : ").append(mOkHttpEvent.callTime).append("ms")
                    .append("\r\n|| Dns Time : ").append(mOkHttpEvent.dnsTime).append("ms (DNS InetLst = ").append(mOkHttpEvent.inetAddressList).append(" )")
                    .append("\r\n|| Connect Time : ").append(mOkHttpEvent.connectTime).append("ms (Inte Address = ").append(mOkHttpEvent.inetSocketAddress).append(" )")
                    .append("\r\n|| Secure Connect Time : ").append(mOkHttpEvent.secureConnectTime).append("ms")
                    .append("\r\n|| Request Time : ").append(mOkHttpEvent.requestTime).append("ms")
                    .append("\r\n|| IO Time : ").append(mOkHttpEvent.ioTime).append("ms")
                    .append("\r\n|| Response Time : ").append(mOkHttpEvent.responseTime).append("ms ( Response Body Size = ").append(mOkHttpEvent.responseBodySize).append(" )")
                    .append("\r\n========================================= NETWORK PERFORMANCE DATA END ===========================================");
            Log.e(TAG, sb.toString());
        }
    }
}
