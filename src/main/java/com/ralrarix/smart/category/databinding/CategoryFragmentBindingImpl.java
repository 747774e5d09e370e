/*
 * Connects the category screen layout to its variables. The public constructor locates eight views
 * in the inflated tree. Each setter stores its value and marks a bit in mDirtyFlags, and
 * executeBindings later copies only the flagged listeners onto their views. The bits used here are
 * 0x2 for the search listener, 0x8 for the back listener and 0x10 for a full rebind. Nothing is
 * observed, so onFieldChange never reports a change.
 */
package com.ralrarix.smart.category.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.category.CategoryBindingIds;
import com.ralrarix.smart.category.R;
import com.ralrarix.smart.category.viewmodel.CategoryViewModel;

public class CategoryFragmentBindingImpl extends CategoryFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with ids but no binding expression get fixed slots 3 to 7 in the array that
        // mapBindings returns. Slots 0 to 2 are the root, back button and search container, the
        // views that carry binding tags.
        sViewsWithIds.put(R.id.icon_search, 3);
        sViewsWithIds.put(R.id.search_bar, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.leftRecyclerView, 6);
        sViewsWithIds.put(R.id.right_layout, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CategoryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the array to hold slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CategoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // code. The root gets the binding's own tag through setRootTag.
        this.searchContainer.setTag(null);
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with only 0x10. The first executeBindings
                // then sets both click listeners, whatever their setters did.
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
        // Any id not listed here returns false, so a caller can tell the variable does not belong
        // to this layout.
        if (CategoryBindingIds.viewModel == variableId) {
            setViewModel((CategoryViewModel) variable);
        }
        else if (CategoryBindingIds.searchClickListener == variableId) {
            setSearchClickListener((android.view.View.OnClickListener) variable);
        }
        else if (CategoryBindingIds.activity == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else if (CategoryBindingIds.backClickListener == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model, as setActivity does for the activity. No dirty bit is set and no
     * rebind is requested, and executeBindings reads neither field.
     */
    public void setViewModel(@Nullable com.ralrarix.smart.category.viewmodel.CategoryViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    public void setSearchClickListener(@Nullable android.view.View.OnClickListener SearchClickListener) {
        this.searchClickListener = SearchClickListener;
        synchronized(this) {
            // The bit is marked before requestRebind so the pending pass sees it. A null listener
            // is applied as is and removes the container's listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(CategoryBindingIds.searchClickListener);
        super.requestRebind();
    }
    public void setActivity(@Nullable android.app.Activity Activity) {
        this.activity = Activity;
    }
    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.backClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(CategoryBindingIds.backClickListener);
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
            // The flags are taken and zeroed under the lock. A setter running during this pass
            // therefore sets fresh bits that schedule another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener searchClickListener = this.searchClickListener;
        android.view.View.OnClickListener backClickListener = this.backClickListener;
        // 0x12 is the search-listener bit plus the full-rebind bit. For example, flags of 0x8
        // alone skip this step and only rebind the back button.
        if ((dirtyFlags & 0x12L) != 0) {
            this.searchContainer.setOnClickListener(searchClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
