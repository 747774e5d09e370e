package jobs.media

import android.graphics.Bitmap
import android.graphics.Color
import com.jd.feedback.FeedbackActivity
import com.ralrarix.smart.buyer.setting.ui.SettingActivity
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.Screen
import java.io.File
import java.io.FileOutputStream

/** Shared steps of the media part's tests. */
object MediaTest {
    /**
     * The user opens the settings and taps 意见反馈: the feedback form opens with the identity that
     * SettingActivity.initSdk gives the feedback SDK (which the app set up at its start).
     */
    fun feedbackForm(driver: AppDriver): FeedbackActivity {
        JDRouter.build(Harness.app, "/buyer/SettingActivity").navigation()
        driver.settle(until = { driver.top is SettingActivity })
        check(Screen.click(driver, "意见反馈")) { Screen.describe(driver) }
        driver.settle(until = { driver.top is FeedbackActivity })
        return driver.top as FeedbackActivity
    }

    /** A PNG picture of width x height in the app's cache folder. */
    fun picture(name: String, width: Int = 400, height: Int = 300): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(40, 160, 80))
        val file = File(Harness.app.cacheDir, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
