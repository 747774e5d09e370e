/*
 * Shows a bottom-sheet dialog of bank cards that the user ticks on or off, and hands the whole
 * list back through a callback on confirm. The caller first passes cards and callback through
 * putDefaultBankCard, which puts the cards in the arguments. initData hands them to an
 * activity-scoped ChooseBankCardViewModel, which copies them into uiCardData. subscribeUi watches
 * that list and feeds the adapter. Item taps and the select-all button change the selection in the
 * view model, which recounts the chosen cards, and confirm is refused with a toast while that
 * count is zero.
 */
package com.ralrarix.smart.buyer.order.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.toast.dpToPx
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.dialogfragment.BaseBottomVMDialogFragment
import com.ralrarix.smart.buyer.order.BR2
import com.ralrarix.smart.buyer.order.R
import com.ralrarix.smart.buyer.order.adapter.ChooseBankCardAdapter
import com.ralrarix.smart.buyer.order.data.BankCardInfo
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderDialogChooseBankCardBinding
import com.ralrarix.smart.buyer.order.viewmodel.ChooseBankCardViewModel
import com.ralrarix.smart.buyer.order.viewmodel.OrderViewModelFactories
import com.ralrarix.smart.statistics.StatisticsTracker

class ChooseBankCardFragment :
    BaseBottomVMDialogFragment<BuyerOrderDialogChooseBankCardBinding, ChooseBankCardViewModel>() {


    /**
     * Created lazily on first use. A tap on an item flips its isChoose flag, with null counting as
     * true so it becomes false, then recounts so the chosen count and the select-all flag follow.
     */
    private val bankCardAdapter: ChooseBankCardAdapter by lazy {
        ChooseBankCardAdapter(this) {
            it.isChoose.set(!(it.isChoose.get() ?: true))
            mViewModel.reComputeChooseCount()
        }
    }

    private var choosedCallBack: ((list: ArrayList<BankCardInfo>) -> Unit)? = null

    override fun getLayoutResId(): Int = R.layout.buyer_order_dialog_choose_bank_card

    override fun initView() {

        mBinding.run {
            this.firstClickListener = View.OnClickListener {
                // 埋点
                StatisticsTracker.trackEvent(
                    "OrderList_AccountScreen_close",
                    "订单列表-账户筛选-关闭"
                )
                dismiss()
            }

            this.secondClickListener = View.OnClickListener {
                // 埋点
                StatisticsTracker.trackEvent(
                    "OrderList_AccountScreen_SelectAll",
                    "订单列表-账户筛选-全选"
                )
                // Flips the select-all flag, with null counting as true so it flips to false, then
                // applies the new value to every card.
                mViewModel.isAllCheck.value = !(mViewModel.isAllCheck.value ?: true)
                mViewModel.setAllBankCard(mViewModel.isAllCheck.value!!)
            }

            this.thirdClickListener = View.OnClickListener {
                // 埋点
                StatisticsTracker.trackEvent(
                    "OrderList_AccountScreen_confirm",
                    "订单列表-账户筛选-确定"
                )
                // A null count counts as zero. reComputeChooseCount sets the count to 0 when the
                // list is null, so a nonzero count means uiCardData holds a list and the !! below
                // has a value.
                if ((mViewModel.choosedCountData.value ?: 0) == 0) {
                    showToast(
                        this@ChooseBankCardFragment.requireContext(),
                        getString(R.string.buyer_order_at_least_choose_one_cart)
                    )
                } else {
                    // The callback gets every card, chosen or not, each with its isChoose flag, in
                    // a new ArrayList.
                    ArrayList<BankCardInfo>().let { tempList ->
                        tempList.addAll(mViewModel.uiCardData.value!!)
                        choosedCallBack?.invoke(tempList)
                    }
                    dismiss()
                }

            }
        }

    }

    override fun subscribeUi() {
        mViewModel.uiCardData.observe(this) {
            LogUtils.log("uiCardData-->${it}")
            // 初始化Adapter
            if (mBinding.rvBankCard.adapter == null) {
                mBinding.rvBankCard.layoutManager =
                    LinearLayoutManager(this@ChooseBankCardFragment.requireContext())
                mBinding.rvBankCard.adapter = bankCardAdapter
            }
            bankCardAdapter.replaceItems(it)
        }
    }

    override fun initData() {
        // 回显默认选中的银行卡
        val cardNoList =
            arguments?.getSerializable("cardNoList") as? ArrayList<BankCardInfo>

        // A missing or wrongly typed argument gives null, which leaves uiCardData null and the
        // chosen count at zero.
        mViewModel.initData(cardNoList)
    }

    /**
     * Must run before the dialog starts, because initData reads the cards from these arguments.
     * The callback is kept only in a field, not in the arguments.
     */
    fun putDefaultBankCard(
        cardNoList: ArrayList<BankCardInfo>?,
        choosedCallBack: (list: ArrayList<BankCardInfo>) -> Unit
    ) {
        val bundle = Bundle()
        bundle.putSerializable("cardNoList", cardNoList)
        arguments = bundle
        this.choosedCallBack = choosedCallBack
    }

    override fun dialogHeight(): Int = dpToPx(450F, context)



    /**
     * Scoped to the activity, so every opening of the dialog shares one view model, and initData
     * overwrites its state each time.
     */
    override fun initVM(): ChooseBankCardViewModel =
        ViewModelProvider(
            requireActivity(),
            OrderViewModelFactories.createChooseBankCardViewModelFactory()
        )[ChooseBankCardViewModel::class.java]

    override fun getVmId(): Int? = BR2.vm

    override fun touchCancelable(): Boolean  = true
}
