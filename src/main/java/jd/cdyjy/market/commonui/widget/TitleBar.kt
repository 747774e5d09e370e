/*
 * A Toolbar subclass that inflates its own content layout (a status bar spacer, back icon, title,
 * center group, and left and right button rows) and adds it as its only custom child. Public
 * properties whose setters push each value into those inflated views drive the layout, and the
 * constructor applies the XML attributes by assigning those properties. After every measure, a
 * posted pass resizes the content view so that the spacer plus the content fill the bar's measured
 * height. Right-side text buttons take the current color and text style when they are added, and
 * later changes to those properties restyle the existing ones.
 */
package jd.cdyjy.market.commonui.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import jd.cdyjy.market.commonui.R
import jd.cdyjy.market.commonui.utils.DensityUtils

class TitleBar @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : Toolbar(context, attr, defStyleAttr) {

    private var statusBarHolder: View? = null
    private var contentView: View? = null
    private var customBack: ImageView? = null
    private var customTitle: TextView? = null
    private var centerGroup: FrameLayout? = null
    private var leftBtnGroup: LinearLayout? = null
    private var rightBtnGroup: LinearLayout? = null
    /**
     * The 9dp and 6dp dimension resources converted to pixels in initView; they set text button
     * padding and button margins at the moment each button is created.
     */
    var dp9 = 0
    var dp6 = 0

    /**
     * Besides toggling the spacer, this flag tells alignContentHeight whether to subtract the
     * spacer height from the measured height.
     */
    var isBelowStatusBar: Boolean = false
        set(value) {
            field = value
            statusBarHolder?.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * The early return means assigning false during init, while the field is already false, leaves
     * the layout file's constraints untouched. True anchors the center group to both parent edges
     * so the title centers across the full width; false starts it at leftBtnGroup's right edge.
     * Reassigning layoutParams makes the change take effect.
     */
    var isTitleCenter: Boolean = false
        set(value) {
            if (value == field) {
                return
            }
            field = value
            centerGroup?.layoutParams.let {
                if (it is ConstraintLayout.LayoutParams) {
                    if (value) {
                        it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        it.leftToRight = ConstraintLayout.LayoutParams.UNSET
                        it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    } else {
                        it.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                        it.leftToRight = R.id.leftBtnGroup
                        it.rightToRight = ConstraintLayout.LayoutParams.UNSET
                    }
                    centerGroup?.layoutParams = it
                }
            }
        }
    /**
     * Null leaves the title's current text appearance unchanged.
     */
    var titleStyle: Int? = null
        set(value) {
            field = value
            if (null != value) {
                customTitle?.setTextAppearance(context, value)
            }
        }
    /**
     * The image is set only for non-null ids, but visibility is always recomputed; an id of 0
     * counts as no icon and hides the back button unless a drawable is set.
     */
    var backIconRes: Int? = null
        set(value) {
            field = value
            if (value != null) {
                customBack?.setImageResource(value)
            }
            changeCustomBackVisibility()
        }
    var backIconDrawable: Drawable? = null
        set(value) {
            customBack?.setImageDrawable(value)
            field = value
            changeCustomBackVisibility()
        }
    /**
     * Restyles only TextViews already in the right row; buttons added later are styled in
     * addRightBtn.
     */
    var rightTextStyle: Int? = null
        set(value) {
            field = value
            if (value != null) {
                rightBtnGroup?.children?.filter { it is TextView }?.forEach {
                    (it as TextView).setTextAppearance(context, value)
                }
            }
        }
    /**
     * Colors the title and existing right-row TextViews, not the back icon or image buttons.
     */
    var contentPrimaryColor: Int? = null
        set(value) {
            field = value
            if (value != null) {
                customTitle?.setTextColor(value)
                rightBtnGroup?.children?.filter { it is TextView }?.forEach {
                    (it as TextView).setTextColor(value)
                }
            }
        }
    var titleStr: String? = null
        set(value) {
            customTitle?.text = value
            field = value
        }
    /**
     * The custom listener is looked up at click time, so setCustomBackClickListener works without
     * rebinding. Without one, onBackPressed runs only when the context itself is an Activity; any
     * other context makes the click do nothing.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var defaultBackClickListener = OnClickListener {
        if (customBackClickListener != null) {
            customBackClickListener?.onClick(it)
        } else if (context is Activity) {
            (context as Activity).onBackPressed()
        }
    }
    private var customBackClickListener: OnClickListener? = null

    /**
     * This must stay below the property declarations: Kotlin runs initializers in textual order,
     * and initView binds defaultBackClickListener and uses the setters' backing fields.
     */
    init {
        initView(context, attr, defStyleAttr)
    }

    /**
     * Views are looked up before any property is assigned, because each setter writes into them;
     * assigning first would reach null views and change nothing.
     */
    private fun initView(context: Context, attr: AttributeSet?, defStyleAttr: Int) {
        dp6 = resources.getDimensionPixelSize(R.dimen.common_ui_6dp)
        dp9 = resources.getDimensionPixelSize(R.dimen.common_ui_9dp)
        val titleBarAttributeSource: TypedArray =
            context.obtainStyledAttributes(attr, R.styleable.common_ui_TitleBar)
        // Inflated with this as the parent so that the layout params come from the Toolbar, but it
        // is attached only at the addView call below.
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.common_ui_title_bar_content, this, false)
        statusBarHolder = contentView.findViewById(R.id.statusBarHolder)
        this.contentView = contentView.findViewById(R.id.titleBarContent)
        customBack = contentView.findViewById(R.id.ivNavigator)
        customTitle = contentView.findViewById(R.id.customTitle)
        centerGroup = contentView.findViewById(R.id.centerGroup)
        leftBtnGroup = contentView.findViewById(R.id.leftBtnGroup)
        rightBtnGroup = contentView.findViewById(R.id.rightBtnGroup)
        isBelowStatusBar = titleBarAttributeSource.getBoolean(
            R.styleable.common_ui_TitleBar_common_ui_is_below_status_bar, false
        )
        isTitleCenter = titleBarAttributeSource.getBoolean(
            R.styleable.common_ui_TitleBar_common_ui_is_title_center, false
        )
        titleStr = titleBarAttributeSource.getString(R.styleable.common_ui_TitleBar_common_ui_title)
        // A missing attribute gives 0, which hides the back button.
        backIconRes = titleBarAttributeSource.getResourceId(
            R.styleable.common_ui_TitleBar_common_ui_ic_back, 0
        )
        contentPrimaryColor = titleBarAttributeSource.getColor(
            R.styleable.common_ui_TitleBar_common_ui_content_primary_color, Color.BLACK
        )
        titleStyle = titleBarAttributeSource.getResourceId(
            R.styleable.common_ui_TitleBar_common_ui_title_style,
            R.style.common_ui_titleTextAppearance
        )
        rightTextStyle = titleBarAttributeSource.getResourceId(
            R.styleable.common_ui_TitleBar_common_ui_right_text_style, R.style.common_ui_menuTextAppearance
        )
        // Both horizontal paddings default to 18dp in pixels; the vertical padding is forced to 0.
        val leftPadding = titleBarAttributeSource.getDimensionPixelSize(
            R.styleable.common_ui_TitleBar_common_ui_title_bar_left_padding, DensityUtils.dpToPx(context, 18f)
        )
        val rightPadding = titleBarAttributeSource.getDimensionPixelSize(
            R.styleable.common_ui_TitleBar_common_ui_title_bar_right_padding, DensityUtils.dpToPx(context, 18f)
        )
        contentView.findViewById<View>(R.id.titleBarContent)
            .setPadding(leftPadding, 0, rightPadding, 0)
        // The TypedArray is recycled here, so no attribute may be read after this line.
        titleBarAttributeSource.recycle()
        customBack?.setOnClickListener(defaultBackClickListener)
        // With a left-aligned title and a visible back icon, tapping the title acts as tapping
        // back.
        customTitle?.setOnClickListener {
            if (!isTitleCenter && (customBack?.visibility == View.VISIBLE)) {
                customBack?.performClick()
            }
        }
        title
        addView(contentView)
        // Only the height is set; isBelowStatusBar decides whether the spacer takes up space.
        statusBarHolder?.layoutParams?.height = DensityUtils.getStatusBarHeight(context)
    }

