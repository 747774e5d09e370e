/*
 * An activity that lists locally saved files and adds an edit mode for selecting and deleting
 * them. The view model loads the files into pdfFilesData. Each list it publishes goes through
 * subscribeUi, which ends any pull-to-refresh, sets the empty page when there are no files and
 * hands the items to the adapter. The view model's isEdit flag decides what row taps, the back
 * button and the toggle do. Deletion runs in the view model only after the user confirms it in a
 * dialog.
 */
package com.ralrarix.smart.billcenter.ui

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.base.container.data.ErrorPageInfo
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.billcenter.BR2
import com.ralrarix.smart.billcenter.R
import com.ralrarix.smart.billcenter.adapter.DownloadFileAdapter
import com.ralrarix.smart.billcenter.databinding.BillCenterActivityLocalPdfListBinding
import com.ralrarix.smart.billcenter.viewmodel.BillLocalFileListViewModel
import com.ralrarix.smart.billcenter.viewmodel.BillViewModelFactoryProvider
import com.zp.z_file.util.ZFileUtil

class BillLocalFileListActivity :
    BaseCommonVMActivity<BillCenterActivityLocalPdfListBinding, BillLocalFileListViewModel>() {

    /**
     * Built once per activity from the application context. It is assigned to errorPage whenever a
     * loaded list is null or empty.
     */
    private val emptyPageInfo = ErrorPageInfo(
        iconDrawable = ContextCompat.getDrawable(
            BaseApplication.getInstance(), R.drawable.bill_center_ic_empty_list
        ), msg = BaseApplication.getInstance().getString(R.string.bill_center_pdf_list_is_null)
    )


    /**
     * It is lazy because it reads mViewModel, so it must not be created before initVM has run. It
     * first gets used when the first list arrives in subscribeUi.
     */
    val fileAdapter: DownloadFileAdapter by lazy {
        DownloadFileAdapter(
            owner = this, errorPageInfo = mViewModel.errorPage, isEdit = mViewModel.isEdit
        ) { v, item ->
            when (v.id) {
                R.id.cl_root -> {
                    // A row tap toggles selection only in edit mode; otherwise it does nothing.
                    // The `!!` assumes isCheck never holds null.
                    if (mViewModel.isEdit.value == true) {
                        item.isCheck.set(!item.isCheck.get()!!)
                    }
                }
                R.id.tv_open -> {
                    // The tapped view is passed along with the file path to ZFileUtil.openFile.
                    ZFileUtil.openFile(item.zFileBean.filePath, v)
                }
            }

        }
    }

    override fun getCusTitle(): String {
        return getString(R.string.bill_center_download_file)
    }

    override fun getLayoutResId(): Int {
        return R.layout.bill_center_activity_local_pdf_list
    }

    override fun getVmId(): Int? {
        return BR2.vm
    }

    override fun initData() {
        mViewModel.loadLocalFiles()
    }

    override fun initVM(): BillLocalFileListViewModel {
        return ViewModelProvider(
            this, BillViewModelFactoryProvider.createBillLocalListViewModelFactory()
        )[BillLocalFileListViewModel::class.java]
    }

    override fun initView() {


        mBinding.refreshLayout.apply {
            // Load-more is turned off, so pull-to-refresh reloads the whole list instead of
            // paging.
            setEnableLoadMore(false)
            setOnRefreshListener {

                mViewModel.loadLocalFiles()
            }
        }

        // While in edit mode, back first leaves edit mode, and only a later back press finishes
        // the activity.
        setOnBackClickListener {
            if (mViewModel.isEdit.value == true) {
                mViewModel.quitEdit()
            } else {
                finish()
            }
        }

        mBinding.setPrimaryClickListener {
            // Does nothing when the list is null or no item is checked. For example, with three
            // files and none checked, no dialog appears.
            if (mViewModel.pdfFilesData.value?.any { it.isCheck.get() == true } == true) {
                //确认删除
                showDeleteDialog()
            }
        }

        mBinding.setToggleEditClickListener {
            if (mViewModel.isEdit.value == true) {
                mViewModel.quitEdit()
            } else {
                mViewModel.enterEdit()

            }
        }
    }

    private fun showDeleteDialog() {
        val dialogBean = DialogBean(
            title = getString(R.string.bill_center_enter_delete_file),
            enterText = getString(R.string.common_enter)
        )
        // Only the enter callback is set, so deleteFile runs only after the user confirms.
        DialogShowFragment(dialogBean, R.layout.base_container_layout_default_dialog).setOnEnter {
            mViewModel.deleteFile()
        }.show(supportFragmentManager, "delete_tag")
    }

    override fun subscribeUi() {
        mViewModel.pdfFilesData.observe(this) {
            // Called on every emission, whether or not a refresh was in progress.
            mBinding.refreshLayout.finishRefresh()
            if (it.isNullOrEmpty()) {
                mViewModel.errorPage.value = emptyPageInfo
            }
            // The adapter's items are replaced on every emission, including an empty list.
            fileAdapter.replaceItems(it)

            // The layout manager and adapter are attached only on the first emission; later lists
            // reuse the same adapter.
            if (mBinding.fileList.adapter == null){
                mBinding.fileList.layoutManager = LinearLayoutManager(getThisActivity())
                mBinding.fileList.adapter = fileAdapter
            }
        }

    }

}
