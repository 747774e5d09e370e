/*
 * Shows a paged history of purchased bills for either a buyer or a seller account, with
 * pull-to-refresh, load-more, a date-range filter and navigation per item. The account type comes
 * from the launching intent and picks the tracking event IDs for every click.
 * BillCenterViewModel's refreshData or loadHistoryFromNet results arrive as newHistoryBillPage,
 * whose observer replaces or appends adapter items and closes the refresh and load-more states. A
 * free detail click asks the view model to checkOverdue, and its beforeJumpCheckOverdue answer
 * chooses between the bill web page and a timeout dialog. The date picker callback writes
 * startDate, endDate and selectDateText into the view model before refreshing.
 */
package com.ralrarix.smart.billcenter.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralrarix.smart.adapter.data.CalendarChooseEnum
import com.ralrarix.smart.adapter.dataprovider.CharacterType
import com.ralrarix.smart.adapter.listener.CallbackReceiver
import com.ralrarix.smart.adapter.listener.DateRangeListener
import com.ralrarix.smart.adapter.listener.ThrottledClickListener
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.toast.dpToPx
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.billcenter.BR2
import com.ralrarix.smart.billcenter.R
import com.ralrarix.smart.billcenter.adapter.HistoryBillListAdapter
import com.ralrarix.smart.billcenter.databinding.BillCenterActivityHistoryBinding
import com.ralrarix.smart.billcenter.viewmodel.BillCenterViewModel
import com.ralrarix.smart.billcenter.viewmodel.BillViewModelFactoryProvider
import com.ralrarix.smart.calendarview.repository.data.CalendarConstantKey
import com.ralrarix.smart.statistics.StatisticsTracker
import com.weltetia.amon.router.JDRouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import org.jetbrains.anko.backgroundResource

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The generic arguments fix the binding and view model types; getLayoutResId, initVM and getVmId
 * below supply the matching layout, instance and binding variable to the base class.
 */
