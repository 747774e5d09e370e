package com.jd.feedback.album.api;

import android.content.Context;
import android.content.Intent;

import com.jd.feedback.album.AlbumCallback;
import com.jd.feedback.album.AlbumImage;
import com.jd.feedback.album.api.widget.AlbumWidget;
import com.jd.feedback.album.app.album.AlbumActivity;

import java.util.ArrayList;

/**
 * A request to the album: how many pictures may be chosen (limitCount), the grid's columns, which
 * are checked already, the look, and who hears the result. start() opens the album screen.
 */
public class AlbumOptions {
    private static AlbumOptions pending;

    public final Context context;
    public final boolean multiple;
    public boolean camera;
    public int columnCount = 3;
    public int limitCount = 1;
    public ArrayList<AlbumImage> checkedList = new ArrayList<>();
    public AlbumWidget widget;
    public AlbumCallback resultCallback;

    public AlbumOptions(Context context, boolean multiple) {
        this.context = context;
        this.multiple = multiple;
    }

    public void start() {
        pending = this;
        Intent intent = new Intent(context, AlbumActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The request the album screen serves (taken once). */
    public static AlbumOptions takePending() {
        AlbumOptions options = pending;
        pending = null;
        return options;
    }
}
