/*
 * Collects timing and metadata for one OkHttp call from its event callbacks into a
 * TransactionState, then hands the finished record to the network engine's event data reporter.
 * Each callback stamps the wall clock into a field and derives a phase duration by subtracting an
 * earlier stamp, so the figures assume the usual order: callStart, dnsStart, connectStart, secure
 * connect, request headers/body, response headers, then callEnd or callFailed. The fields are
 * never reset, so they describe one call per instance. Every public method swallows any Throwable,
 * so a collector failure never reaches the HTTP call.
 */
package com.jd.framework.performance;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.JDHttpTookit;

import java.io.IOException;
import java.net.InetSocketAddress;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp数据收集器
 */
public class OkHttpEventDataCollector {
    private long callStartTime;//开始通话时间戳
    private long dnsStartTime;//dns 开始时间戳
    private long secureConnectStartTime;//ssl开始时间
    private long sslTime;//ssl消耗时间
    private long requestHeaderStart;//请求头开始时间
    private long requestBodyStart;//请求体开始时间
    private String url;//网络请求uRL地址
    private long packageFirstTime;//首包时间
    private long connectStartTime;//建立连接时间 start
    private long requestEndTime;//请求结束时间
    private long responseStartTime;//响应开始时间

    /**
     * Accumulates every measured value; end() freezes it into the TransactionData that gets
     * reported.
     */
    private TransactionState transactionState = new TransactionState();

