/*
 * Delivery hangs on a per-observer flag. Registering sets it true, setValue clears every flag, and
 * the wrapper given to LiveData forwards a value only while its flag is false and then sets it
 * again.
 */
package com.ralrarix.smart.base.container.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// 去除粘性事件：新注册的观察者不会收到注册前已有的值，每次 setValue 后每个观察者只回调一次
open class DYMutableLiveData<T> : MutableLiveData<T>() {
    private val observers: HashMap<Int, Boolean> = hashMapOf()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val storeId = System.identityHashCode(observer)
        // Existing keys are left as they are, so observing again with the same observer shares one
        // flag, and only one wrapper delivers each value.
        if (this.observers.get(storeId) == null) {
            this.observers.put(storeId, true)
        }
        super.observe(owner, object : Observer<T> {
            override fun onChanged(t: T) {
                if (observers.get(storeId) != true) {
                    observers.put(storeId,true)
                    observer.onChanged(t)
                }
            }
        })
    }

    override fun setValue(value: T) {
        // This must come before super.setValue, which dispatches to active observers before it
        // returns.
        observers.entries.forEach { it.setValue(false) }
        super.setValue(value)
    }
}
