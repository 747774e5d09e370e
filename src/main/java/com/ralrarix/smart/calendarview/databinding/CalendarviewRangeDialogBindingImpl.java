/*
 * Concrete range dialog binding. Each setter stores its variable, sets a dirty bit and requests a
 * rebind. executeBindings takes a snapshot of the bits, clears them, and updates only the views
 * whose inputs changed. The binding observes the view model's start-calendar LiveData through
 * local field 0, so a new value recomputes the hint text. Four shortcut buttons share one
 * IndexedClickListener callback, which turns a button index into a day count for the date select
 * listener.
 */
package com.ralrarix.smart.calendarview.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.calendarview.BR;
import com.ralrarix.smart.calendarview.R;
import com.ralrarix.smart.calendarview.listener.IndexedClickListener;
import com.ralrarix.smart.calendarview.view.calendar.CalendarDate;
import com.ralrarix.smart.calendarview.view.calendar.CalendarView;
import com.ralrarix.smart.calendarview.viewmodel.RangeCalendarDialogViewModel;

import kotlin.jvm.functions.Function1;

public class CalendarviewRangeDialogBindingImpl extends CalendarviewRangeDialogBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only the calendar view needs an id lookup, at slot 8. Slots 0 to 7 are tagged views that
     * mapBindings finds by tag, giving an array size of 9.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.calendarView, 8);
    }
    private final ConstraintLayout rootLayout;
    private final ImageView closeView;
    /**
     * These callbacks are created once in the constructor and attached during the first full
     * rebind. Each carries the index that onIndexedClick switches on.
     */
    private final View.OnClickListener near30DaysClickCallback;
    private final View.OnClickListener allDaysClickCallback;
    private final View.OnClickListener near7DaysClickCallback;
    private final View.OnClickListener clearClickCallback;
    /**
     * Starting at -1 marks everything dirty until invalidateAll narrows the flags to 0x80.
     */
    private long dirtyFlags = -1L;

    public CalendarviewRangeDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private CalendarviewRangeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means field 0 is used to observe the start calendar LiveData.
        super(bindingComponent, root, 1,
                (CalendarView) bindings[8],
                (PingfangRegularTextview) bindings[3],
                (PingfangRegularTextview) bindings[7],
                (PingfangRegularTextview) bindings[6],
                (PingfangRegularTextview) bindings[5],
                (TextView) bindings[2],
                (PingfangRegularTextview) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing each bound view's tag removes the layout tag that mapBindings used to find it.
        this.rootLayout.setTag(null);
        this.closeView = (ImageView) bindings[1];
        this.closeView.setTag(null);
        this.clearButton.setTag(null);
        this.confirmButton.setTag(null);
        this.near30DaysButton.setTag(null);
        this.near7DaysButton.setTag(null);
        this.hintTextView.setTag(null);
        this.allDaysButton.setTag(null);

        setRootTag(root);
        // Indices map as 1 clear, 2 all days, 3 near 7, 4 near 30; onIndexedClick turns these into
        // null, 0, 7 and 30.
        near30DaysClickCallback = new IndexedClickListener(this, 4);
        allDaysClickCallback = new IndexedClickListener(this, 2);
        near7DaysClickCallback = new IndexedClickListener(this, 3);
        clearClickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the full-rebind bit. Every mask in executeBindings includes it, so every
            // branch runs on the first pass.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown id returns false, signalling that this layout does not declare that variable.
        boolean variableSet = true;
        if (BR.closeClickListener == variableId) {
            setCloseClickListener((View.OnClickListener) variable);
        }
        else if (BR.confirmClickListener == variableId) {
            setConfirmClickListener((View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((RangeCalendarDialogViewModel) variable);
        }
        else if (BR.cancelClickListener == variableId) {
            setCancelClickListener((View.OnClickListener) variable);
        }
        else if (BR.dateSelectListener == variableId) {
            setDateSelectListener((Function1) variable);
        }
        else if (BR.resetClickListener == variableId) {
            setResetClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCloseClickListener(View.OnClickListener CloseClickListener) {
        this.mCloseClickListener = CloseClickListener;
        synchronized(this) {
            // 0x2 selects the close listener branch in executeBindings. notifyPropertyChanged
            // alerts observers of this binding before the rebind is scheduled.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.closeClickListener);
        super.requestRebind();
    }
    public void setConfirmClickListener(View.OnClickListener ConfirmClickListener) {
        this.mConfirmClickListener = ConfirmClickListener;
        synchronized(this) {
            // 0x4 makes the next pass reattach the confirm button's listener.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.confirmClickListener);
        super.requestRebind();
    }
    public void setViewModel(RangeCalendarDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 makes the next pass reload the button drawable and re-register the start
            // calendar observer.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setCancelClickListener(View.OnClickListener CancelClickListener) {
        this.mCancelClickListener = CancelClickListener;
    }
    @Override
    public void setDateSelectListener(Function1 DateSelectListener) {
        this.mDateSelectListener = DateSelectListener;
        synchronized(this) {
            // 0x20 is not tested in executeBindings; the listener is read directly at click time.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.dateSelectListener);
        super.requestRebind();
    }
    public void setResetClickListener(View.OnClickListener ResetClickListener) {
        this.mResetClickListener = ResetClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the start calendar LiveData registered in executeBindings, is observed;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartCalendar((MutableLiveData<CalendarDate>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStartCalendar(MutableLiveData<CalendarDate> ViewModelStartCalendar, int fieldId) {
        // A LiveData change arrives as BR._all. Setting 0x1 marks the hint text dirty, and
        // returning true asks the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means bits set by a setter during this
        // pass survive for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Dirty bits: 0x1 start calendar value, 0x2 close listener, 0x4 confirm listener,
        // 0x8 view model, 0x20 date select listener, 0x80 full rebind
        View.OnClickListener closeClickListener = mCloseClickListener;
        View.OnClickListener confirmClickListener = mConfirmClickListener;
        RangeCalendarDialogViewModel viewModel = mViewModel;
        Drawable viewModelNormalTypeDrawable = null;
        String hintText = null;

        // The mask 0x89 combines start calendar (0x1), view model (0x8) and full rebind (0x80).
        // The hint text and the LiveData registration depend on all three.
        if ((dirtyFlags & 0x89L) != 0) {
            // The drawable is read only when the view model or a full rebind is flagged. On a
            // start-calendar-only change it stays null, but the background branch below is skipped
            // in that case.
            if ((dirtyFlags & 0x88L) != 0 && viewModel != null) {
                viewModelNormalTypeDrawable = viewModel.getNormalTypeDrawable();
            }
            MutableLiveData<CalendarDate> viewModelGetStartCalendar = null;
            if (viewModel != null) {
                viewModelGetStartCalendar = viewModel.getStartCalendar();
            }
            // Moves the observer on field 0 to the current LiveData. When there is no view model,
            // null is passed and the old observer is dropped.
            updateLiveDataRegistration(0, viewModelGetStartCalendar);
            CalendarDate startCalendarValue = null;
            if (viewModelGetStartCalendar != null) {
                startCalendarValue = viewModelGetStartCalendar.getValue();
            }
            boolean startCalendarMissing = startCalendarValue == null;
            // Bits 0x200 and 0x100 record which hint branch was chosen; no later check reads them.
            dirtyFlags |= startCalendarMissing ? 0x200L : 0x100L;
            // For example, with no view model or no start date value yet, the start-date prompt is
            // shown. Once a start date exists, the end-date prompt is shown.
            hintText = this.hintTextView.getResources().getString(startCalendarMissing
                    ? R.string.calendarview_please_pick_startDate
                    : R.string.calendarview_please_pick_endDate);
        }
        // 0x82 covers a close listener change or a full rebind.
        if ((dirtyFlags & 0x82L) != 0) {
            this.closeView.setOnClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // All five buttons receive the same drawable, and null when there is no view model.
            ViewBindingAdapter.setBackground(this.clearButton, viewModelNormalTypeDrawable);
            ViewBindingAdapter.setBackground(this.confirmButton, viewModelNormalTypeDrawable);
            ViewBindingAdapter.setBackground(this.near30DaysButton, viewModelNormalTypeDrawable);
            ViewBindingAdapter.setBackground(this.near7DaysButton, viewModelNormalTypeDrawable);
            ViewBindingAdapter.setBackground(this.allDaysButton, viewModelNormalTypeDrawable);
        }
        // The shortcut callbacks never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.clearButton.setOnClickListener(clearClickCallback);
            this.near30DaysButton.setOnClickListener(near30DaysClickCallback);
            this.near7DaysButton.setOnClickListener(near7DaysClickCallback);
            this.allDaysButton.setOnClickListener(allDaysClickCallback);
        }
        // 0x84 covers a confirm listener change or a full rebind.
        if ((dirtyFlags & 0x84L) != 0) {
            this.confirmButton.setOnClickListener(confirmClickListener);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.hintTextView, hintText);
        }
    }

    @Override
    public final void onIndexedClick(int flag, View callbackArg_0) {
        // The listener is read at click time, so one set after binding takes effect without a
        // rebind.
        Function1 dateSelectListener = mDateSelectListener;
        boolean dateSelectListenerJavaLangObjectNull = false;

        switch (flag) {
            case 1: {
                dateSelectListenerJavaLangObjectNull = (dateSelectListener) != (null);
                if (dateSelectListenerJavaLangObjectNull) {
                    // Clear passes null to the listener.
                    dateSelectListener.invoke(null);
                }
                break;
            }
            case 2: {
                dateSelectListenerJavaLangObjectNull = (dateSelectListener) != (null);
                if (dateSelectListenerJavaLangObjectNull) {
                    // All days passes 0, while near 7 and near 30 pass 7 and 30. Each case does
                    // nothing when no listener is set.
                    dateSelectListener.invoke((0));
                }
                break;
            }
            case 3: {
                dateSelectListenerJavaLangObjectNull = (dateSelectListener) != (null);
                if (dateSelectListenerJavaLangObjectNull) {
                    dateSelectListener.invoke((7));
                }
                break;
            }
            case 4: {
                dateSelectListenerJavaLangObjectNull = (dateSelectListener) != (null);
                if (dateSelectListenerJavaLangObjectNull) {
                    dateSelectListener.invoke((30));
                }
                break;
            }
        }
    }
}
