/*
 * Shows a shop's business licence information on the company licence layout. The view model is
 * taken from the licence factory and scoped to this activity. The layout's close listener just
 * finishes the screen. Data loading takes the shop name from the launching intent and falls back
 * to the shared DataProvider value before asking the view model to query the licence.
 */
package com.ralrarix.smart.seller.mine.ui

import androidx.databinding.ViewDataBinding
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.base.dataprovider.DataProvider
import com.ralrarix.smart.seller.mine.BindingVariables
import com.ralrarix.smart.seller.mine.R
import com.ralrarix.smart.seller.mine.databinding.SellerMineLicenseCompanyActivityBinding
import com.ralrarix.smart.seller.mine.viewmodel.LicenseInfoViewModel
import com.ralrarix.smart.seller.mine.viewmodel.MineViewModelFactories

class LicenseInfoCompanyActivity : BaseCommonVMActivity<ViewDataBinding, LicenseInfoViewModel>() {

    override fun getLayoutResId(): Int =
         R.layout.seller_mine_license_company_activity

    override fun initVM(): LicenseInfoViewModel {
        // ViewModelProvider keys the instance to this activity, so a configuration change reuses
        // the same view model instead of building a new one.
        return ViewModelProvider(this, MineViewModelFactories.licenseInfoViewModelFactory())
            .get(LicenseInfoViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BindingVariables.viewModel
    }

    override fun initView() {
        initListener()
    }

    override fun getCusTitle(): String {
        return getString(R.string.seller_mine_shop_license_info)
    }

    private fun initListener() {
        (mBinding as SellerMineLicenseCompanyActivityBinding).setClickListener(
            View.OnClickListener { finish() })
    }

    override fun subscribeUi() {

    }

    override fun initData() {
        // getStringExtra gives null when the caller passed no "shopName" extra.
        val shopName = intent.getStringExtra("shopName")
        mViewModel.shopName.value = shopName

        // A null or empty extra is overwritten with the shared shop name, so the query below
        // always runs with whichever name is available.
        if (shopName.isNullOrEmpty()) mViewModel.shopName.value = DataProvider.shopName.value

        // 查询营业执照信息
        mViewModel.getShopLicenseInfo()
    }

    override fun initJdPageMark(): String {
        return "Shop_License"
    }

}
