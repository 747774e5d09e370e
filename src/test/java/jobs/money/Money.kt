package jobs.money

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.MoneyCalls
import backend.OrderCartCalls
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.network.provider.NetworkProvider
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.recharge.ui.CardRechargeActivity
import com.weltetia.amon.router.JDRouter
import com.weltetia.app.mall.bundle.mobileConfig.JDMobileConfig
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
     * The user signs in; the account id is the one sznp_accountBindPageCheck tells the app.
     */
    fun signIn(buyer: Boolean = true) {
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

    /**
     * The buyer (wallet of 张三 open, the bank's app installed, card recharge on in the market's
     * config) signs in and opens the card recharge from the mine tab.
     */
    fun openRecharge(driver: AppDriver) {
        OrderCartCalls.of(Harness.backend).openAccount(PIN, OrderCartCalls.BUYER)
        calls.openWallet(PIN, 2, "张三", "100.00")
        val bank = ComponentName("com.android.bankabc", "com.android.bankabc.Main")
        Shadows.shadowOf(Harness.app.packageManager).apply {
            addActivityIfNotPresent(bank)
            addIntentFilterForActivity(bank, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        Harness.backend.config("abcPayBtn", "abcPayBtn", "true") // the market's config: card recharge on
        // set after the app's start fetched the configs: fetched again (as each screen's resume does)
        // before the main screen builds its tabs' pages
        JDMobileConfig.getInstance().forceCheckUpdate()
        await { NetworkProvider.abcPayBtn }
        signIn()
        driver.start(Intent(Harness.app, MainActivity::class.java))
        driver.settle(until = { "我的" in shown(driver) })
        tap(driver, "我的")
        driver.settle(until = { "充值" in shown(driver) })
        tap(driver, "充值")
        driver.settle(until = { driver.top is CardRechargeActivity && "单笔充值限额50000元" in shown(driver) })
    }

    /** The bank's app, done with the payment of tokenId, calls the app back at its splash screen. */
    fun bankCallsBack(driver: AppDriver, tokenId: String?) {
        val back = Intent().setClassName(Harness.app, "com.ralrarix.smart.splash.ui.SplashActivity")
        driver.launch(back.putExtra("from_bankabc_param", "TokenID=$tokenId"), null, -1)
    }
}
