/*
 * Binds a product widget layout to a LiveData of TabFloorBean and to three click listeners. Each
 * setter, and each observable field inside the bean, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. The LiveData is watched as local field 4, and the four observable fields read from its
 * value are registered again as fields 0 to 3 on every pass, so onFieldChange routes their changes
 * back to bits 0x1 to 0x10. The left tab position decides which list, which text color and which
 * marker view is shown.
 */
package com.ralrarix.smart.cms.databinding;

import android.view.View;

import com.ralrarix.smart.cms.BindingVariableIds;
import com.ralrarix.smart.cms.R;

public class CmsOftenBuyProductWidgetBindingImpl extends CmsOftenBuyProductWidgetBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id rather than by binding tag, each with its index in the bindings array:
     * labelView goes to 12 and line_h to 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.labelView, 12);
        sViewsWithIds.put(R.id.line_h, 13);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Marker views passed to bindVisible: mboundView1 gets the "position is 0" flag and
     * mboundView5 gets the "position is 1" flag.
     */
    private final android.view.View mboundView1;
    private final android.view.View mboundView5;

    /**
     * Maps all 14 views of the inflated layout into an array indexed the way the layout numbers
     * them, then hands that array to the private constructor.
     */
    public CmsOftenBuyProductWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private CmsOftenBuyProductWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots and matches ids 0 to 4 used by
        // updateRegistration, updateLiveDataRegistration and onFieldChange. The view arguments
        // follow the parent constructor's order.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[6]
            );
        // Each bound view's tag is reset to null once mapBindings has located the view.
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.headerLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.moreText.setTag(null);
        this.contentLayout.setTag(null);
        this.productList.setTag(null);
        this.tabList.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first pass to bind every view, including views whose inputs are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit. Every mask tested in executeBindings includes it,
                // so a pass after invalidateAll updates every view.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariableIds.thirdClickListener == variableId) {
            setThirdClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.firstClickListener == variableId) {
            setFirstClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.secondClickListener == variableId) {
            setSecondClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.value == variableId) {
            setTabFloor((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.cms.data.TabFloorBean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, marks bit 0x20, notifies observers of this binding and schedules a
     * rebind. executeBindings then puts the listener on contentLayout.
     */
    @Override
    public void setThirdClickListener(android.view.View.OnClickListener ThirdClickListener) {
        this.mThirdClickListener = ThirdClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariableIds.thirdClickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x40: executeBindings puts this listener on titleText.
     */
    @Override
    public void setFirstClickListener(android.view.View.OnClickListener FirstClickListener) {
        this.mFirstClickListener = FirstClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariableIds.firstClickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x80: executeBindings puts this listener on headerLayout.
     */
    @Override
    public void setSecondClickListener(android.view.View.OnClickListener SecondClickListener) {
        this.mSecondClickListener = SecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariableIds.secondClickListener);
        super.requestRebind();
    }
    /**
     * Registers the LiveData as local field 4 before storing it, which moves the observer off any
     * previous LiveData; a null argument only unregisters. Bit 0x10 then makes executeBindings
     * re-read all four observable fields from the current value.
     */
    public void setTabFloor(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.cms.data.TabFloorBean> TabFloor) {
        updateLiveDataRegistration(4, TabFloor);
        this.mTabFloors = TabFloor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariableIds.value);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCenterTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onLeftTabPositionChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onLeftTabVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onCenterTitleVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onTabFloorChanged((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.cms.data.TabFloorBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with the all id sets the bit; a change with any other field id is
     * ignored and returns false. The three handlers below follow the same rule for their own bits.
     */
    private boolean onCenterTitleChanged(androidx.databinding.ObservableField<java.lang.String> CenterTitle, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLeftTabPositionChanged(androidx.databinding.ObservableField<java.lang.Integer> LeftTabPosition, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLeftTabVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> LeftTabVisible, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCenterTitleVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> CenterTitleVisible, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached when the LiveData reports a new bean. Bit 0x10 re-reads every derived field, because
     * all of them come from the bean.
     */
    private boolean onTabFloorChanged(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.cms.data.TabFloorBean> TabFloor, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the dirty bits and clears them under the lock. A change that arrives while the views
     * are being updated therefore sets new bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners and the LiveData are read into locals once, so the whole pass works on one set
        // of inputs.
        android.view.View.OnClickListener thirdClickListener = this.mThirdClickListener;
        android.view.View.OnClickListener firstClickListener = this.mFirstClickListener;
        android.view.View.OnClickListener secondClickListener = this.mSecondClickListener;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.cms.data.TabFloorBean> tabFloors = this.mTabFloors;
        java.lang.String centerTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> centerTitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> centerTitleVisible = null;
        com.ralrarix.smart.cms.data.TabFloorBean tabFloorValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> leftTabVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> leftTabPosition = null;
        java.lang.Integer leftTabPositionGet = null;
        int leftTabPositionValue = 0;
        boolean leftTabPositionIsZero = false;
        boolean leftTabPositionIsOne = false;
        int leftTabPositionZeroVisibility = 0;
        int leftTabPositionOneVisibility = 0;
        int priceTextColor = 0;
        int countTextColor = 0;
        boolean leftTabVisibleValue = false;
        int leftTabVisibility = 0;
        boolean centerTitleVisibleValue = false;
        int centerTitleVisibility = 0;

        // 0x11f covers bits 0x1 to 0x10 plus the full-rebind bit, meaning any change that needs
        // the bean. With a null LiveData or a null value, every observable field stays null: the
        // title text becomes null, the visibility flags unbox to false, and the position unboxes
        // to 0.
        if ((dirtyFlags & 0x11fL) != 0) {


            if (tabFloors != null) {
                // read tabFloors.getValue()
                tabFloorValue = tabFloors.getValue();
            }


            if ((dirtyFlags & 0x111L) != 0) {

                    if (tabFloorValue != null) {
                        // read tabFloors.getValue().getCenterTitle()
                        centerTitle = tabFloorValue.getCenterTitle();
                    }
                    // Registering on every pass moves the observer to whatever field the current
                    // bean returns. Passing null removes the old registration, so a field from an
                    // earlier bean can no longer trigger rebinds.
                    updateRegistration(0, centerTitle);


                    if (centerTitle != null) {
                        // read tabFloors.getValue().getCenterTitle().get()
                        centerTitleGet = centerTitle.get();
                    }
            }
            // Example: position 0 shows titleText and productList, hides tabList, colors priceText
            // with common_c12AD45 and countText with c_333333. Position 1 swaps all of these. Any
            // other value hides titleText, productList and tabList and gives both texts c_333333.
            if ((dirtyFlags & 0x112L) != 0) {

                    if (tabFloorValue != null) {
                        // read tabFloors.getValue().getLeftTabCurrentPosition()
                        leftTabPosition = tabFloorValue.getLeftTabCurrentPosition();
                    }
                    updateRegistration(1, leftTabPosition);


                    if (leftTabPosition != null) {
                        // read tabFloors.getValue().getLeftTabCurrentPosition().get()
                        leftTabPositionGet = leftTabPosition.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(tabFloors.getValue().getLeftTabCurrentPosition().get())
                    leftTabPositionValue = androidx.databinding.ViewDataBinding.safeUnbox(leftTabPositionGet);


                    // Because safeUnbox turned a null position into 0, a missing position is
                    // displayed exactly like position 0.
                    leftTabPositionIsOne = leftTabPositionValue == 1;
                    leftTabPositionIsZero = leftTabPositionValue == 0;
                // The bits set here and in the other branches below exist only in the local copy
                // of the flags and are never written back to mDirtyFlags.
                if ((dirtyFlags & 0x112L) != 0) {
                    if (leftTabPositionIsOne) {
                            dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x112L) != 0) {
                    if (leftTabPositionIsZero) {
                            dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x20000L;
                    }
                }


                    leftTabPositionOneVisibility = ((leftTabPositionIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    countTextColor = getColorFromResource(countText, ((leftTabPositionIsOne) ? (R.color.common_c12AD45) : (R.color.c_333333)));
                    // getColorFromResource resolves each chosen color id through the given view's
                    // resources.
                    priceTextColor = getColorFromResource(priceText, ((leftTabPositionIsZero) ? (R.color.common_c12AD45) : (R.color.c_333333)));
                    leftTabPositionZeroVisibility = ((leftTabPositionIsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // leftTabVisible drives headerLayout and contentLayout together. A null field or a
            // null value unboxes to false and hides both.
            if ((dirtyFlags & 0x114L) != 0) {

                    if (tabFloorValue != null) {
                        // read tabFloors.getValue().getLeftTabVisible()
                        leftTabVisible = tabFloorValue.getLeftTabVisible();
                    }
                    updateRegistration(2, leftTabVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(tabFloors.getValue().getLeftTabVisible().get())
                    leftTabVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox((leftTabVisible != null) ? (leftTabVisible.get()) : (null));
                if ((dirtyFlags & 0x114L) != 0) {
                    if (leftTabVisibleValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(tabFloors.getValue().getLeftTabVisible().get()) ? (View.VISIBLE) : (View.GONE)
                    leftTabVisibility = ((leftTabVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // centerTitleVisible controls only tabLayout; a null field or value is treated as
            // false, which gives GONE.
            if ((dirtyFlags & 0x118L) != 0) {

                    if (tabFloorValue != null) {
                        // read tabFloors.getValue().getCenterTitleVisible()
                        centerTitleVisible = tabFloorValue.getCenterTitleVisible();
                    }
                    updateRegistration(3, centerTitleVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(tabFloors.getValue().getCenterTitleVisible().get())
                    centerTitleVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox((centerTitleVisible != null) ? (centerTitleVisible.get()) : (null));
                if ((dirtyFlags & 0x118L) != 0) {
                    if (centerTitleVisibleValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(tabFloors.getValue().getCenterTitleVisible().get()) ? (View.VISIBLE) : (View.GONE)
                    centerTitleVisibility = ((centerTitleVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Runs on a new first listener or a full rebind. The listener is set even when null, which
        // removes any earlier one.
        if ((dirtyFlags & 0x140L) != 0) {

            this.titleText.setOnClickListener(firstClickListener);
        }
        // Applies every position-dependent result in one block, so the lists, the marker views and
        // the two text colors always reflect the same position.
        if ((dirtyFlags & 0x112L) != 0) {

            this.titleText.setVisibility(leftTabPositionZeroVisibility);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView1, leftTabPositionIsZero);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView5, leftTabPositionIsOne);
            this.productList.setVisibility(leftTabPositionZeroVisibility);
            this.tabList.setVisibility(leftTabPositionOneVisibility);
            this.priceText.setTextColor(priceTextColor);
            this.countText.setTextColor(countTextColor);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.headerLayout.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            this.headerLayout.setVisibility(leftTabVisibility);
            this.contentLayout.setVisibility(leftTabVisibility);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            this.tabLayout.setVisibility(centerTitleVisibility);
        }
        // moreText shows the center title string; a null field or bean sets null text.
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreText, centerTitleGet);
        }
        // Runs on a new third listener or a full rebind; a null listener clears the earlier one.
        if ((dirtyFlags & 0x120L) != 0) {

            this.contentLayout.setOnClickListener(thirdClickListener);
        }
    }
    /**
     * Dirty bits: 0x1 centerTitle, 0x2 leftTabCurrentPosition, 0x4 leftTabVisible, 0x8
     * centerTitleVisible, 0x10 the LiveData, 0x20 third listener, 0x40 first listener, 0x80 second
     * listener, 0x100 full rebind. The constructor replaces the all-ones start value through
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