    /**
     * The alignment is posted so it runs after this pass with the final measuredHeight. If it
     * changes the height, the new params trigger another measure, and the equality check in
     * alignContentHeight ends the cycle once the heights match.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        post {
            alignContentHeight()
        }
    }

    /**
     * Heights are read from layoutParams, not measured sizes, so WRAP_CONTENT or MATCH_PARENT
     * never match and are replaced by fixed pixels. Example: measuredHeight 200 and spacer 72 with
     * isBelowStatusBar true gives content height 128; with it false, the content becomes 200. If
     * contentView is null, the fallback params are built but never applied.
     */
    private fun alignContentHeight() {
        val contentHeight = contentView?.layoutParams?.height ?: 0
        val holderHeight = statusBarHolder?.layoutParams?.height ?: 0
        if (isBelowStatusBar) {
            if (measuredHeight != contentHeight + holderHeight) {
                val params = contentView?.layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.height = measuredHeight - holderHeight
                contentView?.layoutParams = params
            }
        } else {
            if (measuredHeight != contentHeight) {
                val params = contentView?.layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.height = measuredHeight
                contentView?.layoutParams = params
            }
        }
    }

    /**
     * Default left-button params: wrap content, 6dp right margin, centered.
     */
    fun addLeftButton(v: View) {
        addLeftButton(v, createLeftBtnLayoutParams())
    }

    fun addLeftButton(v: View, layoutParams: ViewGroup.LayoutParams) {
        leftBtnGroup?.addView(v, layoutParams)
    }

