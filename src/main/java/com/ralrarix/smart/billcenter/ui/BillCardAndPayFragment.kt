/*
 * A fragment that asks its view model for the account's main card as soon as data setup runs, then
 * reacts to the result. Each card number that arrives opens a dialog fragment obtained from
 * JDRouter at "/buyer/PwdFragmentDialog". The dialog is given that card number together with the
 * "paramId" from this fragment's own arguments. Errors from the view model appear as toasts.
 */
package com.ralrarix.smart.billcenter.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.dialogfragment.BaseDialogFragment
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.billcenter.R
import com.ralrarix.smart.billcenter.viewmodel.BillPayViewModel
import com.ralrarix.smart.billcenter.viewmodel.BillViewModelFactoryProvider
import com.weltetia.amon.router.JDRouter

class BillCardAndPayFragment : BaseVMFragment<ViewDataBinding, BillPayViewModel>() {

    override fun getVmId(): Int? {
        return null
    }

    /**
     * The factory lets ViewModelProvider build BillPayViewModel, and the instance is scoped to
     * this fragment.
     */
    override fun initVM(): BillPayViewModel {
        return ViewModelProvider(
            this, BillViewModelFactoryProvider.createBillPayViewModelFactory()
        )[BillPayViewModel::class.java]
    }

    override fun initData() {
        // The result does not come back here: it arrives through cardNo, which subscribeUi
        // observes.
        mViewModel.queryAccountMainCard()
    }


    override fun initView() {
    }

    override fun subscribeUi() {
        // Every cardNo emission shows a new dialog under the tag "apply_pay", held by the child
        // fragment manager.
        mViewModel.cardNo.observe(this) {
            JDRouter.getService(BaseDialogFragment::class.java, "/buyer/PwdFragmentDialog").apply {
                arguments = Bundle().apply {
                    // The this@ label is needed because, inside the dialog's apply, a bare
                    // `arguments` would mean the dialog's own arguments. If this fragment has no
                    // "paramId", null is stored.
                    putString("paramId", this@BillCardAndPayFragment.arguments?.getString("paramId"))
                    putString("cardNo", it)
                }
            }.show(childFragmentManager, "apply_pay")

        }
        mViewModel.errorMsg.observe(this) {
            ToastUtils.showToast(requireContext(), it)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.bill_center_query_cardno_fragment
    }

    /**
     * Child fragments, the dialog among them, are not told on their own when this fragment is
     * hidden or shown, so the change is forwarded to each of them.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragmentManager.fragments.forEach {
            it.onHiddenChanged(hidden)
        }
    }

}
