package com.ralrarix.smart.adapter.openapp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.weltetia.amon.router.JDRouter

/**
 * Opens what an incoming intent asks for: an app link (see OpenAppUriMatcher) goes to the route it
 * names, with its query and the intent's extras as extras; anything else starts the app.
 */
class OpenAppIntentHandler private constructor() {

    companion object {
        val instance: OpenAppIntentHandler by lazy { OpenAppIntentHandler() }
    }

    fun handleIntent(activity: Activity, intent: Intent?) {
        val uri = intent?.data
        val extras = intent?.extras ?: Bundle()
        if (OpenAppUriMatcher.instance.match(uri)) {
            JDRouter.build(activity, uri.toString()).putExtras(extras).navigation()
        } else {
            JDRouter.build(activity, OpenAppUriMatcher.START_APP_PATH).putExtras(extras).navigation()
        }
    }
}
