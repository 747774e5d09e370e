// Stand-in for Anko (org.jetbrains.anko), which Maven Central does not serve: the textColor
// property of a TextView, which sets (and reads) the view's text colour, and the backgroundResource
// property of a View, which sets its background from a drawable resource.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Anko's write-only property: reading it is not supported. */
var View.backgroundResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("backgroundResource is write-only")
    set(value) = setBackgroundResource(value)
