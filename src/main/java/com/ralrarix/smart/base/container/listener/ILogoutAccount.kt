/*
 * Logout contract; callers pass the FragmentActivity that the logout works with.
 */
package com.ralrarix.smart.base.container.listener

import androidx.fragment.app.FragmentActivity

interface ILogoutAccount {
    fun logout(activity: FragmentActivity)
}
