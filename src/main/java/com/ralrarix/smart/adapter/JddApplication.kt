/*
 * Sets up the application process. A companion init installs the default refresh header and footer
 * for SmartRefreshLayout, attachBaseContext handles first-run privacy consent, and onCreate starts
 * logging, crash reporting, routing, feedback, image loading, mobile config and networking. The
 * AppState isFirstIn flag splits the path: on first install in the main process, attachBaseContext
 * launches the agreement activity and blocks until a cache-dir marker file disappears. When
 * isFirstIn is false, BaseInfoInitializer, the logger, the WebView component and the OAID request
 * run. The HTTP toolkit and user analysis are set up only when isMainProcess reports the main
 * process.
 */
package com.ralrarix.smart.adapter

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.util.Log
import androidx.startup.AppInitializer
import com.bumptech.glide.Glide
import com.facebook.drawee.backends.pipeline.Fresco
import com.jd.feedback.FeedbackSDK
import com.ralrarix.smart.adapter.base.BaseInfoInitializer
import com.ralrarix.smart.adapter.dataprovider.AppState
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.webview.WebViewHelper
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.AppMetaUtil
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.avater.JDAvaterLogX
import com.ralrarix.smart.base.container.avater.JDAvaterShooter
import com.ralrarix.smart.base.container.avater.JDAvaterYingyan
import com.ralrarix.smart.base.network.provider.NetworkInitializer
import com.ralrarix.smart.webview.provider.WebViewInitializer
import com.weltetia.amon.router.JDRouter
import com.weltetia.app.mall.bundle.mobileConfig.JDMobileConfig
import com.weltetia.lib.light_http_toolkit.LightHttpToolkit
import com.weltetia.lib.light_http_toolkit.LightHttpToolkitConfig
import com.weltetia.lib.userAnalysis.UserAnalysis
import com.weltetia.lib.userAnalysis.UserAnalysisConfig
import com.weltetia.sdk.uuid.UUID
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.File

open class JddApplication : BaseApplication() {

