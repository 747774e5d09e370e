/*
 * String codes for login channels, each a single digit from "1" to "8", matching the kind of login
 * noted beside it.
 */
package com.ralrarix.smart.base.network.okhttp.common;

public class LoginType {
    public static final String LOGINTYPE_WEIXIN = "1";//微信登录
    public static final String LOGINTYPE_H5 = "2";//h5登录
    public static final String LOGINTYPE_PC = "3";//pc登录
    public static final String LOGINTYPE_APP = "4";//app登录
    public static final String LOGINTYPE_B2B = "5";//B2B登录
    public static final String LOGINTYPE_JR = "6";//金融登录
    public static final String LOGINTYPE_ERP = "7";//erp
    public static final String LOGINTYPE_WS = "8";//大屏登录
}
