package harness

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.ralrarix.smart.adapter.openapp.ui.InterfaceActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start harness (README: mvn -q test -Dtest=StartApp). Starts the backend and the app as the
 * launcher does, accepts the privacy agreement in the agreement's process, follows the app to its
 * main screen and prints what each screen shows.
 *
 * System properties: -Dlink=<url> starts that link as Android would (through the activity that
 * handles it, InterfaceActivity); -Dcomponent=<activity class> -Dextras=k=v,k2=v2 starts that
 * activity with string extras; -Dsignin=false leaves the user signed out; -Drole=seller signs in
 * a seller with a shop, whose chat signs in at start.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val driver = AppDriver { println("---- screen\n$it") }
        println("backend: ${Harness.backend.url("/")}")
        println("privacy agreement accepted in its process: ${AgreementProcess.accepted}")
        driver.settle(user = User::intoTheApp) // the agreement activity (its own process in the app)
        if (System.getProperty("signin", "true") != "false") {
            if (System.getProperty("role", "buyer") == "seller") Harness.signInSeller() else Harness.signIn()
        }
        driver.start(intent())
        driver.settle(user = User::intoTheApp)
        println("==== ${driver.top?.javaClass?.name ?: "no activity"}")
        println(Screen.describe(driver))
        driver.external.forEach { println("(opened outside the app: $it)") }
        println("backend calls: ${Harness.backend.calls()}")
    }

    private fun intent(): Intent {
        System.getProperty("link")?.takeIf { it.isNotBlank() }?.let { link ->
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            if (Harness.app.packageManager.resolveActivity(view, 0) == null) {
                view.component = ComponentName(Harness.app, InterfaceActivity::class.java)
            }
            return view
        }
        System.getProperty("component")?.takeIf { it.isNotBlank() }?.let { name ->
            val intent = Intent().setComponent(ComponentName(Harness.app.packageName, name))
            System.getProperty("extras").orEmpty().split(",").filter { "=" in it }.forEach {
                intent.putExtra(it.substringBefore("="), it.substringAfter("="))
            }
            return intent
        }
        return Harness.launcherIntent()
    }
}
