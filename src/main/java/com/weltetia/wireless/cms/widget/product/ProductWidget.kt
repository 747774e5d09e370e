/*
 * Shows a list of product cells in a RecyclerView for the CMS widget with code "product". create
 * inflates the view and sets recyclerView, so it must run before bind. bind turns the widget
 * entity into a ProductStyle and an item list. It then picks a grid or horizontal layout, computes
 * the item width, and hands the style and data to a ProductAdapter.
 */
package com.weltetia.wireless.cms.widget.product

import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltetia.wireless.cdyjy.cms.widget.product.R

import jd.cdyjy.market.cms.api.AbsWidget
import jd.cdyjy.market.cms.entity.WidgetEntity
import jd.cdyjy.market.utils.android.DimenUtils

import kotlin.math.roundToInt

class ProductWidget : AbsWidget() {

    private lateinit var data: List<ProductItemEntity>

    private lateinit var recyclerView: RecyclerView

    private lateinit var style: ProductStyle

    override fun create(parent: View, lifecycleOwner: LifecycleOwner?): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_product, null)
        recyclerView = view.findViewById(R.id.recycler)
        return view
    }

    /**
     * When conversion fails nothing is applied, so the recycler keeps whatever adapter it already
     * had.
     */
    override fun bind(entity: WidgetEntity, parentMaxAvailableWidth: Int) = if (convert(entity)) {
        apply(parentMaxAvailableWidth)
    } else { }

    override fun id(): String {
        return CODE
    }

    /**
     * Returns false when the style or data is missing, or when no non-null items remain after
     * filtering; style can be assigned even when false is returned.
     */
    private fun convert(entity: WidgetEntity): Boolean {
        entity.getPublishStyleObj(ProductStyle::class.java)?.let { style ->
            this.style = style
            entity.getModelDataObj(ProductItemEntity::class.java)?.let { data ->
                this.data = data
                this.data = this.data.filterNotNull()
                return this.data.isNotEmpty()
            }
        }
        return false
    }

    private fun apply(availableWidth: Int) {
        val sideSpace = DimenUtils.dp2px(style.moduleAttr.sideSpace / 2f)
        val marginLeft = DimenUtils.dp2px(style.moduleAttr.marginLeft / 2f)
        val marginRight = DimenUtils.dp2px(style.moduleAttr.marginRight / 2f)
        if (style.moduleAttr.isGrid) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, style.moduleAttr.cols)
            // The grid splits the available width evenly after subtracting every column's margins:
            // 1080 px, margins of 10 and 10, and 2 columns give (1080 - 40) / 2 = 520.
            style.itemWidth = (availableWidth - (marginLeft + marginRight) * style.moduleAttr.cols) / style.moduleAttr.cols
        } else {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            // The horizontal list fits cols items plus half of one more: 1080 px, sideSpace 20,
            // margins of 10 and 10, and 2 columns give (1080 - 20 - 40 - 10) / 2.5 = 404.
            style.itemWidth = ((availableWidth - sideSpace - (marginLeft + marginRight)
                    * style.moduleAttr.cols - marginLeft) / (style.moduleAttr.cols + .5)).roundToInt()
        }
        // itemWidth and defaultAdItemHeight are written into style before the adapter is built, so
        // cells created from that style read the final values.
        style.defaultAdItemHeight = calculateAdItemHeight()
        val adapter = ProductAdapter(style)
        recyclerView.adapter = adapter
        adapter.setData(data)
    }

    private fun calculateAdItemHeight(): Int {
        // If every item has a big-image aspect ratio, the height is taken from the first item's
        // ratio; a width of 404 and a ratio of 2 give 202. Otherwise the height equals itemWidth.
        // data is non-empty here because convert rejects empty lists.
        return if (data.all { it.bigImg?.aspectRatio() != null }) {
            data.forEach { it.bigImg?.aspectRatio()?.run { return (style.itemWidth / this).roundToInt() } }
            style.itemWidth
        } else {
            style.itemWidth
        }
    }

    companion object {
        const val CODE = "product"
    }
}
