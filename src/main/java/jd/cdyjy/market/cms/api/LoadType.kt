package jd.cdyjy.market.cms.api

/** Why a page loads: first show, a pull to refresh, or the placeholder's retry. */
enum class LoadType {
    FIRST,
    PULL_REFRESH,
    RETRY
}
