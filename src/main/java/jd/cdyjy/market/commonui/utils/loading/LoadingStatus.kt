package jd.cdyjy.market.commonui.utils.loading

/**
 * Description: 列表加载状态
 */
enum class LoadingStatus {
    /**
     * 加载中
     */
    STATUS_LOADING,

    /**
     * 展示内容，即加载成功
     */
    STATUS_LOAD_SUCCESS,

    /**
     * 加载失败
     */
    STATUS_LOAD_FAILED,

    /**
     * 网络不可用
     */
    STATUS_NET_ERROR,

    /**
     * 空数据提示
     */
    STATUS_EMPTY_DATA
}
