/*
 * Bottom-sheet dialog that lets the user pick a date range on a CalendarView or take a preset
 * shortcut, and reports the choice through a DateRangeListener. initView reads the Bundle
 * arguments to set the pickable bounds, the day limit and any preselected range, then wires three
 * exits: completing a range on the calendar, choosing a shortcut, and closing. The range start is
 * kept in the view-model's startCalendar LiveData, while the end is kept in endCalendar on the
 * fragment. Each exit calls dismiss after reporting, or without reporting.
 */
package com.ralrarix.smart.calendarview.ui

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.data.CalendarChooseEnum
import com.ralrarix.smart.adapter.listener.CallbackReceiver
import com.ralrarix.smart.adapter.listener.DateRangeListener
import com.ralrarix.smart.base.container.dialogfragment.BaseBottomVMDialogFragment
import com.ralrarix.smart.calendarview.BR
import com.ralrarix.smart.calendarview.CalendarViewModelFactoryProvider
import com.ralrarix.smart.calendarview.R
import com.ralrarix.smart.calendarview.databinding.CalendarviewRangeDialogBinding
import com.ralrarix.smart.calendarview.repository.data.CalendarConstantKey
import com.ralrarix.smart.calendarview.view.calendar.CalendarDate
import com.ralrarix.smart.calendarview.view.calendar.CalendarView
import com.ralrarix.smart.calendarview.view.calendar.DateOffsetUtils
import com.ralrarix.smart.calendarview.viewmodel.RangeCalendarDialogViewModel
import com.weltetia.sdk.jdwebview.utils.Log
import java.util.Calendar

