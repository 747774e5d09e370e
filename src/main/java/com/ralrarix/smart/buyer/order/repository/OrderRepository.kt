/*
 * Supplies the order screens with fixed tab definitions and with suspend calls to AccountService
 * for order lists, account details, bank cards and order details. Each fetch passes the API
 * response through executeResponse inside safeApiCall from BaseRepository and returns a Result
 * rather than the bare response. One shared instance is created lazily through getInstance.
 */
package com.ralrarix.smart.buyer.order.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.buyer.order.data.AccountDetailInfo
import com.ralrarix.smart.buyer.order.data.AccountOrderInfoParam
import com.ralrarix.smart.buyer.order.data.AccountParam
import com.ralrarix.smart.buyer.order.data.BankCardInfo
import com.ralrarix.smart.buyer.order.data.OrderDetailInfo
import com.ralrarix.smart.buyer.order.data.OrderListParam
import com.ralrarix.smart.buyer.order.data.OrderListTabBean
import com.ralrarix.smart.buyer.order.data.OrderPageInfo
import com.ralrarix.smart.buyer.order.account.AccountService

class OrderRepository(private val api: AccountService) :
    BaseRepository() {

    /**
     * Builds a new list on each call in the order settled, unsettled, frozen, canceled, which sets
     * the tab order; each entry pairs a label and state constant with two further strings.
     */
    fun getTabs(): ArrayList<OrderListTabBean> {
        val tabList = ArrayList<OrderListTabBean>()
        tabList.add(OrderListTabBean("已结算", OrderListTabBean.STATE_SETTLED, "OrderList_Tab_Settled", "订单列表-tab-已结算"))
        tabList.add(OrderListTabBean("未结算", OrderListTabBean.STATE_UN_SETTLED, "OrderList_Tab_Unsettled", "订单列表-tab-未结算"))
        tabList.add(OrderListTabBean("已冻结", OrderListTabBean.STATE_FREEZE, "OrderList_Tab_Frozen", "订单列表-tab-已冻结"))
        tabList.add(OrderListTabBean("已撤销", OrderListTabBean.STATE_CANCELED, "OrderList_Tab_rescinded", "订单列表-tab-已撤销"))
        return tabList
    }

    /**
     * @description 订单列表
     */
    suspend fun fetchOrderList(param: OrderListParam): Result<OrderPageInfo> {
        return safeApiCall { executeResponse(api.queryAccountOrderList(param)) }
    }

    /**
     * @description 账户详情
     */
    suspend fun fetchAccountDetail(param: AccountParam): Result<AccountDetailInfo> {
        return safeApiCall { executeResponse(api.queryAccountBindDetail(param)) }
    }

    /**
     * @description 银行卡列表
     */
    suspend fun fetchBankCards(param: AccountParam): Result<ArrayList<BankCardInfo>> {
        return safeApiCall { executeResponse(api.queryAccountCard(param)) }
    }

    /**
     * @description 订单详情
     */
    suspend fun fetchOrderDetail(param: AccountOrderInfoParam): Result<OrderDetailInfo> {
        return safeApiCall { executeResponse(api.queryAccountOrderInfo(param)) }
    }



    companion object {
        @Volatile private var instance: OrderRepository? = null

        /**
         * The volatile read skips the lock once set, and the second check inside synchronized
         * stops two threads from both creating one; the api passed on later calls is ignored.
         */
        fun getInstance(api: AccountService) =
            instance
                ?: synchronized(this) {
            instance
                ?: OrderRepository(api).also { instance = it }
        }
    }
}
