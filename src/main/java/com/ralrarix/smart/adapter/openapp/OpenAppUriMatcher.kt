package com.ralrarix.smart.adapter.openapp

import android.content.Intent
import android.net.Uri

/**
 * The app's own links: smart://app.native/<route path>?<extras>, the scheme and host the router
 * is set up with in JddApplication. For example smart://app.native/common/WebViewActivity?url=...
 * opens the web page screen with the url extra.
 */
class OpenAppUriMatcher private constructor() {

    companion object {
        const val SCHEME = "smart"
        const val HOST = "app.native"

        /**
         * The route the app starts with.
         */
        const val START_APP_PATH = "/login/SplashActivity"

        val instance: OpenAppUriMatcher by lazy { OpenAppUriMatcher() }
    }

    /**
     * True for a link of the app's scheme and host that names a route.
     */
    fun match(uri: Uri?): Boolean {
        if (uri == null) return false
        return SCHEME.equals(uri.scheme, true) && HOST.equals(uri.host, true) &&
                !uri.path.isNullOrEmpty() && uri.path != "/"
    }

    /**
     * A link to the app's start (the splash screen).
     */
    fun createStartAppIntent(): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("$SCHEME://$HOST$START_APP_PATH"))
    }
}
