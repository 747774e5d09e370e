/*
 * Drives a recharge result screen: it asks the repository for a pay order's result and publishes
 * the converted outcome, a loading flag and a countdown text through LiveData. A polling request
 * starts with roundLoadRechargeResult, which sets loading and starts a countdown job held in
 * timerJob. When the countdown ends, loading is cleared one second later unless willClose is true.
 * stopLoading cancels that job and clears loading at once.
 */
package com.ralrarix.smart.recharge.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.exception.ErrorBusinessExceptionEnum
import com.ralrarix.smart.base.network.provider.NetworkProvider
import com.ralrarix.smart.recharge.data.DataConvert
import com.ralrarix.smart.recharge.data.RechargeResultParam
import com.ralrarix.smart.recharge.data.RechargeResultResponse
import com.ralrarix.smart.recharge.repository.RechargeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RechargeResultViewModel(repository: RechargeRepository) : BaseViewModel<RechargeRepository>(repository) {

    // 是否关闭页面
    val willClose = MutableLiveData(false)

    // 是否跳转银行
    val jumpingBank = MutableLiveData<Boolean>()

    //显示正在加载
    val loading = MutableLiveData<Boolean>()

    //剩余时间展示
    val leftTimeData = MutableLiveData<String>()

    //充值结果
    val rechargeResultInfo = MutableLiveData<RechargeResultResponse>()

    var timerJob: Job? = null

    fun roundLoadRechargeResult(payOrderNo: String) {
        doLoading()
        loadResult(payOrderNo, true)
    }

    fun loadResult (payOrderNo: String, roundLoad: Boolean = true) {
        // The flag given to launch is the inverse of roundLoad.
        launch(!roundLoad) {
            val rechargeResultParam = RechargeResultParam(
                payOrderNo,
                roundLoad,
                "${LoginProvider.getInstance(BaseApplication.getInstance()).bindingAccountId}"
            )
            baseRepository.queryRechargeResult(rechargeResultParam)
                .onSuccessSuspend {
                    rechargeResultInfo.value = DataConvert.convertRechargeResult(it, roundLoad)
                }
                .onErrorWithCode { code, msg ->
                    if (ErrorBusinessExceptionEnum.DLAccountUnboundException.code == code) {
                        // 啥也不干
                    } else {
                        rechargeResultInfo.value = RechargeResultResponse(msg = msg, roundLoad = roundLoad)
                    }
                }
        }
    }

    private fun doLoading() {
        //如果没有停止展示loading状态
        if (loading.value == true) {
            return
        }
        loading.value = true

        //开始倒计时
        timerJob = startTimer(NetworkProvider.rechargeResultLeftTime, leftTimeData) {
            if (willClose.value == true) {
                //已经关闭页面就不做其他事
                return@startTimer
            }
            delay(1000)
            //页面仍停留，结束loading状态
            loading.value = false
        }
    }

    fun stopLoading() {
        timerJob?.cancel()
        // onCompletion also runs when the job is cancelled, but its delay then throws, so loading
        // must be cleared here directly.
        loading.value = false
    }

    private fun startTimer(startTime: Int, leftTime: MutableLiveData<String>, onComplete: suspend () -> Unit): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            // Counts from startTime down to 0 inclusive with a one-second delay after each value,
            // so 3 shows "3s", "2s", "1s", "0s" and completes after about four seconds.
            flow {
                (startTime downTo 0).forEach { time ->
                    emit(time)
                    delay(1000)
                }
            }.onEach {
                leftTime.postValue("${it}s")
            }.onCompletion {
                // Because this sits above flowOn(Dispatchers.Main), onComplete runs on the main
                // thread, where setting loading.value is allowed.
                onComplete()
            }.flowOn(Dispatchers.Main).collect()
        }
    }
}
