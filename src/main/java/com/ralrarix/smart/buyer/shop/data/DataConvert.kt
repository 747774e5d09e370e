/*
 * Turns search, shop and company result objects into beans for display. The two search converters
 * go through each result's content list, build one item bean per entry, and copy page, size and
 * total counts into a list bean. They return null only when the input is null. Prices not above
 * zero are replaced by a no-price string resource read through BaseApplication.instance. The shop
 * and company converters never return null and fall back to beans of empty or placeholder values.
 */
package com.ralrarix.smart.buyer.shop.data

import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.buyer.shop.R

object DataConvert {
    /**
     * The return inside let leaves the function whenever bean is non-null, so the final null is
     * reached only for a null bean. An empty content list gives an empty item list with the paging
     * fields still copied.
     */
    fun goodsSearchResultConvert(bean: SearchProductResult?): GoodsListBean? {
        val goodsDataItemBeanList = ArrayList<GoodsDataItemBean>()
        // This single list instance is passed to every item bean built below, so all items share
        // the same categories.
        val threeCategoryList = ArrayList<ThreeCategory>()
        bean?.let {
            // Categories are read only from the first content entry, and the guard keeps an empty
            // list from being indexed.
            if (it.content.isNotEmpty()) {
                it.content[0].threeCategoryList.forEach { category ->
                    threeCategoryList.add(category)
                }
            }

            it.content.forEach { content ->
                val productName = content.wareName
                val imgUrl = content.imageUrl
                val promotionPrice =
                    if (content.dreDisPrice.toDouble() > 0) content.dreDisPrice else BaseApplication.instance.getString(
                        R.string.common_no_price
                    )
                val productUint = content.priceUnit
                // Uses the same rule as the promotion price, applied to the other price field.
                val price =
                    if (content.wreDisPrice.toDouble() > 0) content.wreDisPrice else BaseApplication.instance.getString(
                        R.string.common_no_price
                    )
                val wareId = content.wareId
                val wareInStock = content.wareInStock
                goodsDataItemBeanList.add(
                    GoodsDataItemBean(
                        threeCategoryList,
                        productName,
                        imgUrl,
                        promotionPrice,
                        productUint,
                        price,
                        wareId,
                        wareInStock
                    )
                )
            }
            return GoodsListBean(
                goodsDataItemBeanList,
                it.page,
                it.size,
                it.totalElements,
                it.totalPage
            )
        }
        return null
    }

    /**
     * Like the goods converter, it returns from inside let for non-null input and yields null only
     * when bean is null.
     */
    fun shopSearchResultConvert(bean: SearchShopResult?): ShopsListBean? {
        val shopsDataItemBeanList = ArrayList<ShopsDataItemBean>()
        bean?.let {
            it.content.forEach { content ->
                val goodsDataItemBeanList = ArrayList<GoodsDataItemBean>()
                // Each sku becomes an item bean with null categories and an empty name and price,
                // so only the image, promotion price, unit and ware id are filled. wareInStock
                // keeps its null default.
                content.shopSkuResultList.forEach { result ->
                    val imgUrl = result.imageUrl
                    val promotionPrice =
                        if (result.dreDisPrice.toDouble() > 0) result.dreDisPrice else BaseApplication.instance.getString(
                            R.string.common_no_price
                        )
                    val productUint = result.priceUnit
                    val wareId = result.wareId

                    goodsDataItemBeanList.add(
                        GoodsDataItemBean(
                            null,
                            "",
                            imgUrl,
                            promotionPrice,
                            productUint,
                            "",
                            wareId
                        )
                    )
                }
                // An empty string is passed as the third argument.
                shopsDataItemBeanList.add(
                    ShopsDataItemBean(
                        content.shopId,
                        content.shopName,
                        "",
                        content.logoUrl,
                        content.venderId,
                        goodsDataItemBeanList
                    )
                )
            }
            return ShopsListBean(
                shopsDataItemBeanList,
                it.page,
                it.size,
                it.totalElements,
                it.totalPage
            )
        }
        return null
    }

    /**
     * For null input it returns empty strings and an open time of 0. openTime must parse as a
     * Long, or toLong throws.
     */
    fun shopInfoConvert(data: ShopInfoResult?): ShopInfoBean {
        return data?.let {

            val shopName = data.shopName
            val shopLogo = data.fullLogoUri
            val location = data.addressDetail
            val openTime = data.openTime.toLong()

            return ShopInfoBean(shopName, shopLogo, location, openTime)
        } ?: ShopInfoBean("", "", "", 0L)
    }

    /**
     * For null input the fallback puts a fixed placeholder string in the text fields, an empty
     * image, null type and tags, and 0 for both times.
     */
    fun companyInfoConvert(data: CompanyInfoResult?): CompanyInfoBean {
        return data?.let {

            val companyName = data.companyName
            val identify = data.licenseNo
            val companyAddress = data.licenseAdd
            val identifyAddress = data.licenseArea
            // Both license dates must be numeric strings, or toLong throws NumberFormatException.
            val qualificationExpireTime = data.licenseExpDate.toLong()
            val qualificationIssueTime = data.licenseStartDate.toLong()

            // isNullOrEmpty protects first(), which throws on an empty list. Only the first
            // picture's path is used.
            val companyLicenseUrl =
                if (data.companyPicList.isNullOrEmpty()) "" else data.companyPicList.first().path
            val image = companyLicenseUrl
            val companyType = data.companyType
            val declareTagList = data.declareTagList

            return CompanyInfoBean(
                companyName,
                identify,
                companyAddress,
                qualificationExpireTime,
                identifyAddress,
                image,
                companyType,
                declareTagList,
                qualificationIssueTime
            )
        } ?: CompanyInfoBean("无", "无", "无", 0L, "无", "", null, null, 0L)
    }
}
