/*
 * Binds the card recharge layout to a CardRechargeViewModel and two click listeners, keeping its
 * text views, input box and recharge button in step with the model. Setters and observer callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits, reads
 * just the model values whose bits are set, re-registers observers on whatever it read, and writes
 * to the views. Typing in inputNumEdit flows back into viewModel.inputNum through an inverse
 * binding listener. Bits 0x1–0x20 belong to the six observed fields, 0x40–0x100 to the three
 * variables and 0x200 to a full invalidation.
 */
package com.ralrarix.smart.recharge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.recharge.BR;
import com.ralrarix.smart.recharge.R;
import com.ralrarix.smart.recharge.viewmodel.CardRechargeViewModel;

public class RechargeActivityCardrechargeBindingImpl extends RechargeActivityCardrechargeBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // This view is found by resource id rather than by a binding tag and is stored at index 7
        // of the bindings array.
        sViewsWithIds.put(R.id.tv_recharge_type, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The mboundView fields hold bound views that the abstract class does not expose, and each
     * number is the view's index in the bindings array.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView1;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView2;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView4;
    /**
     * Index 5 receives the enable-dependent background and the enter click listener in
     * executeBindings.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangBoldTextview mboundView5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputNumEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // This runs when inputNumEdit's text changes; executeBindings installs the listener only
        // on a full invalidation (bit 0x200).
        @Override
        public void onChange() {
            // Inverse of viewModel.inputNum.getValue()
            //         is viewModel.inputNum.setValue(text of inputNumEdit)
            java.lang.String inputNumEditGetTextToString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputNumEdit);
            // viewModel
            com.ralrarix.smart.recharge.viewmodel.CardRechargeViewModel viewModel = RechargeActivityCardrechargeBindingImpl.this.viewModel;
            // When there is no view model or no inputNum LiveData, the typed text is not stored
            // anywhere.
            if (viewModel != null) {
                // viewModel.inputNum
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputNum = viewModel.getInputNum();
                if (viewModelInputNum != null) {
                    // If the observer on slot 2 is active, this change comes back through
                    // onInputNumChanged and marks bit 0x4.
                    viewModelInputNum.setValue(inputNumEditGetTextToString);
                }
            }
        }
    };

    /**
     * 8 is the number of bound views, indices 0–7, that mapBindings collects into the array.
     */
    public RechargeActivityCardrechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RechargeActivityCardrechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, 0–5, used by the registration calls in
        // executeBindings; bindings[3], [6] and [7] become the public fields.
        super(bindingComponent, root, 6
            , (com.ralrarix.smart.base.widget.font.JDzhengheiEditView) bindings[3]
            , (com.ralrarix.smart.recharge.ui.MutableTextView) bindings[6]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[7]
            );
        // Each mapped view's tag is cleared once the view has been located.
        this.inputNumEdit.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[5];
        this.mboundView5.setTag(null);
        this.rechargeTypeText.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // Schedules the first pass with only bit 0x200, which every mask in executeBindings
        // includes, so every view is written once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x200 alone already covers every
                // update path.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even one left by a single variable setter, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.recharge.viewmodel.CardRechargeViewModel) variable);
        }
        else if (BR.cancelClick == variableId) {
            setCancelClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.enterClick == variableId) {
            setEnterClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model sets 0x40, which every view-model read mask contains, so all six
     * observed fields are re-read and re-registered on the next pass.
     */
    public void setViewModel(@Nullable CardRechargeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setCancelClick(@Nullable android.view.View.OnClickListener CancelClick) {
        this.cancelClick = CancelClick;
        synchronized(this) {
            // Only the keywords binding on rechargeTypeText (mask 0x280) depends on 0x80, and mask
            // 0x37f excludes it, so a change to this listener alone skips all view-model reads.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.cancelClick);
        super.requestRebind();
    }
    @Override
    public void setEnterClick(@Nullable android.view.View.OnClickListener EnterClick) {
        this.enterClick = EnterClick;
        synchronized(this) {
            // 0x100 is in mask 0x360, so the next pass re-reads rechargeBtnEnable to decide
            // whether to attach the new listener; the background mask 0x260 excludes it, so the
            // drawable is not reloaded.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.enterClick);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to the registration calls: 0 marketRule, 1 showOverNumTips, 2
     * inputNum, 3 rechargeInfo, 4 accountNameTips, 5 rechargeBtnEnable. A true result makes the
     * base class request a rebind, and any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMarketRuleChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onShowOverNumTipsChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onInputNumChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onRechargeInfoChanged((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.recharge.data.RechargeInfo>) object, fieldId);
            case 4 :
                return onAccountNameTipsChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 5 :
                return onRechargeBtnEnableChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onMarketRuleChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelRechargeInfoMarketRule, int fieldId) {
        // Only a whole-object change (BR.all) marks the bit and notifications for a specific
        // property id are ignored; the handlers below follow the same rule, each with its own bit.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowOverNumTipsChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowOverNumTips, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputNumChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputNum, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRechargeInfoChanged(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.recharge.data.RechargeInfo> ViewModelRechargeInfo, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    // 0x8 is in both the market rule mask 0x249 and the account tips mask 0x258,
                    // so a new rechargeInfo value makes both nested fields be re-read.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onAccountNameTipsChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelRechargeInfoAccountNameTips, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onRechargeBtnEnableChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRechargeBtnEnable, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShowOverNumTipsGetValue = null;
        java.lang.String viewModelInputNumGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelShowOverNumTips = null;
        com.ralrarix.smart.recharge.viewmodel.CardRechargeViewModel viewModel = this.viewModel;
        java.lang.CharSequence viewModelRechargeInfoMarketRuleGet = null;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.recharge.data.RechargeInfo> viewModelRechargeInfo = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputNum = null;
        android.graphics.drawable.Drawable rechargeBtnBackground = null;
        com.ralrarix.smart.recharge.data.RechargeInfo viewModelRechargeInfoGetValue = null;
        java.lang.Boolean viewModelRechargeBtnEnableGetValue = null;
        boolean rechargeBtnEnabled = false;
        java.lang.CharSequence viewModelRechargeInfoAccountNameTipsGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRechargeBtnEnable = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelRechargeInfoMarketRule = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelRechargeInfoAccountNameTips = null;

        android.view.View.OnClickListener cancelClick = this.cancelClick;
        android.view.View.OnClickListener enterClick = this.enterClick;

        // 0x37f is every bit except 0x80, so a pass caused only by cancelClick skips all
        // view-model reads.
        if ((dirtyFlags & 0x37fL) != 0) {


            if ((dirtyFlags & 0x242L) != 0) {

                    // With a null view model each read stays null, and the matching views get null
                    // text.
                    if (viewModel != null) {
                        // read viewModel.showOverNumTips
                        viewModelShowOverNumTips = viewModel.getShowOverNumTips();
                    }
                    // Registering on every read keeps slot 1 pointed at the current LiveData, and
                    // a null argument removes the previous observer.
                    updateLiveDataRegistration(1, viewModelShowOverNumTips);


                    if (viewModelShowOverNumTips != null) {
                        // read viewModel.showOverNumTips.getValue()
                        viewModelShowOverNumTipsGetValue = viewModelShowOverNumTips.getValue();
                    }
            }
            if ((dirtyFlags & 0x244L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputNum
                        viewModelInputNum = viewModel.getInputNum();
                    }
                    updateLiveDataRegistration(2, viewModelInputNum);


                    if (viewModelInputNum != null) {
                        // read viewModel.inputNum.getValue()
                        viewModelInputNumGetValue = viewModelInputNum.getValue();
                    }
            }
            // 0x259 joins the rechargeInfo bit with both nested-field bits, so a change to
            // marketRule alone (0x1) still re-reads rechargeInfo in order to reach it.
            if ((dirtyFlags & 0x259L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rechargeInfo
                        viewModelRechargeInfo = viewModel.getRechargeInfo();
                    }
                    updateLiveDataRegistration(3, viewModelRechargeInfo);


                    if (viewModelRechargeInfo != null) {
                        // read viewModel.rechargeInfo.getValue()
                        viewModelRechargeInfoGetValue = viewModelRechargeInfo.getValue();
                    }


                    if ((dirtyFlags & 0x249L) != 0) {

                            // When rechargeInfo holds no value, marketRule stays null, slot 0 is
                            // unregistered and mboundView2's text is cleared.
                            if (viewModelRechargeInfoGetValue != null) {
                                // read viewModel.rechargeInfo.getValue().marketRule
                                viewModelRechargeInfoMarketRule = viewModelRechargeInfoGetValue.getMarketRule();
                            }
                            updateRegistration(0, viewModelRechargeInfoMarketRule);


                            if (viewModelRechargeInfoMarketRule != null) {
                                // read viewModel.rechargeInfo.getValue().marketRule.get()
                                viewModelRechargeInfoMarketRuleGet = viewModelRechargeInfoMarketRule.get();
                            }
                    }
                    if ((dirtyFlags & 0x258L) != 0) {

                            if (viewModelRechargeInfoGetValue != null) {
                                // read viewModel.rechargeInfo.getValue().accountNameTips
                                viewModelRechargeInfoAccountNameTips = viewModelRechargeInfoGetValue.getAccountNameTips();
                            }
                            updateRegistration(4, viewModelRechargeInfoAccountNameTips);


                            if (viewModelRechargeInfoAccountNameTips != null) {
                                // read viewModel.rechargeInfo.getValue().accountNameTips.get()
                                viewModelRechargeInfoAccountNameTipsGet = viewModelRechargeInfoAccountNameTips.get();
                            }
                    }
            }
            // 0x360 includes enterClick's bit because the listener attached below depends on the
            // enabled state.
            if ((dirtyFlags & 0x360L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rechargeBtnEnable
                        viewModelRechargeBtnEnable = viewModel.getRechargeBtnEnable();
                    }
                    updateLiveDataRegistration(5, viewModelRechargeBtnEnable);


                    // A null Boolean, whether from a missing view model or an unset LiveData,
                    // unboxes to false below, which leaves the button disabled.
                    if (viewModelRechargeBtnEnable != null) {
                        // read viewModel.rechargeBtnEnable.getValue()
                        viewModelRechargeBtnEnableGetValue = viewModelRechargeBtnEnable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.rechargeBtnEnable.getValue())
                    rechargeBtnEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRechargeBtnEnableGetValue);


                    // These bits are set only on the local copy: 0x800 or 0x400 for enabled or
                    // disabled under mask 0x360, and 0x2000 or 0x1000 under mask 0x260.
                    if ((dirtyFlags & 0x360L) != 0) {
                        if(rechargeBtnEnabled) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if ((dirtyFlags & 0x260L) != 0) {
                        if(rechargeBtnEnabled) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // Worked case: a pass with 0x20 set and rechargeBtnEnable holding true loads
                    // the clickable drawable, while false or null loads the unclickable one.
                    if ((dirtyFlags & 0x260L) != 0) {

                            if (rechargeBtnEnabled) {
                            rechargeBtnBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.base_widget_bg_buyer_enterbtn_clickable);
                        } else {
                            rechargeBtnBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.base_widget_bg_buyer_enterbtn_unclickable);
                        }
                    }
            }
        }
        // the recharge button only gets a click listener while it is enabled
        if ((dirtyFlags & 0x360L) == 0 || !rechargeBtnEnabled) {
            enterClick = null;
        }

        // The input box text follows inputNum, and together with the inverse listener this makes
        // the binding two-way.
        if ((dirtyFlags & 0x244L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputNumEdit, viewModelInputNumGetValue);
        }
        // The watcher is attached only on a full invalidation, that is after construction or
        // invalidateAll, not on each data change.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputNumEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputNumEditandroidTextAttrChanged);
        }
        // mboundView1 shows the account name tips, mboundView2 the market rule and mboundView4 the
        // over-number tips; each is rewritten only when its own bit, the view model bit or 0x200
        // is set.
        if ((dirtyFlags & 0x258L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRechargeInfoAccountNameTipsGet);
        }
        if ((dirtyFlags & 0x249L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelRechargeInfoMarketRuleGet);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelShowOverNumTipsGetValue);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, rechargeBtnBackground);
        }
        // Example: after setEnterClick while the button is disabled, the dirty bits are 0x100 and
        // rechargeBtnEnabled is false, so enterClick was cleared above and a null listener is set.
        if ((dirtyFlags & 0x360L) != 0) {

            this.mboundView5.setOnClickListener(enterClick);
        }
        // rechargeTypeText is given cancelClick through bindKeywordsClick when cancelClick changes
        // or on a full invalidation.
        if ((dirtyFlags & 0x280L) != 0) {

            com.ralrarix.smart.recharge.viewmodel.KeywordsClickBindings.bindKeywordsClick(this.rechargeTypeText, cancelClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
