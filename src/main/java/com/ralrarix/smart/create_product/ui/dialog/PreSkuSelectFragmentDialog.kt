/*
 * Bottom-sheet dialog for picking one SKU. It lists the enabled SKUs from the activity-scoped
 * CreateProductViewModel in a flex layout and shows the picked SKU with its image. The pick goes
 * back through callBack when the user confirms. selectBean holds the current pick, and tapping an
 * item replaces it, rebinds sku and imageUrl, and redraws the list. initView creates the adapter
 * that initData fills, so initView has to run first.
 */
package com.ralrarix.smart.create_product.ui.dialog

import androidx.databinding.ViewDataBinding
import android.view.View

import com.google.android.flexbox.FlexboxLayoutManager
import com.ralrarix.smart.base.widget.density.DensityUtil
import com.ralrarix.smart.base.container.dialogfragment.BaseBottomVMDialogFragment
import com.ralrarix.smart.create_product.BindingVariables
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.adapter.PreSkuSelectAdapter
import com.ralrarix.smart.create_product.data.SkuBean
import com.ralrarix.smart.create_product.databinding.CreateProductPreSkuDialogBinding
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories

import androidx.lifecycle.ViewModelProvider

class PreSkuSelectFragmentDialog(
    private var selectBean: SkuBean?,
    private val callBack: (SkuBean) -> Unit
) : BaseBottomVMDialogFragment<ViewDataBinding, CreateProductViewModel>() {

    private lateinit var adapter: PreSkuSelectAdapter

    /**
     * Scoped to the host activity, so the SKU and image lists read here belong to the activity's
     * instance; activity!! throws if the dialog is not attached.
     */
    override fun initVM(): CreateProductViewModel = ViewModelProvider(
        activity!!,
        ViewModelFactories.provideCreateProductViewModelFactory()
    )[CreateProductViewModel::class.java]

    override fun getVmId() = BindingVariables.vmId

    override fun getLayoutResId(): Int = R.layout.create_product_pre_sku_dialog

    override fun touchCancelable() = true

    override fun initView() {
        val binding = mBinding as CreateProductPreSkuDialogBinding
        selectBean?.let { binding.sku = it; binding.imageUrl = getSkuImage() }
        binding.recyclerView.layoutManager = FlexboxLayoutManager(context)
        // The second argument handles item taps; the trailing lambda tells the adapter which item
        // is selected, by equality with selectBean.
        adapter = PreSkuSelectAdapter(arrayListOf(), {
            selectBean = it
            binding.sku = it
            binding.imageUrl = getSkuImage()
            adapter.notifyDataSetChanged()
        }) {
            it == selectBean
        }
        binding.recyclerView.adapter = adapter
        binding.confirmClickListener = View.OnClickListener {
            // With nothing selected the confirm tap does nothing; otherwise the pick is handed
            // back before dismissing.
            selectBean?.run {
                callBack.invoke(this)
                dismiss()
            }
        }
        binding.imageClickListener = View.OnClickListener {
            dismiss()
        }
        binding.okClickListener = View.OnClickListener {
            // Parses the bound SKU's stock as a Long, subtracts one and writes it back as a
            // string; the cancel listener below does the same but adds one.
            binding.sku?.run {
                stock?.get()?.toLong()?.minus(1)
            }.run {
                binding.sku?.stock?.set(this.toString())
            }
        }
        binding.cancelClickListener = View.OnClickListener {
            binding.sku?.run {
                stock?.get()?.toLong()?.plus(1)
            }.run {
                binding.sku?.stock?.set(this.toString())
            }
        }
    }

    /**
     * Needs selectBean non-null. Its id is a comma-separated list, and the first card whose id is
     * in it decides the result; for example, id "12,34" matches a card with id "34". In that card,
     * the first image of type 0 that has an image set is used; if there is none, this returns null
     * without checking later cards.
     */
    private fun getSkuImage(): String? {
        mViewModel.uploadImageList.value?.let {
            it.forEach { card ->
                if (selectBean!!.id.split(",").contains(card.id)) {
                    val imageItem = (card.images.find { imgBean ->
                        imgBean.type == 0 && imgBean.hasSetImage()
                    } ?: return null)
                    // Prefer the local path, fall back to the uploaded url
                    return if (imageItem.path.isNullOrEmpty()) {
                        imageItem.url
                    } else {
                        imageItem.path
                    }
                }
            }
        }
        return null
    }

    override fun initData() {
        mViewModel.productSkuList.value?.let {
            // Only SKUs whose status is true are shown; the list is replaced rather than appended,
            // and it stays empty when productSkuList has no value.
            it.filter { skuBean -> skuBean.status }.run {
                adapter.items.clear()
                adapter.items.addAll(this)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun subscribeUi() {
    }

    override fun dialogHeight() = DensityUtil.dp2px(context, 400f)

}
