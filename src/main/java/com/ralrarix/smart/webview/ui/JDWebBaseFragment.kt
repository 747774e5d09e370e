/*
 * Hosts a web page inside a fragment. It reads the fragment arguments into WebViewData, wraps a
 * CustomJDWebView in a JsWebPresenter, and defers the first page load until onResume. initView and
 * initData read mRootViewGroup, so they need onViewCreated to have stored it first. startLoad can
 * append query parameters, then either asks the container manager for a jump token, whose callback
 * reqJumpTokenResp calls load, or calls load directly. JS messages land in handlerJS and are kept
 * in callBackHandlerMap, which mWebManager shares. Page events go to an optional external
 * WebViewClientListener, and the onPageFinished flag gates title updates.
 */
package com.ralrarix.smart.webview.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.ContainerConfig
import com.ralrarix.smart.base.container.eventbus.BaseEvent
import com.ralrarix.smart.base.container.fragment.BaseBindFragment
import com.ralrarix.smart.base.container.listener.IResJumpAndToken
import com.ralrarix.smart.base.network.okhttp.common.NetRunVariable
import com.ralrarix.smart.webview.CustomJDWebView
import com.ralrarix.smart.webview.R
import com.ralrarix.smart.webview.WebJsConfig
import com.ralrarix.smart.webview.WebJsHandlerRegistry
import com.ralrarix.smart.webview.handler.PhotoAlbumHandler
import com.ralrarix.smart.webview.js.IWebManager
import com.ralrarix.smart.webview.js.JsRequest
import com.ralrarix.smart.webview.js.JsWebPresenter
import com.ralrarix.smart.webview.js.TitleListener
import com.ralrarix.smart.webview.model.WebViewData
import com.weltetia.sdk.jdwebview.model.JDWebModel
import com.weltetia.sdk.jdwebview.presenter.JDWebPresenter
import com.weltetia.sdk.jdwebview.ui.IJDWebView
import com.weltetia.sdk.jdwebview.ui.JDWebView
import com.weltetia.sdk.jdwebview.uilistener.TitleChangeListener
import com.weltetia.sdk.jdwebview.uilistener.WebViewClientListener
import com.weltetia.sdk.jdwebview.urlcheck.IUrlInterceptor
import com.weltetia.sdk.jdwebview.utils.Log
import com.tencent.smtt.sdk.WebView
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * The fragment registers itself as the token callback, JS observer, page client and URL
 * interceptor, so this one instance receives all of those callbacks.
 */
open class JDWebBaseFragment : BaseBindFragment<ViewDataBinding>(), IResJumpAndToken, TitleListener, JDWebPresenter.JSObserver, WebViewClientListener, IUrlInterceptor, EasyPermissions.PermissionCallbacks {
    /**
     * load() sets this to true. resume uses it to choose between the first load and a refresh-only
     * reload.
     */
    private var isLoaded = false
    private lateinit var mRootViewGroup: ViewGroup
    private var mJdWebView: JDWebView? = null
    /**
     * Created in initData and keyed by JS message type, so a newer request of the same type
     * replaces the older one. Touching mWebManager before initData throws, because the lazy block
     * reads this map.
     */
    private lateinit var callBackHandlerMap: HashMap<String, JsRequest>

    private var mContentViewGroup: ViewGroup? = null

    /**
     * isViewCreated.
     */
    private var isViewCreated = false

    /**
     * Created once by getPresenter, and the lifecycle calls use ?., so they do nothing before
     * initData runs.
     */
    private var jdWebPresenter: JDWebPresenter? = null
    /**
     * False between onPageStarted and onPageFinished. The title listener in bindView drops titles
     * while it is false.
     */
    private var onPageFinished = false

    /**
     * Every page callback is forwarded with ?., so a null listener means the events are ignored
     * and shouldOverrideUrlLoading returns null.
     */
    private var webViewClientListener: WebViewClientListener? = null
    /**
     * The URL actually handed to the presenter. startLoad sets it, reqJumpTokenResp may rebuild
     * it, and the request-1010 result path reuses it.
     */
    private var finalLoadUrl: String = ""
    open var mWebViewData: WebViewData? = null

