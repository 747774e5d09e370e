/*
 * Runs a page request in a main-thread coroutine scope and publishes it in two steps: the LoadType
 * on loadStarted, then a LoadResult on loadResult. It also tracks hasData, which AbsPage passes to
 * its callbacks to decide what to show. The scope is cancelled when the model is cleared, so a
 * request still running then publishes nothing.
 */
package jd.cdyjy.market.cms.repo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jd.cdyjy.market.cms.api.LoadType
import jd.cdyjy.market.cms.api.ResultType
import jd.cdyjy.market.cms.entity.DataEntity
import jd.cdyjy.market.cms.entity.PageEntity
import jd.cdyjy.market.cms.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Loads a page and tells its start and its result: SUCCESS with the page when the answer succeeds
 * and has floors, EMPTY when it succeeds without floors, FAILED with the message otherwise.
 */
class PageViewModel : ViewModel() {

    /**
     * page is null for FAILED, and msg is null for SUCCESS.
     */
    class LoadResult(val type: ResultType, val msg: String?, val page: PageEntity?)

    val loadStarted = MutableLiveData<LoadType>()

    val loadResult = MutableLiveData<LoadResult>()

    /** Whether floors of an earlier load are on show. */
    var hasData = false
        private set

    /**
     * Because the dispatcher is Main, LiveData.value can be set directly after the request
     * returns. With SupervisorJob, a failed child does not cancel the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun requestPageData(pageCode: String, loadType: LoadType) =
        load(loadType) { PageRepository.requestPageData(pageCode) }

    fun requestPreviewData(token: String) =
        load(LoadType.FIRST) { PageRepository.requestPreviewData(token) }

    private fun load(loadType: LoadType, request: suspend () -> DataEntity<PageEntity>) {
        // This is set synchronously, before the coroutine starts, so load must be called on the
        // main thread.
        loadStarted.value = loadType
        scope.launch {
            // Any exception, including the missing-network error from PageRepository, becomes
            // FAILED with no message.
            val result = try {
                val entity = request()
                val floors = entity.data?.pageFloors
                when {
                    // Order matters here: an unsuccessful answer is FAILED even if it has floors.
                    // A successful answer with null or empty pageFloors is EMPTY and keeps the
                    // page and the server message.
                    !entity.success() -> LoadResult(ResultType.FAILED, entity.msg, null)
                    floors.isNullOrEmpty() -> LoadResult(ResultType.EMPTY, entity.msg, entity.data)
                    else -> LoadResult(ResultType.SUCCESS, null, entity.data)
                }
            } catch (e: Exception) {
                LogUtil.e("PageViewModel", "load error ${e.message}")
                LoadResult(ResultType.FAILED, null, null)
            }
            // FAILED leaves hasData as it was. Floors from an earlier load therefore still count
            // as on show, e.g. a failed pull refresh after a SUCCESS keeps hasData true.
            if (result.type == ResultType.SUCCESS) {
                hasData = true
            } else if (result.type == ResultType.EMPTY) {
                hasData = false
            }
            loadResult.value = result
        }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
