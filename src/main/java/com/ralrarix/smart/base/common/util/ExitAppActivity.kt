/*
 * Ends the app process. restartApp launches this activity, which finishes itself and exits with
 * status 0 as soon as it is created. A null context does nothing.
 */
package com.ralrarix.smart.base.common.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import kotlin.system.exitProcess

class ExitAppActivity: androidx.fragment.app.FragmentActivity() {

    companion object {

        public fun restartApp(context: Context?) {
            if (context != null) {
                val intent = Intent(context, ExitAppActivity::class.java)
                intent.flags = 0
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
        exitProcess(0)
    }
}
