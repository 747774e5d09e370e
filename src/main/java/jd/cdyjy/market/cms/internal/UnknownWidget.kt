package jd.cdyjy.market.cms.internal

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import jd.cdyjy.market.cms.CMSSdk
import jd.cdyjy.market.cms.api.AbsWidget
import jd.cdyjy.market.cms.entity.WidgetEntity

/**
 * @Desc 用做占位
 */
class UnknownWidget : AbsWidget() {

    companion object {
        const val CODE = "____________unknownWidgetCode________$#%"
    }

    /**
     * Shown in the debug label, and printed as "NULL" when set to null.
     */
    var unknownWidgetCode: String? = "unknownWidgetCode"//存放未知模板的Code

    override fun create(parent: View, lifecycleOwner: LifecycleOwner?): View {
        return if (CMSSdk.config.debug) TextView(parent.context) else View(parent.context)
    }

    private fun setup(entity: WidgetEntity) {
        (contentView as? TextView)?.apply {
            this.text = "无法识别的模块「${unknownWidgetCode ?: "NULL"}」占位"
            this.textSize = 20f
            this.setTextColor(Color.RED)
            this.typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun bind(entity: WidgetEntity, parentMaxAvailableWidth: Int) {
        setup(entity)
    }

    /**
     * Returns the fixed CODE whatever unknownWidgetCode holds.
     */
    override fun id(): String {
        return UnknownWidget.CODE
    }
}
