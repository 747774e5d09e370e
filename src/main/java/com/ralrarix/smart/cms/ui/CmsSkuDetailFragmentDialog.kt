/*
 * Shows a bottom-sheet dialog where the user picks how many units of one item to buy, then goes on
 * to the settlement page. The item arrives in the arguments and is stored in the activity-scoped
 * view model's goodsInfoDialog. For every scene except OFTEN_BUY it is then refreshed from a
 * detail query whose result replaces it. The plus and minus buttons and the typed number all edit
 * skuBuyRealNum, bounded below by skuBuyLimit and above by 999999. Confirming, or a later SUCCESS
 * login status, builds a one-item product list and routes to settlement. orderIntention picks
 * which statistics event each action logs.
 */
package com.ralrarix.smart.cms.ui

import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.data.GoodsInfo
import com.ralrarix.smart.adapter.data.ProductParam
import com.ralrarix.smart.adapter.dataprovider.ImmediateBuyScene
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.listener.LoginRequiredClickListener
import com.ralrarix.smart.adapter.listener.OrderNavigator
import com.ralrarix.smart.base.common.toast.dpToPx
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.dialogfragment.BaseBottomVMDialogFragment
import com.ralrarix.smart.base.widget.density.EditTextUtils
import com.ralrarix.smart.base.widget.density.InputCheckResult
import com.ralrarix.smart.cms.BR
import com.ralrarix.smart.cms.R
import com.ralrarix.smart.cms.databinding.CmsProductSkuDetailDialogBinding
import com.ralrarix.smart.cms.viewmodel.CmsViewModel
import com.ralrarix.smart.cms.viewmodel.CmsViewModelProvider
import com.ralrarix.smart.statistics.StatisticsTracker
import com.weltetia.amon.router.JDRouter

