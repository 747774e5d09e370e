package jobs.seller

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import backend.MineSettingCalls
import backend.SellerCalls
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.main.MainActivity
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.Screen

/** The part's test support: the signed-in seller, the backend's state of this part, the screen. */
object Seller {
    const val PIN = "seller01"

    val calls: SellerCalls get() = SellerCalls.of(Harness.backend)

    val me: SellerCalls.Seller get() = calls.seller(PIN)

    /** The seller signs in, as a seller at market 1. */
    fun signIn(): LoginProvider {
        Harness.signIn(PIN, buyer = false)
        return LoginProvider.getInstance(Harness.app).setSellerUserType(1).setSellerMarketId(1)
            .setSellerMarketName("东郊市场")
    }

    /**
     * The seller's shop as the tests set it up. The store address and the region tree (the top regions
     * lie under 4744) are mine-setting's backend part's (sznp_listVenderAddress, sznp_getNationByParentCode).
     */
    fun openShop() {
        me.apply {
            shopName = "绿野菜园"; mobilePhone = "13900001111"; shopAddress = "东郊市场二号馆3号"; companyType = 1
        }
        MineSettingCalls.of(Harness.backend).apply {
            addresses(PIN).add(MineSettingCalls.Address().apply { id = 1; name = "绿野菜园"; contactPhone = "13900001111"; address = "东郊市场二号馆3号"; addressDetail = address; defaultType = 1 })
            region(4744, 2, "山东"); region(2, 201, "济南")
        }
    }

    /** The main screen on the seller's tab route; returns the tab's page once it is shown. */
    fun tab(driver: AppDriver, route: String): Fragment {
        driver.start(Intent(Harness.app, MainActivity::class.java).putExtra("tab_position", route))
        driver.settle(until = { (driver.top as? MainActivity)?.supportFragmentManager?.findFragmentByTag(route)?.view != null })
        return (driver.top as MainActivity).supportFragmentManager.findFragmentByTag(route)!!
    }

    /** Opens route as the app's code does and waits until an activity of type T is on top. */
    inline fun <reified T : Activity> open(driver: AppDriver, route: String, extras: Intent.() -> Unit = {}): T {
        JDRouter.build(Harness.app, route).putExtras(Intent().apply(extras).extras ?: android.os.Bundle()).navigation()
        driver.settle(until = { driver.top is T })
        return driver.top as T
    }

    /** The view (or other value) a binding holds under name (its own or its base class's field). */
    fun field(binding: Any, name: String): Any {
        var c: Class<*>? = binding.javaClass
        while (c != null) {
            try {
                return c.getDeclaredField(name).apply { isAccessible = true }.get(binding)!!
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    fun view(binding: Any, name: String): android.view.View = field(binding, name) as android.view.View

    /** The user types text into the field. */
    fun type(binding: Any, name: String, text: String) {
        (view(binding, name) as android.widget.TextView).text = text
    }

    /** What the screen shows (top activity, its dialogs, the last toast). */
    fun screen(driver: AppDriver): String = Screen.describe(driver)
}
