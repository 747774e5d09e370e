/*
 * Collects the measurements of one request while it runs and, once it has ended, turns them into a
 * single TransactionData. The state moves from READY to SENT through setBytesSent and to COMPLETE
 * through end, and several setters stop taking values once the request is sent or complete. end
 * checks the url, the request identity and the timing, builds the TransactionData once and caches
 * it. On every call it refreshes the network type, host IP and content type, and zeroes handshake
 * and dns times that cannot fit within the total cost time.
 */
package com.weltetia.common.performance;

import android.text.TextUtils;

import com.weltetia.JdImageToolKit;
import com.weltetia.jdsdk.utils.NetUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class TransactionState {

    public static final String TAG = "TransactionState";

    private static final String REGX_IMAGE = "(?i).+?\\.(png|jpg|jpeg|gif|dpg|webp)$";
    private String url;
    private TransactionData transactionData;
    //responseCode
    private int statusCode = -1;
    private String errorMessage = "";
    /**
     * Read from the engine when the object is created, so the engine must exist before any
     * TransactionState is made. It is true when the reporter's isReportPerformaceData returns
     * false.
     */
    private boolean errorTag = !JdImageToolKit.getEngine().getPerformanceReporter().isReportPerformaceData();
    //请求参数
    private String formattedUrlParams = null;
    // 请求响应字节数
    private long bytesReceived;
    // 请求标识,类似：GET-/client.action
    private String requestIdentity;
    // 请求头字节数
    private long bytesSent;

    private String contentType;
    //Host及IP地址
    private String addressAllStr = "";
    //第一包时间
    private int firstPacketPeriod = 0;
    //请求头 请求参数
    public ConcurrentHashMap<String, String> requestHeaderParam = new ConcurrentHashMap<String, String>();
    // response头
    public HashMap<String, Object> responseHeaderParam = new HashMap<String, Object>();

    // 请求开始时间
    private long startTime = System.currentTimeMillis();
    /**
     * Set only by end, and only on the first end call; checkValid requires it to be later than
     * startTime.
     */
    private long endTime;
    // 请求准备时间
    private int requestPrepareTime;
    // dns解析时间
    private int dnsElapse = 0;
    /**
     * These stay 0 unless set. checkActionData may zero the copies held in TransactionData, but it
     * never changes these fields.
     */
    private int tcpHandShakeTime = 0;
    private int sslHandShakeTime = 0;

    //发送请求头时间
    private int requestHeadersTime;
    //发送请求body时间
    private int requestBodyTime;
    //发送最后一包包的时间
    private int totalPackageTime;
    // 请求头发送完毕时间
    private long requestEndTime;
    // 请求响应开始返回时间
    private long responseStartTime;

    /**
     * Reported as the host IP only when cdnRemoteAddress is empty.
     */
    private String ipAddress = "";
    /**
     * Passed to TransactionData, where a non-empty value that differs from the url's host replaces
     * that host in the url.
     */
    private String host="";

    /**
     * States are ordered READY, SENT, COMPLETE. isSent and isComplete compare ordinals, so a
     * complete request also counts as sent.
     */
    private State state = State.READY;
    //请求响应错误代码
    private int errorCode = 0;
    //请求方式:GET or POST
    private PerfUtils.RequestMethodType requestMethod = PerfUtils.RequestMethodType.GET;
    // 使用的网络质量
    private int connectType;
    //cdn IP
    private String cdnRemoteAddress;

    public void setRequestIdentity(String requestIndentity) {
        this.requestIdentity = requestIndentity;
    }
    public void setDnsElapse(int dnsElapse) {
        this.dnsElapse = dnsElapse;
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
        // Keeps at most the first 1024 characters; null is stored as it is.
        if (formattedUrlParams != null && formattedUrlParams.length() > 1024) {
            this.formattedUrlParams = formattedUrlParams.substring(0, 1024);
            return;
        }
        this.formattedUrlParams = formattedUrlParams;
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
        return state;
    }

    /**
     * Accepts the ordinal of a State: 0 is READY, 1 is SENT and 2 is COMPLETE, and any other
     * number is ignored. Unlike end, this can move the state backwards, and it never stamps
     * endTime. If end has not run before, setting COMPLETE here leaves endTime at 0, so a later
     * end neither stamps it nor passes checkValid.
     */
    public void setState(int state) {
        if (state == State.READY.ordinal()) {
            this.state = State.READY;
        } else if (state == State.SENT.ordinal()) {
            this.state = State.SENT;
        } else if (state == State.COMPLETE.ordinal()) {
            this.state = State.COMPLETE;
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
        return this.methodType;
    }

    /**
     * A free-form method name kept apart from the requestMethod enum; it is not passed to
     * TransactionData.
     */
    private String methodType;
    private enum State {
        READY, SENT, COMPLETE
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public void setAddressAllStr(String addressAllStr) {
        this.addressAllStr = addressAllStr;
    }

    public String getAddressAllStr() {
        return this.addressAllStr;
    }

    /**
     * Unlike setUrl, this takes any length and ignores the state; null becomes an empty string,
     * which checkValid rejects.
     */
    public void setUrlValue(String urlValue) {
        if (urlValue == null) {
            this.url = "";
        } else {
            this.url = urlValue;
        }
    }

    /**
     * Cuts the url to 1024 characters, then keeps it only while the request is still READY; null
     * is ignored.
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
        return state.ordinal() >= State.SENT.ordinal();
    }

    public boolean isComplete() {
        return state.ordinal() >= State.COMPLETE.ordinal();
    }

    public void setStatusCode(int responseCode) {
        if (isComplete()) {
            this.statusCode = responseCode;
        } else {
            this.statusCode = responseCode;
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * -1 is the starting value, so a request that never got a status code counts as an error, as
     * does any status of 400 or more.
     */
    public boolean isError() {
        return statusCode >= 400 || statusCode == -1;
    }

    /**
     * sdk 内部自定义的一些抛错
     * @param errorCode
     * @param errorMessage
     */
    public void setErrorCode(int errorCode, String errorMessage) {
        // Before completion, the code and message are kept here and go into TransactionData when
        // it is built. After completion, only the code is written, straight into the cached
        // TransactionData, and the message is dropped; if no TransactionData was built, nothing is
        // updated.
        if (isComplete()) {
            if (transactionData != null) {
                this.transactionData.errorCode = errorCode;
            }
        } else {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public void setBytesSent(long bytesSent) {
        // Ignored once complete; otherwise it also marks the request SENT, after which setUrl no
        // longer changes the url.
        if (isComplete()) {
            return;
        }
        this.bytesSent = bytesSent;
        this.state = State.SENT;
    }

    /**
     * Writes even after completion and moves the state back to SENT, so a later end stamps a new
     * endTime. A TransactionData already built keeps the bytesSent it was made with.
     */
    public void setBytesSentAfterComplete(long bytesSent) {
        this.bytesSent = bytesSent;
        this.state = State.SENT;
    }

    public void setBytesReceived(long bytesReceived) {
        // Ignored once complete, so bytes counted after end are not kept.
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

    public void setContentType(String contentType) {
        this.contentType = contentType;

    }

    public String getErrorMessage() {
        return errorMessage;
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

    /**
     * 设置请求结束并统计相关时间
     */
    public TransactionData end() {
        // Only the first end stamps endTime. Later calls keep that time and run toTransactionData
        // again, which returns the cached object or null.
        if (!isComplete()) {
            this.state = State.COMPLETE;
            // 请求结束时间
            this.endTime = System.currentTimeMillis();
        }
        return toTransactionData();
    }


    /**
     * Same as end(), but the end time comes from the caller; it must use the same millisecond
     * clock as startTime for the cost to be meaningful.
     */
    public TransactionData end(long responseEndTime) {
        if (!isComplete()) {
            this.state = State.COMPLETE;
            // 请求结束时间
            this.endTime = responseEndTime;
        }
        return toTransactionData();
    }

    /**
     * Needs a non-empty url and requestIdentity, a url that java.net.URL parses with a protocol
     * and a host, and an endTime strictly after startTime. For example, start 1000 with end 1000
     * fails, while end 1001 passes with a cost of 1 ms.
     */
    private boolean checkValid() {
        if (TextUtils.isEmpty(this.url) || TextUtils.isEmpty(requestIdentity)) {
            return false;
        }

        try {
            URL urlObject = new URL(this.url);
            if (TextUtils.isEmpty(urlObject.getProtocol())) {
                return false;
            }

            if (TextUtils.isEmpty(urlObject.getHost())) {
                return false;
            }
        } catch (MalformedURLException e) {
            return false;
        }

        return (endTime > startTime);
    }

    private TransactionData toTransactionData() {
        if (!isComplete()) {
            return null;
        }
        if (!checkValid()) {
            return null;
        }
        // Built only once, with a cost of endTime minus startTime cast to int, e.g. 1250 - 1000 =
        // 250. After this point, values set on this object reach the cached instance only through
        // the refreshes below.
        if (transactionData == null) {
            transactionData = new TransactionData(url, requestIdentity, (int) (endTime - startTime),
                    statusCode, errorCode, bytesSent, bytesReceived, formattedUrlParams, requestMethod,
                    dnsElapse, tcpHandShakeTime, sslHandShakeTime, firstPacketPeriod,
                    requestPrepareTime, requestHeadersTime, requestBodyTime, contentType, errorMessage, errorTag,host);
        }

        checkContentType();

        // The network type, total package time and host IP are refreshed on every call, so a
        // repeated end picks up later values for these three.
        transactionData.setNetworkType(NetUtils.getNetworkType(JdImageToolKit.getEngine().
                getApplicationContext()));

        transactionData.setTotalPackageTime(totalPackageTime);

        // A non-empty cdnRemoteAddress is used in place of ipAddress.
        if (!TextUtils.isEmpty(cdnRemoteAddress)) {
            transactionData.setHostIpAddress(cdnRemoteAddress);
        } else {
            transactionData.setHostIpAddress(ipAddress);
        }
        //握手耗时大于请求总时间则置0
        //ssl + tcp + 第一包 + dns 耗时不小于总时间时, 清空握手及dns耗时
        checkActionData(transactionData);
        return transactionData;
    }

    private void checkContentType() {
        if (TextUtils.isEmpty(transactionData.getContentType()) && Pattern.matches(REGX_IMAGE, transactionData.getUrl())) {
            transactionData.setContentType("image/*");
        }
    }

    /**
     * First zeroes any handshake time longer than the whole request. Then, if ssl + tcp + first
     * packet + dns still reach the total, it zeroes ssl, tcp and dns and caps the first packet at
     * the total. Example: a total of 100 with ssl 30, tcp 20, first packet 40 and dns 15 sums to
     * 105, so the three are zeroed and the first packet stays 40; a first packet of 130 would be
     * cut to 100.
     */
    private void checkActionData(TransactionData data) {
        if (data.getSslHandShakeTime() > data.getRequestCostTime()) {
            data.setSslHandShakeTime(0);
        }
        if (data.getTcpHandShakeTime() > data.getRequestCostTime()) {
            data.setTcpHandShakeTime(0);
        }
        if (conutHttpTime(data)) {
            data.setSslHandShakeTime(0);
            data.setTcpHandShakeTime(0);
            data.setDnsElapse(0);

            if (data.getRequestCostTime() < data.getFirstPacketPeriod()) {
                data.setFirstPacketPeriod(data.getRequestCostTime());
            }
        }
    }

    /**
     * Returns true when the four phases together reach at least the total cost; a null argument
     * gives false. It sees the values left after the first two zeroing steps in checkActionData.
     */
    private boolean conutHttpTime(TransactionData transactionData) {
        boolean ret = false;
        if (transactionData != null) {
            int count = transactionData.getSslHandShakeTime() + transactionData.getTcpHandShakeTime()
                    + transactionData.getFirstPacketPeriod() + transactionData.getDnsElapse();

            ret = (count >= transactionData.getRequestCostTime()) ? true : false;
        }
        return ret;
    }
}
