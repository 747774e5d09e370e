/*
 * Binds a settings screen's views to three View.OnClickListener variables and to a SharedLiveData.
 * The SharedLiveData's three MutableLiveData<String> values feed two text views and an image
 * loaded through Glide. Setters and LiveData changes only set bits in mDirtyFlags and request a
 * rebind, and executeBindings takes the bits under the lock and updates only the views whose bits
 * are set. LiveData is observed through updateLiveDataRegistration, so its changes reach the views
 * only while the binding has a lifecycle owner.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.buyer.setting.BR;
import com.ralrarix.smart.buyer.setting.R;

public class BuyerSettingPersonalActivityBindingImpl extends BuyerSettingPersonalActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // nick and iv_right3 have ids but no expressions, so they fill slots 7 and 8 by id lookup.
        // Slots 0 to 6 are the bound views.
        sViewsWithIds.put(R.id.nick, 7);
        sViewsWithIds.put(R.id.iv_right3, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView6;
    // pending bindings, one bit per observed field and variable
    private long mDirtyFlags = -1L;

    public BuyerSettingPersonalActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BuyerSettingPersonalActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed LiveData slots, matching onFieldChange cases 0 to 2. Slot 8 becomes
        // avatarView and slot 7 becomes nickView.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[8]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone means a full rebind. Every mask in executeBindings includes it,
                // so all listeners, texts and the image are applied.
                mDirtyFlags = 0x80L;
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
        if (BR.cardClickListener == variableId) {
            setCardClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.profileClickListener == variableId) {
            setProfileClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.addressClickListener == variableId) {
            setAddressClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.userInfoProvider == variableId) {
            setUserInfoProvider((com.ralrarix.smart.adapter.dataprovider.SharedLiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardClickListener(@Nullable android.view.View.OnClickListener CardClickListener) {
        this.mCardClickListener = CardClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.cardClickListener);
        super.requestRebind();
    }
    @Override
    public void setProfileClickListener(@Nullable android.view.View.OnClickListener ProfileClickListener) {
        this.mProfileClickListener = ProfileClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.profileClickListener);
        super.requestRebind();
    }
    @Override
    public void setAddressClickListener(@Nullable android.view.View.OnClickListener AddressClickListener) {
        this.mAddressClickListener = AddressClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.addressClickListener);
        super.requestRebind();
    }
    @Override
    public void setUserInfoProvider(@Nullable com.ralrarix.smart.adapter.dataprovider.SharedLiveData UserInfoProvider) {
        // Bit 0x40 marks a new provider. Masks 0xc1, 0xc2 and 0xc4 all include it, so swapping
        // providers re-reads all three LiveData values and moves the observers.
        this.mUserInfoProvider = UserInfoProvider;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.userInfoProvider);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 nameText, 1 phoneText, 2
     * addressText. Only BR._all notifications set a bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNicknameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onAddressChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onAvatarChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onNicknameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> UserInfoProviderNameText, int fieldId) {
        // Bit 0x1 reruns only the nameText read and the mboundView6 text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAddressChanged(androidx.lifecycle.MutableLiveData<java.lang.String> UserInfoProviderPhoneText, int fieldId) {
        // Bit 0x2 reruns only the phoneText read and the mboundView4 text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAvatarChanged(androidx.lifecycle.MutableLiveData<java.lang.String> UserInfoProviderAddressText, int fieldId) {
        // Bit 0x4 reruns only the addressText read and the image load into mboundView2.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the pending bits and zeroes them under the lock, so a change during this pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener cardClickListener = mCardClickListener;
        android.view.View.OnClickListener profileClickListener = mProfileClickListener;
        android.view.View.OnClickListener addressClickListener = mAddressClickListener;
        com.ralrarix.smart.adapter.dataprovider.SharedLiveData userInfoProvider = mUserInfoProvider;
        java.lang.String userInfoProviderNameTextGet = null;
        java.lang.String userInfoProviderPhoneTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> userInfoProviderNameText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> userInfoProviderPhoneText = null;
        java.lang.String userInfoProviderAddressTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> userInfoProviderAddressText = null;

        // Mask 0xc7 means a full rebind, a new provider, or any LiveData bit. A null provider
        // leaves each LiveData local null, which clears its observer slot and yields a null value.
        if ((dirtyFlags & 0xc7L) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {

                if (userInfoProvider != null) {
                    // read UserInfoProvider.nameText
                    userInfoProviderNameText = userInfoProvider.getNameText();
                }
                // Moves observer slot 0 from the previous nameText LiveData to the current one.
                updateLiveDataRegistration(0, userInfoProviderNameText);


                // getValue() is null until the LiveData holds a value, and that null is passed on
                // to the view.
                if (userInfoProviderNameText != null) {
                    // read UserInfoProvider.nameText.getValue()
                    userInfoProviderNameTextGet = userInfoProviderNameText.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (userInfoProvider != null) {
                    // read UserInfoProvider.phoneText
                    userInfoProviderPhoneText = userInfoProvider.getPhoneText();
                }
                updateLiveDataRegistration(1, userInfoProviderPhoneText);


                if (userInfoProviderPhoneText != null) {
                    // read UserInfoProvider.phoneText.getValue()
                    userInfoProviderPhoneTextGet = userInfoProviderPhoneText.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (userInfoProvider != null) {
                    // read UserInfoProvider.addressText
                    userInfoProviderAddressText = userInfoProvider.getAddressText();
                }
                updateLiveDataRegistration(2, userInfoProviderAddressText);


                if (userInfoProviderAddressText != null) {
                    // read UserInfoProvider.addressText.getValue()
                    userInfoProviderAddressTextGet = userInfoProviderAddressText.getValue();
                }
            }
        }
        // Mask 0x90 means the profile listener changed or a full rebind is pending. A null
        // listener is passed straight to setOnClickListener.
        if ((dirtyFlags & 0x90L) != 0) {

            this.mboundView1.setOnClickListener(profileClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The addressText value is passed to the helper as the image source, together with the
            // same default icon drawable twice. The Bitmap, Integer and RequestListener arguments
            // are null.
            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.mboundView2, userInfoProviderAddressTextGet, (android.graphics.Bitmap) null, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.base_widget_mine_buyer_default_icon), androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.base_widget_mine_buyer_default_icon), (java.lang.Integer) null, (java.lang.Integer) null, (com.bumptech.glide.request.RequestListener) null);
        }
        // Mask 0xa0 applies the address listener to mboundView3.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.mboundView3.setOnClickListener(addressClickListener);
        }
        // phoneText goes to mboundView4 here and nameText to mboundView6 below. Each updates when
        // its own bit, the provider bit or the full-rebind bit is set.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userInfoProviderPhoneTextGet);
        }
        // Mask 0x88 applies the card listener to the mboundView5 ConstraintLayout.
        if ((dirtyFlags & 0x88L) != 0) {

            this.mboundView5.setOnClickListener(cardClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, userInfoProviderNameTextGet);
        }
    }
}
