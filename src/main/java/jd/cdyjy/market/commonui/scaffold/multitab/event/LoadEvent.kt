/*
 * Carries one of three load outcomes that the list view model posts after a refresh or load-more.
 */
package jd.cdyjy.market.commonui.scaffold.multitab.event

/**
 * 刷新／加载完成
 */
class LoadEvent(val eventType: LoadEventType) {
    enum class LoadEventType {
        /**
         * 加载更多失败
         */
        LOAD_MORE_FAILED,

        /**
         * 加载完成
         */
        LOAD_FINISH,

        /**
         * 正常刷新/加载结束
         */
        LOADING
    }
}
