package jobs.imcore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import chatserver.ChatServer
import harness.Harness
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jd.dd.DDApp
import jd.dd.business.login.LoginRequest
import jd.dd.config.ConfigCenter
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.service.PriorityTaskQueue
import jd.dd.service.RunnableTask
import jd.dd.waiter.account.WaiterManager
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The chat SDK as the app starts it (ImProvider -> DDUniversalUI -> DDCoreToolkit.initialize), and
 * the chat server stand-in that the app's start put up on the address the manifest gives the SDK
 * (DD_TCP_ADDRESS). The SDK's state is static, so it is started once per test JVM; each test signs
 * in accounts of its own.
 */
object ImSdk {
    const val WAITER_APP = "im.waiter"
    /**
     * The customers' app of the seller's shop (3001): LoginManager sets "jsl." + venderId + ".customer"
     * as a waiter's target app at the chat's sign-in.
     */
    const val CUSTOMER_APP = "jsl.3001.customer"

    /** The chat server that the app's start (HarnessApplication) put up. */
    val server: ChatServer
        get() = ChatServer.get()!!

    /** The "what" codes of the SDK's service notices to the host ("service.notify"), in order. */
    val notices = java.util.concurrent.CopyOnWriteArrayList<Int>()

    /** Listens (once) for the SDK's notices to the host; the app's start (ImProvider) started the SDK. */
    fun start() {
        if (System.getProperty("imcore.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out
            jd.dd.waiter.util.LogUtils.LOG = true
        }
        if (!listening) {
            listening = true
            LocalBroadcastManager.getInstance(DDApp.getApplication()).registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    notices += intent.getIntExtra("what", -1)
                }
            }, IntentFilter("service.notify"))
        }
    }

    private var listening = false

    fun key(pin: String, app: String = WAITER_APP): String = LogicUtils.formatWaiterKey(pin, app)

    /** Signs the waiter in over the long link with the session id (aid) the server knows. */
    fun signIn(pin: String, aid: String = "aid-$pin") {
        start()
        server.account(pin, WAITER_APP).token = aid
        LoginRequest.auth(pin, WAITER_APP, aid, 1)
        await("$pin signed in") { isOnline(pin) && server.isSignedIn(pin, WAITER_APP) }
        ConfigCenter.setTargetApp(key(pin), CUSTOMER_APP) // as LoginManager does for a shop's waiter
        awaitCommands()
    }

    /**
     * Waits until the SDK's command queue (PriorityTaskQueue: login, sign-out, release) is empty. The
     * waiter is online before its login command ends, and till then the queue refuses another command
     * of the same key (a sign-out is dropped). A task of priority 0 is taken only when none is pending.
     */
    fun awaitCommands() {
        val probe = object : RunnableTask() {
            override fun execute() {}
            override fun cancel() {}
        }
        probe.id = "ImSdk.awaitCommands"
        await("the SDK's commands done") { PriorityTaskQueue.getInstance().append(probe) }
    }

    fun isOnline(pin: String): Boolean =
        WaiterManager.getInstance().getWaiter(key(pin))?.state?.isOnline == true

    /** A customer (pin, CUSTOMER_APP) signed in to the chat server over a raw client. */
    fun customer(pin: String): RawClient = client(pin, CUSTOMER_APP)

    /** An account (pin, app) signed in to the chat server over a raw client. */
    fun client(pin: String, app: String): RawClient {
        server.account(pin, app).token = "aid-$pin"
        return RawClient(server.port(), pin, app).also {
            it.signIn("aid-$pin")
            await("$pin signed in") { server.isSignedIn(pin, app) }
        }
    }

    /**
     * Waits (real time) until the condition holds, running the main looper's due tasks meanwhile;
     * step advances the app's clock on each round (delayed work of the SDK then comes due).
     */
    fun await(what: String, timeoutMs: Long = 20_000, step: Duration = Duration.ofMillis(100), condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        check(condition()) { "timed out waiting for: $what" }
    }
}
