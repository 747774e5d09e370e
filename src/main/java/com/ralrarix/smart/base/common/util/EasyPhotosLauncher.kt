/*
 * Opens the EasyPhotos album picker from an Activity or a Fragment, and its camera from a
 * Fragment, with Glide loading and the puzzle and clean menus turned off. Each call builds one
 * request and starts it under the caller's requestCode, so the caller must check that code when
 * the result comes back.
 */
package com.ralrarix.smart.base.common.util

import android.app.Activity
import androidx.fragment.app.Fragment
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import java.util.ArrayList

/**
 * 统一封装 Easy_Photos 相关操作，供 UI 层调用。
 */
object EasyPhotosLauncher {

    fun startPicker(
        activity: Activity,
        selectedPhotos: ArrayList<Photo>?,
        selectionCount: Int,
        isMultiple: Boolean,
        requestCode: Int
    ) {
        // A null selectedPhotos becomes an empty list, so nothing is preselected; selectionCount
        // is passed to setCount.
        EasyPhotos.createAlbum(activity, isMultiple, false, GlideImageLoader.getInstance())
            .setFileProviderAuthority(activity.packageName + ".fileprovider")
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .setCount(selectionCount)
            .setSelectedPhotos(selectedPhotos ?: ArrayList())
            .start(requestCode)
    }

    fun startPicker(
        fragment: Fragment,
        selectedPhotos: ArrayList<Photo>?,
        selectionCount: Int,
        isMultiple: Boolean,
        requestCode: Int
    ) {
        EasyPhotos.createAlbum(fragment, isMultiple, false, GlideImageLoader.getInstance())
            .setFileProviderAuthority(fragment.activity!!.packageName + ".fileprovider")
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .setCount(selectionCount)
            .setSelectedPhotos(selectedPhotos ?: ArrayList())
            .start(requestCode)
    }

    fun openCamera(fragment: Fragment, requestCode: Int) {
        EasyPhotos.createCamera(fragment, false)
            .setFileProviderAuthority(fragment.activity!!.packageName + ".fileprovider")
            .start(requestCode)
    }
}
