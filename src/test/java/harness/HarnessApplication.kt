package harness

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import backend.Backend
import chatserver.ChatServer
import com.ralrarix.smart.adapter.dataprovider.AppState
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.agricultural.MyApplication
import com.ralrarix.smart.login.sdk.LoginSdk
import jd.wjlogin_sdk.common.WJLoginHelper
import org.robolectric.shadows.ShadowContentResolver
import java.io.File
import kotlin.concurrent.thread

/**
 * The app (MyApplication) as the host starts it, plus the host's part: the backend is up before
 * the app, on the port of the manifest's color gateway urls, so is the chat server on the port of
 * its DD_TCP_ADDRESS, and the privacy agreement's own process (one process only under Robolectric)
 * is played by a thread.
 */
open class HarnessApplication : MyApplication() {
    override fun attachBaseContext(base: Context) {
        Harness.backend = Backend.start(backendPort(base))
        // one per process, as the chat SDK's state: the SDK's links outlive an app of a test
        ChatServer.get() ?: ChatServer.start(meta(base).getString("DD_TCP_ADDRESS")!!.substringAfterLast(':').toInt())
        AgreementProcess.start(base)
        // LoginProvider is made once a process from the first app's context; each test's app is a new
        // start, so an earlier test's sign-in store (and its sign-in) does not carry over
        LoginProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        super.attachBaseContext(base)
    }

    /** As Android does, the manifest's content providers are created before the application's onCreate. */
    override fun onCreate() {
        // LoginSdk.helper is made once a process, as on a device, from the first app's context; each
        // test's app is a new start, so a helper made by an earlier test keeps this app's sign-in store
        val helper = LoginSdk::class.java.getDeclaredField("helper\$delegate").apply { isAccessible = true }.get(LoginSdk) as Lazy<*>
        if (helper.isInitialized()) {
            val store = WJLoginHelper::class.java.getDeclaredField("PREFS").apply { isAccessible = true }.get(null) as String
            WJLoginHelper::class.java.getDeclaredField("prefs").apply { isAccessible = true }
                .set(helper.value, getSharedPreferences(store, MODE_PRIVATE))
        }
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        info.providers.orEmpty().forEach {
            // as on a device, the provider's context is the application
            val provider = Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(this, it)
            it.authority.split(';').forEach { authority -> ShadowContentResolver.registerProviderInternal(authority, provider) }
        }
        super.onCreate()
    }

    /**
     * Robolectric ends each test's app here; its activities end with it. The chat SDK's threads and
     * links outlive the app (one per process) and would otherwise go on updating the test's windows
     * (a packet's broadcast, a database result), up to the next test's start, before Robolectric has
     * made its ActivityThread.
     */
    override fun onTerminate() {
        AppDriver.endAll()
        super.onTerminate()
    }

    private fun meta(base: Context) =
        base.packageManager.getApplicationInfo(base.packageName, PackageManager.GET_META_DATA).metaData

    private fun backendPort(base: Context): Int {
        val meta = meta(base)
        val ports = meta?.keySet().orEmpty().filter { it.startsWith("BASE_URL_COLOR") }
            .mapNotNull { meta?.get(it) as? String }
            .map { Uri.parse(it) }.filter { it.host == "127.0.0.1" }.map { it.port }.toSet()
        return ports.singleOrNull()
            ?: error("the manifest's BASE_URL_COLOR_* meta-data must name one port on 127.0.0.1, found $ports")
    }
}

/**
 * A later start: an earlier run of the app already had its privacy agreement accepted.
 */
class LaterStartApplication : HarnessApplication() {
    override fun attachBaseContext(base: Context) {
        AppState.getInstance(base).isFirstIn = false
        super.attachBaseContext(base)
    }
}

/**
 * The agreement activity's process: JddApplication.attachBaseContext creates prv_agreement.tmp,
 * starts PrivateAgreementDialogActivity in its own process and waits until the file is gone.
 * Here the user accepts it, with the accept button's two effects: the first-in state ends and the
 * file is deleted (the app reads the first-in state again as soon as the file is gone).
 */
object AgreementProcess {
    @Volatile
    var accepted = false
        private set

    fun start(base: Context) {
        accepted = false
        val file = File(base.cacheDir, "prv_agreement.tmp")
        thread(isDaemon = true, name = "agreement-process") {
            val deadline = System.currentTimeMillis() + 30_000
            while (!file.exists() && System.currentTimeMillis() < deadline) Thread.sleep(10)
            if (!file.exists()) return@thread // not a first start: no agreement asked for
            Thread.sleep(100) // the user reads the agreement
            AppState.getInstance(base).isFirstIn = false
            file.delete()
            accepted = true
        }
    }
}
