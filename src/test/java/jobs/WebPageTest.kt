/*
 * Opens JDWebBaseShowTitleActivity through JDRouter with the url of a page that the backend
 * serves. Both tests wait until the WebEngine has a page loaded in the activity's WebView before
 * they act. The first test checks the title, the fetch and the bridge's reply to the page's
 * script. It then fakes a makePhoneCall request and closes the dialog it raises. The second test
 * sends two toTop colour requests from a background thread and checks that the page stays open.
 */
package jobs

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.ralrarix.smart.webview.ui.JDWebBaseShowTitleActivity
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.WebEngine
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

/**
 * A web page from the backend loads, its title shows, the JS bridge answers the page; the
 * call dialog that the page asks for (makePhoneCall) closes with its 关闭, no call made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class WebPageTest {
    @Test
    fun pageLoadsShowsItsTitleAndTheBridgeAnswers() {
        val backend = Harness.backend
        backend.page("/web/market.html", "Market news")
        Harness.signIn()
        val driver = AppDriver()
        JDRouter.build(Harness.app, "/common/JDWebBaseShowTitleActivity")
            .putExtras(Bundle().apply { putString("url", backend.url("/web/market.html")) }).navigation()
        // The wait needs both conditions: the activity must be on top, and at least one of its
        // WebViews must have a page known to driver.web.
        driver.settle(until = { driver.top is JDWebBaseShowTitleActivity && WebEngine.webViews(driver.top!!.window.decorView).any { driver.web.page(it) != null } })
        // A further settle with no condition gives the page's script time to get its bridge answer
        // before answers is read.
        driver.settle()
        val decor = driver.top!!.window.decorView
        // Seeing the page path in backend.calls shows that the WebView really fetched it from the
        // backend.
        assertTrue("/web/market.html" in backend.calls())
        assertNotNull(Screen.find(decor) { it is TextView && it.text.toString() == "Market news" })
        // single() requires exactly one WebView in the window.
        val page = driver.web.page(WebEngine.webViews(decor).single())!!
        // Exactly one answer is expected, the reply to getAppInfo, with JSON starting at status
        // "0"; the answer is used as the failure message so a mismatch shows what came back.
        assertTrue(page.answers.single(), page.answers.single().startsWith("WebViewCommon.getAppInfo() -> {\"status\":\"0\""))

        // the page's script: window.JDWebView.asyncToNative({businessType: makePhoneCall, params})
        WebEngine.asyncToNative(WebEngine.webViews(decor).single(), "router://com.jd.jlstudio/makePhoneCall",
            JSONObject().put("secretNo", "13800000000").put("extension", "123"))
        driver.settle(until = { "联系客户" in Screen.describe(driver) })
        // click returns whether a view with that text was found and clicked.
        assertTrue(Screen.click(driver, "关闭"))
        driver.settle()
        assertFalse(Screen.describe(driver), "联系客户" in Screen.describe(driver))
        // An empty external list means no intent left the app, so no call was placed, and the web
        // page is still on top.
        assertTrue(driver.top is JDWebBaseShowTitleActivity && driver.external.isEmpty())
    }

    @Test
    fun statusBarColourThePageGivesLeavesThePageOpen() {
        val backend = Harness.backend
        backend.page("/web/market.html", "Market news")
        Harness.signIn()
        val driver = AppDriver()
        JDRouter.build(Harness.app, "/common/JDWebBaseShowTitleActivity")
            .putExtras(Bundle().apply { putString("url", backend.url("/web/market.html")) }).navigation()
        driver.settle(until = { driver.top is JDWebBaseShowTitleActivity && WebEngine.webViews(driver.top!!.window.decorView).any { driver.web.page(it) != null } })
        // single() fails if the window holds more or fewer than one WebView.
        val web = WebEngine.webViews(driver.top!!.window.decorView).single()

        // the page's script asks for its top colour: a CSS short colour, then none (on the bridge's
        // own thread, as the WebView calls it)
        thread {
            WebEngine.asyncToNative(web, "router://com.jd.jlstudio/toTop", JSONObject().put("color", "#fff"))
            // An empty JSONObject sends the request with no color key at all.
            WebEngine.asyncToNative(web, "router://com.jd.jlstudio/toTop", JSONObject())
        }.join()
        // settle lets the main thread run whatever the bridge calls posted from the other thread.
        driver.settle()
        // The page must still be on top and not finishing after both colour requests.
        assertTrue(driver.top is JDWebBaseShowTitleActivity && !driver.top!!.isFinishing)
        assertNotNull(Screen.find(driver.top!!.window.decorView) { it is TextView && it.text.toString() == "Market news" })
    }
}
