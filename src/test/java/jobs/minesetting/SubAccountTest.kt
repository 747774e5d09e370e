/*
 * Exercises the sub-account page against two sub-accounts seeded for the buyer. Tapping a name
 * opens the edit dialog, whose confirm button is clickable only for an accepted name, and
 * confirming renames the account both at the backend and in the list. Unbinding asks first, naming
 * the account by its new name, and leaves only sub02. Inviting ends on the wallet prompt, because
 * no wallet was opened.
 */
package jobs.minesetting

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.ralrarix.smart.buyer.mine.ui.activity.SubAccountManagementActivity
import com.ralrarix.smart.buyer.mine.ui.dialog.EditSubAccountDialog
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sub-accounts are listed; one is renamed in the edit dialog (its 关闭 closes it; a name
 * with a space is not taken), one is unbound; inviting without a wallet asks to open one first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class SubAccountTest {
    @Test
    fun listRenameUnbindAndInviteWithoutWallet() {
        // The accounts are seeded in this order, so index 0 of the backend's list and the first
        // row are sub01, 李四.
        Mine.calls.addSubAccount(Mine.PIN, "sub01", "李四", "13900000001")
        Mine.calls.addSubAccount(Mine.PIN, "sub02", "王五", "13900000002")
        Mine.signIn()
        val driver = AppDriver()
        driver.start(Intent(Harness.app, SubAccountManagementActivity::class.java))
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("李四 | 13900000001 | 解除绑定 | 王五 | 13900000002"))

        Mine.tap(driver, "李四")
        Mine.tap(driver, "关闭")
        assertNull(Mine.texts(driver), User.dialog<EditSubAccountDialog>(driver))
        Mine.tap(driver, "李四")
        // The dialog's own view is searched, not the page's, so the input and 确定 found are the
        // dialog's.
        val dialog = User.dialog<EditSubAccountDialog>(driver)!!.requireView()
        val input = Screen.find(dialog) { it is EditText }!! as EditText
        val confirm = Screen.find(dialog) { it is TextView && it.text == "确定" }!!
        Mine.type(input, "李四 店长") // a space is not allowed: the input takes none of it
        driver.settle()
        // The name with a space leaves the field empty, and an empty field keeps confirm
        // unclickable.
        assertTrue(input.text.isEmpty() && !confirm.isClickable)
        Mine.type(input, "李四店长")
        driver.settle()
        assertTrue(confirm.isClickable)
        Mine.tap(driver, "确定")
        assertEquals("李四店长", Mine.calls.subAccounts(Mine.PIN)[0].subName)
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("李四店长 | 13900000001"))

        Mine.tap(driver, "解除绑定")
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("确定解除与子账号李四店长的绑定吗？"))
        Mine.tap(driver, "确定")
        // Unbinding removes only the renamed account, and the page confirms it with a toast.
        assertEquals(listOf("sub02"), Mine.calls.subAccounts(Mine.PIN).map { it.subPin })
        assertTrue(Mine.texts(driver), !Mine.texts(driver).contains("李四店长") && Mine.texts(driver).contains("[toast] 解绑成功"))

        Mine.tap(driver, "邀请子账号")
        Mine.tap(driver, "确定")
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("开通钱包后才能邀请子账号"))
    }
}
