package jobs.minesetting

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.MineSettingCalls
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.Screen
import org.robolectric.Shadows
import java.time.Duration

/** The part's test support: the signed-in buyer, the backend's state of this part, the screen. */
object Mine {
    const val PIN = "farmer01"

    val calls: MineSettingCalls get() = MineSettingCalls.of(Harness.backend)

    /**
     * The buyer signs in; the account id is the one sznp_accountBindPageCheck tells the app.
     */
    fun signIn(): LoginProvider {
        Harness.signIn(PIN, buyer = true)
        return LoginProvider.getInstance(Harness.app).setBuyerMarketId(1).setBuyerMarketName("东郊市场")
            .setBindingAccountId(Harness.backend.account(PIN).accountId)
    }

    /** Opens route as the app's code does and waits until an activity of type T is on top. */
    inline fun <reified T : Activity> open(driver: AppDriver, route: String): T {
        JDRouter.build(Harness.app, route).navigation()
        driver.settle(until = { driver.top is T })
        driver.settle()
        return driver.top as T
    }

    fun texts(driver: AppDriver): String = Screen.describe(driver)

    /** The user focuses the input and types text. */
    fun type(view: View, text: String) {
        view.requestFocus()
        (view as TextView).text = text
    }

    /**
     * Runs the app (main looper, network) until done holds, without following the activity starts
     * it asks for: the caller takes them with driver.takeStarted().
     */
    fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    fun tap(driver: AppDriver, text: String) {
        check(Screen.click(driver, text)) { "no \"$text\" on the screen:\n" + Screen.describe(driver) }
        driver.settle()
    }

    /** Taps text half a second after the last tap (the app drops quicker repeats). */
    fun click(driver: AppDriver, text: String) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        check(Screen.click(driver, text)) { "no \"$text\" on the screen:\n" + Screen.describe(driver) }
    }

    /** Taps text, then runs the app until done holds (a screen with an SMS countdown never goes quiet). */
    fun tap(driver: AppDriver, text: String, done: () -> Boolean) {
        click(driver, text)
        driver.settle(until = done)
    }
}
