/*
 * Robolectric test of the seller's product detail page. A product is stored by calling the
 * backend's add-product method directly, and the id the backend assigned to it is read back. The
 * page opened with that id must show the stored values.
 */
package jobs.seller

import com.google.gson.JsonParser
import com.ralrarix.smart.create_product.ui.ProductDetailActivity
import harness.AppDriver
import harness.LaterStartApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A published product as the backend returns it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ProductDetailTest {
    private val driver = AppDriver()

    @Test
    fun theDetailPageShowsThePublishedProduct() {
        Seller.openShop()
        val product = JsonParser.parseString(
            """{"images":[{"colorId":"0000000000","imgUrl":"http://127.0.0.1/img/p1.jpg","index":1}],
               "product":{"categoryIdThird":111,"multiCategoryId":111,"placeOfProduction":"山东济南","productName":"山东大白菜",
                          "sellPoint":"当天采摘","unit":"斤","props":[{"attrId":"1111","attrValues":["11111"]}]},
               "skus":[{"jdPrice":2.5,"startBuyNum":10,"stockNum":500,"weight":0.5}]}"""
        ).asJsonObject
        // The raw response is only checked for the success flag.
        assertTrue(Seller.calls.call("sznp_seller_addProduct", Seller.PIN, product).contains("\"success\":true"))
        // single() fails unless exactly one product is stored for the seller.
        val productId = Seller.calls.products(Seller.PIN).single().getAsJsonObject("product").get("productId").asLong
        Seller.signIn()

        Seller.open<ProductDetailActivity>(driver, "/seller/ProductDetailActivity") { putExtra("productId", productId) }
        driver.settle(until = { "山东大白菜" in Seller.screen(driver) })
        val screen = Seller.screen(driver)
        // The market and stall text is not in the product JSON; it comes from the shop that
        // Seller.openShop set up.
        assertTrue(screen, listOf("山东大白菜", "当天采摘", "2.5", "东郊市场二号馆3号").all { it in screen })
    }
}
