/*
 * Receives an event type and its parameter map, whose values may be null.
 */
package jd.cdyjy.market.cms.api

interface EventListener {
    fun onEvent(type: EventType, params: Map<String, Any?>)
}
