/*
 * Holds the media both in a field and, as its path, in the arguments, so the picture can still be
 * found after the system recreates the fragment and the field is empty.
 */
package com.jd.lib.mediamaker.picker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.lib.mediamaker.jack.image.AmImage;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

/**
 * A page of the picker's preview pager: one picture shown whole. adapterStart() is called when the
 * pager first shows this page; it loads the picture then if the view was not ready before.
 */
public class PreviewPictureFragment extends Fragment {
    private static final String KEY_PATH = "media_path";

    private LocalMedia media;
    private ImageView image;
    private boolean started;

    public static PreviewPictureFragment newInstance(LocalMedia media) {
        PreviewPictureFragment fragment = new PreviewPictureFragment();
        fragment.media = media;
        Bundle args = new Bundle();
        // A null media leaves the arguments without a path, and show() then loads nothing.
        if (media != null) {
            args.putString(KEY_PATH, media.getPath());
        }
        fragment.setArguments(args);
        return fragment;
    }

    public LocalMedia getMedia() {
        return media;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (started) {
            show();
        }
        return image;
    }

    public void adapterStart() {
        started = true;
        show();
    }

    public boolean isStarted() {
        return started;
    }

    private void show() {
        Bundle args = getArguments();
        // Needs the view plus either the media or a saved path; before onCreateView this does
        // nothing, and onCreateView repeats it once started is set.
        if (image != null && (media != null || (args != null && args.containsKey(KEY_PATH)))) {
            String path = media != null ? media.getPath() : args.getString(KEY_PATH);
            AmImage.displayImage("file://" + path, image, android.R.color.transparent);
        }
    }
}
