/*
 * Abstract binding for the activity test layout that exposes five views as public final fields.
 * The subclass finds these views in the inflated hierarchy and passes them to this constructor,
 * which stores them after the base ViewDataBinding is initialized. It declares no bindable
 * variables, only view references.
 */
package com.ralrarix.smart.calendarview.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CalendarviewActivityTestBinding extends ViewDataBinding {

    public final Button clearButton;

    public final EditText maxPickCalendarEditText;

    public final EditText maxPickDayEditText;

    public final EditText minPickCalendarEditText;

    public final TextView titleView;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the implementation
     * passes 0.
     */
    protected CalendarviewActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount, Button clearButton, EditText maxPickCalendarEditText, EditText maxPickDayEditText, EditText minPickCalendarEditText, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.maxPickCalendarEditText = maxPickCalendarEditText;
        this.maxPickDayEditText = maxPickDayEditText;
        this.minPickCalendarEditText = minPickCalendarEditText;
        this.titleView = titleView;
    }
}
