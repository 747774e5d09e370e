/*
 * Renders one configurable floor: a rounded-corner container with a background color and image, an
 * optional title row, and a horizontal row of widget columns. bindData drives everything: build
 * applies the corner radii, background, outer margins and title row, then bindWidgets sizes one
 * FrameLayout per column and puts a widget from CMSSdk.widgetManager in each. Column frames are
 * reused when the column count is unchanged, and each frame keeps its widget in the
 * cms_sdk_widget_tag tag. The background image height is set to the floor's own height by a single
 * delayed runnable, which runs again when the height changes.
 */
package jd.cdyjy.market.cms.internal

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jd.cdyjy.market.cms.CMSSdk
import jd.cdyjy.market.cms.R
import jd.cdyjy.market.cms.api.AbsWidget
import jd.cdyjy.market.cms.api.EventListener
import jd.cdyjy.market.cms.api.EventType
import jd.cdyjy.market.cms.api.IPage
import jd.cdyjy.market.cms.entity.BgAttr
import jd.cdyjy.market.cms.entity.ColInfo
import jd.cdyjy.market.cms.entity.FloorEntity
import jd.cdyjy.market.cms.entity.JumpData
import jd.cdyjy.market.cms.entity.RadiusAttr
import jd.cdyjy.market.cms.entity.WidgetEntity
import jd.cdyjy.market.cms.utils.LogUtil
import jd.cdyjy.market.cms.widget.CustomImageView
import jd.cdyjy.market.cms.widget.RoundHelper
import jd.cdyjy.market.cms.widget.decorate
import jd.cdyjy.market.cms.widget.parseColor
import jd.cdyjy.market.cms.widget.parsePixels
import jd.cdyjy.market.utils.android.DimenUtils
import jd.cdyjy.market.utils.android.ViewUtils
import kotlin.math.roundToInt

/**
 * Acts as its own EventListener, so title clicks and any events it sends go to the SDK's
 * onTrackEvent hook with this view's context.
 */
