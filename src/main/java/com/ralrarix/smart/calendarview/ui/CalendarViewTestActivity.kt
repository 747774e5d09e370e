/*
 * Test screen that opens RangeCalendarDialogFragment through the router and shows the result.
 * Tapping the title builds an argument Bundle from the last chosen range and three edit texts,
 * then registers a DateRangeListener that writes the result back into startDate and endDate. Those
 * fields feed the next dialog, so it reopens with the previous selection. The clear button resets
 * both fields and the inputs.
 */
package com.ralrarix.smart.calendarview.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ralrarix.smart.adapter.listener.CallbackReceiver
import com.ralrarix.smart.adapter.listener.DateRangeListener
import com.ralrarix.smart.base.container.activity.BaseCommonActivity
import com.ralrarix.smart.calendarview.R
import com.ralrarix.smart.calendarview.databinding.CalendarviewActivityTestBinding
import com.ralrarix.smart.calendarview.repository.data.CalendarConstantKey
import com.weltetia.amon.router.JDRouter
import com.weltetia.sdk.jdwebview.utils.Log
import java.text.SimpleDateFormat
import java.util.Calendar

class CalendarViewTestActivity : BaseCommonActivity<CalendarviewActivityTestBinding>() {


    override var userBinding: Boolean = true



    override fun getCusTitle(): String? {
        return resources.getString(R.string.calendarview_test)
    }


    /**
     * Uses the pattern yyyy-MM-dd in the default locale, both to parse the bound inputs and to
     * format the reported dates.
     */
    val simpleDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd")
    }

    override fun getLayoutResId(): Int {
        return R.layout.calendarview_activity_test
    }



    /**
     * Last range the dialog reported; null at start and after clear. Sent back as START_DATE and
     * END_DATE, and the dialog only preselects when both are non-null.
     */
    var startDate : Calendar? = null
    var endDate : Calendar? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.titleView.setOnClickListener {

            // The dialog is looked up by router path rather than constructed here, so this screen
            // has no compile-time link to the fragment class.
            val dialogFragment = JDRouter.getService(DialogFragment::class.java,"/buyer/RangeCalendarDialogFragment")
            val bundle = Bundle()

            bundle.putSerializable(CalendarConstantKey.START_DATE, startDate)
            bundle.putSerializable(CalendarConstantKey.END_DATE, endDate)
            // Unparseable input gives null, and the dialog then falls back to its calendar view's
            // own min and max bounds.
            bundle.putSerializable(CalendarConstantKey.MIN_PICK_DATE, getCalendar(mBinding.minPickCalendarEditText.text.toString()))
            bundle.putSerializable(CalendarConstantKey.MAX_PICK_DATE, getCalendar(mBinding.maxPickCalendarEditText.text.toString()))
            // Blank or non-numeric input is sent as 0, so the key is always present and the
            // dialog's -1 default never applies here.
            bundle.putInt(CalendarConstantKey.MAX_PICK_NUM, mBinding.maxPickDayEditText.text.toString().toIntOrNull() ?: 0)
            dialogFragment.arguments = bundle

            ( dialogFragment as? CallbackReceiver<DateRangeListener>)?.setCallBack(object : DateRangeListener {
                override fun onDateRangeSelected(
                    from: Calendar?,
                    to: Calendar?,
                    seletType: Int?
                ) {
                    // The dialog's "all" shortcut reports null for both dates, which leaves the
                    // stored range and the title as they were.
                    if ( from != null && to != null){
                        Log.d("TESTACT_Start", simpleDateFormat.format(from.timeInMillis))
                        startDate = from
                        endDate = to
                        mBinding.titleView.text = if (from.timeInMillis == to.timeInMillis){
                            simpleDateFormat.format(from.timeInMillis)
                        }else{
                            simpleDateFormat.format(from.timeInMillis) + " 至 " + simpleDateFormat.format(to.timeInMillis)
                        }
                        Log.d("TESTACT_End", simpleDateFormat.format(to.timeInMillis))
                    }
                }
            })
            dialogFragment.show(supportFragmentManager, "defaultdialog");

        }

        // Clearing resets the stored range, so the next dialog opens without a preselection and
        // with blank bounds.
        mBinding.clearButton.setOnClickListener {
            startDate = null
            endDate = null
            mBinding.maxPickCalendarEditText.setText("")
            mBinding.minPickCalendarEditText.setText("")
            mBinding.maxPickDayEditText.setText("")
            mBinding.titleView.text = "点击选择日期"
        }
    }
    /**
     * Any parse failure, such as malformed text, is caught and gives null instead of throwing.
     */
    private fun getCalendar(str :String): Calendar? {
        try {
            var date = simpleDateFormat.parse(str)
            return Calendar.getInstance().apply {
                timeInMillis = date.time
            }
        } catch (e: Exception) {
            return null
        }
    }
}
