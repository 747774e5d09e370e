package com.ralrarix.smart.login.data

/**
 * Body of sznp_accountRegisterCheck: the mobile number to look up.
 */
data class AccountRegisterCheckParam(
    val phoneNumber: String
)
