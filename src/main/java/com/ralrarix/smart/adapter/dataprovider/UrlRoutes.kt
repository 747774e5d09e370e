/*
 * Builds the addresses of the web pages the app opens. A host is picked by build type, an API base
 * adds a fixed path segment, and each page gets one route string, all computed once when the
 * object is first used. Public properties and functions hand out a subset of these routes.
 * buildUrl adds query parameters and makes sure the result carries a marketId parameter.
 */
package com.ralrarix.smart.adapter.dataprovider

import com.ralrarix.smart.adapter.BuildConfig
import com.ralrarix.smart.base.container.BaseApplication

internal object UrlRoutes {

    /**
     * Lazy, so it can refer to siteBaseUrl even though siteBaseUrl is declared below. Every route
     * except agreementDetailUrl starts with this value.
     */
    val apiBaseUrl: String by lazy { siteBaseUrl + "/3100" }
    /**
     * Only the "release" build type gets the production host; every other build type, debug
     * included, gets the test host.
     */
    private val siteBaseUrl: String by lazy { when(BuildConfig.BUILD_TYPE) {
        "release" -> "https://prod-site.example"
        else -> "https://test-site.example"
    } }

    /**
     * These plain vals are set in declaration order during object initialization, after both lazy
     * delegates above exist. Reading apiBaseUrl here therefore forces both lazies on first use of
     * the object.
     */
    private val shopMessageDetailsUrl = apiBaseUrl + "/shop-message-details"
    private val selectMarketUrl = apiBaseUrl + "/select-market"
    private val subjectTypeUrl = apiBaseUrl + "/subject-type"
    private val fillMainTypeUrl = apiBaseUrl + "/fill-main-type"
    /**
     * Built from siteBaseUrl rather than apiBaseUrl, so this path has no "/3100" segment.
     */
    private val agreementDetailUrl = siteBaseUrl + "/agreePage/agreement-detail?type=9"
    private val qualificationsExamineUrl = apiBaseUrl + "/qualifications-examine"
    private val purchaseUrl = apiBaseUrl + "/purchase"
    private val salesOrderUrl = apiBaseUrl + "/sales-order"
    private val aggregateOrderUrl = apiBaseUrl + "/aggregate-order"
    private val promotionListUrl = apiBaseUrl + "/promotion-list"
    private val openShopUrl = apiBaseUrl + "/open-shop"
    private val paymentSuccessUrl = apiBaseUrl + "/payment-successful"
    private val paymentFailedUrl = apiBaseUrl + "/payment-failed"
    private val walletUrl = apiBaseUrl + "/wallet"
    private val myWalletUrl = apiBaseUrl + "/my-wallet"
    private val openWalletUrl = apiBaseUrl + "/open-wallet"
    private val buyerWalletUrl = apiBaseUrl + "/buyer-wallet"
    private val buyerIndividualUrl = apiBaseUrl + "/buyer-individual"
    private val buyerAccountUrl = apiBaseUrl + "/buyer-account"
    private val buyerPersonalUrl = apiBaseUrl + "/buyer-personal"
    private val bindBankCardUrl = apiBaseUrl + "/bind-bank-card"
    private val bindingBankCardUrl = apiBaseUrl + "/binding-bank-card"
    private val buyerWalletRecordUrl = apiBaseUrl + "/buyer/wallet-record"
    private val businessUrl = apiBaseUrl + "/business"
    private val accountCancellationUrl = apiBaseUrl + "/account-cancellation"
    private val settlementManagementUrl = apiBaseUrl + "/settlement-management"
    private val commodityManageUrl = apiBaseUrl + "/commodity-manage"
    /**
     * These routes already contain a query string, so buildUrl joins even the first added
     * parameter with & instead of ?.
     */
    private val agreementDetailType1Url = apiBaseUrl + "/agreement-detail?type=1"
    private val agreementDetailType2Url = apiBaseUrl + "/agreement-detail?type=2"
    private val traceTheSourceUrl = apiBaseUrl + "/trace-the-source"
    private val messageCenterUrl = apiBaseUrl + "/message-center"
    private val platformAnnounceUrl = apiBaseUrl + "/platform-announce"
    private val noticeListsUrl = apiBaseUrl + "/notice-lists"
    private val aggregateOrderDetailUrl = apiBaseUrl + "/aggregate-order/detail"
    private val noticeDetailsUrl = apiBaseUrl + "/notice-details"
    private val purchaseStatisticsUrl = apiBaseUrl + "/purchase-statistics"
    private val helpCenterUrl = apiBaseUrl + "/help-center"
    private val sellerShopMessageUrl = apiBaseUrl + "/seller-shop-message"
    private val agreementListUrl = apiBaseUrl + "/agreement-list"
    private val usecarServiceAgreementUrl = apiBaseUrl + "/usecar/service-agreement"
    private val usecarScheduleUrl = apiBaseUrl + "/usecar/schedule"
    private val waybillUrl = apiBaseUrl + "/waybill/way-bill"

