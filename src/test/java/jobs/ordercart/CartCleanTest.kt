package jobs.ordercart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.OrderCartCalls
import com.ralrarix.smart.main.MainActivity
import com.weltetia.common.cart.clean.CartCleanDialog
import com.weltetia.common.cart.clean.CartCleanTransParam
import com.weltetia.common.controller.ShoppingCartOpenController
import com.weltetia.common.entity.cart.CartResponse
import com.weltetia.common.entity.cart.CartSkuSummary
import com.weltetia.sdk.platform.lib.R
import harness.Harness
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The clean-up: nothing in the app opens CartCleanDialog (it is the cart page's dialog, and
 * the cart page is not in the app), so the test opens it on the main screen as a cart screen would.
 * Products added through the cart controller are listed by group (sold out first); choosing the
 * sold out group and deleting removes them from the backend's cart, and the list shows what is left.
 */
@RunWith(RobolectricTestRunner::class)
class CartCleanTest {

    @Test
    fun cleanUpRemovesTheChosenProducts() {
        val driver = OrderScreens.openOrders()
        val main = driver.top as MainActivity
        val calls = OrderCartCalls.of(Harness.backend)
        var reply: CartResponse? = null
        val listener = object : ShoppingCartOpenController.ShoppingListener {
            override fun onReady() {}
            override fun onError(message: String?) {}
            override fun onEnd(cartResponse: CartResponse) { reply = cartResponse }
        }
        ShoppingCartOpenController.addMultiProductToCart(main, arrayListOf(CartSkuSummary("100001", 1), CartSkuSummary("100002", 1)), null, listener, false)
        driver.settle(until = { reply != null })
        reply = null
        ShoppingCartOpenController.editProductOrPackList(main, arrayListOf(CartSkuSummary("100001", 3)), null, listener, false, false, null, null)
        driver.settle(until = { reply != null })
        calls.cart(OrderScreens.PIN)["100002"]!!.soldOut = true

        val dialog = CartCleanDialog(main, CartCleanTransParam())
        dialog.show()
        val root = dialog.window!!.decorView
        val list = root.findViewById<RecyclerView>(R.id.cart_clean_recyclerview)
        driver.settle(until = { list.adapter!!.itemCount == 4 })
        driver.settle(quietMs = 300)
        assertEquals(listOf("清理购物车", "共2件商品", "无货商品", "100002", "有货商品", "100001"),
            Screen.texts(root).filter { it != "移入收藏" && it != "删除" })

        (Screen.find(root) { it is TextView && it.text == "无货商品" }!!.parent as View).performClick()
        driver.settle(quietMs = 300)
        assertEquals("已选1件商品", root.findViewById<TextView>(R.id.cart_clean_subtitle_tv).text.toString())
        root.findViewById<View>(R.id.cart_clean_delete_tv).performClick()
        driver.settle(until = { list.adapter!!.itemCount == 2 })
        assertEquals(listOf("100001"), calls.cart(OrderScreens.PIN).keys.toList())
        assertEquals(3, calls.cart(OrderScreens.PIN)["100001"]!!.num)
        assertEquals("共1件商品", root.findViewById<TextView>(R.id.cart_clean_subtitle_tv).text.toString())
    }
}
