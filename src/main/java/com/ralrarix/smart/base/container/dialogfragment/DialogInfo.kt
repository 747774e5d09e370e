/*
 * Package-internal seller flag, delegated to BuyerField, selecting DialogBean's default styles.
 */
package com.ralrarix.smart.base.container.dialogfragment

/**
 * 是否卖家端
 */
internal var isSeller by BuyerField
    private set
