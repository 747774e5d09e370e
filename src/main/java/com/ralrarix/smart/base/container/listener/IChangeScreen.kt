/*
 * A one-method callback whose Int argument has no range check here.
 */
package com.ralrarix.smart.base.container.listener

/**
 * 切换视图回调
 */
interface IChangeScreen {
    fun switchScreen(screenType: Int)
}
