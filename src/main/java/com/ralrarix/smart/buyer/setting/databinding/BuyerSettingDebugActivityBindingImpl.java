/*
 * Binds the debug-settings screen. Four row layouts get click listeners, two switches mirror the
 * login provider's user type and seller user type, and a third switch mirrors a gateway-encryption
 * flag read from NetworkProvider's companion object. Setters record changes as bits in mDirtyFlags
 * and request a rebind; executeBindings snapshots and clears those bits and updates only the views
 * tied to them. No observable field is registered, so later changes inside the LoginProvider reach
 * the switches only when setLoginProvider is called again or everything is invalidated.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ralrarix.smart.buyer.setting.BindingVariables;
import com.ralrarix.smart.buyer.setting.R;

public class BuyerSettingDebugActivityBindingImpl extends BuyerSettingDebugActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two user-type labels have ids but no binding expressions; listing them here makes
        // mapBindings place them at slots 8 and 9 so the base-class fields can hold them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvUserTypeSwitching, 8);
        sViewsWithIds.put(R.id.sellerTvUserTypeSwitching, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public BuyerSettingDebugActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 7 are views with binding expressions, and 8 and 9 are the
        // id-only labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BuyerSettingDebugActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed; slot 1 is the gateway switch, 2 the
        // user-type switch, 3 the seller switch, and 9 and 8 the two labels.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        // Tags are cleared on the root, the switches and the four rows; the labels at slots 8 and
        // 9 are left as they are.
        this.colorGatewayEncryptSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.sellerUserTypeSwitch.setTag(null);
        this.userTypeSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-invalidation bit, part of every mask tested in executeBindings,
                // and the only bit that re-reads the gateway-encryption flag.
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
        // Unknown ids return false; a value of the wrong type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BindingVariables.firstItemClickListener == variableId) {
            setFirstItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.networkProvider == variableId) {
            setNetworkProvider((com.ralrarix.smart.base.network.provider.NetworkProvider) variable);
        }
        else if (BindingVariables.secondItemClickListener == variableId) {
            setSecondItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.thirdItemClickListener == variableId) {
            setThirdItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.topClickListener == variableId) {
            setTopClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.loginProvider == variableId) {
            setLoginProvider((com.ralrarix.smart.adapter.dataprovider.LoginProvider) variable);
        }
        else if (BindingVariables.lastItemClickListener == variableId) {
            setLastItemClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstItemClickListener(@Nullable android.view.View.OnClickListener FirstItemClickListener) {
        // Bit 0x1; executeBindings sets this listener on the row at slot 4.
        this.mFirstItemClickListener = FirstItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.firstItemClickListener);
        super.requestRebind();
    }
    /**
     * Only stores the provider; no bit is set and no rebind is requested, and the gateway switch
     * reads its flag from the NetworkProvider companion rather than from this instance.
     */
    public void setNetworkProvider(@Nullable com.ralrarix.smart.base.network.provider.NetworkProvider NetworkProvider) {
        this.mNetworkProvider = NetworkProvider;
    }
    @Override
    public void setSecondItemClickListener(@Nullable android.view.View.OnClickListener SecondItemClickListener) {
        // Bit 0x4; executeBindings sets this listener on the row at slot 6.
        this.mSecondItemClickListener = SecondItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.secondItemClickListener);
        super.requestRebind();
    }
    @Override
    public void setThirdItemClickListener(@Nullable android.view.View.OnClickListener ThirdItemClickListener) {
        // Bit 0x8; executeBindings sets this listener on the row at slot 7.
        this.mThirdItemClickListener = ThirdItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.thirdItemClickListener);
        super.requestRebind();
    }
    /**
     * Only stores the listener for getTopClickListener; it sets no dirty bit and requests no
     * rebind.
     */
    public void setTopClickListener(@Nullable android.view.View.OnClickListener TopClickListener) {
        this.mTopClickListener = TopClickListener;
    }
    public void setLoginProvider(@Nullable com.ralrarix.smart.adapter.dataprovider.LoginProvider LoginProvider) {
        // Bit 0x20, which together with 0x80 forms the mask 0xa0 that re-reads both user types.
        this.mLoginProvider = LoginProvider;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.loginProvider);
        super.requestRebind();
    }
    @Override
    public void setLastItemClickListener(@Nullable android.view.View.OnClickListener LastItemClickListener) {
        // Bit 0x40; executeBindings sets this listener on the row at slot 5.
        this.mLastItemClickListener = LastItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.lastItemClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so setters called during this pass mark bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener firstItemClickListener = mFirstItemClickListener;
        android.view.View.OnClickListener secondItemClickListener = mSecondItemClickListener;
        android.view.View.OnClickListener thirdItemClickListener = mThirdItemClickListener;
        com.ralrarix.smart.adapter.dataprovider.LoginProvider loginProvider = mLoginProvider;
        android.view.View.OnClickListener lastItemClickListener = mLastItemClickListener;
        boolean loginProviderUserTypeEqual1 = false;
        int loginProviderUserType = 0;
        int loginProviderSellerUserType = 0;
        boolean loginProviderSellerUserTypeEqual1 = false;
        boolean networkProviderColorGatewayEncryptSwitch = false;

        // 0xa0 is invalidation 0x80 or login provider 0x20; a null provider leaves both types at
        // 0, so both switches end up unchecked.
        if ((dirtyFlags & 0xa0L) != 0) {


            if (loginProvider != null) {
                // read loginProvider.userType
                loginProviderUserType = loginProvider.getUserType();
                // read loginProvider.sellerUserType
                loginProviderSellerUserType = loginProvider.getSellerUserType();
            }


            // A switch is checked only when its type equals 1; for example, userType 1 and
            // sellerUserType 2 check the user-type switch and leave the seller switch unchecked.
            loginProviderUserTypeEqual1 = (loginProviderUserType) == (1);
            loginProviderSellerUserTypeEqual1 = (loginProviderSellerUserType) == (1);
            if((dirtyFlags & 0xa0L) != 0) {
                if(loginProviderUserTypeEqual1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(loginProviderSellerUserTypeEqual1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Read through the companion accessor, and only on full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {

            networkProviderColorGatewayEncryptSwitch = com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.getColorGatewayEncryptSwitch();
        }

        if ((dirtyFlags & 0x80L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.colorGatewayEncryptSwitch, networkProviderColorGatewayEncryptSwitch);
        }
        // Rows follow their listener bit or invalidation: first to slot 4 (0x81), last to slot 5
        // (0xc0), second to slot 6 (0x84) and third to slot 7 (0x88).
        if ((dirtyFlags & 0x81L) != 0) {

            this.mboundView4.setOnClickListener(firstItemClickListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView5.setOnClickListener(lastItemClickListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.mboundView6.setOnClickListener(secondItemClickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.mboundView7.setOnClickListener(thirdItemClickListener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.sellerUserTypeSwitch, loginProviderSellerUserTypeEqual1);
            CompoundButtonBindingAdapter.setChecked(this.userTypeSwitch, loginProviderUserTypeEqual1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
