package jobs.home

import backend.HomeCalls
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 2: the home page's order floor (p_order_info) asks the order query (/buyer/CmsQueryOrderFragment,
 * sznp_buyerOrderListPage) for the buyer's orders waiting for the settlement audit and shows them
 * with both counts; the pick-up tab asks again for the orders waiting for pick-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class OrderFloorTest {

    @Test
    fun orderFloorShowsAuditOrdersThenPickupOrders() {
        HomeTest.buyer()
        val home = HomeCalls.of(Harness.backend)
        home.sku(701, "磷肥 25kg", "60.00")
        home.order("farmer01", 9001, "丰收农资", 7, 701, 2)
        home.order("farmer01", 9002, "绿源种业", 7, 701, 1)
        home.order("farmer01", 9003, "东方农资", 10, 701, 5)
        home.order("farmer02", 9004, "别人的店", 7, 701, 1)
        home.publishPage("1", """{"pageFloor": [{"id": 5, "style": {"floorColInfo": [{"width": "1"}]},
            "floorModule": [{"modelId": 51, "code": "p_order_info", "index": 0,
              "publishStyle": {"moduleAttr": {"cols": 1}}, "modelData": []}]}]}""")
        val driver = HomeTest.main()
        val root = { driver.top!!.window.decorView }
        // both counts show; the horizontal list shows the first audit order (cols + 0.5 on screen)
        assertTrue(driver.settle { Screen.texts(root()).containsAll(listOf("待审核", "2", "待出厅", "1", "丰收农资")) })
        assertFalse(Screen.texts(root()).contains("东方农资"))
        assertFalse(Screen.texts(root()).contains("别人的店"))

        val calls = Harness.backend.calls().count { it == "sznp_buyerOrderListPage" }
        Screen.click(driver, "待出厅")
        assertTrue(driver.settle { Screen.texts(root()).let { it.contains("东方农资") && !it.contains("丰收农资") } })
        assertEquals(calls + 1, Harness.backend.calls().count { it == "sznp_buyerOrderListPage" })
    }
}
