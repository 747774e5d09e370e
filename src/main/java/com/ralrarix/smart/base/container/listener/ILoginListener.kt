package com.ralrarix.smart.base.container.listener

import android.content.Context

/**
 * 接口层
 */
interface ILoginListener {
    /**
     * 初始化数据
     */
    fun initData()

    /**
     * 刷新a2
     */
    fun refreshA2()

    /**
     * 加载验证码
     */
    fun loadVerifyCode(context: Context,phoneNum:String,loginCallback: ILoginCallback?)

    /**
     * 校验登陆
     */
    fun checkLogin(verifyCodeText: String,loginCallback: ILoginCallback?)

    /**
     * 销毁监听
     */
    fun onDestroy()
}
