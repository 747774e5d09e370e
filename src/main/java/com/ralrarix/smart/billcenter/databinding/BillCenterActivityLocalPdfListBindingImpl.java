/*
 * Binds the local PDF list layout to a BillLocalFileListViewModel and two click listeners. The
 * constructor maps six view slots, clears the binding tags and marks everything dirty. The view
 * model's isEdit LiveData is observed in slot 0. Its value decides both the label text of one view
 * and what is passed to bindVisible for the other. The listener setters only touch their own view.
 * executeBindings clears the dirty bits under the lock and then writes only the views whose masks
 * match.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.billcenter.BR2;
import com.ralrarix.smart.billcenter.R;

public class BillCenterActivityLocalPdfListBindingImpl extends BillCenterActivityLocalPdfListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions go into slots 3 to 5. Slots 0 to 2 come from
        // binding tags and are cleared in the constructor.
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.rv_file, 4);
        sViewsWithIds.put(R.id.ll_bottom, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView1;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView2;

    public BillCenterActivityLocalPdfListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BillCenterActivityLocalPdfListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single LiveData slot (isEdit). The casts must follow the base constructor's
        // order: slot 5 to bottomLayout, 3 to refreshLayout and 4 to fileList.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask that executeBindings tests (0x15, 0x18 and 0x12), so the
                // next pass rewrites every bound view.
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
        if (BR2.toggleEditClickListener == variableId) {
            setToggleEditClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR2.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.billcenter.viewmodel.BillLocalFileListViewModel) variable);
        }
        else if (BR2.primaryClickListener == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // An id that is not one of the three variables returns false and leaves the state
            // unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToggleEditClickListener(@Nullable android.view.View.OnClickListener ToggleEditClickListener) {
        this.mToggleEditClickListener = ToggleEditClickListener;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x12, so only mboundView2's listener is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.toggleEditClickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarix.smart.billcenter.viewmodel.BillLocalFileListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in mask 0x15. A new view model re-reads isEdit and updates both the label
            // and the visibility argument.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPrimaryClickListener(@Nullable android.view.View.OnClickListener PrimaryClickListener) {
        this.mPrimaryClickListener = PrimaryClickListener;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x18, so only mboundView1's listener is rewritten.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR2.primaryClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field. Any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onEditChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onEditChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEdit, int fieldId) {
        // Only the _all id sets bit 0x1, which falls inside mask 0x15.
        if (fieldId == BR2._all) {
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
        // The flags are copied and cleared under the lock, so changes made during this pass set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsEditGetValue2 = false;
        java.lang.Boolean viewModelIsEditGetValue = null;
        java.lang.String stringValueOfResourceText = null;
        android.view.View.OnClickListener toggleEditClickListener = mToggleEditClickListener;
        com.ralrarix.smart.billcenter.viewmodel.BillLocalFileListViewModel viewModel = mViewModel;
        android.view.View.OnClickListener primaryClickListener = mPrimaryClickListener;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEdit = null;

        // 0x15 covers isEdit, viewModel and invalidateAll, which are the three things that can
        // change the edit state.
        if ((dirtyFlags & 0x15L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isEdit
                    viewModelIsEdit = viewModel.isEdit();
                }
            // This registers or replaces the observer in slot 0. With a null view model it passes
            // null.
            updateLiveDataRegistration(0, viewModelIsEdit);


                if (viewModelIsEdit != null) {
                    // read viewModel.isEdit.getValue()
                    viewModelIsEditGetValue = viewModelIsEdit.getValue();
                }


                // read safeUnbox(viewModel.isEdit.getValue())
                viewModelIsEditGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEditGetValue);
            if((dirtyFlags & 0x15L) != 0) {
                if(viewModelIsEditGetValue2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                if (viewModelIsEditGetValue2) {
                    // With isEdit true, the label reads bill_center_complete and bindVisible gets
                    // true. With false, the label reads bill_center_edit and bindVisible gets
                    // false.
                    stringValueOfResourceText = this.mboundView2.getResources().getString(R.string.bill_center_complete);
                }
                else {
                    stringValueOfResourceText = this.mboundView2.getResources().getString(R.string.bill_center_edit);
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The same boolean drives both views, so the label text and the first view's
            // visibility argument always change together.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView1, viewModelIsEditGetValue2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfResourceText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null primaryClickListener is passed on as is, which removes any earlier listener
            // from mboundView1.
            this.mboundView1.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView2.setOnClickListener(toggleEditClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEdit
        flag 1 (0x2L): toggleEditClickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): primaryClickListener
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): viewModel.isEdit.getValue() is false
        flag 6 (0x40L): viewModel.isEdit.getValue() is true
    flag mapping end*/
}
