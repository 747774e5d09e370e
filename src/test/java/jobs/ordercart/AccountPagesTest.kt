package jobs.ordercart

import backend.OrderCartCalls
import harness.Harness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the account service's screens rest on: an account still being opened waits, and no orders are asked for. */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {

    @Test
    fun accountUnderReviewWaits() {
        OrderScreens.buyerWithCards().apply { openAccount(OrderScreens.PIN, OrderCartCalls.BUYER).waitPage = true }
        val driver = OrderScreens.openOrders()
        assertEquals(listOf("账户审核中，敬请期待"), harness.Screen.texts(OrderScreens.ordersPage(driver).requireView()))
        assertFalse(Harness.backend.calls().contains("sznp_seller_queryAccountOrderList"))
    }
}
