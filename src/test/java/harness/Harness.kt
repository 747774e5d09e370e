package harness

import android.app.Application
import android.content.Intent
import backend.Backend
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import org.robolectric.RuntimeEnvironment

object Harness {
    lateinit var backend: Backend

    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Plays the login screen's part (the login part is not in the build): the user signs in and
     * the login state is stored as LoginProvider keeps it.
     */
    fun signIn(pin: String = "farmer01", buyer: Boolean = true) {
        LoginProvider.getInstance(app).setPin(pin).setA2("a2-$pin").setAccount(pin).setIsBuyerRole(buyer)
            .updateLoginType()
    }

    /** What the launcher sends. */
    fun launcherIntent(): Intent =
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
