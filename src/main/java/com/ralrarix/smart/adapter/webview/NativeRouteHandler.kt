/*
 * Turns route commands sent from a hosted web page into native Android actions for the page's
 * fragment and activity. routeUrl matches the command string exactly and reads its arguments from
 * an optional JSON object; a null object is read as empty, so missing keys fall back to defaults.
 * Most branches act directly: they change the window, finish the activity, add headless fragments,
 * show dialogs or launch routed screens. The openPage command passes through openPageByUrl, which
 * branches on the URI scheme and, for the "native" scheme, on the host. Shared state lives in the
 * LoginProvider instance (the buyer/seller role flag and the market ids and names) and in the host
 * activity's result code, which several branches set just before finishing. Unknown commands and
 * unknown hosts are ignored.
 */
package com.ralrarix.smart.adapter.webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralrarix.smart.adapter.R
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.PushSettings
import com.ralrarix.smart.adapter.dataprovider.ShareParams
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.listener.OrderNavigator
import com.ralrarix.smart.adapter.router.UserProgressLauncher
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.databinding.BaseContainerLayoutWebCallDialogBinding
import com.ralrarix.smart.base.container.dialogfragment.CallInfo
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.base.container.ext.permission.READ_WRITE_EXTERNAL_STORAGE
import com.ralrarix.smart.base.container.ext.permission.requestPermissionWithDialog
import com.ralrarix.smart.base.container.listener.IChangeScreen
import com.ralrarix.smart.base.container.util.image.saveImageToGallery
import com.ralrarix.smart.webview.handler.PhotoAlbumHandler
import com.ralrarix.smart.webview.handler.ScanHandler
import com.ralrarix.smart.webview.js.JsHandler
import com.ralrarix.smart.webview.js.TitleListener
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import com.ralrarix.smart.webview.ui.JDWebBaseFragment
import com.weltetia.amon.router.JDRouter
import com.weltetia.sdk.jdwebview.javainterface.IJavaInterface
import com.weltetia.sdk.jdwebview.presenter.JDWebPresenter
import java.io.File
import java.net.URLDecoder
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

/**
 * Holds no fields of its own, so every effect goes to the passed fragment, its activity, the
 * routed services or LoginProvider.
 */
class NativeRouteHandler : JsHandler {

