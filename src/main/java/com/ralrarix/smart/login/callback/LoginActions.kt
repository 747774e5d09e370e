package com.ralrarix.smart.login.callback

import android.content.Context

/**
 * Each login operation reports its outcome through the given LoginCallback; initialize and clear
 * take no callback.
 */
interface LoginActions {

    /**
     * 初始化登录环境
     */
    fun initialize(context: Context)

    /**
     * 使用token登录
     * @param token token
     */
    fun loginWithToken(context: Context, token: String, callback: LoginCallback)

    /**
     * @param pin 用户账号
     */
    fun loginBySms(pin: String?, callback: LoginCallback)

    /**
     * @param pin 用户账号
     * @param pwd 密码
     */
    fun registerAccount(pin: String, pwd: String, callback: LoginCallback)

    /**
     * @param pin 用户账号
     * @param pwd 密码
     */
    fun loginByPassword(pin: String, pwd: String, callback: LoginCallback)

    /**
     * 清除登录数据
     */
    fun clear()
}
