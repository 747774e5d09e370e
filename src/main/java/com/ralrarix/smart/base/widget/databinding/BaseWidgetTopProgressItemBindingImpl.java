/*
 * Binds one TopProgressBean to a row of two progress bar views and four text views. setItem stores
 * the bean and sets dirty bit 0x1, invalidateAll sets 0x2, and both only request a rebind.
 * executeBindings later copies and clears the flags under the lock, reads the bean once, and
 * writes colors, texts and visibility to the views. Step and name text each appear in two views
 * driven by opposite flags, selected and not selected, so the font used depends on the bean's
 * selection state.
 */
package com.ralrarix.smart.base.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.base.widget.R;

public class BaseWidgetTopProgressItemBindingImpl extends BaseWidgetTopProgressItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the guideline is located by id, into slot 7 of the bindings array; mapBindings
        // fills the other slots from the layout.
        sViewsWithIds.put(com.ralrarix.smart.base.widget.R.id.guideLine, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview primaryRegularText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengheiTextview primaryText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview secondaryRegularText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview secondaryMediumText;

    public BaseWidgetTopProgressItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8-slot array holds the root LinearLayout at 0, the two progress views at 1 and 2,
        // the four text views at 3 to 6 and the guideline at 7, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BaseWidgetTopProgressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            );
        // The tags used to locate these views are cleared once each view has been captured into a
        // field.
        this.progressStart.setTag(null);
        this.progressEnd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryRegularText = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[3];
        this.primaryRegularText.setTag(null);
        this.primaryText = (com.ralrarix.smart.base.widget.font.JDzhengheiTextview) bindings[4];
        this.primaryText.setTag(null);
        this.secondaryRegularText = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[5];
        this.secondaryRegularText.setTag(null);
        this.secondaryMediumText = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[6];
        this.secondaryMediumText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view even before an
        // item is set; with no item the texts are null, every flag is false, the center color is 0
        // and both bar colors come from common_cDBDBDB.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending 0x1 bit is replaced, which is harmless
                // because 0x2 alone already passes the 0x3 checks in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between a setItem or invalidateAll and the next executeBindings, which
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false and leaves mItem untouched.
        if (com.ralrarix.smart.base.widget.BR.item == variableId) {
            setItem((com.ralrarix.smart.base.widget.adapter.bean.TopProgressBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrarix.smart.base.widget.adapter.bean.TopProgressBean Item) {
        // The field is written outside the lock and the views are not touched here; requestRebind
        // schedules executeBindings to apply the new bean later.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralrarix.smart.base.widget.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so changes made inside the bean
        // after setItem do not reach the views until setItem or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setItem that arrives during this pass sets a
        // fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemStep = null;
        boolean itemVisible = false;
        boolean itemSelected = false;
        boolean itemExpanded = false;
        boolean itemNotSelected = false;
        com.ralrarix.smart.base.widget.adapter.bean.TopProgressBean item = mItem;
        java.lang.String itemName = null;
        boolean itemEnabled = false;
        boolean itemCompleted = false;
        int colorD5A373 = 0;
        int colorCDBDBDB = 0;
        int itemCenterTextColor = 0;

        // 0x3 is the union of 0x1 (item set) and 0x2 (invalidate all); every read and view write
        // below is gated on it.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.step
                    itemStep = item.getStep();
                    // read item.enabled
                    itemEnabled = item.isEnabled();
                    // read item.completed
                    itemCompleted = item.isCompleted();
                    // read item.selected
                    itemSelected = item.isSelected();
                    // read item.expanded
                    itemExpanded = item.isExpanded();
                    // read item.name
                    itemName = item.getName();
                    // read item.visible
                    itemVisible = item.isVisible();
                    // read item.centerTextColor
                    itemCenterTextColor = item.getCenterTextColor();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4/0x8 record whether completed was false or true, and 0x10/0x20 do the
                // same for expanded; they live only in the local copy and decide whether lineColor
                // has to be read.
                if(itemCompleted) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemExpanded) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !item.selected
                itemNotSelected = !itemSelected;
        }
        // 0x28 matches when completed (0x8) or expanded (0x20) selected lineColor. Example:
        // completed false and expanded true set 0x4 and 0x20, so 0x28 matches and getLineColor is
        // read once for the start bar.
        if ((dirtyFlags & 0x28L) != 0) {

                if (item != null) {
                    // read item.lineColor
                    colorCDBDBDB = item.getLineColor();
                }
        }
        // colorD5A373 becomes the progressEnd color (lineColor when completed, otherwise the
        // common_cDBDBDB resource) and colorCDBDBDB is overwritten with the progressStart color
        // (lineColor when expanded, otherwise the same resource).
        if ((dirtyFlags & 0x3L) != 0) {

                // read item.completed ? item.lineColor : common_cDBDBDB
                colorD5A373 = ((itemCompleted) ? (colorCDBDBDB) : (getColorFromResource(progressEnd, R.color.common_cDBDBDB)));
                // read item.expanded ? item.lineColor : common_cDBDBDB
                colorCDBDBDB = ((itemExpanded) ? (colorCDBDBDB) : (getColorFromResource(progressStart, R.color.common_cDBDBDB)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.progressStart, androidx.databinding.adapters.Converters.convertColorToDrawable(colorCDBDBDB));
            // Bar visibility is independent of the colors: progressStart follows enabled and
            // progressEnd follows visible.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.progressStart, itemEnabled);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.progressEnd, androidx.databinding.adapters.Converters.convertColorToDrawable(colorD5A373));
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.progressEnd, itemVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryRegularText, itemStep);
            // When the bean is not selected the step and name go to the regular-font views; when
            // selected they go to primaryText and secondaryMediumText instead.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.primaryRegularText, itemNotSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, itemStep);
            // centerTextColor is applied as a raw color int, so a bean returning 0 gives a fully
            // transparent color.
            this.primaryText.setTextColor(itemCenterTextColor);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.primaryText, itemSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryRegularText, itemName);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.secondaryRegularText, itemNotSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryMediumText, itemName);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.secondaryMediumText, itemSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
