package com.ralrarix.smart.seller.message.data

/**
 * Singleton with no members.
 */
object DataConvert {

}