    companion object {
        init {
            // Runs when the class is first initialized, ahead of any layout the app creates; the
            // header gets white and common_c333333 as its primary colors.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
                layout.setPrimaryColorsId(android.R.color.white, R.color.common_c333333)
                val header: RefreshHeader = ClassicsHeader(context)
                header
            }
            // The footer's drawable size is set to 20f; the layout argument is not used.
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, _ ->
                ClassicsFooter(context).setDrawableSize(20f)
            }
        }
    }

    /**
     * Called before onCreate, so the blocking privacy wait below holds up all of onCreate's SDK
     * setup.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        WebViewHelper.init(base)
        if (AppState.getInstance(this).isFirstIn) {
            // Only the main process shows the agreement; other processes of the app skip the wait.
            if (isMainProcess()) {
                //第1次安装app,让主动弹出隐私协议的activity
                waitForPriAgreement()
            }
        }
        // Reads isFirstIn again instead of using else, so if the flag was cleared while
        // waitForPriAgreement blocked, base info is initialized in the same launch.
        if (!AppState.getInstance(this).isFirstIn) {
            //不是第1次安装app
            BaseInfoInitializer.init(base)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // AdapterInitializer runs before every SDK initialization that follows.
        AdapterInitializer.init(this)

        // The manifest metadata value MPAAS_APP_ID is shared by LogX, Shooter, the crash reporter,
        // mobile config and user analysis.
        val appKey = AppMetaUtil.getMetaData(this, "MPAAS_APP_ID")
        //初始化
        JDAvaterLogX.initLogX(this, appKey)
        JDAvaterShooter.initShooter(this, appKey)
        JDAvaterYingyan.initCrashReporter(this, appKey)
        //初始化
        JDRouter.init(this, "smart", "app.native")
        //初始化意见反馈，图片由 Glide 加载
        FeedbackSDK.init(this) { view, uri, placeHolder, errorHolder, _ ->
            Glide.with(view).load(uri).placeholder(placeHolder).error(errorHolder).into(view)
        }
        //初始化 Fresco（SimpleDraweeView）
        Fresco.initialize(this)

        //不是第1次：初始化日志、WebView、请求oaid
        if (!AppState.getInstance(this).isFirstIn) {
            // Skipped while isFirstIn is true, so on first install the logger, WebView component
            // and OAID request are not started here.
            LogUtils.initLogger()
            AppInitializer.getInstance(this)
                .initializeComponent(WebViewInitializer::class.java)
            BaseInfoInitializer.requestOaidInfo()
        }
        /**
         * mobileconfig
         */
        JDMobileConfig.getInstance().init(
            JDMobileConfig.Builder(this)
                .setAppId(appKey)
                .setUuid(UUID.readInstallationId(this))
        )

        // Startup initializers run through AppInitializer in every process; adding a class to this
        // list adds it to the loop.
        val initializationClas = arrayListOf(NetworkInitializer::class.java)

        //初始化
        initializationClas.forEach { clas ->
            AppInitializer.getInstance(this)
                .initializeComponent(clas)
        }
        // Runs only in the process whose name equals the package name, so secondary processes get
        // neither the HTTP toolkit nor analytics.
        if (isMainProcess()){
            LightHttpToolkit.init(
                LightHttpToolkitConfig.Builder(this)
                    .setPartner("partner")
                    .setEnableLog(false)
                    .setUuidSupplier { UUID.readDeviceUUIDBySync(applicationContext) }
                    .build()
            )

            //初始化analysis
            UserAnalysis.init(
                    UserAnalysisConfig.Builder(this).setAppKey(appKey)
                            .setDebug(false)
                            .setEnableLog(false)
                            .setMinLogLevel(Log.VERBOSE)
                            .setTraceMode(UserAnalysisConfig.TRACE_MODE_MIX)
                            .setShowParentPageName(true)
                            .setUserIdSupplier {
                                // Read each time the supplier is invoked, so it reflects the
                                // current login pin rather than the pin at startup.
                                LoginProvider.getInstance(this).pin
                            }
                            .build()
            )
            UserAnalysis.initStrategyHandler()
        }
    }

    /**
     * Uses two files in cacheDir as a handshake: prv_agreement.tmp exists while the dialog is
     * pending, and deleting it releases the wait. A disallow_prv_agreement.tmp left over from an
     * earlier run is removed first. The calling thread polls every 100 ms with no timeout, so
     * startup does not continue until the marker is gone.
     */
    private fun waitForPriAgreement() {
        //通过文件的存在与否,来标明隐私协议弹窗是否被显示出来
        val agreementFile =
            File(cacheDir.absolutePath, "prv_agreement.tmp")
        if (!agreementFile.exists()) {
            agreementFile.createNewFile()
        }
        //清除上次运行app的时候创建的文件
        val disallowAgreementFile =
            File(cacheDir.absolutePath, "disallow_prv_agreement.tmp")
        if (disallowAgreementFile.exists()) {
            disallowAgreementFile.delete()
        }
        /**
         * 主动弹出隐私协议的activity
         */
        val intent =
            Intent(BaseApplication.getInstance(), Class.forName("com.ralrarix.smart.splash.ui.PrivateAgreementDialogActivity"))
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        //等待agreement的按钮点击事件
        while (agreementFile.exists()) {
            // An InterruptedException is only printed and the loop keeps going, so an interrupt
            // does not end the wait.
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Finds the running-process entry with this pid and compares its name to the package name;
     * returns false if no entry matches.
     */
    private fun isMainProcess(): Boolean {
        val pid = Process.myPid()
        val activityManager = this
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in activityManager
            .runningAppProcesses) {
            if (appProcess.pid == pid) {
                return applicationInfo.packageName == appProcess.processName
            }
        }
        return false
    }
}
