/*
 * Holds the single image URL that is posted as the red-line detection request body.
 */
package com.ralrarix.smart.base.network.uploadfile

data class ImageRedLineDetectParam(
    val imageUrl: String
)
