/*
 * Holds step, name and tag texts and two color values, plus five state flags whose getters Java
 * sees under is-prefixed names.
 */
package com.ralrarix.smart.base.widget.adapter.bean

data class TopProgressBean(
    var step: String? = null,
    var name: String? = null,
    var tag : String? = null,
    var lineColor: Int = 0,
    var centerTextColor: Int = 0
) {
    /**
     * Flags declared in the body are left out of equals, hashCode, copy and toString, which use
     * only the five constructor properties.
     */
    @get:JvmName("isSelected")
    var selected: Boolean = false
    @get:JvmName("isVisible")
    var visible: Boolean = false
    @get:JvmName("isEnabled")
    var enabled: Boolean = false
    @get:JvmName("isExpanded")
    var expanded: Boolean = false
    @get:JvmName("isCompleted")
    var completed: Boolean = false
}
