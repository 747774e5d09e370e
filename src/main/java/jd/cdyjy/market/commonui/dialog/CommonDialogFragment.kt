/*
 * Shows a configurable dialog with an optional title, text or custom content, and either one
 * button or a pair of buttons. Every setting is copied once from a DialogConfig in the
 * constructor, and width and height are clamped to the screen there. The lifecycle then drives the
 * build: onCreate applies the theme, onCreateView inflates the shared layout, onViewCreated fills
 * in views and picks the button mode, and onStart sizes the window. Button clicks and dismissal
 * are passed to the public lambda fields, which callers may set at any time before the events
 * happen.
 */
package jd.cdyjy.market.commonui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import java.util.HashMap

import jd.cdyjy.market.commonui.R
import jd.cdyjy.market.commonui.utils.TextAppearanceUtils

/**
 * 公共DialogFragment。
 * 带标题，内容，按钮的弹框，而且可配置（按钮背景，内容文字，是否展示标题，内容设置等）
 */

class CommonDialogFragment : DialogFragment, DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * Called from onClick when the single button is tapped; a null value makes the tap do nothing.
     */
    var signalClickAction: (() -> Unit)? = null
    var double2ClickAction: (() -> Unit)? = null
    var double1ClickAction: (() -> Unit)? = null
    var dismissAction: (() -> Unit)? = null
    private var cachedViews: HashMap<Any,Any?>? = null
    private var rootView: LinearLayout? = null
    private var titleView: TextView? = null
    private var contentTextView: TextView? = null
    private var signalView: TextView? = null
    private var double1View: TextView? = null
    private var double2View: TextView? = null
    private var contentScroll: ScrollView? = null
    private var bottomButtonsLayout: LinearLayout? = null
    private var doubleButtonsLayout: LinearLayout? = null

    private var activity: Activity? = null
    /**
     * Theme resource passed to setStyle in onCreate; 0 keeps the default theme.
     */
    private var style = 0
    private var titleText: String? = null
    private var contentText: String? = null
    private var titleStyle = 0
    private var contentStyle = 0
    private var contentGravity = 0
    private var titleGravity = 0
    private var customView: View? = null
    private var backgroundRes = 0
    private var signalButtonStyle: ButtonStyle? = null
    private var double1ButtonStyle: ButtonStyle? = null
    private var double2ButtonStyle: ButtonStyle? = null
    /**
     * Passed straight to LinearLayout.orientation, so 0 lays the pair side by side and 1 stacks
     * it.
     */
    private var buttonOrientation = 0
    private var titleMargins: IntArray? = null
    private var contentMargins: IntArray? = null
    private var buttonMargins: IntArray? = null
    private var buttonSpacing = 0
    private var height = 0
    private var width = 0
    /**
     * Holds 80% of the display height, not the full height, and is the cap for the dialog height.
     */
    private var screenHeight = 0
    private var screenWidth = 0

    private var windowAnimations = 0
    private var gravity = 0

    constructor() : this(null)

    /**
     * A null config leaves activity null, which makes applyWindowStyle dismiss and remove the
     * dialog in onStart; the no-arg constructor leads to this path.
     */
    constructor(config: DialogConfig?) {
        config?.let {
            activity = it.activity
            style = it.style
            titleText = it.titleText
            contentText = it.contentText
            titleStyle = it.titleStyle
            contentGravity = it.contentGravity
            titleGravity = it.titleGravity
            contentMargins = it.contentMargins
            titleMargins = it.titleMargins
            buttonSpacing = it.buttonSpacing
            height = it.height
            width = it.width
            contentStyle = it.contentStyle
            customView = it.customView
            backgroundRes = it.backgroundRes
            signalButtonStyle = it.signalButtonStyle
            double1ButtonStyle = it.double1ButtonStyle
            double2ButtonStyle = it.double2ButtonStyle
            buttonOrientation = it.buttonOrientation
            buttonMargins = it.buttonMargins
            windowAnimations = it.windowAnimations
            gravity = it.gravity
            val manager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            manager.defaultDisplay.getMetrics(metrics)
            screenWidth = metrics.widthPixels
            // 弹框最大高度为屏幕高度的80%
            screenHeight = (metrics.heightPixels * 0.8).toInt()
            // Only values above the screen are clamped. For example, on a 1080x2000 display
            // screenHeight becomes 1600, so a requested height of 1800 becomes 1600 while a width
            // of 1200 becomes 1080.
            if (it.width > screenWidth) {
                width = screenWidth
            }
            if (it.height > screenHeight) {
                height = screenHeight
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root is kept in a field, so a later call reuses the same view tree and its
        // bound state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_ui_common_dialog, container, false) as LinearLayout
        }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before the dialog is created.
        setStyle(STYLE_NO_FRAME, style)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super so every child view is bound and configured before the base class
        // finishes its own setup.
        bindViews()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        // Window attributes are set before super.onStart, which shows the dialog, so it appears
        // already at its final size, gravity and animation.
        applyWindowStyle()
        super.onStart()
    }

    /**
     * 绑定资源View
     */
    private fun bindViews() {
        rootView?.let {
            contentScroll = it.findViewById(R.id.sl_content)
            bottomButtonsLayout = it.findViewById(R.id.ll_bottom_buttons)
            doubleButtonsLayout = it.findViewById(R.id.ll_bottom_double_buttons)
            titleView = it.findViewById(R.id.tv_title)
            contentTextView = it.findViewById(R.id.tv_content)
            signalView = it.findViewById(R.id.tv_signal)
            double1View = it.findViewById(R.id.tv_double1)
            double2View = it.findViewById(R.id.tv_double2)
            signalView?.setOnClickListener(this)
            double1View?.setOnClickListener(this)
            double2View?.setOnClickListener(this)
        }
        // Margins are applied to the existing layout params and only take effect at the next
        // layout pass, so they must be set here before the dialog is shown.
        doubleButtonsLayout?.orientation = buttonOrientation
        applyMargins(titleView, titleMargins)
        bindText(titleView,titleText,titleStyle,titleGravity)

        applyMargins(contentTextView, contentMargins)
        bindText(contentTextView,contentText,contentStyle,contentGravity)

        applyMargins(bottomButtonsLayout, buttonMargins)
        // A custom view replaces the scroll view's children, so it hides the plain content text,
        // and it gets the same margins as that text.
        customView?.let {
            contentScroll?.removeAllViews()
            contentScroll?.addView(it)
            applyMargins(it,contentMargins)
        }

        // Button mode is picked in order: a single-button style wins; otherwise both pair styles
        // are needed; if either pair style is null, the inner let returns null and the whole
        // button area is hidden.
        signalButtonStyle?.let {
            bindButton(signalView, signalView, it)
            doubleButtonsLayout?.visibility = View.GONE
            signalView?.visibility = View.VISIBLE
        } ?: double1ButtonStyle?.let { style1 ->
            double2ButtonStyle?.let { style2 ->
                signalView?.visibility = View.GONE
                doubleButtonsLayout?.visibility = View.VISIBLE
                bindButton(double1View, doubleButtonsLayout, style1)
                val params = double1View?.layoutParams as? LinearLayout.LayoutParams

                // With 0 (horizontal) the spacing becomes the first button's right margin,
                // otherwise its bottom margin. For example, a spacing of 16 leaves a 16 px gap
                // between the buttons in either direction.
                if (buttonOrientation == 0) {
                    params?.rightMargin = buttonSpacing
                } else {
                    params?.bottomMargin = buttonSpacing
                }
                bindButton(double2View, doubleButtonsLayout, style2)
            }
        } ?: let {
            bottomButtonsLayout?.visibility = View.GONE
            signalView?.visibility = View.GONE
        }
    }

    /**
     * 给View设置margin值
     * @param view View
     * @param margins 设置的margin集合
     */
    private fun applyMargins(view: View?, margins: IntArray?) {
        // The array is read as left, top, right, bottom and needs at least four items. Nothing
        // happens if the array or the view's layout params are null, or if the params are of any
        // other type.
        margins?.let {
            view?.layoutParams?.let{
                when (it) {
                    is LinearLayout.LayoutParams -> {
                        it.setMargins(margins[0], margins[1], margins[2], margins[3])
                    }
                    is FrameLayout.LayoutParams -> {
                        it.setMargins(margins[0], margins[1], margins[2], margins[3])
                    }
                    is RelativeLayout.LayoutParams -> {
                        it.setMargins(margins[0], margins[1], margins[2], margins[3])
                    }
                }
            }

        }
    }

    /**
     * 绑定文本
     * @param view TextView
     * @param text 内容
     * @param textStyle 字体样式
     * @param textGravity 文字位置
     */
    private fun bindText(view: TextView?, text: String?, textStyle: Int, textGravity: Int) {
        // A null or empty string hides the view. A non-zero style is applied only while an
        // activity is held; 0 keeps the appearance from the layout.
        text?.let {
            if (it != "") {
                view?.visibility = View.VISIBLE
                view?.text = it
                view?.gravity = textGravity
                if (textStyle != 0) {
                    activity?.let { act ->
                        view?.let { textView ->
                            TextAppearanceUtils.instance.applyTextAppearance(act, textView, textStyle)
                        }
                    }
                }
            } else {
                view?.visibility = View.GONE
            }
        } ?: let {
            view?.visibility = View.GONE
        }
    }

    /**
     * 绑定按钮事件
     * @param view 按钮的onClick事件View
     * @param container 按钮的容器View
     * @param buttonStyle 按钮类
     */
    private fun bindButton(view: TextView?, container: View?, buttonStyle: ButtonStyle?) {
        // For the single button the view is its own container, so hiding the container hides the
        // button. For a pair, the shared pair layout is the container.
        if (view != null && container != null) {
            if (buttonStyle == null) {
                container.visibility = View.GONE
            } else {
                container.visibility = View.VISIBLE
                view.text = buttonStyle.text
                val params = view.layoutParams as LinearLayout.LayoutParams
                // These values are copied as raw layout param values, so the default 0 gives a
                // zero-size button unless the caller sets a size or a MATCH_PARENT/WRAP_CONTENT
                // constant.
                params.width = buttonStyle.width
                params.height = buttonStyle.height
                params.gravity = Gravity.CENTER

                buttonStyle.gravity.let {
                    if (it != 0) {
                        activity?.let {act ->
                            TextAppearanceUtils.instance.applyTextAppearance(act, view, buttonStyle.gravity)
                        }
                    }
                }
                if (buttonStyle.backgroundRes != 0) {
                    view.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, buttonStyle.backgroundRes, null));
                }
            }
        }
    }

    /**
     * 初始化窗口
     */
    private fun applyWindowStyle() {
        // Without an activity the dialog closes itself and removes the fragment. The state-loss
        // commit lets this run even after the host has saved its state.
        if (activity == null) {
            dialog?.dismiss()

            fragmentManager?.beginTransaction()?.let { tran ->
                tran.remove(this)
                tran.commitAllowingStateLoss()
            }

            return
        }

        dialog?.window?.let {
            it.attributes?.let {
                it.width = width
                it.height = height
                it.gravity = gravity
            }
            // Assigning the attributes back to the window is what applies the new width, height
            // and gravity; changing the fields alone does not update the window.
            it.attributes = it.attributes
            if (backgroundRes != 0) {
                it.setBackgroundDrawable(resources.getDrawable(backgroundRes))
            }

            if (windowAnimations != 0) {
                it.setWindowAnimations(windowAnimations)
            }
        }
    }

    /**
     * 显示dialog，这里主要对于各种异常进行了相应的避免和处理
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Committing a show transaction after state is saved or the manager is destroyed throws
        // IllegalStateException, so the call is dropped silently instead.
        if (manager.isStateSaved || manager.isDestroyed) {
            return
        }
        super.show(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base class handles its own dismissal steps first; the caller's callback runs after
        // that.
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    override fun onClick(view: View?) {
        // All three buttons share this listener, so the view id decides which callback runs.
        when (view?.id) {
            R.id.tv_signal -> signalClickAction?.invoke()
            R.id.tv_double1 -> double1ClickAction?.invoke()
            R.id.tv_double2 -> double2ClickAction?.invoke()
        }
    }

    fun clearCache() {
        cachedViews?.clear()

    }

    override fun onDestroyView() {
        // Runs after the base class has torn down the view.
        super.onDestroyView()
        clearCache()
    }

    /**
     * Values are copied into the dialog only in its constructor, so changing a config after the
     * dialog is built has no effect. Sizes of 0 go into the window attributes unchanged.
     */
    class DialogConfig {
        var activity: Activity? = null
        var width: Int = 0
        var height: Int = 0
        var style: Int = 0
        var gravity: Int = 0
        var backgroundRes: Int = 0
        var windowAnimations: Int = 0
        var titleStyle: Int = 0
        var contentStyle: Int = 0
        var titleGravity: Int = 0
        var contentGravity: Int = 0
        var titleMargins: IntArray? = null
        var contentMargins: IntArray? = null
        var buttonMargins: IntArray? = null
        var buttonSpacing: Int = 0
        var titleText: String? = null
        var contentText: String? = null
        var customView: View? = null
        var signalButtonStyle: ButtonStyle? = null
        var double1ButtonStyle: ButtonStyle? = null
        var double2ButtonStyle: ButtonStyle? = null
        var buttonOrientation: Int = 0
    }

    /**
     * Used for the single button and for each button of the pair. A backgroundRes of 0 keeps the
     * layout's background.
     */
    class ButtonStyle {
        var width: Int = 0
        var height: Int = 0
        var gravity: Int = 0
        var text: String? = null
        var backgroundRes: Int = 0
    }
}
