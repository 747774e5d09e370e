/*
 * Holds the finished timing, size and status figures of one network request and turns them into a
 * readable text dump or a flat string map for reporting. An instance is built once with its main
 * values. Setters then fill in the network type, host IP and total package time, and may adjust
 * the handshake times, before any output is made. Both toString and data2HashMap first call
 * replaceUrlHost, which may rewrite the url with the value in host and record the replaced host,
 * so what they print depends on whether either one has run before. data2HashMap also creates a new
 * sessionId on every call and keeps it in the public field.
 */
package com.weltetia.common.performance;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * 用于记录网络交互信息数据的类
 */
public class TransactionData {

    /**
     * These three fixed strings are copied unchanged into every map made by data2HashMap, under
     * the keys netType, chId and typeId.
     */
    public String netType = "networkInfo";  // 用于区分是否为网络请求返回
    public String chId = "6";  // 用于区分普通渠道（默认6）
    public String typeId = "1"; // 用于区分网络数据与图片数据

    //请求的url
    private String url;
    // 请求标识,类似：POST-/client.action
    private String requestIdentity;
    //请求参数
    private String formattedUrlParams;
    // 请求类型
    private PerfUtils.RequestMethodType requestMethod;
    //ip地址
    private String hostIpAddress = "";
    //请求花费总时间
    private int requestCostTime;
    //请求准备时间
    private int requestPrepareTime;

    //DNS解析耗时
    private int dnsElapse;

    /**
     * Milliseconds, like the other int timings. TransactionState sets it to 0 when it is larger
     * than requestCostTime, or when the combined phases reach requestCostTime.
     */
    private int tcpHandShakeTime;

    /**
     * Zeroed under the same rules as tcpHandShakeTime.
     */
    private int sslHandShakeTime;

    //第一数据包
    private int firstPacketPeriod;
    //头部请求时间
    private int requestHeadersTime;

    /**
     * Added to requestHeadersTime to give the getTime value in data2HashMap.
     */
    private int requestBodyTime;
    //最后一个包,包括bodyTime
    private int totalPackageTime;
    //请求头字节数
    private long bytesSent;
    // 本次请求的响应body的长度
    private long bytesReceived;
    // 请求响应错误代码
    public int errorCode;
    //http状态码
    private int statusCode;

    /**
     * Taken from the constructor only; error codes written later to the public errorCode field do
     * not change it.
     */
    private String errorMessage;

    private String contentType;

    /**
     * Not set by the constructor, so it stays null, and is reported as null, until setNetworkType
     * is called.
     */
    private String networkType;

    /**
     * Replaced with a fresh id on every data2HashMap call; it is null until the first call.
     */
    public String sessionId;

    /**
     * When non-empty and different from the url's host, replaceUrlHost puts it into the url in
     * place of that host.
     */
    private String host; //内部httpdns解析出的ip地址拼在host中

    private boolean errorTag;

    /**
     * Set to true only by replaceUrlHost, and only when it actually swaps the host; otherwise it
     * stays false.
     */
    private boolean isIpConnected; // 使用的是内部httpdns

    /**
     * The host name that replaceUrlHost removed from url; it stays null if no swap happened.
     */
    private String originUrlIp;

    /**
     * Fixed value, reported as libType in the map and httplibtype in toString; no setter changes
     * it.
     */
    private String libType = "OkHttp";

    /**
     * TransactionData
     *
     * @param url                 请求URL
     * @param requestIdentity    请求标识
     * @param requestCostTime    请求花费时间
     * @param statusCode         http状态码
     * @param errorCode          错误码
     * @param bytesSent          header字节数
     * @param bytesReceived      内容字节数
     * @param formattedUrlParams 请求参数
     * @param requestMethodType  请求类型
     * @param dnsElapse          dns 解析时间
     * @param requestPrepareTime 请求准备时间
     * @param requestHeadersTime 请求头部发送时间
     * @param requestBodyTime    请求body发送时间
     * @param firstPacketPeriod  第一数据包时间
     */
    public TransactionData(String url, String requestIdentity, int requestCostTime, int statusCode,
                           int errorCode, long bytesSent, long bytesReceived, String formattedUrlParams,
                           PerfUtils.RequestMethodType requestMethodType, int dnsElapse, int tcpHandShakeTime,
                           int sslHandShakeTime, int firstPacketPeriod, int requestPrepareTime,
                           int requestHeadersTime, int requestBodyTime, String mediatype, String errorMessage,
                           boolean errorTag,String host) {
        // Plain field copy with no checks; mediatype ends up in contentType. hostIpAddress,
        // networkType, totalPackageTime, isIpConnected and originUrlIp are not set here and keep
        // their defaults until the setters or replaceUrlHost run.
        this.url = url;
        this.requestIdentity = requestIdentity;
        this.requestCostTime = requestCostTime;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.formattedUrlParams = formattedUrlParams;
        this.requestMethod = requestMethodType;
        this.dnsElapse = dnsElapse;
        this.tcpHandShakeTime = tcpHandShakeTime;
        this.sslHandShakeTime = sslHandShakeTime;
        this.firstPacketPeriod = firstPacketPeriod;
        this.requestPrepareTime = requestPrepareTime;
        this.requestHeadersTime = requestHeadersTime;
        this.requestBodyTime = requestBodyTime;
        this.contentType = mediatype;
        this.errorMessage = errorMessage;
        this.errorTag = errorTag;
        this.host = host;
    }

