/*
 * Times each OkHttp call phase from listener callbacks, records DNS, TCP, TLS, request and
 * first-packet durations into a TransactionState, and reports the result through the engine's
 * performance reporter when the call ends or fails. Every callback first or last forwards to an
 * optional wrapped listener and swallows all exceptions, so neither the timing code nor the
 * reporter can disturb the call. Timestamps are kept in fields that are never reset, and later
 * callbacks subtract earlier ones, so each instance times exactly one call and relies on OkHttp's
 * callback order. callEnd and callFailed both finish the TransactionState; callFailed skips this
 * step if the state is already complete.
 */
package com.weltetia.common.performance;

import android.text.TextUtils;

import com.weltetia.JdImageToolKit;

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

public class RequestEventListener extends EventListener {

    private long callStartTime;
    private long connectStartTime;
    private long secureConnectStartTime;
    private long requestHeaderStart;
    private long requestBodyStart;
    /**
     * Falls back to requestEndTime after each request-writing step, so callFailed has a base time
     * even when no response headers arrived.
     */
    private long responseStartTime;
    /**
     * Time of the latest request-writing step (connect end, headers end, body start or body end);
     * first-packet and callEnd totals are measured from it.
     */
    private long requestEndTime;
    private long packageFirstTime;

    /**
     * Stays zero without a TLS handshake, so requestConnectEnd then subtracts nothing.
     */
    private long sslTime;

    private long dnsStartTime;
    private String url;
    private TransactionState transactionState = new TransactionState();
    /**
     * Optional listener that receives every callback; null when the no-argument constructor is
     * used.
     */
    private EventListener originEventListener;

    public RequestEventListener(EventListener listener) {
        this.originEventListener = listener;
    }

    public RequestEventListener() { }

