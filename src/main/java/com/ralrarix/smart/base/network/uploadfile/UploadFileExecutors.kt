/*
 * Provides one shared thread pool for upload work, sized from the processor count, with a bounded
 * queue and numbered threads.
 */
package com.ralrarix.smart.base.network.uploadfile

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object UploadFileExecutors {

    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    private val CORE_POOL_SIZE = CPU_COUNT + 1
    /**
     * Threads beyond the core size start only once the 128-slot queue is full; for example, 4 CPUs
     * give 5 core threads and at most 9 threads.
     */
    private val MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1
    /**
     * Idle non-core threads exit after 1 millisecond, because the pool below reads this value in
     * milliseconds.
     */
    private val KEEP_ALIVE = 1L
    private val poolWorkQueue = LinkedBlockingQueue<Runnable>(128)
    private val threadFactory: ThreadFactory = object : ThreadFactory {
        private val mCount = AtomicInteger(1)
        override fun newThread(r: Runnable): Thread {
            return Thread(r, "UploadVideoTask # " + mCount.getAndIncrement())
        }
    }
    /**
     * No rejection handler is passed, so the default policy throws RejectedExecutionException once
     * the queue is full and all threads are busy.
     */
    val networkIO = ThreadPoolExecutor(
        CORE_POOL_SIZE,
        MAXIMUM_POOL_SIZE,
        KEEP_ALIVE,
        TimeUnit.MILLISECONDS,
        poolWorkQueue,
        threadFactory
    )
}
