package com.jd.feedback.album;

import android.widget.ImageView;

/** Loads the album's pictures into its cells (the host's image loader). */
public interface AlbumImageLoader {
    void load(ImageView imageView, AlbumImage albumImage);

    void load(ImageView imageView, String absPath);
}
