/*
 * Converts product-search and shop-search responses into list beans. Each method maps every
 * response entry to an item bean and swaps a non-positive price string for the placeholder "暂无报价".
 * Page, size, totalElements and totalPage are copied unchanged, and a null response gives null.
 */
package com.ralrarix.smart.search.data

object DataConvert {
    /**
     * 将按照商品名称搜索的返回结果 转换成需要的BeanData
     */
    fun goodsSearchResultConvert(bean: SearchProductResult?): GoodsListBean? {
        var goodsListBean: GoodsListBean? = null
        val itemList:ArrayList<GoodsDataItemBean> = ArrayList()
        // Filled once from the first entry only and passed to every item, so all items share this
        // one list instance.
        val tempCategoryList = arrayListOf<ThreeCategory>()
        if(bean != null){
            // 三级分类取自第一条结果，所有商品共用
            if(bean?.content?.isNotEmpty() == true){
                val tempContent = bean.content.first()
                tempContent?.threeCategoryList?.forEach {
                    tempCategoryList.add(it)
                }
            }
            for(content in bean.content){
                itemList.add(
                        GoodsDataItemBean(
                                threeCidNameList = tempCategoryList,
                                productName = content.wareName,
                                imgUrl = content.imageUrl,
                                promotionPrice = if(content.dreDisPrice.toDouble()>0) content.dreDisPrice else "暂无报价",
                                productUint = content.priceUnit,
                                price = if(content.wreDisPrice.toDouble()>0) content.wreDisPrice else "暂无报价",
                                wareId = content.wareId,
                                wareInStock = content.wareInStock
                        )
                )
            }
            goodsListBean = GoodsListBean(
                    itemList,
                    bean.page,
                    bean.size,
                    bean.totalElements,
                    bean.totalPage
            )
        }
        return goodsListBean
    }

    /**
     * 将按照店铺搜索的返回结果 转换成需要的BeanData
     */
    fun shopSearchResultConvert(bean: SearchShopResult?): ShopsListBean? {
        val shopsList = ArrayList<ShopsDataItemBean>()
        if(bean != null){
            for(content in bean.content){
                // A null shopSkuResultList leaves this empty, so the shop still gets a row with no
                // goods.
                val goodsList = ArrayList<GoodsDataItemBean>()
                content?.shopSkuResultList?.forEach {
                    // Goods from a shop search carry no name, list price or categories:
                    // productName and price are empty strings, threeCidNameList is null, and
                    // wareInStock keeps its null default.
                    val goods = GoodsDataItemBean(
                        threeCidNameList = null,
                        productName = "",
                        imgUrl = it.imageUrl,
                        promotionPrice = if (it.dreDisPrice.toDouble() > 0) it.dreDisPrice else "暂无报价",
                        productUint = it.priceUnit,
                        price = "",
                        wareId = it.wareId
                    )
                    goodsList.add(goods)
                }
                // shopsAddress is always empty; the other shop fields come straight from the
                // entry.
                shopsList.add(
                        ShopsDataItemBean(
                            shopId = content.shopId,
                            shopsName = content.shopName,
                            shopsAddress = "",
                            shopsimgUrl = content.logoUrl,
                            venderId = content.venderId,
                            goodsDataList = goodsList
                        )
                )
            }
            return ShopsListBean(
                    shopsDataItemBeanList = shopsList,
                    page = bean.page,
                    size = bean.size,
                    totalElements = bean.totalElements,
                    totalPage = bean.totalPage
            )
        }
        return null
    }


}
