/*
 * A general-purpose data-binding dialog: the constructor chooses the layout, an optional bean and
 * an optional extra binding hook, and the setters store callbacks that the click listeners run.
 * subscribeUi puts the three listeners and the bean into the layout's variables. It then passes
 * the binding to funSubscribeUi so callers can wire anything else. Each setter returns this so
 * calls chain before show.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.ralrarix.smart.base.container.BR
import com.ralrarix.smart.base.container.R

class DialogShowFragment @JvmOverloads constructor(
    val dataBean: DialogBean? = null,
    val contentId: Int = R.layout.base_container_layout_call_dialog,
    val funSubscribeUi: ((ViewDataBinding) -> Unit)? = null
) :
    BaseBindDialogFragment<ViewDataBinding>() {


    private var cancelFun: (() -> Unit)? = null
    private var enterFun: (() -> Unit)? = null
    /**
     * When false, the enter button runs enterFun but leaves the dialog open; setOnEnter sets this
     * together with enterFun.
     */
    private var enterDismiss = true
    private var disMissFun: (() -> Unit)? = null
    fun setOnCancel(cancelFun: () -> Unit): DialogShowFragment {
        this.cancelFun = cancelFun
        return this
    }

    @JvmOverloads
    fun setOnEnter(isDismiss: Boolean = true, enterFun: () -> Unit): DialogShowFragment {
        enterDismiss = isDismiss
        this.enterFun = enterFun
        return this
    }


    override fun getLayoutResId(): Int = contentId

    override fun initParams(savedInstanceState: Bundle?) {
    }

    override fun initView() {

    }

    override fun onDialogDismiss() {
        disMissFun?.invoke()
    }

    fun onDismiss(disMissFun: () -> Unit): DialogShowFragment {
        this.disMissFun = disMissFun
        return this
    }

    override fun initData() {


    }

    override fun subscribeUi() {
        // Any exception here stops the remaining bindings but is swallowed, so funSubscribeUi
        // below still runs.
        try {
            mBinding.setVariable(BR.enterClick, onEnterListener)
            mBinding.setVariable(BR.cancleClick, onCancelListener)
            mBinding.setVariable(BR.closeClick, onCloseClick)
            mBinding.setVariable(BR.bean, dataBean)
        } catch (e: Exception) {
        }
        funSubscribeUi?.invoke(mBinding)
    }

    /**
     * Cancel runs cancelFun and then dismisses; onCloseClick dismisses with no callback of its
     * own.
     */
    val onCancelListener = View.OnClickListener {
        cancelFun?.invoke()
        this.dismiss()
    }

    val onEnterListener = View.OnClickListener {
        enterFun?.invoke()
        if (enterDismiss) {
            this.dismiss()
        }
    }

    val onCloseClick = View.OnClickListener {
        this.dismiss()
    }
}
