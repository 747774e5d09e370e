/*
 * Binds downloadable file entries to recycler rows and supplies an error page for the empty state.
 * Each row gets its file, the shared click callback and the shared edit-mode LiveData.
 * getEmptyLayoutId names the default error view, and onBindingCreated attaches the error-page
 * LiveData to that binding before calling the base.
 */
package com.ralrarix.smart.billcenter.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.data.ErrorPageInfo
import com.ralrarix.smart.base.container.databinding.BaseContainerDefaultErrorViewBinding
import com.ralrarix.smart.base.widget.adapter.base.BaseRecyclerAdapter
import com.ralrarix.smart.billcenter.R
import com.ralrarix.smart.billcenter.data.FileBean
import com.ralrarix.smart.billcenter.databinding.BillCenterItemDownloadFileBinding

class DownloadFileAdapter(
    owner: LifecycleOwner,
    private val errorPageInfo: MutableLiveData<ErrorPageInfo>,
    private val isEdit: MutableLiveData<Boolean>,
    itemClickFun: ((View, FileBean) -> Unit)
) : BaseRecyclerAdapter<BillCenterItemDownloadFileBinding, FileBean>(
    owner
) {

    private val itemClickFun:((View, FileBean) -> Unit)

    init {
        this.itemClickFun = itemClickFun
    }

    override fun getLayoutRes(viewType: Int) = R.layout.bill_center_item_download_file

    override fun bind(binding: BillCenterItemDownloadFileBinding, position: Int) {
        binding.file = items[position]
        binding.clickHandler = itemClickFun
        // The LiveData itself is bound rather than its value, so every row follows one edit flag
        // as it changes.
        binding.editing = isEdit
    }

    override fun getEmptyLayoutId() = R.layout.base_container_default_error_view

    override fun onBindingCreated(binding: ViewDataBinding) {
        (binding as BaseContainerDefaultErrorViewBinding).run {
            this.errorPage = errorPageInfo
        }
        super.onBindingCreated(binding)
    }
}
