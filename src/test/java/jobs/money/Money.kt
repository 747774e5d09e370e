package jobs.money

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.MoneyCalls
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.network.provider.NetworkProvider
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.Screen
import org.robolectric.Shadows
import java.time.Duration

/** The part's test support: the signed-in user, the backend's state of this part, the screen. */
object Money {
    const val PIN = "farmer01"

    val calls: MoneyCalls get() = MoneyCalls.of(Harness.backend)

    /**
     * The user signs in (login type 4: the requests carry the pin); the account id is the one
     * sznp_accountBindPageCheck tells the app.
     */
    fun signIn(buyer: Boolean = true) {
        NetworkProvider.loginType = 4
        Harness.signIn(PIN, buyer)
        LoginProvider.getInstance(Harness.app).setBindingAccountId(Harness.backend.account(PIN).accountId)
    }

    /** Opens route as the app's code does and waits until an activity of type T is on top. */
    inline fun <reified T : Activity> open(driver: AppDriver, route: String): T {
        JDRouter.build(Harness.app, route).navigation()
        driver.settle(until = { driver.top is T })
        driver.settle()
        return driver.top as T
    }

    fun shown(driver: AppDriver): String = Screen.describe(driver)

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
}
