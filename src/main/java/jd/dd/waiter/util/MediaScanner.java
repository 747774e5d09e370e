package jd.dd.waiter.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the system's media store about a file the chat saved (a picture saved to the gallery), so
 * that gallery apps list it.
 */
public class MediaScanner {

    private final Context mContext;

    public MediaScanner(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Scans one file; mimeType may be null (the scanner then guesses from the file). */
    public void scanFile(String path, String mimeType) {
        MediaScannerConnection.scanFile(mContext, new String[]{path},
                mimeType == null ? null : new String[]{mimeType}, null);
    }
}