    /**
     * Records the start stamp, URL, method and host. The request identity comes from the reporter
     * and falls back to the full URL when it is empty. A non-empty Host header overrides the URL
     * host, matching how getRequestUrl rewrites the URL.
     */
    public void callStart(Call call) {
        try {
            callStartTime = System.currentTimeMillis();
            transactionState.setStartTime(callStartTime);
            Request request = call.request();
            HttpUrl httpUrl = request.url();
            url = httpUrl.toString();
            String requestIdentity = JDHttpTookit.getEngine().getNetworkEventDataReporter()
                    .generateRequestIdentity(PerfUtils.getRequestUrl(request), PerfUtils.getParamMap(request));
            if (!TextUtils.isEmpty(requestIdentity)) {
                transactionState.setRequestIdentity(requestIdentity);
            } else {
                transactionState.setRequestIdentity(url);
            }
            transactionState.setUrl(url);
            transactionState.setMethodType(request.method());
            transactionState.setHost(httpUrl.host());
            String hostHeader = request.header("Host");
            if (!TextUtils.isEmpty(hostHeader)) {
                transactionState.setHost(hostHeader);
            }
            PerfUtils.TransactionStateUtil.setRequestMethod(transactionState, request.method());
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * Time from callStart to DNS start, for example a call at 1000 ms and DNS at 1012 ms gives 12.
     */
    public void dnsStart() {
        try {
            dnsStartTime = System.currentTimeMillis();
            // DNS总共耗时
            int requestPrepareTime = (int) (dnsStartTime - callStartTime);
            transactionState.setRequestPrepareTime(requestPrepareTime);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * DNS time runs from dnsStart to this connect start. The IP is parsed from the socket address
     * text by getHostAddress.
     */
    public void connectStart(InetSocketAddress inetSocketAddress) {
        try {
            connectStartTime = System.currentTimeMillis();
            // DNS耗时
            int dnsElapse = (int) (connectStartTime - dnsStartTime);
            transactionState.setDnsElapse(dnsElapse);
            String ip = PerfUtils.getHostAddress(inetSocketAddress);
            transactionState.setIpAddress(ip);
        } catch (Throwable e) {
            // do nothing
        }
    }

    public void secureConnectStart() {
        try {
            secureConnectStartTime = System.currentTimeMillis();
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * sslTime is kept in a field because requestConnectEnd subtracts it from the connect span to
     * isolate TCP time.
     */
    public void secureConnectEnd() {
        try {
            // ssl 耗时
            sslTime = System.currentTimeMillis() - secureConnectStartTime;
            transactionState.setSslHandShakeTime((int) sslTime);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * A failed attempt still closes the connect phase at the current time. A later attempt
     * overwrites the TCP figure, so only the last attempt counts.
     */
    public void connectFailed() {
        try {
            // 以当前时间作为连接结束时间
            long nowTime = System.currentTimeMillis();
            requestConnectEnd(nowTime);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * A pooled connection can be acquired without connectStart firing. In that case
     * connectStartTime is stamped here, and the preparation time runs to this point instead of to
     * dnsStart.
     */
    public void connectionAcquired() {
        try {
            if (connectStartTime == 0) {
                connectStartTime = System.currentTimeMillis();
                // DNS总共耗时
                int requestPrepareTime = (int) (connectStartTime - callStartTime);
                transactionState.setRequestPrepareTime(requestPrepareTime);
            }
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * TCP time is the end minus the connect start minus SSL time, for example connect at 2000, end
     * at 2150 and SSL 100 gives 50. Setting requestEndTime and responseStartTime here gives
     * firstPacket and callFailed a baseline even if no request event follows.
     */
    private void requestConnectEnd(long nowTime) {
        // 一次网络请求可能存在多次connect操作，只取最后一次的connect的有效数据
        // tcp握手耗时
        int tcpHandShakeTime = (int) (nowTime - connectStartTime - sslTime);
        transactionState.setTcpHandShakeTime(tcpHandShakeTime);
        this.requestEndTime = System.currentTimeMillis();
        responseStartTime = requestEndTime;
    }

    public void requestHeadersStart() {
        try {
            // Must be read before the field is overwritten below, so that only the first header
            // write closes the connect phase and later header writes on the same call do not.
            boolean firstHeaders = requestHeaderStart == 0;
            this.requestHeaderStart = System.currentTimeMillis();
            // The first start of the request headers closes the connect phase
            if (firstHeaders) {
                requestConnectEnd(requestHeaderStart);
            }
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * Ends the request at the header end and measures header time from requestHeaderStart.
     */
    public void requestHeadersEnd() {
        try {
            long nowTime = System.currentTimeMillis();
            requestEndTime = nowTime;
            responseStartTime = nowTime;
            requestHeadersTime(nowTime);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * A body start also closes header timing. requestBodyStart anchors the body duration computed
     * in requestBodyEnd.
     */
    public void requestBodyStart() {
        try {
            long nowTime = System.currentTimeMillis();
            requestEndTime = nowTime;
            requestBodyStart = nowTime;
            requestHeadersTime(nowTime);
        } catch (Throwable e) {
            // do nothing
        }
    }

    private void requestHeadersTime(long nowTime) {
        // 请求头耗时
        int requestHeadersTime = (int) (nowTime - requestHeaderStart);
        transactionState.setRequestHeadersTime(requestHeadersTime);
    }

    /**
     * The last request event, so requestEndTime becomes the reference for first packet and total
     * package time.
     */
    public void requestBodyEnd(long byteCount) {
        try {
            long nowTime = System.currentTimeMillis();
            requestEndTime = nowTime;
            responseStartTime = nowTime;
            // 请求体耗时
            int requestBodyTime = (int) (nowTime - requestBodyStart);
            transactionState.setRequestBodyTime(requestBodyTime);
            transactionState.setBytesSent(byteCount);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * First-packet time is the response header start minus the last request end, for example 3080
     * − 3000 = 80. It is kept in a field because callFailed adds it back.
     */
    public void responseHeadersStart() {
        try {
            responseStartTime = System.currentTimeMillis();
            // 首包耗时
            packageFirstTime = responseStartTime - requestEndTime;
            transactionState.setFirstPacketPeriod((int) packageFirstTime);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * A missing Content-Type or remoteAddress header is stored as null.
     */
    public void responseHeadersEnd(Response response) {
        try {
            int statusCode = response.code();
            String contentType = response.header("Content-Type");
            String cdnRemoteAddress = response.header("remoteAddress");
            // 内容类型
            transactionState.setContentType(contentType);
            // 状态码
            transactionState.setStatusCode(statusCode);
            // CDN地址
            transactionState.setCdnRemoteAddress(cdnRemoteAddress);
        } catch (Throwable e) {
            // do nothing
        }
    }

    public void responseBodyEnd(long byteCount) {
        try {
            // 接收字节
            transactionState.setBytesReceived(byteCount);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * Total package time runs from the last request end to now. An errored state goes to
     * reportException. Otherwise the data is reported only when TCP time is at most 30000 ms, and
     * a null TransactionData reports nothing.
     */
    public void callEnd() {
        try {
            long nowTime = System.currentTimeMillis();
            // 总包耗时
            int totalPackageTime = (int) (nowTime - requestEndTime);
            transactionState.setTotalPackageTime(totalPackageTime);
            TransactionData transactionData = transactionState.end(nowTime);
            if (transactionState.isError() && transactionData != null) {
                JDHttpTookit.getEngine().getNetworkEventDataReporter().reportException(transactionData.data2HashMap());
            } else if (transactionState.getTcpHandShakeTime() <= 30000) {//过滤tcp耗时超过30秒的请求
                if (transactionData != null) {
                    JDHttpTookit.getEngine().getNetworkEventDataReporter().report(transactionData.data2HashMap());
                }
            }
        } catch (Throwable e) {
            // do nothing
        }
    }

    public void callFailed(IOException ioe) {
        try {
            long nowTime = System.currentTimeMillis();
            // 总包耗时
            long baseTime = responseStartTime != 0 ? responseStartTime : callStartTime;
            int totalPackageTime = (int) (nowTime - baseTime + packageFirstTime);
            transactionState.setTotalPackageTime(totalPackageTime);
            // 设置错误码
            PerfUtils.TransactionStateUtil.setErrorCodeFromException(transactionState, ioe);
            // Skips ending and reporting when the state already reports itself complete.
            if (!transactionState.isComplete()) {
                TransactionData transactionData = transactionState.end(nowTime);
                if (transactionData != null) {
                    JDHttpTookit.getEngine().getNetworkEventDataReporter().reportException(transactionData.data2HashMap());
                }
            }
        } catch (Throwable e) {
            // do nothing
        }
    }
}
