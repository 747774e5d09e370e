/*
 * Builds one product cell for a CMS product widget. The constructor inflates the layout and
 * applies the fixed ProductStyle: width, padding, rounded background, fonts, colors and
 * strikethrough. bind fills in each item's data: image, name, prices and click tracking. Two
 * sale-price views exist, one shown beside the original price and one shown alone, and bind
 * switches between them depending on whether an original price exists. After the first layout, the
 * cell writes its measured container height into the shared itemHeight LiveData.
 */
package com.weltetia.wireless.cms.widget.product

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.weltetia.wireless.cdyjy.cms.widget.product.R
import com.weltetia.wireless.cdyjy.cms.widget.utils.toColorIntFromHEXA

import jd.cdyjy.market.cms.CMSSdk
import jd.cdyjy.market.cms.api.EventType
import jd.cdyjy.market.cms.utils.LogUtil
import jd.cdyjy.market.cms.widget.MutableTypefaceSpan
import jd.cdyjy.market.cms.widget.parseColor
import jd.cdyjy.market.utils.android.DimenUtils

/**
 * 商品单元内容View
 */
class ProductItemView @JvmOverloads constructor(
    private val style: ProductStyle,
    private val itemHeight: MutableLiveData<Int>,
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val TAG = "ProductItemView"

    init {
        // Inflating with this FrameLayout as root attaches the layout here, so the R.id lookups
        // below resolve inside this cell.
        LayoutInflater.from(context).inflate(R.layout.item_product, this, true)
        // The listener fires after a layout pass, which happens after init finishes, so the height
        // it reports already includes the width and padding set below.
        addGlobalLayoutListener(findViewById<LinearLayout>(R.id.container))
        findViewById<LinearLayout>(R.id.container).updateProductItemViewLayout(itemHeight)

        // Padding comes from two dimension resources: one for the left, top and right, and a
        // separate one for the bottom.
        val paddingOffset = resources.getDimensionPixelSize(R.dimen.product_dp_8)
        val paddingBottom = resources.getDimensionPixelSize(R.dimen.product_dp_6)

        val container = findViewById<LinearLayout>(R.id.container)
        container.layoutParams.width = style.itemWidth
        container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        container.setPadding(paddingOffset, paddingOffset, paddingOffset, paddingBottom)
        container.background = GradientDrawable().apply {
            // Style values are halved before dp conversion, as the font sizes and margins are; for
            // example, a radius of 16 gives 8 dp of corner rounding.
            cornerRadius = DimenUtils.dp2px(style.moduleAttr.radius / 2f).toFloat()
            setColor(Color.WHITE)
            shape = GradientDrawable.RECTANGLE
        }

        // 处理商品图
        findViewById<ImageView>(R.id.image).apply {
            // The image is a square filling the inner width; with itemWidth 404 px and 16 px of
            // padding on each side it becomes 372 x 372.
            layoutParams.width = style.itemWidth - paddingOffset * 2
            layoutParams.height = style.itemWidth - paddingOffset * 2
        }

        // 处理商品名称
        findViewById<TextView>(R.id.title).apply {
            // A maxLines of zero or less hides the name entirely; otherwise the text is capped at
            // that many lines and ends with an ellipsis.
            if (style.nameAttr.maxLines <= 0) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    style.nameAttr.fontSize / 2f
                )
                // The hex literal is passed to parseColor as the default color for this field.
                setTextColor(style.nameAttr.fontColor.parseColor(("#000100").toColorIntFromHEXA))
                maxLines = style.nameAttr.maxLines
                ellipsize = TextUtils.TruncateAt.END
                // Only the exact string "bold" switches the typeface; any other value leaves the
                // layout's typeface unchanged.
                if (style.nameAttr.fontWeight == "bold") {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
        }

        // 处理营销价
        findViewById<TextView>(R.id.salePrice).apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                style.salePriceAttr.fontSize / 2f
            )
            setTextColor(style.salePriceAttr.fontColor.parseColor(("#D1291A").toColorIntFromHEXA))

            if (style.salePriceAttr.fontWeight == "bold") {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }

        // 处理单一价格
        findViewById<TextView>(R.id.onlySalePrice).apply {
            // Styled the same as salePrice, because both views show the same text and only one of
            // them is visible at a time.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, style.salePriceAttr.fontSize / 2f)
            setTextColor(style.salePriceAttr.fontColor.parseColor(("#D1291A").toColorIntFromHEXA))

            if (style.salePriceAttr.fontWeight == "bold") {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }

        // 处理原价
        findViewById<TextView>(R.id.originPrice).apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                style.originPriceAttr.fontSize / 2f
            )
            setTextColor(style.originPriceAttr.fontColor.parseColor(("#999999").toColorIntFromHEXA))

            if (style.originPriceAttr.fontWeight == "bold") {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            // OR-ing the flag adds strikethrough while keeping any paint flags the view already
            // has.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * @param entity 数据实体
     * @param position 当前item在数据源中的位置
     */
    fun bind(entity: ProductItemEntity, position: Int) {
        findViewById<LinearLayout>(R.id.container).apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                // Margins are set on every bind because leftMargin depends on position, not only
                // on the style.
                topMargin = DimenUtils.dp2px(style.moduleAttr.marginTop / 2f)
                bottomMargin = DimenUtils.dp2px(style.moduleAttr.marginBottom / 2f)

                // In a horizontal list the first item also gets sideSpace on its left; marginLeft
                // 20 and sideSpace 24 give dp2px(22). Grid cells and all later items get
                // dp2px(marginLeft / 2).
                if (!style.moduleAttr.isGrid && position == 0) {
                    leftMargin =
                        DimenUtils.dp2px((style.moduleAttr.marginLeft + style.moduleAttr.sideSpace) / 2f)
                } else {
                    leftMargin = DimenUtils.dp2px(style.moduleAttr.marginLeft / 2f)
                }

                rightMargin = DimenUtils.dp2px(style.moduleAttr.marginRight / 2f)
            }
        }

        // 商品图
        CMSSdk.imgLoader.load(
            findViewById(R.id.image),
            entity.imgUrl
        )

        // 标题文本
        findViewById<TextView>(R.id.title).text = entity.name

        // 处理营销价
        findViewById<TextView>(R.id.salePrice).text = ""
        // Both sale-price views are cleared first, so a null salePrice leaves them empty instead
        // of keeping earlier text.
        findViewById<TextView>(R.id.onlySalePrice).text = ""
        entity.salePrice?.let { salePrice ->
            var priceText: CharSequence = CMSSdk.config.extension.priceFormat(salePrice)
            // A non-blank saleUnit is appended as a separately styled suffix; otherwise the plain
            // formatted price is used.
            if (!entity.saleUnit.isNullOrBlank()) {
                priceText = concatSaleUnit(
                    priceText.toString(),
                    entity.saleUnit,
                    style.saleUnit
                )
            }

            findViewById<TextView>(R.id.salePrice).text = priceText
            findViewById<TextView>(R.id.onlySalePrice).text = priceText
        }

        // 处理原价
        entity.originPrice?.let {
            findViewById<TextView>(R.id.originPrice).text =
                CMSSdk.config.extension.priceFormat(it)
        }
        // Only originPrice decides the layout: with it, originPrice and salePrice are shown;
        // without it, onlySalePrice is shown alone. A null originPrice leaves its old text, but
        // that view is made invisible. INVISIBLE rather than GONE keeps each view's space in the
        // layout.
        val hidePrice = entity.originPrice == null

        // 设置原价和营销价的显示 分两种情况
        findViewById<TextView>(R.id.originPrice).visibility =
            if (hidePrice) INVISIBLE else VISIBLE
        findViewById<TextView>(R.id.salePrice).visibility =
            if (hidePrice) INVISIBLE else VISIBLE
        findViewById<TextView>(R.id.onlySalePrice).visibility =
            if (hidePrice) VISIBLE else INVISIBLE

        // 添加点击事件监听器
        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // A click reports a Click event to the SDK tracking hook, passing the jump params
                // plus jumpType and jumpDev entries.
                CMSSdk.config.extension.onTrackEvent(v.context, EventType.Click,
                    entity.jump.params + Pair("jumpType", entity.jump.type) + Pair("jumpDev", entity.jump.jumpDev)
                )
            }
        })
    }

    private fun concatSaleUnit(
        priceStr: String,
        saleUnit: String?,
        attr: ProductStyle.SaleUnitAttr,
    ): CharSequence {
        // Spans start at priceStr.length, so only the delimiter and unit are styled and the price
        // keeps the TextView's own style. For price "9.90", delimiter "/" and unit "kg", the text
        // is "9.90/kg" and the spans cover indexes 4 to 7.
        val content = SpannableString(priceStr + attr.delimiterStr + saleUnit)
        content.setSpan(
            AbsoluteSizeSpan(attr.fontSizePx),
            priceStr.length,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        content.setSpan(
            ForegroundColorSpan(
                attr.fontColor.parseColor(
                    ("#D1291A").toColorIntFromHEXA
                )
            ),
            priceStr.length,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Only "bold" selects the bold typeface; any other value gives the suffix the default
        // typeface.
        val typeface =
            if (attr.fontTypeface == "bold") Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        content.setSpan(
            MutableTypefaceSpan(typeface),
            priceStr.length,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return content
    }

    private fun addGlobalLayoutListener(container: View) {
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first callback, so each cell reports its
                // height once.
                container.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // The value is written only when the height differs, because setting LiveData
                // would otherwise notify observers with an unchanged height.
                if (container.height != itemHeight.value) {
                    LogUtil.d(TAG, "onGlobalLayout : ${container.hashCode()} , ${container.height} , ${findViewById<TextView>(R.id.title).height}")
                    itemHeight.value = container.height
                }
            }
        })

    }
}
