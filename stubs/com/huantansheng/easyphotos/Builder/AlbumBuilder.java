// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which Maven Central does not serve: the
// settings of one album (or camera) run, and its start.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class AlbumBuilder {

    private final Activity activity;
    private final Fragment fragment;
    private final boolean camera;
    private boolean showCamera;
    private ImageEngine imageEngine;
    private String fileProviderAuthority;
    private int count = 1;
    private final ArrayList<Photo> selectedPhotos = new ArrayList<>();
    private boolean puzzleMenu = true;
    private boolean cleanMenu = true;

    private AlbumBuilder(Activity activity, Fragment fragment, boolean camera) {
        this.activity = activity;
        this.fragment = fragment;
        this.camera = camera;
    }

    public static AlbumBuilder album(Activity activity, Fragment fragment, boolean showCamera, ImageEngine imageEngine) {
        AlbumBuilder builder = new AlbumBuilder(activity, fragment, false);
        builder.showCamera = showCamera;
        builder.imageEngine = imageEngine;
        return builder;
    }

    public static AlbumBuilder camera(Activity activity, Fragment fragment) {
        return new AlbumBuilder(activity, fragment, true);
    }

    /** The FileProvider authority through which the camera gets the file to write to. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /** The most photos the result may hold, the already selected ones included. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Photos already selected: they lead the result, the newly picked ones follow. */
    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        this.selectedPhotos.clear();
        if (selectedPhotos != null) {
            this.selectedPhotos.addAll(selectedPhotos);
        }
        return this;
    }

    /** The album's puzzle menu; the stand-in album has none. */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        this.puzzleMenu = show;
        return this;
    }

    /** The album's clean-selection menu; the stand-in album has none. */
    public AlbumBuilder setCleanMenu(boolean show) {
        this.cleanMenu = show;
        return this;
    }

    /** Opens the album (or camera); the result comes to onActivityResult with requestCode. */
    public void start(int requestCode) {
        Context context = activity != null ? activity : fragment.requireContext();
        Intent intent = new Intent(context, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera)
                .putExtra(EasyPhotosActivity.EXTRA_COUNT, count)
                .putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, fileProviderAuthority)
                .putParcelableArrayListExtra(EasyPhotosActivity.EXTRA_SELECTED, selectedPhotos);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