    public void setSslHandShakeTime(int sslHandShakeTime) {
        this.sslHandShakeTime = sslHandShakeTime;
    }


    public void setDnsElapse(int dnsElapse) {
        this.dnsElapse = dnsElapse;
    }

    @SuppressWarnings("unused")
    private String toUrl(String originUrl) {
        int index;
        int q = originUrl.indexOf("?");
        if (q < 0) {
            int s = originUrl.indexOf(";");
            if (s < 0) {
                index = originUrl.length();
            } else {
                index = s;
            }
        } else {
            index = q;
        }
        return originUrl.substring(0, index);
    }

    public String getUrl() {
        return url;
    }

    public  String getErrorMessage() {
        return errorMessage;
    }

    public void setHostIpAddress(String ipAddress) {
        this.hostIpAddress = ipAddress;
    }


    public void setTcpHandShakeTime(int tcpHandShakeTime) {
        this.tcpHandShakeTime = tcpHandShakeTime;
    }


    public void setFirstPacketPeriod(int firstPacketPeriod) {
        this.firstPacketPeriod = firstPacketPeriod;
    }


    public void setTotalPackageTime(int totalPackageTime) {
        this.totalPackageTime = totalPackageTime;
    }


    public int getSslHandShakeTime() {
        return sslHandShakeTime;
    }

    public int getRequestCostTime() {
        return requestCostTime;
    }

    public int getTcpHandShakeTime() {
        return tcpHandShakeTime;
    }

    public int getFirstPacketPeriod() {
        return firstPacketPeriod;
    }

