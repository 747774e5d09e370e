/*
 * Dialog fragment that binds a DialogBean and two click listeners into a data-binding layout whose
 * scroll view is capped in height. Callers chain setOnCancel and setOnEnter before showing.
 * subscribeUi pushes the listeners and bean into the binding, then hands the binding to the
 * optional funSubscribeUi callback. The dismiss LiveData, true from construction, decides whether
 * either button closes the dialog after its callback runs.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.BR
import com.ralrarix.smart.base.container.R
import com.ralrarix.smart.base.container.databinding.BaseContainerLayoutScroviewDialogBinding
import com.ralrarix.smart.base.container.hierarchy.dialog.OnViewGlobalLayoutListener

class DialogScrollViewShow @JvmOverloads constructor(
    val dataBean: DialogBean,
    val contentId: Int = R.layout.base_container_layout_scroview_dialog,
    private val funSubscribeUi: ((ViewDataBinding) -> Unit)? = null
) :
    BaseBindDialogFragment<ViewDataBinding>() {
    private var cancelFun: (() -> Unit)? = null
    private var enterFun: (() -> Unit)? = null
    /**
     * Set its value to false to keep the dialog open after a button's callback; both listeners
     * read it at click time.
     */
    val dismiss = MutableLiveData(true)

    fun setOnCancel(cancelFun: () -> Unit): DialogScrollViewShow {
        this.cancelFun = cancelFun
        return this
    }

    fun setOnEnter(enterFun: () -> Unit): DialogScrollViewShow {
        this.enterFun = enterFun
        return this
    }

    override fun initParams(savedInstanceState: Bundle?) {

    }

    override fun getLayoutResId(): Int {
        return contentId
    }

    override fun initView() {
        // This cast throws unless contentId inflates the scroll-view layout, so a custom contentId
        // must produce that same binding class.
        mBinding as BaseContainerLayoutScroviewDialogBinding
        // The view must already exist and contain content_scrollview. On a 2000-pixel-tall screen
        // the cap passed to the listener is 800.
        val scrollview = view!!.findViewById<ScrollView>(R.id.content_scrollview)
        // the listener gets 40% of the screen height
        scrollview.viewTreeObserver.addOnGlobalLayoutListener(
            OnViewGlobalLayoutListener(
                scrollview,
                (context?.resources?.displayMetrics?.heightPixels!! * 0.4f).toInt()
            )
        )
    }

    override fun initData() {
    }

    val onCancelListener = View.OnClickListener {
        cancelFun?.invoke()
        if (dismiss.value == true) {
            dismiss()
        }
    }

    val onEnterListener = View.OnClickListener {
        enterFun?.invoke()
        if (dismiss.value == true) {
            dismiss()
        }
    }

    override fun subscribeUi() {
        // Any exception from setting these variables is swallowed, so funSubscribeUi still
        // receives the binding.
        try {
            mBinding.setVariable(BR.enterClick, onEnterListener)
            mBinding.setVariable(BR.cancelClick, onCancelListener)
            mBinding.setVariable(BR.bean, dataBean)
        } catch (e: Exception) {
        }
        funSubscribeUi?.invoke(mBinding)
    }
}
