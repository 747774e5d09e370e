/*
 * Binds one notice row: the item's tag and content go into two text views, and a click on the row
 * calls clickAction with the current item. setClickAction and setItem set bit 0x1 or 0x2 and
 * request a rebind, and invalidateAll sets the full-refresh bit 0x4. executeBindings rewrites the
 * text under bit 0x2 or 0x4 and attaches the row's click listener only under 0x4. The listener
 * mCallback1 goes back through onClick, which reads mClickAction and mItem at click time, so
 * replacing either one later needs no new listener.
 */
package com.ralrarix.smart.seller.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.seller.home.BR;
import com.ralrarix.smart.seller.home.generated.callback.NoticeItemClickListener;

public class SellerHomeNoticeItemBindingImpl extends SellerHomeNoticeItemBinding implements NoticeItemClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is found by its tag and none by ID alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView1;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public SellerHomeNoticeItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the row at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SellerHomeNoticeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new NoticeItemClickListener(this, 1);
        // The callback already exists here, so the first pass, which this schedules, has a
        // listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks tested by executeBindings, so the first pass sets the text
                // and the click listener.
                mDirtyFlags = 0x4L;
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
        // Unknown variable IDs return false and leave the row unchanged.
        boolean variableSet = true;
        if (BR.clickAction == variableId) {
            setClickAction((kotlin.jvm.functions.Function1) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.ralrarix.smart.seller.home.data.NoticeItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickAction(@Nullable kotlin.jvm.functions.Function1 ClickAction) {
        this.mClickAction = ClickAction;
        // Bit 0x1 is in neither mask of executeBindings, so a new action changes no view; onClick
        // reads the field directly when the row is clicked.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickAction);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.ralrarix.smart.seller.home.data.NoticeItemBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 makes the next pass rewrite both text views from the new item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function1 clickAction = mClickAction;
        com.ralrarix.smart.seller.home.data.NoticeItemBean item = mItem;
        java.lang.String itemTag = null;
        java.lang.String itemContent = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null item leaves both strings null, and both are still passed to setText.
                if (item != null) {
                    // read item.tag
                    itemTag = item.getTag();
                    // read item.content
                    itemContent = item.getContent();
                }
        }
        // The listener is attached only on a full refresh; changing the item or action later keeps
        // the same listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemContent);
        }
    }

    // passes the bound item to clickAction when the row is clicked
    @Override
    public final void onClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickAction
        kotlin.jvm.functions.Function1 clickAction = mClickAction;
        // item
        com.ralrarix.smart.seller.home.data.NoticeItemBean item = mItem;
        // clickAction != null
        boolean clickActionJavaLangObjectNull = (clickAction) != (null);

        // With no action set the click does nothing; when an action is set, the item is passed as
        // is, even if it is null.
        if (clickActionJavaLangObjectNull) {
            clickAction.invoke(item);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
