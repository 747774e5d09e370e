/*
 * Robolectric tests that drive the buyer app's shop screens against the harness backend. Each test
 * seeds shops and goods through Market, signs in, and opens a screen by a tap or by its router
 * path. It then waits with driver.settle until the data, which loads asynchronously, is on screen
 * before asserting. Goods are read straight from the shop screen's adapter, while the other checks
 * read the texts of the front activity's window.
 */
package jobs.searchshop

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.buyer.shop.R
import com.ralrarix.smart.buyer.shop.ui.LicenseInfoActivity
import com.ralrarix.smart.buyer.shop.ui.ShopActivity
import com.ralrarix.smart.buyer.shop.ui.ShopDetailActivity
import com.ralrarix.smart.buyer.shop.ui.ShopFragment
import com.ralrarix.smart.buyer.shop.adapter.GoodsDataAdapter
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.search.ui.SearchActivity
import com.ralrarix.smart.webview.ui.JDWebBaseShowTitleActivity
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
import org.robolectric.shadows.ShadowToast

/** Jobs 3-5: the shop list tab, a shop's goods, the shop's detail and licence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ShopTest {
    /**
     * Tracks the activities started during the test; top is the one in front, and the helpers
     * below read from it.
     */
    private val driver = AppDriver()

    private fun texts() = Screen.texts(driver.top!!.window.decorView)

    /**
     * Product names in the adapter's order, which is the order shown; the cast fails if the list
     * holds another adapter.
     */
    private fun goods(shop: ShopActivity) =
        (shop.findViewById<RecyclerView>(R.id.rvShopHome).adapter as GoodsDataAdapter).items.map { it.productName!! }

    @Test
    fun theShopListTabShowsTheMarketsShopsWithTheirGoodsAndOpensAShop() {
        Market.openFruitAndVegetables()
        Market.signIn()
        driver.start(Intent(Harness.app, MainActivity::class.java))
        Screen.click(driver, "店铺")
        // The tab's fragment is found by its route path used as a tag, and the shop list sits in a
        // child fragment of it.
        val page = (driver.top as MainActivity).supportFragmentManager.findFragmentByTag("/buyer/ShopListFragment")!!
        val list = page.childFragmentManager.findFragmentById(R.id.shopFG) as ShopFragment
        // Shops arrive after the tab opens, so the assertions wait for the adapter to fill.
        driver.settle(until = { list.shopsAdapter.items.isNotEmpty() })
        // market 1's shops only, each with (up to four of) its goods
        assertEquals(listOf("青山果园", "绿野菜园"), list.shopsAdapter.items.map { it.shopsName })
        assertEquals(listOf(4, 2), list.shopsAdapter.items.map { it.goodsDataList.size })
        assertTrue("绿野菜园" in texts())

        Screen.click(driver, "绿野菜园")
        // The activity is in front before its goods request returns, so both conditions are
        // awaited.
        driver.settle(until = { driver.top is ShopActivity && goods(driver.top as ShopActivity).isNotEmpty() })
        assertEquals(listOf("西红柿", "苹果椒"), goods(driver.top as ShopActivity))
        Screen.click(driver, "返回")
        driver.settle(until = { driver.top is MainActivity })

        // the search box of the tab searches shops
        Screen.find(page.requireView()) { it is EditText }!!.performClick()
        driver.settle(until = { driver.top is SearchActivity })
        assertEquals("搜索店铺", driver.top!!.findViewById<EditText>(com.ralrarix.smart.search.R.id.etSearch).hint.toString())
    }

    @Test
    fun aShopShowsItsGoodsPagedAndByPriceAndItsDetailAndLicence() {
        // Opens a shop in market 1 with a name, a stall location and an opening time that the
        // detail page later shows as a date.
        val orchard = Market.shops.openShop(1, "青山果园", "一号馆12号", 1_599_998_400_000)
        orchard.company.apply {
            companyName = "青山果业有限公司"; licenseNo = "91110000123456789X"; licenseAddress = "青山路1号"
            licenseArea = "水果批发"; licenseStartDate = 1_546_344_000_000; licenseExpDate = 1_861_963_200_000
            pictures.add(arrayOf(1, "营业执照", Harness.backend.url("/img/licence.png")))
        }
        // Prices fall as i grows: 果1 costs 39.00 and 果35 costs 5.00, so name order and price order
        // run opposite.
        for (i in 1..35) Market.shops.addGoods(orchard, "果$i", "50.00", "%d.00".format(40 - i), "元/斤", 10, 301, "苹果")
        Market.signIn()
        JDRouter.build(Harness.app, "/buyer/ShopActivity")
            .putExtras(Bundle().apply { putLong("shop_id", orchard.shopId); putLong("vendor_id", orchard.venderId) }).navigation()
        // The first page holds 30 goods, so the 35 seeded ones need a second load.
        driver.settle(until = { driver.top is ShopActivity && goods(driver.top as ShopActivity).size == 30 })
        val shop = driver.top as ShopActivity
        assertEquals((1..30).map { "果$it" }, goods(shop))
        assertTrue("青山果园" in texts() && "一号馆12号" in texts())

        shop.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        driver.settle(until = { goods(shop).size == 35 })
        Screen.click(driver, "价格") // cheapest first, from page 1 again
        // Ascending price starts at 果35 (5.00), and the first page of 30 ends at 果6 (34.00); the
        // list is replaced, not appended to.
        driver.settle(until = { goods(shop) == (35 downTo 6).map { "果$it" } })
        Screen.click(driver, "价格") // dearest first
        // Descending price gives 果1 (39.00) through 果30 (10.00), the same names as the first
        // unsorted page.
        driver.settle(until = { goods(shop) == (1..30).map { "果$it" } })

        Screen.click(driver, "在线客服") // the chat with the shop, a web page of the backend
        driver.settle(until = { driver.top is JDWebBaseShowTitleActivity })
        assertTrue(driver.top!!.intent.getStringExtra("url")!!.endsWith("/web/chat_${orchard.venderId}.html"))
        driver.top!!.finish()
        // Identity, not type: the same shop instance must come back, not a new one.
        driver.settle(until = { driver.top === shop })

        Screen.click(driver, "青山果园") // the header: the shop's detail
        // The detail page appears before its data does, hence the wait for the stall location.
        driver.settle(until = { driver.top is ShopDetailActivity && "一号馆12号" in texts() })
        assertTrue(texts().containsAll(listOf("店铺详情", "青山果园", "2020年09月13日", "查看资质")))
        Screen.click(driver, "查看资质")
        driver.settle(until = { driver.top is LicenseInfoActivity && "青山果业有限公司" in texts() })
        assertTrue(texts().containsAll(listOf("青山果园", "91110000123456789X", "青山路1号", "2019年01月01日 至", "2029年01月01日", "水果批发")))
    }

    @Test
    fun anIndividualsShopShowsDeclaredTagsInsteadOfALicence() {
        val stall = Market.shops.openShop(1, "老王菜摊", "三号馆1号", 0)
        // Company type 2 makes the detail page list the declared tags and hide the certificate
        // button.
        stall.company.companyType = 2
        stall.company.declareTags[1L] = "自产自销"
        stall.company.declareTags[2L] = "无公害"
        Market.signIn()
        JDRouter.build(Harness.app, "/buyer/ShopDetailActivity")
            .putExtras(Bundle().apply { putLong("vendor_id", stall.venderId) }).navigation()
        // the shop and its company come in two requests, in either order
        driver.settle(until = { driver.top is ShopDetailActivity && texts().containsAll(listOf("老王菜摊", "暂无", "自产自销", "无公害")) })
        assertEquals(View.GONE, driver.top!!.findViewById<View>(R.id.btnCertificate).visibility)
    }

    @Test
    fun aBackendErrorOnTheShopsGoodsIsShown() {
        val orchard = Market.shops.openShop(1, "青山果园", "一号馆12号", 0)
        // Only the next goods search fails, with the message the toast must show; it is set before
        // the shop opens so that the first request takes it.
        Harness.backend.failNext("sznp_searchProductForMall", "500", "系统繁忙")
        Market.signIn()
        JDRouter.build(Harness.app, "/buyer/ShopActivity")
            .putExtras(Bundle().apply { putLong("shop_id", orchard.shopId); putLong("vendor_id", orchard.venderId) }).navigation()
        driver.settle(until = { ShadowToast.getTextOfLatestToast() == "系统繁忙" })
    }
}
