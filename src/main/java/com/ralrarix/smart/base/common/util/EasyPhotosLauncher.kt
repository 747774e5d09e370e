package com.ralrarix.smart.base.common.util

import android.app.Activity
import androidx.fragment.app.Fragment
import com.huantansheng.easyphotos.a_2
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
        // The authority must match the FileProvider declared as packageName + ".fileprovider", the
        // same one buildApkIntent uses. A null selection is passed on as an empty list.
        a_2.a(activity, isMultiple, false, GlideImageLoader.getInstance())
            .a(activity.packageName + ".fileprovider")
            .b(false)
            .c(false)
            .a(selectionCount)
            .a(selectedPhotos ?: ArrayList())
            .b(requestCode)
    }

    fun startPicker(
        fragment: Fragment,
        selectedPhotos: ArrayList<Photo>?,
        selectionCount: Int,
        isMultiple: Boolean,
        requestCode: Int
    ) {
        // fragment.activity!! throws if the fragment is not attached, so call this only while it
        // is attached to an activity.
        a_2.a(fragment, isMultiple, false, GlideImageLoader.getInstance())
            .a(fragment.activity!!.packageName + ".fileprovider")
            .b(false)
            .c(false)
            .a(selectionCount)
            .a(selectedPhotos ?: ArrayList())
            .b(requestCode)
    }

    fun openCamera(fragment: Fragment, requestCode: Int) {
        // Same attachment requirement and provider authority as startPicker.
        a_2.a(fragment, false)
            .a(fragment.activity!!.packageName + ".fileprovider")
            .b(requestCode)
    }
}
