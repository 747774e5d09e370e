/*
 * Turns nullable result objects into display beans and fills in placeholder values when input is
 * null. Shop data is not returned; it is written into shared DataProvider holders instead. Each
 * converter stands alone, so they can be called in any order.
 */
package com.ralrarix.smart.seller.mine.repository.data

import com.ralrarix.smart.base.dataprovider.DataProvider

/**
 * Copies five shop fields into DataProvider; a null argument leaves all existing values unchanged.
 */
fun convertShopData(myShopInfo: MyShopInfo?) {
    myShopInfo?.let {
        DataProvider.shopName.value = it.shopName
        DataProvider.shopLogo.value = it.shopLogo
        DataProvider.mobilePhone.value = it.mobilePhone
        DataProvider.shopAddress.value = it.shopAddress
        DataProvider.companyType.value  =it.companyType

    }
}

/**
 * Always returns a new BalanceInfo; a null argument gives one whose four fields are all null.
 */
fun convertBalance(
    it: BalanceInfo?
) : BalanceInfo{
    return BalanceInfo(
        accountNo = it?.accountNo,
        accountStatus = it?.accountStatus,
        availableBalance = it?.availableBalance,
        unavailableBalance = it?.unavailableBalance
    )
}

/**
 * The result is never empty. A null or empty input gives one placeholder bean with empty strings
 * and status 0. Otherwise each item becomes one bean, with any null string replaced by "", so
 * three items give three beans.
 */
fun bindCardInfoConvert(list: ArrayList<BindCardInfoListResult>?): ArrayList<BindCardInfoBean>{
    val returnList: ArrayList<BindCardInfoBean> = ArrayList()
    if (list.isNullOrEmpty()) returnList.add(BindCardInfoBean("","","","","","",0))
    else {
        list.forEach { item ->
            returnList.add(
                BindCardInfoBean(
                    accountName = item.accountName ?: "",
                    bankImageUrl = item.logo ?: "",
                    bindCardId = item.bindCardId ?:"",
                    bankName = item.bankName ?: "",
                    branchBankName = item.branchBankName ?: "",
                    bankCardNo = item.cardNo ?: "",
                    cardStatus = item.cardStatus
                )
            )
        }
    }
    return returnList
}

/**
 * A null result gives status 0 and an empty fail reason.
 */
fun verifyCardInfoConvert(data: VerifyCardInfoResult?): VerifyCardInfoBean{
    return if (data != null) {
        VerifyCardInfoBean(
            cardStatus = data.cardStatus,
            failReason = data.failReason
        )
    } else VerifyCardInfoBean(0,"")
}

/**
 * A null result gives status 0, empty reason and card number, and verify date 0.
 */
fun bindCardStatusConvert(data: BindCardStatusResult?): BindCardStatusInfoBean{
    return if (data != null) {
        BindCardStatusInfoBean(
            cardStatus = data.cardStatus,
            failReason = data.failReason,
            cardNo = data.cardNo,
            bankVerifyDate = data.bankVerifyDate
        )
    } else BindCardStatusInfoBean(0,"","",0)
}

/**
 * The bean's businessScope is filled from licenseArea. The image URL is the first picture's path,
 * or "" when the list is empty. A null result gives "无" for the text fields, 0 for both dates, and
 * null type and tags.
 */
fun companyInfoConvert(data: CompanyInfoResult?): CompanyInfoBean{
    return if (data != null) {
        CompanyInfoBean(
            companyName = data.companyName,
            licenseNo = data.licenseNo,
            licenseAddress = data.licenseAdd,
            licenseExpDate =  data.licenseExpDate.toLong(),
            businessScope = data.licenseArea,
            licenseImgUrl = if(data.companyPicList.isEmpty())"" else data.companyPicList.first().path,
            companyType = data.companyType,
            declareTagList = data.declareTagList,
            licenseStartDate = data.licenseStartDate.toLong()
        )
    }else CompanyInfoBean(
        companyName = "无",
        licenseNo = "无",
        licenseAddress = "无",
        licenseExpDate = 0,
        businessScope = "无",
        licenseImgUrl = "",
        companyType = null,
        declareTagList = null,
        licenseStartDate = 0
    )
}
