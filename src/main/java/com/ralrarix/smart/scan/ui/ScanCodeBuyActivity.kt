/*
 * Handles decoded QR text for the buyer scan screen, whether it comes from the inherited camera
 * scan or from one photo picked in the album. Preview links open a preview page directly. Other
 * codes are parsed by the view model into keyStr and qrCodeType, then checked for market
 * authorisation, with a login step first when needed. checkMarketParam is the state shared between
 * scanResult and the LiveData observers: success opens a shop or single-goods buy page, and
 * failure offers a dialog to switch market. onCreate must build the view model before any observer
 * is registered.
 */
package com.ralrarix.smart.scan.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.Result
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.listener.PageOpener
import com.ralrarix.smart.adapter.router.RouteNavigator
import com.ralrarix.smart.adapter.router.RouterInfo
import com.ralrarix.smart.base.common.util.EasyPhotosLauncher
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.base.widget.density.LoadingUtil
import com.ralrarix.smart.scan.R
import com.ralrarix.smart.scan.data.CheckMarketParam
import com.ralrarix.smart.scan.data.CheckMarketResultInfo
import com.ralrarix.smart.scan.decode.DecodeCallback
import com.ralrarix.smart.scan.decode.ZxingUtil
import com.ralrarix.smart.scan.viewmodel.ScanBuyViewModel
import com.ralrarix.smart.scan.viewmodel.ScanViewModelFactories
import com.weltetia.amon.router.JDRouter
import com.orhanobut.logger.Logger
import me.jessyan.autosize.utils.ScreenUtils

class ScanCodeBuyActivity : ScanCodeForResultActivity() {
    private var mViewModel: ScanBuyViewModel? = null
    private var checkMarketParam: CheckMarketParam? = null

    companion object ScanCodeBuyCompanion{
        private const val GOODS_CODE = "1"
        /**
         * A qrCodeType equal to this value routes to the shop page; any other value routes to the
         * single-goods page.
         */
        private const val SHOP_CODE = "2"
        /**
         * Matched in onActivityResult to recognise the album picker's result.
         */
        private const val REQUEST_CODE_CHOOSE_PHOTO = 12
    }

    override fun initExtendView() {
        findViewById<View>(R.id.translucent_view).apply {
            // Sizes the translucent view to the status bar height.
            layoutParams.height = ScreenUtils.getStatusBarHeight()
            visibility = View.VISIBLE
        }
        mNavigationRightTv.apply {
            visibility = View.VISIBLE
            setTextColor(Color.WHITE)
            text = getString(R.string.scan_album)
            setOnClickListener {
                chooseScanPhoto()
            }
        }
    }

    private fun chooseScanPhoto() {
        val photos = ArrayList<Photo>()
        // Picker is limited to one photo; the choice returns through onActivityResult under
        // REQUEST_CODE_CHOOSE_PHOTO.
        EasyPhotosLauncher.startPicker(this,photos,1,false,REQUEST_CODE_CHOOSE_PHOTO)
    }

    /**
     * 解析到结果
     */
    override fun scanResult(rawResult: Result) {             // 解析到结果
        Logger.d("input code  :$rawResult")
        val input_code = rawResult.text

        //对preview开头的token进行预览跳转
        if(input_code.startsWith("preview://page")){
            // Preview links skip the market check entirely, and the scanner closes after handing
            // off.
            JDRouter.getService(PageOpener::class.java,"/buyer/CmsScanPreView").openPage(this,input_code)
            finish()
        }else{
            val keyMap = mViewModel!!.getParamMap(rawResult.text)
            val keyStr = keyMap["keyStr"]
            val qrCodeType = keyMap["qrCodeType"]
            //需要能取出keyStr，且buId为空或为403
            if(!TextUtils.isEmpty(keyStr) && (keyMap["buId"] == null || "403" == keyMap["buId"])){
                // Kept in a field so the loginStatus observer can resume the check after a login.
                checkMarketParam = CheckMarketParam(keyStr,LoginProvider.getInstance(BaseApplication.instance).buyerMarketId,qrCodeType)
                //如果已经登录
                if(LoginProvider.getInstance(BaseApplication.instance).isLogin){
                    mViewModel!!.checkMarketAuth(checkMarketParam!!)
                }else{
                    // When the user is not logged in, the check is not run here; it resumes from
                    // the loginStatus observer once a status other than CANCEL arrives.
                    val bundle = Bundle().apply {
                        putBoolean("needLoginSuccessPage",false)
                        putBoolean("showJumpLogin",false)
                    }
                    JDRouter.build(BaseApplication.instance, "/login/LoginActivity")
                        .withExtras(bundle)
                        .navigation()
                }
            }else{
                ToastUtils.showToast(this, resources.getString(R.string.scan_code_fail2))
            }
        }
    }

