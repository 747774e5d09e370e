package com.ralrarix.smart.base.container.eventbus

/**
 * EventBus事件实体
 */


open class BaseEvent<T> @JvmOverloads constructor(
    var eventCode: Int,
    var data: T? = null
)
