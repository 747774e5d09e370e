package com.ralrarix.smart.base.container.listener

/**
 * 接口回调
 */
interface ILoginCallback {
    /**
     * 登录成功回调
     */
    fun loginSuccess(pin:String)

    /**
     * 重新发送计时
     */
    fun reSendTime(time: Int)

    /**
     * 开始计时
     */
    fun beginTimer()

    /**
     * 显示加载框
     */
    fun showProgressBar(show: Boolean)
}
