/*
 * Holds route path constants of the form /group/Name; all of them are under /common except the
 * /test and /scan entries.
 */
package com.ralrarix.smart.base.container.listener

object BaseRouterConfig {
    const val COMMON_WEB_VIEW_ACTIVITY = "/common/WebViewActivity"

    const val SHOW_TITLE_WEB_VIEW_ACTIVITY = "/common/JDWebBaseShowTitleActivity"
    const val SHOW_TITLE_JUMP_OTHER_VIEW_ACTIVITY = "/common/JDJumpOtherWebActivity"

    const val COMMON_WEB_VIEW_FRAGMENT = "/common/WebViewFragment"

    //未播控制器播放页面地址
    public const val UN_PLAYER_PLAYER_ACTIVITY = "/common/UnPlayerActivity"
    /**
     * 测试webViewActivity
     */
    public const val TEST_WEB_VIEW_ACTIVITY = "/test/TestWebActivity"

    /**
     * 扫码的master module
     */
    const val SCAN_ACTIVITY_PATH = "/scan/MainActivity"
}