class BillCenterHistoryActivity :
    BaseCommonVMActivity<BillCenterActivityHistoryBinding, BillCenterViewModel>() {

    /**
     * Built on first use with the default locale; the pattern gives year, month and day followed
     * by Chinese unit characters, and is used only for the date label in chooseDate.
     */
    val simpleDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            "yyyy年MM月dd日",
        )
    }
    /**
     * Lazy, so mViewModel already exists when the adapter is built; it receives the same
     * emptyPageInfoData LiveData the page observer writes, so the empty or error placeholder
     * follows the latest page result.
     */
    val historyBillListAdapter: HistoryBillListAdapter by lazy {
        HistoryBillListAdapter(
            this,
            mViewModel.emptyPageInfoData
        ) { view, bean ->
            when (view.id) {
                R.id.tv_see_detail -> {
                    // Only a beOverdue of exactly 1 takes the paid path straight to the preview;
                    // 0, null or any other value takes the free path, which waits for the view
                    // model's overdue check before navigating.
                    val overdueValue = bean.beOverdue
                    if (overdueValue == 1) {
                        if (accountType == CharacterType.BUYER.type) {
                            StatisticsTracker.trackEvent("park_buyer_mine_reconciliation_payhistory_payview", "买家端-园区对账中心-购买历史-付费查看")
                        } else {
                            StatisticsTracker.trackEvent("park_mine_reconciliation_payhistory_payview", "卖家端-园区对账中心-购买历史-付费查看")
                        }
                        jumpToPreView(bean.paramId)
                    } else {
                        if (accountType == CharacterType.BUYER.type) {
                            StatisticsTracker.trackEvent("park_buyer_mine_reconciliation_payhistory_freeview", "买家端-园区对账中心-购买历史-免费查看")
                        } else {
                            StatisticsTracker.trackEvent("park_mine_reconciliation_payhistory_freeview", "卖家端-园区对账中心-购买历史-免费查看")
                        }
                        // The result comes back through beforeJumpCheckOverdue, handled in
                        // subscribeUi.
                        mViewModel.checkOverdue(bean)
                    }
                }

                R.id.iv_help -> {
                    showHelpDialog()
                }
            }
        }
    }

    /**
     * May be null when the extra is missing; every buyer/seller branch compares against the BUYER
     * type only, so null or any other value is treated as the seller side.
     */
    val accountType by lazy {
        intent.getStringExtra("accountType")
    }

    override fun initView() {
        initRightBtn()

        // Sends the back event for the current side before closing the screen.
        setOnBackClickListener {
            if (accountType == CharacterType.BUYER.type) {
                StatisticsTracker.trackEvent("park_buyer_mine_reconciliation_payhistory_back", "买家端-园区对账中心-购买历史-返回")
            } else {
                StatisticsTracker.trackEvent("park_mine_reconciliation_payhistory_back", "卖家端-园区对账中心-购买历史-返回")
            }
            finish()
        }

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load-more is turned back on because the page observer turns it off when the
                // first page comes back empty.
                mBinding.refreshLayout.setEnableLoadMore(true)
                mViewModel.refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Loads the next page; the view model decides the page number, and the observer
                // appends the result.
                mViewModel.loadHistoryFromNet()
            }
        })

        val eventId = if (accountType == CharacterType.BUYER.type) {
            "park_buyer_mine_reconciliation_payhistory_time"
        } else {
            "park_mine_reconciliation_payhistory_time"
        }
        val eventName = if (accountType == CharacterType.BUYER.type) {
            "买家端-园区对账中心-购买历史-时间选择"
        } else {
            "卖家端-园区对账中心-购买历史-时间选择"
        }
        // The layout's clickListener variable opens the date picker; the event ID and name chosen
        // above follow the buyer/seller split.
        mBinding.clickListener = object :
            ThrottledClickListener(eventId = eventId, eventName = eventName) {
            override fun handleClick(view: View) {
                chooseDate()
            }
        }
    }

    private fun initRightBtn() {
        // 右侧按钮的颜色背景
        findViewById<TextView>(R.id.tv_right_function).apply {
            // Styles the shared title bar's right text view as a button with 10dp horizontal and
            // 5dp vertical padding.
            backgroundResource = R.drawable.bill_center_bg_right_title
            setPadding(
                dpToPx(10f, getThisActivity()),
                dpToPx(5f, getThisActivity()),
                dpToPx(10f, getThisActivity()),
                dpToPx(5f, getThisActivity())
            )
            text = getString(R.string.bill_center_download_file)
            // 右侧按钮点击事件的处理
            setOnClickListener {
                // Opens the list of downloaded files by route path.
                JDRouter.build(
                    getThisActivity(),
                    "/billcenter/BillLocalFileListActivity"
                ).navigation()
            }
        }
    }

    override fun initPageMark(): Triple<String, String, String> {
        // The third element of the page mark is left empty for both sides.
        return if (accountType == CharacterType.BUYER.type) {
            Triple("park_buyer_reconciliation_payhistory", "买家端-园区对账中心-购买历史", "")
        } else {
            Triple("park_seller_reconciliation_payhistory", "卖家端-园区对账中心-购买历史", "")
        }
    }

    override fun initData() {
        // The first load uses the same call as pull-to-refresh, so both start again from the first
        // page.
        mViewModel.refreshData()
    }

    private fun jumpToPreView(paramId: String?) {
        // Opens the main screen with tab_position naming the web view route, plus paramId; a null
        // paramId is stored as null.
        val bundle = Bundle()
        bundle.putString("paramId", paramId)
        bundle.putString("tab_position", "/common/MainPageJDWebView")
        JDRouter.build(getThisActivity(), "/main/MainActivity").withExtras(bundle)
            .navigation()
    }

    override fun subscribeUi() {
        mViewModel.beforeJumpCheckOverdue.observe(this) {
            // 0 opens the bill web page and 1 shows the timeout dialog; null or any other value
            // does nothing.
            when (it?.observableBeOverdue?.get()) {
                0 -> {
                    val bundle = Bundle()
                    bundle.putString("paramId", it.paramId)
                    JDRouter.build(getThisActivity(), "/bill/JDJumpBillWebActivity").putExtras(bundle)
                        .navigation()
                }

                1 -> {
                    showOverdueDialog(it.paramId)
                }
            }
        }

        mViewModel.newHistoryBillPage.observe(this) {

            // The error placeholder is used only when the first page fails; a failed later page
            // keeps the plain empty placeholder so the rows already shown stay in place.
            if (it.records?.page == 1 && it.isError == true) {
                mViewModel.emptyPageInfoData.value = mViewModel.errorPageInfo
            } else {
                mViewModel.emptyPageInfoData.value = mViewModel.emptyPageInfo
            }

            // Page 1 replaces the whole list; later pages append their records, and an empty or
            // null later page adds nothing.
            if (it.records?.page == 1) {
                historyBillListAdapter.replaceItems(it.records.observableContent)
            } else {
                if (!it.records?.observableContent.isNullOrEmpty()) {
                    historyBillListAdapter.items.addAll(it.records?.observableContent!!)
                }
            }

            // The layout manager and adapter are attached only once, on the first emission; later
            // pages reuse them.
            if (mBinding.saleNotesList.adapter == null) {
                mBinding.saleNotesList.setLayoutManager(
                    LinearLayoutManager(
                        this
                    )
                )
                mBinding.saleNotesList.adapter = historyBillListAdapter
            }

            // For empty results, page 1 turns load-more off, while an error-free later page marks
            // the end of the data; a failed later page leaves load-more open so the user can
            // retry.
            if (it.records?.observableContent.isNullOrEmpty()) {
                if (it.records?.page == 1) {
                    mBinding.refreshLayout.setEnableLoadMore(false)
                    // Reports success when the content list is present but empty, and failure when
                    // it is null.
                    mBinding.refreshLayout.finishLoadMore(it.records.observableContent != null)
                } else {
                    val pageIndex = (it.records?.page == 1)
                    if (!pageIndex && !it.isError) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            } else {
                // Non-empty content always ends the load-more spinner successfully.
                mBinding.refreshLayout.finishLoadMore(it.records?.observableContent != null)
            }
            // Runs for every page so the pull-to-refresh header always closes; success is reported
            // only when the content list is non-null.
            mBinding.refreshLayout.finishRefresh(it.records?.observableContent != null)
        }
    }

    // 提示超时的弹框
    private fun showOverdueDialog(paramId: String?) {
        // The dialog cannot be dismissed by tapping outside, so the user must choose one of its
        // two buttons.
        val dialogBean1 =
            DialogBean(
                "", getString(R.string.bill_center_time_over), canDismiss = false
            )
        DialogShowFragment(dialogBean1, R.layout.base_container_layout_default_dialog)
            .setOnEnter {
                if (accountType == CharacterType.BUYER.type) {
                    StatisticsTracker.trackEvent("park_buyer_mine_reconciliation_payhistory_overtime_confirm", "买家端-园区对账中心-购买历史-超时提示弹窗-确定")
                } else {
                    StatisticsTracker.trackEvent("park_mine_reconciliation_payhistory_overtime_confirm", "卖家端-园区对账中心-购买历史-超时提示弹窗-确定")
                }
                // Confirming leads to the same preview as the paid path.
                jumpToPreView(paramId)
            }.setOnCancel {
                // Cancelling only sends the tracking event and stays on the list.
                if (accountType == CharacterType.BUYER.type) {
                    StatisticsTracker.trackEvent("park_buyer_mine_reconciliation_payhistory_overtime_cancel", "买家端-园区对账中心-购买历史-超时提示弹窗-取消")
                } else {
                    StatisticsTracker.trackEvent("park_mine_reconciliation_payhistory_overtime_cancel", "卖家端-园区对账中心-购买历史-超时提示弹窗-取消")
                }

            }.show(
                supportFragmentManager,
                "helpDialog"
            )
    }

    // 展示帮助的弹框
    private fun showHelpDialog() {
        // Sends the help event for the current side, then shows a dialog with the call-dialog
        // layout.
        if (accountType == CharacterType.BUYER.type) {
            StatisticsTracker.trackEvent("park_buyer_mine_reconciliation_payhistory_payview_help", "买家端-园区对账中心-购买历史-付费查看说明")
        } else {
            StatisticsTracker.trackEvent("park_mine_reconciliation_payhistory_payview_help", "卖家端-园区对账中心-购买历史-付费查看说明")
        }

        val dialogBean1 =
            DialogBean(
                "", getString(R.string.bill_center_time_over), canDismiss = false
            )
        // Shares the "helpDialog" tag with the overdue dialog.
        DialogShowFragment(dialogBean1, R.layout.base_container_layout_call_dialog)
            .show(
                supportFragmentManager,
                "helpDialog"
            )
    }

    // 选择时间的方法
    private fun chooseDate() {
        // The range picker is looked up by route path and handled only as a DialogFragment; the
        // callback is attached only if it also implements CallbackReceiver.
        val calendarDialog = JDRouter.getService(
            DialogFragment::class.java,
            "/buyer/RangeCalendarDialogFragment"
        )
        val bundle = Bundle()
        // Passing the current range makes the picker open on the previous selection.
        bundle.putSerializable(CalendarConstantKey.START_DATE, mViewModel.startDate.value)
        bundle.putSerializable(CalendarConstantKey.END_DATE, mViewModel.endDate.value)
        calendarDialog.arguments = bundle
        (calendarDialog as? CallbackReceiver<DateRangeListener>)?.setCallBack(object :
            DateRangeListener {
            override fun onDateRangeSelected(
                startDate: Calendar?,
                endDate: Calendar?,
                chooseType: Int?
            ) {
                LogUtils.log("selectDate->startDate=${startDate?.timeInMillis},endDate=${endDate?.timeInMillis}")
                mViewModel.startDate.value = startDate
                mViewModel.endDate.value = endDate
                // If either end is null the label reads "all". If both times are equal it shows
                // one date; otherwise it shows "start - end". For example, picking the same day
                // twice gives one formatted date.
                mViewModel.selectDateText.value = if (startDate == null || endDate == null) {
                    getString(R.string.bill_center_all)
                } else {
                    if (startDate.timeInMillis == endDate.timeInMillis) {
                        simpleDateFormat.format(startDate.timeInMillis)
                    } else {
                        "${simpleDateFormat.format(startDate.timeInMillis)} - ${
                        simpleDateFormat.format(
                            endDate.timeInMillis
                        )
                        }"
                    }
                }
                // Refreshes only after startDate and endDate are set, so the new query uses the
                // chosen range; tracking follows afterwards.
                mViewModel.refreshData()
                markCalendar(chooseType)
            }
        })
        calendarDialog.show(supportFragmentManager, "chooseDateDialog")
    }

    // 日期选择的埋点
    private fun markCalendar(chooseType: Int?) {
        // Maps the picker's choice type to one tracking event per side; null or an unmatched value
        // sends nothing.
        when (chooseType) {
            CalendarChooseEnum.ALL.chooseType -> {
                if (accountType == CharacterType.BUYER.type) {
                    StatisticsTracker.trackEvent("park_buyer_mine_reconciliation_payhistory_time_all", "买家端-园区对账中心-购买历史-时间选择-全部")
                } else {
                    StatisticsTracker.trackEvent("park_mine_reconciliation_payhistory_time_all", "卖家端-园区对账中心-购买历史-时间选择-全部")
                }
            }

            CalendarChooseEnum.TODAY.chooseType -> {
                if (accountType == CharacterType.BUYER.type) {
                    StatisticsTracker.trackEvent("park_buyer_mine_reconciliation_payhistory_time_today", "买家端-园区对账中心-购买历史-时间选择-今天")
                } else {
                    StatisticsTracker.trackEvent("park_mine_reconciliation_payhistory_time_today", "卖家端-园区对账中心-购买历史-时间选择-今天")
                }
            }

            CalendarChooseEnum.NEAR_7_DAYS.chooseType -> {
                if (accountType == CharacterType.BUYER.type) {
                    StatisticsTracker.trackEvent("park_buyer_mine_reconciliation_payhistory_time7", "买家端-园区对账中心-购买历史-时间选择-近7天")
                } else {
                    StatisticsTracker.trackEvent("park_mine_reconciliation_payhistory_time7", "卖家端-园区对账中心-购买历史-时间选择-近7天")
                }
            }

            CalendarChooseEnum.NEAR_30_DAYS.chooseType -> {
                if (accountType == CharacterType.BUYER.type) {
                    StatisticsTracker.trackEvent("park_buyer_mine_reconciliation_payhistory_time30", "买家端-园区对账中心-购买历史-时间选择-近30天")
                } else {
                    StatisticsTracker.trackEvent("park_mine_reconciliation_payhistory_time30", "卖家端-园区对账中心-购买历史-时间选择-近30天")
                }
            }

            CalendarChooseEnum.NORMAL.chooseType -> {
                if (accountType == CharacterType.BUYER.type) {
                    StatisticsTracker.trackEvent(
                        "park_buyer_mine_reconciliation__payhistory_time_calendar",
                        "买家端-园区对账中心-购买历史-时间选择-日历点击"
                    )
                } else {
                    StatisticsTracker.trackEvent("park_mine_reconciliation__payhistory_time_calendar", "卖家端-园区对账中心-购买历史-时间选择-日历点击")
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.bill_center_activity_history
    }

    override fun initVM(): BillCenterViewModel {
        // The factory from BillViewModelFactoryProvider builds the view model, and
        // ViewModelProvider scopes it to this activity.
        return ViewModelProvider(
            this,
            BillViewModelFactoryProvider.createBillCenterViewModelFactory()
        )[BillCenterViewModel::class.java]
    }

    override fun getCusTitle(): String {
        // The title is the same for buyer and seller.
        return getString(R.string.bill_center_buy_history)
    }

    override fun getVmId(): Int? {
        // Gives the data-binding variable id under which the view model is bound to the layout.
        return BR2.vm
    }
}
