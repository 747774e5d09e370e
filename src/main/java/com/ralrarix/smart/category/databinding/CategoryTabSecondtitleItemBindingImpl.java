/*
 * Keeps one second-level title row in step with four bound values: a title bean supplies the text,
 * an observed selection holder together with this row's position decides the highlight, and a
 * three-argument callback receives clicks. Each setter stores its value, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. Because the selection holder is observed,
 * a new value inside it marks the highlight bit again through onFieldChange. Clicks go through a
 * CategoryItemClickListener that calls back into _internalCallbackOnClick.
 */
package com.ralrarix.smart.category.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.category.CategoryBindingIds;
import com.ralrarix.smart.category.R;
import com.ralrarix.smart.category.generated.callback.CategoryItemClickListener;

/**
 * Implements ClickCallback so the listener built in the constructor with source id 1 can route
 * clicks back to this row.
 */
public class CategoryTabSecondtitleItemBindingImpl extends CategoryTabSecondtitleItemBinding implements CategoryItemClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
    private final PingfangTextview titleView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public CategoryTabSecondtitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 bound views into the array, with the root layout at index 0
        // and the title view at index 1; the private constructor reads them by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CategoryTabSecondtitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot; slot 0 is the selection holder registered in
        // setSelectPositionData.
        super(bindingComponent, root, 1
        );
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleView = (PingfangTextview) bindings[1];
        this.titleView.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        clickListener = new CategoryItemClickListener(this, 1);
        // invalidateAll runs after the views and listener exist, so the first executeBindings sees
        // bit 0x10 and binds everything, including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit no setter touches, and it sits inside every mask executeBindings
                // tests (0x13, 0x18, 0x10), so setting only this bit forces every view update; it
                // also replaces the all-ones start value.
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
        // Returns false for an id this layout does not use, so a caller can tell which variables
        // applied; each cast throws ClassCastException if the value has the wrong type.
        boolean variableSet = true;
        if (CategoryBindingIds.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (CategoryBindingIds.clickHandler == variableId) {
            // The clickHandler id maps to setOnItemClickListener and the item id to
            // setSecondTitle, so the ids and setter names differ.
            setOnItemClickListener((kotlin.jvm.functions.Function3) variable);
        }
        else if (CategoryBindingIds.selectPositionData == variableId) {
            setSelectPositionData((com.ralrarix.smart.category.data.SelectPositionData) variable);
        }
        else if (CategoryBindingIds.item == variableId) {
            setSecondTitle((com.ralrarix.smart.category.data.SecondTitleBean) variable);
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
            // Bit 0x2 is part of mask 0x13, so a new position recomputes the highlight but leaves
            // the text alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(CategoryBindingIds.position);
        super.requestRebind();
    }
    @Override
    public void setOnItemClickListener(@Nullable kotlin.jvm.functions.Function3 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        synchronized(this) {
            // Bit 0x4 is in no mask that executeBindings tests, so a new callback changes no view;
            // clicks read the field when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(CategoryBindingIds.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setSelectPositionData(@Nullable com.ralrarix.smart.category.data.SelectPositionData SelectPositionData) {
        // Registration comes before the field is replaced so observing moves from the previous
        // holder to this one; later value changes arrive through onFieldChange with local id 0.
        updateLiveDataRegistration(0, (com.ralrarix.smart.category.data.SelectPositionData) SelectPositionData);
        this.selectPositionData = SelectPositionData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CategoryBindingIds.selectPositionData);
        super.requestRebind();
    }
    @Override
    public void setSecondTitle(@Nullable com.ralrarix.smart.category.data.SecondTitleBean SecondTitle) {
        this.secondTitle = SecondTitle;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x18, which rewrites the title text but not the highlight.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(CategoryBindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onSelectDataChanged((com.ralrarix.smart.category.data.SelectPositionData) object, fieldId);
        }
        return false;
    }
    private boolean onSelectDataChanged(com.ralrarix.smart.category.data.SelectPositionData SelectPositionData, int fieldId) {
        // Only a whole-value change (all, the id a LiveData change arrives with) marks the
        // selection dirty. Any other id returns false and causes no rebind.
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
        // Copying and zeroing under the lock means a setter running during this pass sets bits for
        // the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each bound value is read into a local once, so every view update in this pass uses the
        // same snapshot.
        java.lang.Integer Position = this.position;
        kotlin.jvm.functions.Function3 onItemClickListener = this.onItemClickListener;
        com.ralrarix.smart.category.data.SelectPositionData SelectPositionData = this.selectPositionData;
        java.lang.Integer SelectPositionDataGetValue = null;
        com.ralrarix.smart.category.data.SecondTitleBean SecondTitle = this.secondTitle;

        boolean JavaDataTypemSelectPositionValuePositionMethodValueOfPositionInt0JavaLangIntegerJavaLangInteger = false;
        android.graphics.drawable.Drawable valueBgSecondTitleSelectValueBgSecondTitleNomal = null;
        int valueItemSelectValueTextcolorSecondtitleNormal = 0;
        java.lang.String SecondTitleGetTitle = null;

        // Mask 0x13 covers the selection holder (0x1), the position (0x2) and the full refresh
        // (0x10).
        if ((dirtyFlags & 0x13L) != 0) {



                // With a null holder the selected value stays null, and Objects.equals then counts
                // a null position as a match.
                if (SelectPositionData != null) {
                    // The held value must be an Integer, or this cast throws.
                    SelectPositionDataGetValue = (java.lang.Integer) SelectPositionData.getValue();
                }
                // the title is highlighted when its position is the selected one
                if (java.util.Objects.equals(SelectPositionDataGetValue, Position)) {


                        // For example, a held value of 3 with position 3 gives true and picks
                        // bg_second_title_select and item_select; 3 with position 4 picks
                        // bg_second_title_nomal and textcolor_secondtitle_normal.
                        JavaDataTypemSelectPositionValuePositionMethodValueOfPositionInt0JavaLangIntegerJavaLangInteger = true;
                }
            if ((dirtyFlags & 0x13L) != 0) {
                if (JavaDataTypemSelectPositionValuePositionMethodValueOfPositionInt0JavaLangIntegerJavaLangInteger) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


            // The drawable and the color both come from titleView's resources and are chosen by
            // the same match flag.
            valueBgSecondTitleSelectValueBgSecondTitleNomal = getDrawableFromResource(titleView,JavaDataTypemSelectPositionValuePositionMethodValueOfPositionInt0JavaLangIntegerJavaLangInteger ? R.drawable.bg_second_title_select : R.drawable.bg_second_title_nomal);
            valueItemSelectValueTextcolorSecondtitleNormal = getColorFromResource(titleView, JavaDataTypemSelectPositionValuePositionMethodValueOfPositionInt0JavaLangIntegerJavaLangInteger ? R.color.item_select : R.color.textcolor_secondtitle_normal);
        }
        // Mask 0x18 covers the title bean (0x8) and the full refresh (0x10); a null bean leaves
        // the text null.
        if ((dirtyFlags & 0x18L) != 0) {



                if (SecondTitle != null) {
                    SecondTitleGetTitle = SecondTitle.getTitle();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, valueBgSecondTitleSelectValueBgSecondTitleNomal);
            this.titleView.setTextColor(valueItemSelectValueTextcolorSecondtitleNormal);
        }
        // Only a full refresh attaches the listener, which reads its values at click time and so
        // needs no rebinding when they change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, SecondTitleGetTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Position, callback and bean are read at click time, so a click after a setter but before
        // the rebind already uses the new values.
        java.lang.Integer Position = this.position;
        boolean javaLangObjectNull = false;
        kotlin.jvm.functions.Function3 onItemClickListener = this.onItemClickListener;
        com.ralrarix.smart.category.data.SecondTitleBean SecondTitle = this.secondTitle;



        // With no callback set, the click is ignored.
        javaLangObjectNull = (onItemClickListener) != (null);
        if (javaLangObjectNull) {



            // The callback receives the clicked view, this row's position and its title bean; the
            // position and bean may be null.
            onItemClickListener.invoke(callbackArg_0, Position, SecondTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
