/*
 * Drives the cart controller from the main screen as product pages would, and checks each result
 * both in the controller's reply and in the backend's cart for the buyer. Each test opens the
 * orders page through OrderScreens to get a signed-in MainActivity, then makes controller calls
 * that finish through a listener callback. The driver is settled until that callback sets a local
 * reply or flag. The last test only parses a goods array and checks that clearing a validity flag
 * on a separate AwareInfo instance still leaves both entries in the result.
 */
package jobs.ordercart

import backend.OrderCartCalls
import com.jd.framework.json.JDJSONArray
import com.ralrarix.smart.main.MainActivity
import com.weltetia.common.controller.ShoppingCartOpenController
import com.weltetia.common.entity.cart.CartResponse
import com.weltetia.common.entity.cart.CartSkuSummary
import com.weltetia.common.entity.cart.methodEntity.CartAddForPDEntity
import com.weltetia.common.entity.cart.methodEntity.CartForRefreshPdEntity
import com.weltetia.sdk.platform.lib.entity.product.AwareInfo
import harness.Harness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cart controller (no screen of the app opens the cart; the controller is what product
 * pages call): adds to the cart and changes amounts through the gateway, the backend keeps the cart,
 * the app keeps its count; a full cart is refused.
 */
@RunWith(RobolectricTestRunner::class)
class CartControllerTest {

    @Test
    fun addAndChangeAmountKeepTheCartAndItsCount() {
        val driver = OrderScreens.openOrders()
        val main = driver.top as MainActivity
        val calls = OrderCartCalls.of(Harness.backend)
        // Only onEnd is recorded, and every settle below waits on it, so each call here must end
        // through onEnd, including the refused add that replies with resultCode 1.
        var reply: CartResponse? = null
        val listener = object : ShoppingCartOpenController.ShoppingListener {
            override fun onReady() {}
            override fun onError(message: String?) {}
            override fun onEnd(cartResponse: CartResponse) { reply = cartResponse }
        }

        ShoppingCartOpenController.addMultiProductToCart(main, arrayListOf(CartSkuSummary("100001", 2)), null, listener, false)
        driver.settle(until = { reply != null })
        assertEquals(0, reply!!.resultCode)
        // The reply's num counts pieces of the one SKU, here 2, while the app's product count is 1
        // for that single line.
        assertEquals(2, reply!!.info.num)
        assertEquals(2, calls.cart(OrderScreens.PIN)["100001"]!!.num)
        assertEquals(1, ShoppingCartOpenController.getProductCount())

        // Reset so that the settle below waits for the edit's own reply and not the add's earlier
        // one.
        reply = null
        ShoppingCartOpenController.editProductOrPackList(main, arrayListOf(CartSkuSummary("100001", 5)), null, listener, false, false, null, null)
        driver.settle(until = { reply != null })
        // The edit sets the amount rather than adding to it: the backend holds 5, not 2 + 5 = 7.
        assertEquals(5, calls.cart(OrderScreens.PIN)["100001"]!!.num)

        // a full cart takes nothing more, and the count stays
        calls.cartLimit = 1
        // With the limit at one product and 100001 already in the cart, adding 100002 is refused.
        // The reply has resultCode 1, the backend's cart keeps only 100001, and getProductCount
        // stays at 1.
        reply = null
        ShoppingCartOpenController.addMultiProductToCart(main, arrayListOf(CartSkuSummary("100002", 1)), null, listener, false)
        driver.settle(until = { reply != null })
        assertEquals(1, reply!!.resultCode)
        assertEquals(listOf("100001"), calls.cart(OrderScreens.PIN).keys.toList())
        assertEquals(1, ShoppingCartOpenController.getProductCount())
    }

    @Test
    fun aProductAddedWithAServiceIsInTheCart() {
        val driver = OrderScreens.openOrders()
        val main = driver.top as MainActivity
        val calls = OrderCartCalls.of(Harness.backend)
        // Only refreshPDView(Boolean) sets done, so the settle waits for the point at which a
        // product page would redraw; the other listener methods do nothing.
        var done = false
        // the product page adds the product and its chosen service in one request (two operations)
        ShoppingCartOpenController.addCartForPD(CartAddForPDEntity().apply {
            myActivity = main
            product = CartSkuSummary("100001", 1)
            // 900001 is sent as the chosen service. The check below expects the backend cart's
            // keys to be only 100001, so the service is not a cart key of its own.
            serviceSelect = arrayListOf("900001")
            isHiddenOkToast = true
            pdShoppingCartlistener = object : ShoppingCartOpenController.PDShoppingCartListener {
                override fun showCartFullDlg() {}
                override fun dismissDlg() {}
                override fun showCartFullDlgWithMsg(msg: String?) {}
                override fun showCartFullGuideDlg() {}
                override fun refreshPDView(isSuccess: Boolean) { done = true }
                override fun refreshPDView(cartForRefreshPdEntity: CartForRefreshPdEntity?) {}
            }
        })
        driver.settle(until = { done })
        assertEquals(listOf("100001"), calls.cart(OrderScreens.PIN).keys.toList())
    }

    @Test
    fun otherGoodsMarkedInvalidLeaveTheListWhole() {
        // setIsValid is called on a fresh instance that is never used again. toList must still
        // return both parsed goods, with ids 100001 and 100002 as Long, in the array's order.
        AwareInfo().setIsValid(false)
        val goods = AwareInfo.toList(JDJSONArray.parseArray("""[{"skuId":100001,"wname":"复合肥"},{"skuId":100002,"wname":"尿素"}]"""), 0)
        assertEquals(listOf(100001L, 100002L), goods.map { it.id })
    }
}
