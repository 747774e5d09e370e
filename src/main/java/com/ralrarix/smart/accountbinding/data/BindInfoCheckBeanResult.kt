/*
 * Holds bind-check fields as nullables; DataConvert.accountBindingInfoCheckCovert substitutes
 * defaults for missing ones.
 */
package com.ralrarix.smart.accountbinding.data

data class BindInfoCheckBeanResult(
    val accountId: Long?,
    val accountPhoneNumber: String?,
    val phoneNumber: String?,
    val bindAccountFlag: Boolean?,
    val errMsg: String?
)
