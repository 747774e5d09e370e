/*
 * Downloads the file named by the fragment's "url", "fileName" and "fileExt" arguments into a
 * storage folder and, on success, adds the fragment routed at "/bill/ExportPdfFragment" as a child
 * to show it. initData starts the download once. downloadFile builds the target path, shows a
 * loading dialog and runs a DownloadFileAsyncTask. That task's listener dismisses the dialog on
 * both success and failure.
 */
package com.ralrarix.smart.adapter.webview.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.ralrarix.smart.adapter.R
import com.ralrarix.smart.adapter.view.adapter.dialog.LoadingDialogManager
import com.ralrarix.smart.base.common.util.FileUtils
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.fragment.BaseBindFragment
import com.ralrarix.smart.base.network.download.DownloadFileAsyncTask
import com.ralrarix.smart.base.network.download.OnDownloadListener
import com.weltetia.amon.router.JDRouter
import com.weltetia.sdk.oklog.OKLog
import java.io.File

class DownloadFileFragment : BaseBindFragment<ViewDataBinding>() {

    /**
     * Set by downloadFile to the task it starts.
     */
    private var executeTask: DownloadFileAsyncTask? = null
    override fun getLayoutResId(): Int {
        return R.layout.adapter_download_file_fragment
    }

    override fun initView() {

    }

    override fun subscribeUi() {

    }

    override fun initData() {
        downloadFile()
    }

    /**
     * Read from the arguments on first access and then cached; null when the arguments or the key
     * are absent.
     */
    val fileName: String? by lazy {
        arguments?.getString("fileName")
    }
    val fileExt: String? by lazy {
        arguments?.getString("fileExt")
    }
    val url: String? by lazy {
        arguments?.getString("url")
    }

    private fun downloadFile() {
        // The folder is created before the url check, so it can exist even when no download
        // starts.
        var path =
            FileUtils.getStorageDir(BaseApplication.instance.applicationContext)
        path += "/Yinongpi/Data"

        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        // A null or empty url ends here with a toast, before any dialog is shown.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(requireContext(), getString(R.string.adapter_file_exist))
            return
        }
        // The target name joins the two arguments with a dot, e.g. "bill" and "pdf" give
        // "bill.pdf".
        var filePath = File(path, "$fileName.$fileExt")
        // If a file with this name already exists, the path from FileUtils.getAvailableFile is
        // used instead.
        if (filePath.exists()) {
            val availableFile = FileUtils.getAvailableFile(filePath)
            filePath = File(availableFile.toString())
        }
        if (OKLog.I) {
            OKLog.i("downloadFile", filePath.absolutePath)
        }
        // Stays visible until hideLoading runs in one of the listener callbacks.
        LoadingDialogManager.show(requireActivity())
        executeTask = kotlin.run {
            DownloadFileAsyncTask(
                filePath,
                object : OnDownloadListener {
                    override fun onDownloadSuccess(uri: String) {
                        hideLoading()
                        // hideLoading runs before this check so the dialog closes even if the
                        // fragment was detached meanwhile; the child transaction below needs the
                        // fragment attached.
                        if (!isAdded) return
                        //显示PDF
                        val bundle = Bundle()
                        // Passes the path the task wrote to, including any replacement name chosen
                        // above.
                        bundle.putString("key_str", filePath.absolutePath)
                        val beginTransaction = childFragmentManager.beginTransaction()
                        val pdfFt =
                            JDRouter.getService(Fragment::class.java, "/bill/ExportPdfFragment")
                        pdfFt.arguments = bundle
                        beginTransaction.add(pdfFt, "dw")
                        // Allows the commit even after the fragment's state has been saved.
                        beginTransaction.commitAllowingStateLoss()
                    }

                    override fun onDownloadFailed(msg: String) {
                        if (isAdded) ToastUtils.showToast(requireActivity(), msg)
                        hideLoading()
                    }

                    override fun onDownloading(progress: Int) {}
                })
        }
        // The url goes to the task as its execute argument.
        executeTask?.execute(url)
    }

    fun hideLoading() {
        LoadingDialogManager.dismiss()
    }
}
