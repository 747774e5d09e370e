/*
 * Shows a shop's qualification screen for the vendor id in the intent. initData asks
 * ShopDetailViewModel to load. The companyInfo observer then uses the company type to choose
 * between two views: a certificate button that opens LicenseInfoActivity, or a declared-tag list
 * built with LicencePersonAdapter and no-op callbacks. The button sends the vendor id and the shop
 * name under SHOP_NAME, the key LicenseInfoActivity reads.
 */
package com.ralrarix.smart.buyer.shop.ui

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.buyer.shop.BindingVariables
import com.ralrarix.smart.buyer.shop.R
import com.ralrarix.smart.buyer.shop.adapter.LicencePersonAdapter
import com.ralrarix.smart.buyer.shop.data.DeclareTag
import com.ralrarix.smart.buyer.shop.databinding.BuyerShopDetailActivityBinding
import com.ralrarix.smart.buyer.shop.viewmodel.ShopDetailViewModel
import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModelFactories
import kotlinx.android.synthetic.main.buyer_shop_detail_activity.*

class ShopDetailActivity : BaseVMActivity<ViewDataBinding, ShopDetailViewModel>() {
    private var venderId: Long = 0
    private lateinit var noticeAdapter: LicencePersonAdapter

    override fun getLayoutResId(): Int = R.layout.buyer_shop_detail_activity

    override fun initVM(): ShopDetailViewModel = ViewModelProvider(
        this,
        ShopViewModelFactories.shopDetailFactory()
    ).get(ShopDetailViewModel::class.java)

    override fun getVmId(): Int = BindingVariables.vmId

    override fun initView() {
        initListener()
    }

    override fun needStatusBarHeight(): Boolean = false

    override fun subscribeUi() {
        mViewModel.companyInfo.observe(this, Observer {
            val companyType = it.companyType
            // Only a company type of exactly 2 hides the button and shows the tags. Null, 1 or any
            // other value shows the button and builds no tag list.
            if (companyType == null || companyType != 2L) {
                btnCertificate.visibility = View.VISIBLE
            } else {
                btnCertificate.visibility = View.GONE
                val declareTagList = it.declareTagList
                // With type 2 and no tag list, neither the button nor the tags are shown.
                if (declareTagList != null) {
                    createAndSetAdapter(declareTagList)
                }
            }
        })
    }

    override fun initJdPageMark(): String = "Shop_Qualification"

    override fun initData() {
        venderId = intent.getLongExtra("vendor_id", 0)
        mViewModel.loadData(venderId)
    }

    private fun initListener() {
        val binding = mBinding as BuyerShopDetailActivityBinding

        binding.onImageClickListener = View.OnClickListener {
            finish()
        }
        binding.onButtonClickListener = View.OnClickListener {
            val intent = Intent(this, LicenseInfoActivity::class.java)
            intent.putExtra("vendor_id", venderId)
            // If shopInfo has not loaded yet, the extra is null and LicenseInfoActivity falls back
            // to the shared shop name.
            intent.putExtra(SHOP_NAME, mViewModel.shopInfo.value?.shopName)
            startActivity(intent)
        }
    }

    // A new adapter is built each time companyInfo emits with type 2, replacing the previous one.
    private fun createAndSetAdapter(declareTags: ObservableArrayList<DeclareTag>) {
        noticeAdapter =
            LicencePersonAdapter(this, declareTags, NoOpAction, NoOpTagClick)
        declareTagView.adapter = noticeAdapter
    }

    companion object {
        /**
         * The extra key for the shop name, which LicenseInfoActivity reads as "shopName".
         */
        const val SHOP_NAME = "shopName"
    }
}
