// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which Maven Central does not serve: the
// entry points of the photo album and the camera. The stand-in album is the system's own picker
// (and camera), run by EasyPhotosActivity, which hands the picked photos back as files under
// RESULT_PHOTOS like the real album does.
package com.huantansheng.easyphotos;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    /** Key of the picked photos (ArrayList of Photo) in the result intent. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    /** Key of the "original size" choice in the result intent. */
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return AlbumBuilder.album(activity, null, isShowCamera, imageEngine);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return AlbumBuilder.album(null, fragment, isShowCamera, imageEngine);
    }

    public static AlbumBuilder createCamera(Activity activity, boolean useWidth) {
        return AlbumBuilder.camera(activity, null);
    }

    public static AlbumBuilder createCamera(Fragment fragment, boolean useWidth) {
        return AlbumBuilder.camera(null, fragment);
    }
}
