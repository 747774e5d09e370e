package jobs.seller

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.ralrarix.smart.create_product.ui.AddSaleAttributeActivity
import com.ralrarix.smart.create_product.ui.SaleAttributeActivity
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 5: sale attributes. From the price step the seller adds specs: picks values of the category's
 * attributes, adds a new value (stored by the backend), and the SKU list follows, attribute by
 * attribute in their order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class SaleAttributeTest : CreateProductSteps() {

    /** In the values screen of attribute row: taps the values named, then adds typed, then confirms. */
    private fun chooseValues(row: String, vararg values: String, typed: String? = null) {
        assertEquals(true, Screen.click(driver, row))
        driver.settle(until = { driver.top is AddSaleAttributeActivity && values.first() in Seller.screen(driver) })
        val add = driver.top as AddSaleAttributeActivity
        if (typed != null) {
            val edit = Screen.find(add.window.decorView) { it is EditText } as EditText
            edit.setText(typed)
            edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
            driver.settle(until = { typed in Seller.screen(driver) && Screen.find(add.window.decorView) { it is EditText } == null })
        }
        for (v in values.toList() + listOfNotNull(typed)) assertEquals(v, true, Screen.click(driver, v)).also { driver.settle(quietMs = 200) }
        Seller.view(Seller.field(add, "mBinding"), "submitTextView").performClick()
        driver.settle(until = { driver.top is SaleAttributeActivity })
    }

    @Test
    fun theChosenAndAddedValuesMakeTheSkuListInAttributeOrder() {
        Seller.openShop()
        Seller.signIn()
        fillBasicInfo()
        next()
        driver.settle(until = { step("2").view?.isShown == true })
        assertEquals(true, Screen.click(driver, "添加规格"))
        driver.settle(until = { driver.top is SaleAttributeActivity && "包装" in Seller.screen(driver) })

        chooseValues("包装", "网袋", "纸箱")
        driver.settle(until = { "网袋" in Seller.screen(driver) })
        chooseValues("规格", "5斤装", typed = "20斤装")
        assertEquals(1L, Seller.calls.call("sznp_seller_queryCategorySaleAttribute", Seller.PIN,
            com.google.gson.JsonParser.parseString("{\"categoryId\":111}").asJsonObject).split("20斤装").size - 1L)
        assertEquals(true, Screen.click(driver, "确定"))
        driver.settle(until = { driver.top === activity && vm.productSkuList.value?.size == 4 })

        // specs: the attribute of sort 1 (规格) first, each value with each of 包装's
        assertEquals(listOf("5斤装网袋", "5斤装纸箱", "20斤装网袋", "20斤装纸箱"), vm.productSkuList.value!!.map { it.name })
        assertEquals(true, vm.setSaleAttribute.value)
    }
}
