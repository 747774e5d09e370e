/*
 * Stores string values in a disk LRU cache under the app's cache folder, one file per key. put
 * holds a per-key write lock while it edits and commits the entry, and get reads the stored file
 * back as text. Both do nothing when the helper is disabled, and get returns null on any error.
 * The underlying cache lives in the companion object, so every instance shares it, and it is
 * opened on first use.
 */
package jd.cdyjy.market.cms.cache

import android.content.Context

import java.io.File

import jd.cdyjy.market.cms.utils.LogUtil
import com.bumptech.glide.disklrucache.DiskLruCache

class CacheHelper(private val context: Context) {
    private var enable = false
    private val writeLocker = DiskCacheWriteLocker()

    /**
     * Reads value file 0 of the snapshot as text; a missing key or any exception gives null.
     */
    fun get(key: String): String? {
        if (!enable) {
            return null
        }
        var stringValue: String? = null
        try {
            val snapshot = getCache().get(key)
            if (null != snapshot) {
                val file = snapshot.getFile(0)
                stringValue = File(file.path).readText()
            }
        } catch (e:Exception) {
            LogUtil.w(TAG,"get() ")
        }

        return stringValue

    }

    fun put(key: String, value: String) {
        if (!enable) {
            return
        }
        // The per-key lock is released in the outer finally, so a failed edit cannot leave the key
        // locked.
        writeLocker.acquire(key)
        try {
            // edit can return null, for example when the entry is already being edited; then
            // nothing is written.
            var editor = getCache().edit(key)
            if (editor != null) {
                try {
                    val file = editor.getFile(0)
                    File(file.path).writeText(value)
                    editor.commit()
                } catch (e:Exception) {
                    LogUtil.w(TAG,"put() error ${e.message}")
                } finally {
                    // Rolls back a write that failed before commit; after a successful commit this
                    // has no effect.
                    editor.abortUnlessCommitted()
                }
            }
        } finally {
            writeLocker.release(key)
        }
    }

    @Synchronized
    private fun getCache(): DiskLruCache {
        if (cache == null) {
            cache = DiskLruCache.open(getCacheDir(), APP_VERSION, VALUE_COUNT, maxSize)
        }
        return cache!!
    }

    private fun getCacheDir(): File {
        // Uses external storage when it is available and falls back to internal cache storage.
        val cacheDir = context.externalCacheDir ?: context.cacheDir
        return File(cacheDir, "JD_CMS")
    }

    companion object {
        const val TAG = "cacheHelper"

        private const val APP_VERSION = 1
        /**
         * One value per entry, which matches the getFile(0) calls.
         */
        private const val VALUE_COUNT = 1
        /**
         * 2 MiB, that is 1024 * 1024 * 2 = 2,097,152 bytes.
         */
        private const val maxSize = 1024 * 1024 * 2L
        private var cache: DiskLruCache? = null

        fun clearAll() {
            // Does nothing if the cache was never opened.
            cache?.delete()
        }
    }

}