    /**
     * On first access, the class in WebJsConfig.webManagerCls is created by reflection, which
     * needs a no-argument constructor, and registered with this fragment and the shared handler
     * map.
     */
    val mWebManager by lazy {
        val webManager = WebJsConfig.webManagerCls.newInstance() as IWebManager
        webManager.register(this, callBackHandlerMap)
        webManager
    }

    override fun subscribeUi() {}
    override fun interceptOnPageStart(webview: IJDWebView?, url: String?) = false
    override fun isRegisterEventBus() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the next resume take the first-load path.
        isLoaded = false
    }

    override fun onResume() {
        super.onResume()
        resume()
    }

    /**
     * resume func.
     * load the url if not loaded yet, otherwise reload when refresh is "1".
     */
    private fun resume() {
        jdWebPresenter?.onResume()
        // After the first load, a missing data object ends the method here. Only refresh "1"
        // reloads, so the readData default "0" leaves the page as it is.
        if (isLoaded) {
            val e =
                mWebViewData ?: return
            if (e.refresh == "1") {
                startLoad(e)
            }
            return
        } else {
            val e =
                mWebViewData!!
            if (e.url.isNullOrEmpty()) return
            startLoad(e)
        }
    }

    override fun onStop() {
        super.onStop()
        jdWebPresenter?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        jdWebPresenter?.onDestroy()
    }

    override fun getLayoutResId(): Int = R.layout.webview_base_fragment

    override fun initView() {
        // Reads mRootViewGroup, so it depends on onViewCreated having run.
        mContentViewGroup = mRootViewGroup.findViewById(R.id.containerLayout)
    }

    override fun initData() {
        isViewCreated = true
        callBackHandlerMap = HashMap()
        mJdWebView = CustomJDWebView(mRootViewGroup.context)
        // Must be set before configWebView, which reads isZoomControls and clearCache, and before
        // getPresenter, which dereferences it with !!.
        mWebViewData = readData()

        Log.d("mWebViewData-->", "${mWebViewData ?: ""}")

        //init jdwebview settings.
        configWebView()
        //add webview to contentView.
        addOrReplaceView(mJdWebView!!)
        // Creates the presenter and binds the JS interface and the title listener. Loading waits
        // for onResume.
        getPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootViewGroup = view as ViewGroup
    }

    /**
     * add or replace view to contentView .
     *
     * @param view view.
     */
    private fun addOrReplaceView(view: View) {
        // Removing the children first keeps exactly one web view in the container. Nothing happens
        // if containerLayout was not found.
        mContentViewGroup?.run {
            removeAllViews()
            addView(view)
        }
    }

    /**
     * With no arguments every field stays null or false, including url, so resume never loads a
     * page.
     */
    private fun readData(): WebViewData {
        var url: String? = null
        var ua: String? = null

        var needLoginState: String? = null
        var title: String? = null
        var isShowTitleBar: String? = null
        var showClose: String? = null
        var showBack: String? = null
        var refresh: String? = null
        var clearCache = false;
        var isZoomControls = false;
        var injectParam = false

        arguments?.run {
            url = getString("url")
            val tempUrl = url
            if (tempUrl != null && tempUrl.isNotEmpty()) {
                // Percent escapes are decoded once, for example "a%3Db" becomes "a=b".
                url = Uri.decode(tempUrl)
            }
            ua = getString("")
            // The fixed suffix is appended to any supplied ua, or becomes the whole ua when none
            // is given.
            if (ua == null) {
                ua = "${";sznpApp;Android;webViewPluginAndroid;JDIDAN;"}"
            } else {
                ua = "$ua${";sznpApp;Android;webViewPluginAndroid;JDIDAN;"}"
            }
            // The default needLoginState "0" sends startLoad down the token path. The title, back
            // and close flags default to "1" and refresh defaults to "0".
            needLoginState = getString("needLoginState", "0")
            title = getString("title")
            isShowTitleBar = getString("isShowTitleBar", "1")
            showClose = getString("showClose", "1")
            showBack = getString("showBack", "1")
            refresh = getString("refresh", "0")
            clearCache = getBoolean("clearCache", false)
            isZoomControls = getBoolean("CONTROLS", false)
            // Unlike the other booleans, the "injectPram" flag defaults to true when it is absent.
            injectParam = getBoolean("injectPram", true)
        }

        return WebViewData(
            url,
            ua,
            needLoginState,
            title,
            isShowTitleBar,
            showClose,
            showBack,
            refresh,
            clearCache,
            isZoomControls,
            injectParam
        )
    }

    /**
     * bind js handler and  callback title.
     */
    private fun bindView() {
        jdWebPresenter?.apply {
            registerJSObserver(this@JDWebBaseFragment)
            if (activity != null) {
                // The JS interface is added only while attached to an activity, since
                // requireContext would throw otherwise.
                val jsHandler = WebJsHandlerRegistry.getJsHandler().getJavaInterface(requireContext())
                addJavaInterface(jsHandler)
            }
            setTitleChangeListener(object : TitleChangeListener {
                override fun onTitleChange(title: String?) {
                    if (activity is JDWebBaseShowTitleActivity && onPageFinished) {
                        if (title != null && !title.startsWith("http", true)) {
                            (requireActivity() as JDWebBaseShowTitleActivity).onTitleChange(title)
                        }
                    }
                }
            })
        }

    }

    private fun configWebView() {
        // If getWebView returns null, every step in this block is skipped, including the listener
        // and interceptor registration.
        mJdWebView!!.getWebView()?.apply {
            this.settings.apply {
                loadsImagesAutomatically = true
                // Keeps page text at 100% whatever the system font scale.
                textZoom = 100
                builtInZoomControls = mWebViewData?.isZoomControls ?: false
            }
            mJdWebView!!.setWebViewClientListener(this@JDWebBaseFragment)
            mJdWebView!!.setUrlInterceptor(this@JDWebBaseFragment)
            // When clearCache is set, both the web view cache and the container's web cache are
            // cleared.
            if (mWebViewData?.clearCache == true) {
                clearCache(true)
                ContainerConfig.manager.clearWebCache()
            }
            // setOnLongClickListener marks the view long-clickable, so setLongClickable(false) has
            // to come after it to turn that off again.
            this.setOnLongClickListener(WebViewLongClickListener)
            setLongClickable(false)

            // Remote debugging is switched on for non-release builds. The setting is static and
            // applies to every web view in the process.
            if (!AppInfoHelper.isRelease()) {
                WebView.setWebContentsDebuggingEnabled(true)
            }

            mJdWebView!!.setUseCache(true)
        }
    }

    /**
     * 设置WebViewClient监听
     *
     * @param webViewClientListener webViewClientListener
     */
    fun setWebViewClientListener(webViewClientListener: WebViewClientListener) {
        // Replaces any earlier listener. The web view keeps calling this fragment, which forwards
        // each event.
        this.webViewClientListener = webViewClientListener
    }


    /**
     * 按需注入参数后加载url;needLoginState为"0"时先请求跳转token再加载.
     *
     * @param e 参数
     */
    private fun startLoad(e: WebViewData) {
        finalLoadUrl = if (e.injectParam == true) {
            injectIsParams(e.url!!)
        } else {
            e.url!!
        }
        // Only needLoginState "0" goes through the token request. Any other value, null included,
        // loads directly.
        if ("0" == e.needLoginState) {
            asyncJDFinalUrl(finalLoadUrl)
        } else {
            load()
        }
    }

    /**
     * 异步请求最终的JD跳转链接.
     *
     * @param url 跳转链接
     */
    private fun asyncJDFinalUrl(url: String) {
        // A token is requested only while logged in, and the answer arrives in reqJumpTokenResp or
        // onError. Otherwise the plain URL loads at once.
        if (ContainerConfig.manager.loginProvider.isLogin()) {
            ContainerConfig.manager.reqJumpToken(url, this)
            LogUtils.logDebug("" + finalLoadUrl)
        } else {
            load()
        }
    }


    fun webViewReload() {
        mJdWebView?.reload()
    }

    /**
     * 创建JDWebPresenter(连接webview和model的桥梁)
     *
     * @return JDWebPresenter
     */
    private fun getPresenter(): JDWebPresenter? {
        // Built once, and later calls return the same presenter. The model takes the initial url
        // and ua, before any parameter injection.
        if (jdWebPresenter == null) {
            val url = mWebViewData!!.url
            jdWebPresenter = JsWebPresenter(
                createWebModel(url, mWebViewData!!.ua),
                mJdWebView
            )
            bindView()
        }
        return jdWebPresenter
    }

    /**
     * 创建一个WebModel的数据模型
     *
     * @param finalUrl url
     * @param ua  ua
     * @return 数据模型 WebModel
     */
    private fun createWebModel(finalUrl: String?, ua: String?): JDWebModel {
        val webModel = JDWebModel()
        webModel.url = finalUrl
        webModel.ua = ua
        return webModel
    }

    /**
     * 注入accountType,marketId,appType,jumpSource字段到url中
     *
     * @param url url
     * @return 注入字段后的url
     */
    private fun injectIsParams(url: String): String {
        // The NetRunVariable values are inserted as they are, without URL encoding.
        return getWebUrl(
            url,
            WebParams("accountType", NetRunVariable.getAccountType()),
            WebParams("marketId", NetRunVariable.getMarketId()),
            WebParams("appType", "Android"),
            WebParams("jumpSource", "native")
        )
    }

    private fun getWebUrl(url: String, vararg params: WebParams): String {
        if (params.isNotEmpty()) {
            val sb = StringBuilder(url)
            var i = 0
            for (p in params) {
                if (i == 0 && !url.contains("?")) {
                    sb.append("?")
                } else {
                    sb.append("&")
                }
                // A key that already appears anywhere in the string built so far is not added
                // again.
                if (!sb.contains(p.key)) {
                    sb.append("${p.key}=${p.value}")
                }
                i++
            }
            return sb.toString()
        }
        return url
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to the presenter and the web manager first. This line also creates
        // mWebManager if nothing has used it yet.
        jdWebPresenter?.onActivityResult(data, requestCode, resultCode)
        mWebManager.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // For request 1030 with RESULT_OK, a missing or empty "refresh_url" reloads the
            // current page. Otherwise the new URL goes through startLoad again, with injection and
            // the token check.
            if (requestCode == 1030 && mWebViewData != null) {
                val url =
                    data?.getStringExtra("refresh_url")
                if (TextUtils.isEmpty(url)) {
                    webViewReload()
                } else {
                    mWebViewData!!.url = url
                    startLoad(mWebViewData!!)
                }
            }
        } else if (requestCode == 1010 && mWebViewData != null) {
            asyncJDFinalUrl(finalLoadUrl)
        }
    }

    override fun handlerJS(
        type: String,
        params: JSONObject?,
        jsCallBack: JDWebPresenter.JSCallBack
    ) {
        // Empty types are ignored. Each request is stored under its type before dispatch, so the
        // manager sharing the map can find it later.
        if (type.isEmpty()) return
        callBackHandlerMap[type] = JsRequest(this, type, params, jsCallBack)
        callBackHandlerMap[type]?.dispatch()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // For permanent denial an app-settings dialog is shown. Request 261 maps to settings code
        // 260 with the photo album hint, and other codes use 0 and an empty hint.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            var reqCode = 0
            var errorHint = ""
            if (requestCode == 261) {
                reqCode = 260
                errorHint = PhotoAlbumHandler.getPermissionHint(requireContext())
            }
            AppSettingsDialog.Builder(this@JDWebBaseFragment).run {
                setRequestCode(reqCode)
                setTitle(getString(R.string.common_permission_permanently_denied_title))
                setRationale(getString(R.string.common_permission_permanently_denied_hint, errorHint))
                setNegativeButton(getString(R.string.common_permission_permanently_denied_negative_button))
                setPositiveButton(getString(R.string.common_permission_permanently_denied_positive_button))
                build().show()
            }
        } else {
            // For a denial that is not permanent, only request 261 is reported to the web manager.
            if (requestCode == 261) {
                mWebManager.onRequestPermissionsResult(requestCode, perms)
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // The manager is released only when the granted count equals the size of
        // PhotoAlbumHandler.permissions.
        if (requestCode == 261 && perms.size == PhotoAlbumHandler.permissions.size) {
            mWebManager.release()
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        LogUtils.logError(description)
        webViewClientListener?.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        webViewClientListener?.onPageStarted(view, url, favicon)
        // Cleared after forwarding, so title updates stop until the new page finishes.
        onPageFinished = false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        webViewClientListener?.onPageFinished(view, url)
        onPageFinished = true
    }

    /**
     * Returns null when no external listener is set.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean? {
        return webViewClientListener?.shouldOverrideUrlLoading(view, url)
    }

    /**
     * web canGoBack?
     *
     * @return web canGoBack?
     */
    fun canGoBack(): Boolean {
        // Returns false when there is no web view.
        mJdWebView?.let {
            it.getWebView()?.let { webView ->
                return webView.canGoBack()
            }
        }
        return false
    }

    /**
     * web goBack.
     */
    fun goBack() {
        mJdWebView?.getWebView()?.goBack()
    }

    /**
     * Only JDWebBaseShowTitleActivity receives the call, and requireActivity throws when the
     * fragment is detached.
     */
    override fun onTitleChange(title: String) {
        (requireActivity() as? JDWebBaseShowTitleActivity)?.onTitleChange(title)
    }

    override fun onTitleVisibilityChange(visibility: Boolean) {
        (requireActivity() as? JDWebBaseShowTitleActivity)?.onTitleVisibilityChange(visibility)
    }

    /**
     * A "tel:" URL opens the dialer and returns true. If starting it throws, a toast is shown and
     * false lets the web view continue. Every other URL returns false.
     */
    override fun interceptShouldOverrideLoading(webview: IJDWebView?, url: String?): Boolean {
        url?.let {
            if (it.startsWith("tel:")) {
                try {
                    val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(it))
                    startActivity(callIntent)
                    return true
                } catch (e: Exception) {
                    webview?.activity?.let { activity ->
                        ToastUtils.showToast(
                            activity,
                            activity.getString(R.string.common_webview_dial_error)
                        )
                    }
                }
            }
        }
        return false
    }

    /**
     * 当请求到jump的token时回调
     *
     * @param urlOriginal 原来的url
     * @param urlResp     url请求的对应的jump
     * @param token       jump对应的token
     */
    @Throws(UnsupportedEncodingException::class)
    override fun reqJumpTokenResp(urlOriginal: String, urlResp: String?, token: String?) {
        if (!urlOriginal.contains("")) {
            this.finalLoadUrl = "${urlResp}${token}${URLEncoder.encode(urlOriginal, "UTF-8")}"
        }
        // Loads finalLoadUrl once the token response arrives.
        load()
    }

    /**
     * 当请求jump或者token接口error,会回调此
     */
    override fun onError() {
        val activity = activity
        // Finishes the hosting activity unless it is the task root. With no activity, nothing
        // happens.
        if (activity == null || !activity.isTaskRoot) {
            activity?.finish()
        }
    }

    /**
     * 使用jdWebPresenter加载网页
     */
    private fun load() {
        // With no presenter nothing loads, yet isLoaded still becomes true, so later resumes only
        // reload when refresh is "1".
        jdWebPresenter?.run {
            load(finalLoadUrl)
        }
        isLoaded = true
    }

    /**
     * 清理本地在线状态
     */
    override fun clearLocalOnlineState() {
        // requireActivity throws if this runs while the fragment is detached.
        mWebManager.bindActivity(requireActivity())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvent<Any>) {
        // Event code 16 reloads the page. All other codes are ignored.
        when (event.eventCode) {
            16->{
                webViewReload()
            }
        }
    }

    /**
     * value goes into the URL through a string template, so null becomes the text "null", for
     * example "marketId=null".
     */
    data class WebParams(val key: String, val value: Any?)
}