internal class BaseFloor(parent: ViewGroup) : ConstraintLayout(parent.context),
    EventListener {

    /**
     * Used as the parent argument to each widget's getContentView, in place of the FrameLayout
     * that actually hosts the content.
     */
    private val parent: ViewGroup

    companion object {
        private const val TAG = "BaseFloor"
    }

    /**
     * Clips this view to the configured corner radii; it needs onSizeChanged and the
     * preDraw/drawPath pair in draw to work.
     */
    private val roundHelper = RoundHelper(this)

    private val floorLayout: LinearLayout
    private val bgImage: CustomImageView
    private val floorTitleView: View
    private val fTitle: TextView
    private val fJumpTitle: TextView
    private val subTitleLeftIcon: ImageView
    private val subTitleRightIcon: ImageView

    /**
     * Property initializers and this block run in declaration order, so bgImgAttr and
     * updateRunnable, declared further down, are not yet set here and must not be used in this
     * block.
     */
    init {
        this.parent = parent
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.cms_sdk_base_floor_layout, this)
        floorLayout = rootView.findViewById(R.id.floorLayout)
        bgImage = rootView.findViewById(R.id.bgRoundedImage)
        floorTitleView = rootView.findViewById(R.id.floorTitleLl)
        fTitle = rootView.findViewById(R.id.floorTitle)
        fJumpTitle = rootView.findViewById(R.id.floorTitleJump)
        // The JumpData is put in the view's tag by handleFloorTitle; clicks before that, or on a
        // tag of another type, send nothing.
        fJumpTitle.setOnClickListener {
            (it?.tag as? JumpData)?.let { jumpData ->
                onEvent(EventType.Click, mutableMapOf<String, Any?>().apply {
                    // The extra params go in first, so jumpType and jumpDev overwrite any keys of
                    // the same name in them.
                    jumpData.params?.let { mp -> this.putAll(mp) }
                    this["jumpType"] = jumpData.jumpType
                    this["jumpDev"] = jumpData.jumpDev
                })
            }
        }
        subTitleLeftIcon = rootView.findViewById(R.id.leftIcon)
        subTitleRightIcon = rootView.findViewById(R.id.rightIcon)
    }

    /**
     * Applies the floor-level style only and never touches the widget columns. A null style gives
     * zero radii, zero margins and no background image.
     */
    fun build(entity: FloorEntity) {
        val style = entity.style
        handleFloorRadius(style?.floorRadius)
        this.bgImgAttr = style?.imgAttr
        this.setBackgroundColor(bgImgAttr?.backgroundColor.parseColor(0))
        // The image view is shown only for a non-blank URL. A null URL is also skipped by
        // updateBgImage, so no load is scheduled.
        ViewUtils.setVisible(bgImage, !bgImgAttr?.backgroundImage.isNullOrBlank())
        bgImage.decorate(bgImgAttr)
        updateBgImage(bgImgAttr?.backgroundImage)
        val top = style?.floorMargin?.top ?: 0
        val left = style?.floorMargin?.left ?: 0
        val right = style?.floorMargin?.right ?: 0
        // Only the top, left and right margins come from the style, and the bottom margin is left
        // as it is. If the current params have no margin fields, they are replaced with
        // MATCH_PARENT width and WRAP_CONTENT height params.
        layoutParams.apply {
            if (this is ViewGroup.MarginLayoutParams) {
                this.topMargin = top
                this.leftMargin = left
                this.rightMargin = right
            } else {
                this@BaseFloor.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.topMargin = top
                    this.leftMargin = left
                    this.rightMargin = right
                }
            }
        }
        handleFloorTitle(entity)
    }

    /**
     * Fills the title row. The icons must be set before the row-visibility check below, because
     * that check reads their visibility.
     */
    @SuppressLint("WrongConstant")
    private fun handleFloorTitle(entity: FloorEntity) {
        // A null, empty or whitespace-only title hides the title text view. Its text and style are
        // then left unchanged.
        val nTitle = entity.data?.title.isNullOrBlank()
        ViewUtils.setVisible(fTitle, !nTitle)
        if (!nTitle) {
            fTitle.text = entity.data?.title
            // 标题样式设置
            entity.style?.titleAttr?.let {
                fTitle.decorate(
                    it.fontColor,
                    Color.parseColor("#FF2B2D42"),
                    it.fontSize,
                    20.0f,
                    it.fontWeight
                )
            }
        }
        //标题前后子标题内容设置
        val subTitleAttr = entity.style?.subTitleAttr
        subTitleLeftIcon.setSubTitleIcon(
            subTitleAttr?.leftIcon,
            subTitleAttr?.leftIconMarginLeft,
            subTitleAttr?.leftIconMarginRight,
            subTitleAttr?.leftIconWidth,
            subTitleAttr?.leftIconHeight
        )
        subTitleRightIcon.setSubTitleIcon(
            subTitleAttr?.rightIcon,
            subTitleAttr?.rightIconMarginLeft,
            subTitleAttr?.rightIconMarginRight,
            subTitleAttr?.rightIconWidth,
            subTitleAttr?.rightIconHeight
        )

        // The jump title and its tag are set only when the jump title is non-blank, so a hidden
        // view can keep an older tag.
        val nJump = entity.data?.jumpData?.title.isNullOrBlank()
        ViewUtils.setVisible(fJumpTitle, !nJump)
        if (!nJump) {
            fJumpTitle.text = entity.data?.jumpData?.title
            fJumpTitle.tag = entity.data?.jumpData
            // 标题样式设置
            entity.style?.jumpAttr?.let {
                fJumpTitle.decorate(
                    it.fontColor,
                    Color.parseColor("#FF666666"),
                    it.fontSize,
                    12.0f,
                    it.fontWeight
                )
            }
            // 标题方向布局
            val titlePosition = entity.style?.jumpAttr?.titlePosition
            // Only the exact string "left" aligns the text left; null or any other value gives
            // right alignment.
            if ("left" == titlePosition) {
                fJumpTitle.gravity = Gravity.LEFT
            } else {
                fJumpTitle.gravity = Gravity.RIGHT
            }
        }
        // The row is hidden only when the title, the jump title and both icons are all absent. One
        // visible part is enough to keep it shown.
        floorTitleView.visibility =
            if (nTitle && nJump && subTitleLeftIcon.visibility != View.VISIBLE && subTitleRightIcon.visibility != View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // Padding is applied only while the row is visible, so a hidden row keeps its earlier
        // padding.
        if (this.floorTitleView.visibility == View.VISIBLE) {
            val i1 = parsePixels(entity.style?.titlePadding?.paddingLeft?.toFloatOrNull())
            val i2 = parsePixels(entity.style?.titlePadding?.paddingTop?.toFloatOrNull())
            val i3 = parsePixels(entity.style?.titlePadding?.paddingRight?.toFloatOrNull())
            val i4 = parsePixels(entity.style?.titlePadding?.paddingBottom?.toFloatOrNull())
            this.floorTitleView.setPadding(i1, i2, i3, i4)
        }
    }

    /**
     * Shows the icon only for a non-blank URL, then sizes and places it and loads the image. The
     * cast below requires the icon's parent to be a LinearLayout.
     */
    private fun ImageView.setSubTitleIcon(
        url: String?,
        marginLeftStr: String?,
        marginRightStr: String?,
        widthStr: String?,
        heightStr: String?,
    ) {
        ViewUtils.setVisible(this, !url.isNullOrBlank())
        if (this.visibility == View.VISIBLE) {
            val leftMarginFloor = marginLeftStr?.toFloatOrNull()
            val rightMarginFloor = marginRightStr?.toFloatOrNull()
            val widthFloor = widthStr?.toFloatOrNull()
            val heightFloor = heightStr?.toFloatOrNull()
            val marginLeft = parsePixels(leftMarginFloor)
            val marginRight = parsePixels(rightMarginFloor)
            // A missing or unparsable width or height passes DimenUtils.toPx(10.0f) to parsePixels
            // instead.
            val width = parsePixels(widthFloor, DimenUtils.toPx(10.0f))
            val height = parsePixels(heightFloor, DimenUtils.toPx(10.0f))
            val linearLayoutParams = this.layoutParams as LinearLayout.LayoutParams
            linearLayoutParams.width = width
            linearLayoutParams.height = height
            linearLayoutParams.rightMargin = marginRight
            linearLayoutParams.leftMargin = marginLeft
            this.layoutParams = linearLayoutParams
            CMSSdk.imgLoader.load(this, url)
        }
    }

    /**
     * Each corner string is parsed to a float. A missing or non-numeric value is passed on as
     * null, and the four results go to RoundHelper in the order top-left, top-right, bottom-left,
     * bottom-right.
     */
    private fun handleFloorRadius(floorRadius: RadiusAttr?) {
        val f1 = floorRadius?.topLeftRadius?.toFloatOrNull()
        val f2 = floorRadius?.topRightRadius?.toFloatOrNull()
        val f3 = floorRadius?.bottomLeftRadius?.toFloatOrNull()
        val f4 = floorRadius?.bottomRightRadius?.toFloatOrNull()
        val cornerRadiusTopLeft = parsePixels(f1)
        val cornerRadiusTopRight = parsePixels(f2)
        val cornerRadiusBottomLeft = parsePixels(f3)
        val cornerRadiusBottomRight = parsePixels(f4)
        roundHelper.setRadius(
            cornerRadiusTopLeft.toFloat(),
            cornerRadiusTopRight.toFloat(),
            cornerRadiusBottomLeft.toFloat(),
            cornerRadiusBottomRight.toFloat()
        )
    }

    /**
     * Builds or reuses one FrameLayout column per entry of colInfoList. Widgets are matched to
     * columns by their index field, not by their position in the list.
     */
    private fun bindWidgets(
        page: IPage,
        widgets: List<WidgetEntity>,
        colInfoList: List<ColInfo?>,
        parentAvailableWidth: Int
    ) {
        // 获取layout间的view列表
        // 判断是否能够复用
        // 复用
        val childCount = floorLayout.childCount
        // Null or non-numeric widthPer values add 0. For example, "1", "2" and "1" give a sum of
        // 4.
        var widthPerSum = 0F
        colInfoList.forEach {
            widthPerSum += it?.widthPer?.toFloatOrNull() ?: 0F
        }
        // Existing frames are reused only when there are some and their count equals the column
        // count; otherwise every frame is rebuilt.
        if (childCount == 0 || childCount != colInfoList.size) {
            if (childCount > 0) {
                floorLayout.removeAllViews()
            }
            colInfoList.forEachIndexed { index, colInfo ->
                val widgetParentView = FrameLayout(context)
                // 设置widget的内边距、宽度、高度等
                updateWidgetLayoutParams(
                    widgetParentView,
                    colInfo,
                    parentAvailableWidth,
                    widthPerSum,
                )
                this.floorLayout.addView(widgetParentView)
                // A column with no widget whose index matches stays an empty frame.
                getWidgetEntity(widgets, index)?.let { widgetEntity ->
                    val widget = CMSSdk.widgetManager.getWidget(widgetEntity)
                    widgetParentView.addView(
                        widget.getContentView(
                            this.parent,
                            page.lifecycleOwner()
                        )
                    )
                    // Stores the widget on its frame, so the reuse branch and onViewRecycled can
                    // find it later.
                    widgetParentView.setTag(R.id.cms_sdk_widget_tag, widget)
                    widget.bind(widgetEntity, getAvailableWidth(widgetParentView))
                    LogUtil.d(
                        TAG,
                        "bindWidgets create wId: " + widgetEntity.id + ", ph:" + height + " , flh:" + this.floorLayout.height + ", wh:" + widgetParentView.height
                    )
                }
            }
        } else {
            // The reuse path keeps each frame and the widget already inside it. It only updates
            // the layout params and calls bind again with the entity at the same index.
            repeat(childCount) { childIndex ->
                val widgetParentView = this.floorLayout.getChildAt(childIndex)
                updateWidgetLayoutParams(
                    widgetParentView,
                    colInfoList[childIndex],
                    parentAvailableWidth,
                    widthPerSum
                )
                // Frames without a stored widget, or columns with no matching entity, are left as
                // they were.
                val widget = widgetParentView.getTag(R.id.cms_sdk_widget_tag) as? AbsWidget
                if (widget != null) {
                    val widgetEntity = getWidgetEntity(widgets, childIndex)
                    if (widgetEntity != null) {
                        LogUtil.d(
                            TAG,
                            "bindWidgets reuse 222 wId:" + widgetEntity.id + " ph:" + height + " , flh:" + this.floorLayout.height + ", wh:" + widgetParentView.height
                        )
                        widget.bind(
                            widgetEntity,
                            getAvailableWidth(widgetParentView)
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the width from the layout params, not the measured width. A WRAP_CONTENT width (-2)
     * with 10 px padding on each side gives -22.
     */
    private fun getAvailableWidth(widgetParent: View): Int {
        return widgetParent.layoutParams.width - widgetParent.paddingLeft - widgetParent.paddingRight
    }

    /**
     * Sets the column's padding and width and always sets WRAP_CONTENT height; new views get
     * LinearLayout params.
     */
    private fun updateWidgetLayoutParams(
        widgetParentView: View,
        colInfo: ColInfo?,
        parentWidth: Int,
        weightSum: Float
    ) {
        val i1 = parsePixels(colInfo?.paddingLeft?.toFloatOrNull())
        val i2 = parsePixels(colInfo?.paddingTop?.toFloatOrNull())
        val i3 = parsePixels(colInfo?.paddingRight?.toFloatOrNull())
        val i4 = parsePixels(colInfo?.paddingBottom?.toFloatOrNull())
        widgetParentView.setPadding(i1, i2, i3, i4)

        // Width is parentWidth × widthPer ÷ weightSum, rounded. For example, 400 × 2 ÷ 4 gives
        // 200, and a column with no widthPer gets 0. A non-positive parentWidth or weightSum gives
        // WRAP_CONTENT instead.
        val pw = if (parentWidth <= 0 || weightSum <= 0F) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            val wPer = colInfo?.widthPer?.toFloatOrNull() ?: 0F
            (parentWidth * (wPer / weightSum)).roundToInt()
        }

        // Existing params are changed in place without being reassigned. The new values are picked
        // up at the next layout pass, not by an explicit request here.
        if (widgetParentView.layoutParams != null) {
            widgetParentView.layoutParams.width = pw
            widgetParentView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            widgetParentView.layoutParams = LinearLayout.LayoutParams(
                pw,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        LogUtil.d(
            TAG,
            "updateWidgetLayoutParams widgetParentViewWidth = ${widgetParentView.layoutParams.width}"
        )
    }

    /**
     * Returns the first widget whose index equals the column index, or null when there is none or
     * the loop throws.
     */
    private fun getWidgetEntity(widgets: List<WidgetEntity>, index: Int): WidgetEntity? {
        try {
            widgets.forEach {
                if (it.index == index) {
                    return it
                }
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Sends the event type and params to the SDK configuration's extension.
     */
    override fun onEvent(type: EventType, params: Map<String, Any?>) {
        CMSSdk.config.extension.onTrackEvent(context, type, params)
    }

    /**
     * The corner helper always gets the new size. The background image is rescheduled only when
     * the height changes, because its height follows the floor's height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        LogUtil.d(TAG, "onSizeChanged oldh = $oldh , h = $h")
        roundHelper.onSizeChanged(w, h)
        if (h != oldh) {
            bgImgAttr?.backgroundImage?.let { updateBgImage(it) }
        }
    }

    /**
     * Child drawing happens between preDraw and drawPath, so the rounded clipping applies to the
     * whole content.
     */
    override fun draw(canvas: Canvas) {
        roundHelper.preDraw(canvas)
        super.draw(canvas)
        roundHelper.drawPath(canvas)
    }

    /**
     * Kept from the last build so onSizeChanged can reload the same background image.
     */
    private var bgImgAttr: BgAttr? = null

    /**
     * Debounces background loading: each call cancels the pending runnable and reposts it, so only
     * the last URL loads, 100 ms after the last call.
     */
    private fun updateBgImage(url: String?) {
        if (url == null) {
            return
        }
        this@BaseFloor.removeCallbacks(updateRunnable)
        updateRunnable.imgUrl = url
        this@BaseFloor.postDelayed(updateRunnable, 100)
    }

    /**
     * Runs after layout, so height is the floor's laid-out height. That height is applied to the
     * image view before the image loads with zero radius.
     */
    inner class UpdateBgImageHeightRunnable(var imgUrl: String) : Runnable {
        override fun run() {
            this@BaseFloor.setBgImageViewHeight(this@BaseFloor.height)
            CMSSdk.imgLoader.load(this@BaseFloor.bgImage, this.imgUrl, radius = 0)
        }
    }

    /**
     * A single shared instance, so removeCallbacks in updateBgImage can cancel the pending post.
     * Its imgUrl is overwritten on each call.
     */
    private val updateRunnable = UpdateBgImageHeightRunnable("")

    /**
     * Clears the background drawable and image, and resets the image height to WRAP_CONTENT. It
     * also forwards recycling to the widget stored on each column frame.
     */
    fun onViewRecycled() {
        setBackground(null)
        this@BaseFloor.bgImage.setImageDrawable(null)
        this@BaseFloor.setBgImageViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        repeat(floorLayout.childCount) {
            (floorLayout.getChildAt(it).getTag(R.id.cms_sdk_widget_tag) as? AbsWidget)?.onViewRecycled()
        }
    }

    private fun setBgImageViewHeight(h: Int) {
        LogUtil.d(
            TAG,
            "setBgImageViewHeight : oldh = ${this@BaseFloor.bgImage.layoutParams.height}, h = $h"
        )
        // Reassigns the layout params only when the height actually changes, which avoids an extra
        // layout request.
        if (this@BaseFloor.bgImage.layoutParams.height != h) {
            this@BaseFloor.bgImage.layoutParams = this@BaseFloor.bgImage.layoutParams.apply {
                this.height = h
            }
        }
    }

    /**
     * Entry point; maxParentAvailableWidth ≤ 0 (default -1) means unknown, and columns then wrap
     * their content.
     */
    fun bindData(page: IPage, floorEntity: FloorEntity, maxParentAvailableWidth: Int = -1) {
        build(floorEntity)

        val widgets = floorEntity.widgets
        // Returns after build, so the floor is still styled, but existing widget columns are left
        // untouched.
        if (widgets.isNullOrEmpty()) {
            return
        }
        // For example, 1080 available with left and right margins of 24 each gives 1032 for the
        // columns. A non-positive width is passed on unchanged.
        val fragmentMargin =
            floorEntity.style?.floorMargin?.let { it.left + it.right } ?: 0
        var fAvailableWidth = maxParentAvailableWidth
        if (fAvailableWidth > 0) {
            fAvailableWidth -= fragmentMargin
        }
        // Without a colInfoArray no columns are bound, even when widgets exist.
        floorEntity.style?.colInfoArray?.let {
            bindWidgets(
                page,
                widgets,
                it,
                fAvailableWidth
            )
        }
    }
}
