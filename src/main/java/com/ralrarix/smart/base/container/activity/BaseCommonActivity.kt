/*
 * Hosts every screen inside a shared title-bar layout and places the subclass's own layout into
 * its content frame, either through data binding or by plain inflation. onCreate sets the
 * container layout, then styles and wires the title bar, then inflates the content, so
 * getLayoutResId, getCusTitle and titleType are all called during onCreate. The click listeners
 * for back, title and guide image are kept in fields and read only when a click happens, so they
 * can be set at any time. A guide image overlay can be filled from a local resource or loaded
 * through Glide, and tapping it hides it and resets the status bar to white.
 */
@file:JvmName("BaseCommonActivityKt")

package com.ralrarix.smart.base.container.activity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ralrarix.smart.base.common.util.DoubleClickChecker
import com.ralrarix.smart.base.container.R
import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide
import kotlinx.android.synthetic.main.base_container_layout_title_activity.*
import me.jessyan.autosize.utils.ScreenUtils
import org.jetbrains.anko.textColor

/**
 * APP公共Activity类
 */
abstract class BaseCommonActivity<T : ViewDataBinding> : BaseActivity() {

    /**
     * Assigned only when userBinding is true and getLayoutResId returns a value above 0; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: T

    /**
     * Assigned only when mBinding is, and only if shouldDefaultErrorPage returns true as well.
     */
    protected lateinit var errorPageBinding: ViewDataBinding

    /**
     * Back-button override; while it is null, the back button finishes the activity instead.
     */
    private var listener: View.OnClickListener? = null

    private var titleListener: View.OnClickListener? = null

    private var tipsListener: View.OnClickListener? = null

