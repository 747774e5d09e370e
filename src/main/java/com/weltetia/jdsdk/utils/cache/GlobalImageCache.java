package com.weltetia.jdsdk.utils.cache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * The app-wide memory cache of decoded images, least recently used first out, sized to an eighth
 * of the heap. Screens empty it when they run short of memory.
 */
public class GlobalImageCache {

    private static LruCache<String, Bitmap> lruBitmapCache;

    private GlobalImageCache() {
    }

    public static synchronized LruCache<String, Bitmap> getLruBitmapCache() {
        if (lruBitmapCache == null) {
            int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
            lruBitmapCache = new LruCache<String, Bitmap>(maxSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
        return lruBitmapCache;
    }
}
