/*
 * Builds a tabbed screen of list fragments paged by a ViewPager. In onCreate it sets the layout,
 * passes the title bar to the subclass, and builds the pager adapter from the subclass's title and
 * fragment pairs. Unless the subclass defers it, it then attaches the adapter, links the TabLayout
 * and gives each tab a custom TextView.
 */
package jd.cdyjy.market.commonui.scaffold.multitab

import android.graphics.Typeface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import jd.cdyjy.market.commonui.R
import jd.cdyjy.market.commonui.baseview.CommonActivity
import jd.cdyjy.market.commonui.scaffold.multitab.style.TabTextStyle
import jd.cdyjy.market.commonui.scaffold.multitab.adapter.MultiTabPagerAdapter
import jd.cdyjy.market.commonui.utils.DensityUtils
import jd.cdyjy.market.commonui.widget.TitleBar

abstract class BaseMultiTabActivity<T : BaseRefreshLoadListFragment<*>> : CommonActivity() {
    private var tabStyle: TabTextStyle? = null

    /**
     * Assigned in ensureLoadingController during onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentAdapter: MultiTabPagerAdapter<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ensureLoadingController()
        // The offset is the status bar height plus 12dp in pixels: a 24px status bar at density 2
        // gives 24 + 24 = 48.
        registerNetObserver(DensityUtils.statusBarHeight(this) + DensityUtils.dp2px(this, 12f))
    }

    private fun ensureLoadingController() {
        setContentView(R.layout.common_ui_activity_base_multi_tab)
        initTitleBar(findViewById(R.id.baseMultiToolbar))
        val fragmentManager: FragmentManager = supportFragmentManager
        // getTabWithFragment is called once per onCreate, and its list decides the pages and tab
        // titles.
        fragmentAdapter = MultiTabPagerAdapter(fragmentManager, getTabWithFragment())
        // When deferred, the subclass must call unregisterNetReceiver itself, or the pager stays
        // without an adapter.
        if (!isManuallyInitTabs) {
            unregisterNetReceiver()
        }
    }

    /**
     * The adapter is set before setupWithViewPager so the TabLayout builds its tabs from it, and
     * styleTabs runs last so those tabs already exist.
     */
    protected fun unregisterNetReceiver() {
        val viewpager = findViewById<ViewPager>(R.id.baseMultiViewpager)
        viewpager.adapter = fragmentAdapter
        findViewById<TabLayout>(R.id.baseMultiTabLayout).setupWithViewPager(findViewById(R.id.baseMultiViewpager))
        styleTabs()
    }

    private fun styleTabs() {
        val titles = fragmentAdapter.titles
        val count = titles.size
        for (i in 0 until count) {
            //设置自定义view
            val tab = findViewById<TabLayout>(R.id.baseMultiTabLayout).getTabAt(i)
            if (tab != null) {
                // The root layout is passed only for layout params; false keeps the view
                // unattached until it becomes the tab's custom view.
                val textView: TextView = layoutInflater.inflate(R.layout.common_ui_base_multitab_custom_tab_view, findViewById<LinearLayout>(R.id.baseMultiRootLayout), false) as TextView
                textView.text = titles[i]
                tab.customView = textView
                tabStyle?.let {
                    if (tab.isSelected) {
                        textView.textSize = it.selectedTextSize
                        // The typeface changes only when isBold is set; otherwise the inflated
                        // typeface is kept.
                        if (it.isBold) {
                            textView.typeface = Typeface.DEFAULT_BOLD
                        }
                    } else {
                        textView.textSize = it.normalTextSize
                        if (it.isBold) {
                            textView.typeface = Typeface.DEFAULT
                        }
                    }
                }
            }
        }
    }

    abstract fun getTabWithFragment(): List<Pair<String, T>>

    abstract fun initTitleBar(titleBar: TitleBar)

    open val isManuallyInitTabs: Boolean get() = false
}
