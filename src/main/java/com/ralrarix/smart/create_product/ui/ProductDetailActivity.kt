/*
 * Shows one product's details: a paged image gallery with a page counter, a price, and the
 * selected SKU, plus a dialog for choosing another SKU. initView reads the product id and status
 * from the intent and asks the view model to load the detail. subscribeUi chains the view model's
 * live data: sale attributes build the SKU list, and the SKU list or image list rebuilds the
 * upload card list and reruns initData. initData shows either a SKU's images or the images stored
 * under defaultKey. Both paths end in refreshSkuInfo or refreshAdapter, which replace the pager's
 * items, and currentSelectBean holds the SKU that is handed to the dialog.
 */
package com.ralrarix.smart.create_product.ui

import androidx.databinding.ViewDataBinding
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.base.widget.font.JDzhengheiTextview
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview
import com.ralrarix.smart.create_product.BindingVariables
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.adapter.PreImageAdapter
import com.ralrarix.smart.create_product.data.SkuBean
import com.ralrarix.smart.create_product.data.UploadImageBean
import com.ralrarix.smart.create_product.databinding.CreateProductDetailActivityBinding
import com.ralrarix.smart.create_product.ui.dialog.PreSkuDetailFragmentDialog
import com.ralrarix.smart.create_product.viewmodel.ProductDetailViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories

class ProductDetailActivity : BaseCommonVMActivity<ViewDataBinding, ProductDetailViewModel>() {
    /**
     * -1 means the intent had no "productId" extra, and in that case initView never requests the
     * detail.
     */
    private var productId: Long = -1
    private var productStatus = 0
    private lateinit var adapter: PreImageAdapter

    override fun initVM(): ProductDetailViewModel {
        return ViewModelProvider(this, ViewModelFactories.provideFactory())
            .get(ProductDetailViewModel::class.java)
    }

    override fun getVmId(): Int? = BindingVariables.viewModel

    override fun getLayoutResId() = R.layout.create_product_detail_activity

    override fun getCusTitle(): String {
        return resources.getString(R.string.create_product_detail)
    }

    override fun initView() {
        productId = intent.getLongExtra("productId", -1)
        productStatus = intent.getIntExtra("productStatus", 0)
        if (productId != -1L) {
            mViewModel.getProductDetail(productId, productStatus)
        }
        val binding: CreateProductDetailActivityBinding = mBinding as CreateProductDetailActivityBinding
        adapter = PreImageAdapter(arrayListOf())
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The counter is 1-based, so page index 0 shows "1".
                binding.tvCurrentImage.text = (position + 1).toString()
            }
        })
        binding.clickListener = View.OnClickListener {
            // The dialog receives currentSelectBean, which is null until a SKU has been shown. Its
            // callback sends the chosen SKU back through refreshSkuInfo.
            val newFragment = PreSkuDetailFragmentDialog(currentSelectBean) {
                refreshSkuInfo(it)
            }
            newFragment.show(getSupportFragmentManager(), "setSelectSku")
        }
    }


    override fun subscribeUi() {
        mViewModel.setSaleAttribute.observe(this, Observer {
            mViewModel.createUploadCardList()
        })
        mViewModel.productSaleAttributes.observe(this, Observer {
            if (it!=null){
                mViewModel.createSkuList(it)
            }
        })
        mViewModel.productSkuList.observe(this, Observer {
            // A non-null SKU list turns setSaleAttribute on, and the observer of setSaleAttribute
            // then rebuilds the upload card list. initData runs even when the list is null.
            if (it!=null){
                mViewModel.setSaleAttribute.value = true
            }
            initData()
        })
        mViewModel.productDetailImageList.observe(this, Observer {
            mViewModel.createUploadCardList()
            initData()
        })
    }

    override fun initData() {
        // This clears the earlier selection. The field is set again only if refreshSkuInfo runs
        // below.
        currentSelectBean = null
        if (mViewModel.setSaleAttribute.value == true) {
            val tvPrice = findViewById<JDzhengheiTextview>(R.id.tvPrice)
            tvPrice.text = mViewModel.productPrice.value
            // With sale attributes, the first SKU is shown by default. If the list is empty, the
            // price from productPrice stays on screen.
            mViewModel.productSkuList.value?.firstOrNull()?.let { sku ->
                refreshSkuInfo(sku)
            }
        } else {
            val tvPrice = findViewById<JDzhengheiTextview>(R.id.tvPrice)
            tvPrice.text = mViewModel.productPrice.value
            //todo 封装?
            mViewModel.uploadImageList.value?.let {
                for (key in it) {
                    // Without sale attributes, the images come from the entry whose id equals
                    // defaultKey. If several entries match, each one replaces the items, so the
                    // last match is what stays.
                    if (key.id == mViewModel.defaultKey) {
                        refreshAdapter(key.images)
                    }
                }
            }
            mViewModel.productSku.value?.let { refreshSkuInfo(it) }
        }
        mViewModel.getListVenderAddress()
    }

    private var currentSelectBean: SkuBean? = null

    fun refreshSkuInfo(item: SkuBean) {
        currentSelectBean = item
        val tvPrice = findViewById<JDzhengheiTextview>(R.id.tvPrice)
        tvPrice.text = item.price.get()
        val tvSkuName = findViewById<PingfangRegularTextview>(R.id.tvSkuName)
        tvSkuName.text = item.name
        mViewModel.uploadImageList.value?.let {
            for (key in it) {
                // The SKU id is a comma-separated list. For example, the id "3,7" matches entries
                // with id "3" or "7", and because each match replaces the adapter items, the last
                // matching entry wins.
                if (item.id.split(",").contains(key.id)) {
                    refreshAdapter(key.images)
                }
            }
        }
    }

    private fun refreshAdapter(list: java.util.ArrayList<UploadImageBean>) {
        // The items are replaced, not appended to.
        adapter.items.clear()
        adapter.items.addAll(list)
        // keep only images without an upload number tag
        adapter.items.removeAll {
            it.uploadNumberTag.isNotEmpty()
        }
        adapter.notifyDataSetChanged()
        val tvCurrentImage = findViewById<JDzhengheiTextview>(R.id.tvCurrentImage)
        // The list has changed, so the counter and the pager go back to the first page. The total
        // counts the items left after filtering.
        tvCurrentImage.text = "1"
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0)
        val tvTotalImage = findViewById<JDzhengheiTextview>(R.id.tvTotalImage)
        tvTotalImage.text = adapter.items.size.toString()
    }
}
