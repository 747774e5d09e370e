package com.ralrarix.smart.adapter.data

import androidx.databinding.ObservableField
import java.io.Serializable

/**
 * equals and hashCode include skuBuyRealNum; ObservableField compares by identity, so copies
 * holding separate fields are unequal.
 */
data class GoodsInfo(
    var position: Int?,       //索引
    val shopId: Long?,          //店铺id
    val shopLogoUrl: String?, //店铺logo图片
    val shopName: String?,    //店铺名称
    var skuBuyCount: Int?=null,   //购买数量（页面编辑）
    val skuBuyLimit: Int?,     //库存值
    val skuHasStock: Boolean?, //是否有货
    val skuId: Long?,    //商品的id
    val skuImgUrl: String?,   //商品图片
    val skuName: String?,  //商品名称
    val skuPrice: String?,   //商品价格
    val skuUnit: String?,   //单位
    val categoryId: Int?,   //分类id
    var skuBuyRealNum: ObservableField<String>, //购买数量显示，field变更时view自动更新
) : Serializable
