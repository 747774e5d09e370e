/*
 * Binds a seller home screen layout to a HomeViewModel and twelve click listeners. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose bits are set. Three LiveData values from
 * the view model (notice count, order counts and shop status) are watched in local slots 0 to 2,
 * and a change in one of them reaches onFieldChange, which sets bit 0x1, 0x2 or 0x4. Bit 0x10000,
 * set by invalidateAll, is part of every mask and so refreshes every view, and setters and
 * executeBindings touch mDirtyFlags only inside synchronized blocks.
 */
package com.ralrarix.smart.seller.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.base.widget.density.TextBindingAdapters;
import com.ralrarix.smart.seller.home.BR;
import com.ralrarix.smart.seller.home.R;

public class SellerHomeFragmentBindingImpl extends SellerHomeFragmentBinding {

    /**
     * No included layouts are mapped, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to their slot in the bindings array for views that carry only an ID, filling
     * slots 18 to 32; slots 0 to 17 hold views mapBindings tracks by tag, which is why the
     * constructor clears those tags afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.seller_home_imageview2, 18);
        sViewsWithIds.put(R.id.imgLocal, 19);
        sViewsWithIds.put(R.id.tvMarket, 20);
        sViewsWithIds.put(R.id.layout0, 21);
        sViewsWithIds.put(R.id.layout1, 22);
        sViewsWithIds.put(R.id.purchaseLayout, 23);
        sViewsWithIds.put(R.id.purchaseLine, 24);
        sViewsWithIds.put(R.id.readyLayout, 25);
        sViewsWithIds.put(R.id.readyLine, 26);
        sViewsWithIds.put(R.id.deliveryLine, 27);
        sViewsWithIds.put(R.id.examineLine, 28);
        sViewsWithIds.put(R.id.layout2, 29);
        sViewsWithIds.put(R.id.dataRecyclerView, 30);
        sViewsWithIds.put(R.id.fl_cms, 31);
        sViewsWithIds.put(R.id.noticeRecyclerView, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Receives the listener passed to setCancelClickListener, under bit 0x200.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows waitStockupNum from the current SellerOrderNum, or 0 when none is available.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.view.MessageCountView mboundView10;
    /**
     * Receives the listener passed to setAllBusinessDataClickListener, under bit 0x20.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    @NonNull
    private final com.ralrarix.smart.base.widget.view.MessageCountView mboundView12;
    /**
     * Receives the listener passed to setChangeRoleClickListener, under bit 0x8000.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView13;
    @NonNull
    private final com.ralrarix.smart.base.widget.view.MessageCountView mboundView14;
    /**
     * Receives the listener passed to setSettlementManageClickListener, under bit 0x8.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Receives the listener passed to setWaitReadyClickListener, under bit 0x1000.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Takes both its visibility from shopStatus (bit 0x4) and the listener passed to
     * setMarketManageClickListener (bit 0x400), each under its own bit.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    @NonNull
    private final com.ralrarix.smart.base.widget.view.MessageCountView mboundView8;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;

    /**
     * mapBindings walks the root once and fills a 33-entry array (indexes 0 to 32), which the
     * private constructor casts into typed fields.
     */
    public SellerHomeFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private SellerHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange; the remaining arguments are the ID-only
        // views from slots 18 to 32 plus the tagged view in slot 16.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[18]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[20]
            );
        // layout4 is the slot-16 view handed to the superclass, so its tag is cleared here rather
        // than next to the other tagged views.
        this.layout4.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Ties the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x10000 and schedules the first pass, so every
        // view gets its initial value and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: the individual bits can be dropped because
                // 0x10000 is included in every mask executeBindings tests.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter call or LiveData change until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable IDs return false and change nothing; a value of the wrong type fails at
        // the cast with ClassCastException, while null passes the cast.
        boolean variableSet = true;
        if (BR.settlementManageClickListener == variableId) {
            setSettlementManageClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.waitExamineClickListener == variableId) {
            setWaitExamineClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.allBusinessDataClickListener == variableId) {
            setAllBusinessDataClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.seller.home.viewmodel.HomeViewModel) variable);
        }
        else if (BR.allOrderClickListener == variableId) {
            setAllOrderClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.allNoticeClickListener == variableId) {
            setAllNoticeClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.cancelClickListener == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.marketManageClickListener == variableId) {
            setMarketManageClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.waitDeliveryClickListener == variableId) {
            setWaitDeliveryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.waitReadyClickListener == variableId) {
            setWaitReadyClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.enterClickListener == variableId) {
            setEnterClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.scanCodeClickListener == variableId) {
            setScanCodeClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.changeRoleClickListener == variableId) {
            setChangeRoleClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettlementManageClickListener(@Nullable android.view.View.OnClickListener SettlementManageClickListener) {
        this.mEnterClickListener = SettlementManageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this bindable property first, then schedules a rebind that will
        // pick up bit 0x8.
        notifyPropertyChanged(BR.settlementManageClickListener);
        super.requestRebind();
    }
    @Override
    public void setWaitExamineClickListener(@Nullable android.view.View.OnClickListener WaitExamineClickListener) {
        this.mAllOrderClickListener = WaitExamineClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.waitExamineClickListener);
        super.requestRebind();
    }
    @Override
    public void setAllBusinessDataClickListener(@Nullable android.view.View.OnClickListener AllBusinessDataClickListener) {
        this.mSettlementManageClickListener = AllBusinessDataClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.allBusinessDataClickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x40 appears in the outer mask and in all three LiveData masks, so a new view model
     * makes the next pass re-read all three LiveData values and move the observers in slots 0 to 2
     * onto them.
     */
    public void setViewModel(@Nullable com.ralrarix.smart.seller.home.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setAllOrderClickListener(@Nullable android.view.View.OnClickListener AllOrderClickListener) {
        this.mCancelClickListener = AllOrderClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.allOrderClickListener);
        super.requestRebind();
    }
    @Override
    public void setAllNoticeClickListener(@Nullable android.view.View.OnClickListener AllNoticeClickListener) {
        this.mChangeRoleClickListener = AllNoticeClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.allNoticeClickListener);
        super.requestRebind();
    }
    @Override
    public void setCancelClickListener(@Nullable android.view.View.OnClickListener CancelClickListener) {
        this.mScanCodeClickListener = CancelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.cancelClickListener);
        super.requestRebind();
    }
    @Override
    public void setMarketManageClickListener(@Nullable android.view.View.OnClickListener MarketManageClickListener) {
        this.mAllNoticeClickListener = MarketManageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.marketManageClickListener);
        super.requestRebind();
    }
    @Override
    public void setWaitDeliveryClickListener(@Nullable android.view.View.OnClickListener WaitDeliveryClickListener) {
        this.mAllBusinessDataClickListener = WaitDeliveryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.waitDeliveryClickListener);
        super.requestRebind();
    }
    @Override
    public void setWaitReadyClickListener(@Nullable android.view.View.OnClickListener WaitReadyClickListener) {
        this.mMarketManageClickListener = WaitReadyClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.waitReadyClickListener);
        super.requestRebind();
    }
    @Override
    public void setEnterClickListener(@Nullable android.view.View.OnClickListener EnterClickListener) {
        this.mWaitDeliveryClickListener = EnterClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.enterClickListener);
        super.requestRebind();
    }
    @Override
    public void setScanCodeClickListener(@Nullable android.view.View.OnClickListener ScanCodeClickListener) {
        this.mWaitExamineClickListener = ScanCodeClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.scanCodeClickListener);
        super.requestRebind();
    }
    @Override
    public void setChangeRoleClickListener(@Nullable android.view.View.OnClickListener ChangeRoleClickListener) {
        this.mWaitReadyClickListener = ChangeRoleClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.changeRoleClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 for the notice
        // count, 1 for order counts, 2 for shop status; any other slot returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoticeDataNum((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelOrderNumINfo((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.home.data.SellerOrderNum>) object, fieldId);
            case 2 :
                return onChangeViewModelShopStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoticeDataNum(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNoticeDataNum, int fieldId) {
        // Only BR._all marks the slot dirty; any other fieldId returns false and leaves the flags
        // unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderNumINfo(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.home.data.SellerOrderNum> ViewModelOrderNumINfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShopStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelShopStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setter running during this
        // pass sets bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works from one consistent set of
        // values.
        android.view.View.OnClickListener enterClickListener = mEnterClickListener;
        android.view.View.OnClickListener allOrderClickListener = mAllOrderClickListener;
        android.view.View.OnClickListener settlementManageClickListener = mSettlementManageClickListener;
        com.ralrarix.smart.seller.home.viewmodel.HomeViewModel viewModel = mViewModel;
        android.view.View.OnClickListener cancelClickListener = mCancelClickListener;
        android.view.View.OnClickListener changeRoleClickListener = mChangeRoleClickListener;
        android.view.View.OnClickListener scanCodeClickListener = mScanCodeClickListener;
        android.view.View.OnClickListener allNoticeClickListener = mAllNoticeClickListener;
        android.view.View.OnClickListener allBusinessDataClickListener = mAllBusinessDataClickListener;
        android.view.View.OnClickListener marketManageClickListener = mMarketManageClickListener;
        android.view.View.OnClickListener waitDeliveryClickListener = mWaitDeliveryClickListener;
        android.view.View.OnClickListener waitExamineClickListener = mWaitExamineClickListener;
        android.view.View.OnClickListener waitReadyClickListener = mWaitReadyClickListener;
        boolean shopStatusBoolean = false;
        int noticeVisibleViewInt = 0;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.home.data.SellerOrderNum> viewModelOrderNumINfo = null;
        com.ralrarix.smart.seller.home.data.SellerOrderNum viewModelOrderNumINfoCount = null;
        int viewModelOrderNumINfoPreOrderNum = 0;
        int viewModelOrderNumINfoWaitAuditNum = 0;
        int viewModelOrderNumINfoWaitStockupNum = 0;
        int viewModelOrderNumINfoWaitPickupNum = 0;
        int viewModelNoticeNum3 = 0;
        int viewModelShopStatusInt = 0;
        boolean viewModelNoticeDataNum = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNoticeDataNum3 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelShopStatus = null;
        java.lang.Integer viewModelNoticeDataNumJavaLangInteger2 = null;
        java.lang.Integer viewModelShopStatusInteger1 = null;

        // Mask 0x10047 covers a full refresh, a new view model, or any LiveData change; when only
        // listeners changed, the view model is not read at all.
        if ((dirtyFlags & 0x10047L) != 0) {

            if ((dirtyFlags & 0x10041L) != 0) {

                    // With a null view model the LiveData stays null, the slot is re-registered
                    // with null, and the count falls back to 0.
                    if (viewModel != null) {
                        // read viewModel.noticeDataNum
                        viewModelNoticeDataNum3 = viewModel.getNoticeDataNum();
                    }
                    updateLiveDataRegistration(0, viewModelNoticeDataNum3);

                    // safeUnbox turns a null value into 0, so no LiveData or no value counts as
                    // zero notices: a value of 5 gives VISIBLE, while null or 0 gives GONE.
                    if (viewModelNoticeDataNum3 != null) {
                        // read viewModel.noticeDataNum.getValue()
                        viewModelNoticeDataNumJavaLangInteger2 = viewModelNoticeDataNum3.getValue();
                    }

                    // read safeUnbox(viewModel.noticeDataNum.getValue())
                    viewModelNoticeNum3 = safeUnbox(viewModelNoticeDataNumJavaLangInteger2);

                    // read safeUnbox(viewModel.noticeDataNum.getValue()) != 0
                    viewModelNoticeDataNum = (viewModelNoticeNum3) != (0);
                if((dirtyFlags & 0x10041L) != 0) {
                    if(viewModelNoticeDataNum) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read safeUnbox(viewModel.noticeDataNum.getValue()) != 0 ? View.VISIBLE : View.GONE
                    noticeVisibleViewInt = ((viewModelNoticeDataNum) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x10042L) != 0) {

                    // Same pattern as slot 0: the order-count LiveData is looked up again and the
                    // observer in slot 1 follows it.
                    if (viewModel != null) {
                        // read viewModel.orderNumINfo
                        viewModelOrderNumINfo = viewModel.getOrderNumINfo();
                    }
                    updateLiveDataRegistration(1, viewModelOrderNumINfo);

                    if (viewModelOrderNumINfo != null) {
                        // read viewModel.orderNumINfo.getValue()
                        viewModelOrderNumINfoCount = viewModelOrderNumINfo.getValue();
                    }

                    // A null SellerOrderNum leaves all four counts at their default of 0.
                    if (viewModelOrderNumINfoCount != null) {
                        // read viewModel.orderNumINfo.getValue().preOrderNum
                        viewModelOrderNumINfoPreOrderNum = viewModelOrderNumINfoCount.getPreOrderNum();
                        // read viewModel.orderNumINfo.getValue().waitAuditNum
                        viewModelOrderNumINfoWaitAuditNum = viewModelOrderNumINfoCount.getWaitAuditNum();
                        // read viewModel.orderNumINfo.getValue().waitStockupNum
                        viewModelOrderNumINfoWaitStockupNum = viewModelOrderNumINfoCount.getWaitStockupNum();
                        // read viewModel.orderNumINfo.getValue().waitPickupNum
                        viewModelOrderNumINfoWaitPickupNum = viewModelOrderNumINfoCount.getWaitPickupNum();
                    }
            }
            if ((dirtyFlags & 0x10044L) != 0) {

                    // Shop status follows the same lookup and registration in slot 2.
                    if (viewModel != null) {
                        // read viewModel.shopStatus
                        viewModelShopStatus = viewModel.getShopStatus();
                    }
                    updateLiveDataRegistration(2, viewModelShopStatus);

                    if (viewModelShopStatus != null) {
                        // read viewModel.shopStatus.getValue()
                        viewModelShopStatusInteger1 = viewModelShopStatus.getValue();
                    }

                    // read safeUnbox(viewModel.shopStatus.getValue())
                    viewModelShopStatusInt = safeUnbox(viewModelShopStatusInteger1);

                    // read safeUnbox(viewModel.shopStatus.getValue()) == 1
                    shopStatusBoolean = (viewModelShopStatusInt) == (1);
            }
        }

        if ((dirtyFlags & 0x10041L) != 0) {
            // Runs under bit 0x1 (notice LiveData), 0x40 (new view model) or a full refresh.
            this.layout4.setVisibility(noticeVisibleViewInt);
        }
        if ((dirtyFlags & 0x10200L) != 0) {
            this.mboundView1.setOnClickListener(scanCodeClickListener);
        }
        if ((dirtyFlags & 0x10042L) != 0) {
            // All four counters share bit 0x2, so any change to the SellerOrderNum value rewrites
            // all of them, each with 0 when the view model, LiveData or value is missing.
            TextBindingAdapters.setMessageCount(this.mboundView10, viewModelOrderNumINfoWaitStockupNum);
            TextBindingAdapters.setMessageCount(this.mboundView12, viewModelOrderNumINfoWaitPickupNum);
            TextBindingAdapters.setMessageCount(this.mboundView14, viewModelOrderNumINfoWaitAuditNum);
            TextBindingAdapters.setMessageCount(this.mboundView8, viewModelOrderNumINfoPreOrderNum);
        }
        if ((dirtyFlags & 0x10020L) != 0) {
            this.mboundView11.setOnClickListener(settlementManageClickListener);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            this.mboundView13.setOnClickListener(waitReadyClickListener);
        }
        if ((dirtyFlags & 0x10008L) != 0) {
            this.mboundView15.setOnClickListener(enterClickListener);
        }
        if ((dirtyFlags & 0x11000L) != 0) {
            this.mboundView17.setOnClickListener(marketManageClickListener);
        }
        if ((dirtyFlags & 0x12000L) != 0) {
            this.mboundView2.setOnClickListener(waitDeliveryClickListener);
        }
        if ((dirtyFlags & 0x10044L) != 0) {
            // Visibility of mboundView3 follows shop status under bit 0x4, separately from its
            // click listener under bit 0x400 below.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView3, shopStatusBoolean);
        }
        if ((dirtyFlags & 0x10400L) != 0) {
            this.mboundView3.setOnClickListener(allNoticeClickListener);
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            // Under mask 0x14000, either bit 0x4000 or a full refresh re-attaches this listener,
            // even when it is null.
            this.mboundView4.setOnClickListener(waitExamineClickListener);
        }
        if ((dirtyFlags & 0x10800L) != 0) {
            this.mboundView5.setOnClickListener(allBusinessDataClickListener);
        }
        if ((dirtyFlags & 0x10080L) != 0) {
            this.mboundView6.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x10100L) != 0) {
            this.mboundView7.setOnClickListener(changeRoleClickListener);
        }
        if ((dirtyFlags & 0x10010L) != 0) {
            this.mboundView9.setOnClickListener(allOrderClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