class RangeCalendarDialogFragment :
    BaseBottomVMDialogFragment<CalendarviewRangeDialogBinding, RangeCalendarDialogViewModel>(),
    CallbackReceiver<DateRangeListener> {

    /**
     * Set by the caller before show; if it is never set, every exit still dismisses but nothing is
     * reported.
     */
    private var callback: DateRangeListener? = null

    override fun setCallback(callback: DateRangeListener) {
        this.callback = callback
    }

    /**
     * End date picked on the calendar. It is cleared whenever a new start is picked, and the close
     * handler reads it.
     */
    private var endCalendar : CalendarDate? = null

    /**
     * Lazy because mBinding exists only after the view is inflated. The view's 1-based month
     * becomes Calendar's 0-based month, and the time of day stays at the current time.
     */
    private val defaultPickMinDate : Calendar by lazy {
        Calendar.getInstance().apply {
            set(mBinding.calendarView.minRangeCalendar.year,mBinding.calendarView.minRangeCalendar.month - 1 , mBinding.calendarView.minRangeCalendar.day)
        }
    }
    private val defaultPickMaxDate : Calendar by lazy {
        Calendar.getInstance().apply {
            set(mBinding.calendarView.maxRangeCalendar.year, mBinding.calendarView.maxRangeCalendar.month - 1, mBinding.calendarView.maxRangeCalendar.day)
        }
    }


    override fun initView() {
        this.isCancelable = true

        // A missing argument or a value of the wrong type falls back to the calendar view's own
        // bound.
        val pickMinDate = (arguments?.getSerializable(CalendarConstantKey.MIN_PICK_DATE) as? Calendar) ?: defaultPickMinDate
        val pickMaxDate = (arguments?.getSerializable(CalendarConstantKey.MAX_PICK_DATE) as? Calendar) ?: defaultPickMaxDate
        Log.d("pickDate--minPickDate", pickMinDate.toString())
        Log.d("pickDate--maxPickDate", pickMaxDate.toString())
        // Calendar.MONTH is 0-based and the view takes 1-based months, so the +1 turns March (2)
        // into 3; the reverse -1 appears wherever dates come back out.
        mBinding.calendarView.setSelectRange(
            pickMinDate.get(Calendar.YEAR),pickMinDate.get(Calendar.MONTH) + 1 , pickMinDate.get(Calendar.DAY_OF_MONTH),
            pickMaxDate.get(Calendar.YEAR),pickMaxDate.get(Calendar.MONTH) + 1 , pickMaxDate.get(Calendar.DAY_OF_MONTH)
        )

        // A missing key or missing arguments give -1.
        val maxPickNum = arguments?.getInt(CalendarConstantKey.MAX_PICK_NUM,-1) ?: -1
        mBinding.calendarView.setSelectRange(1,maxPickNum)


        val startCalendar = arguments?.getSerializable(CalendarConstantKey.START_DATE) as? Calendar
        val endDate = arguments?.getSerializable(CalendarConstantKey.END_DATE) as? Calendar

        // A preselected range is applied only when both ends are given; a lone start is ignored.
        if (startCalendar != null && endDate != null){
            mBinding.calendarView.setSelectCalendarRange(
                startCalendar.get(Calendar.YEAR),startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.DAY_OF_MONTH),
                endDate.get(Calendar.YEAR),endDate.get(Calendar.MONTH) + 1, endDate.get(Calendar.DAY_OF_MONTH))
        }


        mBinding.calendarView.setOnCalendarRangeSelectListener(object :
            CalendarView.OnCalendarRangeSelectListener {

            override fun onCalendarChanged(calendar: CalendarDate, needUpdateRange: Boolean) {
            }

            override fun onCalendarClick(calendar: CalendarDate) {
            }

            // The first pick arrives with isEnd false and is stored as the start. A later pick
            // with isEnd true arrives in the parameter named startCalendar but is the end; both
            // ends are then set to 12:00:00 on their days, reported as NORMAL, and the dialog
            // closes.
            override fun onRangeSelected(startCalendar: CalendarDate, isEnd: Boolean) {
               if ( isEnd && mViewModel.startCalendar.value != null ){
                   val end = startCalendar
                   this@RangeCalendarDialogFragment.endCalendar = end
                   val startClendar = Calendar.getInstance().apply {
                       set( mViewModel.startCalendar.value!!.year , mViewModel.startCalendar.value!!.month - 1  ,mViewModel.startCalendar.value!!.day, 12,0,0)
                   }
                   val endClendar = Calendar.getInstance().apply {
                       set(end.year,end.month - 1 ,end.day, 12,0,0)
                   }
                   callback?.onDateRangeSelected(startClendar,endClendar, CalendarChooseEnum.NORMAL.chooseType)
                   dismiss()
               }else{
                   mViewModel.startCalendar.value = startCalendar
                   this@RangeCalendarDialogFragment.endCalendar = null
               }
            }
        })


        // The day value 0, 7 or 30 selects TODAY, NEAR_7_DAYS or NEAR_30_DAYS, and null selects
        // ALL. Any other value gets a null choose type but is still offset and reported.
        mBinding.setDateSelectListener { day ->
            // day : 0 今天 7: 近七天 30: 近30天 null:全部
            var chooseType : Int? = when(day){
                0 ->  CalendarChooseEnum.TODAY.chooseType
                7 ->  CalendarChooseEnum.NEAR_7_DAYS.chooseType
                30 ->  CalendarChooseEnum.NEAR_30_DAYS.chooseType
                null ->  CalendarChooseEnum.ALL.chooseType
                else -> null
            }
            // "All" reports no dates, only the choose type.
            if ( day == null ){
                callback?.onDateRangeSelected(null,null,chooseType)
            }else{
                // apply returns selectCalendar itself, so todayStart and selectCalendar are the
                // same object.
                val selectCalendar = Calendar.getInstance()
                val todayStart = selectCalendar.apply {
                    set(selectCalendar.get(Calendar.YEAR), selectCalendar.get(Calendar.MONTH),selectCalendar.get(Calendar.DAY_OF_MONTH))
                }
                // The range is reported with the offsetDays result as the start and todayStart as
                // the end.
                val offsetDays = DateOffsetUtils.offsetDays(todayStart, day)
                callback?.onDateRangeSelected(offsetDays,todayStart,chooseType)
            }

            // Every shortcut closes the dialog, whether or not a callback is set.
            dismiss()
        }

        // Closing reports a range only when both a start and an end are stored; otherwise it
        // dismisses without calling the listener.
        mBinding.setCloseClickListener {
            if (mViewModel.startCalendar.value != null && this.endCalendar != null){
                val startClendar = Calendar.getInstance().apply {
                    set( mViewModel.startCalendar.value!!.year , mViewModel.startCalendar.value!!.month - 1  ,mViewModel.startCalendar.value!!.day, 12,0,0)
                }
                val endClendar = Calendar.getInstance().apply {
                    set(this@RangeCalendarDialogFragment.endCalendar!!.year,this@RangeCalendarDialogFragment.endCalendar!!.month - 1 ,this@RangeCalendarDialogFragment.endCalendar!!.day, 12,0,0)
                }
                callback?.onDateRangeSelected(startClendar,endClendar, CalendarChooseEnum.NORMAL.chooseType)
            }
            dismiss()
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.calendarview_range_dialog
    }

    /**
     * Scoped to this fragment. A new factory is built on each call, but the repository inside it
     * is the shared singleton.
     */
    override fun initVM(): RangeCalendarDialogViewModel {
        val dialogViewModel = ViewModelProvider(
            this,
            CalendarViewModelFactoryProvider.createViewModelFactory()
            ).get(RangeCalendarDialogViewModel::class.java)
        return dialogViewModel
    }

    override fun initData() {

    }

    /**
     * 获取vm的id
     */
    override fun getVmId(): Int? {
        // Binding variable id under which the base class exposes the view-model to the layout.
        return BR.viewModel
    }

    /**
     * 订阅UI通知
     */
    override fun subscribeUi() {

    }



    /**
     * The sheet takes the height of its content instead of a fixed height.
     */
    override fun dialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
