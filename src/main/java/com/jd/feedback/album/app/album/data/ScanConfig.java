package com.jd.feedback.album.app.album.data;

import android.content.Context;

/** What the media scan looks at: the context, and optional filters (mime types, size, extension). */
public class ScanConfig {
    public final Context context;
    public final String[] mimeTypes;
    public final Long minSize;
    public final String extension;

    public ScanConfig(Context context, String[] mimeTypes, Long minSize, String extension) {
        this.context = context;
        this.mimeTypes = mimeTypes;
        this.minSize = minSize;
        this.extension = extension;
    }
}
