/*
 * Right-side dialog base that supplies a shared frame with a title, a back icon, optional
 * right-hand text and image actions, and a content slot. initContentView inflates the common
 * frame. onViewCreated fills the title, wires the back icon to dismiss, and then calls
 * initSubContentView, which inflates the subclass layout from getLayoutResId into the content
 * FrameLayout. The right-navigation setters look views up through requireView, so they work only
 * after the view exists.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ralrarix.smart.base.common.util.DoubleClickChecker
import com.ralrarix.smart.base.container.R
import com.ralrarix.smart.base.widget.font.PingfangTextview

abstract class BaseCommonRightDialogFragment : BaseRightDialogFragment() {
    /**
     * Only the shared frame is inflated here; the subclass layout is added later in
     * initSubContentView.
     */
    override fun initContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.base_container_layout_common_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null title leaves the title view's text as the layout defines it.
        getTitle()?.let {
            requireView().findViewById<PingfangTextview>(R.id.tv_dialog_title).text = it
        }
        requireView().findViewById<ImageView>(R.id.iv_dialog_back)
            .setOnClickListener { dismiss() }
        // Runs last, so subclass content is added after the title and back action are set.
        initSubContentView()
    }

    /**
     * Subclasses override this to change how content enters the slot; a null layout id adds
     * nothing.
     */
    open fun initSubContentView() {
        getLayoutResId()?.let {
            val contentView = layoutInflater.inflate(it, null)
            requireView().findViewById<FrameLayout>(R.id.fl_dialog_content)
                .addView(contentView)
        }

    }

    /**
     * Makes the right text visible, sets its text only when not null, and replaces its click
     * listener.
     */
    fun setRightNavigationText(text: String?, listener: View.OnClickListener?) {
        showRightNavText()
        text?.let {
            requireView().findViewById<PingfangTextview>(R.id.tv_dialog_right_function).text = it
        }
        requireView().findViewById<PingfangTextview>(R.id.tv_dialog_right_function)
            .setOnClickListener {
                // Clicks that DoubleClickChecker reports as repeated are dropped, and a null
                // listener makes clicks do nothing.
                if (!DoubleClickChecker.isRepeatedCall()) {
                    listener?.onClick(requireView().findViewById(R.id.tv_dialog_right_function))
                }
            }
    }

    /**
     * Changes only the text; visibility and listener stay as setRightNavigationText left them.
     */
    fun changeRightNavigationText(text: String?) {
        text?.let {
            requireView().findViewById<PingfangTextview>(R.id.tv_dialog_right_function).text = it
        }
    }

    private fun showRightNavText() {
        requireView().findViewById<PingfangTextview>(R.id.tv_dialog_right_function).visibility =
            View.VISIBLE
    }

    private fun hideRightNavText() {
        requireView().findViewById<PingfangTextview>(R.id.tv_dialog_right_function).visibility =
            View.INVISIBLE
    }

    /**
     * A non-null resId shows the image with that resource. A null resId hides the image with
     * INVISIBLE, which keeps its space. The click listener is set in both cases.
     */
    fun setRightNavigationImage(resId: Int?, listener: View.OnClickListener?) {
        resId?.let {
            requireView().findViewById<ImageView>(R.id.iv_dialog_right_function).setImageResource(it)
            requireView().findViewById<ImageView>(R.id.iv_dialog_right_function).visibility =
                View.VISIBLE
        } ?: run {
            requireView().findViewById<ImageView>(R.id.iv_dialog_right_function).visibility =
                View.INVISIBLE
        }
        requireView().findViewById<ImageView>(R.id.iv_dialog_right_function)
            .setOnClickListener {
                if (!DoubleClickChecker.isRepeatedCall()) {
                    listener?.onClick(requireView().findViewById(R.id.iv_dialog_right_function))
                }
            }
    }

    abstract fun getTitle(): String?
    abstract fun getLayoutResId(): Int?
}
