package jobs.seller

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.ralrarix.smart.create_product.ui.AddSaleAttributeActivity
import com.ralrarix.smart.create_product.ui.SaleAttributeActivity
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
 * Sale attributes. From the price step the seller adds specs: picks values of the category's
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
        if (typed != null) type(add, typed)
        for (v in values.toList() + listOfNotNull(typed)) assertEquals(v, true, Screen.click(driver, v)).also { driver.settle(quietMs = 200) }
        Seller.view(Seller.field(add, "mBinding"), "submitTextView").performClick()
        driver.settle(until = { driver.top is SaleAttributeActivity })
    }

    private fun edit(add: AddSaleAttributeActivity) = Screen.find(add.window.decorView) { it is EditText } as EditText?

    /** Types value into the edit row of the values screen and ends typing; the saved value takes the row's place. */
    private fun type(add: AddSaleAttributeActivity, value: String) {
        edit(add)!!.apply { setText(value) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        driver.settle(until = { value in Seller.screen(driver) && edit(add) == null })
    }

    private fun openSaleAttributes() {
        Seller.openShop()
        Seller.signIn()
        fillBasicInfo()
        next()
        driver.settle(until = { step("2").view?.isShown == true })
        assertEquals(true, Screen.click(driver, "添加规格"))
        driver.settle(until = { driver.top is SaleAttributeActivity && "包装" in Seller.screen(driver) })
    }

    @Test
    fun theChosenAndAddedValuesMakeTheSkuListInAttributeOrder() {
        openSaleAttributes()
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

    @Test
    fun theAddWordOpensARowForASecondOwnValueAndTheClearWordEmptiesIt() {
        openSaleAttributes()
        assertEquals(true, Screen.click(driver, "规格"))
        driver.settle(until = { driver.top is AddSaleAttributeActivity && "5斤装" in Seller.screen(driver) })
        val add = driver.top as AddSaleAttributeActivity
        type(add, "20斤装")
        assertEquals(true, Screen.click(driver, "添加属性值"))
        driver.settle(until = { edit(add) != null })
        type(add, "30斤装")
        assertTrue(Seller.screen(driver).let { "20斤装" in it && "30斤装" in it })

        assertEquals(true, Screen.click(driver, "添加属性值"))
        driver.settle(until = { edit(add) != null })
        edit(add)!!.setText("40斤装")
        assertEquals(true, Screen.click(driver, "清除"))
        driver.settle(until = { edit(add)!!.text.isEmpty() })
        assertFalse("40斤装" in Seller.screen(driver))
    }
}
