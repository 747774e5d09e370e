/*
 * Binds the shop activity layout to a ShopViewModel and five click listeners, and shows or hides
 * an included empty-goods layout. Setters and LiveData change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, recomputes the values whose inputs changed, and pushes them into the views. Reading each
 * LiveData in executeBindings also registers it under local field ids 0 to 2, which onFieldChange
 * maps back to bits 0x1, 0x2 and 0x4. The included binding is invalidated, checked for pending
 * work and executed together with this one.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.buyer.shop.BR;
import com.ralrarix.smart.buyer.shop.R;
import com.ralrarix.smart.buyer.shop.data.GoodsDataItemBean;
import com.ralrarix.smart.buyer.shop.data.GoodsListBean;
import com.ralrarix.smart.buyer.shop.data.ShopInfoBean;
import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel;

import java.util.ArrayList;

public class BuyerShopActivityBindingImpl extends BuyerShopActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.Toolbar mboundView6;
    @NonNull
    private final com.ralrarix.smart.buyer.shop.databinding.BuyerGoodsEmptyLayoutBinding mboundView10;
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView4;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangButton mboundView5;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView7;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView8;

    static {
        // The 16 matches the binding array size; the FrameLayout at index 9 hosts the included
        // empty-goods layout, whose binding is placed at index 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(9
                , new String[] {"buyer_goods_empty_layout"}
                , new int[] {10}
                , new int[] {com.ralrarix.smart.buyer.shop.R.layout.buyer_goods_empty_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no bound values take indices 11 to 15 and are only exposed as
        // public fields.
        sViewsWithIds.put(com.ralrarix.smart.buyer.shop.R.id.cl_action_bar, 11);
        sViewsWithIds.put(com.ralrarix.smart.buyer.shop.R.id.ivBg, 12);
        sViewsWithIds.put(com.ralrarix.smart.buyer.shop.R.id.indicator, 13);
        sViewsWithIds.put(com.ralrarix.smart.buyer.shop.R.id.refreshLayout, 14);
        sViewsWithIds.put(com.ralrarix.smart.buyer.shop.R.id.rvShopHome, 15);
    }

    public BuyerShopActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        // Indices 0 to 10 hold the root, the bound views and the included binding, and 11 to 15
        // hold the id-only views, so the casts below must match this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private BuyerShopActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, matching ids 0, 1 and 2 used by updateLiveDataRegistration and
        // onFieldChange; slots 1 and 3 are both bound and exposed, as ivShopLogo and shopNameText.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.view.View) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3]
                );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Must be assigned before invalidateAll below, which calls into mboundView10.
        this.mboundView10 = (com.ralrarix.smart.buyer.shop.databinding.BuyerGoodsEmptyLayoutBinding) bindings[10];
        setContainedBinding(this.mboundView10);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.Toolbar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.ivShopLogo.setTag(null);
        this.shopNameText.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, because it touches mboundView10 and requests
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x200, discarding the all-ones initial value; every mask tested in
            // executeBindings except the 0x4000 branch bit includes 0x200, so the next pass
            // recomputes and writes everything.
            mDirtyFlags = 0x200L;
        }
        // The included layout is invalidated at the same time so its own pass also runs in full.
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, since executeBindings
        // runs it through executeBindingsOn.
        if (mboundView10.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id leaves variableSet false, telling the caller this layout does not
        // use it.
        boolean variableSet = true;
        if (BR.titleClickListener == variableId) {
            setTitleClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.headerClickListener == variableId) {
            setHeaderClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel) variable);
        }
        else if (BR.priceClickListener == variableId) {
            setPriceClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.toolbarClickListener == variableId) {
            setToolbarClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.buttonClickListener == variableId) {
            setButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleClickListener(@Nullable android.view.View.OnClickListener TitleClickListener) {
        this.mTitleClickListener = TitleClickListener;
        synchronized(this) {
            // Bit 0x8 is tested only by mask 0x208 in executeBindings, so only the title view's
            // listener is reapplied.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.titleClickListener);
        super.requestRebind();
    }
    @Override
    public void setHeaderClickListener(@Nullable android.view.View.OnClickListener HeaderClickListener) {
        this.mHeaderClickListener = HeaderClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.headerClickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in masks 0x221, 0x222 and 0x224, so a new view model re-reads all three
            // LiveData values and moves their observer registrations to the new objects.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPriceClickListener(@Nullable android.view.View.OnClickListener PriceClickListener) {
        this.mPriceClickListener = PriceClickListener;
        synchronized(this) {
            // Mask 0x240 picks up this bit and reattaches the listener of mboundView8, the same
            // view that shows the sorting arrow.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.priceClickListener);
        super.requestRebind();
    }
    @Override
    public void setToolbarClickListener(@Nullable android.view.View.OnClickListener ToolbarClickListener) {
        this.mToolbarClickListener = ToolbarClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.toolbarClickListener);
        super.requestRebind();
    }
    @Override
    public void setButtonClickListener(@Nullable android.view.View.OnClickListener ButtonClickListener) {
        this.mButtonClickListener = ButtonClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.buttonClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding observes with the same lifecycle owner;
        // LiveData-backed values only update while an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateLiveDataRegistration in executeBindings: 0
        // is the sorting method, 1 the goods list and 2 the shop info; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentSortingMethod((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelGoodsListData((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.GoodsListBean>) object, fieldId);
            case 2 :
                return onChangeViewModelShopInfo((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.ShopInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentSortingMethod(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentSortingMethod, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; returning true signals that a rebind
        // is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsListData(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.GoodsListBean> ViewModelGoodsListData, int fieldId) {
        // Same rule for the goods list: bit 0x2, which is tested by masks 0x222 and 0x227.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShopInfo(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.ShopInfoBean> ViewModelShopInfo, int fieldId) {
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
            // Flags are taken and cleared under the lock, so a setter that runs during this pass
            // marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bindable fields are read once into locals so the whole pass uses one consistent set of
        // values.
        View.OnClickListener titleClickListener = mTitleClickListener;
        View.OnClickListener headerClickListener = mHeaderClickListener;
        ShopViewModel viewModel = mViewModel;
        View.OnClickListener priceClickListener = mPriceClickListener;
        View.OnClickListener toolbarClickListener = mToolbarClickListener;
        View.OnClickListener buttonClickListener = mButtonClickListener;
        int viewModelSorting = 0;
        boolean viewModelSortingIsNone = false;
        int viewModelGoodsListVisibility = 0;
        String viewModelShopInfoShopName = null;
        String viewModelShopInfoShopAddress = null;
        String viewModelShopInfoShopLogoUri = null;
        Drawable viewModelSortingDirectionArrow = null;
        Drawable viewModelSortingArrow = null;

        // 0x227 is the union of 0x221 (sorting), 0x222 (goods list) and 0x224 (shop info); each of
        // these includes 0x20 (view model) and 0x200 (full invalidate).
        if ((dirtyFlags & 0x227L) != 0) {
            if ((dirtyFlags & 0x221L) != 0) {
                MutableLiveData<Integer> viewModelCurrentSortingMethod = null;
                if (viewModel != null) {
                    // read viewModel.currentSortingMethod
                    viewModelCurrentSortingMethod = viewModel.getCurrentSortingMethod();
                }
                // Registering under id 0 routes later changes of this LiveData to
                // onChangeViewModelCurrentSortingMethod.
                updateLiveDataRegistration(0, viewModelCurrentSortingMethod);

                // read viewModel.currentSortingMethod.getValue().intValue()
                viewModelSorting = ViewDataBinding.safeUnbox(viewModelCurrentSortingMethod != null ? viewModelCurrentSortingMethod.getValue() : null);
                viewModelSortingIsNone = viewModelSorting == 0;
                if (viewModelSortingIsNone) {
                    // These branch bits stay local to this pass; only 0x4000 is tested afterwards,
                    // to decide whether the direction arrow must be computed.
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x222L) != 0) {
                MutableLiveData<GoodsListBean> viewModelGoodsListData = null;
                GoodsListBean viewModelGoodsListDataValue = null;
                ArrayList<GoodsDataItemBean> viewModelGoodsListDataGoodsDataItemBeanList = null;
                if (viewModel != null) {
                    // read viewModel.goodsListData
                    viewModelGoodsListData = viewModel.getGoodsListData();
                }
                // Registered under id 1, so a new goods list value marks bit 0x2 and the
                // empty-layout visibility is recomputed.
                updateLiveDataRegistration(1, viewModelGoodsListData);

                if (viewModelGoodsListData != null) {
                    // read viewModel.goodsListData.getValue()
                    viewModelGoodsListDataValue = viewModelGoodsListData.getValue();
                }
                if (viewModelGoodsListDataValue != null) {
                    // read viewModel.goodsListData.getValue().goodsDataItemBeanList
                    viewModelGoodsListDataGoodsDataItemBeanList = viewModelGoodsListDataValue.getGoodsDataItemBeanList();
                }

                // read viewModel.goodsListData.getValue().goodsDataItemBeanList.size() > 0
                boolean viewModelHasGoods = (viewModelGoodsListDataGoodsDataItemBeanList != null ? viewModelGoodsListDataGoodsDataItemBeanList.size() : 0) > 0;
                // Example: a list of 3 items gives true, which hides the empty layout with GONE; a
                // null view model, value or list, or an empty list, all count as 0 items and give
                // VISIBLE.
                if (viewModelHasGoods) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
                // the empty layout is hidden while there are goods
                viewModelGoodsListVisibility = viewModelHasGoods ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x224L) != 0) {
                MutableLiveData<ShopInfoBean> viewModelShopInfo = null;
                ShopInfoBean viewModelShopInfoValue = null;
                if (viewModel != null) {
                    // read viewModel.shopInfo
                    viewModelShopInfo = viewModel.getShopInfo();
                }
                // Registered under id 2; onChangeViewModelShopInfo marks bit 0x4 when the value
                // changes.
                updateLiveDataRegistration(2, viewModelShopInfo);

                if (viewModelShopInfo != null) {
                    // read viewModel.shopInfo.getValue()
                    viewModelShopInfoValue = viewModelShopInfo.getValue();
                }
                // If shop info is absent, the three strings stay null and are still written to the
                // views below.
                if (viewModelShopInfoValue != null) {
                    // read viewModel.shopInfo.getValue().shopName
                    viewModelShopInfoShopName = viewModelShopInfoValue.getShopName();
                    // read viewModel.shopInfo.getValue().shopAddress
                    viewModelShopInfoShopAddress = viewModelShopInfoValue.getShopAddress();
                    // read viewModel.shopInfo.getValue().shopLogoUri
                    viewModelShopInfoShopLogoUri = viewModelShopInfoValue.getShopLogoUri();
                }
            }
        }
        // Runs only for a non-zero sorting value: 1 picks the down arrow, while 2 or any other
        // non-zero value picks the up arrow.
        if ((dirtyFlags & 0x4000L) != 0) {
            // read viewModel.currentSortingMethod.getValue().intValue() == 1 ? common_down_green_arrow : common_up_green_arrow
            boolean viewModelSortingIsOne = viewModelSorting == 1;
            if (viewModelSortingIsOne) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
            viewModelSortingDirectionArrow = viewModelSortingIsOne ? getDrawableFromResource(mboundView8, R.drawable.common_down_green_arrow) : getDrawableFromResource(mboundView8, R.drawable.common_up_green_arrow);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // read viewModel.currentSortingMethod.getValue().intValue() == 0 ? common_arrow : sorting direction arrow
            viewModelSortingArrow = viewModelSortingIsNone ? getDrawableFromResource(mboundView8, R.drawable.common_arrow) : viewModelSortingDirectionArrow;
        }
        // batch finished
        if ((dirtyFlags & 0x210L) != 0) {
            // The same header listener goes on the header container and on the logo, so either
            // view triggers it.
            this.mboundView2.setOnClickListener(headerClickListener);
            this.ivShopLogo.setOnClickListener(headerClickListener);
        }
        // Runs for 0x4, 0x20 or 0x200 and writes address, logo and name together.
        if ((dirtyFlags & 0x224L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelShopInfoShopAddress);
            // A null logo URI is still passed on; the wait icon is given for both drawable
            // arguments, and the remaining arguments are fixed.
            DataBindingAttr.loadImageWithGlide(this.ivShopLogo, viewModelShopInfoShopLogoUri, (android.graphics.Bitmap) null, (Drawable) getDrawableFromResource(ivShopLogo, R.drawable.base_widget_ic_wait_icon), (Drawable) getDrawableFromResource(ivShopLogo, R.drawable.base_widget_ic_wait_icon), 2, 12, (com.bumptech.glide.request.RequestListener) null);
            TextViewBindingAdapter.setText(this.shopNameText, viewModelShopInfoShopName);
        }
        // Each listener mask pairs one setter bit with 0x200 (0x300 button, 0x280 toolbar, 0x208
        // title, 0x240 price), so setting one listener touches just one view.
        if ((dirtyFlags & 0x300L) != 0) {
            this.mboundView5.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.mboundView6.setOnClickListener(toolbarClickListener);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.mboundView7.setOnClickListener(titleClickListener);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // Written whenever the sorting input or the view model changed, including for value 0,
            // so the plain arrow replaces an earlier direction arrow.
            TextViewBindingAdapter.setDrawableRight(this.mboundView8, viewModelSortingArrow);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.mboundView8.setOnClickListener(priceClickListener);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            // Controls the included layout's root view, not the FrameLayout at index 9 that
            // contains it.
            this.mboundView10.getRoot().setVisibility(viewModelGoodsListVisibility);
        }
        // Runs on every pass, whatever the flags, so the included binding's own pending bindings
        // execute right after this layout's.
        executeBindingsOn(mboundView10);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentSortingMethod
        flag 1 (0x2L): viewModel.goodsListData
        flag 2 (0x4L): viewModel.shopInfo
        flag 3 (0x8L): titleClickListener
        flag 4 (0x10L): headerClickListener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): priceClickListener
        flag 7 (0x80L): toolbarClickListener
        flag 8 (0x100L): buttonClickListener
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.currentSortingMethod.getValue().intValue() == 1 ? common_down_green_arrow : common_up_green_arrow
        flag 11 (0x800L): viewModel.currentSortingMethod.getValue().intValue() == 1 ? common_down_green_arrow : common_up_green_arrow
        flag 12 (0x1000L): viewModel.goodsListData.getValue().goodsDataItemBeanList.size() > 0 ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): viewModel.goodsListData.getValue().goodsDataItemBeanList.size() > 0 ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): viewModel.currentSortingMethod.getValue().intValue() == 0 ? common_arrow : sorting direction arrow
        flag 15 (0x8000L): viewModel.currentSortingMethod.getValue().intValue() == 0 ? common_arrow : sorting direction arrow
    flag mapping end*/
}
