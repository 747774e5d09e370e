package jd.dd.waiter.ui.utils.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * A picture inside a message being typed (a quick reply with a picture): shown as the bitmap,
 * carrying the picture's url and local file, which are sent as a picture message.
 */
public class ImageSpanEx extends ImageSpan {
    private String mImageUrl;
    private String mLocalPath;

    public ImageSpanEx(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }
}
