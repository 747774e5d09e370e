package jobs.login

import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import harness.AppDriver
import harness.Screen
import org.robolectric.shadows.ShadowToast

/** The user's hands on the login and account binding screens. */
class LoginPages(private val driver: AppDriver) {

    fun type(id: Int, text: String) {
        driver.top!!.findViewById<EditText>(id).setText(text)
        driver.settle(quietMs = 200)
    }

    fun tick(id: Int) {
        val box = driver.top!!.findViewById<CompoundButton>(id)
        if (!box.isChecked) box.performClick()
    }

    fun tap(id: Int) {
        driver.top!!.findViewById<android.view.View>(id).performClick()
    }

    fun text(id: Int): String = driver.top!!.findViewById<TextView>(id).text.toString()

    /** The text as the field draws it (a hidden password as dots). */
    fun shown(id: Int): String = driver.top!!.findViewById<TextView>(id).let { it.transformationMethod?.getTransformation(it.text, it) ?: it.text }.toString()

    fun tapText(text: String) {
        check(Screen.click(driver, text)) { "nothing shows \"$text\":\n" + Screen.describe(driver) }
    }

    /** Signs in on the login screen with phone and password (agreeing to the terms). */
    fun passwordLogin(phone: String, password: String) {
        tick(com.ralrarix.smart.login.R.id.login_agree)
        type(com.ralrarix.smart.login.R.id.login_phone_edit, phone)
        type(com.ralrarix.smart.login.R.id.login_password_edit, password)
        tapText("登录")
    }

    /** Waits for the toast that shows message. */
    fun toast(message: String) {
        driver.settle(until = { ShadowToast.getTextOfLatestToast() == message })
        ShadowToast.reset()
    }
}
