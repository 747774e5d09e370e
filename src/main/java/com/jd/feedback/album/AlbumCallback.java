package com.jd.feedback.album;

/** Hears the album's result: the chosen pictures (ArrayList of AlbumImage) or the camera's file path. */
public interface AlbumCallback {
    void onResult(Object result);
}
