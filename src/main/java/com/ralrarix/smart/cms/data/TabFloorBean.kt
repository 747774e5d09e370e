/*
 * Holds data-binding observable state, so bound views follow each change; the defaults put the
 * left tab at position 1 and hidden, with an empty but visible center title.
 */
package com.ralrarix.smart.cms.data

import androidx.databinding.ObservableField

data class TabFloorBean(
    var leftTabCurrentPosition: ObservableField<Int> = ObservableField(1),
    var leftTabVisible: ObservableField<Boolean> = ObservableField(false),
    var centerTitle: ObservableField<String> = ObservableField(""),
    var centerTitleVisible: ObservableField<Boolean> = ObservableField(true)
)
