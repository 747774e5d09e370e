/*
 * Binds the shop home screen. It shows the shop name, address and logo from the view model's
 * shopInfo LiveData and attaches five click listeners to their views. Each setter raises its own
 * dirty bit. executeBindings snapshots the bits and re-applies only the listener or shop-info
 * block whose mask contains that bit or the 0x80 full-invalidate bit. shopInfo is watched through
 * field slot 0. A change reported with field id shopInfo sets bit 0x1 and leads to a rebind of the
 * text and image.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.smart.buyer.shop.BindingVariables;
import com.ralrarix.smart.buyer.shop.R;

public class BuyerShopHomeActivityBindingImpl extends BuyerShopHomeActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 10 are found by id and go to the superclass as rootLayout, shopLogoView and
        // recyclerView. None of them is touched in executeBindings.
        sViewsWithIds.put(R.id.cl_action_bar, 8);
        sViewsWithIds.put(R.id.ivBg, 9);
        sViewsWithIds.put(R.id.rvShopHome, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview addressView;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangButton shopNameButton;
    @NonNull
    private final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview addressLinkView;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview menuView;

    public BuyerShopHomeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 11 slots, numbered 0 to 10; slots 0 to 7 come from the layout
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BuyerShopHomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves a single observed-field slot, slot 0, which holds the shopInfo
        // LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[2]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.addressView = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3];
        this.addressView.setTag(null);
        this.shopNameButton = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[4];
        this.shopNameButton.setTag(null);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[5];
        this.toolbar.setTag(null);
        this.addressLinkView = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[6];
        this.addressLinkView.setTag(null);
        this.menuView = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[7];
        this.menuView.setTag(null);
        // backIcon and shopNameView were assigned by the superclass constructor; their tags are
        // cleared here along with the others.
        this.backIcon.setTag(null);
        this.shopNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 appears in every mask below, so this value makes executeBindings re-apply
                // every listener and the shop info.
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
        // Handles six ids, one per setter. Any other id returns false.
        if (BindingVariables.shopAddressClickListener == variableId) {
            setShopAddressClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.shopNameClickListener == variableId) {
            setShopNameClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.backClickListener == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel) variable);
        }
        else if (BindingVariables.menuClickListener == variableId) {
            setMenuClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.logoClickListener == variableId) {
            setLogoClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShopAddressClickListener(@Nullable android.view.View.OnClickListener ShopAddressClickListener) {
        this.mShopAddressClickListener = ShopAddressClickListener;
        synchronized(this) {
            // Each listener setter owns one bit. For example, setMenuClickListener raises 0x20,
            // which matches only the 0xa0 mask, so only menuView gets its listener again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.shopAddressClickListener);
        super.requestRebind();
    }
    public void setShopNameClickListener(@Nullable android.view.View.OnClickListener ShopNameClickListener) {
        this.mShopNameClickListener = ShopNameClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.shopNameClickListener);
        super.requestRebind();
    }
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.backClickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of the 0x91 mask, so a new view model makes the next pass read its
            // shopInfo and register it in slot 0.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    public void setMenuClickListener(@Nullable android.view.View.OnClickListener MenuClickListener) {
        this.mMenuClickListener = MenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.menuClickListener);
        super.requestRebind();
    }
    public void setLogoClickListener(@Nullable android.view.View.OnClickListener LogoClickListener) {
        this.mLogoClickListener = LogoClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.logoClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onShopInfoChanged((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.ShopInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onShopInfoChanged(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.ShopInfoBean> ShopInfo, int fieldId) {
        // Sets bit 0x1 and returns true only for field id shopInfo; returning false for any other
        // id leaves the dirty bits as they were.
        if (fieldId == BindingVariables.shopInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener shopAddressClickListener = this.mShopAddressClickListener;
        android.view.View.OnClickListener shopNameClickListener = this.mShopNameClickListener;
        android.view.View.OnClickListener backClickListener = this.mBackClickListener;
        com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel viewModel = this.mViewModel;
        android.view.View.OnClickListener menuClickListener = this.mMenuClickListener;
        android.view.View.OnClickListener logoClickListener = this.mLogoClickListener;
        java.lang.String viewModelShopInfoShopAddress = null;
        java.lang.String viewModelShopInfoShopName = null;
        java.lang.String viewModelShopInfoShopLogoUri = null;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.ShopInfoBean> viewModelShopInfo = null;
        com.ralrarix.smart.buyer.shop.data.ShopInfoBean viewModelShopInfoGetValue = null;

        // 0x91 combines the full invalidate (0x80), viewModel (0x10) and shopInfo (0x01).
        if ((dirtyFlags & 0x91L) != 0) {


                if (viewModel != null) {
                    // read viewModel.shopInfo
                    viewModelShopInfo = viewModel.getShopInfo();
                }
                // Runs on every shop-info pass, even when viewModelShopInfo is null, so slot 0
                // always follows the LiveData of the current view model.
                updateLiveDataRegistration(0, viewModelShopInfo);


                if (viewModelShopInfo != null) {
                    // read viewModel.shopInfo.getValue()
                    viewModelShopInfoGetValue = viewModelShopInfo.getValue();
                }


                // If the LiveData or its value is null, all three strings stay null and are still
                // pushed to the views.
                if (viewModelShopInfoGetValue != null) {
                    // read viewModel.shopInfo.getValue().shopAddress
                    viewModelShopInfoShopAddress = viewModelShopInfoGetValue.getShopAddress();
                    // read viewModel.shopInfo.getValue().shopName
                    viewModelShopInfoShopName = viewModelShopInfoGetValue.getShopName();
                    // read viewModel.shopInfo.getValue().shopLogoUri
                    viewModelShopInfoShopLogoUri = viewModelShopInfoGetValue.getShopLogoUri();
                }
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // 0x84 is the shopName listener bit plus the full invalidate.
            this.shopNameButton.setOnClickListener(shopNameClickListener);
        }
        // 0xc0 pairs the logo listener bit with the full invalidate; the logo listener is set on
        // toolbar.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.toolbar.setOnClickListener(logoClickListener);
        }
        // 0x82 sets the address listener on addressLinkView, not on addressView, which only shows
        // the address text.
        if ((dirtyFlags & 0x82L) != 0) {

            this.addressLinkView.setOnClickListener(shopAddressClickListener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.menuView.setOnClickListener(menuClickListener);
        }
        // 0x88 sets the back listener on backIcon, the same view that receives the logo image
        // below.
        if ((dirtyFlags & 0x88L) != 0) {

            this.backIcon.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, viewModelShopInfoShopAddress);
            // The shop logo URI is loaded into backIcon with common_image_load_failure in the
            // fourth argument slot, whereas the goods item bindings pass their wait icon in the
            // fifth.
            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.backIcon, viewModelShopInfoShopLogoUri, (android.graphics.Bitmap) null, getDrawableFromResource(backIcon, R.drawable.common_image_load_failure), (android.graphics.drawable.Drawable) null, (java.lang.Integer) null, (java.lang.Integer) null, (com.bumptech.glide.request.RequestListener) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameView, viewModelShopInfoShopName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shopInfo
        flag 1 (0x2L): shopAddressClickListener
        flag 2 (0x4L): shopNameClickListener
        flag 3 (0x8L): backClickListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): menuClickListener
        flag 6 (0x40L): logoClickListener
    flag mapping end*/
}
