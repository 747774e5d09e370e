/*
 * Binds seller_message_fragment. The constructor maps the view tree into a 13-slot array, passes
 * typed slots to the base constructor, clears the view tags and marks everything dirty. Setters
 * store a variable, set its bit in mDirtyFlags and request a rebind, while LiveData observers set
 * bits 0 to 2 through onFieldChange. executeBindings takes and clears the flags under the lock. It
 * then re-reads each of the provider's three count LiveData objects whose mask hits the snapshot
 * and pushes counts and listeners to the views whose masks match.
 */
package com.ralrarix.smart.seller.message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.seller.message.R;
import com.ralrarix.smart.seller.message.BR2;

public class SellerMessageFragmentBindingImpl extends SellerMessageFragmentBinding  {

    /**
     * Stays null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 8 to 12 to views found by resource id, while slots 0 to 7 are found by tag and
     * have those tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLocal, 8);
        sViewsWithIds.put(R.id.layout1, 9);
        sViewsWithIds.put(R.id.purchaseLine, 10);
        sViewsWithIds.put(R.id.readyLine, 11);
        sViewsWithIds.put(R.id.plateForm, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.LinearLayout mboundView5;

    public SellerMessageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the view array, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SellerMessageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData registrations, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[7]
            , (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[4]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            );
        // Clears each lookup tag once mapBindings has found its view, and setRootTag then stores
        // this binding on the root view.
        this.localImage.setTag(null);
        this.firstCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.secondCount.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdCount.setTag(null);
        this.thirdLayout.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first executeBindings pass sets all counts and
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 9 rather than OR-ing it in, and every mask in executeBindings
                // includes 0x200, so each branch runs on the next pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones set by LiveData changes, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the six ids below are handled, and any other id returns false without touching
        // state; a value of the wrong type throws ClassCastException on the cast.
        boolean variableSet = true;
        if (BR2.enterClick == variableId) {
            setEnterClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR2.cancelClick == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR2.provider == variableId) {
            setProvider((com.ralrarix.smart.base.dataprovider.DataProvider) variable);
        }
        else if (BR2.goChatClick == variableId) {
            setChatClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR2.vm == variableId) {
            setViewModel((com.ralrarix.smart.seller.message.viewmodel.MessageViewModel) variable);
        }
        else if (BR2.platformManageClick == variableId) {
            setPlatformManageClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnterClickListener(android.view.View.OnClickListener EnterClickListener) {
        this.enterClickListener = EnterClickListener;
        synchronized(this) {
            // Bit 3 gates the thirdLayout listener through mask 0x208, and it is set before
            // requestRebind so the scheduled pass sees it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR2.enterClick);
        super.requestRebind();
    }
    @Override
    public void setCancelClickListener(android.view.View.OnClickListener CancelClickListener) {
        this.cancelClickListener = CancelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR2.cancelClick);
        super.requestRebind();
    }
    /**
     * Only stores the field; it sets no dirty bit and requests no rebind.
     */
    public void setViewModel(com.ralrarix.smart.seller.message.viewmodel.MessageViewModel Vm) {
        this.viewModel = Vm;
    }
    @Override
    public void setProvider(com.ralrarix.smart.base.dataprovider.DataProvider Provider) {
        this.provider = Provider;
        synchronized(this) {
            // Bit 5 is in all three count masks, so a new provider re-reads and re-registers all
            // three LiveData objects.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR2.provider);
        super.requestRebind();
    }
    @Override
    public void setChatClickListener(android.view.View.OnClickListener ChatClickListener) {
        this.chatClickListener = ChatClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR2.goChatClick);
        super.requestRebind();
    }
    @Override
    public void setPlatformManageClickListener(android.view.View.OnClickListener PlatformManageClickListener) {
        this.platformManageClickListener = PlatformManageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR2.platformManageClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId comes from updateLiveDataRegistration in executeBindings: slot 0 is the
        // first count, 1 the third count and 2 the second count.
        switch (localFieldId) {
            case 0 :
                return onChangeProvider0(((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object), fieldId);
            case 1 :
                return onChangeProvider1(((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object), fieldId);
            case 2 :
                return onChangeProvider2(((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeProvider0(androidx.lifecycle.MutableLiveData<java.lang.Integer> Provider, int fieldId) {
        // Only the whole-object change id marks the slot dirty, and returning true makes the base
        // class request a rebind.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProvider1(androidx.lifecycle.MutableLiveData<java.lang.Integer> Provider, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProvider2(androidx.lifecycle.MutableLiveData<java.lang.Integer> Provider, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them under the same lock the setters use, so bits set during
        // this pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer provider3Value = null;
        android.view.View.OnClickListener enterClickListener = this.enterClickListener;
        android.view.View.OnClickListener cancelClickListener = this.cancelClickListener;
        com.ralrarix.smart.base.dataprovider.DataProvider provider = this.provider;
        java.lang.Integer providerValue = null;
        android.view.View.OnClickListener chatClickListener = this.chatClickListener;
        android.view.View.OnClickListener platformManageClickListener = this.platformManageClickListener;
        java.lang.Integer provider2Value = null;

        // 0x208 is the enterClick bit plus the all bit, and 0x210 is the cancelClick bit plus the
        // all bit.
        long dirtyFlagsForThirdLayout = dirtyFlags & 0x208L;
        long dirtyFlagsForMboundView5 = dirtyFlags & 0x210L;
        // 0x227 covers bits 0, 1, 2, 5 and 9, that is any count LiveData, the provider or a full
        // invalidation.
        if ((dirtyFlags & 0x227L) != 0) {


            // After setProvider (0x20) all three inner blocks run, because 0x221, 0x222 and 0x224
            // each contain bit 5.
            if ((dirtyFlags & 0x221L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> provider3 = null;
                    if (provider != null) {
                        // read provider.getFirstCountData()
                        provider3 = provider.getFirstCountData();
                    }
                    // Registering null when there is no provider drops the observer on any earlier
                    // LiveData in slot 0.
                    updateLiveDataRegistration(0, provider3);


                    // The count stays null when either the provider or its LiveData is null, and
                    // null is passed on to setMessageCount.
                    if (provider3 != null) {
                        // read provider.getFirstCountData().getValue()
                        provider3Value = provider3.getValue();
                    }
            }
            if ((dirtyFlags & 0x222L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> provider2 = null;
                    if (provider != null) {
                        // read provider.getThirdCountData()
                        provider2 = provider.getThirdCountData();
                    }
                    // The third count uses slot 1 and bit 1, matching onChangeProvider1.
                    updateLiveDataRegistration(1, provider2);


                    if (provider2 != null) {
                        // read provider.getThirdCountData().getValue()
                        provider2Value = provider2.getValue();
                    }
            }
            if ((dirtyFlags & 0x224L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> provider1 = null;
                    if (provider != null) {
                        // read provider.getSecondCountData()
                        provider1 = provider.getSecondCountData();
                    }
                    // The second count uses slot 2 and bit 2, and its value goes into
                    // providerValue.
                    updateLiveDataRegistration(2, provider1);


                    if (provider1 != null) {
                        // read provider.getSecondCountData().getValue()
                        providerValue = provider1.getValue();
                    }
            }
        }
        // 0x300 is the platformManageClick bit plus the all bit, and that listener goes on
        // localImage.
        if ((dirtyFlags & 0x300L) != 0) {

            this.localImage.setOnClickListener(platformManageClickListener);
        }
        // The same mask as the read block above, so a view is only updated in a pass that re-read
        // its count.
        if ((dirtyFlags & 0x221L) != 0) {
            com.ralrarix.smart.base.widget.density.TextBindingAdapters.setMessageCount(this.firstCount, provider3Value);
        }
        if (dirtyFlagsForMboundView5 != 0) {

            // The cancel listener goes on the root's LinearLayout at slot 5, which has no public
            // field.
            this.mboundView5.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            com.ralrarix.smart.base.widget.density.TextBindingAdapters.setMessageCount(this.secondCount, providerValue);
        }
        // 0x240 is the goChatClick bit plus the all bit.
        if ((dirtyFlags & 0x240L) != 0) {

            this.secondLayout.setOnClickListener(chatClickListener);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            com.ralrarix.smart.base.widget.density.TextBindingAdapters.setMessageCount(this.thirdCount, provider2Value);
        }
        if (dirtyFlagsForThirdLayout != 0) {

            this.thirdLayout.setOnClickListener(enterClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): provider.getFirstCountData()
        flag 1 (0x2L): provider.getThirdCountData()
        flag 2 (0x4L): provider.getSecondCountData()
        flag 3 (0x8L): enterClick
        flag 4 (0x10L): cancelClick
        flag 5 (0x20L): provider
        flag 6 (0x40L): goChatClick
        flag 8 (0x100L): platformManageClick
        flag 9 (0x200L): all
    flag mapping end*/
}
