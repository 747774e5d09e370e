/*
 * Abstract binding for the calendar title bar that exposes four navigation frames and a title text
 * view as public final fields. The subclass constructor fills these fields once. It declares no
 * bindable variables, only view references.
 */
package com.ralrarix.smart.calendarview.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;

public abstract class CalendarviewLayoutTitleBarBinding extends ViewDataBinding {

    public final FrameLayout nextMonthButton;

    public final FrameLayout nextYearButton;

    public final FrameLayout preMonthButton;

    public final FrameLayout preYearButton;

    public final JDzhengHeiRegularTextview titleTextView;

    /**
     * The parameter order differs from the slot order in the implementation's id map; the subclass
     * casts each slot to the matching parameter.
     */
    protected CalendarviewLayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout nextMonthButton, FrameLayout nextYearButton, FrameLayout preMonthButton, FrameLayout preYearButton, JDzhengHeiRegularTextview titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextMonthButton = nextMonthButton;
        this.nextYearButton = nextYearButton;
        this.preMonthButton = preMonthButton;
        this.preYearButton = preYearButton;
        this.titleTextView = titleTextView;
    }
}
