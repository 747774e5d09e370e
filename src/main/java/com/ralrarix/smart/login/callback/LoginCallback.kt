package com.ralrarix.smart.login.callback

import jd.wjlogin_sdk.model.ErrorResult
import jd.wjlogin_sdk.model.FailResult

/**
 * 统一的登录回调接口
 */
interface LoginCallback {
    /**
     * 登录成功回调
     */
    fun onSuccess()

    /**
     * 登录失败回调（带错误结果）
     * @param result 错误结果
     */
    fun onErrorResult(result: ErrorResult?)

    /**
     * 登录失败回调（带失败结果）
     * @param result 失败结果
     */
    fun onFailResult(result: FailResult?)

    /**
     * 消息提示回调
     * @param message 消息内容
     */
    fun onMessage(message: String)

    /**
     * 登录结果回调（布尔值）
     * @param success 是否成功
     */
    fun onResult(success: Boolean)

    /**
     * 异常回调
     * @param code 错误码
     * @param message 错误消息
     * @param exception 异常对象
     */
    fun onException(code: Int?, message: String?, exception: Exception?)

    /**
     * 状态变化回调
     * @param status 状态码
     */
    fun onStatus(status: Int)

    /**
     * 字节结果回调
     * @param result 字节结果
     * @param message 消息内容
     */
    fun onByteResult(result: Byte?, message: String?)
}
