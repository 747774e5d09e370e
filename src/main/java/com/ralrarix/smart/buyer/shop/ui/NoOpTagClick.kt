/*
 * A shared tag-click callback that ignores its view, tag and position.
 */
package com.ralrarix.smart.buyer.shop.ui

import android.view.View
import com.ralrarix.smart.buyer.shop.data.DeclareTag

internal object NoOpTagClick : Function3<View, DeclareTag, Int, Unit> {
    override fun invoke(view: View, tag: DeclareTag, position: Int) = Unit
}