    /**
     * When false, the content is inflated without data binding and mBinding is never assigned.
     */
    open var userBinding: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the next two calls, because both reach views of this container layout
        // such as fl_content and iv_back.
        setContentView(R.layout.base_container_layout_title_activity)
        initTitleBarView()
        inflateContentView()
    }

    /**
     * 布局内容加载
     */
    open fun inflateContentView() {
        val layoutResID = getLayoutResId()
        if (layoutResID > 0) {
            if (userBinding) {
                // attachToRoot is true, so the binding root is added to fl_content here.
                mBinding = DataBindingUtil.inflate(layoutInflater, layoutResID, fl_content, true)
                if (shouldDefaultErrorPage()) {
                    // Inflated after the content, so it is added to fl_content as a later child
                    // than the page layout.
                    errorPageBinding = DataBindingUtil.inflate(
                            layoutInflater,
                            R.layout.base_container_default_error_view,
                            fl_content,
                            true
                    )
                    errorPageBinding.lifecycleOwner = this@BaseCommonActivity
                }
                // A lifecycle owner is needed for LiveData used in binding expressions to update
                // the views.
                mBinding.lifecycleOwner = this@BaseCommonActivity
            } else {
                // With a null parent the layout_* attributes of the layout's root are ignored, and
                // addView gives it fl_content's default layout params.
                fl_content.addView(layoutInflater.inflate(layoutResID, null))
            }
        }
    }

    /**
     * 同步加载引导页
     */
    open fun showPageGuideTips(@ColorInt statusBarColor: Int? = null) {
        //需要展示，并且引导页图片有效
        if (isShowPageGuideTips() && pageGuideTipsImageLocalResource() > 0) {
            // Reached only when the page opts in and the local resource id is above 0.
            imageTips.visibility = View.VISIBLE
            imageTips.setImageResource(pageGuideTipsImageLocalResource())
            statusBarColor?.run { setStatusBarColor(this) }
        } else {
            imageTips.visibility = View.GONE
        }
        // Set in both branches, so a hidden overlay still keeps this handler.
        imageTips.setOnClickListener {
            imageTips.visibility = View.GONE
            setStatusBarColor(Color.WHITE)
            tipsListener?.onClick(it)
        }
    }

    /**
     * 异步化加载引导页
     * @param statusBarColor 引导页图片加载完毕，状态栏Color回调
     */
    open fun asyncShowPageGuideTips(@ColorInt statusBarColor: Int? = null) {
        if (isShowPageGuideTips()) {
            imageTips.visibility = View.VISIBLE
            // The overlay becomes visible before the image arrives, and the status bar color is
            // applied only once Glide reports the resource as ready.
            loadImageWithGlide(imageTips, pageGuideTipsImageResource(), null, null, null, null, null, object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    statusBarColor?.run { setStatusBarColor(this) }
                    // Returning false lets Glide still put the drawable into imageTips.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    // Returning false leaves failure handling to Glide, and the overlay stays
                    // visible.
                    return false
                }

            })
        } else {
            imageTips.visibility = View.GONE
        }

        imageTips.setOnClickListener {
            imageTips.visibility = View.GONE
            setStatusBarColor(Color.WHITE)
            tipsListener?.onClick(it)
        }
    }

    private fun initTitleBarView() {
        iv_back.setOnClickListener {
            // Falls back to finish() only when no custom back listener has been set.
            if (listener == null) {
                finish()
            } else {
                listener?.onClick(it)
            }
        }
        iv_close.setOnClickListener { finish() }
        tv_title.setOnClickListener { titleListener?.onClick(it) }
        // DEFAULT matches no branch, so the title bar keeps its layout-defined look.
        when (titleType) {
            BUYER -> {
                tv_title.textColor = Color.WHITE
                iv_back.setImageResource(R.drawable.common_btn_back_white)
                layout_title.background = getDrawable(R.drawable.base_widget_bg_buyer_titlebar)
                // Height and top padding both grow by the status bar height so the bar's contents
                // sit below the status bar; for example, 44 px tall with a 24 px status bar
                // becomes 68 px with 24 px more top padding.
                layout_title.layoutParams.height =
                        layout_title.layoutParams.height + ScreenUtils.getStatusBarHeight()
                layout_title.setPadding(
                        layout_title.paddingLeft,
                        layout_title.paddingTop + ScreenUtils.getStatusBarHeight(),
                        layout_title.paddingRight,
                        layout_title.paddingBottom)
                layout_title.requestLayout()

            }
            SELLER -> {
                tv_title.textColor = Color.WHITE
                iv_back.setImageResource(R.drawable.common_btn_back_white)
                layout_title.background = getDrawable(R.drawable.base_widget_bg_seller_titlebar)
                layout_title.layoutParams.height =
                        layout_title.layoutParams.height + ScreenUtils.getStatusBarHeight()
                layout_title.setPadding(
                        layout_title.paddingLeft,
                        layout_title.paddingTop + ScreenUtils.getStatusBarHeight(),
                        layout_title.paddingRight,
                        layout_title.paddingBottom)
                layout_title.requestLayout()
            }

        }
        // Applied after styling, and only when the subclass returns a non-null title.
        getCusTitle()?.let { setTitleBarView(it) }
    }

    /**
     * Read inside onCreate, so an override must not depend on state that is set up later.
     */
    open val titleType: Int
        get() = DEFAULT

    override fun needStatusBarHeight(): Boolean {
        // BUYER and SELLER bars already add the status bar height themselves in initTitleBarView.
        return titleType != BUYER && titleType != SELLER
    }


    /**
     * 设置页面API：页面标题
     * @param title 页面标题内容
     */
    fun setTitleBarView(title: String?) {
        if (title != null) {
            // Recomputed on every call, before the text is set.
            resetTitleMaxWidth()
            tv_title.text = title
            tv_title.isFocusable = true
            tv_title.isFocusableInTouchMode = true
            tv_title.requestFocus()
        }
    }

    /**
     * 重置标题最长长度
     */
    private fun resetTitleMaxWidth() {
        // measure(0, 0) uses unspecified specs, which gives ll_back's natural width before any
        // layout pass has run.
        ll_back.measure(0, 0)
        val rect = resources.displayMetrics
        // Reserves the back area's width plus 15 px on both sides so the centered title clears it;
        // for example, 1080 - (120 + 15) * 2 = 810 px.
        val titleWidth = rect.widthPixels - (ll_back.measuredWidth + 15) * 2
        tv_title.maxWidth = titleWidth
        val params = tv_title.layoutParams
        params.width = titleWidth
        tv_title.layoutParams = params
        tv_title.gravity = Gravity.CENTER
    }

    /**
     * 页面子类标题
     */
    abstract fun getCusTitle(): String?

    /**
     * 返回按钮的点击事件，用户可自定义在此
     */
    fun setOnBackClickListener(listener: View.OnClickListener?) {
        this.listener = listener
    }

    /**
     * 标题点击事件，用户可自定义在此
     */
    fun setOnTitleClickListener(listener: View.OnClickListener?) {
        titleListener = listener
    }

    /**
     *  引导页点击事件
     */
    fun setOnTipsClickListener(listener: View.OnClickListener?) {
        tipsListener = listener
    }

    /*****************标题栏右侧功能按钮事件*********************/
    /**
     * 设置标题栏右侧功能区图标 和 文本
     */
    fun setRightNavigationButton(resId: Int?, text: String?, listener: View.OnClickListener?) {
        // The area is shown when an icon id is given or the text is non-blank; otherwise its
        // visibility is left as it was.
        if (resId == null) { //只有样式没有内容 不显示
            if (text != null && text.isNotBlank()) showRightNav()
        } else {
            showRightNav()
        }

        if (resId != null) {
            im_right_function.setImageResource(resId)
            im_right_function.visibility = View.VISIBLE
        } else
            im_right_function.visibility = View.INVISIBLE

        // A null text leaves the previous text in place.
        if (text != null) tv_right_function.text = text
        // Each call replaces the click handler, repeated taps are filtered by DoubleClickChecker,
        // and the listener receives ll_right_nav as the view.
        ll_right_nav.setOnClickListener {
            if (!DoubleClickChecker.isRepeatedCall())
                listener?.onClick(ll_right_nav)
        }
    }

    /**
     * 显示标题栏功能区
     */
    private fun showRightNav() {
        ll_right_nav.visibility = View.VISIBLE
    }

    /**
     * 隐藏标题栏功能区
     */
    private fun hideRightNav() {
        ll_right_nav.visibility = View.INVISIBLE
    }

    fun showCloseNav() {
        iv_close.visibility = View.VISIBLE
    }

    fun hideCloseNav() {
        iv_close.visibility = View.INVISIBLE
    }
    /*****************标题栏右侧功能按钮事件end*********************/

    abstract fun getLayoutResId(): Int

    /**
     * Subclasses return true to have the default error view added to the content frame.
     */
    open fun shouldDefaultErrorPage(): Boolean {
        return false
    }

    open fun hideTitleBar() {
        layout_title.visibility = View.GONE
    }

}

/**
 * 标题栏用户类型
 */
const val DEFAULT = 0

/**
 * buyer用户
 */
const val BUYER = 1

/**
 * seller用户
 */
const val SELLER = 2
