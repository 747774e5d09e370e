/*
 * Turns a user-type response into a single type code and records both codes in LoginProvider. A
 * null response yields AccountCategoryEnums.UNKNOWN.CODE and leaves LoginProvider untouched.
 */
package com.ralrarix.smart.splash.data

import com.ralrarix.smart.adapter.data.AccountCategoryEnums
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication

object DataConvert {

    fun userTypeConvert(bean: UserTypeBeanResult?): Int {
        bean?.apply {
            val loginProvider = LoginProvider.getInstance(BaseApplication.getInstance())
            val userType = pinType
            val sellerUserType = sellerPinType
            loginProvider.setSellerUserType(sellerUserType)
            loginProvider.setUserType(userType)
            // The provider's role decides which code is returned: with pinType 1 and sellerPinType
            // 2, a seller role returns 2 and any other role returns 1.
            return if (loginProvider.isSellerRole) sellerUserType else userType
        }
        return AccountCategoryEnums.UNKNOWN.CODE
    }
}
