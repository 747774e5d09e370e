package com.ralrarix.smart.buyer.order.data

/**
 * 历史订单-每条订单的基本信息
 */
data class OrderContent(val buyerActualAmount: String?, // 买方实际总金额，单位：元

                        var orderState: Int

,
                        val     buyerName:     String?, // 买方名字

                        val     frozenAmount:  String?, // 可提货数量，单位：公斤
                        val     goodsAmount:   String?, // 买方应付总金额，单位：元
                        val     goodsName:     String?, // 商品名称
                        val     refundAmount:  String?, // 退款总金额，单位：元
                        val     sellerName:    String?, // 卖方名称
                        val     tradeTime:     String?, // 订单时间
                        val     tradeWeigth:   String?, // 交易重量，单位：公斤

                        val     orderId: String?, // 订单id

                        val     orderNo: String?, // 订单编号
)
