/*
 * Attaches routed fragments to the hosting FragmentActivity. showProgress adds a progress fragment
 * tagged "userProgress", with optional arguments. switchRole records the new role in
 * LoginProvider, sets loginStatus to AUTO_LOGIN, and attaches an IM manager fragment when
 * switching to buyer. switchRole returns the launcher for chaining.
 */
package com.ralrarix.smart.adapter.router

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.weltetia.amon.router.JDRouter

class UserProgressLauncher(private val context: Context) {

    fun showProgress() {
        this.addProgressFragment(null, null)
    }

    fun showProgress(param: Bundle?) {
        this.addProgressFragment(null, param)
    }

    /**
     * If holderFragment is given, its child manager replaces the activity's manager. Both callers
     * pass null. A context that is not a FragmentActivity, with no holder, throws
     * UninitializedPropertyAccessException.
     */
    private fun addProgressFragment(holderFragment: Fragment?, param: Bundle?): UserProgressLauncher {
        var t = if (context is FragmentActivity) {
            (context).supportFragmentManager.beginTransaction()
        } else {
            null
        }
        if (holderFragment != null) {
            t = holderFragment.childFragmentManager.beginTransaction()
        }
        val f = JDRouter.getService(Fragment::class.java, "/progress/UserProgressFragment")
        f
            .apply { if (param != null) this.arguments = param }
            .run {
                (t ?: throw UninitializedPropertyAccessException("lateinit property beginTransaction has not been initialized"))
                    .run {
                        this.add(f, "userProgress")
                        // Allowing state loss lets the add proceed even after the activity has
                        // saved its state, but the fragment is then not restored.
                        commitAllowingStateLoss()
                    }
            }
        return this
    }

    /**
     * prepareToChange is set to 222 for buyer and 111 otherwise, before the role itself changes.
     * A switch to the buyer (the role screen's, the main screen's) signs the seller's chat out.
     */
    fun switchRole(isBuyerRole: Boolean): UserProgressLauncher {
        LoginProvider.getInstance(context).let {
            if (isBuyerRole) {
                it.prepareToChange = 222
                // im = 2, as the web pages' toBuyerMain does
                val im = JDRouter.getService(Fragment::class.java, "/im/ImManagerFragment").apply { arguments = Bundle().apply { putInt("im", 2) } }
                (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()?.add(im, "managerim")?.commitAllowingStateLoss()
            } else {
                it.prepareToChange = 111
            }
            // The role is stored before loginStatus changes, so anything reacting to AUTO_LOGIN
            // already sees the new role and prepareToChange.
            it.setIsBuyerRole(isBuyerRole)
            it.loginStatus.value = LoginProvider.LoginStatus.AUTO_LOGIN
        }

        return this
    }
}
