/*
 * Binds the history layout's views to a BillCenterViewModel and a click listener. The constructor
 * maps the view tree into an 11-slot array, keeps typed references to the views, clears their
 * binding tags and marks everything dirty. Setters and LiveData change callbacks OR bits into
 * mDirtyFlags under the object lock and then ask for a rebind. executeBindings copies and clears
 * those bits, reads only the view-model values whose bits are set, registers LiveData observers in
 * slots 0 and 1, and writes text and listeners to the views. The meaning of each bit is given in
 * the flag mapping at the end.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.billcenter.BR2;
import com.ralrarix.smart.billcenter.R;

public class BillCenterActivityHistoryBindingImpl extends BillCenterActivityHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions go into slots 5 to 10 of the bindings array.
        // Slots 0 to 4 are filled from the views' binding tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sale_time, 5);
        sViewsWithIds.put(R.id.ll_sale_times, 6);
        sViewsWithIds.put(R.id.ll_sale_price, 7);
        sViewsWithIds.put(R.id.tv_sale_notes, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.rv_sale_notes, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView2;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview mboundView3;
    @NonNull
    private final com.ralrarix.smart.base.widget.view.PriceJDZhengHeiRegularTextView mboundView4;

    public BillCenterActivityHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the size of the bindings array and covers slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BillCenterActivityHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots used by onFieldChange. The casts must follow the
        // base constructor's parameter order: slot 7 to salePriceLayout, 6 to saleTimesLayout, 9
        // to refreshLayout, 10 to saleNotesList, 1 to clickableLayout, 8 to saleNotesText and 5 to
        // saleTime.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[8]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.view.PriceJDZhengHeiRegularTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.clickableLayout.setTag(null);
        // This stores the binding on the root view so it can be found from that view later. It
        // must run before invalidateAll requests the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 is in every mask that executeBindings
                // tests (0x19, 0x1a and 0x14), so every view is rewritten on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones and the constructor narrows it to 0x10, so a binding
            // that has never run always reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id that matches neither variable returns false and leaves the state unchanged.
        boolean variableSet = true;
        if (BR2.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR2.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.billcenter.viewmodel.BillCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 is only in the 0x14 mask, so a new listener rewrites clickableLayout's
            // listener and skips the LiveData reads.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.clickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarix.smart.billcenter.viewmodel.BillCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model re-reads and re-registers both
            // LiveData fields. For example, a pending mask of 0x8 updates both texts but not the
            // listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration: 0 for
        // selectDateText and 1 for newHistoryBillPage.
        switch (localFieldId) {
            case 0 :
                return onSelectDateTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onNewHistoryBillPageChanged((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.billcenter.data.BillHistoryResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onSelectDateTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSelectDateText, int fieldId) {
        // Only the _all id marks the field dirty. Returning true asks for a rebind, and any other
        // id is ignored.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNewHistoryBillPageChanged(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.billcenter.data.BillHistoryResponse> ViewModelNewHistoryBillPage, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectDateTextGetValue = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.ralrarix.smart.billcenter.viewmodel.BillCenterViewModel viewModel = mViewModel;
        java.lang.String viewModelNewHistoryBillPageGetValueBuyCount = null;
        java.lang.String viewModelNewHistoryBillPageGetValueSpendTotal = null;
        com.ralrarix.smart.billcenter.data.BillHistoryResponse viewModelNewHistoryBillPageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSelectDateText = null;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.billcenter.data.BillHistoryResponse> viewModelNewHistoryBillPage = null;

        // 0x1b is the union of 0x19 and 0x1a. When only the listener bit 0x4 is set, no view-model
        // value is read.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectDateText
                    viewModelSelectDateText = viewModel.getSelectDateText();
                }
                // Registration runs even when viewModel is null. Slot 0 then holds null, and the
                // text below is set to null.
                updateLiveDataRegistration(0, viewModelSelectDateText);

                if (viewModelSelectDateText != null) {
                    // read viewModel.selectDateText.getValue()
                    viewModelSelectDateTextGetValue = viewModelSelectDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.newHistoryBillPage
                    viewModelNewHistoryBillPage = viewModel.getNewHistoryBillPage();
                }
                updateLiveDataRegistration(1, viewModelNewHistoryBillPage);

                if (viewModelNewHistoryBillPage != null) {
                    // read viewModel.newHistoryBillPage.getValue()
                    viewModelNewHistoryBillPageGetValue = viewModelNewHistoryBillPage.getValue();
                }

                // If the page or its value is null, both counts stay null and the two price views
                // are given null text.
                if (viewModelNewHistoryBillPageGetValue != null) {
                    // read viewModel.newHistoryBillPage.getValue().getSpendTotal()
                    viewModelNewHistoryBillPageGetValueSpendTotal = viewModelNewHistoryBillPageGetValue.getSpendTotal();
                    // read viewModel.newHistoryBillPage.getValue().getBuyCount()
                    viewModelNewHistoryBillPageGetValueBuyCount = viewModelNewHistoryBillPageGetValue.getBuyCount();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSelectDateTextGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // Buy count is written twice, first through the adapter and then directly, each
                // time this mask matches.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNewHistoryBillPageGetValueBuyCount);
                this.mboundView3.setText(viewModelNewHistoryBillPageGetValueBuyCount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelNewHistoryBillPageGetValueSpendTotal);
                // The spend total is set as text first and then passed to setPrice along with
                // "--", so setPrice runs last on each pass.
                com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.setPrice(this.mboundView4, viewModelNewHistoryBillPageGetValueSpendTotal, "--");
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null listener is passed on as is. setOnClickListener with null removes any earlier
            // listener.
            this.clickableLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectDateText
        flag 1 (0x2L): viewModel.newHistoryBillPage
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