    /**
     * 买家对账单消息
     */
    private val reconciliationMessageBuyerUrl = apiBaseUrl + "/reconciliation-message-buyer"
    private val accountStatementUrl = apiBaseUrl + "/account-statement"
    /**
     * 账目列表
     */
    private val reconciliationMessageNewUrl = apiBaseUrl + "/reconciliation-message-new"
    /**
     * 账目详情
     */
    private val reconciliationMessageDetailUrl = apiBaseUrl + "/reconciliation-message-detail"

    /**
     * 次账号管理
     */
    private val subAccountAdminUrl = apiBaseUrl + "/sub-account-admin"

    /**
     * Read-only views of the private routes. Each getter returns the string fixed at object
     * initialization, so a change in build type or login state does not alter it.
     */
    val selectMarket
        get() = selectMarketUrl
    val subjectType
        get() = subjectTypeUrl
    val fillMainType
        get() = fillMainTypeUrl
    val qualificationsExamine
        get() = qualificationsExamineUrl
    val openShop
        get() = openShopUrl
    val wallet
        get() = walletUrl
    val myWallet
        get() = myWalletUrl
    val buyerWalletRecord
        get() = buyerWalletRecordUrl
    val accountCancellation
        get() = accountCancellationUrl
    val agreementDetailType1
        get() = agreementDetailType1Url
    val agreementDetailType2
        get() = agreementDetailType2Url
    val aggregateOrderDetail
        get() = aggregateOrderDetailUrl
    val agreementList
        get() = agreementListUrl
    val reconciliationMessageBuyer
        get() = reconciliationMessageBuyerUrl
    val accountStatement
        get() = accountStatementUrl
    val reconciliationMessageNew
        get() = reconciliationMessageNewUrl
    val reconciliationMessageDetail
        get() = reconciliationMessageDetailUrl

    /**
     * Pages a push message opens (PushRouter): a seller's sales order, the wallet of each role,
     * the seller's shop message of a market and the account page of each role.
     */
    fun orderDetailUrl() = salesOrderUrl
    fun buyerWebUrl() = buyerWalletUrl
    fun sellerWebUrl() = walletUrl
    fun marketUrl() = sellerShopMessageUrl
    fun buyerAccountCenterUrl() = buyerAccountUrl
    fun sellerAccountCenterUrl() = businessUrl

    /**
     * Appends the parameters as a query string; adds the current marketId when none is given.
     */
    fun buildUrl(url: String, vararg webParams: WebParam): String {
        // Only the key is matched, so a marketId parameter passed with a null value still counts
        // as present and nothing is added.
        val marketWebParam = webParams.firstOrNull {
            it.key == "marketId"
        }
        if (marketWebParam == null) {
            // The market id comes from the stored login state of the running application at the
            // moment of the call.
            val marketId = LoginProvider.getInstance(BaseApplication.getInstance()).marketId
            // Recurses once with marketId added as the last parameter. The second call finds that
            // key and falls through to build the string.
            return UrlRoutes.buildUrl(url, *webParams, WebParam("marketId", marketId))
        }

        if (webParams.isEmpty()) return url

        val builder = StringBuilder(url)
        // Only the parameter at index 0 opens the query with ?, and only if the url has no ? yet;
        // every other parameter is joined with &. Values are written in their toString form, and a
        // null value becomes the text null. For example, buildUrl(walletUrl, WebParam("a", 1))
        // with a stored marketId of 5 gives apiBaseUrl + "/wallet?a=1&marketId=5".
        webParams.forEachIndexed { index, webParam ->
            if (webParam.key.isEmpty()) return@forEachIndexed
            if (index == 0 && url.contains("?").not()) {
                builder.append("?${webParam.key}=${webParam.value}")
            } else {
                builder.append("&${webParam.key}=${webParam.value}")
            }
        }
        return builder.toString()
    }

}
