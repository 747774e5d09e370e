/*
 * Lays out a horizontal row of equal-width tabs built from a TabAdapter and tracks which one is
 * selected. Each tab view carries its TabItem as a tag, which click handling and selection read
 * back. A click on a justClick tab only invokes doAfterClicked. Any other click goes through
 * setSelect, which updates every child's selected state, invokes doAfterSelected for the match and
 * records the id. Regaining window focus reapplies the recorded selection.
 */
package jd.cdyjy.market.commonui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import jd.cdyjy.market.commonui.R

/**
 * Description: App底部Tab控件
 */
class AppBottomTabLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attr, defStyle) {
    /**
     * Called from setSelect on each selection, including after setDataAdapter and on every window
     * focus gain, so it can run again for the same tab.
     */
    var doAfterSelected: ((tab: TabItem, v: View) -> Unit)? = null
        set

    var doAfterClicked: ((tab: TabItem, v: View) -> Unit)? = null
        set

    /**
     * 这里使用的[R.id]中的定义,所以这里定义为常量
     */
    private val tagId = R.id.common_ui_app_bottom_tab_view

    /**
     * Starts at 0 and is stored by setSelect even when no child has that id.
     */
    private var currentSelectedTabId = 0

    val currentSelectTabId: Int
        get() = currentSelectedTabId

    init {
        this.orientation = HORIZONTAL
    }

    /**
     * 设置数据
     */
    fun setDataAdapter(adapter: TabAdapter) {
        createTabs(adapter)
    }

    /**
     * 创建Item
     */
    private fun createTabs(adapter: TabAdapter) {
        // An empty adapter only hides the bar, and existing children stay attached.
        if (adapter.count <= 0) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE

        // Extra children are removed from the end so child i lines up with adapter item i and can
        // be offered to it for reuse.
        if (childCount > adapter.count) {
            removeViews(adapter.count, childCount - adapter.count)
        }
        for (i in 0 until adapter.count) {
            val tabItem = adapter.getItem(i)
            val child: View? = getChildAt(i)
            val view = adapter.createTabView(tabItem, child, this)
            // Width 0 with weight 1 splits the row evenly; for example, 4 tabs in a 1080px row
            // with no padding get 270px each.
            val lp = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER_VERTICAL
            this.gravity = Gravity.CENTER
            lp.weight = 1f
            view.layoutParams = lp
            view.setTag(tagId, tabItem)
            // Tab 被点击事件
            view.setOnClickListener {
                // The tab is read from the tag at click time, so a reused view reports the item it
                // was last bound to.
                val clickedTab = it.getTag(tagId) as? TabItem
                if (clickedTab != null) {
                    onChildClicked(clickedTab, it)
                }
            }

            // Only views for new indices are added; for an existing slot the returned view is
            // expected to be that child.
            if (child == null) {
                this.addView(view)
            }
        }
        // Each rebuild selects the first item, replacing any earlier selection.
        setSelect(adapter.getItem(0).id)
    }

    /**
     * 模拟Tab被点击
     */
    fun performTabClick(tabId: Int) {
        // Uses the same path as a real click, so a justClick tab only triggers doAfterClicked;
        // every child with a matching id is handled.
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            val tabItem = childAt.getTag(tagId) as? TabItem
            if (tabItem != null && tabItem.id == tabId) {
                onChildClicked(tabItem, childAt)
            }
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus)
            setSelect(currentSelectedTabId)
    }

    private fun onChildClicked(tab: TabItem, view: View) {
        if (tab.justClick) {
            doAfterClicked?.invoke(tab, view)
        } else {
            setSelect(tab.id)
        }
    }

    /**
     * 设置Tab被选中
     */
    private fun setSelect(tabId: Int) {
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            val tab = childAt.getTag(tagId) as? TabItem
            childAt.isSelected = tab != null && tab.id == tabId
            tab?.let { if (it.id == tabId) doAfterSelected?.invoke(it, childAt) }
        }
        currentSelectedTabId = tabId
    }

    interface TabAdapter {
        fun getItem(index: Int): TabItem
        val count: Int
        /**
         * @param oldView 老的View，如果此参数不为空则尝试重用，如果为空则自己创建新的
         */
        fun createTabView(tabItem: TabItem, oldView: View?, parent: ViewGroup): View
    }

    /**
     * @property id Tab的Id，Tab被选中时会使用此ID
     * @property label 标签字符串，为空表示不需要标签
     * @property iconResId 图标资源Id
     * @property drawable 图标，为空表示不需要显示图标
     * @property justClick 此项如果为true，则<b>[AppBottomTabLayout.doAfterClicked]</b> 才会被调用
     */
    class TabItem(
        val id: Int = 0,
        private val label: String? = null,
        private val iconResId: Int = 0,
        private val drawable: Drawable? = null,
        val justClick: Boolean = false
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TabItem) return false

            return id == other.id &&
                    label == other.label &&
                    iconResId == other.iconResId &&
                    drawable == other.drawable &&
                    justClick == other.justClick
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + (label?.hashCode() ?: 0)
            result = 31 * result + iconResId
            result = 31 * result + (drawable?.hashCode() ?: 0)
            result = 31 * result + (if (justClick) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Tab(id=$id, label=$label, iconResId=$iconResId, drawable=$drawable, justClick=$justClick)"
        }
    }
}
