package harness

import android.app.Application
import android.content.Intent
import backend.Backend
import backend.ImCalls
import backend.LoginCalls
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import jd.dd.config.ConfigCenter
import org.robolectric.RuntimeEnvironment

object Harness {
    lateinit var backend: Backend

    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Starts the app as signed in earlier: the login SDK's server and the SDK on the phone hold the
     * session, and the login state is stored as LoginProvider keeps it.
     */
    fun signIn(pin: String = "farmer01", buyer: Boolean = true) {
        val a2 = LoginCalls.of(backend).session(pin)
        app.getSharedPreferences("wjlogin_stand_in", 0).edit().putString("pin", pin).putString("a2", a2)
            .putString("account", pin).apply()
        LoginProvider.getInstance(app).setPin(pin).setA2(a2).setAccount(pin).setIsBuyerRole(buyer)
            .updateLoginType()
    }

    /**
     * Signs a seller in (as signIn) who has a shop (shopId) on the backend, whose chat account, the
     * shop's waiter, is the seller's own pin on the chat server.
     */
    fun signInSeller(pin: String = "seller01", shopId: Long = 3001) {
        backend.account(pin).shopId = shopId
        ImCalls.of(backend).shopWaiter(shopId.toString(), pin, ConfigCenter.DEFAULT_CLIENT_APP)
        signIn(pin, buyer = false)
    }

    /** What the launcher sends. */
    fun launcherIntent(): Intent =
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
