package com.ralrarix.smart.base.container.mvvmhelp

/**
 * Type codes for loadImageWithGlide. The values 3 and 4 are already used there as literals.
 */
const val CircleCrop = 1
const val RoundedCorners = 2
const val Mask = 7
const val Gif = 8
const val Grayscale = 6
const val CenterCrop = 5
