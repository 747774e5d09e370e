/*
 * Concrete binding for the title bar layout. The constructor locates the root and five views by
 * id, passes them to the superclass, and schedules a bind pass. Because there are no variables,
 * that pass only clears the dirty flag.
 */
package com.ralrarix.smart.calendarview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;
import com.ralrarix.smart.calendarview.R;

public class CalendarviewLayoutTitleBarBindingImpl extends CalendarviewLayoutTitleBarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 1 to 5 hold pre month, pre year, title, next year and next month, in that order.
        // Slot 0 is the root, so the array size is 6.
        viewIdMap.put(R.id.iv_pre_month, 1);
        viewIdMap.put(R.id.iv_pre_year, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.iv_next_year, 4);
        viewIdMap.put(R.id.iv_next_month, 5);
    }
    private final LinearLayout rootLayout;

    /**
     * Starting at -1 marks everything dirty until invalidateAll sets the single full-rebind bit.
     */
    private long dirtyFlags = -1L;

    public CalendarviewLayoutTitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private CalendarviewLayoutTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (iv_next_month) becomes nextMonthButton, slot 4 nextYearButton, slot 1
        // preMonthButton, slot 2 preYearButton, and slot 3 the title text view. Changing an index
        // here would bind the wrong frame to a field.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[5],
                (FrameLayout) bindings[4],
                (FrameLayout) bindings[1],
                (FrameLayout) bindings[2],
                (JDzhengHeiRegularTextview) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag from the root; setRootTag then associates this binding with root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit in use, because no variables can set other bits.
            dirtyFlags = 0x1L;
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the pass only resets the flags so that
            // hasPendingBindings reports false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
