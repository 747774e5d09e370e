package com.ralrarix.smart.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The root of the bill center's web page screen (bill_center_webview_activity): a LinearLayout the
 * layouts can name; it adds no behaviour of its own.
 */
class CustomLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
