/*
 * A fragment that, once its view is set up, at once shows a dialog saying an export succeeded. The
 * dialog's enter button opens the file whose path came in the "key_str" argument. Its cancel
 * button routes to "/billcenter/BillLocalFileListActivity" through JDRouter. A BillPayViewModel is
 * created, but initData and subscribeUi add no behaviour. The class is open, so it can be
 * subclassed.
 */
package com.ralrarix.smart.billcenter.ui

import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.billcenter.BR2
import com.ralrarix.smart.billcenter.R
import com.ralrarix.smart.billcenter.databinding.BillCenterExportDlgFragmentBinding
import com.ralrarix.smart.billcenter.viewmodel.BillPayViewModel
import com.ralrarix.smart.billcenter.viewmodel.BillViewModelFactoryProvider
import com.weltetia.amon.router.JDRouter
import com.zp.z_file.util.ZFileUtil

open class ExportPdfFragment : BaseVMFragment<BillCenterExportDlgFragmentBinding, BillPayViewModel>() {

    /**
     * Read lazily on the first enter tap. It is null when the argument is missing, and then enter
     * opens nothing.
     */
    val filePath by lazy { arguments?.getString("key_str") }
    override fun getLayoutResId(): Int {
        return R.layout.bill_center_export_dlg_fragment
    }

    override fun initView() {
        val dialogBean = DialogBean(
           title= getString(R.string.bill_center_exprot_file_success),
            contentText = getString(R.string.bill_center_local_dir) ,
            enterText = getString(R.string.bill_center_open_file),
            cancelText = getString(R.string.bill_center_download_file_history))

        // The dialog is hosted by childFragmentManager, so it belongs to this fragment rather than
        // to the activity.
        DialogShowFragment(dialogBean, R.layout.base_container_layout_default_dialog).setOnEnter {
            filePath?.let {
                ZFileUtil.openFile(it, mBinding.root)
            }


        }.setOnCancel {
            JDRouter.build(requireContext(), "/billcenter/BillLocalFileListActivity").navigation()
        }.apply {
            // With this off, back presses and outside taps do not dismiss the dialog, leaving only
            // its two buttons.
            isCancelable = false
        }.show(childFragmentManager, "dwDialog")
    }
    override fun getVmId(): Int? {
        return BR2.vm
    }

    /**
     * Same factory as the card-and-pay fragment, scoped to this fragment's own store.
     */
    override fun initVM(): BillPayViewModel {
        return ViewModelProvider(
            this, BillViewModelFactoryProvider.createBillPayViewModelFactory()
        )[BillPayViewModel::class.java]
    }

    override fun initData() {

    }



    override fun subscribeUi() {
    }


}
