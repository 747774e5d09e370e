// Stand-in for Anko (org.jetbrains.anko), which Maven Central does not serve: the textColor
// property of a TextView, which sets (and reads) the view's text colour.
package org.jetbrains.anko

import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
