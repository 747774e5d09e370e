/*
 * Callback setter contract; setCallBack is a default that forwards to setCallback.
 */
package com.ralrarix.smart.adapter.listener

interface CallbackReceiver<T> {

    fun setCallBack(callback: T) {
        setCallback(callback)
    }

    fun setCallback(callback: T)
}
