package jobs.login

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.openapp.ui.InterfaceActivity
import com.ralrarix.smart.login.ui.LoginSuccessActivity
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import harness.WebEngine
import jd.dd.waiter.db.ChatDbHelper
import jobs.home.HomeTest.tabs
import jobs.imcore.ImSdk
import jobs.seller.Seller
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The role screen that a seller's web page asks for (我的 -> 帮助中心, toRoleSelece): 我是买家
 * signs the seller's chat out, so a customer's new message waits on the chat server; 我是卖家 signs
 * it in again and the message comes then. (A class of its own: the page's login token comes from
 * the login SDK, which stays with the app of a class's first test.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class RoleChoiceChatTest {
    @Test
    fun theBuyerSignsTheSellersChatOutAndTheSellerBackIn() {
        Harness.signInSeller(Seller.PIN)
        LoginProvider.getInstance(Harness.app).sellerUserType = 1
        val signedIn = { ImSdk.server.isSignedIn(Seller.PIN, ImSdk.WAITER_APP) }
        val online = { signedIn() && ImSdk.isOnline(Seller.PIN) }
        val driver = AppDriver()
        val page = LoginPages(driver)
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is MainActivity && online() })
        page.tapText("我的")
        driver.settle(until = { "帮助中心" in Screen.describe(driver) })
        page.tapText("帮助中心")
        driver.settle(until = { driver.top is JDWebBaseActivity && WebEngine.webView(driver) != null })
        // the page's script: window.JDWebView.asyncToNative({businessType: openPage, params: {url}})
        WebEngine.asyncToNative(WebEngine.webView(driver)!!, "router://com.jd.jlstudio/openPage",
            JSONObject().put("url", "native://toRoleSelece"))
        driver.settle(until = { driver.top is LoginSuccessActivity })

        page.tapText("我是买家")
        driver.settle(until = { driver.top is MainActivity && "店铺" in tabs(driver) && !signedIn() })
        val text = ImSdk.customer("buyer-apple").sendText(Seller.PIN, ImSdk.WAITER_APP, "在吗？")
        val delivered = { ChatDbHelper.getChatMessageByMsgId(ImSdk.key(Seller.PIN), text) != null }
        driver.settle(until = { ImSdk.server.messages("buyer-apple", Seller.PIN).isNotEmpty() })
        assertFalse(delivered())

        driver.start(Intent(Intent.ACTION_VIEW, Uri.parse("smart://app.native/login/LoginSuccessActivity"))
            .setComponent(ComponentName(Harness.app, InterfaceActivity::class.java)))
        driver.settle(until = { driver.top is LoginSuccessActivity })
        page.tapText("我是卖家")
        driver.settle(until = { driver.top is MainActivity && tabs(driver).size == 3 && online() && delivered() })
    }
}
