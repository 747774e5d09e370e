/*
 * Collects the payment password in a dialog through a custom number keyboard. Once the input is
 * finished, the dialog sends it with the paramId argument to reconciliationV2ToPay(). A true
 * result opens JDJumpBillWebActivity with pay_success and dismisses; a false result clears the
 * field and reopens the keyboard for another try. Every dismissal removes the activity's
 * "/card/BillCardAndPayFragment" fragment. The dialog also dismisses itself when that fragment is
 * already hidden at attach time, or when the dialog itself is hidden.
 */
package com.ralrarix.smart.billcenter.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.dialogfragment.BaseVMDialogFragment
import com.ralrarix.smart.base.widget.view.keyboard.NumberKeyboardController
import com.ralrarix.smart.billcenter.BR2
import com.ralrarix.smart.billcenter.R
import com.ralrarix.smart.billcenter.databinding.BillCenterPwdDlgFragmentBinding
import com.ralrarix.smart.billcenter.viewmodel.BillPayViewModel
import com.ralrarix.smart.billcenter.viewmodel.BillViewModelFactoryProvider
import com.weltetia.amon.router.JDRouter

/**
 * 支付密码
 */
class PwdFragmentDialog : BaseVMDialogFragment<BillCenterPwdDlgFragmentBinding, BillPayViewModel>(){
    override fun getLayoutResId() = R.layout.bill_center_pwd_dlg_fragment

    override fun initVM(): BillPayViewModel =
            ViewModelProvider(
                    this,
                    BillViewModelFactoryProvider.createBillPayViewModelFactory()
            ).get(BillPayViewModel::class.java)

    override fun getVmId(): Int? = BR2.viewModel

    override fun initParams(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        initListener()
    }

    var keyboardUtil: NumberKeyboardController? = null

    /**
     * Looked up once in the activity's fragment manager. It stays null if no fragment has that
     * tag, and later changes aren't seen.
     */
    val payFragment: Fragment? by lazy {
        requireActivity().supportFragmentManager.findFragmentByTag("/card/BillCardAndPayFragment")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A pay fragment that is already hidden means the flow is over, so the dialog closes at
        // once.
        if (payFragment!!.isHidden) dismiss()
    }

    private fun initListener() {
        mBinding.run {
            clickListener = View.OnClickListener {
                dismiss()
            }
            // The controller is created here. showSoftware and both listeners dereference it with
            // !!, so initListener must run before them.
            keyboardUtil = NumberKeyboardController(requireActivity(), keyboard)
            pwdEditText.setOnInputFinishListener {
                mViewModel.password.value = it
                // Without a paramId argument the password is stored but no payment request is
                // sent.
                arguments?.getString("paramId")?.let { paramId ->
                    mViewModel.reconciliationV2ToPay(paramId, it) }
            }
            val cardNo = arguments?.getString("cardNo")
            mViewModel.cardNo.value = getString(R.string.bill_center_dlg_card_no, cardNo)
            // Both delete paths, the field's key and the keyboard's delete, clear the whole input
            // rather than one digit.
            pwdEditText.setDelKeyEventListener {
                pwdEditText.clearText()
            }
            showSoftware()
            keyboardUtil!!.setDeleteListener {
                pwdEditText.clearText()
            }
            pwdEditText.setOnClickListener {
                if (keyboardUtil!!.isKeyboardVisible) {
                } else {
                    showSoftware()
                }
            }
        }
    }

    private fun showSoftware(){
        mBinding.run {
            // Binding, focus and focusability happen 300 ms later on the Handler's thread, not
            // during setup. A retry after failure schedules the same delayed binding again.
            Handler().postDelayed({
                keyboardUtil!!.bindInput((pwdEditText as EditText?)!!, keyboard)
                pwdEditText.isFocusable = true
                pwdEditText.isFocusableInTouchMode = true
                pwdEditText.requestFocus()
            }, 300)
        }

    }

    override fun initData() {
    }

    override fun subscribeUi() {

        mViewModel.reconciliationV2ToPay.observe(this) {
            if (it) {
                paySuccess()
            } else {
                // On a failed payment the typed digits are cleared and the keyboard is shown
                // again, so the user can retry without reopening the dialog.
                mBinding.pwdEditText.clearText()
                showSoftware()
            }
        }

    }

    private fun paySuccess(){
        val bundle = Bundle()
        // paramId is forwarded so the detail activity can put it in its URL. pay_success lets that
        // activity check whether to show its guide tip.
        bundle.putString("paramId", arguments?.getString("paramId"))
        bundle.putBoolean("pay_success", true)
        JDRouter.build(requireContext(),"/bill/JDJumpBillWebActivity").putExtras(bundle).navigation()
        dismiss()
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        // This runs on every dismissal, including the one after success, so the pay fragment never
        // outlives the dialog. If it is null, nothing happens.
        payFragment?.let {
            requireActivity().supportFragmentManager.beginTransaction().run {
                remove(it)
                commitAllowingStateLoss()
            }
        }
    }

    override fun dialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the dialog ends it rather than leaving it for a later show.
        if (hidden) {
            dismiss()
        }
    }
}
