/*
 * Bottom-sheet dialog that lists the enabled SKUs from the activity-scoped ProductDetailViewModel
 * and shows the chosen SKU's details and main image. initView sets up the adapter, and initData
 * then fills it. Tapping an item replaces selectBean, rebinds the SKU and image title, and redraws
 * every row. Closing passes the selection to the callback, while confirming only dismisses.
 */
package com.ralrarix.smart.create_product.ui.dialog

import androidx.databinding.ViewDataBinding
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralrarix.smart.base.widget.density.DensityUtil
import com.ralrarix.smart.base.container.dialogfragment.BaseBottomVMDialogFragment
import com.ralrarix.smart.create_product.BindingVariables
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.adapter.PreSkuSelectAdapter
import com.ralrarix.smart.create_product.data.SkuBean
import com.ralrarix.smart.create_product.databinding.CreateProductPreSkuDetailDialogBinding
import com.ralrarix.smart.create_product.viewmodel.ProductDetailViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories

class PreSkuDetailFragmentDialog(var selectBean:SkuBean?,private val callBack:(sku:SkuBean)->Unit) : BaseBottomVMDialogFragment<ViewDataBinding, ProductDetailViewModel>() {

    private lateinit var adapter: PreSkuSelectAdapter

    override fun initVM():ProductDetailViewModel{
        // The ViewModel is scoped to the activity, so the SKU and image lists are the ones the
        // host screen filled.
        return ViewModelProvider(activity!!,ViewModelFactories.DefaultFactory.provideFactory()).get(
            ProductDetailViewModel::class.java)
    }


    override fun getVmId(): Int? {
        return BindingVariables.vm
    }

    override fun getLayoutResId(): Int {
       return R.layout.create_product_pre_sku_detail_dialog
    }

    override fun initView() {
        val binding = mBinding as CreateProductPreSkuDetailDialogBinding
        selectBean?.let {
            binding.sku = it
            binding.title = getSkuImage()
        }

        binding.recyclerView.apply {
            layoutManager = FlexboxLayoutManager(this@PreSkuDetailFragmentDialog.context)
            // A tap redraws every row because the selected-state predicate compares each item
            // against selectBean.
            adapter = PreSkuSelectAdapter(arrayListOf(),{
                selectBean = it
                binding.sku = it
                binding.title = getSkuImage()
                this@PreSkuDetailFragmentDialog.adapter.notifyDataSetChanged()
            }){
                it == selectBean
            }.apply { this@PreSkuDetailFragmentDialog.adapter = this }
        }

        binding.closeListener = View.OnClickListener {
            // With no selection the return skips both the callback and dismiss, so the dialog
            // stays open.
            callBack.invoke(selectBean ?: return@OnClickListener)
            dismiss()
        }

        binding.confirmListener = View.OnClickListener {
            dismiss()
        }
        binding.addToCartListener = View.OnClickListener {
            // Decrements the bound stock and clamps it at zero, so "3" becomes "2" and "0" stays
            // "0".
            val count = binding.sku?.stock?.get()?.toLong()?.minus(1)?.coerceAtLeast(0)
            binding.sku?.stock?.set(count.toString())
        }
        binding.cancelListener = View.OnClickListener {
            // Increments the stock with no upper bound.
            val count = binding.sku?.stock?.get()?.toLong()?.plus(1)
            binding.sku?.stock?.set(count.toString())
        }
    }

    // Local path, or else the url, of the set main image on the card of the selected SKU
    fun getSkuImage():String?{
        val cardList = mViewModel.uploadImageList.value
        cardList?.forEach {
            // The id holds comma-separated card ids. The first matching card ends the search and
            // yields null if it has no set type-0 image.
            if (selectBean!!.id.split(",").contains(it.id)){
                return it.images.find {
                    it.type == 0 && it.hasSetImage()
                }?.let { image ->
                    if (!image.path.isNullOrEmpty()) image.path else image.url
                }
            }
        }
        return null

    }

    override fun initData() {
        // Only SKUs whose status is true are listed. This relies on initView having assigned the
        // lateinit adapter.
        val skuList = mViewModel.productSkuList.value?.filter {
            it.status
        }
        skuList?.let {
            adapter.apply {
                items.clear()
                items.addAll(it)
                notifyDataSetChanged()
            }
        }
    }

    override fun subscribeUi() {

    }

    override fun touchCancelable(): Boolean {
        return true
    }

    override fun dialogHeight(): Int {
        // A fixed 400dp height, converted to pixels.
        return (DensityUtil.dp2px(context, 400f))
    }
}
