/*
 * Defines compile-time constants on a companion object, so callers read them through the class
 * name without creating an instance.
 */
package com.ralrarix.smart.accountbinding.data

/**
 * 账号绑定 相关常量信息集合
 */
class Constants {

    /**
     * Three string values and the integer codes 1 to 3, each inlined at every use site.
     */
    companion object {

        /**
         * 发送短信验证码请求成功标识
         */
        const val SEND_MESSAGE_CODE_RESULT_SUCCESS = "000000"

        /**
         * 通用业务类型：绑定
         */
        const val BUSINESS_TYPE_BIND = "bind"

        /**
         * 通用业务类型：解绑
         */
        const val BUSINESS_TYPE_CANCEL = "cancel"

        /**
         * 证件类型 个体
         */
        const val ID_TYPE_PERSONAL = 1

        /**
         * 证件类型 法人企业
         */
        const val ID_TYPE_SELF_SHOP = 2

        /**
         * 证件类型 合作企业
         */
        const val ID_TYPE_COMPANY = 3
    }
}
