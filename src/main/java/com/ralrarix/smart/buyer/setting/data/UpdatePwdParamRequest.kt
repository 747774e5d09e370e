/*
 * Groups a nullable auth code with non-null new and confirmation passwords.
 */
package com.ralrarix.smart.buyer.setting.data

data class UpdatePwdParamRequest(val authCode: String?,val newPwd:String,val confirmPwd:String)
