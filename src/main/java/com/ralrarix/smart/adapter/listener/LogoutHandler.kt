/*
 * Contract for performing logout on behalf of a FragmentActivity.
 */
package com.ralrarix.smart.adapter.listener

import androidx.fragment.app.FragmentActivity

interface LogoutHandler {

    fun logout(activity: FragmentActivity)
}
