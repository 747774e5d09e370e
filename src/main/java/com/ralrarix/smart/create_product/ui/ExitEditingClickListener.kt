/*
 * Handles back navigation in the product editor by showing a confirmation dialog, and it finishes
 * the activity only when the cancel button is chosen.
 */
package com.ralrarix.smart.create_product.ui

import android.view.View
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShow
import com.ralrarix.smart.create_product.R

internal class ExitEditingClickListener(private val activity: CreateProductActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val desc = activity.resources.getString(R.string.create_product_exit_editing)
        val title = activity.resources.getString(R.string.common_tips_title)
        val dialog = DialogBean(
            title, desc, enterText = activity.getString(R.string.create_product_post_on),
            cancelText = activity.getString(R.string.create_product_live_off)
        )
        DialogShow(dialog, R.layout.base_container_layout_default_dialog)
            .setOnCancel {
                // Cancel, labelled with the live_off string, is the only path here that closes the
                // editor.
                activity.finish()
            }
            .show(activity.supportFragmentManager, "create_product_exit_editing")

    }
}
