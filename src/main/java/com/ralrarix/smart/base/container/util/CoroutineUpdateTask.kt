/*
 * Runs a suspend callback over and over in its own main-dispatcher coroutine scope, passing it the
 * interval and then waiting that interval before the next call. The task keeps only one scope, so
 * each scheduleUpdate first tears down the previous loop. cancel stops the loop and clears the
 * scope so the task can be scheduled again.
 */
package com.ralrarix.smart.base.container.util

import com.ralrarix.smart.base.common.log.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 使用协程处理一些计时的东西，可以自己管理生命周期
 */
class CoroutineUpdateTask(var updateCallback: suspend (Long) -> Unit) {

    private var scope: CoroutineScope? = null

    fun scheduleUpdate(interval: Long) {
        // Without this, a reschedule would leave the old loop running beside the new one.
        cancel()

        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            while (isActive) {
                try {
                    updateCallback(interval)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Other callback errors are printed and the loop goes on, but cancellation is
                    // rethrown so the loop stops.
                    if (e is CancellationException) throw e
                }
                delay(interval)
            }
        }.also {
            this.scope = scope
        }
    }

    fun cancel() {
        if (scope != null) {
            scope?.cancel()
            LogUtils.log("结束执行任务 $scope")
            this.scope = null
        }
    }

}
