/*
 * Fills a top-up dialog layout from a TopUpViewModel and wires its close, cancel and confirm
 * listeners. Each setter stores its value, sets one dirty bit and requests a rebind. A value
 * change in the view model's top-up LiveData reaches onFieldChange through observed slot 0 and
 * sets bit 0x1. executeBindings takes and clears the bits under the lock. When the view model, the
 * data or a full rebind is pending, it re-reads the LiveData and its bean; it then updates only
 * the views whose masks match.
 */
package com.ralrarix.smart.buyer.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.wallet.BR2;
import com.ralrarix.smart.buyer.wallet.R;
import com.ralrarix.smart.buyer.wallet.viewmodel.TopUpViewModel;

public class BuyerWalletTopUpFragmentDialogBindingImpl extends BuyerWalletTopUpFragmentDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvError and cardView get slots 7 and 8; the base-class errorText field is built from
        // slot 7.
        sViewsWithIds.put(R.id.tvError, 7);
        sViewsWithIds.put(R.id.cardView, 8);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView closeIcon;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangBoldTextview bankNameText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangBoldTextview userNameText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview cancelText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangButton confirmButton;
    // Dirty flags: 0x1 top-up info data, 0x2 confirmClickListener, 0x4 closeClickListener,
    // 0x8 viewModel, 0x10 cancelClickListener, 0x20 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BuyerWalletTopUpFragmentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));

    }

    private BuyerWalletTopUpFragmentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for the view model's top-up LiveData.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[8]
                , (com.ralrarix.smart.base.widget.font.JDzhengheiTextview) bindings[4]
                , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[7]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.closeIcon.setTag(null);
        this.bankNameText = (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[2];
        this.bankNameText.setTag(null);
        this.userNameText = (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[3];
        this.userNameText.setTag(null);
        this.cancelText = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[5];
        this.cancelText.setTag(null);
        this.confirmButton = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[6];
        this.confirmButton.setTag(null);
        // bankCardNoText belongs to the base class, but it is written in executeBindings, so its
        // tag is cleared here like the other bound views.
        this.bankCardNoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside every mask in executeBindings, so one full pass refreshes all four
            // groups of views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR2.confirmClickListener == variableId) {
            setConfirmClickListener((android.view.View.OnClickListener) variable);
        } else if (BR2.closeClickListener == variableId) {
            setCloseClickListener((android.view.View.OnClickListener) variable);
        } else if (BR2.viewModel == variableId) {
            setViewModel((TopUpViewModel) variable);
        } else if (BR2.cancelClickListener == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConfirmClickListener(@Nullable android.view.View.OnClickListener ConfirmClickListener) {
        this.confirmClickListener = ConfirmClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.confirmClickListener);
        super.requestRebind();
    }

    @Override
    public void setCloseClickListener(@Nullable android.view.View.OnClickListener CloseClickListener) {
        this.closeClickListener = CloseClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.closeClickListener);
        super.requestRebind();
    }

    /**
     * Not an override because the base class declares no view-model setter; a new view model sets
     * 0x8, which makes the next pass move its LiveData observation to the new model.
     */
    public void setViewModel(@Nullable TopUpViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public void setCancelClickListener(@Nullable android.view.View.OnClickListener CancelClickListener) {
        this.cancelClickListener = CancelClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR2.cancelClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other slot returns false and sets no dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTopUpInfo((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.wallet.data.TopUpInfoBean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTopUpInfo(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.wallet.data.TopUpInfoBean> ViewModelTopUpInfo, int fieldId) {
        // Only a whole-object notice (BR2._all) marks bit 0x1 and returns true, which lets the
        // base class request a rebind; any other field id is ignored.
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change arriving mid-pass leaves its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener confirmClickListener = this.confirmClickListener;
        android.view.View.OnClickListener closeClickListener = this.closeClickListener;
        TopUpViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener cancelClickListener = this.cancelClickListener;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.wallet.data.TopUpInfoBean> viewModelTopUpInfo = null;
        java.lang.String viewModelTopUpInfoBankName = null;
        com.ralrarix.smart.buyer.wallet.data.TopUpInfoBean viewModelTopUpInfoGetValue = null;
        java.lang.String viewModelTopUpInfoBankCardNo = null;
        java.lang.String viewModelTopUpInfoUserName = null;

        // 0x29 is 0x20 full rebind, 0x8 view model and 0x1 LiveData value; a listener-only change
        // such as 0x10 skips this block and leaves the three texts untouched.
        if ((dirtyFlags & 0x29L) != 0) {


            if (viewModel != null) {
                viewModelTopUpInfo = viewModel.getTopUpInfoData();
            }
            // Runs even when the view model is null, so slot 0 then tracks null and the observer
            // on a previous model's LiveData is dropped.
            updateLiveDataRegistration(0, viewModelTopUpInfo);


            if (viewModelTopUpInfo != null) {
                viewModelTopUpInfoGetValue = viewModelTopUpInfo.getValue();
            }


            // A null view model, a null LiveData or a null bean leaves all three strings null, and
            // the setText calls below then receive null.
            if (viewModelTopUpInfoGetValue != null) {
                viewModelTopUpInfoBankName = viewModelTopUpInfoGetValue.getBankName();
                viewModelTopUpInfoUserName = viewModelTopUpInfoGetValue.getUserName();
                viewModelTopUpInfoBankCardNo = viewModelTopUpInfoGetValue.getBankCardNo();
            }
        }

        // 0x24 is the close bit 0x4 plus full rebind; flags 0x14 after setting the close and
        // cancel listeners update the close icon and the cancel text but not the confirm button.
        if ((dirtyFlags & 0x24L) != 0) {

            this.closeIcon.setOnClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameText, viewModelTopUpInfoBankName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, viewModelTopUpInfoUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankCardNoText, viewModelTopUpInfoBankCardNo);
        }
        // 0x30 pairs the cancel bit 0x10 with full rebind.
        if ((dirtyFlags & 0x30L) != 0) {

            this.cancelText.setOnClickListener(cancelClickListener);
        }
        // 0x22 pairs the confirm bit 0x2 with full rebind.
        if ((dirtyFlags & 0x22L) != 0) {

            this.confirmButton.setOnClickListener(confirmClickListener);
        }
    }
}
