/*
 * Adds, lists and edits a store address through the list and edit pages, against region data
 * seeded into the harness backend. The regions are given as parent-child codes, and the picker
 * dialog moves down one level per tap until a region with no children closes it and fills the
 * region field. The saved record is fetched from the backend and kept, and the edit is checked on
 * that same object.
 */
package jobs.minesetting

import android.widget.EditText
import android.widget.TextView
import com.ralrarix.smart.buyer.setting.ui.StoreAddressListActivity
import com.ralrarix.smart.buyer.setting.ui.StoreEditAddressActivity
import com.ralrarix.smart.buyer.setting.ui.dialog.AddressSelectFragmentDialog
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A store address is added (an empty form is refused; the region is picked level by level
 * from the backend's region tree), listed, and edited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class StoreAddressTest {
    /**
     * Finds the top page's field by its hint text. If no field has that hint, the !! throws.
     */
    private fun input(driver: AppDriver, hint: String) =
        Screen.find(driver.top!!.window.decorView) { it is TextView && it.hint == hint }!! as TextView

    @Test
    fun addWithRegionPickerListAndEdit() {
        // Entries are (parent, code, name). Code 4744 is the parent of both provinces listed
        // first, so 河北省 → 石家庄市 → 长安区 ends at code 130102, which has no children.
        Mine.calls.region(4744, 13, "河北省")
        Mine.calls.region(4744, 41, "河南省")
        Mine.calls.region(13, 1301, "石家庄市")
        Mine.calls.region(1301, 130102, "长安区")
        Mine.signIn()
        val driver = AppDriver()
        Mine.open<StoreAddressListActivity>(driver, "/buyer/StoreAddressListActivity")
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("门店地址 | 暂无门店地址 | 新建地址"))
        Mine.tap(driver, "新建地址")
        assertTrue(driver.top is StoreEditAddressActivity)
        // An empty form is refused at its first field, the contact, with a toast.
        Mine.tap(driver, "保存")
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast())

        Mine.type(input(driver, "请填写联系人"), "张三")
        Mine.type(input(driver, "请输入手机号"), "13800000002")
        input(driver, "请选择所在地区").performClick()
        driver.settle()
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("河北省 | 河南省"))
        Mine.tap(driver, "河北省")
        Mine.tap(driver, "石家庄市")
        Mine.tap(driver, "长安区")
        // Picking 长安区, which has no child regions, closes the dialog and fills the field with the
        // joined names.
        assertTrue(User.dialog<AddressSelectFragmentDialog>(driver) == null)
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("河北省石家庄市长安区"))
        Mine.type(input(driver, "请填写详细地址"), "建设路88号")
        Mine.tap(driver, "保存")
        val saved = Mine.calls.addresses(Mine.PIN).single()
        // The address is stored with the leaf code 130102 as addressId, as a Long, next to the
        // typed fields.
        assertEquals(listOf("张三", "13800000002", 130102L, "建设路88号"), listOf(saved.name, saved.contactPhone, saved.addressId, saved.addressDetail))
        assertTrue(driver.top is StoreAddressListActivity)
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("张三 | 13800000002 | 河北省石家庄市长安区 | 默认地址 | 编辑"))

        Mine.tap(driver, "编辑")
        // The edit page is located by its prefilled detail text, which also shows that it loaded
        // the saved address.
        val detail = Screen.find(driver.top!!.window.decorView) { it is EditText && it.text.toString() == "建设路88号" }!!
        Mine.type(detail, "建设路99号")
        Mine.tap(driver, "保存")
        // The update shows on the record fetched earlier, so the backend changes that record in
        // place.
        assertEquals("建设路99号", saved.addressDetail)
        assertTrue(Harness.backend.calls().containsAll(listOf("sznp_getNationByParentCode", "sznp_saveVenderAddress", "sznp_updateVenderAddress")))
    }
}
