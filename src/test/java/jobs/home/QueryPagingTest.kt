package jobs.home

import androidx.recyclerview.widget.RecyclerView
import backend.HomeCalls
import com.ralrarix.smart.cms.R
import com.ralrarix.smart.cms.adapter.ProdBuyAdapter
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
 * Paging: the order and often-bought queries ask one page of at most 100 (the code asks no
 * later page), and a status with no orders shows the one empty row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class QueryPagingTest {

    @Test
    fun queriesShowTheFirstPageAndAnEmptyStatusShowsTheEmptyRow() {
        HomeTest.buyer()
        val home = HomeCalls.of(Harness.backend)
        home.sku(800, "推荐肥", "9.00")
        for (i in 1L..101L) {
            home.sku(800 + i, "常购$i", "1.00")
            home.bought("farmer01", 800 + i, 1)
            home.order("farmer01", 9000 + i, "店$i", 10, 800, 1) // all wait for pick-up
        }
        home.publishPage("1", """{"pageFloor": [{"id": 5, "style": {"floorColInfo": [{"width": "1"}]},
            "floorModule": [{"modelId": 51, "code": "p_order_info", "index": 0, "publishStyle": {"moduleAttr": {"cols": 1}}, "modelData": []}]},
            {"id": 9, "style": {"floorColInfo": [{"width": "1"}]}, "floorModule": [{"modelId": 91, "code": "tab_order_info", "index": 0,
              "publishStyle": {}, "modelData": [{"skuId": "800", "name": "推荐肥", "imgUrl": "", "jump": {}}]}]}]}""")
        val driver = HomeTest.main()
        val root = { driver.top!!.window.decorView }
        val orders = { root().findViewById<RecyclerView>(R.id.auditRecycler) }

        // no order waits for the audit: the list holds the one empty row; the pick-up count shows (capped)
        assertTrue(driver.settle { orders()?.isShown == true && Screen.texts(root()).contains("99+") })
        assertEquals(1, orders().adapter!!.itemCount)
        assertTrue(Screen.find(orders()) { it.id == R.id.icon } != null)
        // the often-bought goods: the first page, 100 of 101
        val goods = { Screen.find(root()) { it is RecyclerView && it.adapter is ProdBuyAdapter && "常购1" in Screen.texts(it) } as RecyclerView? }
        assertTrue(driver.settle { goods()?.adapter?.itemCount == 100 })

        root().findViewById<android.view.View>(R.id.waitPickupView).performClick()
        assertTrue(driver.settle { orders().adapter!!.itemCount == 100 })
    }
}
