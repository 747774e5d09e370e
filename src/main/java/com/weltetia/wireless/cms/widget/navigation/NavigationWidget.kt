/*
 * Shows a navigation grid that scrolls sideways, with a small scroll indicator. create inflates
 * the layout and stores the grid, indicator track and indicator views in lateinit fields, so it
 * must run before bind. bind reads the style and item list and stops if either is missing.
 * Otherwise it works out the row count, sets item widths and reorders the items for a horizontal
 * grid. A scroll listener then moves the indicator in step with the horizontal scroll offset, and
 * the indicator is hidden when all columns fit on screen.
 */
package com.weltetia.wireless.cms.widget.navigation

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetia.wireless.cdyjy.cms.widget.navigation.R
import jd.cdyjy.market.cms.api.AbsWidget
import jd.cdyjy.market.cms.entity.WidgetEntity

class NavigationWidget : AbsWidget() {

    companion object {
        const val CODE = "navigation"
    }

    /**
     * RecyclerView
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * 指示器背景 layout
     */
    private lateinit var indicatorLayout: RelativeLayout

    /**
     * 指示器
     */
    private lateinit var indicator: View

    private lateinit var data: MutableList<NavItemEntity>
    private lateinit var style: NavStyle


    override fun create(parent: View, lifecycleOwner: LifecycleOwner): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.widget_navigation, null)
        recyclerView = view.findViewById(R.id.recycler)
        indicatorLayout = view.findViewById(R.id.indicatorLayout)
        indicator = view.findViewById(R.id.indicator)
        return view
    }

    override fun bind(entity: WidgetEntity, parentMaxAvailableWidth: Int) {
        // When convert fails, bind returns early and the adapter and data from an earlier bind
        // stay as they were.
        if (!convert(entity)) {
            return
        }
        apply(parentMaxAvailableWidth)
    }

    /**
     * NavStyle
     * NavItemEntity
     */
    private fun convert(entity: WidgetEntity): Boolean {
        // The style is assigned before the data is read, so a bind with a valid style but missing
        // data keeps the new style alongside the old data.
        val style: NavStyle? = entity.getPublishStyleObj(NavStyle::class.java)
        if (style != null) {
            this.style = style
        } else {
            return false
        }
        this.data = entity.getModelDataObj(NavItemEntity::class.java)
            ?.toMutableList()
            ?.apply { removeAll { false } } ?: return false
        // Only the first item's image width and height are written into the style.
        if (this.data.isNotEmpty()) {
            this.style.setImgWidth(data[0].image.width)
            this.style.setImgHeight(data[0].image.height)
        }
        return this.data.isNotEmpty()
    }

    private fun apply(availableWidth: Int) {
        // Example with rows 2 and cols 4: 5 items is fewer than 8, so 5 / 4 = 1 plus 1 for the
        // remainder gives 2 rows. 3 items gives 1 row, and 10 items is capped at 2 rows.
        val rows: Int = if (this.data.size < (this.style.moduleAttr.rows * this.style.moduleAttr.cols)) {
            (this.data.size / this.style.moduleAttr.cols) + if (this.data.size % this.style.moduleAttr.cols != 0) {
                1
            } else {
                0
            }
        } else {
            this.style.moduleAttr.rows
        }

        // In a horizontal GridLayoutManager the span count is the number of rows, and items fill
        // each column from top to bottom.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, rows, RecyclerView.HORIZONTAL, false)
        setRecyclerView(rows, availableWidth)
    }

    private fun setRecyclerView(spanCount: Int, availableWidth: Int) {
        // Each item is given a whole cols-th share of the available width, so exactly cols columns
        // are visible at once.
        style.setItemWidth(availableWidth / style.moduleAttr.cols)
        val adapter = NavAdapter(style)
        recyclerView.adapter = adapter
        adapter.setData(sorted(this.data, spanCount, this.style.moduleAttr.cols))
        setIndicator(availableWidth)
        // The listener is removed before it is added, so binding again does not register it twice.
        recyclerView.removeOnScrollListener(onScrollListener)
        recyclerView.addOnScrollListener(onScrollListener)
    }


    // 补齐空位，并将按行排列的数据转换为横向网格所需的按列顺序
    private fun sorted(list: MutableList<NavItemEntity>, rows: Int, cols: Int): List<NavItemEntity> {
        // Padding adds EMPTY entries to the passed list itself, which is this.data, not to a copy.
        if (list.size <= 1 || rows <= 1 || cols <= 1) {
            return list.toMutableList()
        }
        // Example with rows 2, cols 4 and 5 items: 3 EMPTY entries are added to make 8, so cols2
        // is 4. Index 1 then takes list[4] and index 2 takes list[1], so the first column holds
        // items 0 and 4.
        if (rows * cols > list.size) {
            repeat(rows * cols - list.size)  {
                list.add(NavItemEntity.EMPTY)
            }
        } else if (rows * cols < list.size && list.size % (rows) != 0) {
            repeat(rows - (list.size % rows)) {
                list.add(NavItemEntity.EMPTY)
            }
        }
        val cols2 = list.size / rows
        val sorted = ArrayList(list)
        list.indices.forEach { idx ->
            sorted[idx] = list[(idx % rows) * cols2 + (idx / rows)]
        }
        return sorted
    }


    private fun setIndicator(recyclerViewWidth: Int) {
        // Worked out from the data, since the RecyclerView may not be laid out yet.
        val spanCount: Int = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val itemCount: Int = recyclerView.adapter?.itemCount ?: 0
        // This is the item count divided by the row count, rounded up. For example, 10 items in 2
        // rows gives 5 columns.
        val columns: Int = (itemCount + spanCount - 1) / spanCount
        if (style.moduleAttr.indicatorStyle == -1 ||
            columns <= style.moduleAttr.cols) {
            indicatorLayout.visibility = View.GONE
            return
        }

        indicatorLayout.visibility = View.VISIBLE
        // Example with a width of 1000, cols 4 and 5 columns: the content is 1250 wide, so a 40 px
        // track gets a 32 px indicator. All the arithmetic is integer division.
        val recyclerViewContentWidth: Int = columns * (recyclerViewWidth / style.moduleAttr.cols)
        val indicatorLayoutWidth: Int =
            recyclerView.context.resources.getDimensionPixelSize(R.dimen.nav_indicator_layout_width)
        indicator.layoutParams?.width = recyclerViewWidth * indicatorLayoutWidth / recyclerViewContentWidth
    }

    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val recyclerViewContentWidth = recyclerView.computeHorizontalScrollRange()
                val recyclerViewWidth = recyclerView.computeHorizontalScrollExtent()
                val offset = recyclerView.computeHorizontalScrollOffset()
                // The check stops a division by zero when the content is no wider than the view.
                // The offset range from 0 to range minus extent is mapped onto the track length
                // minus the indicator width.
                if (recyclerViewContentWidth > recyclerViewWidth) {
                    indicator.translationX =
                        (((indicatorLayout.width - indicator.width) * offset) / (recyclerViewContentWidth - recyclerViewWidth)).toFloat()
                }
            }
        }

    override fun onViewRecycled() {
        super.onViewRecycled()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun id(): String {
        return CODE
    }
}
