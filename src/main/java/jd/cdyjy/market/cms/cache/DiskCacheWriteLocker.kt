package jd.cdyjy.market.cms.cache

import java.util.concurrent.locks.ReentrantLock

/**
 * One lock per cache key, so that writes of the same key run one at a time; a key's lock is
 * dropped when no writer holds or waits for it.
 */
internal class DiskCacheWriteLocker {

    private class WriteLock {
        val lock = ReentrantLock()
        var interestedThreads = 0
    }

    private val locks = HashMap<String, WriteLock>()

    fun acquire(key: String) {
        val writeLock = synchronized(this) {
            locks.getOrPut(key) { WriteLock() }.also { it.interestedThreads++ }
        }
        writeLock.lock.lock()
    }

    fun release(key: String) {
        val writeLock = synchronized(this) {
            val lock = locks[key] ?: throw IllegalStateException("release of $key without acquire")
            lock.interestedThreads--
            if (lock.interestedThreads == 0) {
                locks.remove(key)
            }
            lock
        }
        writeLock.lock.unlock()
    }
}
