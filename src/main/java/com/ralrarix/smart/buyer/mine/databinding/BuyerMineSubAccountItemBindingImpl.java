/*
 * Data binding implementation of a sub-account row. The name and phone texts follow subAccountInfo
 * through the dirty-flag cycle: a setter marks a bit and requests a rebind, and executeBindings
 * takes and clears the flags and rewrites the texts. The two click listeners are installed once in
 * the constructor and read the current functions, position and item on each tap, so the click
 * setters only store and notify.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarix.smart.buyer.mine.BindingVariableIds;
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountInfoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class BuyerMineSubAccountItemBindingImpl extends BuyerMineSubAccountItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /** Calls the row's (1) or the button's (2) function with the variables at the time of the tap. */
    private final class Callback implements View.OnClickListener {
        /**
         * 1 for the row, any other value for the unbind button.
         */
        private final int id;

        Callback(int id) {
            this.id = id;
        }

        @Override
        public void onClick(View view) {
            // The fields are read at tap time, not when the listener was made, so a later
            // setPosition or setSubAccountInfo changes what the next tap passes.
            Function3<View, Integer, SubAccountInfoBean, Unit> function = id == 1 ? mOnItemClick : mOnBtnClick;
            // A tap before a function is set does nothing.
            if (function != null) {
                function.invoke(view, mPosition, mSubAccountInfo);
            }
        }
    }

    // dirty flags: 0x1 position, 0x2 subAccountInfo, 0x4 onItemClick, 0x8 onBtnClick, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public BuyerMineSubAccountItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 bound views, read below as 0 root, 1 name, 2 phone, 3 unbind button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BuyerMineSubAccountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[1]
                , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2]
                , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.unbindButton.setTag(null);
        // Installed once; the Callback resolves which function to call, so no listener is rebound
        // later.
        this.rootLayout.setOnClickListener(new Callback(1));
        this.unbindButton.setOnClickListener(new Callback(2));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit; 0x10 & 0x12 is nonzero, so the first pass writes both
            // texts.
            mDirtyFlags = 0x10L;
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
        if (BindingVariableIds.position == variableId) {
            // The cast unboxes to int, so the position must not be null or a NullPointerException
            // is thrown; other wrong types throw ClassCastException.
            setPosition((Integer) variable);
        } else if (BindingVariableIds.subAccountInfo == variableId) {
            setSubAccountInfo((SubAccountInfoBean) variable);
        } else if (BindingVariableIds.onItemClick == variableId) {
            setOnItemClick((Function3<View, Integer, SubAccountInfoBean, Unit>) variable);
        } else if (BindingVariableIds.onBtnClick == variableId) {
            setOnBtnClick((Function3<View, Integer, SubAccountInfoBean, Unit>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.position);
        super.requestRebind();
    }

    @Override
    public void setSubAccountInfo(@Nullable SubAccountInfoBean SubAccountInfo) {
        this.mSubAccountInfo = SubAccountInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.subAccountInfo);
        super.requestRebind();
    }

    @Override
    public void setOnItemClick(@Nullable Function3<View, Integer, SubAccountInfoBean, Unit> OnItemClick) {
        // No rebind is requested: no view binds the function, and the Callback picks up the new
        // value on the next tap.
        this.mOnItemClick = OnItemClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.onItemClick);
    }

    @Override
    public void setOnBtnClick(@Nullable Function3<View, Integer, SubAccountInfoBean, Unit> OnBtnClick) {
        this.mOnBtnClick = OnBtnClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariableIds.onBtnClick);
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
        SubAccountInfoBean subAccountInfo = mSubAccountInfo;
        // 0x12 is subAccountInfo 0x2 plus full rebind 0x10: after only setPosition the flags are
        // 0x1, 0x1 & 0x12 = 0, and the texts are left alone. A null item clears both texts.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, subAccountInfo != null ? subAccountInfo.getName() : null);
            TextViewBindingAdapter.setText(this.phoneText, subAccountInfo != null ? subAccountInfo.getPhone() : null);
        }
    }
}
