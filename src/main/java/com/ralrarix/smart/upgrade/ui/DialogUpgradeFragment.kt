/*
 * Shows an upgrade dialog and downloads the new APK from it. The caller sets the layout id, dialog
 * text, APK info and callbacks through chained setters before showing it. initView sizes the
 * scroll area once after the first layout pass and wires the download tap, which checks storage
 * permission and network and then calls stopDownload followed by beginDownload. mDownloadListener
 * reflects download events onto downloadProgress on the UI thread, finishes the host activity on
 * completion, and on the no-argument error runs the cancel callback and dismisses. The enter and
 * cancel listeners run their callbacks and dismiss only while dismiss holds true.
 */
package com.ralrarix.smart.upgrade.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.common.toast.dpToPx
import com.ralrarix.smart.base.common.util.NetworkUtils
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.dialogfragment.BaseBindDialogFragment
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.download.WinDownloadListener
import com.ralrarix.smart.base.container.ext.permission.requestPermission
import com.ralrarix.smart.upgrade.BindingVariables
import com.ralrarix.smart.upgrade.R
import com.ralrarix.smart.upgrade.data.ApkInfo
import com.ralrarix.smart.upgrade.databinding.UpgradeLayoutScroviewDialogBinding
import com.ralrarix.smart.upgrade.download.ApkDownloadManager

class DialogUpgradeFragment : BaseBindDialogFragment<UpgradeLayoutScroviewDialogBinding>() {

    /**
     * Bound to the layout's dataBean variable in subscribeUi; it stays null until withDataBean is
     * called.
     */
    var dataBean: DialogBean? = null

    /**
     * Returned as the layout resource by getLayoutResId, so withContentId must be called before
     * the dialog is shown.
     */
    var contentId = 0

    /**
     * Invoked last in subscribeUi with the binding, after the standard variables are set, so it
     * can add to or override them.
     */
    var funSubscribeUi: ((ViewDataBinding) -> Unit)? = null

    /**
     * Handed to ApkDownloadManager.download on every start of a download.
     */
    var versionBean: ApkInfo? = null

    //是否是Start
    var mStart = false

    /**
     * Run by onEnterListener before the optional dismiss.
     */
    private var enterFun: (() -> Unit)? = null

    /**
     * Run by onCancelListener and also by the listener's no-argument onError.
     */
    private var cancelFun: (() -> Unit)? = null

    /**
     * Only its current value is read, by the enter and cancel listeners; nothing observes it. It
     * starts true, so those listeners dismiss unless setCanDismiss(false) is called.
     */
    val dismiss: MutableLiveData<Boolean> = MutableLiveData(true)

    fun setOnCancel(cancelFun: (() -> Unit)): DialogUpgradeFragment {
        this.cancelFun = cancelFun
        return this
    }

    fun withFunSubscribeUi(funSub: ((ViewDataBinding) -> Unit)): DialogUpgradeFragment {
        this.funSubscribeUi = funSub
        return this
    }

    fun withDataBean(dataBean: DialogBean): DialogUpgradeFragment {
        this.dataBean = dataBean
        return this
    }

    fun withContentId(contentId: Int): DialogUpgradeFragment {
        this.contentId = contentId
        return this
    }

    fun withVersionBean(versionBean: ApkInfo): DialogUpgradeFragment {
        this.versionBean = versionBean
        return this
    }

    fun setOnEnter(enterFun: (() -> Unit)): DialogUpgradeFragment {
        this.enterFun = enterFun
        return this
    }

    /**
     * Assigns value directly, so it must be called on the main thread as MutableLiveData requires.
     */
    fun setCanDismiss(dismiss: Boolean): DialogUpgradeFragment {
        this.dismiss.value = dismiss
        return this
    }

    override fun initParams(savedInstanceState: Bundle?) {
    }

    override fun getLayoutResId(): Int {
        return contentId
    }

