/*
 * Shows licence information on the personal licence layout, including a list of declared tags.
 * Loading always takes the shop name from DataProvider and then asks the view model for the
 * licence. The tag list appears only through the companyInfo observer, which builds an adapter
 * once a result with company type 2 arrives. The close listener finishes the screen.
 */
package com.ralrarix.smart.seller.mine.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.base.dataprovider.DataProvider
import com.ralrarix.smart.seller.mine.BindingVariables
import com.ralrarix.smart.seller.mine.R
import com.ralrarix.smart.seller.mine.adapter.LicencePersonAdapter
import com.ralrarix.smart.seller.mine.databinding.SellerMineLicencePersonActivityBinding
import com.ralrarix.smart.seller.mine.repository.data.DeclareTag
import com.ralrarix.smart.seller.mine.viewmodel.LicenseInfoViewModel
import com.ralrarix.smart.seller.mine.viewmodel.MineViewModelFactories
import androidx.databinding.ObservableArrayList
import android.view.View

class LicenseInfoPersonActivity : BaseCommonVMActivity<ViewDataBinding, LicenseInfoViewModel>() {

    override fun getLayoutResId(): Int =
         R.layout.seller_mine_licence_person_activity

    override fun initVM(): LicenseInfoViewModel {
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
        (mBinding as SellerMineLicencePersonActivityBinding).setClickListener(
            View.OnClickListener { finish() })
    }

    override fun subscribeUi() {
        // Each emission with company type 2 builds a fresh adapter and replaces the one already on
        // the list, so repeated results never stack.
        mViewModel.companyInfo.observe(this@LicenseInfoPersonActivity) {
            // companyType is compared as a Long, so only 2L matches. Any other type leaves the
            // RecyclerView without an adapter.
            if (it.companyType == 2L){
                // A null declareTagList skips adapter creation, and the list stays empty.
                it.declareTagList?.let { it1 -> createAndSetAdapter(it1) }
            }
        }
    }

    override fun initData() {

        // Unlike the company page, no intent extra is read here. The shared shop name is the only
        // source.
        mViewModel.shopName.value = DataProvider.shopName.value

        mViewModel.getShopLicenseInfo()

    }

    private fun createAndSetAdapter(it : ObservableArrayList<DeclareTag>){
        // Both callbacks are empty lambdas, so interactions reported by the adapter cause no
        // action on this screen.
        noticeAdapter = LicencePersonAdapter(
            this,
            it,
            {},
            { _, _, _ -> }
        )

        findViewById<RecyclerView>(R.id.declareTagView).setAdapter(noticeAdapter)

    }

    override fun initJdPageMark(): String {
        return "Shop_License"
    }

    /**
     * Assigned only in createAndSetAdapter. Reading it before the first type-2 result throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var noticeAdapter: LicencePersonAdapter

}
