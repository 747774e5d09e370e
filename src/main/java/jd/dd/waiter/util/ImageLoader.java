/*
 * Singleton that wraps Glide calls for loading images into ImageView targets from URLs, drawable
 * resources, local thumbnail files and chat-message records. The shared mIsCanLoadImgFromWeb flag,
 * set by enableLoadFromWeb, makes the URL loaders that read it show the default resource instead
 * of starting a request; the resource-id loaders, the static displayImage, displayImageByUrl and
 * the preload helpers never read it. getImageUrl completes short image paths before the Drawable
 * URL loader uses them. The chat-message helpers try the stored thumbnail file first and fall back
 * to the thumbnail URL, sized from the message.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import jd.dd.database.framework.dbtable.TbChatMessages;

import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义的用于加载图片的加载器，单例
 */
public class ImageLoader {
    private static final String TAG = ImageLoader.class.getSimpleName();
    private static volatile ImageLoader mInstance = null;
    /**
     * Shared by every caller of the singleton, so turning it off affects all later loads until it
     * is enabled again.
     */
    private boolean mIsCanLoadImgFromWeb = true;

    private ImageLoader() {
    }

    /**
     * Double-checked locking on the class; volatile makes the finished instance visible to other
     * threads.
     */
    public static ImageLoader getInstance() {
        if (mInstance == null) {
            synchronized (ImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoader();
                }
            }
        }
        return mInstance;
    }

    public void enableLoadFromWeb(boolean isEnable) {
        mIsCanLoadImgFromWeb = isEnable;
    }

    public void displayImage(ImageView imageView, String imgUrl, Drawable defaultDrawable) {
        Context mContext = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            // Exceptions thrown while building or starting the request are caught and ignored,
            // leaving the view as it was.
            try {
                Glide.with(mContext).load(imgUrl).placeholder(defaultDrawable).into(imageView);
            } catch (Exception e) {

            }
        } else {
            imageView.setImageDrawable(defaultDrawable);
        }
    }

    public void displayImage(ImageView imageView, String imgUrl, int defaultResource) {
        Context mContext = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            try {
                // dontAnimate skips the transition from placeholder to image, unlike the
                // Drawable-placeholder overload above.
                Glide.with(mContext).load(imgUrl).placeholder(defaultResource).dontAnimate().into(imageView);
            } catch (Exception e) {

            }
        } else {
            imageView.setImageResource(defaultResource);
        }
    }

    /**
     * Goes through the four-argument overload, so the URL is normalized and loaded at the view's
     * size.
     */
    public void displayImage(ImageView imageView, String imgUrl) {
        displayImage(imageView, imgUrl, false);
    }

    public void displayImage(ImageView imageView, String imgUrl, int width, int height, int defaultResource) {
        if (mIsCanLoadImgFromWeb) {
            try {
                // override fixes the decoded size to width by height pixels instead of the view's
                // measured size.
                Glide.with(imageView.getContext()).load(imgUrl).placeholder(defaultResource).override(width, height).into(imageView);
            } catch (Exception e) {
            }
        } else {
            imageView.setImageResource(defaultResource);
        }
    }

    public void displayImage(ImageView imageView, String imgUrl, boolean isOriginal) {
        displayImage(imageView, imgUrl, isOriginal, null);
    }

    /**
     * Returns null or empty input as is. A path starting with jfs gets a fixed image-host prefix,
     * and a path starting with // gets https: in front, turning a protocol-relative address into
     * an https one. The prefixed jfs path no longer starts with //, so at most one rewrite
     * applies.
     */
    public static String getImageUrl(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return imgUrl;
        }
        if (imgUrl.startsWith("jfs")) {
            imgUrl = "https://img11.360buyimg.com/N6/" + imgUrl;
        }

        if (imgUrl.startsWith("//")) {
            imgUrl = "https:" + imgUrl;
        }
        return imgUrl;
    }

    /**
     * Of the loaders, only this one calls getImageUrl; the two- and three-argument forms and
     * displayGifIamge reach it by delegation. When web loading is off nothing happens, so the view
     * keeps its current content.
     */
    public void displayImage(ImageView imageView, String imgUrl, boolean isOriginal, RequestListener<Drawable> requestListener) {
        imgUrl = getImageUrl(imgUrl);
        Context mContext = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            try {
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mContext).load(imgUrl);
                drawableRequestBuilder.listener(requestListener);
                // SIZE_ORIGINAL decodes at the image's own pixel size rather than scaling to the
                // view.
                if (isOriginal) {
                    drawableRequestBuilder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
                } else {
                    drawableRequestBuilder.into(imageView);
                }
            } catch (Exception e) {
            }
        }
    }

    public void displayImage(ImageView imageView, String imgUrl, int defaultResource, RequestListener<Bitmap> requestListener) {
        Context mContext = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            try {
                // asBitmap makes the request decode a Bitmap, matching the Bitmap listener type.
                Glide.with(mContext).asBitmap().load(imgUrl).placeholder(defaultResource).listener(requestListener).into(imageView);
            } catch (Exception e) {

            }
        } else {
            imageView.setImageResource(defaultResource);
        }
    }

    public void displayImage(ImageView imageView, String url, int defResId, int errorResId, RequestListener<Bitmap> listener) {
        // Defaults origin to true, so the image is decoded at full size.
        displayImage(imageView, url, defResId, errorResId, listener, true);
    }

    public void displayImage(ImageView imageView, String url, int defResId, int errorResId, RequestListener<Bitmap> listener, boolean origin) {
        Context mContext = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            try {
                // errorResId is shown if the load fails and defResId while it runs; origin only
                // decides between full size and view size.
                if (origin)
                    Glide.with(mContext).asBitmap().load(url).error(errorResId).placeholder(defResId).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).listener(listener).into(imageView);
                else
                    Glide.with(mContext).asBitmap().load(url).error(errorResId).placeholder(defResId).listener(listener).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imageView.setImageResource(defResId);
        }
    }

    public void displayCircleImage(ImageView imageView, String imgUrl, int defaultResource) {
        Context mContext = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            try {
                // circleCropTransform crops the loaded image to a circle; the placeholder itself
                // is not cropped.
                Glide.with(mContext).load(imgUrl).placeholder(defaultResource).dontAnimate().apply(RequestOptions.circleCropTransform()).into(imageView);
            } catch (Exception e) {

            }
        } else {
            // Even with web loading off, the default resource goes through Glide so it is
            // circle-cropped like a loaded image.
            Glide.with(mContext).load(defaultResource).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }

    public void displayCircleImage(ImageView imageView, String imgUrl, int defaultResource, RequestListener<Bitmap> requestListener) {
        Context mContext = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            try {
                Glide.with(mContext).asBitmap().load(imgUrl).placeholder(defaultResource).dontAnimate().apply(RequestOptions.circleCropTransform()).listener(requestListener).into(imageView);
            } catch (Exception e) {

            }
        } else {
            Glide.with(mContext).load(defaultResource).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }

    /**
     * Loads a local resource circle-cropped without reading the web flag.
     */
    public void displayCircleImage(ImageView imageView, int defaultResource) {
        Context mContext = imageView.getContext();
        Glide.with(mContext).load(defaultResource).dontAnimate().apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public void displayRoundCornersImage(ImageView imageView, String imgUrl, int defaultResource, int radius) {
        Context mContext = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            try {
                // CropSquareTransformation cuts the image to a square first, then
                // RoundedCornersTransformation rounds its corners by radius with a margin of 0;
                // rounding runs on the squared bitmap.
                Glide.with(mContext).load(imgUrl).placeholder(defaultResource).dontAnimate().transform(new CropSquareTransformation(), new RoundedCornersTransformation(radius, 0)).into(imageView);
            } catch (Exception e) {

            }
        } else {
            Glide.with(mContext).load(defaultResource).transform(new CropSquareTransformation(), new RoundedCornersTransformation(radius, 0)).into(imageView);
        }
    }

    /**
     * Does not read the web flag and has no placeholder or exception handling.
     */
    public void displayRoundCornersImage(ImageView imageView, String imgUrl, int radius) {
        Glide.with(imageView.getContext()).load(imgUrl).dontAnimate().transform(new CropSquareTransformation(), new RoundedCornersTransformation(radius, 0)).into(imageView);
    }

    public void displayRoundCornersImage(ImageView imageView, int defaultResource, int radius) {
        Glide.with(imageView.getContext()).load(defaultResource).dontAnimate().transform(new CropSquareTransformation(), new RoundedCornersTransformation(radius, 0)).into(imageView);
    }

    /**
     * 单个图片加载，跳过内存缓存，带淡入效果
     */
    public static void displayImage(Context context, String imgUrl, ImageView imageView, int defaultResource, RequestListener<Drawable> requestListener) {
        // An empty URL returns early and leaves the view unchanged. Both branches skip the memory
        // cache, keep Glide's automatic disk cache and fade the image in.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // A defaultResource of 0 means no placeholder or error image; only this branch applies
        // centerCrop.
        if (defaultResource == 0) {
            Glide.with(context).load(imgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .listener(requestListener)
                    .into(imageView);
        } else {
            Glide.with(context).load(imgUrl).placeholder(defaultResource)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .error(defaultResource).listener(requestListener)
                    .into(imageView);
        }
    }

    public void displayImage(ImageView imageView, int imgRes) {
        Glide.with(imageView.getContext()).load(imgRes).into(imageView);
    }

    /**
     * Resource version of the original-size loader; it does not read the web flag.
     */
    public void displayImage(ImageView imageView, int imgRes, boolean isOriginal, RequestListener<Drawable> requestListener) {
        try {
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(imageView.getContext()).load(imgRes);
            drawableRequestBuilder.listener(requestListener);
            if (isOriginal) {
                drawableRequestBuilder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
            } else {
                drawableRequestBuilder.into(imageView);
            }
        } catch (Exception e) {
        }
    }

    public void displayGifIamge(ImageView imageView, String url, boolean isOriginal, RequestListener<Drawable> requestListener) {
        // Goes through the singleton's URL loader, so the address is normalized and the web flag
        // applies.
        ImageLoader.getInstance().displayImage(imageView, url, isOriginal, requestListener);
    }

    /**
     * 加载圆形本地图片
     */
    public void displayCircleResource(ImageView imageView, int id) {
        // A null view is ignored; no other method here checks for one.
        if (imageView == null) {
            return;
        }
        Glide.with((imageView).getContext()).load(id).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 加载大表情显示
     */
    public void displayLocalBigSmily(ImageView imageView, String content) {
        // Looks up the resource id for the emoji text through SmilyParser.
        int smilyId = SmilyParser.getInstance().getSmileyIdByContent(content);
        Glide.with(imageView.getContext()).asBitmap().load(smilyId).dontAnimate().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                // The cast requires the view to sit in a RelativeLayout; the view is resized to
                // the bitmap's pixel width and height before the bitmap is set.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                lp.width = resource.getWidth();
                lp.height = resource.getHeight();
                imageView.setLayoutParams(lp);
                imageView.setImageBitmap(resource);
            }
        });
    }

    // 从本地缩略图路径加载，文件不存在时显示默认图
    public void displayLocalImage(ImageView imageView, TbChatMessages msg, int defaultResource, Transformation... transformations) {
        Context mContext = imageView.getContext();
        // ThumbnailPath must be non-null, since new File throws on a null path;
        // displayImageByCache checks for an empty path first.
        String localPath = msg.ThumbnailPath;
        int width = msg.thumbWidth;
        int height = msg.thumbHeight;
        File file = new File(localPath);
        if (file.exists()) {
            // The file is decoded at the message's thumbnail size with the given transformations;
            // a missing file shows only the default resource, with no URL fallback.
            Glide.with(mContext).asBitmap().load(file).override(width, height).transform(transformations).into(imageView);
        } else {
            Glide.with(mContext).load(defaultResource).dontAnimate().into(imageView);
        }
    }

    /**
     * 通过本地地址加载的，要考虑缩略图被清理之后再从网络来下载
     */
    public void displayImageByCache(ImageView imageView, TbChatMessages msg, int defaultResource, int errorResource, Transformation... transformations) {
        Context mContext = imageView.getContext();
        int width = msg.thumbWidth;
        int height = msg.thumbHeight;
        // Both an empty path and a missing file fall back to displayImageByUrl, which has its own
        // size check.
        if (!TextUtils.isEmpty(msg.ThumbnailPath)) {
            File file = new File(msg.ThumbnailPath);
            if (file.exists()) {
                Glide.with(mContext).asBitmap().load(file).override(width, height).transform(transformations).into(imageView);
            } else {
                displayImageByUrl(imageView, msg, defaultResource, errorResource, transformations);
            }
        } else {
            displayImageByUrl(imageView, msg, defaultResource, errorResource, transformations);
        }
    }

    /**
     * 通过url加载
     */
    public void displayImageByUrl(ImageView imageView, TbChatMessages msg, int defaultResource, int errorResource, Transformation... transformations) {
        Context mContext = imageView.getContext();
        String url = msg.thumbnail_url;
        int width = msg.thumbWidth;
        int height = msg.thumbHeight;
        // A zero width or height is logged and the method returns without touching the view; for
        // example, thumbWidth 0 leaves whatever the view already showed.
        if (0 == height || 0 == width) {
            LogUtils.e(TAG, "ERROR: displayImageByUrl() width = " + width + ",height = " + height + ",url = " + url);
            return;
        }
        // Does not read the web flag; the image is decoded at thumbWidth by thumbHeight with
        // placeholder and error resources.
        Glide.with(mContext).asBitmap().load(url).error(errorResource).placeholder(defaultResource).dontAnimate().override(width, height).transform(transformations).listener(new RequestListener<Bitmap>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                LogUtils.d("imageloader", "onException() called with: e = [" + e + "], model = [" + model + "], target = [" + target + "], isFirstResource = [" + isFirstResource + "]");

                // Returning false lets Glide go on to set the error resource on the view; the
                // listener only logs.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                LogUtils.d("imageloader", "onResourceReady() called with: resource = [" + resource + "], model = [" + model + "], target = [" + target + "], dataSource = [" + dataSource.name() + "], isFirstResource = [" + isFirstResource + "]");

                // Returning false lets Glide set the bitmap on the view as usual.
                return false;
            }
        }).into(imageView);
    }


    public void loadUrlDrawable(final Context ctx, final String url, final int maxWidth, final int maxHeight, RequestListener<Bitmap> listener) {
        try {
            // preload fetches and decodes into Glide's caches without a view, so the listener is
            // the only way to learn the outcome; the size is set through override with maxWidth
            // and maxHeight.
            Glide.with(ctx).asBitmap().load(url).override(maxWidth, maxHeight).listener(listener).preload();
        } catch (Exception e) {

        }
    }


    /**
     * 获取网络图片
     */
    public void loadUrlDrawable(final Context ctx, final String url, RequestListener<Bitmap> listener) {
        try {
            // Same preload without a size override; exceptions thrown while starting it are
            // ignored.
            Glide.with(ctx).asBitmap().load(url).listener(listener).preload();
        } catch (Exception e) {

        }
    }
}
