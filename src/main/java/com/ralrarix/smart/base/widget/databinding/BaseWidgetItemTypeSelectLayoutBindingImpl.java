/*
 * Binds a SelectTypeBean and a click listener to the item layout, using a dirty-flag bitmask. Each
 * setter sets its bit and requests a rebind. executeBindings takes and clears the flags under a
 * lock, then updates only the views whose inputs changed: the text view gets the bean's type and a
 * color chosen from its checked state, and the root gets the listener. Bit 0x1 is the listener,
 * 0x2 the bean and 0x4 a full invalidate; 0x8 and 0x10 record which color branch was taken.
 */
package com.ralrarix.smart.base.widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarix.smart.base.widget.R;
import com.ralrarix.smart.base.widget.BindingIds;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;

public class BaseWidgetItemTypeSelectLayoutBindingImpl extends BaseWidgetItemTypeSelectLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final PingfangRegularTextview mboundView1;

    public BaseWidgetItemTypeSelectLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 makes bindings[0] the root layout and bindings[1] the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BaseWidgetItemTypeSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (PingfangRegularTextview) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass sets text, color and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both masks (0x4 & 0x6 and 0x4 & 0x5 are non-zero), so every
                // view updates.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id; for example, BindingIds.data (48) is not accepted here.
        boolean variableSet = true;
        if (BindingIds.onRootViewClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.bean == variableId) {
            setBean((com.ralrarix.smart.base.widget.adapter.bean.SelectTypeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // 0x1 falls only in mask 0x5, so the next pass rebinds the click listener and leaves
            // the text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.onRootViewClickListener);
        super.requestRebind();
    }

    @Override
    public void setBean(@Nullable com.ralrarix.smart.base.widget.adapter.bean.SelectTypeBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // 0x2 falls only in mask 0x6, so the next pass updates the text and its color.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanType = null;
        boolean beanChecked = false;
        android.view.View.OnClickListener onRootViewClcickListener = mOnClickListener;
        com.ralrarix.smart.base.widget.adapter.bean.SelectTypeBean bean = mBean;
        int beanCheckedColor = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null bean leaves type null and checked false, giving empty text and the
                // unchecked color.
                if (bean != null) {
                    // read bean.getChecked()
                    beanChecked = bean.getChecked();
                    // read bean.getType()
                    beanType = bean.getType();
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(beanChecked) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read beanChecked ? R.color.base_widget_F2270C : R.color.base_widget_252525
                beanCheckedColor = ((beanChecked) ? (getColorFromResource(mboundView1, R.color.base_widget_F2270C)) : (getColorFromResource(mboundView1, R.color.base_widget_252525)));
        }
        // For example, after setBean alone (0x2) the text and color update, and the listener is
        // skipped because 0x2 & 0x5 is 0.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, beanType);
            this.mboundView1.setTextColor(beanCheckedColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.rootLayout.setOnClickListener(onRootViewClcickListener);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
