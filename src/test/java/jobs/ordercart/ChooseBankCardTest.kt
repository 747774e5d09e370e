/*
 * Gives a two-card buyer one unsettled order per card, opens the 未结算 tab, and narrows the list
 * with the account chooser dialog. Both cards start out chosen, and tapping a card toggles it.
 * Confirming with none chosen shows a toast and keeps the dialog open, while confirming with one
 * card lists only that card's orders.
 */
package jobs.ordercart

import backend.OrderCartCalls
import com.ralrarix.smart.buyer.order.ui.dialog.ChooseBankCardFragment
import harness.Screen
import harness.User
import jobs.ordercart.OrderScreens.CARD_ABC
import jobs.ordercart.OrderScreens.CARD_ICBC
import jobs.ordercart.OrderScreens.PIN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The bank card accounts of the buyer, from the backend; the orders listed are those of the chosen cards. */
@RunWith(RobolectricTestRunner::class)
class ChooseBankCardTest {

    @Test
    fun chosenCardsFilterTheOrders() {
        val orders = OrderScreens.buyerWithCards()
        orders.addOrder(PIN, CARD_ABC, OrderCartCalls.UNSETTLED, "苹果")
        orders.addOrder(PIN, CARD_ICBC, OrderCartCalls.UNSETTLED, "梨")
        val driver = OrderScreens.openOrders()
        OrderScreens.tab(driver, "未结算")
        // Both cards start out chosen, so both orders are listed, one per card.
        assertEquals(2, OrderScreens.rows(driver).adapter!!.itemCount)

        Screen.click(driver, "全部账户")
        driver.settle(until = { User.dialog<ChooseBankCardFragment>(driver) != null })
        driver.settle()
        val dialog = Screen.describe(driver)
        assertTrue(dialog, dialog.contains(CARD_ABC) && dialog.contains(CARD_ICBC) && dialog.contains("已选择2个账户"))

        // a card tapped is no longer chosen; none chosen cannot be confirmed
        Screen.click(driver, CARD_ICBC)
        driver.settle()
        assertTrue(Screen.describe(driver).contains("已选择1个账户"))
        // Tapping ABC as well leaves no card chosen, which sets up the refused confirm below.
        Screen.click(driver, CARD_ABC)
        driver.settle()
        Screen.click(driver, "确定")
        driver.settle()
        assertEquals("请至少选择一个账户", ShadowToast.getTextOfLatestToast())
        assertTrue(User.dialog<ChooseBankCardFragment>(driver) != null)

        // Tapping ABC again chooses it once more: 1 of the 2 accounts, and only its 苹果 order is
        // left on the list.
        Screen.click(driver, CARD_ABC)
        driver.settle()
        Screen.click(driver, "确定")
        driver.settle()
        assertFalse(User.dialog<ChooseBankCardFragment>(driver) != null)
        assertTrue(Screen.describe(driver).contains("已选1/2个账户"))
        assertEquals(1, OrderScreens.rows(driver).adapter!!.itemCount)
        assertTrue(OrderScreens.shown(driver).contains("苹果"))
    }
}
