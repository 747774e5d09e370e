/*
 * Concrete binding of the upload image fragment. mapBindings finds three bound views: the root
 * LinearLayout and a text view at index 1 are kept here, and the RecyclerView at index 2 goes to
 * the base class. One dirty bit, 0x1, tracks the view model. setViewModel, or setVariable with
 * BR.viewModel, stores it, sets the bit, notifies observers and asks for a rebind. executeBindings
 * takes and clears the flags under the lock before reading mViewModel.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;

/**
 * Binds the variables of create_product_upload_image_fragment to its views (written in the form of the generated bindings).
 */
public class CreateProductUploadImageFragmentBindingImpl extends CreateProductUploadImageFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView1;

    /**
     * All bits are set at start, so hasPendingBindings reports true until the first pass clears
     * them.
     */
    private long mDirtyFlags = -1L;

    public CreateProductUploadImageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CreateProductUploadImageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast arguments must follow the base constructor, which takes only the RecyclerView;
        // the other two views are held in this class.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1];
        // Clearing the tags drops the markers mapBindings used to find these views, leaving each
        // tag free for other use.
        this.mboundView1.setTag(null);
        this.cardRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = -1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class watches no observable fields here (count 0), so no field change ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel viewModel = mViewModel;
    }
}
