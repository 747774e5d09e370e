/*
 * Binds a single clickable LinearLayout root to a no-argument Kotlin function. The root receives a
 * PositionClickListener once, and each click calls whatever mClickAction holds at that moment.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.buyer.setting.BR;
import com.ralrarix.smart.buyer.setting.click.PositionClickListener;

public class BuyerSettingItemHasNoAddressBindingImpl extends BuyerSettingItemHasNoAddressBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts and no views found only by id, so the bindings array holds
        // just the root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // pending bindings, one bit per variable
    private long mDirtyFlags = -1L;

    public BuyerSettingItemHasNoAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: index 0 is the LinearLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BuyerSettingItemHasNoAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full rebind and bit 0x1 the clickAction setter. executeBindings
                // tests only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickAction == variableId) {
            setClickAction((kotlin.jvm.functions.Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies BR.clickAction. The rebind this requests changes no view.
     */
    public void setClickAction(@Nullable kotlin.jvm.functions.Function0 ClickAction) {
        this.mClickAction = ClickAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickAction);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function0 clickAction = mClickAction;

        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is set once per full rebind. Changing clickAction later only sets 0x1,
            // and that is enough because the callback reads the field on each click.
            this.mboundView0.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // clickAction
        kotlin.jvm.functions.Function0 clickAction = mClickAction;


        // callback1
        boolean callback1 = (clickAction != null);

        // The source id is ignored since there is only one listener. A null clickAction makes the
        // click a no-op.
        if (callback1) {
            // clickAction.invoke()
            clickAction.invoke(
                );
        }
    }
}