class CmsSkuDetailFragmentDialog
    : BaseBottomVMDialogFragment<CmsProductSkuDetailDialogBinding, CmsViewModel>() {

    // Scene code read from the arguments; it selects the statistics events and is passed on to
    // navigation. It is null when the dialog has no arguments bundle, and then it matches no scene
    // branch and is sent as 0.
    var orderIntention: Int? = 0

    override fun initVM(): CmsViewModel {
        // Scoping to the activity means this dialog shares its CmsViewModel with anything else
        // that asks the same activity's provider for it. activity!! throws if the fragment is not
        // attached.
        return ViewModelProvider(activity!!, CmsViewModelProvider.createViewModelFactory()
        ).get(CmsViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BR.vm
    }

    override fun getLayoutResId(): Int {
        return R.layout.cms_product_sku_detail_dialog
    }

    override fun touchCancelable(): Boolean = true

    // Converts 500dp to pixels for the current screen density.
    override fun dialogHeight(): Int = dpToPx(500f, context)

    override fun initView() {
        orderIntention = arguments?.getInt("orderIntention", 0)
        // 将传入的sku对象写入viewModel
        mViewModel.goodsInfoDialog.value = arguments?.getSerializable("prodList") as? GoodsInfo
        mBinding.setSkuCallback(mItemClickFun)

        // Clearing focus when the keyboard hides fires the numberEdit focus listener below, so the
        // minimum check also runs when the user just dismisses the keyboard.
        EditTextUtils.observeKeyboardVisibility(requireActivity()) { isVisible ->
            if (!isVisible) {
                // 将焦点移到根布局
                mBinding.root.requestFocus()
                // 清除 EditText 的焦点
                mBinding.numberEdit?.clearFocus()
            }
        }

        // 999999 is the same ceiling that addRealNum enforces for the plus button. The "too few"
        // toast quotes skuBuyLimit as the minimum.
        EditTextUtils.addNumberFilter(mBinding.numberEdit, 999999) {
            when (it) {
                InputCheckResult.INPUT_LESS -> {
                    ToastUtils.showToast(requireContext(), "${getString(R.string.cms_buy_input_min_num_goods)}${mViewModel.goodsInfoDialog.value?.skuBuyLimit}${mViewModel.goodsInfoDialog.value?.skuUnit}哦！")
                }

                InputCheckResult.INPUT_GREATER -> ToastUtils.showToast(requireContext(), "${getString(R.string.cms_buy_input_max_num_goods)}${mViewModel.goodsInfoDialog.value!!.skuUnit}哦！")
                else -> Unit
            }
        }

        // On focus, the cursor is moved to the end inside post so that it runs after the view has
        // placed its own selection. On focus loss, a value below the minimum is reset to it. For
        // example, with skuBuyLimit 5, typing "2" shows a toast and sets "5". Empty or non-numeric
        // text counts as 0, and a null skuBuyLimit means a minimum of 1.
        mBinding.numberEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (v as EditText).post {
                    v.setSelection(v.text?.length ?: 0)
                }
            } else {
                val minNum = mViewModel.goodsInfoDialog.value!!.skuBuyLimit ?: 1
                // 检查是否小于最小值
                if (((v as EditText).text.toString().toIntOrNull() ?: 0) < minNum) {
                    ToastUtils.showToast(BaseApplication.instance, "最少购买${minNum}${mViewModel.goodsInfoDialog.value!!.skuUnit ?: '件'}哦!")
                    mViewModel.goodsInfoDialog.value!!.skuBuyRealNum.set("$minNum")
                }
            }
        }

        // handleClick logs the confirm event for the current scene and then goes to settlement. A
        // scene code with no branch just goes to settlement.
        mBinding.setBuyHandler(object : LoginRequiredClickListener(context = requireContext()) {
            override fun handleClick(view: View) {
                when (orderIntention) {
                    ImmediateBuyScene.OFTEN_BUY.code -> StatisticsTracker.trackEvent(
                            "past_buy_confirm_click",
                            "首页—立即购买确定点击数"
                    )

                    ImmediateBuyScene.RECOMMEND.code -> StatisticsTracker.trackEvent(
                            "buyer_recommend_sku_buy_confirm",
                            "买家端-首页-为你推荐-立即购买弹窗-确定"
                    )

                    ImmediateBuyScene.SEARCH.code -> StatisticsTracker.trackEvent(
                            "buyer_search_skulist_buy_confirm",
                            "买家端-商品列表（搜）-立即购买弹窗-确定"
                    )

                    ImmediateBuyScene.STORE.code -> StatisticsTracker.trackEvent(
                            "buyer_shopindex_skulist_buy_confirm",
                            "买家端-店铺首页-立即购买弹窗-确定"
                    )
                }
                jumpToSettlement()
            }
        })

        // The close handler logs a close event for RECOMMEND, SEARCH and STORE, logs nothing for
        // OFTEN_BUY, and always dismisses.
        mBinding.setItemClickListener {
            when (orderIntention) {
                ImmediateBuyScene.OFTEN_BUY.code -> { }
                ImmediateBuyScene.RECOMMEND.code -> {
                    StatisticsTracker.trackEvent(
                        "buyer_recommend_sku_buy_close",
                        "买家端-首页-为你推荐-立即购买弹窗-确定"
                    )
                }
                ImmediateBuyScene.SEARCH.code -> {
                    StatisticsTracker.trackEvent(
                        "buyer_search_skulist_buy_close",
                        "买家端-商品列表（搜）-立即购买弹窗-关闭（及弹窗外区域）"
                    )
                }
                ImmediateBuyScene.STORE.code -> {
                    StatisticsTracker.trackEvent(
                        "buyer_shopindex_skulist_buy_close",
                        "买家端-店铺首页-立即购买弹窗-关闭（及弹窗外区域)"
                    )
                }
            }
            dismiss()
        }
    }

    /**
     * 组装对应的sku参数，跳转到结算页面
     */
    private fun jumpToSettlement() {
        val goods = mViewModel.goodsInfoDialog.value
        // With no goods loaded, nothing happens and the dialog stays open.
        if (goods != null) {
            val cartProListParam: ArrayList<ProductParam> = ArrayList()
            // The list carries one entry: the chosen quantity as text and the skuId as text.
            cartProListParam.add(ProductParam(goods.skuBuyRealNum.get()
                    .toString(), "${goods.skuId}"))
            dismiss() // 跳转结算页面之前先关闭底部弹窗
            val orderNavigator =
                    JDRouter.getService(OrderNavigator::class.java, "/apollo/uiJump")
            // If the router returns no navigator, the dialog is already dismissed but no page
            // opens.
            orderNavigator?.jumpToProductList(
                    requireContext(), orderIntention ?: 0,
                    cartProListParam
            )
        }
    }

    override fun subscribeUi() {
        // SUCCESS lets a login started from the buy button finish the purchase. The status is then
        // changed to AUTO_LOGIN, so that LiveData handing the last value to a later observer does
        // not settle a second time. CANCEL is changed to EXIT and closes the dialog.
        LoginProvider.getInstance(requireContext()).loginStatus.observe(this, Observer { status ->
            if (status != null) {
                when (status) {
                    LoginProvider.LoginStatus.SUCCESS -> {
                        jumpToSettlement()
                        LoginProvider.getInstance(requireContext()).loginStatus.value =
                                LoginProvider.LoginStatus.AUTO_LOGIN
                    }

                    LoginProvider.LoginStatus.CANCEL -> {
                        LoginProvider.getInstance(requireContext()).loginStatus.value =
                                LoginProvider.LoginStatus.EXIT
                        dismiss()
                    }

                    else -> Unit
                }
            }
        })

        // Freshly queried detail replaces the dialog's item, which rebinds the layout through the
        // vm variable.
        mViewModel.querySkuDetailData.observe(this) {
            mViewModel.goodsInfoDialog.value = it
        }
    }

    override fun initData() {
        // OFTEN_BUY uses the passed item as it is; every other scene, including a null one,
        // refreshes it.
        if (orderIntention != ImmediateBuyScene.OFTEN_BUY.code) {
            querySkuDetail()
        }
    }

    /**
     * 获取当前点击的最新的sku数据
     */
    private fun querySkuDetail() {
        // The query needs both position and skuId; if either is missing, the argument data stays
        // in use.
        if (mViewModel.goodsInfoDialog.value != null) {
            if (mViewModel.goodsInfoDialog.value?.position != null && mViewModel.goodsInfoDialog.value?.skuId != null) {
                mViewModel.querySkuDetail(
                        mViewModel.goodsInfoDialog.value?.position!!,
                        mViewModel.goodsInfoDialog.value?.skuId!!
                )
            }
        }
    }

    /**
     * 加减按钮的点击事件
     */
    val mItemClickFun: (View, GoodsInfo) -> Unit = { v, bean ->
        if (v.id == R.id.iv_min_nums) {
            // The minus button lowers the count and the plus button raises it, each followed by
            // the scene's event; OFTEN_BUY logs nothing. Views with any other id are ignored.
            minRealNum(bean)
            when (orderIntention) {
                ImmediateBuyScene.OFTEN_BUY.code -> { }

                ImmediateBuyScene.RECOMMEND.code -> StatisticsTracker.trackEvent(
                    "buyer_recommend_sku_buy_num_reduce",
                    "买家端-首页-为你推荐-立即购买弹窗-数量减少"
                )

                ImmediateBuyScene.SEARCH.code -> StatisticsTracker.trackEvent(
                    "buyer_search_skulist_buy_num_reduce",
                    "买家端-商品列表（搜）-立即购买弹窗-数量减少"
                )

                ImmediateBuyScene.STORE.code -> StatisticsTracker.trackEvent(
                    "buyer_shopindex_skulist_buy_num_reduce",
                    "买家端-店铺首页-立即购买弹窗-数量减少"
                )
            }
        } else if (v.id == R.id.iv_add_nums) {
            addRealNum(bean)
            when (orderIntention) {
                ImmediateBuyScene.OFTEN_BUY.code -> { }

                ImmediateBuyScene.RECOMMEND.code -> StatisticsTracker.trackEvent(
                    "buyer_recommend_sku_buy_num_add",
                    "买家端-首页-为你推荐-立即购买弹窗-数量增加"
                )

                ImmediateBuyScene.SEARCH.code -> StatisticsTracker.trackEvent(
                    "buyer_search_skulist_buy_num_add",
                    "买家端-商品列表（搜）-立即购买弹窗-数量增加"
                )

                ImmediateBuyScene.STORE.code -> StatisticsTracker.trackEvent(
                    "buyer_shopindex_skulist_buy_num_add",
                    "买家端-店铺首页-立即购买弹窗-数量增加"
                )
            }
        }
    }

    fun addRealNum(bean: GoodsInfo) {
        // Empty or non-numeric text counts as 0, so the first tap yields "1".
        val num = bean.skuBuyRealNum.get()?.toIntOrNull() ?: 0
        // At 999999 a toast is shown instead of incrementing, which matches the input filter's
        // ceiling.
        if (num >= 999999) {
            showToast(
                BaseApplication.instance,
                    BaseApplication.instance.getString(
                    R.string.cms_buy_input_max_num_goods
                    ) + bean.skuUnit +"哦"
            )
        } else {
            bean.skuBuyRealNum.set("${num + 1}")
        }
    }

    fun minRealNum(bean: GoodsInfo) {
        // Unparsable text counts as 1, which is at or below the default limit of 1, so the count
        // is not lowered.
        val num = bean.skuBuyRealNum.get()?.toIntOrNull() ?: 1
        // Decrements stop at skuBuyLimit. For example, with a limit of 3, "4" becomes "3", and "3"
        // only shows a toast.
        if (num <= (bean.skuBuyLimit ?: 1)) {
            showToast(
                    BaseApplication.instance,
                    BaseApplication.instance.getString(R.string.cms_buy_input_min_num_goods) + bean.skuBuyLimit + bean.skuUnit + "哦"
            )
        } else {
            bean.skuBuyRealNum.set("${num - 1}")
        }
    }
}
