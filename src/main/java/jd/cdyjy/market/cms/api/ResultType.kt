package jd.cdyjy.market.cms.api

/** How a page load ended: floors to show, a page with no floors, or an error. */
enum class ResultType {
    SUCCESS,
    EMPTY,
    FAILED
}
