/*
 * Shows the details of one order, given a character type and an order id.
 * OrderDetailLauncher.start puts both values in the launch intent. The lazy properties read them
 * back, and initData passes them to the view model's loadData.
 */
package com.ralrarix.smart.buyer.order.ui

import android.content.Context
import android.content.Intent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.buyer.order.BR2
import com.ralrarix.smart.buyer.order.R
import com.ralrarix.smart.buyer.order.viewmodel.OrderDetailViewModel
import com.ralrarix.smart.buyer.order.viewmodel.OrderViewModelFactories
import com.ralrarix.smart.statistics.StatisticsTracker

class OrderDetailActivity : BaseCommonVMActivity<ViewDataBinding, OrderDetailViewModel>() {

    /**
     * Read from the intent on first access; both can be null if the activity is started without
     * these extras, and the keys must match those used in start.
     */
    val characterType by lazy { intent.getStringExtra("character_type") }
    val orderId by lazy { intent.getStringExtra("order_id") }

    override fun initVM() = ViewModelProvider(
        this,
        OrderViewModelFactories.createOrderDetailViewModelFactory()
    )[OrderDetailViewModel::class.java]

    override fun getVmId() = BR2.viewModel

    override fun getCusTitle() = getString(R.string.buyer_order_order_detail)

    override fun initPageMark(): Triple<String, String, String> {
        return Triple("OrderDetail", "订单详情", "")
    }

    override fun getLayoutResId() = R.layout.buyer_order_activity_order_detail

    override fun subscribeUi() {

    }

    override fun initView() {
        // Tracks the back event before closing the screen.
        setOnBackClickListener {
            StatisticsTracker.trackEvent("OrderList_OrderDetail_back", "订单列表-订单详情-返回")
            finish()
        }
    }

    override fun initData() {
        mViewModel.loadData(characterType, orderId)
    }

    companion object OrderDetailLauncher {
        /**
         * Either argument may be null and is stored as is; any context can launch this, with no
         * extra intent flags added.
         */
        fun start(context: Context, characterType: String?, orderId: String?) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("character_type", characterType)
            intent.putExtra("order_id", orderId)
            context.startActivity(intent)
        }
    }

}
