/*
 * Binds one address row of a list: it pushes an AddressInfo's four observable values into three
 * text views and a selection icon, switches two layouts between VISIBLE and GONE from a hidden
 * flag, and sends clicks on either layout to a three-argument Kotlin function. Setters and
 * field-change hooks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes those bits under the lock and refreshes only the views whose bits are set. Both click
 * listeners are PositionClickListener instances that call back into onPositionClick with a source
 * id, and that method reads the current variables at the moment of the click.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.buyer.setting.BR;
import com.ralrarix.smart.buyer.setting.R;
import com.ralrarix.smart.buyer.setting.click.PositionClickListener;

/**
 * Implements PositionClickCallback so the two listeners built in the constructor can report clicks
 * back here. mPosition, mHidden, mOnItemClick, mLoginProvider and mAddressInfo are inherited from
 * the superclass.
 */
public class BuyerSettingItemAddressBindingImpl extends BuyerSettingItemAddressBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 of the bindings array is filled by looking up buyer_setting_view by its id. Slots
        // 0 to 6 hold the views that carry binding expressions.
        sViewsWithIds.put(R.id.buyer_setting_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Listener for addressLayout, which reports source id 2. mCallback6 reports source id 1 and is
     * attached to actionLayout.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // pending bindings, one bit per observed field and variable
    private long mDirtyFlags = -1L;

    public BuyerSettingItemAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array, indices 0 to 7, from the inflated root, and the
        // private constructor then casts each slot into a typed view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BuyerSettingItemAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields and matches cases 0 to 3 in onFieldChange.
        // The order of the casts decides which slot feeds which superclass field; for example,
        // slot 2 becomes nameView.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[2]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1]
            , (android.view.View) bindings[7]
            );
        // Each captured view's tag is reset to null, and setRootTag then stores this binding on
        // the root so it can be found from the view.
        this.addressLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.nameView.setTag(null);
        this.phoneView.setTag(null);
        this.addressView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new PositionClickListener(this, 2);
        mCallback6 = new PositionClickListener(this, 1);
        // Schedules a first full pass of executeBindings, which fills every view and attaches both
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. The 0x200 bit alone is enough because every mask
                // tested in executeBindings includes it, so any other pending bits would add
                // nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit remains set, including the initial -1L before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a BR variable id to its typed setter. An id this layout does not use returns
        // false, and a value of the wrong type throws ClassCastException at the cast.
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.hidden == variableId) {
            setHidden((java.lang.Boolean) variable);
        }
        else if (BR.onItemClick == variableId) {
            setOnItemClick((kotlin.jvm.functions.Function3) variable);
        }
        else if (BR.loginProvider == variableId) {
            setLoginProvider((com.ralrarix.smart.adapter.dataprovider.LoginProvider) variable);
        }
        else if (BR.addressInfo == variableId) {
            setAddressInfo((com.ralrarix.smart.buyer.setting.data.AddressInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 marks position. Only onPositionClick reads the position, so no view block tests
     * this bit on its own.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    /**
     * Bit 0x20 marks hidden. It is joined with the full-rebind bit in mask 0x220, which drives the
     * visibility of both layouts.
     */
    public void setHidden(@Nullable java.lang.Boolean Hidden) {
        this.mHidden = Hidden;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.hidden);
        super.requestRebind();
    }
    /**
     * Bit 0x40 marks onItemClick. No view update tests it, because the listeners look the function
     * up when a click happens.
     */
    public void setOnItemClick(@Nullable kotlin.jvm.functions.Function3 OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onItemClick);
        super.requestRebind();
    }
    public void setLoginProvider(@Nullable com.ralrarix.smart.adapter.dataprovider.LoginProvider LoginProvider) {
        this.mLoginProvider = LoginProvider;
    }
    /**
     * Bit 0x100 marks a new AddressInfo. Every address mask (0x301, 0x302, 0x304, 0x308) includes
     * it, so swapping the object re-reads all four fields and moves the observers to the new ones.
     */
    public void setAddressInfo(@Nullable com.ralrarix.smart.buyer.setting.data.AddressInfo AddressInfo) {
        this.mAddressInfo = AddressInfo;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.addressInfo);
        super.requestRebind();
    }

    /**
     * Called when a field registered through updateRegistration changes. localFieldId is the slot
     * used at registration: 0 telNumber, 1 address, 2 default, 3 name. The return value says
     * whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTelNumberChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onAddressChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onDefaultChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTelNumberChanged(androidx.databinding.ObservableField<java.lang.String> AddressInfoTelNumber, int fieldId) {
        // Only whole-object notifications (BR._all, which ObservableField.set sends) count. Bit
        // 0x1 then reruns just the telNumber block in executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAddressChanged(androidx.databinding.ObservableField<java.lang.String> AddressInfoAddress, int fieldId) {
        // Bit 0x2 reruns only the address read and the text view it feeds.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDefaultChanged(androidx.databinding.ObservableBoolean AddressInfoDefault, int fieldId) {
        // Bit 0x4 reruns only the default-flag read and the icon drawable choice.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> AddressInfoName, int fieldId) {
        // Bit 0x8 reruns only the name read and the text view it feeds.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the pending bits and zeroes them under the lock. A change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost. The variables
        // are then read once into locals.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.lang.Boolean hidden = mHidden;
        kotlin.jvm.functions.Function3 onItemClick = mOnItemClick;
        com.ralrarix.smart.buyer.setting.data.AddressInfo addressInfo = mAddressInfo;
        java.lang.String addressInfoNameGet = null;
        boolean addressInfoDefaultGet = false;
        int hiddenOnAddressActionAddressLayoutAndroidVisibilityVISIBLEActionLayoutAndroidVisibilityVISIBLE = 0;
        java.lang.String addressInfoTelNumberGet = null;
        java.lang.String addressInfoAddressGet = null;
        android.graphics.drawable.Drawable mboundView5AndroidDrawableBuyerSettingAddressSelectMBoundView5AndroidDrawableBuyerSettingAddressNomal = null;
        androidx.databinding.ObservableField<java.lang.String> addressInfoTelNumber = null;
        androidx.databinding.ObservableField<java.lang.String> addressInfoAddress = null;
        androidx.databinding.ObservableBoolean addressInfoDefault = null;
        androidx.databinding.ObservableField<java.lang.String> addressInfoName = null;
        android.graphics.drawable.Drawable mboundView5AndroidDrawableBuyerSettingAddressSelectMBoundView5AndroidDrawableBuyerSettingAddressNomal1 = null;

        // Mask 0x220 means hidden changed or a full rebind is pending. safeUnbox turns a null
        // hidden into false. So hidden=null gives VISIBLE, and hidden=true gives GONE for both
        // layouts.
        if ((dirtyFlags & 0x220L) != 0) {

                // read Hidden
                boolean hiddenUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(hidden);

            if ((dirtyFlags & 0x220L) != 0) {
                if(hiddenUnboxed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read Hidden ? View.GONE : View.VISIBLE
                hiddenOnAddressActionAddressLayoutAndroidVisibilityVISIBLEActionLayoutAndroidVisibilityVISIBLE = ((hiddenUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x30f covers a new AddressInfo, a full rebind, or any of the field bits 0x1 to 0x8.
        // Each inner block then checks its own field bit, so a lone 0x4 change touches only the
        // icon.
        if ((dirtyFlags & 0x30fL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {

                if (addressInfo != null) {
                    // read AddressInfo.telNumber
                    addressInfoTelNumber = addressInfo.getTelNumber();
                }
                // Moves observer slot 0 from the old telNumber field to the current one. With a
                // null addressInfo the slot is cleared and the resulting text is null.
                updateRegistration(0, addressInfoTelNumber);


                if (addressInfoTelNumber != null) {
                    // read AddressInfo.telNumber.get()
                    addressInfoTelNumberGet = addressInfoTelNumber.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (addressInfo != null) {
                    // read AddressInfo.address
                    addressInfoAddress = addressInfo.getAddress();
                }
                updateRegistration(1, addressInfoAddress);


                if (addressInfoAddress != null) {
                    // read AddressInfo.address.get()
                    addressInfoAddressGet = addressInfoAddress.get();
                }
            }
            // A null AddressInfo or a null default field leaves addressInfoDefaultGet false, so
            // the unselected drawable is chosen.
            if ((dirtyFlags & 0x304L) != 0) {

                if (addressInfo != null) {
                    // read AddressInfo.Default
                    addressInfoDefault = addressInfo.isDefault();
                }
                updateRegistration(2, addressInfoDefault);


                if (addressInfoDefault != null) {
                    // read AddressInfo.Default.get()
                    addressInfoDefaultGet = addressInfoDefault.get();
                }
                // read AddressInfo.Default ? @drawable/buyer_setting_address_select : @drawable/buyer_setting_address_nomal

            if ((dirtyFlags & 0x304L) != 0) {
                if(addressInfoDefaultGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                    // Get AddressInfo.Default ? @drawable/buyer_setting_address_select : @drawable/buyer_setting_address_nomal
                    mboundView5AndroidDrawableBuyerSettingAddressSelectMBoundView5AndroidDrawableBuyerSettingAddressNomal = (addressInfoDefaultGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.buyer_setting_address_select)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.buyer_setting_address_nomal));


                // read AddressInfo.Default ? @drawable/buyer_setting_address_select : @drawable/buyer_setting_address_nomal
                mboundView5AndroidDrawableBuyerSettingAddressSelectMBoundView5AndroidDrawableBuyerSettingAddressNomal1 = mboundView5AndroidDrawableBuyerSettingAddressSelectMBoundView5AndroidDrawableBuyerSettingAddressNomal;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (addressInfo != null) {
                    // read AddressInfo.name
                    addressInfoName = addressInfo.getName();
                }
                updateRegistration(3, addressInfoName);


                if (addressInfoName != null) {
                    // read AddressInfo.name.get()
                    addressInfoNameGet = addressInfoName.get();

                }
            }
        }
        // Listeners are attached only on a full rebind. The callback reads mOnItemClick at click
        // time, so replacing the function needs no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {

            this.addressLayout.setOnClickListener(mCallback7);
            this.actionLayout.setOnClickListener(mCallback6);
        }
        // Both layouts get the same visibility value, so they always hide or show together.
        if ((dirtyFlags & 0x220L) != 0) {

            this.addressLayout.setVisibility(hiddenOnAddressActionAddressLayoutAndroidVisibilityVISIBLEActionLayoutAndroidVisibilityVISIBLE);
            this.actionLayout.setVisibility(hiddenOnAddressActionAddressLayoutAndroidVisibilityVISIBLEActionLayoutAndroidVisibilityVISIBLE);
        }
        // Each text view updates only when its own field bit, the AddressInfo bit or the
        // full-rebind bit is set. A null string from the reads above is passed straight to
        // setText.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, addressInfoTelNumberGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneView, addressInfoAddressGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, addressInfoNameGet);
        }
        // Applies the drawable chosen from the default flag, loaded by AppCompatResources from
        // mboundView5's context.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, mboundView5AndroidDrawableBuyerSettingAddressSelectMBoundView5AndroidDrawableBuyerSettingAddressNomal1);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // position
        java.lang.Integer position = mPosition;
        // addressInfo
        com.ralrarix.smart.buyer.setting.data.AddressInfo addressInfo = mAddressInfo;
        // onItemClick
        kotlin.jvm.functions.Function3 onItemClick = mOnItemClick;


        // callback1
        boolean callback1 = (onItemClick != null);

        // Source id 2 comes from addressLayout and id 1 from actionLayout. Both call the same
        // function with the clicked view, the current AddressInfo and the position, so the
        // receiver tells them apart by the view. A null onItemClick makes a click do nothing, and
        // any other id is ignored.
        switch(sourceId) {
            case 2: {
                if (callback1 == true) {
                    // onItemClick.invoke(callbackArg_0, addressInfo, position)
                    onItemClick.invoke(
                        (java.lang.Object) (callbackArg_0), (java.lang.Object) (addressInfo), (java.lang.Object) (position));
                }
                break;
            }
            case 1: {
                if (callback1 == true) {
                    // onItemClick.invoke(callbackArg_0, addressInfo, position)
                    onItemClick.invoke(
                        (java.lang.Object) (callbackArg_0), (java.lang.Object) (addressInfo), (java.lang.Object) (position));
                }
                break;
            }
        }
    }
}
