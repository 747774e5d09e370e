/*
 * Maps raw network result types into the app's beans, filling in defaults where the server leaves
 * data out. Most mappings copy fields one to one. userTypeConvert also writes both user types into
 * the shared LoginProvider state before it chooses which one to return, so calling it changes
 * login state.
 */
package com.ralrarix.smart.user_progress.data

import com.ralrarix.smart.adapter.data.AccountCategoryEnums
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication

object DataConvert {
    /**
     * 判断提交账号页面状态检查结果转换
     * info 或其字段为空时，bindAccountFlag 默认为 true，accountId 默认为 -1
     */
    fun accountBindingCheckCovert(info: BindAccountInfoBeanResult?): BindAccountInfoBean {
            // For example, bindAccountFlag null with accountId 42 becomes (true, 42).
            return if (info != null) BindAccountInfoBean(info.bindAccountFlag ?: true, info.accountId ?: -1)
                else BindAccountInfoBean(true, -1)
    }

    fun marketListConvert(source: ArrayList<MarketBeanResult>?): ArrayList<MarketBean> {
        val list = ArrayList<MarketBean>()
        // A null source skips the loop and returns an empty list; marketId is carried over as
        // agricultureMarketId.
        source?.forEach {
            val name = if (it.name.isEmpty()) {
                ""
            } else {
                it.name
            }
            list.add(
                MarketBean(
                    it.marketId,
                    name, it.businessStatus
                )
            )
        }
        return list
    }

    fun shopInfoConvert(info: ShopInfoBeanResult): ShopInfoBean {
        return ShopInfoBean(info.shopId, info.shopStatus, info.marketId, info.marketName)

    }

    fun applySettledInfoConvert(info: ApplySettledInfoBeanResult): ApplySettledInfoBean {
        return ApplySettledInfoBean(info.applyId, info.shopPageStatus)

    }


    fun shopProcessConvert(info: ShopProcessBeanResult): ShopProcessBean {
        return ShopProcessBean(info.openWalletStatus, info.depositStatus)
    }

    fun userTypeConvert(bean: UserTypeBeanResult?): Int {
        return if (bean== null){
            // A null bean returns UNKNOWN without touching login state.
            AccountCategoryEnums.UNKNOWN.CODE
        }else{
            val loginStateManager = LoginProvider.getInstance(BaseApplication.instance)
            // Both types are stored before isSellerRole is read, which then picks sellerPinType
            // for the seller role and pinType otherwise.
            loginStateManager.sellerUserType = bean.sellerPinType
            loginStateManager.userType = bean.pinType

            val code = if (loginStateManager.isSellerRole){
                bean.sellerPinType
            }else{
                bean.pinType
            }
            return code
        }
    }
}
