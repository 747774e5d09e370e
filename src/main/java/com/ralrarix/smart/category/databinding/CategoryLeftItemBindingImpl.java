/*
 * Binds one left-list row. The constructor finds the row layout, indicator and name view, creates
 * a single click callback and marks everything dirty. Setters store values and set bits: 0x1
 * selection data, 0x2 position, 0x4 click callback, 0x8 bean and 0x10 full rebind. The selection
 * data is also observed, so its changes arrive through onFieldChange as bit 0x1. executeBindings
 * then compares the selected value with this row's position to pick the background, indicator
 * visibility, text size and selected state, and sets the name from the bean.
 */
package com.ralrarix.smart.category.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.category.CategoryBindingIds;
import com.ralrarix.smart.category.generated.callback.CategoryItemClickListener;

import kotlin.jvm.functions.Function3;

public class CategoryLeftItemBindingImpl extends CategoryLeftItemBinding implements CategoryItemClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @NonNull
    private final android.view.View indicatorView;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview nameView;
    @Nullable
    private final android.view.View.OnClickListener itemClickCallback;

    public CategoryLeftItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Passing 1 as the local field count reserves the one observed slot, index 0, which holds the
     * selection data.
     */
    private CategoryLeftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.indicatorView = (android.view.View) bindings[1];
        this.indicatorView.setTag(null);
        this.nameView = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick. The listener object is
        // built once and attached during the first full rebind.
        itemClickCallback = new CategoryItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 survives, so the next pass rebinds every view. That includes the click
                // listener, which no other bit reattaches.
                mDirtyFlags = 0x10L;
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
        if (CategoryBindingIds.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (CategoryBindingIds.onItemClickListener == variableId) {
            setOnItemClickListener((Function3) variable);
        }
        else if (CategoryBindingIds.selectPositionData == variableId) {
            setSelectPositionData((com.ralrarix.smart.category.data.SelectPositionData) variable);
        }
        else if (CategoryBindingIds.leftBean == variableId) {
            setLeftBean((com.ralrarix.smart.category.data.LeftBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(CategoryBindingIds.position);
        super.requestRebind();
    }
    @Override
    public void setOnItemClickListener(@Nullable Function3 OnItemClickListener) {
        this.onItemClickListener = OnItemClickListener;
        synchronized(this) {
            // No check in executeBindings reads this bit. The callback is read fresh from the
            // field at click time, so a new value takes effect without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(CategoryBindingIds.onItemClickListener);
        super.requestRebind();
    }
    @Override
    public void setSelectPositionData(@Nullable com.ralrarix.smart.category.data.SelectPositionData SelectPositionData) {
        // Registering before storing moves the observer from the old data to the new data. Changes
        // to a replaced object then no longer mark this row dirty.
        updateLiveDataRegistration(0, SelectPositionData);
        this.selectPositionData = SelectPositionData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CategoryBindingIds.selectPositionData);
        super.requestRebind();
    }
    @Override
    public void setLeftBean(@Nullable com.ralrarix.smart.category.data.LeftBean LeftBean) {
        this.leftBean = LeftBean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(CategoryBindingIds.leftBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered source. Any other id returns false and triggers
                // nothing.
                return onSelectPositionChanged((com.ralrarix.smart.category.data.SelectPositionData) object, fieldId);
        }
        return false;
    }
    private boolean onSelectPositionChanged(com.ralrarix.smart.category.data.SelectPositionData SelectPositionData, int fieldId) {
        // Setting bit 0x1 and returning true tells the base class to schedule a rebind.
        if (fieldId == CategoryBindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = this.position;
        Function3 onItemClickListener = this.onItemClickListener;
        com.ralrarix.smart.category.data.SelectPositionData selectPositionData = this.selectPositionData;
        com.ralrarix.smart.category.data.LeftBean leftBean = this.leftBean;
        java.lang.String leftBeanName = null;
        int indicatorVisibility = 0;
        int positionInt;
        int selectPositionDataValueInt;
        boolean isSelected;
        float textSize;

        // 0x13 covers selection data, position and full rebind, the three inputs of the selected
        // state.
        if ((dirtyFlags & 0x13L) != 0) {
            positionInt = androidx.databinding.ViewDataBinding.safeUnbox(position);
            java.lang.Integer selectPositionDataValue = null;
            if (selectPositionData != null) {
                selectPositionDataValue = selectPositionData.getValue();
            }
            // safeUnbox turns a null value into 0, so the background adapter always receives ints,
            // even before a selection exists.
            selectPositionDataValueInt = androidx.databinding.ViewDataBinding.safeUnbox(selectPositionDataValue);
            // Compares the boxed values, so two nulls count as selected. For example, a selected
            // value of 2 with position 2 gives true, a visible indicator and text size 16.
            // Position 3 gives GONE (8) and size 13.
            isSelected = java.util.Objects.equals(selectPositionDataValue, position);

            if ((dirtyFlags & 0x13L) != 0) {
                if (isSelected) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                if (isSelected) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if (!isSelected) {
                indicatorVisibility = 8;
            }
            textSize = isSelected ? 16.0F : 13.0F;
        }
        else {
            // These defaults are placeholders only. Every use of them sits under the same 0x13
            // test, so none is read on this path.
            isSelected = false;
            textSize = 0.0F;
            positionInt = 0;
            selectPositionDataValueInt = 0;
        }
        // A null bean leaves the name null, and that null is passed to the text adapter.
        if ((dirtyFlags & 0x18L) != 0) {

                if (leftBean != null) {
                    leftBeanName = leftBean.getName();
                }
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full rebind, which the constructor guarantees for the first pass.
            this.itemLayout.setOnClickListener(itemClickCallback);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            com.ralrarix.smart.category.CategoryBindingAdapters.setItemBackground(this.itemLayout, selectPositionDataValueInt, positionInt);
            this.indicatorView.setVisibility(indicatorVisibility);
            com.ralrarix.smart.category.CategoryBindingAdapters.setTextSize(this.nameView, textSize);
            com.ralrarix.smart.category.CategoryBindingAdapters.setTextSelected(this.nameView, isSelected);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, leftBeanName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current fields at click time rather than the values from the last bind, so the
        // callback receives the latest position and bean.
        com.ralrarix.smart.category.data.LeftBean leftBean = this.leftBean;
        java.lang.Integer position = this.position;
        Function3 onItemClickListener = this.onItemClickListener;

        boolean onItemClickListenerJavaLangObjectNull = (onItemClickListener) != (null);
        // With no callback set, the click does nothing.
        if (onItemClickListenerJavaLangObjectNull) {
            onItemClickListener.invoke(callbackArg_0, position, leftBean);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
