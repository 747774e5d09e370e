package com.ralrarix.smart.base.network.okhttp.models;

import okhttp3.HttpUrl;

/**
 * Per-call timing record: each duration sits next to its start and end timestamps, and the fields
 * start at zero until filled.
 */
public class OkHttpEvent {

    // 后台接口是否成功
    public boolean apiSuccess;

    // 后台请求接口
    public HttpUrl calledUri;

    // DNS解析时间
    public long dnsTime;

    // 连接耗时
    public long connectTime;

    // 安全建立连接的时间
    public long secureConnectTime;

    // 发送请求体耗时
    public long requestTime;

    //接收响应体耗时
    public long responseTime;

    //输出请求耗时
    public long ioTime;

    // call请求总耗时
    public long callTime;

    // 请求体大小
    public long requestBodySize;

    // 响应体大小
    public long responseBodySize;

    // DNS开始
    public long dnsStartTime;

    // DNS 解析结束时间
    public long dnsEndTime;

    // 连接开始时间
    public long connectStartTime;

    // 连接结束时间
    public long connectEndTime;

    // 安全建立连接开始时间
    public long secureConnectStartTime;

    // 安全建立连接结束时间
    public long secureConnectEndTime;

    // 请求开始时间
    public long requestStartTime;

    // 请求结束时间
    public long requestEndTime;

    // 响应开始时间
    public long responseStartTime;

    // 响应结束时间
    public long responseEndTime;

    // 请求开始时间
    public long callStartTime;

    // 请求结束时间
    public long callEndTime;
    
    // 后台响应码
    public String responseCode = "500";

    // 后台返回的错误码+错误信息
    public String errorReason;

    // 多次尝试得到的IP
    public String inetAddressList="";

    // 选取的IP
    public String inetSocketAddress="";
}
