/*
 * Holds one constant per permission, pairing the CODE string that identifies it with a feature
 * label and a denial text asking the user to have the main account enable it.
 */
package com.ralrarix.smart.adapter.data

/**
 * 权限统一管理
 */
enum class PermissionStatusEnums(
    val CODE: String,
    val DESC: String,
    val ERROR_MSG: String //权限未开通时 展示msg
) {

    SZNP_SPGL(
        "sznp_spgl",
        "商品管理",
        "您没有商品管理权限，开通后即可发布、编辑商品，如有需要请联系主账号开通"
    ),

    SZNP_JYFX(
        "sznp_jyfx",
        "经营分析",
        "您没有经营分析权限，开通后即可查看店铺的经营数据，如有需要请联系主账号开通"
    ),

    SZNP_DZZX(
        "sznp_dzzx",
        "对账中心",
        "您没有对账中心权限，开通后即可查看、分享账单，快速对账，如有需要请联系主账号开通"
    ),

    SZNP_QB(
        "sznp_qb",
        "我的钱包",
        "您没有钱包权限，开通后即可查看钱包余额及流水，如有需要请联系主账号开通"
    ),

    SZNP_DDGL(
        "sznp_ddgl",
        "订单管理",
        "您没有订单管理权限，开通后即可查看及管理订单，如有需要请联系主账号开通"
    ),

    /**
     * This constant's label names buyer messages, while its denial text refers to customer
     * service.
     */
    SZNP_KEFU(
        "sznp_kefu",
        "买家消息",
        "您没有客服权限，开通后即可接待买家咨询，如有需要请联系主账号开通"
    ),

    SZNP_JYXX(
        "sznp_jyxx",
        "交易消息",
        "您没有交易消息权限，开通后即查看订单通知，如有需要请联系主账号开通"
    ),
}
