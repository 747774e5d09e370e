package jd.dd.waiter.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Told when ImageLoader has loaded a picture (success, whether it came from the memory cache) or
 * failed to (bitmap null, success false). It is Glide's request listener for bitmaps, so it goes
 * wherever ImageLoader takes one; Glide still puts the picture into the view.
 */
public abstract class OnImageLoadListener implements RequestListener<Bitmap> {

    public abstract void onImageLoad(Bitmap bitmap, String url, Target<Bitmap> target, boolean isFromCache, boolean success);

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        onImageLoad(null, model == null ? null : model.toString(), target, false, false);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        onImageLoad(resource, model == null ? null : model.toString(), target, dataSource == DataSource.MEMORY_CACHE, true);
        return false;
    }
}
