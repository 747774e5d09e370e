/*
 * Holds the timing, traffic and error figures of one finished HTTP request and renders them either
 * as a multi-line text dump or as a string map for reporting. Most values arrive through the
 * constructor, while setters let the builder overwrite handshake, DNS, first-packet,
 * total-package, status, network-type, content-type and host-IP values afterwards. Both toString
 * and data2HashMap call replaceUrlHost, which can rewrite url to use host and record the replaced
 * host in originUrlIp, so these calls change the object's url. data2HashMap also creates a new
 * sessionId on every call.
 */
package com.jd.framework.performance;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class TransactionData {
    /**
     * Public defaults copied unchanged into the map as netType, typeId and chId; callers may
     * overwrite them before data2HashMap.
     */
    public String netType = "networkInfo";
    public String typeId = "1";
    public String chId = "6";

    /**
     * Fixed value written to both outputs as the HTTP library type.
     */
    private String libType = "OkHttp";

    private String url; //url
    public String sessionId; //本次请求生成的唯一ID
    private int requestCostTime; //请求耗时
    private int statusCode; //状态码
    /**
     * Public so an error code arriving after completion can be written straight into an already
     * built instance.
     */
    public int errorCode; //错误的状态码
    private long bytesSent; //发送流量
    private long bytesReceived; //接受流量
    private String formattedUrlParams; //格式化后的url参数 （格式化后用于做本地缓存）
    private PerfUtils.RequestMethodType requestMethod; //请求方式
    private int dnsElapse; //dns解析时间
    private String requestIdentity; //接口名或接口id
    /**
     * Not set by the constructor, so it stays 0 until setTotalPackageTime is called; data2HashMap
     * subtracts firstPacketPeriod from it.
     */
    private int totalPackageTime;
    /**
     * Starts as an empty string so both outputs show "" rather than null until a host IP is set.
     */
    private String hostIpAddress = "";

    private String networkType;

    private String contentType;
    private String errorMessage;
    private boolean errorTag;
    private String host;
    private int tcpHandShakeTime; //tcp握手时间
    private int sslHandShakeTime;//ssl握手时间
    private int firstPacketPeriod;//接收到第一个数据包开始到整个请求结束时间

    private int requestPrepareTime;//请求task准备时间
    private int requestHeadersTime;//请求头发送时间
    private int requestBodyTime;//请求body发送时间
    /**
     * Set only by replaceUrlHost; stays false unless the host was swapped into the URL.
     */
    private boolean isIpConnected;
    /**
     * The host part of url before replaceUrlHost swapped it out; null when no swap happened.
     */
    private String originUrlIp;

    public void setSslHandShakeTime(int sslHandShakeTime) {
        this.sslHandShakeTime= sslHandShakeTime;
    }

    public void setDnsElapse(int dnsElapse) {
        this.dnsElapse = dnsElapse;
    }

    private String toUrl(String url) {
        int end = url.indexOf("?");
        if (end < 0) {
            end = url.indexOf(';');
            if (end < 0) end = url.length();
        }
        return url.substring(0, end);
    }

    public String getUrl() {
        return url;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * taskTime, sendHeadersTime and sendBodyTime are stored as requestPrepareTime,
     * requestHeadersTime and requestBodyTime; networkType, hostIpAddress and totalPackageTime are
     * left for setters.
     */
    public TransactionData(String url, String identity, int requestCostTime, int statusCode, int errorCode, long bytesSent, long bytesReceived, String formattedUrlParams, PerfUtils.RequestMethodType requestMethod, int dnsElapse, int tcpHandShakeTime, int sslHandShakeTime,
                           int firstPacketPeriod, int taskTime, int sendHeadersTime, int sendBodyTime, String contentType, String errorMessage, boolean errorTag, String host) {
        this.url = url;
        this.requestIdentity = identity;
        this.requestCostTime = requestCostTime;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.formattedUrlParams = formattedUrlParams;
        this.requestMethod = requestMethod;
        this.dnsElapse = dnsElapse;
        this.tcpHandShakeTime = tcpHandShakeTime;
        this.sslHandShakeTime = sslHandShakeTime;
        this.firstPacketPeriod = firstPacketPeriod;
        this.requestPrepareTime = taskTime;
        this.requestHeadersTime = sendHeadersTime;
        this.requestBodyTime = sendBodyTime;
        this.contentType = contentType;
        this.errorMessage = errorMessage;
        this.errorTag = errorTag;
        this.host = host;
    }

    public void setHostIpAddress(String cdnRemoteAddress) {
        this.hostIpAddress = cdnRemoteAddress;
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

    @Override
    public String toString() {
        // Rewrites url first so the dump shows the swapped host and the isIpConnected and
        // originUrlIp values that go with it.
        replaceUrlHost();
        // "count time" sums the phase times so it can be set against "total time", e.g. prepare 5
        // + dns 10 + tcp 20 + ssl 30 + headers 2 + body 3 + package 100 = 170.
        String str = "\n url:" + url +
                "\n requestIdentity:" + requestIdentity +
                "\n requestPrepareTime:" + requestPrepareTime +
                "\n dns lookup time :" + dnsElapse +
                "\n tcp handshake time :" + tcpHandShakeTime +
                "\n ssl handshake time :" + sslHandShakeTime +
                "\n request HeadersTime time :" + requestHeadersTime +
                "\n request BodyTime time :" + requestBodyTime +
                "\n first packaged time :" + firstPacketPeriod +
                "\n total packaged time :" + totalPackageTime +
                "\n total time:" + requestCostTime +
                "\n count time : " + (requestPrepareTime + dnsElapse + tcpHandShakeTime + sslHandShakeTime + requestHeadersTime + requestBodyTime + totalPackageTime) +
                "\n statusCode:" + statusCode +
                "\n httplibtype:" + libType +
                "\n errorCode:" + errorCode +
                "\n byteSent:" + bytesSent +
                "\n bytesRecieved:" + bytesReceived +
                "\n formattedUrlParams:" + formattedUrlParams +
                "\n requestmethodtype:" + requestMethod +
                "\n hostIpAddress :" + hostIpAddress +
                "\n contentType : " + contentType +
                "\n networkType : " + networkType +
                "\n errorTag : " + errorTag +
                "\n host : " + host +
                "\n errorMessage : " + errorMessage+
                "\n isIpConnected : " + isIpConnected +
                "\n originUrlIp : " + originUrlIp ;
        return str;
    }

    public HashMap<String, String> data2HashMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        // A new id is created and stored in the public field on every call, so two calls give two
        // different sessionIds.
        sessionId = PerfUtils.SessionIdCreator.create();
        try {
            map.put("sessionId", sessionId);
            map.put("netType", netType);
            map.put("typeId", typeId);
            map.put("chId", chId);
            // url is stored before replaceUrlHost runs, so on a first call the map keeps the URL
            // as given; only if toString or an earlier call already rewrote it does the map get
            // the swapped host.
            map.put("url",  url);
            replaceUrlHost();
            map.put("requestIdentity", requestIdentity);
            map.put("totalTime", String.valueOf(requestCostTime));//整个请求
            map.put("taskTime", String.valueOf(requestPrepareTime));
            map.put("dnsLookupTime", String.valueOf(dnsElapse)); //dns解析时间
            map.put("tcpHandshakeTime", String.valueOf(tcpHandShakeTime)); //tcp_create to server 连接耗时
            map.put("sslHandshakeTime", String.valueOf(sslHandShakeTime));
            // Sending time is headers plus body, e.g. 2 + 3 gives "5".
            map.put("getTime", String.valueOf(requestHeadersTime + requestBodyTime));//发送报文时间
            map.put("firstPackageTime", String.valueOf(firstPacketPeriod)); //服务器响应时间
            // Receiving time is the total package time minus the time to first packet, e.g. 100 -
            // 40 = "60"; it goes negative when totalPackageTime was never set but
            // firstPacketPeriod was.
            map.put("remainingPackageTime", String.valueOf(totalPackageTime - firstPacketPeriod));// 接受报文时间
            map.put("statusCode", String.valueOf(statusCode));
            map.put("libType", String.valueOf(libType));
            map.put("errorCode", String.valueOf(errorCode));
            // String.valueOf turns a null errorMessage or host into the text "null", whereas
            // contentType, networkType and hostIpAddress are put as-is and may be null values.
            map.put("errorMessage", String.valueOf(errorMessage));
            map.put("byteSent", String.valueOf(bytesSent));
            map.put("bytesRecieved", String.valueOf(bytesReceived));
            map.put("requestMethodType", String.valueOf(requestMethod));
            map.put("contentType", contentType);
            map.put("networkType", networkType);
            map.put("hostIpAddress", hostIpAddress);
            map.put("occurTime", PerfUtils.TimeUtil.getCurrentMicrosecond());
            // The boolean is sent as "1" or "0".
            map.put("errorTag", String.valueOf(errorTag ? 1 : 0));
            map.put("host", String.valueOf(host));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private void replaceUrlHost(){
        if (!TextUtils.isEmpty(host)) {
            try {
                String urlHost = new URL(url).getHost();
                if (!TextUtils.equals(urlHost, host)) {
                    url = url.replace("://" + urlHost, "://" + host);
                    isIpConnected = true;
                    originUrlIp = urlHost;
                }
            } catch (MalformedURLException e) {
                // A malformed url is only printed and left unchanged.
                e.printStackTrace();
            }
        }
    }
}
