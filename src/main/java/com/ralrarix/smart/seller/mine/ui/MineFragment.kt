/*
 * Seller "mine" tab. Its job is wiring each clickable area of the bound layout to a destination.
 * Most handlers go through the router, either to a named screen or to the shared web view route
 * with a URL. One sends an event on the event bus. The licence entry picks the company or personal
 * licence page from the shared DataProvider.companyType. The singleton DataProvider is also handed
 * to the layout for display. The view model reloads on every onStart and whenever the fragment is
 * shown again after being hidden.
 */
package com.ralrarix.smart.seller.mine.ui

import androidx.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.eventbus.BaseEvent
import com.ralrarix.smart.base.container.eventbus.EventBusUtils
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.base.dataprovider.DataProvider
import com.ralrarix.smart.seller.mine.BindingVariables
import com.ralrarix.smart.seller.mine.R
import com.ralrarix.smart.seller.mine.databinding.SellerMineFragmentBinding
import com.ralrarix.smart.seller.mine.viewmodel.MineViewModel
import com.ralrarix.smart.seller.mine.viewmodel.MineViewModelFactories
import com.weltetia.amon.router.JDRouter

class MineFragment : BaseVMFragment<ViewDataBinding, MineViewModel>() {
    override fun getLayoutResId(): Int =
         R.layout.seller_mine_fragment

    override fun initVM(): MineViewModel {
        return ViewModelProvider(this, MineViewModelFactories.mineViewModelFactory())
            .get(MineViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BindingVariables.viewModel
    }

    override fun initView() {
        initListener()
    }

    override fun initData() {}

    private fun initListener() {
        with(mBinding as SellerMineFragmentBinding) {
            onRootViewClick = View.OnClickListener {
                changeToBuyer()
            }
            onHelpClick = BlankClickListener
            // The singleton DataProvider object is bound to the layout, so its shared values can
            // be read directly by the layout.
            dataProvider = DataProvider
            onSettingClick = View.OnClickListener {
                JDRouter.build(requireContext(), "/buyer/SettingActivity").navigation()
            }
            onWalletDetailClick = View.OnClickListener {
                jumpToWebView("https://farm-shop.example/wallet")
            }
            onStoreInfoClick = IdleClickListener
            onWaitIncomeClick = View.OnClickListener {
                jumpToWebView("https://farm-shop.example/seller-shop-message")
            }
            onCategoryClick = View.OnClickListener {

                // company type 2 opens the personal licence page, null or -1 shows an error
                if (DataProvider.companyType.value != null && DataProvider.companyType.value != -1 && DataProvider.companyType.value != 2){
                    JDRouter.build(requireContext(), "/seller/LicenseInfoCompanyActivity")
                        .navigation()
                }else if (DataProvider.companyType.value == 2){
                    JDRouter.build(requireContext(), "/seller/LicenseInfoPersonActivity")
                        .navigation()
                }else{
                    // The toast is the only outcome when companyType is null or -1.
                    showToast(requireContext(), getString(R.string.seller_mine_company_type_error))
                }
            }

            onChangeRoleClick = View.OnClickListener {
                jumpToWebView("https://farm-shop.example/help-center")
            }
            onUserInfoClick = View.OnClickListener {
                jumpToWebView("https://farm-shop.example/agreement-list");
            }
        }
    }

    /**
     * Every web destination passes its address in a Bundle under the "url" key to the common web
     * view route.
     */
    private fun jumpToWebView(url:String){
        val bundle = Bundle()
        bundle.putString("url", url)
        JDRouter.build(requireContext(), "/common/WebViewActivity")
            .putExtras(bundle)
            .navigation()
    }



    private object BlankClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    private object IdleClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    override fun initJdPageMark(): String {
        return "B_Mine"
    }

    /**
     * onHiddenChanged fires on show/hide transactions, which do not trigger onStart. Reloading
     * here refreshes the data when the tab is switched back.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            mViewModel.loadData()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from any screen opened above. A start and an
        // unhide close together can call loadData twice.
        mViewModel.loadData()
    }

    override fun subscribeUi() {

    }

    private fun changeToBuyer(){
        // Root clicks only post this BaseEvent through EventBusUtils. Whatever reacts to it lives
        // outside this fragment.
        EventBusUtils.sendEvent(BaseEvent(1000, 4))
    }
}
