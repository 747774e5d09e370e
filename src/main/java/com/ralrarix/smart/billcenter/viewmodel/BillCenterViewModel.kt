/*
 * Loads a paged bill history from BillRepository and exposes it through LiveData, along with an
 * overdue check run on a single bill. loadHistoryFromNet turns the optional start and end date
 * Calendars into whole-day millisecond bounds and fetches the current page. It then publishes the
 * converted result to newHistoryBillPage and advances page. refreshData resets page to 1 before
 * loading. checkOverdue fetches by the bill's paramId, updates that bill and publishes it to
 * beforeJumpCheckOverdue.
 */
package com.ralrarix.smart.billcenter.viewmodel

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.data.ErrorPageInfo
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.billcenter.R
import com.ralrarix.smart.billcenter.data.BillHistoryResponse
import com.ralrarix.smart.billcenter.data.DataConvert
import com.ralrarix.smart.billcenter.data.HistoryBillContent
import com.ralrarix.smart.billcenter.data.HistoryParam
import com.ralrarix.smart.billcenter.data.Records
import com.ralrarix.smart.billcenter.data.ReqIdParam
import com.ralrarix.smart.billcenter.repository.BillRepository
import java.util.Calendar

class BillCenterViewModel(repository: BillRepository) : BaseViewModel<BillRepository>(repository) {

    /**
     * Next page to request; it starts at 1 and rises only after a non-empty page arrives.
     */
    var page: Int = 1

    val startDate = MutableLiveData<Calendar>()
    val endDate = MutableLiveData<Calendar>()

    /**
     * Assigned on every load just before the fetch, so reading it before the first load throws.
     */
    lateinit var historyRequestParams: HistoryParam

    val selectDateText = MutableLiveData(
        BaseApplication.instance.getString(R.string.bill_center_all)
    )

    val newHistoryBillPage = MutableLiveData<BillHistoryResponse>()
    val beforeJumpCheckOverdue = MutableLiveData<HistoryBillContent>()

    val emptyPageInfo = ErrorPageInfo(
        ContextCompat.getDrawable(BaseApplication.instance, R.drawable.bill_center_ic_empty_list),
        BaseApplication.instance.getString(R.string.bill_center_history_list_is_null)
    )
    val errorPageInfo = ErrorPageInfo(
        ContextCompat.getDrawable(BaseApplication.instance, R.drawable.adapter_icon_page_empty),
        BaseApplication.instance.getString(R.string.http_network_error)
    )
    val emptyPageInfoData = MutableLiveData<ErrorPageInfo>(emptyPageInfo)

    fun loadHistoryFromNet() {
        launch {

            var startTime: String? = null
            startDate.value?.let {
                // Mutates the Calendar held by startDate in place, moving it to 00:00:00.000 of
                // the same day.
                it.set(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
                it.set(Calendar.MILLISECOND, 0)
                startTime = it.timeInMillis.toString()
            }
            var endTime: String? = null
            endDate.value?.let {
                // Moves the end Calendar to 23:59:59 of its day, so the selected end day is
                // included.
                it.set(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH), 23, 59, 59)
                endTime = it.timeInMillis.toString()
            }

            // The page size is fixed at 20, and either bound stays null when its date is unset.
            historyRequestParams = HistoryParam(page, 20, startTime, endTime)

            val result = baseRepository.fetchHistory(historyRequestParams)
            result.onSuccessSuspend {
                newHistoryBillPage.value = DataConvert.convertHistoryPageData(page, it)

                // advance to the next page only when this page returned records
                if (!newHistoryBillPage.value?.records?.content.isNullOrEmpty()) page += 1

            }.onError {
                // On error the page counter is not advanced, so the next load requests the same
                // page again.
                val historyPage = Records(page, null)
                newHistoryBillPage.value =
                    BillHistoryResponse(historyPage, null, null, true)
            }
        }
    }

    fun refreshData() {
        page = 1
        loadHistoryFromNet()
    }


    fun checkOverdue(historyBillContent: HistoryBillContent?) {
        launch {
            // paramId is null when historyBillContent is null; nothing is published if the fetch
            // fails.
            val reqIdParam = ReqIdParam(historyBillContent?.paramId)
            val result = baseRepository.fetchReqId(reqIdParam)
            result.onSuccessSuspend {
                historyBillContent?.updateOverdue(it)
                beforeJumpCheckOverdue.value = historyBillContent
            }
        }
    }

}
