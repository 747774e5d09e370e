/*
 * Concrete binding for the activity test layout, which has no variables. The constructor collects
 * views by id, hands them to the superclass, and schedules a single bind pass that only clears the
 * dirty flag.
 */
package com.ralrarix.smart.calendarview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.calendarview.R;

public class CalendarviewActivityTestBindingImpl extends CalendarviewActivityTestBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root and slots 1 to 5 are the
     * named views, which is why mapBindings below is given an array size of 6.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_view, 1);
        viewIdMap.put(R.id.et_min_pick_calendar, 2);
        viewIdMap.put(R.id.et_max_pick_calendar, 3);
        viewIdMap.put(R.id.et_max_pick_day, 4);
        viewIdMap.put(R.id.btn_clear, 5);
    }
    private final LinearLayout rootLayout;

    /**
     * Starting at -1 sets every bit, so the binding counts as pending until invalidateAll narrows
     * the flags and executeBindings clears them.
     */
    private long dirtyFlags = -1L;

    public CalendarviewActivityTestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the hierarchy under root and fills a 6-element array using viewIdMap.
        // The private constructor then casts each slot; for example, slot 5 is the Button
        // registered under R.id.btn_clear.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private CalendarviewActivityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[5],
                (EditText) bindings[3],
                (EditText) bindings[4],
                (EditText) bindings[2],
                (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag from the root LinearLayout; setRootTag then associates this
        // binding with root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit 0x1 marks a full rebind. No other bits exist because the layout
            // declares no variables.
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
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only clears the flags, which makes
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
