/*
 * Raw invitation data; both fields may be null, and DataConvert substitutes empty strings.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class InvitationCodeResult(val invitationUrl: String?, val companyName: String?)
