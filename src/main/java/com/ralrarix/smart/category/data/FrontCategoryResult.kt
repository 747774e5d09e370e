/*
 * One row of the flattened category list, where level sets the row kind: SECOND_TITLE, THIRD_TITLE
 * or Footer. The one-argument constructor builds a Footer row whose name and fatherName both hold
 * the given text.
 */
package com.ralrarix.smart.category.data

import java.util.ArrayList

data class FrontCategoryResult(
    var fatherId: Int?,
    var fatherName: String?,
    var fatherPosition: Int,
    var id: Int?,
    var name: String? = "",
    var icon: String? = null,
    val backCategoryResultList: ArrayList<Long>?,
    var level: Int = 0
) {
    companion object {
        const val Footer = 0
        const val SECOND_TITLE = 2
        const val THIRD_TITLE = 3
    }

    constructor(name: String) : this(
        fatherId = null,
        fatherName = name,
        fatherPosition = 0,
        id = null,
        name = name,
        icon = null,
        backCategoryResultList = null,
        level = Footer
    )

}
