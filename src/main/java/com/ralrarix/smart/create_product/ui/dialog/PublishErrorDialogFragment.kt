/*
 * Simple dialog that shows errorMsg in tvError and closes when the bound click listener fires; it
 * loads no data and observes nothing.
 */
package com.ralrarix.smart.create_product.ui.dialog

import androidx.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View

import com.ralrarix.smart.base.container.dialogfragment.BaseBindDialogFragment
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.databinding.CreateProductPublishErrorDialogBinding

class PublishErrorDialogFragment(val errorMsg: String) : BaseBindDialogFragment<ViewDataBinding>() {
    override fun getLayoutResId(): Int = R.layout.create_product_publish_error_dialog

    override fun initView() {
        val mBinding = mBinding as CreateProductPublishErrorDialogBinding
        // One listener serves the layout's close action; it only dismisses and passes no result
        // back.
        mBinding.onClickListener = View.OnClickListener { dismiss() }
        mBinding.tvError.run {
            text = errorMsg
        }
    }

    override fun initData() {
    }

    override fun initParams(savedInstanceState: Bundle?) {
    }

    override fun subscribeUi() {
    }

}
