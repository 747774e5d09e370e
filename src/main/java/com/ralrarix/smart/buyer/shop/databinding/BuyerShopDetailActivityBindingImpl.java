/*
 * Binds the shop detail layout to a ShopDetailViewModel and two click listeners through a mask of
 * dirty bits. Setters and observed-data callbacks only set bits, and a rebind is then scheduled.
 * executeBindings later takes and clears the mask under the lock, reads shop info, company info
 * and its tag list from the view model, and writes text, image, visibility and listeners only for
 * views whose source bits are set. Bits 0x1, 0x2 and 0x4 mark the tag list, shop info and company
 * info as changed; 0x8, 0x10 and 0x20 mark the button listener, view model and image listener;
 * 0x40 marks a full refresh.
 */
package com.ralrarix.smart.buyer.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.buyer.shop.BR;
import com.ralrarix.smart.buyer.shop.R;
import com.ralrarix.smart.buyer.shop.data.CompanyInfoBean;
import com.ralrarix.smart.buyer.shop.data.DeclareTag;
import com.ralrarix.smart.buyer.shop.data.ShopInfoBean;
import com.ralrarix.smart.buyer.shop.viewmodel.ShopDetailViewModel;

public class BuyerShopDetailActivityBindingImpl extends BuyerShopDetailActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 9 to 14 of the array mapBindings fills; slots 0 to 8 come
        // from views the layout marks for binding, and sIncludes is null because nothing is
        // included.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_product_detail, 9);
        sViewsWithIds.put(R.id.clTitle, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.buyer_shop_detail, 12);
        sViewsWithIds.put(R.id.shopAddressName, 13);
        sViewsWithIds.put(R.id.entryTimeName, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bound views with no public field: mboundView1 receives the image click listener, mboundView2
     * shows the logo, mboundView3 the shop name, and mboundView7 is hidden when there are no
     * declare tags.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final AppCompatImageView mboundView2;
    @NonNull
    private final PingfangBoldTextview mboundView3;
    @NonNull
    private final LinearLayout mboundView7;

    public BuyerShopDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 15 slots, one per bound or id-mapped view, so mapBindings walks the view tree
        // once to fill them before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BuyerShopDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observable slots: the declare tag list, shop info and company info,
        // in the order onFieldChange uses.
        super(bindingComponent, root, 3
            , (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[14]
            , (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[5]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[13]
            , (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[11]
            );
        // Clears the tags mapBindings relied on to find each bound view, once the view has been
        // captured.
        this.button.setTag(null);
        this.shopProductDetailList.setTag(null);
        this.entryTimeText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.shopAddressText.setTag(null);
        // Ties this binding to the root view, then marks everything dirty so the first pass fills
        // every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it: 0x40 alone lies inside each of the
                // masks 0x57, 0x52, 0x55, 0x54, 0x48 and 0x60, so it forces all reads and writes.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules a later pass, so several changes made before it runs collapse
        // into one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter or an observed-data
            // change that has not been applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id to the matching setter; an id this layout doesn't declare returns
        // false, so the caller can tell the variable was not accepted.
        boolean variableSet = true;
        if (BR.onButtonClickListener == variableId) {
            setOnButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.shop.viewmodel.ShopDetailViewModel) variable);
        }
        else if (BR.onImageClickListener == variableId) {
            setOnImageClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnButtonClickListener(@Nullable android.view.View.OnClickListener OnButtonClickListener) {
        this.mOnButtonClickListener = OnButtonClickListener;
        synchronized(this) {
            // Only bit 0x8 is set, so the next pass rewires the button listener without rereading
            // view model data.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onButtonClickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarix.smart.buyer.shop.viewmodel.ShopDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in every data mask, so a new view model makes the next pass reread
            // shop info, company info and tags and move the observers to the new object's
            // LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setOnImageClickListener(@Nullable android.view.View.OnClickListener OnImageClickListener) {
        this.mOnImageClickListener = OnImageClickListener;
        synchronized(this) {
            // Bit 0x20 is tested only by the 0x60 mask, which reattaches the image click listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onImageClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings: 0 is the tag list, 1 shop info and 2 company info. Returning true makes
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeclareTagList((androidx.databinding.ObservableArrayList<com.ralrarix.smart.buyer.shop.data.DeclareTag>) object, fieldId);
            case 1 :
                return onChangeViewModelShopInfo((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.ShopInfoBean>) object, fieldId);
            case 2 :
                return onChangeViewModelCompanyInfo((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.CompanyInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeclareTagList(androidx.databinding.ObservableArrayList<com.ralrarix.smart.buyer.shop.data.DeclareTag> ViewModelDeclareTagList, int fieldId) {
        // Observable list and LiveData changes arrive with BR._all, so only that id marks the data
        // dirty; any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShopInfo(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.ShopInfoBean> ViewModelShopInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyInfo(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.shop.data.CompanyInfoBean> ViewModelCompanyInfo, int fieldId) {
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
        // The mask is copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onButtonClickListener = mOnButtonClickListener;
        ShopDetailViewModel viewModel = mViewModel;
        View.OnClickListener onImageClickListener = mOnImageClickListener;
        // These defaults are what the views get when any link of a read chain is null: with no
        // view model, shop name, address and logo stay null and the tag count stays 0.
        MutableLiveData<ShopInfoBean> viewModelShopInfo = null;
        ShopInfoBean viewModelShopInfoValue = null;
        Long openShopTime = null;
        long openShopTimeValue = 0;
        boolean hasOpenShopTime = false;
        String viewModelShopInfoShopLogoUri = null;
        String shopAddress = null;
        String shopName = null;
        MutableLiveData<CompanyInfoBean> viewModelCompanyInfo = null;
        CompanyInfoBean viewModelCompanyInfoValue = null;
        ObservableArrayList<DeclareTag> viewModelDeclareTagList = null;
        int viewModelDeclareTagListSize = 0;
        boolean hasDeclareTags = false;
        boolean isCompanyType2 = false;
        int buttonVisibility = 0;
        int shopProductDetailListVisibility = 0;
        int declareTagsVisibility = 0;
        String entryTime = null;

        if ((dirtyFlags & 0x57L) != 0) {
            if ((dirtyFlags & 0x52L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shopInfo
                        viewModelShopInfo = viewModel.getShopInfo();
                    }
                    // Moves the observer to the current shop info LiveData, or drops it when the
                    // view model or its LiveData is null; the observer fires only once a lifecycle
                    // owner is set on the binding.
                    updateLiveDataRegistration(1, viewModelShopInfo);

                    if (viewModelShopInfo != null) {
                        // read viewModel.shopInfo.getValue()
                        viewModelShopInfoValue = viewModelShopInfo.getValue();
                    }

                    if (viewModelShopInfoValue != null) {
                        // read viewModel.shopInfo.getValue().shopAddress
                        shopAddress = viewModelShopInfoValue.getShopAddress();
                        // read viewModel.shopInfo.getValue().shopLogoUri
                        viewModelShopInfoShopLogoUri = viewModelShopInfoValue.getShopLogoUri();
                        // read viewModel.shopInfo.getValue().shopName
                        shopName = viewModelShopInfoValue.getShopName();
                        // read viewModel.shopInfo.getValue().openShopTime
                        openShopTime = viewModelShopInfoValue.getOpenShopTime();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.shopInfo.getValue().openShopTime)
                    openShopTimeValue = ViewDataBinding.safeUnbox(openShopTime);
                    // A missing time and a non-positive one both count as absent: a null
                    // openShopTime unboxes to 0, so hasOpenShopTime is false.
                    hasOpenShopTime = openShopTimeValue > 0;
                // Records the chosen branch in the local mask: 0x4000 asks for the formatted date
                // below, 0x2000 for the no-time text.
                if((dirtyFlags & 0x52L) != 0) {
                    if(hasOpenShopTime) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x55L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.companyInfo
                        viewModelCompanyInfo = viewModel.getCompanyInfo();
                    }
                    updateLiveDataRegistration(2, viewModelCompanyInfo);

                    if (viewModelCompanyInfo != null) {
                        // read viewModel.companyInfo.getValue()
                        viewModelCompanyInfoValue = viewModelCompanyInfo.getValue();
                    }

                    if (viewModelCompanyInfoValue != null) {
                        // read viewModel.companyInfo.getValue().declareTagList
                        viewModelDeclareTagList = viewModelCompanyInfoValue.getDeclareTagList();
                    }
                    // Registers on the tag list itself, so adding or removing a tag reruns this
                    // block and recomputes the count, not only replacing companyInfo.
                    updateRegistration(0, viewModelDeclareTagList);

                    if (viewModelDeclareTagList != null) {
                        // read viewModel.companyInfo.getValue().declareTagList.size()
                        viewModelDeclareTagListSize = viewModelDeclareTagList.size();
                    }

                    // Example: no company info or a null list leaves the size at 0, so
                    // hasDeclareTags is false and the tag container becomes GONE.
                    hasDeclareTags = viewModelDeclareTagListSize > 0;
                if((dirtyFlags & 0x55L) != 0) {
                    if(hasDeclareTags) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read (viewModel.companyInfo.getValue().declareTagList.size() > 0) ? View.VISIBLE : View.GONE
                    declareTagsVisibility = hasDeclareTags ? View.VISIBLE : View.GONE;

                if ((dirtyFlags & 0x54L) != 0) {
                    // read ViewDataBinding.safeUnbox(viewModel.companyInfo.getValue().companyType) == 2L
                    isCompanyType2 = ViewDataBinding.safeUnbox(viewModelCompanyInfoValue != null ? viewModelCompanyInfoValue.getCompanyType() : null) == 2L;
                    if((dirtyFlags & 0x54L) != 0) {
                        if(isCompanyType2) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // the product list is shown for company type 2, the button otherwise
                    shopProductDetailListVisibility = isCompanyType2 ? View.VISIBLE : View.GONE;
                    buttonVisibility = isCompanyType2 ? View.GONE : View.VISIBLE;
                }
            }
        }
        // entry time: the formatted open date when there is one, otherwise the "no time" text
        if ((dirtyFlags & 0x4000L) != 0) {
            // Reached only when the time is positive; the formatted value fills the argument of
            // the buyer_shop_time string.
            String openShopDate = BindingAdapters.formatDateOrLongTerm(openShopTimeValue);
            entryTime = this.entryTimeText.getResources().getString(R.string.buyer_shop_time, openShopDate);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // A zero, negative or missing time shows the buyer_shop_no text instead.
            if (!hasOpenShopTime) {
                entryTime = this.entryTimeText.getResources().getString(R.string.buyer_shop_no);
            }
        }
        else {
            // With no shop info bits set, the entry time on screen is left as it was, because the
            // text write below is gated by the same mask.
            entryTime = null;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Passing null removes any earlier listener from the button.
            this.button.setOnClickListener(onButtonClickListener);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // Both visibilities come from isCompanyType2 with opposite results, so exactly one of
            // the button and the product list is visible after each company update.
            this.button.setVisibility(buttonVisibility);
            this.shopProductDetailList.setVisibility(shopProductDetailListVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.entryTimeText, entryTime);
            // The logo URI may be null when there is no shop info yet; it is passed on with the
            // two drawables and the fixed arguments, and loadImageWithGlide decides what a null
            // logo shows.
            DataBindingAttr.loadImageWithGlide(this.mboundView2, viewModelShopInfoShopLogoUri, (android.graphics.Bitmap) null,
                    getDrawableFromResource(this.mboundView2, R.drawable.common_image_load_failure),
                    getDrawableFromResource(this.mboundView2, R.drawable.base_widget_ic_wait_icon), 2, 12, (com.bumptech.glide.request.RequestListener) null);
            TextViewBindingAdapter.setText(this.mboundView3, shopName);
            TextViewBindingAdapter.setText(this.shopAddressText, shopAddress);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Rewired only when the image listener changes or on a full refresh.
            this.mboundView1.setOnClickListener(onImageClickListener);
        }
        if ((dirtyFlags & 0x55L) != 0) {
            // Uses the same 0x55 mask as the tag read, so a change to the tag list alone updates
            // this container without touching the other views.
            this.mboundView7.setVisibility(declareTagsVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
