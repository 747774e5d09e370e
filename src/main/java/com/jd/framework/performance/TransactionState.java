/*
 * Collects the measurements of one HTTP request while it runs and, when ended, packs them into a
 * single TransactionData. A three-step State (READY, SENT, COMPLETE) controls writes: setUrl is
 * ignored once sent, byte counts are frozen once complete, and an error code that comes after
 * completion is copied into the built TransactionData. end marks completion with an end time and
 * calls toTransactionData, which validates the fields, builds the TransactionData once and caches
 * it. Each later call refreshes network type, total package time, host IP and content type and
 * corrects the timings. url, requestIdentity and an end time later than startTime are all needed,
 * otherwise end returns null.
 */
package com.jd.framework.performance;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.JDHttpTookit;
import com.weltetia.jdsdk.utils.NetUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class TransactionState {

    public static final String TAG = "TransactionState";
    //根据url后缀识别图片的正则
    private final static String REGX_IMAGE = "(?i).+?\\.(png|jpg|jpeg|gif|dpg|webp)$";

    private String url;
    /**
     * -1 means no status yet and counts as an error in isError until a real code is set.
     */
    private int statusCode = -1;
    private String errorMessage = "";
    /**
     * Read once when the instance is created: true when the network event reporter is not enabled.
     */
    private boolean errorTag = !JDHttpTookit.getEngine().getNetworkEventDataReporter().enable();
    private String formattedUrlParams = null;
    private String addressAllStr = "";
    private int firstPacketPeriod = 0;
    public ConcurrentHashMap<String, String> requestHeaderParam = new ConcurrentHashMap<String, String>();
    public HashMap<String, Object> responseHeaderParam = new HashMap<String, Object>();
    private long responseStartTime;
    private long requestEndTime;
    private String requestIdentity;
    /**
     * Defaults to creation time; setStartTime overrides it, and checkValid needs endTime to be
     * strictly greater.
     */
    private long startTime = System.currentTimeMillis();
    private long endTime;
    private int tcpHandShakeTime = 0;
    private int sslHandShakeTime = 0;
    private State state = State.READY;
    private int errorCode = 0;
    private int connectType; //连接类型
    private PerfUtils.RequestMethodType requestMethod = PerfUtils.RequestMethodType.GET;
    private long bytesSent;
    private long bytesReceived;
    private int port;
    private int requestPrepareTime;//task执行任务时间
    private int dnsElapse = 0;//dns解析时间
    private int requestHeadersTime;//请求头部发送时间
    private int requestBodyTime;//请求数据发送时间start-open
    private String ipAddress = "";
    private String methodType;
    private String contentType;
    private String cdnRemoteAddress;
    private int totalPackageTime;
    private String host = "";

    private enum State {
        READY, SENT, COMPLETE
    }

    /**
     * Built by the first valid toTransactionData call and then reused by every later end call.
     */
    private TransactionData transactionData;

    public void setRequestIdentity(String identity) {
        this.requestIdentity = identity;
    }

    public void setDnsElapse(int time) {
        this.dnsElapse = time;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public void setCdnRemoteAddress(String cdnRemoteAddress) {
        this.cdnRemoteAddress = cdnRemoteAddress;
    }

    public void setRequestMethod(PerfUtils.RequestMethodType requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFormattedUrlParams(String formattedUrlParams) {
        // Keeps only the first 1024 characters; null is stored as null.
        if (formattedUrlParams != null && formattedUrlParams.length() > 1024) {
            this.formattedUrlParams = formattedUrlParams.substring(0, 1024);
        } else {
            this.formattedUrlParams = formattedUrlParams;
        }
    }

    public void setFirstPacketPeriod(int firstPacketPeriod) {
        this.firstPacketPeriod = firstPacketPeriod;
    }

    public void setTotalPackageTime(int totalPackageTime) {
        this.totalPackageTime = totalPackageTime;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setRequestBodyTime(int requestBodyTime) {
        this.requestBodyTime = requestBodyTime;
    }

    public void setRequestHeadersTime(int requestHeadersTime) {
        this.requestHeadersTime = requestHeadersTime;
    }

    public void setRequestPrepareTime(int requestPrepareTime) {
        this.requestPrepareTime = requestPrepareTime;
    }

    public State getState() {
        return this.state;
    }

    /**
     * Maps 0, 1 and 2 to READY, SENT and COMPLETE; any other index leaves the state unchanged.
     */
    public void setState(int stateIndex) {
        if (stateIndex == State.READY.ordinal()) {
            state = State.READY;
        } else if (stateIndex == State.SENT.ordinal()) {
            state = State.SENT;
        } else if (stateIndex == State.COMPLETE.ordinal()) {
            state = State.COMPLETE;
        }
    }

    public int getTcpHandShakeTime() {
        return tcpHandShakeTime;
    }

    public void setTcpHandShakeTime(int tcpHandShakeTime) {
        this.tcpHandShakeTime = tcpHandShakeTime;
    }

    public int getSslHandShakeTime() {
        return sslHandShakeTime;
    }

    public void setSslHandShakeTime(int sslHandShakeTime) {
        this.sslHandShakeTime = sslHandShakeTime;
    }

    public int getFirstPacketRecived() {
        return (int) (responseStartTime - requestEndTime);
    }

    public String getMethodType() {
        return methodType;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }


    public void setAddressAllStr(String addressAllStr) {
        this.addressAllStr = addressAllStr;
    }

    public String getAddressAllStr() {
        return addressAllStr;
    }

    /**
     * Unlike setUrl, this stores the value whatever the state and without a length limit, turning
     * null into "".
     */
    public void setUrlValue(String url) {
        if (url == null) {
            this.url = "";
        } else {
            this.url = url;
        }
    }

    /**
     * null is ignored; longer values are cut to 1024 characters and dropped entirely once the
     * request counts as sent.
     */
    public void setUrl(String url) {
        if (url != null) {
            if (url.length() > 1024) {
                url = url.substring(0, 1024);
            }
            if (!isSent()) {
                this.url = url;
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public boolean isSent() {
        // Compares ordinals, so COMPLETE also counts as sent.
        return state.ordinal() >= State.SENT.ordinal();
    }

    public boolean isComplete() {
        return state.ordinal() >= State.COMPLETE.ordinal();
    }

    public void setStatusCode(int statusCode) {
        if (isComplete()) {
            this.statusCode = statusCode;
            return;
        }
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isError() {
        // 400 and above, or the initial -1, count as errors; e.g. 404 and -1 are errors, 302 is
        // not.
        return statusCode >= 400 || statusCode == -1;
    }

    public void setErrorCode(int code, String message) {
        // After completion only the code reaches the cached data and the message is discarded; if
        // no data was built, the call has no effect.
        if (isComplete()) {
            if (transactionData != null) {
                transactionData.errorCode = code;
            }
            return;
        }
        this.errorCode = code;
        this.errorMessage = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public void setBytesSent(long bytesSent) {
        // Ignored after completion; otherwise also moves the state to SENT, after which setUrl no
        // longer changes the URL.
        if (isComplete()) {
            return;
        }
        this.bytesSent = bytesSent;
        state = State.SENT;
    }

    /**
     * Skips the completion check and moves the state back to SENT even from COMPLETE, so a later
     * end stamps a new end time; an already cached TransactionData keeps its old byte count.
     */
    public void setBytesSentAfterComplete(long bytesSent) {
        this.bytesSent = bytesSent;
        state = State.SENT;
    }

    public void setBytesReceived(long bytesReceived) {
        if (isComplete()) {
            return;
        }
        this.bytesReceived = bytesReceived;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public TransactionData end() {
        // Only the first completion stamps endTime; later calls keep it and just run
        // toTransactionData again.
        if (!isComplete()) {
            state = State.COMPLETE;
            endTime = System.currentTimeMillis();
        }
        return toTransactionData();
    }

    /**
     * Same as end() but uses the caller's end time, which must be greater than startTime to pass
     * checkValid.
     */
    public TransactionData end(long endTime) {
        if (!isComplete()) {
            state = State.COMPLETE;
            this.endTime = endTime;
        }
        return toTransactionData();
    }

    /**
     * 对所有参数初步的校验
     */
    private boolean checkValid() {
        // Rejects the request when any of these is true: url or requestIdentity is empty, url
        // cannot be parsed as a URL, the protocol or host is empty, or endTime is not after
        // startTime.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (TextUtils.isEmpty(requestIdentity)) {
            return false;
        }
        try {
            URL mUrl = new URL(url);
            if (TextUtils.isEmpty(mUrl.getProtocol())) {
                return false;
            }
            if (TextUtils.isEmpty(mUrl.getHost())) {
                return false;
            }
        } catch (MalformedURLException e) {
            return false;
        }

        // An end time equal to the start time, e.g. both in the same millisecond, is rejected as
        // well.
        if (endTime <= startTime) {
            return false;
        }

        return true;
    }

    private TransactionData toTransactionData() {
        // Nothing is built or cached while invalid, so every such call returns null.
        if (!isComplete() || !checkValid()) {
            return null;
        }
        // Constructor values are captured only once; on later calls only the fields refreshed
        // below change.
        if (null == transactionData) {
            // 计算一次性能日志
            transactionData = new TransactionData(url, requestIdentity, (int) (endTime - startTime), statusCode,
                    errorCode, bytesSent, bytesReceived, formattedUrlParams, requestMethod, dnsElapse, tcpHandShakeTime, sslHandShakeTime, firstPacketPeriod, requestPrepareTime, requestHeadersTime, requestBodyTime,
                    contentType, errorMessage, errorTag, host);
        }
        checkContentType();
        // Network type is read again on every call, so it reflects the network when the data is
        // fetched.
        transactionData.setNetworkType(NetUtils.getNetworkType());
        transactionData.setTotalPackageTime(totalPackageTime);
        // A CDN remote address, when present, takes precedence over the plain IP address.
        if (!TextUtils.isEmpty(cdnRemoteAddress)) {
            transactionData.setHostIpAddress(cdnRemoteAddress);
        } else {
            transactionData.setHostIpAddress(ipAddress);
        }
        checkActionData(transactionData);
        return transactionData;
    }

    /**
     * 如果contentType为空，根据url进一步识别
     */
    private void checkContentType() {
        // Only fills an empty content type, and only when the stored URL ends in an image
        // extension.
        if (TextUtils.isEmpty(transactionData.getContentType()) && Pattern.matches(REGX_IMAGE, transactionData.getUrl())) {
            transactionData.setContentType("image/*");
        }
    }

    private void checkActionData(TransactionData transactionData) {
        // First zeroes any handshake time larger than the whole request time.
        if (transactionData.getSslHandShakeTime() > transactionData.getRequestCostTime()) {
            transactionData.setSslHandShakeTime(0);
        }
        if (transactionData.getTcpHandShakeTime() > transactionData.getRequestCostTime()) {
            transactionData.setTcpHandShakeTime(0);
        }
        // Then, if the phases add up to the total or more, dns, tcp and ssl are zeroed and
        // first-packet time is capped at the total, e.g. total 100, dns 30, tcp 20, ssl 20, first
        // 40 gives 110, so only first 40 remains; first 150 would be cut to 100.
        if (conutHttpTime(transactionData)) {
            transactionData.setSslHandShakeTime(0);
            transactionData.setTcpHandShakeTime(0);
            transactionData.setDnsElapse(0);
            if (transactionData.getRequestCostTime() < transactionData.getFirstPacketPeriod()) {
                transactionData.setFirstPacketPeriod(transactionData.getRequestCostTime());
            }
        }
    }

    /**
     * Uses >=, so phases that exactly equal the total also trigger the reset; a null argument
     * returns false.
     */
    private boolean conutHttpTime(TransactionData transactionData) {
        return transactionData != null
                && (transactionData.getSslHandShakeTime() + transactionData.getTcpHandShakeTime() + transactionData.getFirstPacketPeriod() + transactionData.getDnsElapse() >= transactionData.getRequestCostTime());
    }

}
