/*
 * Shows a shop's license information screen. initData reads the vendor id and shop name from the
 * launching intent, falls back to the shared DataProvider shop name when none came, and asks
 * LicenseInfoViewModel to load. The view model is bound to the layout under BindingVariables.vmId,
 * and a binding click listener closes the screen.
 */
package com.ralrarix.smart.buyer.shop.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.base.dataprovider.DataProvider
import com.ralrarix.smart.buyer.shop.R
import com.ralrarix.smart.buyer.shop.BindingVariables
import com.ralrarix.smart.buyer.shop.databinding.BuyerShopLicenseInfoActivityBinding
import com.ralrarix.smart.buyer.shop.viewmodel.LicenseInfoViewModel
import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModelFactories

class LicenseInfoActivity : BaseCommonVMActivity<ViewDataBinding, LicenseInfoViewModel>() {

    override fun getLayoutResId(): Int = R.layout.buyer_shop_license_info_activity

    override fun initVM(): LicenseInfoViewModel =
        ViewModelProvider(this, ShopViewModelFactories.licenseInfoFactory())
            .get(LicenseInfoViewModel::class.java)

    override fun getVmId(): Int = BindingVariables.vmId

    override fun initView() {
        initListener()
    }

    override fun getCusTitle(): String = getString(R.string.buyer_shop_license_info)

    override fun subscribeUi() {
    }

    private fun initListener() {
        // The cast holds only while the layout generates BuyerShopLicenseInfoActivityBinding; it
        // throws ClassCastException if the layout changes.
        val binding = mBinding as BuyerShopLicenseInfoActivityBinding

        binding.clickListener = View.OnClickListener {
            finish()
        }
    }

    override fun initData() {
        // getLongExtra returns 0 when the extra is absent, so 0 stands for no vendor id.
        val venderId = intent.getLongExtra("vendor_id", 0)
        // The "shopName" key matches ShopDetailActivity.SHOP_NAME, which sends it.
        mViewModel.shopName.value = intent.getStringExtra("shopName")
        // A null or empty name, for example when the sender had no shop info yet, is replaced by
        // the shared shop name.
        if (mViewModel.shopName.value.isNullOrEmpty()) {
            mViewModel.shopName.value = DataProvider.shopName.value
        }
        // A vendor id of 0 is passed on as null rather than as a real id.
        mViewModel.loadData(if (venderId != 0L) venderId else null)
    }

    override fun initJdPageMark(): String = "Shop_License"

}
