/*
 * Non-null invitation link and company name, as built by DataConvert.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class InvitationCodeBean(val invitationUrl: String, val companyName: String)
