package com.ralrarix.smart.base.network.okhttp.common;

/**
 * 连接配置
 */
public class HttpConfig {
    //读超时长，单位：毫秒
    public static final int TIMEOUT_READ = 20 * 1000;

    //写超时长，单位：毫秒
    public static final int TIMEOUT_WRITE = 20 * 1000;

    //连接超时长，单位：毫秒
    public static final int TIMEOUT_CONNECT = 20 * 1000;

}
