/*
 * Binds the order parent screen's layout to an OrderListViewParentModel and a click listener. It
 * keeps an account-type icon, a card-choice text, several card-list-dependent visibilities and an
 * included error view in step with the model's LiveData. Setters and LiveData callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads only the model values whose bits are set, re-registers the four observed LiveData slots,
 * and writes the views. The included error-view binding is driven from here: invalidation, pending
 * checks, the lifecycle owner and execution are all forwarded to it.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.container.databinding.BaseContainerDefaultErrorViewBinding;
import com.ralrarix.smart.buyer.order.BR2;
import com.ralrarix.smart.buyer.order.R;

public class BuyerOrderFragmentOrderParentBindingImpl extends BuyerOrderFragmentOrderParentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 11 slots cover binding indices 0 to 10. Slot 5, the FrameLayout, contains the
        // included error-view layout, and that layout's binding object goes into slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(5, 
            new String[] {"base_container_default_error_view"},
            new int[] {7},
            new int[] {com.ralrarix.smart.base.container.R.layout.base_container_default_error_view});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expression take the remaining slots 8 to 10. The
        // constructor passes them to the superclass together with slot 6.
        sViewsWithIds.put(R.id.ll_title, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.vp_order_list, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView3;
    private final android.view.View mboundView4;
    private final android.widget.FrameLayout mboundView5;
    /**
     * Binding of the included error view; this class hands it the model's errorPage LiveData and
     * runs its bindings inside its own pass.
     */
    private final BaseContainerDefaultErrorViewBinding mboundView7;

    public BuyerOrderFragmentOrderParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root once and fills the 11-slot array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BuyerOrderFragmentOrderParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots this binding can observe, matching ids 0 to 3 in
        // onFieldChange; bindings[6] becomes topLayout.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        this.topLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (BaseContainerDefaultErrorViewBinding) bindings[7];
        // The include is linked as a child before invalidateAll runs, because invalidateAll
        // immediately forwards to mboundView7.
        setContainedBinding(this.mboundView7);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidateAll bit, and it is part of every mask tested in
                // executeBindings, so the next pass recomputes every view. Assigning instead of
                // OR-ing drops other pending bits, but 0x40 already covers them.
                mDirtyFlags = 0x40L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the include counts as pending here, because executeBindings also
        // runs the include's bindings.
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell the value was
        // ignored. A value of the wrong type for a known id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.order.viewmodel.OrderListViewParentModel) variable);
        }
        else if (BR2.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.ralrarix.smart.buyer.order.viewmodel.OrderListViewParentModel ViewModel) {
        // Flag 0x10 appears in every value mask of executeBindings, so all four LiveData slots are
        // re-read and re-registered against the new model on the next pass. No registration
        // happens here.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Flag 0x20 matches only the 0x60 mask, so a new listener rebinds no model values.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR2.clickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner, or its own LiveData would not be observed.
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is errorPage, 1 the card
        // list, 2 the account type and 3 the card description. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onErrorPageChange((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.base.container.data.ErrorPageInfo>) object, fieldId);
            case 1 :
                return onBankCardListChange((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.ralrarix.smart.buyer.order.data.BankCardInfo>>) object, fieldId);
            case 2 :
                return onAccountTypeChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChooseCardDescChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onErrorPageChange(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.base.container.data.ErrorPageInfo> ErrorPage
            , int fieldId) {
        // Only the whole-value notification counts. It marks flag 0x1 and returns true so the base
        // class requests a rebind; any other field id is ignored.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBankCardListChange(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.ralrarix.smart.buyer.order.data.BankCardInfo>> BankCardList
            , int fieldId) {
        // Same rule as onErrorPageChange, setting flag 0x2 for the card list slot.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAccountTypeChange(androidx.lifecycle.MutableLiveData<java.lang.String> AccountType
            , int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChooseCardDescChange(androidx.lifecycle.MutableLiveData<java.lang.String> ChooseCardDesc
            , int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a change that arrives while views are
        // being written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.base.container.data.ErrorPageInfo> errorPage = null;
        com.ralrarix.smart.base.container.data.ErrorPageInfo errorPageGetValue = null;
        com.ralrarix.smart.buyer.order.viewmodel.OrderListViewParentModel viewModel = mViewModel;
        java.util.ArrayList<com.ralrarix.smart.buyer.order.data.BankCardInfo> bankCardList = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.ralrarix.smart.buyer.order.data.BankCardInfo>> bankCardList1 = null;
        boolean viewModelBankCardList = false;
        java.lang.String accountType = null;
        boolean viewModelAccountTypeGetValueJavaLangStringEmpty = false;
        com.ralrarix.smart.buyer.order.data.OrderParamInfo viewModelOrderParamInfo = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.lifecycle.MutableLiveData<java.lang.String> accountType1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> chooseCardDesc1 = null;
        java.lang.String chooseCardDesc = null;
        boolean accountTypeIsBuyer = false;
        android.graphics.drawable.Drawable accountTypeIcon = null;

        // 0x5f is every low flag except the click listener. For example, a listener-only change
        // with flags 0x20 gives 0x20 & 0x5f = 0, so all model reads below are skipped.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 covers errorPage, viewModel and invalidateAll. With a null viewModel, errorPage
            // stays null, slot 0 is left observing nothing, and null is later passed to the
            // include.
            if ((dirtyFlags & 0x51L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.errorPage
                            errorPage = viewModel.getErrorPage();
                        }
                updateLiveDataRegistration(0, errorPage);


                        if (errorPage != null) {
                            // read viewModel.errorPage.getValue()
                            errorPageGetValue = errorPage.getValue();
                        }
            }
            // A null or empty account type makes the icon-visibility value false, while the icon
            // choice below still runs.
            if ((dirtyFlags & 0x54L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.accountTypeInfo
                            accountType1 = viewModel.getAccountTypeInfo();
                        }
                updateLiveDataRegistration(2, accountType1);


                        if (accountType1 != null) {
                            // read viewModel.accountTypeInfo.getValue()
                            accountType = accountType1.getValue();
                        }


                        // read !TextUtils.isEmpty(viewModel.accountTypeInfo.getValue())
                        viewModelAccountTypeGetValueJavaLangStringEmpty = !android.text.TextUtils.isEmpty(accountType);
                }
            if ((dirtyFlags & 0x58L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.chooseCardDesc
                            chooseCardDesc1 = viewModel.getChooseCardDesc();
                        }
                updateLiveDataRegistration(3, chooseCardDesc1);


                        if (chooseCardDesc1 != null) {
                            // read viewModel.chooseCardDesc.getValue()
                            chooseCardDesc = chooseCardDesc1.getValue();
                        }
            }
            // The card list is reached through orderParamInfo. If the model or orderParamInfo is
            // null, bankCardList1 stays null, slot 1 observes nothing and the list counts as
            // absent.
            if ((dirtyFlags & 0x52L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.orderParamInfo
                            viewModelOrderParamInfo = viewModel.getOrderParamInfo();
                        }


                        if (viewModelOrderParamInfo != null) {
                            // read viewModel.orderParamInfo.allCardInfoList
                            bankCardList1 = viewModelOrderParamInfo.getAllCardInfoList();
                        }
                updateLiveDataRegistration(1, bankCardList1);


                        if (bankCardList1 != null) {
                            // read viewModel.orderParamInfo.allCardInfoList.getValue()
                            bankCardList = bankCardList1.getValue();
                        }


                        // read (viewModel.orderParamInfo.allCardInfoList.getValue()) != (null)
                        viewModelBankCardList = (bankCardList) != (null);
            }
        }

        // Any account type not equal to CharacterType.BUYER.getType(), a null one included,
        // selects the seller drawable.
        if ((dirtyFlags & 0x54L) != 0) {
            // read TextUtils.equals(viewModel.accountTypeInfo.getValue(), CharacterType.BUYER.getType())
            accountTypeIsBuyer = android.text.TextUtils.equals(accountType, com.ralrarix.smart.adapter.dataprovider.CharacterType.BUYER.getType());
            if ((dirtyFlags & 0x54L) != 0) {
                if (accountTypeIsBuyer) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // The drawable is loaded through mboundView1's context, so it resolves against that
            // view's resources.
            accountTypeIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(),
                    accountTypeIsBuyer ? R.drawable.buyer_order_ic_buyer : R.drawable.buyer_order_ic_seller);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // All three views get the same non-null test. An empty list still counts as present,
            // and only a missing list turns the test false.
            BindingAdapters.bindVisible(this.topLayout, viewModelBankCardList);
            BindingAdapters.bindVisible(this.mboundView2, viewModelBankCardList);
            BindingAdapters.bindVisible(this.mboundView4, viewModelBankCardList);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // The icon view's visibility follows whether the account type is non-empty,
            // independently of which icon was chosen.
            BindingAdapters.bindVisible(this.mboundView1, viewModelAccountTypeGetValueJavaLangStringEmpty);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, accountTypeIcon);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Runs for 0x20 or 0x40, so a null listener is applied as well, replacing any earlier
            // one.
            this.mboundView2.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, chooseCardDesc);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The include receives the LiveData object itself, not its current value, and observes
            // it on its own.
            this.mboundView7.setErrorPage(errorPage);
        }
        // Runs the include's pending bindings in this same pass, after its variable has been set.
        executeBindingsOn(mboundView7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorPage
        flag 1 (0x2L): viewModel.orderParamInfo.allCardInfoList
        flag 2 (0x4L): viewModel.accountTypeInfo
        flag 3 (0x8L): viewModel.chooseCardDesc
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): clickListener
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): account type is not BUYER
        flag 8 (0x100L): account type is BUYER
    flag mapping end*/
}
