/*
 * A shared callback that takes no arguments and does nothing.
 */
package com.ralrarix.smart.buyer.shop.ui

internal object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
