/*
 * Binds the top-up dialog. Three click listeners go to the close image, the confirm button and the
 * hint text, and the TopUpViewModel's topUpInfoData LiveData supplies the bank name, user name and
 * card number texts. Setters and LiveData changes raise bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits under the lock, re-reads the LiveData only when
 * its bit, the view model bit or the invalidate bit is set, and reapplies only the affected views.
 */
package com.ralrarix.smart.seller.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.seller.wallet.BindingVariableIds;
import com.ralrarix.smart.seller.wallet.R;

public class SellerWalletTopUpFragmentDialogBindingImpl extends SellerWalletTopUpFragmentDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvError and cardView have no binding expressions, so they are found by id and placed at
        // slots 7 and 8.
        sViewsWithIds.put(R.id.tvError, 7);
        sViewsWithIds.put(R.id.cardView, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView closeImage;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangBoldTextview bankNameText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangBoldTextview userNameText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangTextview hintText;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangButton confirmButton;

    public SellerWalletTopUpFragmentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the size of the bindings array, covering slots 0 to 8; every bindings[n] below
        // must stay within it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SellerWalletTopUpFragmentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observable field, slot 0, which is the topUpInfoData LiveData registered
        // in executeBindings. The card view, card number text and error text are handed to the
        // superclass fields.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.ralrarix.smart.base.widget.font.JDzhengheiTextview) bindings[4]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.closeImage.setTag(null);
        this.bankNameText = (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[2];
        this.bankNameText.setTag(null);
        this.userNameText = (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[3];
        this.userNameText.setTag(null);
        this.hintText = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[5];
        this.hintText.setTag(null);
        this.confirmButton = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[6];
        this.confirmButton.setTag(null);
        // bankCardNoText belongs to the superclass but receives text in executeBindings, so its
        // tag is cleared like those of the private views.
        this.bankCardNoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x29, 0x22, 0x24, 0x30),
                // so a full invalidate refreshes all views.
                mDirtyFlags = 0x20L;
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
        // The confirm listener arrives under the topUpConfirmClickListener id. Unknown ids return
        // false and leave every field unchanged.
        if (BindingVariableIds.topUpConfirmClickListener == variableId) {
            setConfirmClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.closeClickListener == variableId) {
            setCloseClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.seller.wallet.viewmodel.TopUpViewModel) variable);
        }
        else if (BindingVariableIds.hintClickListener == variableId) {
            setHintClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfirmClickListener(@Nullable android.view.View.OnClickListener ConfirmClickListener) {
        this.confirmClickListener = ConfirmClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.topUpConfirmClickListener);
        super.requestRebind();
    }
    @Override
    public void setCloseClickListener(@Nullable android.view.View.OnClickListener CloseClickListener) {
        this.closeClickListener = CloseClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.closeClickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarix.smart.seller.wallet.viewmodel.TopUpViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in mask 0x29, so a new view model makes the next pass re-read
            // topUpInfoData and move the observer to the new LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setHintClickListener(@Nullable android.view.View.OnClickListener HintClickListener) {
        this.hintClickListener = HintClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariableIds.hintClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopUpInfoChanged((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.wallet.data.TopUpInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onTopUpInfoChanged(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.wallet.data.TopUpInfoBean> object, int fieldId) {
        // Only a change under the LiveData's value id counts. Returning true lets the base class
        // schedule the rebind that picks up bit 0x1.
        if (fieldId == BindingVariableIds.liveData) {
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
            // Snapshotting and clearing under the lock leaves changes made during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener confirmClickListener = this.confirmClickListener;
        java.lang.String topUpInfoUserName = null;
        java.lang.String topUpInfoBankCardNo = null;
        android.view.View.OnClickListener closeClickListener = this.closeClickListener;
        java.lang.String topUpInfoBankName = null;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.seller.wallet.data.TopUpInfoBean> viewModelTopUpInfoData = null;
        com.ralrarix.smart.seller.wallet.viewmodel.TopUpViewModel viewModel = this.viewModel;
        com.ralrarix.smart.seller.wallet.data.TopUpInfoBean topUpInfoValue = null;
        android.view.View.OnClickListener hintClickListener = this.hintClickListener;

        if ((dirtyFlags & 0x29L) != 0) {



                // A null view model leaves the LiveData reference null, and registering null below
                // releases any observer on the previous model's LiveData.
                if (viewModel != null) {
                    // read viewModel.topUpInfoData
                    viewModelTopUpInfoData = viewModel.getTopUpInfoData();
                }
                updateLiveDataRegistration(0, viewModelTopUpInfoData);


                if (viewModelTopUpInfoData != null) {
                    // read viewModel.topUpInfoData.getValue()
                    topUpInfoValue = viewModelTopUpInfoData.getValue();
                }


                // A null bean leaves all three strings null, so setText below writes null to the
                // bank name, user name and card number instead of keeping the previous values.
                if (topUpInfoValue != null) {
                    // read topUpInfo.bankName
                    topUpInfoBankName = topUpInfoValue.getBankName();
                    // read topUpInfo.userName
                    topUpInfoUserName = topUpInfoValue.getUserName();
                    // read topUpInfo.bankCardNo
                    topUpInfoBankCardNo = topUpInfoValue.getBankCardNo();
                }
        }
        // Each listener is reattached only for its own bit or the invalidate bit. For example,
        // setCloseClickListener sets 0x4: 0x4 & 0x22 is zero while 0x4 & 0x24 is not, so only
        // closeImage is touched.
        if ((dirtyFlags & 0x22L) != 0) {

            this.confirmButton.setOnClickListener(confirmClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.closeImage.setOnClickListener(closeClickListener);
        }
        // This uses the same 0x29 mask as the read above, so texts are written only in passes
        // where the strings were actually computed.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameText, topUpInfoBankName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, topUpInfoUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankCardNoText, topUpInfoBankCardNo);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.hintText.setOnClickListener(hintClickListener);
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll narrows this to 0x20 before the
     * first binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.topUpInfoData
        flag 1 (0x2L): confirmClickListener
        flag 2 (0x4L): closeClickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): hintClickListener
    flag mapping end*/
}
