/*
 * Pairs each user role, seller or buyer, with its string key.
 */
package com.ralrarix.smart.adapter.dataprovider

enum class CharacterType(val type: String) {
    SELLER("business_user_character_type"),//销售员
    BUYER("buyer_character_type")//买家
}
