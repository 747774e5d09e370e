/*
 * An AppCompatImageView with an added checked ObservableField<Boolean>, false at the start, which
 * nothing in the class reads.
 */
package com.ralrarix.smart.base.container.mvvmhelp

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableField

class SelectImageView : AppCompatImageView {

    /**
     * This is the only constructor, so code must pass an AttributeSet or null.
     */
    constructor(context: Context,attributeSet: AttributeSet?):super(context,attributeSet){

    }

    var checked = ObservableField<Boolean>(false)

}
