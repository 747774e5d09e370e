/*
 * Runs the feedback SDK under Robolectric against the harness backend. The first test opens the
 * form from the settings screen, then relaunches it with two pictures and removes one. It fills in
 * the text and phone, submits, and checks the stored record and the history list. The second
 * checks that an empty form keeps submit disabled and that the request helper itself rejects blank
 * content. The third compares the "screen" common parameter with the display's diagonal in inches.
 */
package jobs.media

import android.widget.Button
import android.widget.EditText
import com.jd.feedback.FeedbackActivity
import com.jd.feedback.FeedbackSDK
import com.jd.feedback.R
import com.jd.feedback.network.FeedbackRequestHelper
import backend.MediaCalls
import harness.AppDriver
import harness.Harness
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import harness.LaterStartApplication

/** A feedback with a picture is sent, the backend stores it and the history lists it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class FeedbackTest {

    @Test
    fun feedbackWithPictureIsStoredAndListed() {
        // Feedbacks are later read back from the backend by this same pin, so the pin signed in
        // here and the one queried must match.
        Harness.signIn("farmer01")
        val picture = MediaTest.picture("broken_box.png")
        val driver = AppDriver()
        // The SDK's entry with pictures, from the screen the user is on (the feedback form here).
        val opened = MediaTest.feedbackForm(driver)
        // The list order matters: second.png comes first, so removing the first picture at the 删除
        // click leaves broken_box.png as the one sent.
        FeedbackSDK.launch(opened, arrayListOf(MediaTest.picture("second.png").absolutePath, picture.absolutePath))
        // The form opened from settings is also a FeedbackActivity, so the wait also needs an
        // identity check to tell the SDK-launched form apart.
        driver.settle(until = { driver.top is FeedbackActivity && driver.top !== opened })
        val form = driver.top as FeedbackActivity
        // the first picture's 删除 takes it off: the feedback carries the other one alone
        assertTrue(Screen.click(driver, "删除"))
        val submit = form.findViewById<Button>(R.id.feedback_submit_button)
        form.findViewById<EditText>(R.id.feedback_edit_content).setText("化肥包装破损，请核实")
        form.findViewById<EditText>(R.id.feedback_personal_phone).setText("13800000000")
        // Lets the form react to the typed text before submit's enabled state is read.
        driver.settle(quietMs = 300)
        assertTrue(submit.isEnabled)

        submit.performClick()
        // Submission is asynchronous; the loop waits for the first stored record, and single()
        // below then fails if more than one was stored.
        driver.settle(until = { MediaCalls.of(Harness.backend).feedbacks("farmer01").isNotEmpty() })
        val stored = MediaCalls.of(Harness.backend).feedbacks("farmer01").single()
        assertEquals("化肥包装破损，请核实", stored.content)
        // The test never picks a type, so this expects the form's default type.
        assertEquals("功能异常", stored.type)
        assertEquals("13800000000", stored.phone)
        // A comma-free images value means one picture reference, matching the one picture left
        // after the removal.
        assertFalse(stored.images.contains(","))
        assertTrue(MediaCalls.of(Harness.backend).image(stored.images)!!.isNotEmpty())
        // After a successful submit the SDK form finishes and the settings-opened form is back on
        // top.
        driver.settle(until = { form.isFinishing && driver.top === opened })

        assertTrue(Screen.click(driver, "反馈记录"))
        driver.settle(until = { Screen.describe(driver).contains("化肥包装破损，请核实") })
        assertTrue(Screen.describe(driver), Screen.describe(driver).contains("【功能异常】化肥包装破损，请核实"))
    }

    @Test
    fun emptyFeedbackIsRefused() {
        Harness.signIn("farmer02")
        val driver = AppDriver()
        val form = MediaTest.feedbackForm(driver)
        driver.settle(quietMs = 300)
        // No text and no picture: the form keeps submit off.
        assertFalse(form.findViewById<Button>(R.id.feedback_submit_button).isEnabled)
        // The service refuses an empty text without pictures too.
        val error = runCatching { FeedbackRequestHelper.submitFeedback("其他", "  ", "", emptyList()).blockingFirst() }.exceptionOrNull()
        // The refusal may arrive wrapped, so the cause's message is used when there is one.
        assertEquals("反馈内容不能为空", (error!!.cause ?: error).message)
        assertTrue(MediaCalls.of(Harness.backend).feedbacks("farmer02").isEmpty())
        assertTrue(Screen.click(driver, "返回"))
        assertTrue(form.isFinishing)
    }

    @Test
    fun requestsGiveTheScreenSizeInInches() {
        val metrics = Harness.app.resources.displayMetrics
        // Diagonal in inches from pixels and dpi. Example: 1080×1920 px at 420 dpi gives 2.571 and
        // 4.571 inches, whose hypot is about 5.245.
        val inches = Math.hypot(metrics.widthPixels / metrics.xdpi.toDouble(), metrics.heightPixels / metrics.ydpi.toDouble())
        // The parameter is a string, so a 0.01 inch tolerance covers any rounding in it.
        assertEquals(inches, FeedbackRequestHelper.createCommonParams("openFeedbackList")["screen"]!!.toDouble(), 0.01)
    }
}
