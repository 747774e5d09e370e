/*
 * Re-checks a permission each time the fragment resumes or is shown again, and writes the result
 * to the view model's permissionUpdate. For seller sub-users with a permissionCode, a routed
 * permission fragment is attached under the tag "permission" and asked to verify the code
 * asynchronously. Every other user is granted at once.
 */
package com.ralrarix.smart.adapter.base

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.listener.ResultCallback
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository
import com.weltetia.amon.router.JDRouter

abstract class BasePermissionFragment<T : ViewDataBinding, VM : BaseViewModel<out BaseRepository>> : BaseVMFragment<T, VM>() {
    /**
     * When this is null, sub-users get no check at all, and permissionUpdate is left unchanged.
     */
    var permissionCode: String? = null

    override fun onResume() {
        super.onResume()
        requestPermission()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            requestPermission()
        }
    }

    fun requestPermission() {
        val function: Function1<Boolean, Unit> = {
            mViewModel.permissionUpdate.value = it
        }
        if (LoginProvider.getInstance(requireContext()).getIsSellerSubUser()) {
            permissionCode?.let {
                val t = childFragmentManager.beginTransaction()
                var f = childFragmentManager.findFragmentByTag("permission")
                // The tagged fragment is reused, so repeated resumes don't attach a second copy. A
                // found fragment that is not added is replaced by a new one under the same tag.
                if (f == null || !f.isAdded) {
                    f = JDRouter.getService(ResultCallback::class.java, "/permission/PermissionFragment") as Fragment
                    t.add(f, "permission")
                }
                // A newly created fragment is not yet added, so it is never visible. It is
                // therefore always committed before verifyAsync is called on it.
                if (!f.isVisible) {
                    t.show(f)
                    t.commitNowAllowingStateLoss()
                }
                (f as ResultCallback).verifyAsync(it, function)
            }
        } else {
            function.invoke(true)
        }
    }
}
