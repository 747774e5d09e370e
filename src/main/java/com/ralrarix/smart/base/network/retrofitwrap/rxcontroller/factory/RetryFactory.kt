/*
 * Maps each error of an incoming Throwable stream to either a delay timer or a rethrow.
 * HttpException and SocketTimeoutException get a timer while the count is within mMaxRepeatCount.
 * Every other error, and any error past the limit, is passed on with Observable.error.
 */
package com.ralrarix.smart.base.network.retrofitwrap.rxcontroller.factory

import retrofit2.HttpException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * File descripition:   重连的工厂
 *
 */

class RetryFactory(val mInterval: Long = RetryFactory.INTERVAL,
                   val mMaxRepeatCount: Int = RetryFactory.MAX_RETRY_COUNT,
                   val mIsIncrease: Boolean = true) : Function<Observable<Throwable>, ObservableSource<*>> {
    /**
     * Counts only HttpException and SocketTimeoutException, and is never reset, so one instance's
     * limit covers all of its retries.
     */
    private var mCurrentCount: Int = 0

    @Throws(Exception::class)
    override fun apply(observable: Observable<Throwable>): ObservableSource<*> {
        return observable.flatMap(object : Function<Throwable, ObservableSource<*>> {

            override fun apply(throwable: Throwable): ObservableSource<*> {


                if (throwable is HttpException || throwable is SocketTimeoutException) {

                    ++mCurrentCount


                    if (mCurrentCount <= mMaxRepeatCount) {
                        //设置延迟时间间隔
                        var interval = mInterval
                        // The delay is mInterval plus 2^count × 500. With the default of 1000, the
                        // first retry waits 1000 + 2 × 500 = 2000 ms and the third waits 1000 + 8
                        // × 500 = 5000 ms. When mIsIncrease is false, every retry waits mInterval.
                        if (mIsIncrease) {
                            //设置指数间隔
                            interval = (interval + 2.0.pow(mCurrentCount.toDouble()) * 500).toLong()
                        }

                        return Observable.timer(interval, TimeUnit.MILLISECONDS)
                    }
                }

                // Errors of other types reach this line without changing the count.
                return Observable.error<Any>(throwable)

            }
        })
    }

    companion object {
        val MAX_RETRY_COUNT = 60// 最大重连次数
        val INTERVAL = 1000L //默认递增间隔
    }
}
