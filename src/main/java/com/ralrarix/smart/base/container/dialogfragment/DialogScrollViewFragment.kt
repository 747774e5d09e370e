/*
 * Shows a DialogBean through a data-binding layout, by default one with a scrolling text area, and
 * sizes that area to its text, capped at 30% of screen height. initView registers a one-shot
 * layout listener that measures the text once layout is done and resizes the ScrollView.
 * subscribeUi binds the bean and the enter, cancel and close listeners, then runs the optional
 * funSubscribeUi hook on the same binding. Enter and cancel run the caller's callbacks and dismiss
 * only while the dismiss LiveData holds true.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.common.toast.dpToPx
import com.ralrarix.smart.base.container.BR
import com.ralrarix.smart.base.container.R
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview

/**
 * @see 可滚动文本弹窗内容Fragment，提供xml布局设置数据的能力
 * funSubscribeUi 完全自定义ui行为
 */
class DialogScrollViewFragment @JvmOverloads constructor(private val dataBean: DialogBean? = null, private val contentId: Int = R.layout.base_container_layout_scroview_dialog, private val funSubscribeUi: ((ViewDataBinding) -> Unit)? = null) :
        BaseBindDialogFragment<ViewDataBinding>() {
    //点击确定
    private var enterFun: (() -> Unit)? = null

    //点击取消
    private var cancelFun: (() -> Unit)? = null

    //点击其他
    private var disMissFun: (() -> Unit)? = null

    private val onCloseClick = View.OnClickListener {
        dismiss()
    }
    /**
     * Starts true; callers can set it to false via getDismiss() to keep the dialog open after
     * enter or cancel. The close button ignores it.
     */
    private val dismiss = MutableLiveData<Boolean>(true)

    fun getDismiss(): MutableLiveData<Boolean> {
        return dismiss
    }


    /**
     * Setters return this, so calls can be chained.
     */
    fun setOnCancel(cancelFun: () -> Unit): DialogScrollViewFragment {
        this.cancelFun = cancelFun
        return this
    }

    fun setOnEnter(enterFun: () -> Unit): DialogScrollViewFragment {
        this.enterFun = enterFun
        return this
    }

    private val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first so the resize runs once; otherwise the requestLayout below would fire
            // this listener again on every pass.
            requireView().findViewById<ScrollView>(R.id.contentScrollview).viewTreeObserver.removeGlobalOnLayoutListener(this)
            //自适应content高度
            val height = requireView().findViewById<PingfangRegularTextview>(R.id.contentText).height
            // Adds 5dp of slack to the measured text height.
            val contentHeight = height + dpToPx(5F, requireContext())
            // Example: a 2000px-tall screen caps the area at 600px. A 400px text gets 400px plus
            // the slack, and a 700px text is held to 600px and scrolls.
            val defaultHeight = (context?.resources?.displayMetrics?.heightPixels!! * 0.3F).toInt()
            if (contentHeight >= defaultHeight) {
                requireView().findViewById<ScrollView>(R.id.contentScrollview).layoutParams.height = defaultHeight
            } else {
                requireView().findViewById<ScrollView>(R.id.contentScrollview).layoutParams.height = contentHeight
            }
            // The new layoutParams height only takes effect after a layout request.
            requireView().findViewById<ScrollView>(R.id.contentScrollview).requestLayout()

        }
    }

    override fun getLayoutResId(): Int = contentId


    override fun initParams(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        // The text's height is only known after layout, hence the listener.
        requireView().findViewById<ScrollView>(R.id.contentScrollview).viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    override fun initData() {

    }

    fun onDismiss(disMissFun: () -> Unit): DialogScrollViewFragment {
        this.disMissFun = disMissFun
        return this
    }

    /**
     * Runs the onDismiss callback whenever the base class reports the dialog dismissed.
     */
    override fun onDialogDismiss() {
        disMissFun?.invoke()
    }

    private val onCancelListener = View.OnClickListener {
        cancelFun?.invoke()
        // A null value also keeps the dialog open.
        if (dismiss.value == true) {
            dismiss()
        }
    }
    private val onEnterListener = View.OnClickListener {
        enterFun?.invoke()
        if (dismiss.value == true) {
            dismiss()
        }
    }

    override fun subscribeUi() {
        // Any exception from binding is caught and dropped, so funSubscribeUi still runs.
        try {
            mBinding.setVariable(BR.enterClick, onEnterListener)
            mBinding.setVariable(BR.cancelClick, onCancelListener)
            mBinding.setVariable(BR.closeClick, onCloseClick)
            mBinding.setVariable(BR.bean, dataBean)
        }catch (e: Exception){

        }

        // Runs after the defaults are bound, so custom code can override them.
        funSubscribeUi?.invoke(mBinding)
    }
}
