/*
 * Opens the SKU selection dialog with the fragment's current selection; its callback passes the
 * chosen SKU to refreshSkuInfo, which updates the preview.
 */
package com.ralrarix.smart.create_product.ui.fragment

import android.view.View
import com.ralrarix.smart.create_product.ui.dialog.PreSkuSelectFragmentDialog

internal class SkuSelectClickListener(private val fragment: PreShowFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        PreSkuSelectFragmentDialog(
            selectBean = fragment.currentSelectBean,
            callBack = {
                fragment.refreshSkuInfo(it)
            }
        ).show(fragment.childFragmentManager, "setSelectSku")
    }

}
