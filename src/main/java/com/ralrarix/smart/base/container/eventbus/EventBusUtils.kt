package com.ralrarix.smart.base.container.eventbus

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus (greenrobot EventBus, default instance). Subscribers take a BaseEvent and
 * tell events apart by eventCode.
 */
object EventBusUtils {

    @JvmStatic
    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber)
        }
    }

    @JvmStatic
    fun sendEvent(event: BaseEvent<*>) {
        EventBus.getDefault().post(event)
    }
}
