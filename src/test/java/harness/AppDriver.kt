package harness

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowInstrumentation
import java.time.Duration

/**
 * Plays Android's part for the app's activities under Robolectric: starts the activities that the
 * app starts (for a result when asked), keeps the back stack and its lifecycles, hands results
 * back, runs the main looper and lets the web engine load pages.
 */
class AppDriver(private val log: ((String) -> Unit)? = null) {

    private class Entry(
        val controller: ActivityController<out Activity>,
        val intent: Intent,
        val requester: Activity?,
        val requestCode: Int
    ) {
        val activity: Activity get() = controller.get()
        var stopped = false
    }

    private val stack = ArrayList<Entry>()
    private val app get() = Harness.app
    private val instrumentation: Any = Shadow.extract(ShadowInstrumentation.getInstrumentation())

    /** Intents for other apps (browser, dialer ...). */
    val external = ArrayList<Intent>()

    val web = WebEngine()

    val top: Activity? get() = stack.lastOrNull()?.activity
    val activities: List<Activity> get() = stack.map { it.activity }

    init {
        drivers += this
    }

    /** Starts intent as the launcher or another app would, then lets the app run until quiet. */
    fun start(intent: Intent): Activity? {
        launch(intent, null, -1)
        settle()
        return top
    }

    /** The user goes to the home screen: the app's top activity is paused and stopped. */
    fun home() {
        stack.lastOrNull()?.let { if (!it.stopped) { it.controller.pause().stop(); it.stopped = true } }
    }

    /** The next activity start the app asked for that the driver has not followed yet. */
    fun takeStarted(): ShadowActivity.IntentForResult? {
        val method = instrumentation.javaClass.getDeclaredMethod("getNextStartedActivityForResult")
        method.isAccessible = true
        return method.invoke(instrumentation) as ShadowActivity.IntentForResult?
    }

    /**
     * Runs the app (main looper, activity starts and finishes, page loads) until until() holds,
     * or, without a condition, until nothing changed on screen for quietMs. user, if given, acts
     * on each new screen. Returns whether until() held.
     */
    fun settle(
        timeoutMs: Long = 30_000,
        quietMs: Long = 1_500,
        user: ((AppDriver) -> Unit)? = null,
        until: (() -> Boolean)? = null
    ): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        var last = ""
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            step()
            if (until != null && until()) return true
            val now = Screen.describe(this)
            if (now != last) {
                last = now
                quietSince = System.currentTimeMillis()
                log?.invoke(now)
                user?.invoke(this)
            } else if (until == null && System.currentTimeMillis() - quietSince > quietMs) {
                return false
            }
            Thread.sleep(10)
        }
        if (until != null) throw AssertionError("timed out; the screen shows:\n" + Screen.describe(this))
        return false
    }

    /** Follows the activity starts and finishes that happened since the last step. */
    private fun step() {
        while (true) {
            val started = takeStarted() ?: break
            launch(started.intent, top, started.requestCode)
        }
        stack.lastOrNull { it.activity.isFinishing }?.let { finish(it) }
        stack.lastOrNull()?.let { web.pump(it.activity) }
    }

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent, requester: Activity?, requestCode: Int) {
        val component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
        if (component == null || component.packageName != app.packageName) {
            external += intent
            return
        }
        val info = app.packageManager.getActivityInfo(component, 0)
        val cls = Class.forName(component.className) as Class<Activity>
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.toList().asReversed().forEach { remove(it) }
        }
        val existing = stack.indexOfLast { it.activity.javaClass == cls }
        val singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP ||
                intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        val reuse = existing >= 0 && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK ||
                info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE ||
                intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
                (singleTop && existing == stack.lastIndex))
        if (reuse) {
            while (stack.lastIndex > existing) remove(stack.last())
            val entry = stack[existing]
            if (entry.stopped) {
                entry.controller.newIntent(intent).restart().resume()
                entry.stopped = false
            } else {
                entry.controller.pause().newIntent(intent).resume()
            }
            return
        }
        stack.lastOrNull()?.let { if (!it.stopped) { it.controller.pause().stop(); it.stopped = true } }
        val controller = Robolectric.buildActivity(cls, Intent(intent).setComponent(component))
        shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty())
        val entry = Entry(controller, intent, requester, requestCode)
        stack += entry
        controller.setup()
    }

    /** The activity finished: destroys it, hands its result back, brings back the one below. */
    private fun finish(entry: Entry) {
        val shadow = shadowOf(entry.activity)
        val resultCode = shadow.resultCode
        val data = shadow.resultIntent
        val wasTop = entry === stack.lastOrNull()
        remove(entry)
        val below = stack.lastOrNull()
        if (wasTop && below != null && below.stopped) {
            below.controller.restart()
            if (entry.requestCode >= 0 && below.activity === entry.requester) {
                shadowOf(below.activity).callOnActivityResult(entry.requestCode, resultCode, data)
            }
            below.controller.resume()
            below.stopped = false
        } else if (entry.requestCode >= 0 && entry.requester != null && stack.any { it.activity === entry.requester }) {
            shadowOf(entry.requester).callOnActivityResult(entry.requestCode, resultCode, data)
        }
    }

    private fun remove(entry: Entry) {
        if (!entry.stopped) entry.controller.pause().stop()
        entry.controller.destroy()
        stack.remove(entry)
    }

    companion object {
        /** The test's drivers: at the test's end its app (HarnessApplication.onTerminate) ends their activities. */
        val drivers = ArrayList<AppDriver>()

        /** Destroys the activities of the test's drivers, top first, as when the user backs out of the app. */
        fun endAll() {
            drivers.forEach { driver -> driver.stack.toList().asReversed().forEach { driver.remove(it) } }
            drivers.clear()
        }
    }
}
