package com.ralrarix.smart.base.container.dialogfragment

import android.graphics.drawable.Drawable
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.R

/**
 * @see 文本dialog数据结构
 * 买家端与卖家端默认样式不同
 * @param title                  标题
 * @param contentText            正文
 * @param contentTextColor       正文内容颜色
 * @param enterText              确定按钮文本
 * @param enterTextColor         确定按钮文字颜色
 * @param enterBtnBackground     确定按钮背景
 * @param cancelText             取消按钮文本
 * @param cancelTextColor        取消按钮文字颜色
 * @param cancelBtnBackground    取消按钮背景
 * @param showClose              是否显示关闭按钮
 * @param canDismiss             是否可点击穿透
 */
data class DialogBean @JvmOverloads constructor(
        val title: String,
        val contentText: String = "",
        val contentTextColor: Int = BaseApplication.instance.resources.getColor(R.color.c_2E2D2D),
        val enterText: String = BaseApplication.instance.getString(R.string.common_submit),
        val enterTextColor: Int = if (isSeller) BaseApplication.instance.resources.getColor(R.color.c_222222) else -1,
        val cancelTextColor: Int = BaseApplication.instance.resources.getColor(R.color.c_222222),
        val enterBtnBackground: Drawable? = if (isSeller) BaseApplication.instance.resources.getDrawable(R.drawable.base_widget_bg_seller_enterbtn_clickable) else BaseApplication.instance.resources.getDrawable(
                R.drawable.base_widget_bg_buyer_enterbtn_clickable
        ),
        val cancelText: String? = BaseApplication.instance.getString(R.string.common_cancel),
        val cancelBtnBackground: Drawable? = if (isSeller) BaseApplication.instance.resources.getDrawable(R.drawable.base_widget_bg_seller_canclebtn) else BaseApplication.instance.resources.getDrawable(
                R.drawable.base_widget_bg_buyer_canclebtn
        ),
        val titleDrawable: Drawable? = null,
        val showClose: Boolean = true,
        val canDismiss: Boolean = true
)
