/*
 * Abstract binding for the range dialog layout. It holds the calendar view, five text buttons and
 * a hint text view as final view fields, plus six bindable variables. The variables are protected
 * fields that the implementation's setters write and the getters here read. Only two setters are
 * declared abstract here; the rest exist only on the implementation.
 */
package com.ralrarix.smart.calendarview.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.calendarview.view.calendar.CalendarView;
import com.ralrarix.smart.calendarview.viewmodel.RangeCalendarDialogViewModel;

import kotlin.jvm.functions.Function1;

public abstract class CalendarviewRangeDialogBinding extends ViewDataBinding {

    public final CalendarView calendarView;

    public final PingfangRegularTextview clearButton;

    public final PingfangRegularTextview confirmButton;

    public final PingfangRegularTextview near30DaysButton;

    public final PingfangRegularTextview near7DaysButton;

    /**
     * The implementation's shortcut buttons call this with an Integer day count, or with null for
     * clear.
     */
    @Bindable
    protected Function1 mDateSelectListener;

    /**
     * Provides the background drawable for the buttons and the start-date LiveData that decides
     * the hint text.
     */
    @Bindable
    protected RangeCalendarDialogViewModel mViewModel;

    @Bindable
    protected View.OnClickListener mCancelClickListener;

    @Bindable
    protected View.OnClickListener mCloseClickListener;

    @Bindable
    protected View.OnClickListener mResetClickListener;

    @Bindable
    protected View.OnClickListener mConfirmClickListener;

    public final TextView hintTextView;

    public final PingfangRegularTextview allDaysButton;

    /**
     * The implementation passes 1 as _localFieldCount, reserving one observed slot for the view
     * model's start calendar LiveData.
     */
    protected CalendarviewRangeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, CalendarView calendarView, PingfangRegularTextview clearButton, PingfangRegularTextview confirmButton, PingfangRegularTextview near30DaysButton, PingfangRegularTextview near7DaysButton, TextView hintTextView, PingfangRegularTextview allDaysButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.clearButton = clearButton;
        this.confirmButton = confirmButton;
        this.near30DaysButton = near30DaysButton;
        this.near7DaysButton = near7DaysButton;
        this.hintTextView = hintTextView;
        this.allDaysButton = allDaysButton;
    }

    public abstract void setDateSelectListener(Function1<Integer, kotlin.Unit> dateSelectListener);

    public abstract void setCloseClickListener(View.OnClickListener closeClickListener);

  /**
   * Each getter returns the last value that was set, or null if no setter has run.
   */
  @androidx.annotation.Nullable
  public Function1 getDateSelectListener() {
    return mDateSelectListener;
  }

  @androidx.annotation.Nullable
  public RangeCalendarDialogViewModel getViewModel() {
    return mViewModel;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getCancelClickListener() {
    return mCancelClickListener;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getCloseClickListener() {
    return mCloseClickListener;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getResetClickListener() {
    return mResetClickListener;
  }

  @androidx.annotation.Nullable
  public View.OnClickListener getConfirmClickListener() {
    return mConfirmClickListener;
  }
}
