/*
 * Pairs a bound card's ID with the amount, which is held as a Float.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class VerifyCardParam (val bindCardId: String,//绑定的银行卡的主键ID
                            val amount: Float)//验证的金额
