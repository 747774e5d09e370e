package jobs.home

import android.graphics.Rect
import android.widget.TextView
import com.ralrarix.smart.cms.ui.CmsSkuDetailFragmentDialog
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
 * Jobs 2 and 3: the home page's goods floor asks the query fragment for the recommended goods
 * (sznp_recommendProductList) and the buyer's often-bought goods (sznp_buyerBuyOftenSkuInfoListPage),
 * each under its tab; "buy now" opens the SKU dialog with the detail (sznp_querySkuDetail), where the
 * amount changes within its limits.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class OftenBuyAndSkuDialogTest {

    @Test
    fun goodsFloorQueriesTheListsAndBuyNowOpensTheSkuDialog() {
        HomeTest.buyer()
        val backend = HomeCalls.of(Harness.backend)
        backend.sku(601, "复合肥 40kg", "96.00").apply { startBuyNum = 2; unit = "袋"; shopName = "丰收农资" }
        backend.sku(602, "玉米种子", "35.50")
        backend.bought("farmer01", 602, 3)
        backend.publishPage("1", """{"pageFloor": [{"id": 9, "style": {"floorColInfo": [{"width": "1"}]},
            "floorModule": [{"modelId": 91, "code": "tab_order_info", "index": 0, "publishStyle": {},
              "modelData": [{"skuId": "601", "name": "复合肥", "imgUrl": "", "jump": {}}]}]}]}""")
        val driver = HomeTest.main()
        val root = { driver.top!!.window.decorView }
        // both lists have goods: the two tabs show, the often-bought one first; the other tab shows
        // the recommended goods
        assertTrue(driver.settle { HomeTest.listWith(root(), "玉米种子") != null && Screen.texts(root()).contains("为你推荐") })
        assertTrue(Screen.texts(root()).contains("我的常购"))
        // a card lays out its picture, name, price and 买过N次 apart, none drawn over another
        val card = HomeTest.listWith(root(), "玉米种子")!!.getChildAt(0)
        val parts = listOf<(android.view.View) -> Boolean>({ it is android.widget.ImageView }, { it is TextView && it.text == "玉米种子" },
            { it is TextView && "35.50" in it.text }, { it is TextView && it.text == "买过3次" }).map { match ->
            Screen.find(card, match)!!.let { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        }
        assertTrue(parts.toString(), parts.all { a -> parts.all { b -> a === b || !Rect.intersects(a, b) } })
        Screen.click(driver, "为你推荐")
        assertTrue(driver.settle { HomeTest.listWith(root(), "复合肥 40kg") != null })
        assertTrue(Harness.backend.calls().containsAll(listOf("sznp_buyerBuyOftenSkuInfoListPage", "sznp_recommendProductList")))

        // "buy now" on a recommended item: the dialog fetches the SKU detail
        val item = HomeTest.listWith(root(), "复合肥 40kg")!!.getChildAt(0)
        (Screen.find(item) { it is android.widget.TextView && it.text == "立即购买" }!!.parent as android.view.View).performClick()
        assertTrue(driver.settle { amount(driver) == "2" })
        assertTrue(Harness.backend.calls().contains("sznp_querySkuDetail"))
        val view = dialog(driver)!!.requireView()
        assertTrue(Screen.texts(view).toString(), Screen.texts(view).containsAll(listOf("复合肥 40kg", "96.00", "/袋", "购买数量", "确定")))

        // the amount never goes under the start amount; "+" raises it
        view.findViewById<android.view.View>(com.ralrarix.smart.cms.R.id.iv_min_nums).performClick()
        view.findViewById<android.view.View>(com.ralrarix.smart.cms.R.id.iv_add_nums).performClick()
        driver.settle(quietMs = 300)
        assertEquals("3", amount(driver))
    }

    private fun amount(driver: harness.AppDriver): String? =
        (dialog(driver)?.view?.let { Screen.find(it) { v -> v is android.widget.EditText } } as? android.widget.EditText)?.text?.toString()

    private fun dialog(driver: harness.AppDriver): CmsSkuDetailFragmentDialog? =
        (driver.top as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
            ?.findFragmentByTag("selectSku") as? CmsSkuDetailFragmentDialog
}
