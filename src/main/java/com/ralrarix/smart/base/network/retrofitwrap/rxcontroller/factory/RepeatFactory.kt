/*
 * Maps each value of an incoming stream to one of three results. It returns an empty Observable
 * when the Stopper says polling can stop. It returns a CustomException once the count goes past
 * mMaxRepeatCount. Otherwise it returns a timer of mInterval milliseconds.
 */
package com.ralrarix.smart.base.network.retrofitwrap.rxcontroller.factory

import com.ralrarix.smart.base.network.exception.CustomException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * File descripition:轮询重复请求的工厂
 *
 */

class RepeatFactory(private val mInterval: Long = RepeatFactory.INTERVAL, private val mMaxRepeatCount: Int = RepeatFactory.MAX_REPEAT_COUNT, private val stopper: Stopper) : Function<Observable<Any>, ObservableSource<*>> {
    fun interface Stopper {
        fun canStop(t: Any?): Boolean
    }

    /**
     * Counts per instance and is never reset, so an instance reused across subscriptions keeps
     * counting.
     */
    private var mCurrentCount: Int = 0

    @Throws(Exception::class)
    override fun apply(objectObservable: Observable<Any>): ObservableSource<*> {
        return objectObservable.flatMap(object : Function<Any, ObservableSource<*>> {

            override fun apply(t: Any): ObservableSource<*> {
                // The check comes before the count, so a value that allows stopping never uses up
                // a repeat.
                if (stopper.canStop(t)) {
                    return Observable.empty<Any>()
                }
                ++mCurrentCount
                // With the default of 60, the first 60 values that do not stop get a timer and the
                // 61st gets the error.
                if (mCurrentCount > mMaxRepeatCount) {
                    return Observable.error<Any>(CustomException(NetCode.EXCEEDED_LIMIT.code,
                            Message.EXCEEDED_LIMIT
                                    .msg))
                }

                return Observable.timer(mInterval, TimeUnit.MILLISECONDS)

            }
        })

    }

    companion object {
        val MAX_REPEAT_COUNT = 60
        val INTERVAL = 1000L
    }
}