    @Override
    public void callStart(Call call) {
        try {
            callStartTime = System.currentTimeMillis();
            if (null != originEventListener) {
                originEventListener.callStart(call);
            }
            transactionState.setStartTime(callStartTime);
            Request request = call.request();
            HttpUrl httpUrl = request.url();
            url = httpUrl.toString();
            // The reporter may derive an identity from the Host-adjusted URL and the merged body
            // and query parameters; an empty result falls back to the raw URL.
            String identity = JdImageToolKit.getEngine().getPerformanceReporter().generateRequestIdentity(
                    PerfUtils.getRequestUrl(request),
                    PerfUtils.getParamMap(request)
            );
            if (!TextUtils.isEmpty(identity)) {
                transactionState.setRequestIdentity(identity);
            } else {
                transactionState.setRequestIdentity(httpUrl.toString());
            }
            transactionState.setUrl(url);
            transactionState.setMethodType(request.method());
            transactionState.setHost(httpUrl.host());
            // A non-empty Host header overrides the URL host set just above.
            String hostHeader = request.header("Host");
            if (!TextUtils.isEmpty(hostHeader)) {
                transactionState.setHost(hostHeader);
            }
            PerfUtils.TransactionStateUtil.setRequestMethod(transactionState, request.method());
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        try {
            dnsStartTime = System.currentTimeMillis();
            if (null != originEventListener) {
                originEventListener.dnsStart(call, domainName);
            }
            // Preparation time runs from call start to DNS start; connectionAcquired may overwrite
            // it when no connection was opened.
            int time = (int) (dnsStartTime - callStartTime);
            transactionState.setRequestPrepareTime(time);
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        try {
            if (null != originEventListener) {
                originEventListener.dnsEnd(call, domainName, inetAddressList);
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        try {
            connectStartTime = System.currentTimeMillis();
            // DNS time is measured up to the start of the connect, not up to dnsEnd.
            int time = (int) (connectStartTime - dnsStartTime);
            transactionState.setDnsElapse(time);
            if (null != originEventListener) {
                originEventListener.connectStart(call, inetSocketAddress, proxy);
            }
            String ip = PerfUtils.getHostAddress(inetSocketAddress);
            transactionState.setIpAddress(ip);
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void secureConnectStart(Call call) {
        try {
            secureConnectStartTime = System.currentTimeMillis();
            if (null != originEventListener) {
                originEventListener.secureConnectStart(call);
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        try {
            if (null != originEventListener) {
                originEventListener.secureConnectEnd(call, handshake);
            }
            // TLS time is kept in a field as well, so that requestConnectEnd can remove it from
            // the TCP figure.
            sslTime = System.currentTimeMillis() - secureConnectStartTime;
            int transferTime = (int) sslTime;
            transactionState.setSslHandShakeTime(transferTime);
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        try {
            if (null != originEventListener) {
                originEventListener.connectEnd(call, inetSocketAddress, proxy, protocol);
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        try {
            if (null != originEventListener) {
                originEventListener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            }
            // A failed connect still closes the connect phase, so a TCP time is recorded for the
            // failed attempt.
            requestConnectEnd(System.currentTimeMillis());
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        try {
            if (null != originEventListener) {
                originEventListener.connectionAcquired(call, connection);
            }
            // A zero value means connectStart never fired, as happens when a pooled connection is
            // reused. The acquire time then becomes both the connect start and the end of
            // preparation.
            if (connectStartTime == 0) {
                connectStartTime = System.currentTimeMillis();
                int time = (int) (connectStartTime - callStartTime);
                transactionState.setRequestPrepareTime(time);
            }
        } catch (Throwable throwable) {
        }
    }

    private void requestConnectEnd(long endTime) {
        try {
            // TCP time is the connect span minus TLS time; for example, a connect start at 1000,
            // an end at 1300 and sslTime 120 give 180.
            long tcpRtt = endTime - connectStartTime - sslTime;
            transactionState.setTcpHandShakeTime((int) tcpRtt);
            requestEndTime = System.currentTimeMillis();
            responseStartTime = requestEndTime;
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        try {
            // The flag is read before the timestamp is overwritten, so only the first header write
            // of the call closes the connect phase.
            boolean firstHeaders = requestHeaderStart == 0;
            requestHeaderStart = System.currentTimeMillis();
            if (null != originEventListener) {
                originEventListener.requestHeadersStart(call);
            }
            // The first start of the request headers closes the connect phase
            if (firstHeaders) {
                requestConnectEnd(requestHeaderStart);
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        try {
            if (null != originEventListener) {
                originEventListener.requestHeadersEnd(call, request);
            }
            requestEndTime = System.currentTimeMillis();
            // Sets the fallback base for callFailed, and closes the header timing if no body
            // follows.
            responseStartTime = requestEndTime;
            requestHeadersTime(requestEndTime);
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void requestBodyStart(Call call) {
        try {
            requestBodyStart = System.currentTimeMillis();
            requestEndTime = requestBodyStart;
            // For requests with a body, this overwrites the header time from requestHeadersEnd
            // with the span up to the start of the body.
            requestHeadersTime(requestBodyStart);
            if (null != originEventListener) {
                originEventListener.requestBodyStart(call);
            }
        } catch (Throwable throwable) {
        }
    }

    private void requestHeadersTime(long requestBodyStart) {
        try {
            int time = (int) (requestBodyStart - requestHeaderStart);
            transactionState.setRequestHeadersTime(time);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        try {
            if (null != originEventListener) {
                originEventListener.requestBodyEnd(call, byteCount);
            }
            requestEndTime = System.currentTimeMillis();
            responseStartTime = requestEndTime;
            // Body time runs from requestBodyStart to now, and the byte count comes from OkHttp.
            int requestBodyTime = (int) (requestEndTime - requestBodyStart);
            transactionState.setRequestBodyTime(requestBodyTime);
            transactionState.setBytesSent(byteCount);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        try {
            responseStartTime = System.currentTimeMillis();
            if (null != originEventListener) {
                originEventListener.responseHeadersStart(call);
            }
            // First-packet time is the wait from the last request-writing step to the first
            // response headers.
            packageFirstTime = responseStartTime - requestEndTime;
            transactionState.setFirstPacketPeriod((int) packageFirstTime);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        try {
            if (null != originEventListener) {
                originEventListener.responseHeadersEnd(call, response);
            }
            int statusCode = response.code();
            String contentType = response.header("Content-Type");
            // The address comes from a response header named "remoteAddress", not from the socket,
            // so it is null when the server omits that header.
            String remoteIp = response.header("remoteAddress");
            transactionState.setContentType(contentType);
            transactionState.setStatusCode(statusCode);
            transactionState.setCdnRemoteAddress(remoteIp);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        try {
            if (null != originEventListener) {
                originEventListener.responseBodyStart(call);
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        try {
            if (null != originEventListener) {
                originEventListener.responseBodyEnd(call, byteCount);
            }
            transactionState.setBytesReceived(byteCount);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        try {
            if (null != originEventListener) {
                originEventListener.connectionReleased(call, connection);
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void callEnd(Call call) {
        try {
            if (null != originEventListener) {
                originEventListener.callEnd(call);
            }
            long endTime = System.currentTimeMillis();
            // The total covers only the span from the last request-writing step to the end of the
            // call, not the whole call.
            long elapseTime = endTime - requestEndTime;
            transactionState.setTotalPackageTime((int) elapseTime);
            TransactionData data = transactionState.end(endTime);
            if (transactionState.isError() && data != null) {
                JdImageToolKit.getEngine().getPerformanceReporter().reportException(data.data2HashMap());
            } else {
                // Error states are always reported as exceptions. A successful call is reported
                // only if its TCP time is at most 30000 ms, and is otherwise dropped.
                if (transactionState.getTcpHandShakeTime() <= 30 * 1000) {
                    if (data != null) {
                        JdImageToolKit.getEngine().getPerformanceReporter().report(data.data2HashMap());
                    }
                }
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {

        try {
            if (null != originEventListener) {
                originEventListener.callFailed(call, ioe);
            }
            long endTime = System.currentTimeMillis();
            // Measures from the response start, or from the call start if no response step ran,
            // and then adds the first-packet time. For example, responseStartTime 2000, an end at
            // 2500 and packageFirstTime 300 give 800.
            long elapseTime = endTime - (responseStartTime != 0 ? responseStartTime : callStartTime);
            transactionState.setTotalPackageTime((int) (elapseTime + packageFirstTime));
            PerfUtils.TransactionStateUtil.setErrorCodeFromException(transactionState, ioe);
            // The error code is set even when the state is already complete, but the state is then
            // neither ended again nor reported.
            if (!transactionState.isComplete()) {
                TransactionData data = transactionState.end(endTime);
                if (data != null) {
                    JdImageToolKit.getEngine().getPerformanceReporter().reportException(data.data2HashMap());
                }
            }
        } catch (Throwable throwable) {
        }
    }

}