    override fun initPageMark(): Triple<String, String, String> {
        val pageParentId = ""
        val pageId = "C_ScanBuy"
        val pageName = "买家-扫描二维码页"
        // Returned as (id, name, parent), which differs from the order in which the values are
        // declared.
        return Triple(pageId,pageName,pageParentId)
    }

    override fun onInputCode(inputCode: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViewModel must run first, because subscribeUi dereferences mViewModel with !!.
        initViewModel()
        subscribeUi()
    }

    //页面订阅
    private fun subscribeUi() {
        mViewModel!!.showLoadingEvent.observe(this) { show: Boolean -> operateProgress(show) }
        // A value delivered when the observer is registered does nothing, because checkMarketParam
        // is null until a code has been scanned.
        LoginProvider.getInstance(thisActivity).loginStatus.observe(this) {
            loginStatus: LoginProvider.LoginStatus ->
            if(loginStatus != LoginProvider.LoginStatus.CANCEL && checkMarketParam != null){
                // Rebuilt so the check uses the buyerMarketId current after login rather than the
                // one captured at scan time.
                checkMarketParam = CheckMarketParam(checkMarketParam!!.keyStr,LoginProvider.getInstance(BaseApplication.instance).buyerMarketId,checkMarketParam!!.qrcodeType)
                mViewModel!!.checkMarketAuth(checkMarketParam!!)
            }

        }
        mViewModel!!.checkMarketLiveData.observe(this) {
            checkMarketBean: CheckMarketResultInfo ->
            if(checkMarketBean.checkSuccess){
                // A null param or type counts as not SHOP_CODE and goes to the single-goods page.
                if(TextUtils.equals(checkMarketParam?.qrcodeType,SHOP_CODE)){
                    JDRouter.build(this, "/buyer/ShopBuyGoodsActivity")
                            .withExtras(Bundle().apply {
                                putString("key_str", checkMarketParam?.keyStr)
                            })
                            .navigation()
                }else{
                    JDRouter.build(this, "/buyer/SingleBuyGoodsActivityPath")
                            .withExtras(Bundle().apply {
                                putString("key_str", checkMarketParam?.keyStr)
                            })
                            .navigation()
                }
                // Closes the scanner after navigating away.
                finish()
            }else{
                // A failed check shows the returned message and offers to switch market instead of
                // opening a buy page.
                showChangeMarketDialog(checkMarketBean.msg)
            }
        }
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, ScanViewModelFactories.createScanBuyViewModelFactory())[ScanBuyViewModel::class.java]
        setSubscribe()
    }

    private fun setSubscribe() {
        mViewModel!!.errorMsg.observe(this) { error: String? -> ToastUtils.showToast(this, error) }
    }
    private fun showChangeMarketDialog(msg: String?){
        // A null message becomes empty dialog text.
        val dialogBean = DialogBean("",msg ?: "",enterText = "去切换",cancelText = "返回")
        val dialog = DialogShowFragment(dataBean = dialogBean,contentId = R.layout.base_container_layout_default_dialog)
        dialog.setOnEnter {
            val params = HashMap<String, String>().apply {
                put("userInfoIdentity", "buyer")
            }
            // Opens market selection with the buyer identity passed as a route parameter.
            RouteNavigator.navigate(thisActivity,RouterInfo(222,UrlRoutes.selectMarket,params))
        }.show(supportFragmentManager,"change_MarketDialog")
    }

    private fun operateProgress(show: Boolean) {
        if (show) {
            LoadingUtil.show(this)
        } else {
            LoadingUtil.dismiss()
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从系统相册选择照片
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // data is assumed to be non-null whenever the result is RESULT_OK.
            val list: ArrayList<Photo>? = data!!.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS)
            if (!list.isNullOrEmpty()) {
                val photo = list[0]
                // The loading indicator stays up until one of the two callbacks clears it.
                mViewModel!!.showLoadingEvent.value = true
                //解析图片中的二维码
                ZxingUtil.getInstance().decodeQRCode(photo.path,object : DecodeCallback{
                    override fun onDecodeSuccess(result: Result) {
                        // Photo results go through the same scanResult handling as camera scans.
                        scanResult(result)
                        mViewModel!!.showLoadingEvent.value = false
                    }

                    override fun onDecodeFailure() {
                        ToastUtils.showToast(this@ScanCodeBuyActivity,
                            resources.getString(R.string.scan_code_fail_retry))
                        mViewModel!!.showLoadingEvent.value = false
                    }
                })
            }
        }
    }
}
