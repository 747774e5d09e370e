/*
 * Converts login responses: market results become MarketBean lists, and user-type results update
 * the shared LoginProvider before one code is returned.
 */
package com.ralrarix.smart.login.data

import com.ralrarix.smart.adapter.data.AccountCategoryEnums
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import java.util.ArrayList

object DataConvert {

    /**
     * 转换市场数据
     */
    fun marketListConvert(list: ArrayList<MarketBeanResult>?): ArrayList<MarketBean> {
        val marketList = ArrayList<MarketBean>()
        // Null input yields an empty list; marketId becomes agricultureMarketId.
        list?.forEach {
            marketList.add(MarketBean(it.marketId, it.name, it.businessStatus))
        }
        return marketList
    }

    /**
     * 转换用户类型
     */
    fun userTypeConvert(info: UserTypeBeanResult?): Int {
        if (info == null) return AccountCategoryEnums.UNKNOWN.CODE
        val loginProvider = LoginProvider.getInstance(BaseApplication.instance)
        val sellerPinType = info.sellerPinType
        val pinType = info.pinType
        // Both codes are stored first; e.g. pinType 1, sellerPinType 2 returns 2 when isSellerRole
        // is true, else 1.
        loginProvider.sellerUserType = sellerPinType
        loginProvider.userType = pinType
        return if (loginProvider.isSellerRole) sellerPinType
        else pinType
    }
}