    /**
     * Dispatches on an exact, case-sensitive match of type. Every read of params goes through
     * orEmptyJson, so a null params behaves like {}: optString gives "", optInt gives 0 and
     * optBoolean gives false. Only the photo/album branch uses jsCallBack.
     */
    override fun routeUrl(webFragment: JDWebBaseFragment, type: String, params: JSONObject?, jsCallBack: JDWebPresenter.JSCallBack) {

        //通用路由处理
        when (type) {
            "router://com.jd.jlstudio/toTop" -> {
                //设置状态栏颜色
                val colorHex = params.orEmptyJson().optString("color")
                // Window changes are posted to the UI thread because this handler may be invoked
                // from another thread. If the fragment is detached, activity is null and nothing
                // happens.
                webFragment.activity?.runOnUiThread {
                    webFragment.activity?.window?.apply {
                        try {
                            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". A
                            // missing "color" gives "", which throws IllegalArgumentException; the
                            // catch below stops that from leaving routeUrl.
                            statusBarColor = Color.parseColor(colorHex)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            "router://com.jd.jlstudio/closePage" -> {
                //关闭当前页面
                webFragment.activity?.finish()
            }
            "router://com.jd.jlstudio/saveImageToAlbum" -> {
                //保存 图片/PDF
                LogUtils.log("web_mParams--->${params.orEmptyJson()}")
                // optString returns "" for an absent key, so these three are never null. The two
                // reads below pass null as the fallback, so an absent album name or tip prefix
                // stays null.
                val fileUrl: String = params.orEmptyJson().optString("fileUrl")
                val fileName: String = params.orEmptyJson().optString("fileName")
                val fileExtName: String = params.orEmptyJson().optString("fileExtName")
                val folderName: String? = params.orEmptyJson().optString("albumName", null)//相册目录名
                val saveResultTips: String? = params.orEmptyJson().optString("tooltipTitle", null)//保存结果提示前缀
                // The whole save is skipped when the fragment has no activity. Only an extension
                // exactly equal to lowercase "pdf" takes the download path. "PDF", "" or an image
                // extension all go to the Glide path.
                webFragment.activity?.apply {
                    //加载文件 或 图片
                    if (fileExtName == "pdf") {
                        //pdf 文件
                        val granted = EasyPermissions.hasPermissions(webFragment.requireContext(), *READ_WRITE_EXTERNAL_STORAGE)
                        // The routed download fragment is added with a tag but no container id. It
                        // therefore has no view in the layout and gets its input only from the
                        // arguments bundle built below.
                        if (granted) {
                            //已获取存储权限
                            val downloadFileFragment = JDRouter.getService<Fragment>(
                                    Fragment::class.java,
                                    "/download/DownloadFileFragment"
                            )
                            // These three keys are the only input the download fragment receives
                            // from this route.
                            val b = Bundle()
                            b.putString("url", fileUrl)
                            b.putString("fileName", fileName)
                            b.putString("fileExt", fileExtName)
                            val ft: FragmentTransaction? = webFragment.activity?.supportFragmentManager?.beginTransaction()
                            // Arguments are attached before the fragment is added and committed.
                            // Setting them after the fragment is attached and its state is saved
                            // would throw.
                            downloadFileFragment.arguments = b
                            ft?.add(downloadFileFragment, "download_pdf")
                            // commitAllowingStateLoss still commits after onSaveInstanceState,
                            // where commit() would throw. The trade-off is that the transaction
                            // can be lost if the activity is then recreated.
                            ft?.commitAllowingStateLoss()
                        } else {
                            //拒绝访问存储权限,弹起请求权限弹窗
                            webFragment.requireActivity().runOnUiThread {
                                // Only shows the permission request. Nothing here starts the
                                // download once access is granted, so the page must send the save
                                // command again.
                                webFragment.requireActivity().requestPermissionWithDialog(
                                        dialogTitle = webFragment.requireActivity().getString(R.string.common_app_name) +
                                                webFragment.requireActivity().getString(R.string.common_write_external_permission_request_title),
                                        detailText = webFragment.requireActivity().getString(R.string.common_write_external_permission_request_detail),
                                        permissions = *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                )
                            }
                        }

                    } else {
                        //保存图片
                        Glide.with(webFragment)
                                .asFile()
                                .load(fileUrl)
                                .into(object : CustomTarget<File>() {
                                    // Glide's asFile() delivers the downloaded file itself rather
                                    // than a decoded bitmap. Both messages start with the optional
                                    // tooltipTitle prefix: "Invoice" plus the success string gives
                                    // "Invoice…", and a null prefix leaves the plain string.
                                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                                        val iSaveSuccess = "${saveResultTips ?: ""}${BaseApplication.getInstance().getString(R.string.common_save_image_success)}"
                                        val iSaveFail = "${saveResultTips ?: ""}${BaseApplication.getInstance().getString(R.string.common_save_image_fail)}"
                                        // Receives the names exactly as the page sent them;
                                        // folderName may be null when albumName was absent.
                                        saveImageToGallery(webFragment.requireActivity(), resource, fileName, fileExtName, folderName, iSaveSuccess, iSaveFail)
                                    }

                                    // The target keeps no reference to the file, so there is
                                    // nothing to release when the load is cleared.
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }

                                    // Uses context, which is nullable, instead of requireContext,
                                    // so a failure that arrives after detach shows no toast
                                    // instead of throwing. This message does not carry the
                                    // tooltipTitle prefix.
                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        webFragment.context?.let {
                                            ToastUtils.showToast(it, it.getString(R.string.common_save_image_fail))
                                        }
                                    }
                                })
                    }
                }

            }
            "router://com.jd.jlstudio/switchScreen" -> {
                //切换横竖屏
                val screenType = params.orEmptyJson().optInt("screenType")
                (webFragment.activity as? IChangeScreen)?.switchScreen(screenType)
            }
            "router://com.jd.jlstudio/scanCodeIndividuation" -> {
                //扫描二维码
                webFragment.activity?.let {
                    // This command and scanCode further down make the same call with the same
                    // arguments, so both behave identically here.
                    ScanHandler.startScan(it, params.orEmptyJson())
                }
            }
            "router://com.jd.jlstudio/configNavbarTitleItem" -> {
                //设置标题与可见性
                if (params.orEmptyJson().has("title")) {
                    // The has() check is required because getString throws JSONException when the
                    // key is missing. The cast needs the fragment to implement TitleListener and
                    // throws ClassCastException otherwise.
                    params.orEmptyJson().getString("title")?.apply {
                        (webFragment as TitleListener).onTitleChange(this)
                    }
                }
                // optBoolean reads true for a boolean true or the string "true" (any case). Any
                // other value reads as false, which hides the title.
                if (params.orEmptyJson().has("visible")) {
                    params.orEmptyJson().optBoolean("visible")?.apply {
                        (webFragment as TitleListener).onTitleVisibilityChange(this)
                    }
                }
            }
            "router://com.jd.jlstudio/makePhoneCall" -> {
                //拨打电话
                val secretNum = params.orEmptyJson().optString("secretNo")
                // The extension is shown only in the dialog; the number that is dialled uses
                // secretNo alone.
                val extension = params.orEmptyJson().optString("extension")
                // The dialog layout is bound through funSubscribeUi, and the cast there assumes
                // the binding generated for that exact layout.
                DialogShowFragment(
                        contentId = R.layout.base_container_layout_web_call_dialog,
                        funSubscribeUi = { binding: ViewDataBinding ->
                            (binding as BaseContainerLayoutWebCallDialogBinding).apply {
                                // The first field is a fixed label, and the number and extension
                                // come straight from params, possibly empty.
                                this.bean = CallInfo("联系客户", secretNum, extension)
                            }
                        })
                        .setOnEnter(false, enterFun = {
                            try {
                                // ACTION_DIAL opens the dialer with the number filled in and needs
                                // no call permission. The catch covers devices where no activity
                                // handles the intent.
                                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$secretNum"))
                                webFragment.activity?.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }).show(webFragment.childFragmentManager, "callPhone_fragment")
            }
            "router://com.jd.jlstudio/scanCode" -> {
                webFragment.activity?.let {
                    ScanHandler.startScan(it, params.orEmptyJson())
                }
            }
            "router://com.jd.jlstudio/openPage" -> {
                //打开新页面
                if (params.orEmptyJson().has("url")) {
                    // getString is safe after the has() check. When isWebView is true the value is
                    // treated as a path and appended straight to UrlRoutes.apiBaseUrl, with no
                    // separator added, so exactly one side must provide the slash.
                    val url = params.orEmptyJson().getString("url")
                    // The has() guard avoids a JSONException for a missing flag. getBoolean
                    // accepts a boolean or the strings "true"/"false".
                    if (params.orEmptyJson().has("isWebView") && params.orEmptyJson().getBoolean("isWebView")!!) {
                        //APP端Webview页面
                        openPageByUrl(webFragment, UrlRoutes.apiBaseUrl + url)
                    } else {
                        //H5页面或app路由
                        openPageByUrl(webFragment, url!!)
                    }
                }
            }
            "router://com.jd.jlstudio/openPhotoOrAlbum" -> {
                // 打开相机或相册
                requestPhotoAlbum(webFragment, jsCallBack, params)
            }

            "router://com.jd.jlstudio/makeChatCall" ->{
                //打开聊天
                val toPin = params.orEmptyJson().optString("toPin")
                // An absent toPin is passed on as "".
                val bundle = Bundle()
                bundle.putString("toPin", toPin)
                JDRouter.build(webFragment.requireContext(),
                        "/seller/JSLChatWindowActivity")
                        .putExtras(bundle).navigation()
            }

            //支付成功后，继续执行的动作，传入url
            "router://com.jd.jlstudio/payCompleteToPage" -> {
                // optString never returns null here, so an absent url becomes "". That fails both
                // sentinel checks and then fails the split below.
                val url: String? = params.orEmptyJson().optString("url")
                LogUtils.log("backUrl $url")
                // The success sentinel sets RESULT_OK before finishing so the caller's result
                // handler sees success. The return leaves routeUrl, which skips the finish at the
                // end of this branch.
                if (url == "native://logistics/paySuccess") {
                    webFragment.activity?.setResult(Activity.RESULT_OK)
                    webFragment.activity?.finish()
                    return
                }
                // The failure sentinel finishes without setting a result, so the caller gets
                // whatever result was set earlier, or the default cancel.
                if (url == "native://logistics/payFail") {
                    webFragment.activity?.finish()
                    return
                }
                //pay?orderId=123&sourcePage=orderList
                try {
                    // Trace for "pay?orderId=123&sourcePage=orderList": split("?")[1] is
                    // "orderId=123&sourcePage=orderList", which splits into two parts. These give
                    // orderId "123" and sourcePage "orderList". With no "?", get(1) throws and the
                    // catch skips the navigation. Values are not URL-decoded. Because of
                    // startsWith, a key such as "orderIdX" also matches.
                    val origin = url?.split("?")?.get(1)?.split("&")
                    var orderId: String? = null
                    var sourcePage: String? = null
                    origin?.forEach { part ->
                        when {
                            part.startsWith("orderId") -> orderId = part.split("=")[1]
                            part.startsWith("sourcePage") -> sourcePage = part.split("=")[1]
                        }
                    }
                    // Only sourcePage "orderList" opens the order detail; any other value, or
                    // none, just falls through to finish.
                    when (sourcePage) {
                        "orderList" -> {
                            // getService may return null here, and the safe call then skips the
                            // jump.
                            val uiJump = JDRouter.getService(OrderNavigator::class.java, "/apollo/uiJump")
                            uiJump?.jumpToOrderDetail(
                                    webFragment.requireContext(),
                                    orderId,
                                    "payCompleteToPage"
                            )
                        }
                    }
                } catch (_: Exception) {

                }
                // Reached for every non-sentinel url, whether parsing succeeded or not, so the
                // page is always closed after a payment-complete command.
                webFragment.activity?.finish()
            }

            //设置当前身份的市场 id 与名称
            "router://com.jd.jlstudio/setMessage" -> {
                // The page sends these as "markId"/"markName". A non-empty markId must be a
                // decimal number that fits in a Long for toLong to succeed.
                val marketId = params.orEmptyJson().optString("markId")
                val marketName = params.orEmptyJson().optString("markName")
                webFragment.activity?.let {
                    val loginProvider = LoginProvider.getInstance(it)
                    // The role is read at call time, and only that role's fields change. An empty
                    // id or name leaves the stored value untouched, so the page can update one
                    // without the other.
                    if (loginProvider.getIsBuyerRole()) {
                        if (!marketId.isNullOrEmpty()) {
                            loginProvider.buyerMarketId = marketId.toLong()
                        }
                        if (!marketName.isNullOrEmpty()) {
                            loginProvider.buyerMarketName = marketName
                        }

                    } else {
                        if (!marketId.isNullOrEmpty()) {
                            loginProvider.sellerMarketId = marketId.toLong()
                        }
                        if (!marketName.isNullOrEmpty()) {
                            loginProvider.sellerMarketName = marketName
                        }
                    }
                }


            }
            "router://com.jd.jlstudio/toShare" -> {
                //APP掉起分享
                val type: String = params.orEmptyJson().optString("type")//分享链接类型 photo/page
                // The local type declared just above shadows routeUrl's type parameter inside this
                // branch. All six values default to "" when absent.
                val logo: String = params.orEmptyJson().optString("logo")//分享图片
                //分享链接
                val shareUrl: String = params.orEmptyJson().optString("url")
                //标题
                val title: String = params.orEmptyJson().optString("title")
                //内容
                val content: String = params.orEmptyJson().optString("content")
                //分享平台选择类型 1、2、其他
                val callType: String = params.orEmptyJson().optString("callType")

                // Validation of the share type and the channel mapping happen inside
                // showShareDialog.
                showShareDialog(webFragment, type, logo, shareUrl, title, content, callType)
            }
        }
    }

    /**
     * Normalises params to a non-null object before delegating. The callback is handed through so
     * PhotoAlbumHandler can reply to the page.
     */
    override fun requestPhotoAlbum(fragment: Fragment, jsCallBack: JDWebPresenter.JSCallBack, params: JSONObject?) {
        PhotoAlbumHandler.requestPhotoAlbum(fragment, jsCallBack, params.orEmptyJson())
    }

    /**
     * Each call builds a new CommonJsInterface for the given context; nothing is cached here.
     */
    override fun getJavaInterface(context: Context): IJavaInterface {
        return CommonJsInterface(context)
    }

    /**
     * Returns the receiver when it is non-null. Otherwise it creates a fresh empty JSONObject on
     * every call, so repeated reads of null params all see an empty object.
     */
    private fun JSONObject?.orEmptyJson(): JSONObject {
        return this ?: JSONObject()
    }

    /**
     * shareUrl  分享链接地址
     * logo  分享图标
     * title 标题
     * content  内容
     */
    private fun showShareDialog(context: JDWebBaseFragment, type: String?, logo: String?, shareUrl: String?, title: String, content: String?, callType: String?) {
        // A null or blank type returns before any transaction is started.
        if (type == null || type.isBlank()) {
            return
        }
        // TextUtils.equals tolerates null. "1" selects only the first channel, "2" only the
        // second, and anything else, including "" or null, selects both as a comma-joined list.
        val nowBaseShareTypes = if (TextUtils.equals(callType, "1")) { //分享到微信
            "wx_friends"
        } else if (TextUtils.equals(callType, "2")) { //分享到朋友圈
            "wx_moments"
        } else { //分享到微信&朋友圈
            "wx_friends,wx_moments"
        }
        // Uses the web fragment's parentFragmentManager, unlike the other headless fragments here,
        // which go through the activity's manager. For an unsupported type this transaction is
        // started but never committed.
        val shareFragment = context.parentFragmentManager.beginTransaction()
        val b = Bundle()
        var shareParams: ShareParams? = null
        var shareCategory = 0
        // Photo shares use category 3, and shareUrl is passed as the image (iconUrl). The logo and
        // content values are not used in this case.
        if (type == "photo") {
            shareCategory = 3
            shareParams = ShareParams(
                    title = title,
                    iconUrl = shareUrl, //图片地址
                    channels = nowBaseShareTypes//指定的分享平台
            )
        } else if (type == "page") {
            // Page shares use category 1 and carry the link, summary and logo.
            shareCategory = 1
            shareParams = ShareParams(
                    title = title,
                    url = shareUrl,
                    summary = content,
                    iconUrl = logo,
                    channels = nowBaseShareTypes//指定的分享平台
            )
            // A blank logo falls back to the app launcher icon through shareLogo.
            if (logo.isNullOrBlank()) { //没有分享图片
                shareParams.shareLogo = R.mipmap.base_widget_ic_launcher
            }
        } else {
            //不支持的分享类型
            return
        }
        // putSerializable needs ShareParams to implement Serializable; the share fragment gets its
        // category and parameters only from these two keys.
        b.putInt("share_category", shareCategory)
        b.putSerializable("share_param", shareParams)
        // Attached as a headless fragment with the tag "share" and committed with state loss
        // allowed, the same way as the PDF download.
        val shareDialogFragment = JDRouter.getService<Fragment>(Fragment::class.java, "/business/UserShareFragment")
        shareDialogFragment.arguments = b
        shareFragment.add(shareDialogFragment, "share")
        shareFragment.commitAllowingStateLoss()
    }

    /**
     * Only the http, https and native schemes are handled; any other scheme, or a URL with none,
     * does nothing. The scheme comparisons are case-sensitive.
     */
    private fun openPageByUrl(context: JDWebBaseFragment, url: String) {
        LogUtils.log("h5 open page protocol url  = $url")
        val uri = Uri.parse(url)
        // Web links open the common web activity with the full URL unchanged.
        if (uri.scheme.equals("http") || uri.scheme.equals("https")) {
            //跳转WebView H5页面
            val b = Bundle()
            b.putString("url", url)
            JDRouter.build(context.context, "/common/WebViewActivity").putExtras(b).navigation()
        } else if (uri.scheme.equals("native")) {
            // 跳转原生页面
            when (uri.host) {
                //跳转登录页面
                "toLogin" -> {
                    // "1" hands the current activity to mWebManager.bindActivity without closing
                    // it. Any other value, or none, opens the login screen with its two flags and
                    // finishes this page.
                    val isAccountOff = uri.getQueryParameter("isAccountOff")
                    if (TextUtils.equals("1", isAccountOff)) {
                        context.mWebManager.bindActivity(context.requireActivity()) //跳转登录
                    } else {
                        val loginBundle = Bundle()
                        loginBundle.putBoolean("needLoginSuccessPage", false)
                        loginBundle.putBoolean("showJumpLogin", true)
                        JDRouter.build(context.requireContext(), "/login/LoginActivity")
                                .withExtras(loginBundle).navigation()
                        context.activity?.finish()
                    }


                }
                "recharge" -> {
                    //充值
                    val appType = uri.getQueryParameter("appType")//用户身份 buyer 买家 seller 卖家
                    // appType selects the buyer or seller top-up dialog; a missing or different
                    // value shows nothing. The service lookup and show are wrapped so a failure is
                    // only printed.
                    if ("buyer" == appType) {
                        try {
                            val rechargeGoodHistoryDialog = JDRouter.getService(
                                    DialogFragment::class.java,
                                    "/buyer/TopUpFragmentDialog")
                            // Shown on the web fragment's childFragmentManager, so the dialog is
                            // tied to this fragment's lifecycle.
                            rechargeGoodHistoryDialog.show(context.childFragmentManager, "topUpFragmentDialog")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else if ("seller" == appType) {
                        try {
                            // Same flow as the buyer dialog, with the seller route and the same
                            // tag.
                            val rechargeGoodHistoryDialog = JDRouter.getService(
                                    DialogFragment::class.java,
                                    "/seller/TopUpFragmentDialog")
                            rechargeGoodHistoryDialog.show(context.childFragmentManager, "topUpFragmentDialog")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
                "goBackBankList" -> {
                    //跳转到银行卡列表
                    JDRouter.build(context.context, "/business/BankCardListActivity").navigation()
                }
                "toBindAccount" -> {
                    //跳转到绑户页面
                    JDRouter.build(
                            context.requireContext(),
                            "/accountbinding/AccountBindingActivity")
                            .navigation()
                    // The bind-account screen replaces this page.
                    context.activity?.finish()
                }
                "toSelectOpenWallet" -> {
                    //跳转到开通钱包页面
                    JDRouter.build(
                            context.context,
                            "/wallet/OpenWalletActivity")
                            .navigation()
                }
                "toSellererMemberCenter" -> {
                    //卖家端会员页面
                    val loginProvider = LoginProvider.getInstance(BaseApplication.getInstance())
                    // Both values are optional. A marketId that fails toLong aborts the try block,
                    // so a marketName in the same URL is then not stored either.
                    try {
                        val sellerMarketId: String? = uri.getQueryParameter("marketId")
                        val sellerMarketName: String? = uri.getQueryParameter("marketName")
                        if (null != sellerMarketId) {
                            loginProvider.sellerMarketId = sellerMarketId.toLong()
                        }
                        if (null != sellerMarketName) {
                            // getQueryParameter has already decoded the value once, so this is a
                            // second decode. For example, "%2520" becomes "%20" and then " ", and
                            // a literal "+" becomes a space.
                            loginProvider.sellerMarketName = URLDecoder.decode(sellerMarketName, "UTF-8")
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // The role switches to seller even if parsing failed. The main activity opens
                    // on the seller "mine" tab, and this page is not finished.
                    loginProvider.setIsBuyerRole(false)
                    val bundle = Bundle()
                    bundle.putString("tab_position", "/seller/MineFragment")
                    JDRouter.build(context.context, "/main/MainActivity").withExtras(bundle).navigation()
                }
                "toBuyerMain" -> {
                    //进入买家端首页
                    val mIMManager = context.activity?.supportFragmentManager?.beginTransaction()
                    // The IM fragment is added headless with im = 2 before the role decision, so
                    // it is added even when the market choice is still pending.
                    val imManagerFragment = JDRouter.getService<Fragment>(
                            Fragment::class.java,
                            "/im/ImManagerFragment")
                    val b = Bundle()
                    b.putInt("im", 2)
                    imManagerFragment.arguments = b
                    mIMManager?.add(imManagerFragment, "managerim")
                    mIMManager?.commitAllowingStateLoss()
                    val loginProvider = LoginProvider.getInstance(BaseApplication.getInstance())
                    // When a buyer market must still be chosen, the role is left unchanged,
                    // prepareToChange is set to 222 and a progress flow is shown; the page stays
                    // open.
                    if (loginProvider.needChooseBuyerMarket()) {
                        loginProvider.prepareToChange = 222//准备切换身份
                        UserProgressLauncher(context.requireActivity()).showProgress()
                    } else {
                        loginProvider.setIsBuyerRole(true)
                        // With isRefresh=1 the page returns result code 1020 and marks
                        // needResetActivityResult = 2 instead of opening the main activity. Either
                        // way it finishes below.
                        if ("1" == uri.getQueryParameter("isRefresh")) {
                            context.activity?.setResult(1020)
                            (context.activity as? JDWebBaseActivity)?.needResetActivityResult = 2
                        } else {
                            JDRouter.build(context.activity, "/main/MainActivity").navigation()
                        }
                        context.activity?.finish()
                    }
                }
                "toSellerMain" -> {
                    //进入卖家端首页
                    val loginProvider = LoginProvider.getInstance(BaseApplication.getInstance())
                    // Same market parsing as the seller member centre, but the main activity opens
                    // without a tab extra and this page finishes.
                    try {
                        val sellerMarketId: String? = uri.getQueryParameter("marketId")
                        val sellerMarketName: String? = uri.getQueryParameter("marketName")
                        if (null != sellerMarketId) {
                            loginProvider.sellerMarketId = sellerMarketId.toLong()
                        }
                        if (null != sellerMarketName) {
                            loginProvider.sellerMarketName = URLDecoder.decode(sellerMarketName, "UTF-8")
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    loginProvider.setIsBuyerRole(false)
                    JDRouter.build(context.context, "/main/MainActivity").navigation()
                    context.activity?.finish()
                }
                "toH5RMPage" -> {
                    // paramId may be null and is forwarded as is, together with the tab that
                    // selects the main page's web module.
                    val paramId = uri.getQueryParameter("paramId")
                    //跳转首页webview模块
                    val bundle = Bundle()
                    bundle.putString("paramId", paramId)
                    bundle.putString("tab_position", "/common/MainPageJDWebView")
                    JDRouter.build(context.requireContext(), "/main/MainActivity").withExtras(bundle).navigation()
                    context.activity?.finish()
                }
                "toRoleSelece" -> {
                    //跳转到选择进入那个身份的页面
                    JDRouter.build(
                            context.requireContext(),
                            "/login/LoginSuccessActivity")
                            .navigation()
                    // Role selection replaces this page.
                    context.activity?.finish()
                }

                "checkNotificationSwitch" -> {
                    //检测通知是否开启，未开启时弹出提醒
                    if (!AppInfoHelper.isNotificationEnabled(context.requireContext()) && PushSettings.shouldShowNotificationReminder()) {
                        // The reminder dialog appears only when notifications are off and
                        // PushSettings also says a reminder is due.
                        JDRouter.getService(DialogFragment::class.java, "/dialog/appNotificationDialog")
                                .show(context.childFragmentManager, "apply_notification")
                    }
                }
                "withdraw" -> {
                    //提现页面
                    val appType = uri.getQueryParameter("appType")//用户身份 buyer 买家 seller 卖家
                    // Like recharge, an appType other than buyer or seller opens nothing, and this
                    // page stays open.
                    if ("buyer" == appType) {//买家端
                        JDRouter.build(context.context, "/buyer/BalanceWithdrawalActivity")
                                .navigation()
                    } else if ("seller" == appType) {//卖家端
                        JDRouter.build(context.context, "/seller/BalanceWithdrawalActivity")
                                .navigation()
                    }
                }

                "toPayModal" -> {
                    //跳转支付方式选择弹框
                    //已存在时不再重复添加
                    val isExit: Fragment? = context.activity?.supportFragmentManager?.findFragmentByTag("/card/BillCardAndPayFragment")
                    // The same string serves as the lookup tag and the add tag below. A second
                    // toPayModal while the first is still attached returns without adding another.
                    if (isExit != null) { return }

                    // paramId may be null and is the only argument passed to the pay fragment.
                    val paramId = uri.getQueryParameter("paramId")
                    val discoveryGoodsListFragment = JDRouter.getService<Fragment>(
                            Fragment::class.java,
                            "/card/BillCardAndPayFragment")
                    val billPayTransaction = context.activity?.supportFragmentManager?.beginTransaction()
                    val bundle1 = Bundle()
                    bundle1.putString("paramId", paramId)
                    discoveryGoodsListFragment.arguments = bundle1
                    billPayTransaction?.add(discoveryGoodsListFragment, "/card/BillCardAndPayFragment")
                    // Committed with state loss allowed, so the modal may be dropped if the
                    // activity is recreated before the commit is applied.
                    billPayTransaction?.commitAllowingStateLoss()
                }

                "qualityAssuranceAmount" -> {
                    // Forces the seller role before opening the warranty screen, then closes this
                    // page.
                    val loginProvider = LoginProvider.getInstance(BaseApplication.getInstance())
                    loginProvider.setIsBuyerRole(false)
                    JDRouter.build(
                            context.context,
                            "/wallet/ShopTaskWarrantyMoneyActivity")
                            .navigation()
                    context.activity?.finish()
                }
                "toBuyerMemberCenter" -> {
                    //买家端会员页面
                    val mIMManager = context.activity?.supportFragmentManager?.beginTransaction()
                    // Adds the same headless IM fragment as toBuyerMain. Unlike that route, it
                    // does not check whether a buyer market must first be chosen.
                    val imManagerFragment = JDRouter.getService<Fragment>(
                            Fragment::class.java,
                            "/im/ImManagerFragment"
                    )
                    val b = Bundle()
                    b.putInt("im", 2)
                    imManagerFragment.arguments = b
                    mIMManager?.add(imManagerFragment, "managerim")
                    mIMManager?.commitAllowingStateLoss()

                    val loginProvider = LoginProvider.getInstance(BaseApplication.getInstance())
                    try {
                        // Buyer-side copy of the market parsing: a bad marketId skips the name as
                        // well, and the name is URL-decoded a second time.
                        val buyerMarketId = uri.getQueryParameter("marketId")
                        val buyerMarketName = uri.getQueryParameter("marketName")
                        if (null != buyerMarketId) {
                            loginProvider.buyerMarketId = buyerMarketId.toLong()
                        }
                        if (null != buyerMarketName) {
                            loginProvider.buyerMarketName = URLDecoder.decode(buyerMarketName, "UTF-8")
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // The buyer role is set regardless of parsing. The main activity opens on the
                    // buyer "mine" tab and this page finishes.
                    loginProvider.setIsBuyerRole(true)
                    val bundle = Bundle()
                    bundle.putString("tab_position", "/buyer/MineFragment")
                    JDRouter.build(context.context, "/main/MainActivity")
                            .withExtras(bundle).navigation()
                    context.activity?.finish()
                }
                "toBuyHistory" -> {
                    //跳转到账单历史
                    val accountType = uri.getQueryParameter("accountType")
                    // accountType may be null and is forwarded without checking.
                    val bundle = Bundle()
                    bundle.putString("accountType", accountType)
                    JDRouter.build(
                            context.requireContext(),
                            "/billcenter/BillCenterHistoryActivity")
                            .withExtras(bundle)
                            .navigation()
                }
                "toSellerAddress" -> {
                    //跳转到地址列表
                    JDRouter.build(context.context, "/buyer/StoreAddressListActivity").navigation()
                }
                "certificationMoney" ->{
                    //跳转到验卡页面
                    val appType = uri.getQueryParameter("appType")//用户身份 buyer 买家 seller 卖家
                    // Only buyer or seller opens a verification screen, but the finish below runs
                    // for any appType, so an unknown value just closes the page.
                    if ("buyer" == appType) {
                        JDRouter.build(context.context,
                                "/buyer/VerifyCardActivity")
                                .navigation()

                    } else if ("seller" == appType) {
                        JDRouter.build(context.context,
                                "/seller/VerifyCardActivity")
                                .navigation()
                    }
                    context.activity?.finish()
                }
                "toOpenPageDetailConfirmPay" -> {
                    // Opens the waybill detail in confirm-pay mode with request code 1030.
                    // toQueryWayBillDetail below uses the same code without the flag.
                    val wayBillId = uri.getQueryParameter("wayBillId")
                    val bundle = Bundle()
                    bundle.putString("wayBillId", wayBillId)
                    bundle.putBoolean("ConfirmPay", true)
                    JDRouter.build(context.context, "/buyer/WaybillDetailActivity")
                            .withExtras(bundle)
                            .withRequestCode(1030)
                            .navigation()
                }
                "toQueryWayBillDetail" -> {
                    // Same screen and request code as the confirm-pay route, but without
                    // ConfirmPay.
                    val wayBillId = uri.getQueryParameter("wayBillId")
                    val bundle = Bundle()
                    bundle.putString("wayBillId", wayBillId)
                    JDRouter.build(context.context, "/buyer/WaybillDetailActivity")
                            .withExtras(bundle)
                            .withRequestCode(1030)
                            .navigation()
                }
                "toSettleInDescription" -> {
                    // Opens a fixed page in the titled web activity. needLoginState is passed as
                    // the string "1", not as a boolean.
                    val bundle = Bundle()
                    bundle.putString("url", "https://promotion.example/settle-in/description.html")
                    bundle.putString("needLoginState", "1")
                    JDRouter.build(context.requireContext(),
                            "/common/JDWebBaseShowTitleActivity")
                            .putExtras(bundle)
                            .navigation()
                }

                "productDetail" -> {
                    //商品详情
                    try {
                    // productId is required. A non-numeric productId or productStatus throws into
                    // the catch, and nothing opens. A missing status is sent as 0.
                    val productId: String? = uri.getQueryParameter("productId")
                    val productStatus: String? = uri.getQueryParameter("productStatus")
                    if (productId != null) {
                        val bundle = Bundle()
                        bundle.putLong("productId", productId.toLong())
                        bundle.putInt("productStatus", productStatus?.toInt() ?: 0)
                        JDRouter.build(context.context, "/seller/ProductDetailActivity")
                                .withExtras(bundle)
                                .navigation()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                }
                "jumpaplproductDetail" -> {
                    //订单商品详情
                    try {
                        // removeSurrounding strips one pair of double quotes only when both are
                        // present: "\"42\"" becomes "42", while "42" and "\"42" are left
                        // unchanged.
                        val skuId: String? = uri.getQueryParameter("skuId")
                        if (skuId != null) {
                            val uiJump = JDRouter.getService(OrderNavigator::class.java, "/apollo/uiJump")
                            uiJump?.jumpToOrderDetail(context.context!!, skuId.removeSurrounding("\"", "\""))
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                "editProduct" -> {
                    //编辑商品
                    try {
                        // Parsing matches productDetail: productId is required, productStatus
                        // defaults to 0, and a parse failure opens nothing.
                        val productId: String? = uri.getQueryParameter("productId")

                        val productStatus: String? = uri.getQueryParameter("productStatus")

                        if (productId != null) {
                            val bundle = Bundle()
                            bundle.putLong("productId", productId.toLong())
                            bundle.putInt("productStatus", productStatus?.toInt() ?: 0)
                            JDRouter.build(context.context, "/seller/CreateProductActivity")
                                    .withExtras(bundle)
                                    .navigation()
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                "addProduct" -> {
                    //添加商品
                    try {
                        // With no query parameters, the create-product screen opens. With
                        // parameters, only openModal matters, and any other parameters without it
                        // do nothing.
                        val parameterNames = uri.queryParameterNames
                        if (parameterNames.size == 0) {
                            JDRouter.build(context.context, "/seller/CreateProductActivity")
                                    .navigation()
                        } else {
                            if (parameterNames.contains("openModal")) {
                                //带 openModal 时把结果回传给上一页并关闭当前页
                                val openModal: String? = uri.getQueryParameter("openModal")
                                if (openModal != null) {
                                    val intent = Intent()
                                    // openModal must parse as an Int; otherwise the catch leaves
                                    // the page open and sets no result.
                                    intent.putExtra("openModal", openModal.toInt())
                                    (context.activity as? JDWebBaseActivity)?.needResetActivityResult = 2
                                    // The result is set before finish so the calling activity
                                    // receives RESULT_OK together with the openModal extra.
                                    context.activity?.setResult(Activity.RESULT_OK, intent)
                                    context.activity?.finish()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                "toPurchaseDetails" -> {
                    //替客下单跳转到订单列表或者详情页面
                    try {

                    // purchaseOrderId is required. type "1" opens the order list, and any other
                    // value, or none, opens the order detail.
                    val purchaseOrderId: String? = uri.getQueryParameter("purchaseOrderId")
                    val type: String? = uri.getQueryParameter("type")
                    if (purchaseOrderId != null) {
                        if (TextUtils.equals("1", type)) {
                            val uiJump = JDRouter.getService(OrderNavigator::class.java, "/apollo/uiJump")
                            uiJump?.jumpToOrderList(context.context!!,purchaseOrderId)
                        } else {
                            val uiJump = JDRouter.getService(OrderNavigator::class.java, "/apollo/uiJump")
                            uiJump?.jumpToOrderDetail(context.context!!,purchaseOrderId)
                        }

                    }
                    } catch (e: Exception) {
                        e.toString()
                    }

                }

                else -> {
                }
            }
        }
    }
}