    /**
     * TextViews get the current color and then the current style, so a style that defines a text
     * color overrides that color. Both properties must be non-null here; initView gives them
     * values. Image views are added unstyled.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun addRightBtn(v: View, layoutParams: ViewGroup.LayoutParams) {
        if (v is TextView) {
            v.setTextColor(contentPrimaryColor!!)
            v.setTextAppearance(context, rightTextStyle!!)
        } else if (v is ImageView) {
            //do nothing
        }
        rightBtnGroup?.addView(v, layoutParams)
    }

    fun addRightBtn(v: View) {
        addRightBtn(v, createRightBtnLayoutParams())
    }

    /**
     * Builds a centered TextView with 9dp top and bottom padding; a null listener leaves it
     * without a click handler.
     */
    fun addRightTv(text: String, listener: OnClickListener?) {
        addRightBtn(createBlankTextView(text, listener))
    }

    /**
     * Loads the drawable from the resource id, then uses the same image-button path as the
     * Drawable overload.
     */
    fun addRightIv(resId: Int, listener: OnClickListener?) {
        addRightBtn(
            createBlankImageView(context.resources.getDrawable(resId), listener),
            createRightBtnLayoutParams()
        )
    }

    fun addRightIv(drawable: Drawable, listener: OnClickListener?) {
        addRightBtn(
            createBlankImageView(drawable, listener),
            createRightBtnLayoutParams()
        )
    }

    /**
     * The icon shows if either a non-zero resource id or a drawable is set.
     */
    private fun changeCustomBackVisibility() {
        if ((backIconRes != null && backIconRes != 0) || backIconDrawable != null) {
            customBack?.visibility = View.VISIBLE
        } else {
            customBack?.visibility = View.GONE
        }
    }

    /**
     * CENTER_INSIDE only scales the image down to fit, never up.
     */
    private fun createBlankImageView(drawable: Drawable?, listener: OnClickListener?): ImageView {
        val res = ImageView(context)
        res.setImageDrawable(drawable)
        res.scaleType = ImageView.ScaleType.CENTER_INSIDE
        if (listener != null) res.setOnClickListener(listener)
        return res
    }

    private fun createBlankTextView(text: String, listener: OnClickListener?): TextView {
        val res = TextView(context)
        res.text = text
        res.gravity = Gravity.CENTER
        res.setPadding(0, dp9, 0, dp9)
        if (listener != null) res.setOnClickListener(listener)
        return res
    }

    private fun createLeftBtnLayoutParams(): ViewGroup.LayoutParams {
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, 0, dp6, 0)
        lp.gravity = Gravity.CENTER
        return lp
    }

    /**
     * Each right button gets a left margin of twice dp9; with dp9 at 27 px, that is 54 px before
     * each button.
     */
    private fun createRightBtnLayoutParams(): ViewGroup.LayoutParams {
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(2 * dp9, 0, 0, 0)
        lp.gravity = Gravity.CENTER
        return lp
    }

    @Suppress("unused")
    fun getCustomBackClickListener(): OnClickListener? {
        return customBackClickListener
    }

    @Suppress("unused")
    fun setCustomBackClickListener(value: OnClickListener?) {
        customBackClickListener = value
    }

    @Suppress("unused")
    fun getContentView(): View? {
        return contentView
    }

    /**
     * This replaces only the reference and does not add the view to the hierarchy.
     * alignContentHeight resizes whichever view is referenced.
     */
    @Suppress("unused")
    fun setContentView(value: View?) {
        contentView = value
    }

    @Suppress("unused")
    fun getCustomBack(): ImageView? {
        return customBack
    }

    /**
     * A replacement back view is neither added to the layout nor given the default click listener,
     * but later icon and visibility changes apply to it.
     */
    @Suppress("unused")
    fun setCustomBack(value: ImageView?) {
        customBack = value
    }

    @Suppress("unused")
    fun getCustomTitle(): TextView? {
        return customTitle
    }

    @Suppress("unused")
    fun setCustomTitle(value: TextView?) {
        customTitle = value
    }

    @Suppress("unused")
    fun getCenterGroup(): FrameLayout? {
        return centerGroup
    }

    @Suppress("unused")
    fun setCenterGroup(value: FrameLayout?) {
        this.centerGroup = value
    }

    fun getLeftBtnGroup(): LinearLayout? {
        return leftBtnGroup
    }

    fun setLeftBtnGroup(value: LinearLayout?) {
        this.leftBtnGroup = value
    }

    fun getRightBtnGroup(): LinearLayout? {
        return rightBtnGroup
    }

    fun setRightBtnGroup(value: LinearLayout?) {
        this.rightBtnGroup = value
    }

    fun getStatusBarHolder(): View? {
        return statusBarHolder
    }

    fun setStatusBarHolder(value: View?) {
        statusBarHolder = value
    }
}
