/*
 * Starts a uCrop session for one local file, with a 1:1 aspect ratio and a result no larger than
 * reqWidth by reqHeight, delivered to the fragment. The output goes to the cache directory as
 * "prefix_" plus the input name, so cropping the same file again overwrites the earlier output.
 */
package com.ralrarix.smart.base.common.util

import android.net.Uri
import androidx.fragment.app.Fragment
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.ArrayList

object ImageCropper {
    private val cropCacheDir: String = File.separator + "crop_image_disk_cache" + File.separator
    private var lastIndex = -1
    private val selectedPhotos: ArrayList<Photo> = java.util.ArrayList()
    fun startCrop(
        fragment: Fragment,
        inputPath: String,
        isRound: Boolean,
        reqWidth: Int,
        reqHeight: Int
    ) {
        val options = UCrop.Options()
        options.setHideBottomControls(isRound)
        val inputUri = Uri.fromFile(File(inputPath))
        val outUri = Uri.fromFile(File(fragment.requireContext().cacheDir, "prefix_" + File(inputPath).name))
        UCrop.of(inputUri, outUri).withMaxResultSize(reqWidth, reqHeight)
            .withAspectRatio(1f, 1f)
            .withOptions(options)
            .start(fragment.requireContext(), fragment)
    }
}
