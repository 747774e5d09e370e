package jobs.media

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jd.feedback.FeedbackSDK
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.common.util.AppMetaUtil
import harness.Harness
import java.io.File
import java.io.FileOutputStream

/** Shared steps of the media part's tests. */
object MediaTest {
    /**
     * The feedback SDK as the app sets it up: init with an image loader (the start-up line the app
     * lacks: no first-commit file calls FeedbackSDK.init), then the identity SettingActivity.initSdk
     * sets before it opens the form.
     */
    fun feedbackSdk() {
        val app = Harness.app
        FeedbackSDK.init(app) { view: ImageView, uri: Uri, _, _, _ -> Glide.with(view).load(uri).into(view) }
        FeedbackSDK.setUserId(LoginProvider.getInstance(app).pin)
        FeedbackSDK.setAppKey(AppMetaUtil.getMetaValue(app, "MPAAS_APP_ID"))
        FeedbackSDK.setSecret(AppMetaUtil.getMetaValue(app, "MPAAS_APP_SECRET"))
        FeedbackSDK.setUuid("uuid-1")
        FeedbackSDK.setClientVersion("1.0.0")
        FeedbackSDK.setBuild("100")
        FeedbackSDK.setPartner("android")
        FeedbackSDK.setExt("other")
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
