package jd.cdyjy.market.cms

/** Told when the user asks the page placeholder to load again. */
interface IRetryListener {
    fun onRetry()
}