    /**
     * 获取dns解析的花费时间
     */
    public int getDnsElapse() {
        return dnsElapse;
    }


    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }


    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }


    public String getContentType() {
        return contentType;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }


    /**
     * Calls replaceUrlHost first, so just logging the object can rewrite url and set isIpConnected
     * and originUrlIp. The count time line adds up the prepare, dns, tcp, ssl, header, body and
     * total package times so they can be compared with total time; for example, 5+10+20+30+3+2+80
     * gives 150 against a total of 160.
     */
    @Override
    public String toString() {
        replaceUrlHost();
        String domain = "\n url:" + url;
        String requestIdentity = "\n requestIdentity:" + this.requestIdentity;
        String requestPrepareTime = "\n requestPrepareTime:" + this.requestPrepareTime;
        String dnsTime = "\n dns lookup time :" + this.dnsElapse;
        String tcpTime = "\n tcp handshake time :" + this.tcpHandShakeTime;
        String sslTime = "\n ssl handshake time :" + this.sslHandShakeTime;
        String requestHeaderTime = "\n request HeadersTime time :" + this.requestHeadersTime;
        String requestBodyTime = "\n request BodyTime time :" + this.requestBodyTime;
        String firstPackageTime = "\n first packaged time :" + this.firstPacketPeriod;
        String remainPackageTime = "\n total packaged time :" + this.totalPackageTime;
        String totalTime = "\n total time:" + this.requestCostTime;

        String removePackage = "\n count time : " + (this.requestPrepareTime + this.dnsElapse + this.tcpHandShakeTime
                + this.sslHandShakeTime + this.requestHeadersTime + this.requestBodyTime + this.totalPackageTime);

        String statusCode = "\n statusCode:" + this.statusCode;
        String httpLibType = "\n httplibtype:" + this.libType;

        String errorCode = "\n errorCode:" + this.errorCode;
        String byteSent = "\n byteSent:" + this.bytesSent;
        String bytesRecieved = "\n bytesRecieved:" + this.bytesReceived;
        String formattedUrlParam = "\n formattedUrlParams:" + this.formattedUrlParams;
        String requestmethodtype = "\n requestmethodtype:" + this.requestMethod;
        String hostIpAddress = "\n hostIpAddress :" + this.hostIpAddress;
        String contentTypeStr = "\n contentType : " + this.contentType;
        String networkTypeStr = "\n networkType : " + this.networkType;
        String errorTagStr= "\n errorTag : " + this.errorTag;
        String hostStr= "\n host : " + this.host;
        String errorMessageStr= "\n errorMessage : " + this.errorMessage;
        String isIpConnectStr= "\n isIpConnected : " + this.isIpConnected;
        String originUrlIpStr= "\n originUrlIp : " + this.originUrlIp;
        return domain + requestIdentity + requestPrepareTime + dnsTime + tcpTime + sslTime + requestHeaderTime
                + requestBodyTime + firstPackageTime + remainPackageTime + totalTime + removePackage + statusCode + httpLibType + errorCode
                + byteSent + bytesRecieved + formattedUrlParam + requestmethodtype + hostIpAddress + contentTypeStr + networkTypeStr + errorTagStr
                + hostStr + errorMessageStr + isIpConnectStr + originUrlIpStr;
    }

    /**
     * Builds a new map on each call. The url entry is read before replaceUrlHost runs, so on a
     * first call it holds the original url, while after toString or an earlier call it holds the
     * rewritten one.
     */
    public HashMap<String, String> data2HashMap() {
        HashMap<String, String> timeCostInfo = new HashMap<>();
        String sessionId = PerfUtils.SessionIdCreator.create();
        this.sessionId = sessionId;
        try {
            timeCostInfo.put("sessionId", sessionId);
            timeCostInfo.put("netType", this.netType);
            timeCostInfo.put("typeId",this.typeId);
            timeCostInfo.put("chId",this.chId);
            timeCostInfo.put("url", this.url);
            replaceUrlHost();
            timeCostInfo.put("requestIdentity", this.requestIdentity);
            timeCostInfo.put("totalTime", String.valueOf(requestCostTime));
            timeCostInfo.put("taskTime", String.valueOf(requestPrepareTime));
            timeCostInfo.put("dnsLookupTime", String.valueOf(dnsElapse));
            timeCostInfo.put("tcpHandshakeTime", String.valueOf(tcpHandShakeTime));
            timeCostInfo.put("sslHandshakeTime", String.valueOf(sslHandShakeTime));

            // getTime is the header and body send times added together, e.g. 3 + 2 = 5.
            timeCostInfo.put("getTime", String.valueOf(requestHeadersTime + requestBodyTime));
            timeCostInfo.put("firstPackageTime", String.valueOf(firstPacketPeriod));
            // remainingPackageTime is the part after the first packet: a total of 120 and a first
            // packet of 40 give 80. It comes out negative if firstPacketPeriod is larger than
            // totalPackageTime.
            timeCostInfo.put("remainingPackageTime", String.valueOf(totalPackageTime - firstPacketPeriod));

            timeCostInfo.put("statusCode", String.valueOf(statusCode));
            timeCostInfo.put("libType", String.valueOf(libType));
            timeCostInfo.put("errorCode", String.valueOf(errorCode));
            // String.valueOf turns a null message into the text "null", while contentType,
            // networkType and hostIpAddress below are stored as they are and can be null map
            // values.
            timeCostInfo.put("errorMessage", String.valueOf(errorMessage));
            timeCostInfo.put("byteSent", String.valueOf(bytesSent));
            timeCostInfo.put("bytesRecieved", String.valueOf(bytesReceived));
            timeCostInfo.put("requestMethodType", String.valueOf(requestMethod));
            timeCostInfo.put("contentType", contentType);
            timeCostInfo.put("networkType", networkType);
            timeCostInfo.put("hostIpAddress", hostIpAddress);

            // Stamped at the moment the map is built, not when the request ended.
            timeCostInfo.put("occurTime", PerfUtils.TimeUtil.getCurrentMicrosecond());
            // errorTag is sent as 1 or 0 rather than true or false.
            timeCostInfo.put("errorTag", String.valueOf(errorTag ? 1 : 0));
            timeCostInfo.put("host", String.valueOf(host));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeCostInfo;
    }

    private void replaceUrlHost() {
        if (!TextUtils.isEmpty(host)) {
            try {
                String urlHost = new URL(url).getHost();
                if (!TextUtils.equals(urlHost, host)) {
                    url = url.replace("://" + urlHost, "://" + host);
                    isIpConnected = true;
                    originUrlIp = urlHost;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

    }
}
