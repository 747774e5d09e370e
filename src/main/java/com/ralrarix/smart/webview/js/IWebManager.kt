/*
 * A lifecycle-observing contract for a web manager. It binds an activity, registers named
 * JsRequest handlers for a fragment, forwards activity and permission results, and releases its
 * resources.
 */
package com.ralrarix.smart.webview.js

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.ralrarix.smart.webview.ui.JDWebBaseFragment

interface IWebManager : LifecycleObserver {
    fun release()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onRequestPermissionsResult(requestCode: Int, list: List<String>)
    fun bindActivity(activity: FragmentActivity?)
    fun register(fragment: JDWebBaseFragment, handlers: HashMap<String, JsRequest>)
}
