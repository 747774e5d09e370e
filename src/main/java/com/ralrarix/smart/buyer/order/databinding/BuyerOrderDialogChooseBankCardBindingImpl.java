/*
 * Binds the bank card selection dialog: a select-all check icon driven by the view model's
 * isAllCheck LiveData, a title that shows the chosen count from getChoosedCountData, and three
 * click listeners on the first action icon, the check icon and the confirm text. Each setter and
 * each LiveData change sets one bit in dirtyFlags and requests a rebind. executeBindings snapshots
 * the bits and updates only the views whose own bit, the view model bit or the full-rebind bit is
 * set. The two LiveData objects are observed in local field slots 0 and 1.
 */
package com.ralrarix.smart.buyer.order.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.buyer.order.BR2;
import com.ralrarix.smart.buyer.order.R;
import com.ralrarix.smart.buyer.order.viewmodel.ChooseBankCardViewModel;

public class BuyerOrderDialogChooseBankCardBindingImpl extends BuyerOrderDialogChooseBankCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView ivFirstAction;
    @NonNull
    private final ImageView ivCheck;
    @NonNull
    private final PingfangRegularTextview tvTitle;
    @NonNull
    private final TextView tvConfirm;
    // Bit set of pending changes that still have to be bound
    private long dirtyFlags;

    static {
        // The dialog has no included layouts; slots 0 to 4 hold the root and the four bound views,
        // and views known only by id take slots 5 to 9 in the map below.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_choose_account, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.rv_bank_card, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.ll_bottom, 9);
    }

    public BuyerOrderDialogChooseBankCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in all, matching the highest index, 9, in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BuyerOrderDialogChooseBankCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields cover the two LiveData slots; the id-only views are passed up in the
        // order the base constructor declares them.
        super(bindingComponent, root, 2, (View) bindings[6], (View) bindings[8], (LinearLayout) bindings[9], (RecyclerView) bindings[7], (TextView) bindings[5]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivFirstAction = (ImageView) bindings[1];
        this.ivFirstAction.setTag(null);
        this.ivCheck = (ImageView) bindings[2];
        this.ivCheck.setTag(null);
        this.tvTitle = (PingfangRegularTextview) bindings[3];
        this.tvTitle.setTag(null);
        this.tvConfirm = (TextView) bindings[4];
        this.tvConfirm.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 1 means isAllCheck changed, 2 the chosen count changed, 4, 8 and 32 the
            // first, second and third listeners, 16 the view model and 64 a full rebind; 128 and
            // 256 appear only in the local copy inside executeBindings.
            this.dirtyFlags = 64;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known id is routed to its setter and true is returned; an unknown id returns false
        // without touching any state.
        if (BR2.firstClickListener == variableId) {
            this.setFirstClickListener((android.view.View.OnClickListener) variable);
        } else if (BR2.secondClickListener == variableId) {
            this.setSecondClickListener((android.view.View.OnClickListener) variable);
        } else if (BR2.viewModel == variableId) {
            this.setViewModel((ChooseBankCardViewModel) variable);
        } else {
            if (BR2.thirdClickListener != variableId) {
                return false;
            }
            this.setThirdClickListener((android.view.View.OnClickListener) variable);
        }
        return true;
    }

    @Override
    public void setFirstClickListener(@Nullable android.view.View.OnClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
        synchronized (this) {
            // Bit 4 gates only the first action icon's listener in executeBindings (mask 68).
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(BR2.firstClickListener);
        super.requestRebind();
    }

    @Override
    public void setSecondClickListener(@Nullable android.view.View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
        synchronized (this) {
            // Bit 8 gates only the check icon's listener (mask 72).
            this.dirtyFlags |= 8;
        }
        this.notifyPropertyChanged(BR2.secondClickListener);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ChooseBankCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is part of masks 81 and 82, so a new view model refreshes both LiveData
            // registrations, the check drawable and the title, but no listener.
            this.dirtyFlags |= 16;
        }
        this.notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public void setThirdClickListener(@Nullable android.view.View.OnClickListener thirdClickListener) {
        this.thirdClickListener = thirdClickListener;
        synchronized (this) {
            // Bit 32 gates only the confirm text's listener (mask 96).
            this.dirtyFlags |= 32;
        }
        this.notifyPropertyChanged(BR2.thirdClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isAllCheck and slot 1 the chosen count, matching the indices passed to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                return this.onAllCheckChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return this.onChoosedCountChanged((MutableLiveData<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onAllCheckChanged(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        // Only whole-object notifications mark the slot dirty and ask for a rebind.
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChoosedCountChanged(MutableLiveData<Integer> MutableLiveData, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        String string2 = null;
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and reset under the lock, so changes that arrive while binding
            // set new bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener firstClickListener = this.firstClickListener;
        View.OnClickListener secondClickListener = this.secondClickListener;
        ChooseBankCardViewModel viewModel = this.viewModel;
        View.OnClickListener thirdClickListener = this.thirdClickListener;
        Drawable drawable = null;
        // 83 is 64 + 16 + 2 + 1, so this block runs when either LiveData, the view model or a full
        // rebind is pending.
        if ((dirtyFlags & 83) != 0) {
            // 81 is 64 + 16 + 1, the bits that can change the select-all state.
            if ((dirtyFlags & 81) != 0) {
                MutableLiveData<Boolean> isAllCheck = null;
                if (viewModel != null) {
                    isAllCheck = viewModel.isAllCheck();
                }
                // Observes the current isAllCheck LiveData in slot 0 and replaces any earlier one,
                // or clears the slot when it is null.
                this.updateLiveDataRegistration(0, isAllCheck);
                // A missing LiveData or a null value unboxes to false, which selects the unchecked
                // drawable.
                final boolean safeUnbox = ViewDataBinding.safeUnbox(isAllCheck == null ? null : isAllCheck.getValue());
                if ((dirtyFlags & 81) != 0) {
                    // Records the chosen branch in the local copy of the flags only: 256 for
                    // checked, 128 for unchecked.
                    dirtyFlags |= (safeUnbox ? 256 : 128);
                }
                // Example: a view model set (bit 16) whose isAllCheck holds true gives 81 & 16 !=
                // 0, safeUnbox true and the checked drawable.
                if (safeUnbox) {
                    drawable = AppCompatResources.getDrawable(this.ivCheck.getContext(), R.drawable.adapter_check_checked);
                } else {
                    drawable = AppCompatResources.getDrawable(this.ivCheck.getContext(), R.drawable.adapter_check_nomal);
                }
            }
            // 82 is 64 + 16 + 2, the bits that can change the title.
            if ((dirtyFlags & 82) != 0) {
                MutableLiveData<Integer> choosedCountData = null;
                if (viewModel != null) {
                    choosedCountData = viewModel.getChoosedCountData();
                }
                this.updateLiveDataRegistration(1, choosedCountData);
                Integer value;
                if (choosedCountData != null) {
                    value = choosedCountData.getValue();
                } else {
                    value = null;
                }
                // The count is passed as the format argument and is null when there is no view
                // model or no value yet.
                string2 = this.tvTitle.getResources().getString(R.string.buyer_order_readly_choose_bank_2, value);
            }
        }
        // 68 is 64 + 4, so the first listener is applied again only on its own change or a full
        // rebind.
        if ((dirtyFlags & 68) != 0) {
            this.ivFirstAction.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 72) != 0) {
            this.ivCheck.setOnClickListener(secondClickListener);
        }
        // Uses the same mask 81 as the block that computes drawable, so the null starting value
        // never reaches the view.
        if ((dirtyFlags & 81) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivCheck, drawable);
        }
        // Mask 82 matches the block that builds string2.
        if ((dirtyFlags & 82) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, string2);
        }
        // 96 is 64 + 32, the third listener's bit plus a full rebind.
        if ((dirtyFlags & 96) != 0) {
            this.tvConfirm.setOnClickListener(thirdClickListener);
        }
    }
}
