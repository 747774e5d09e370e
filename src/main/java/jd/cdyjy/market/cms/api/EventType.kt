package jd.cdyjy.market.cms.api

/** Events that widgets and floors report to the host's extension. */
enum class EventType {
    Click,
    Exposure
}
