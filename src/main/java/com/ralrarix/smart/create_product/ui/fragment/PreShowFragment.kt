/*
 * Shows a preview of the product being created: price, SKU name and an image pager, all read from
 * a CreateProductViewModel shared at activity scope. initData runs again from onHiddenChanged each
 * time the fragment is shown. With sale attributes set, it previews the first entry of
 * productSkuList. Otherwise it builds a single SKU from the entered fields through createSingleSku
 * and previews productSku. refreshSkuInfo is also called back from the SKU selection dialog; it
 * stores currentSelectBean and refills the pager through refreshAdapter.
 */
package com.ralrarix.smart.create_product.ui.fragment

import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ralrarix.smart.base.common.ext.toPriceString
import com.ralrarix.smart.base.widget.font.JDzhengheiTextview
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview
import com.ralrarix.smart.create_product.BindingVariables
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.adapter.PreImageAdapter
import com.ralrarix.smart.create_product.data.ProductSkuParam
import com.ralrarix.smart.create_product.data.SkuBean
import com.ralrarix.smart.create_product.data.UploadImageBean
import com.ralrarix.smart.create_product.databinding.CreateProductPreShowFragmentBinding
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories
import java.math.BigDecimal

class PreShowFragment : StepBaseFragment<CreateProductViewModel>() {
    private lateinit var adapter: PreImageAdapter
    internal var currentSelectBean: SkuBean? = null

    override fun getVmId(): Int? =
        BindingVariables.viewModelId

    override fun getLayoutResId() = R.layout.create_product_pre_show_fragment

    /**
     * The provider is keyed to the hosting activity, so every fragment of that activity gets the
     * same view model instance; activity!! throws if the fragment is detached.
     */
    override fun initVM() = ViewModelProvider(
        activity!! as ViewModelStoreOwner,
        ViewModelFactories.defaultFactory.create()
    )
        .get(CreateProductViewModel::class.java)

    override fun subscribeUi() {

    }

    override fun initView() {

        val viewBinding = mBinding as CreateProductPreShowFragmentBinding
        adapter = PreImageAdapter(arrayListOf())
        viewBinding.viewPager.adapter = adapter
        viewBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pager positions start at zero, so the label adds one; the third page reads "3".
                viewBinding.tvCurrentImage.text = "${position + 1}"
            }
        })
        viewBinding.clickListener = SkuSelectClickListener(this@PreShowFragment)
    }

    override fun initData() {
        // Clears the selection so the dialog gets no SKU from an earlier visit unless
        // refreshSkuInfo sets one again below.
        currentSelectBean = null
        if (mViewModel.setSaleAttribute.value == true) {
            mViewModel.productSkuList.value?.firstOrNull()?.let {
                refreshSkuInfo(it)
            }
        } else {
            view!!.findViewById<JDzhengheiTextview>(R.id.tvPrice).text =
                mViewModel.productPrice.value?.toDouble()?.let {
                    it.toPriceString()
                }
            // Only the upload entry whose id equals defaultKey supplies the images; if several
            // match, the last one wins.
            mViewModel.uploadImageList.value?.forEach {
                if (it.id == mViewModel.defaultKey) {
                    refreshAdapter(it.images)
                }
            }
            // A missing price becomes zero; the missing numeric fields below likewise default to 0
            // or 0.0.
            val price = mViewModel.productPrice.value?.let {
                BigDecimal(it)
            } ?: kotlin.run {
                BigDecimal("0")
            }
            mViewModel.createSingleSku(
                ProductSkuParam(
                    null,
                    null,
                    price,
                    mViewModel.productMinQuantity.value?.toLong() ?: 0,
                    mViewModel.productStock.value?.toLong() ?: 0,
                    null,
                    null,
                    mViewModel.productWeight.value?.toDouble() ?: 0.0,
                    mViewModel.productOriginalStockNum.value?.toLong() ?: 0,
                    null,
                    null
                ),
                mViewModel.unitDataString.value
            )
            // The single SKU is shown only if productSku holds a value when this line runs.
            mViewModel.productSku.value?.let {
                refreshSkuInfo(it)
            }

        }
    }

    /**
     * Rereading the view model on every show keeps the preview in step with the current values.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            initData()
    }

    override fun initJdPageMark(): String? {
        return "CreateProduct_PreviewRelease"
    }

    /**
     * Always true, so this step never holds back the caller.
     */
    override fun goNext(): Boolean {
        return true
    }

    /**
     * item.id is a comma-separated id list; the pager is emptied first, then each upload entry
     * whose id is in that list replaces it. For id "12,34", entries "12" and "34" both match, and
     * whichever comes later in uploadImageList is shown.
     */
    internal fun refreshSkuInfo(item: SkuBean) {
        currentSelectBean = item
        view!!.findViewById<JDzhengheiTextview>(R.id.tvPrice).text =
            item.price.get()?.toDouble()?.let {
                it.toPriceString()
            }
        view!!.findViewById<PingfangRegularTextview>(R.id.tvSkuName).text =
            item.name
        refreshAdapter(arrayListOf())
        mViewModel.uploadImageList.value?.forEach {
            if (item.id.split(",").contains(it.id))
                refreshAdapter(it.images)
        }
    }

    private fun refreshAdapter(list: ArrayList<UploadImageBean>) {
        adapter.items.clear()
        adapter.items.addAll(list)
        // Drops every image whose uploadNumberTag is not empty.
        adapter.items.removeAll(UploadTagFilter)
        adapter.notifyDataSetChanged()
        // Each refill resets both the pager and the counter to the first page, and the total to
        // the filtered count.
        view!!.findViewById<JDzhengheiTextview>(R.id.tvCurrentImage).text = "1"
        view!!.findViewById<ViewPager2>(R.id.viewPager).currentItem = 0
        view!!.findViewById<JDzhengheiTextview>(R.id.tvTotalImage).text =
            "${adapter.items.size}"

    }

}
