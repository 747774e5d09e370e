/*
 * Publishes CMS pages for market 1 through HomeCalls, starts MainActivity on its home tab as a
 * buyer, and reads what is rendered in the RecyclerView inside the SmartRefreshLayout. The first
 * test covers rendering, an unknown module, a navigation jump and pull to refresh. The second
 * covers a floor title's shop jump with numeric ids. The third covers a picture given without its
 * size.
 */
package jobs.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.main.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import harness.AppDriver
import backend.HomeCalls
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home tab fetches the market's CMS page and renders its floors with the widgets; an
 * unknown module keeps its place; a click on a module opens what its jump names; a pull to refresh
 * fetches the page again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class HomePageTest {

    /**
     * This builds a page of two floors. The first is a navigation floor whose title is the
     * argument and which holds one h5 jump and one firstCategoryJump. The second is a goods floor
     * with two columns from its two floorColInfo entries: a product module and a weatherCard with
     * no data. Changing the title lets the refresh check tell the old page from the new one.
     */
    private fun page(title: String) = """
        {"pageId": 7, "pageName": "home", "pageFloor": [
          {"id": 1, "name": "nav", "data": {"title": "$title"},
           "style": {"floorColInfo": [{"width": "1"}]},
           "floorModule": [{"modelId": 11, "code": "navigation", "index": 0,
             "publishStyle": {"moduleAttr": {"rows": 1, "cols": 2}},
             "modelData": [
               {"name": "种子", "imgUrl": {"imgUrl": "", "imgWidth": 80, "imgHeight": 80},
                "jump": {"jumpType": "sznp_jump_h5", "params": {"destUrl": "http://127.0.0.1/web/seeds"}}},
               {"name": "化肥", "imgUrl": {"imgUrl": "", "imgWidth": 80, "imgHeight": 80},
                "jump": {"jumpType": "firstCategoryJump", "params": {"firstCategoryId": "all_categorys"}}}]}]},
          {"id": 2, "name": "goods", "data": {"title": "热卖"},
           "style": {"floorColInfo": [{"width": "1"}, {"width": "1"}]},
           "floorModule": [
             {"modelId": 21, "code": "product", "index": 0,
              "publishStyle": {"moduleAttr": {"isGrid": true, "cols": 1}},
              "modelData": [{"skuId": "501", "name": "尿素 50kg", "imgUrl": "", "jdPrice": "128.00",
                             "jump": {"jumpType": "", "params": {}}}]},
             {"modelId": 22, "code": "weatherCard", "index": 1, "publishStyle": {}, "modelData": []}]}
        ]}
    """.trimIndent()

    /**
     * The result is null until the home list is laid out, so callers wrap it in ?.let … == true
     * and treat null as not ready yet.
     */
    private fun list(driver: AppDriver): RecyclerView? =
        Screen.find(driver.top!!.window.decorView) { it is RecyclerView && it.parent is SmartRefreshLayout } as RecyclerView?

    @Test
    fun floorsRenderClickOpensJumpAndPullRefreshes() {
        HomeTest.buyer()
        HomeCalls.of(Harness.backend).publishPage("1", page("常用分类"))
        val driver = AppDriver()
        driver.start(Intent(Harness.app, MainActivity::class.java))
        assertTrue(driver.settle { list(driver)?.let { Screen.texts(it).contains("尿素 50kg") } == true })

        val texts = Screen.texts(list(driver)!!)
        // jdPrice "128.00" must show with the ¥ prefix as "¥128.00".
        assertTrue(texts.toString(), texts.containsAll(listOf("常用分类", "种子", "化肥", "热卖", "尿素 50kg", "¥128.00")))
        // the unknown module ("weatherCard") keeps its column as an empty placeholder
        val goodsFloor = list(driver)!!.getChildAt(1) as android.view.ViewGroup
        // floorLayout holds one child per column, so two floorColInfo entries must give two
        // children.
        val columns = Screen.find(goodsFloor) { it.id == jd.cdyjy.market.cms.R.id.floorLayout } as android.view.ViewGroup
        assertEquals(2, columns.childCount)
        // The exact class must be View, not a subclass, which marks the empty placeholder of the
        // unknown module.
        assertEquals(View::class.java, (columns.getChildAt(1) as android.view.ViewGroup).getChildAt(0).javaClass)

        // the nav item's jump opens the web page it names
        Screen.click(driver, "种子")
        // The sznp_jump_h5 item's destUrl must arrive as the "url" extra of the web activity.
        val started = driver.takeStarted()!!.intent
        assertEquals("com.ralrarix.smart.webview.ui.JDWebBaseShowTitleActivity", started.component?.className)
        assertEquals("http://127.0.0.1/web/seeds", started.getStringExtra("url"))

        // the page changes on the server; a pull to refresh shows the new one
        HomeCalls.of(Harness.backend).publishPage("1", page("本周特价"))
        // The fetch calls are counted before refreshing so that the refresh can be shown to add
        // exactly one.
        val calls = Harness.backend.calls().count { it == "sznp.cmsPass.getPageAllData" }
        (list(driver)!!.parent as SmartRefreshLayout).autoRefresh()
        assertTrue(driver.settle { list(driver)?.let { Screen.texts(it).contains("本周特价") } == true })
        // Example: if the first load made 1 call, the refresh must bring the count to exactly 2.
        assertEquals(calls + 1, Harness.backend.calls().count { it == "sznp.cmsPass.getPageAllData" })
    }

    @Test
    fun floorTitleJumpOpensTheShopItNames() {
        HomeTest.buyer()
        // The floor's only module is a weatherCard with no data, so the jumpData title 进店看看 is the
        // only clickable text. Its shopId and venderId are JSON numbers.
        HomeCalls.of(Harness.backend).publishPage("1", """{"pageFloor": [{"id": 3, "name": "shops",
            "data": {"title": "好店推荐", "jumpData": {"title": "进店看看", "jumpType": "sznp_jump_shop",
              "params": {"shopId": 3001, "venderId": 3001}}},
            "style": {"floorColInfo": [{"width": "1"}]},
            "floorModule": [{"modelId": 31, "code": "weatherCard", "index": 0, "publishStyle": {}, "modelData": []}]}]}""")
        val driver = AppDriver()
        driver.start(Intent(Harness.app, MainActivity::class.java))
        assertTrue(driver.settle { list(driver)?.let { Screen.texts(it).contains("进店看看") } == true })
        // the ids come as numbers: the shop page opens for shop 3001
        Screen.click(driver, "进店看看")
        val started = driver.takeStarted()!!.intent
        assertEquals("com.ralrarix.smart.buyer.shop.ui.ShopActivity", started.component?.className)
        // A Bundle read with getLong returns the default on a non-Long value, so 3001L shows that
        // the id was put in as a Long.
        assertEquals(3001L, started.getLongExtra("shop_id", 0))
    }

    @Test
    fun aPictureWithoutItsSizeStillShowsItsFloor() {
        HomeTest.buyer()
        // imgUrl here has no imgWidth or imgHeight, and the test passes if the floor's title still
        // renders.
        HomeCalls.of(Harness.backend).publishPage("1", """{"pageFloor": [{"id": 4, "name": "banner",
            "data": {"title": "新品上市"},
            "style": {"floorColInfo": [{"width": "1"}]},
            "floorModule": [{"modelId": 41, "code": "singlePic", "index": 0, "publishStyle": {},
              "modelData": [{"name": "新品", "imgUrl": {"imgUrl": ""}, "jump": {"jumpType": "", "params": {}}}]}]}]}""")
        val driver = AppDriver()
        driver.start(Intent(Harness.app, MainActivity::class.java))
        assertTrue(driver.settle { list(driver)?.let { Screen.texts(it).contains("新品上市") } == true })
    }
}
