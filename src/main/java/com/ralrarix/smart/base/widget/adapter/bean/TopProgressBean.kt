package com.ralrarix.smart.base.widget.adapter.bean

data class TopProgressBean(
    var step: String? = null,
    var name: String? = null,
    var tag : String? = null,
    var lineColor: Int = 0,
    var centerTextColor: Int = 0
) {
    /**
     * These flags are declared outside the constructor, so equals, hashCode, copy and toString
     * ignore them.
     */
    var selected: Boolean = false
    var visible: Boolean = false
    var enabled: Boolean = false
    var expanded: Boolean = false
    var completed: Boolean = false
}
