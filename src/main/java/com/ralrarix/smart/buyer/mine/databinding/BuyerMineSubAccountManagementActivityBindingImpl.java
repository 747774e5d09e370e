/*
 * Connects the sub-account management layout to its click listener; the layout has a LinearLayout
 * root, an invitation button and the sub-account RecyclerView. Setting the listener marks bit 0x2,
 * notifies observers and requests a rebind. The framework then calls executeBindings, which takes
 * and clears the dirty bits under the lock and attaches the current listener to the invitation
 * button. The view model is stored in the base class field, but no view is bound from it here.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrarix.smart.buyer.mine.BindingVariableIds;
import com.ralrarix.smart.buyer.mine.R;
import com.ralrarix.smart.buyer.mine.viewmodel.SubAccountManagementViewModel;

public class BuyerMineSubAccountManagementActivityBindingImpl extends BuyerMineSubAccountManagementActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list is the only view looked up by id, into slot 2. mapBindings fills the root (slot
        // 0) and the button (slot 1) from their tagged views, and the constructor clears those
        // tags after the casts.
        sViewsWithIds.put(R.id.sub_account_list, 2);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // dirty flags: 0x1 viewModel, 0x2 clickListener, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public BuyerMineSubAccountManagementActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, one per bound view. The private constructor casts each index to a fixed
        // type, so the array order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BuyerMineSubAccountManagementActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.invitationButton.setTag(null);
        setRootTag(root);
        // invalidateAll sets only 0x4, so the first executeBindings attaches whatever listener is
        // present, even null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariableIds.viewModel == variableId) {
            setViewModel((SubAccountManagementViewModel) variable);
        } else if (BindingVariableIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubAccountManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // Mask 0x6 covers a new listener (0x2) or a full rebind (0x4). A null listener is passed
        // straight through, which removes any earlier listener from the button.
        if ((dirtyFlags & 0x6L) != 0) {
            this.invitationButton.setOnClickListener(clickListener);
        }
    }
}
