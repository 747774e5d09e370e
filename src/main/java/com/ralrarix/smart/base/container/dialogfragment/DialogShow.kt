/*
 * Confirm/cancel dialog fragment with an optional bean and no height cap. subscribeUi binds two
 * listeners and the bean, then passes the binding to funSubscribeUi. Cancel always dismisses;
 * enter dismisses only if setOnEnter left isDismiss true.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.ralrarix.smart.base.container.BR
import com.ralrarix.smart.base.container.R

class DialogShow @JvmOverloads constructor(
    val dataBean: DialogBean? = null,
    val contentId: Int = R.layout.base_container_layout_call_dialog,
    private val funSubscribeUi: ((ViewDataBinding) -> Unit)? = null
) : BaseBindDialogFragment<ViewDataBinding>() {

    private var cancelFun: (() -> Unit)? = null
    private var enterFun: (() -> Unit)? = null
    /**
     * True by default, so the enter button closes the dialog unless setOnEnter passes false.
     */
    private var enterDismiss = true

    fun setOnCancel(cancelFun: () -> Unit): DialogShow {
        this.cancelFun = cancelFun
        return this
    }

    @JvmOverloads
    fun setOnEnter(isDismiss: Boolean = true, enterFun: () -> Unit): DialogShow {
        enterDismiss = isDismiss
        this.enterFun = enterFun
        return this
    }

    override fun initParams(savedInstanceState: Bundle?) {

    }

    override fun getLayoutResId(): Int {
        return contentId
    }

    override fun initView() {
    }

    override fun initData() {
    }

    val onCancelListener = View.OnClickListener {
        cancelFun?.invoke()
        dismiss()
    }

    val onEnterListener = View.OnClickListener {
        enterFun?.invoke()
        if (enterDismiss) {
            dismiss()
        }
    }

    override fun subscribeUi() {
        // Any exception from setting these variables is swallowed, so funSubscribeUi still runs.
        try {
            mBinding.setVariable(BR.enterClick, onEnterListener)
            // The variable id is cancleClick, unlike cancelClick in DialogScrollViewShow, so
            // layouts used here must declare that name.
            mBinding.setVariable(BR.cancleClick, onCancelListener)
            mBinding.setVariable(BR.bean, dataBean)
        } catch (e: Exception) {
        }
        funSubscribeUi?.invoke(mBinding)
    }
}
