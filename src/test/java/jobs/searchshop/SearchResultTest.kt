/*
 * Opens the search results page through the router with a word. It checks the goods list under
 * sorting, the in-stock filter, paging and the empty view, then the shop list after the search
 * type is switched. Each test adds shops and goods to the backend, signs in at market 1, and waits
 * on the product names held by the goods adapter. The shared driver follows whatever activity the
 * router starts, so top can be read only after open has settled.
 */
package jobs.searchshop

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.search.R
import com.ralrarix.smart.search.ui.SearchResultActivity
import com.ralrarix.smart.search.ui.fragment.SearchGoodsDataFragment
import com.ralrarix.smart.search.ui.fragment.SearchShopDataFragment
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The results of a word: goods (sorting, in-stock toggle, load more, empty view) and shops. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class SearchResultTest {
    private val driver = AppDriver()
    /**
     * Casts on every read, so it is only valid while the results page is on top.
     */
    private val top get() = driver.top as SearchResultActivity

    /**
     * Names come from the adapter's items rather than from views, so rows scrolled off screen
     * count too.
     */
    private fun goods() = (top.fragmentGoods as SearchGoodsDataFragment).getAdapter().items.map { it.productName!! }

    private fun open(extras: Bundle) {
        JDRouter.build(Harness.app, "/buyer/SearchResultActivity").withExtras(extras).navigation()
        // The wait also covers fragmentGoods, because goods() casts it and would fail on null.
        driver.settle(until = { driver.top is SearchResultActivity && top.fragmentGoods != null })
    }

    private fun word(word: String) = Bundle().apply {
        putString("searchContent", word)
        putBoolean("isGoodsSearch", true)
        putBoolean("shopTabSearch", true)
    }

    @Test
    fun goodsAreSortedFilteredAndPagedAndTheShopsTabListsShops() {
        val orchard = Market.shops.openShop(1, "青山果园", "一号馆12号", 1_600_000_000_000)
        // 苹果1..苹果40, cheaper as the number grows; every tenth is out of stock
        for (i in 1..40) Market.shops.addGoods(orchard, "苹果$i", "120.00", "%d.00".format(100 - i), "元/斤",
            if (i % 10 == 0) 0 else 10, 301, "苹果")
        // A second shop of market 1 with no goods. The shops tab below still lists only 青山果园.
        Market.shops.openShop(1, "绿野菜园", "二号馆3号", 0)
        Market.signIn()
        open(word("苹果"))
        // There are 36 names, 苹果1 to 苹果39 without 10, 20 and 30. The first page holds 30 of them,
        // ending at 苹果33.
        val inStock = (1..40).filter { it % 10 != 0 }.map { "苹果$it" }
        driver.settle(until = { goods() == inStock.take(30) })

        top.findViewById<SmartRefreshLayout>(R.id.refreshLayoutGoods).autoLoadMore()
        // The second page adds the remaining 6, 苹果34 to 苹果39.
        driver.settle(until = { goods() == inStock })

        val tabs = top.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.view.performClick() // price: dearest first, from page 1 again
        // Prices fall as the number grows (苹果1 is 99.00, 苹果39 is 61.00), so dearest-first gives
        // the same first 30 as the default order.
        driver.settle(until = { goods() == inStock.take(30) })
        tabs.getTabAt(1)!!.view.performClick() // price: cheapest first
        // Cheapest first starts at 苹果39 (61.00), and its 30 names end at 苹果7.
        driver.settle(until = { goods() == inStock.reversed().take(30) })

        Screen.click(driver, "有货") // in-stock filter off: the out-of-stock ones come in
        // With out-of-stock goods counted, all 40 are sorted cheapest first: 苹果40 (60.00) down to
        // 苹果11, which now includes 苹果40, 苹果30 and 苹果20.
        driver.settle(until = { goods() == (40 downTo 11).map { "苹果$it" } })

        Screen.click(driver, "商品") // the search type: shops
        // Picks the entry in the list dialog that the tap on 商品 opened.
        Market.pick(driver, "店铺")
        driver.settle(until = { top.fragmentShop?.let { (it as SearchShopDataFragment).getAdapter().items.isNotEmpty() } == true })
        assertEquals(listOf("青山果园"), (top.fragmentShop as SearchShopDataFragment).getAdapter().items.map { it.shopsName })
        // Switching to shops hides the goods fragment, and the shop list comes from its own
        // backend call.
        assertTrue(top.fragmentGoods!!.isHidden)
        assertTrue("sznp_searchShopForMall" in Harness.backend.calls())
    }

    @Test
    fun theShopsTabAfterLoadingMoreGoodsListsTheShopsFromTheFirstPage() {
        val orchard = Market.shops.openShop(1, "青山果园", "一号馆12号", 1_600_000_000_000)
        // All 40 are in stock here, so the two pages hold 30 and 10.
        for (i in 1..40) Market.shops.addGoods(orchard, "苹果$i", "120.00", "%d.00".format(100 - i), "元/斤", 10, 301, "苹果")
        Market.signIn()
        open(word("苹果"))
        driver.settle(until = { goods().size == 30 })
        top.findViewById<SmartRefreshLayout>(R.id.refreshLayoutGoods).autoLoadMore()
        driver.settle(until = { goods().size == 40 })

        Screen.click(driver, "商品") // the search type: shops
        Market.pick(driver, "店铺")
        driver.settle(until = { top.fragmentShop?.let { (it as SearchShopDataFragment).getAdapter().items.isNotEmpty() } == true })
        // The goods paging has reached page 2, yet the shop list still shows the one matching
        // shop.
        assertEquals(listOf("青山果园"), (top.fragmentShop as SearchShopDataFragment).getAdapter().items.map { it.shopsName })
    }

    @Test
    fun theCompositeTabAsksForTheDefaultSort() {
        Market.openFruitAndVegetables()
        Market.signIn()
        open(word("苹果"))
        driver.settle(until = { goods().isNotEmpty() })
        assertEquals("sort_type=sort_default&filt_type=redisstore,1", top.filterParamM) // the first load

        val tabs = top.findViewById<TabLayout>(R.id.tabLayout)
        // Going to the price tab and back to the composite tab must restore the default sort
        // parameter, not keep the price sort.
        tabs.getTabAt(1)!!.view.performClick()
        driver.settle()
        tabs.getTabAt(0)!!.view.performClick()
        driver.settle()
        assertEquals("sort_type=sort_default&filt_type=redisstore,1", top.filterParamM)
    }

    @Test
    fun aWordWithNoHitsShowsTheEmptyView() {
        Market.openFruitAndVegetables()
        Market.signIn()
        open(word("榴莲"))
        // The wait ends when the goods search call has been made; the extra settle lets its empty
        // reply reach the view.
        driver.settle(until = { "sznp_searchProductForMall" in Harness.backend.calls() })
        driver.settle()
        val list = top.findViewById<RecyclerView>(R.id.searchDataListGoodsRv)
        // The empty view is taken as the second child of the list's grandparent, so this read
        // depends on how the layout is nested.
        val empty = (list.parent.parent as View).let { root -> (root as android.view.ViewGroup).getChildAt(1) }
        assertTrue(goods().isEmpty())
        assertEquals(View.VISIBLE, empty.visibility)
        assertTrue(Screen.texts(empty).contains("暂无搜索结果"))
    }
}
