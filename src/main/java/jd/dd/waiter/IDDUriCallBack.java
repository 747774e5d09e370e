package jd.dd.waiter;

import android.net.Uri;

/**
 * Gets the picture taken by the camera: its uri and file path.
 */
public interface IDDUriCallBack {
    void echoUri(Uri uri, String path);
}