    override fun initView() {
        // Registered before the first layout so the scroll view's height can be fixed once
        // contentText has been measured.
        mBinding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        mBinding.setIsBuyer(LoginProvider.getInstance(requireContext()).isBuyerRole)
        mBinding.downloadProgress.setProgressText(getString(R.string.upgrade_now))
        //点击下载
        mBinding.setCloseClick(View.OnClickListener {
            // Only the first entry, WRITE_EXTERNAL_STORAGE, is checked. When it is missing, both
            // permissions are requested and no download starts, so the user has to tap again after
            // granting.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    storagePermission[0]
                ) != PackageManager.PERMISSION_GRANTED)
                activity?.requestPermission(true, *storagePermission)
            else {
                if (NetworkUtils.isConnected()) {
                    // Any running download is paused first. beginDownload then either just flips
                    // mStart to false (a second tap acts as pause) or starts a new download.
                    stopDownload()
                    beginDownload()
                } else
                    ToastUtils.showToast(
                        requireContext(),
                        getString(R.string.http_network_error)
                    )
            }
        })
    }

    /**
     * Removes itself on the first call, so it runs only once. Worked example: a 2000 px screen
     * gives maxHeight 800. A 900 px contentText plus 5dp caps the scroll view at 800, and it
     * scrolls. A 300 px contentText gives a 300 px + 5dp view with no scrolling.
     */
    val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            mBinding.scrollView.viewTreeObserver.removeGlobalOnLayoutListener(this)
            val height = mBinding.contentText.height + dpToPx(5f, requireContext())
            val screenHeight = context?.resources?.displayMetrics?.heightPixels
            // The !! throws if the fragment has no context at layout time.
            val maxHeight = (screenHeight!! * 0.4f).toInt()
            if (height >= maxHeight) {
                mBinding.scrollView.layoutParams.height = maxHeight
            } else {
                mBinding.scrollView.layoutParams.height = height
            }
            mBinding.scrollView.requestLayout()
        }
    }

    /**
     * 开始下载
     */
    fun beginDownload() {
        // The stop state is set before the toggle check, so a pause leaves the button in the
        // stopped look.
        mBinding.downloadProgress.setStop(true)
        if (mStart) {//暂停
            mStart = false
            return
        }

        mStart = true
        mBinding.downloadProgress.setStarted(true)
        mBinding.downloadProgress.toggle()
        mBinding.downloadProgress.setStop(false)
        ApkDownloadManager.getInstance()
            .download(versionBean, mDownloadListener)
    }

    /**
     * Pauses only when the manager reports an active download; otherwise it does nothing.
     */
    fun stopDownload() {
        if (ApkDownloadManager.getInstance()
                .isDownloading()
        ) ApkDownloadManager.getInstance().pause()
    }


    private val mDownloadListener: WinDownloadListener<*> =
        object : WinDownloadListener<String>() {
            override fun onStart() {
                activity?.runOnUiThread {
                    mBinding.downloadProgress.setStop(false)
                    mBinding.downloadProgress.setStarted(true)
                }
            }

            // This overload ignores the throwable. Cancel and dismiss happen only in the
            // no-argument onError below.
            override fun onError(e: Throwable) {

            }

            // Unlike the other callbacks, this one does not post to the UI thread before invoking
            // cancelFun and dismiss.
            override fun onError() {
                super.onError()
                cancelFun?.invoke()
                dismiss()
            }

            override fun onComplete() {
                activity?.runOnUiThread {
                    mBinding.downloadProgress.finishLoad()
                }
                // The finishLoad update is posted to the UI thread, but the activity is finished
                // right away from the calling thread.
                activity?.finish()
            }

            override fun updateProgress(readLength: Long, countLength: Long) {
                activity?.runOnUiThread {
                    // Example: readLength 512 and countLength 2048 give 25. A countLength of 0 or
                    // below gives 0 and avoids dividing by zero.
                    val progress = if (countLength > 0) {
                        (readLength * 100 / countLength).toInt()
                    } else 0
                    mBinding.downloadProgress.setProgress(progress.toFloat())
                }
            }

            // Resets mStart so the next tap starts a fresh download instead of being treated as a
            // pause.
            override fun onRetryDownloadError() {
                activity?.runOnUiThread {
                    mBinding.downloadProgress.setStop(true)
                    mStart = false
                }
            }

            override fun onNext(t: String) {
            }

        }

    override fun subscribeUi() {
        // Exceptions from setVariable are swallowed, so funSubscribeUi still runs even if binding
        // fails.
        try {
            mBinding.setVariable(BindingVariables.onEnter, onEnterListener)
            mBinding.setVariable(BindingVariables.onCancel, onCancelListener)
            mBinding.setVariable(
                BindingVariables.dataBean,
                dataBean
            )
        } catch (e: Exception) {

        }
        funSubscribeUi?.invoke(mBinding)
    }

    val onEnterListener: View.OnClickListener = View.OnClickListener {
        enterFun?.invoke()
        if (dismiss.value == true)
            dismiss()
    }

    val onCancelListener: View.OnClickListener = View.OnClickListener {
        cancelFun?.invoke()
        if (dismiss.value == true)
            dismiss()
    }

    /**
     * Both permissions are requested together, but only the first is checked before downloading.
     */
    val storagePermission = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun initPageMark(): Triple<String?, String?, String?> {
        val isBuyer = LoginProvider.getInstance(requireContext()).isBuyerRole
        // The point and page label depend on the buyer role read at call time.
        val point = if (isBuyer) "C_upgrade" else "B_upgrade"
        return Triple(point, "${if (isBuyer) "买家" else "卖家"}-升级弹窗页", "")
    }

    override fun initData() {
    }

}
