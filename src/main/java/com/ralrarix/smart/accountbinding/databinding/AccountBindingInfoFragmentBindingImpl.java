/*
 * Keeps an account-binding form in step with an AccountBindingViewModel, in both directions. The
 * view model's ten LiveData fields, the view model itself and eight click listeners each own one
 * bit in a shared dirty mask. Setters and LiveData observers set their bit and request a rebind.
 * executeBindings then takes and clears the mask, reads only the values whose bits are set, and
 * works out text, hints, visibility, colours, checked states and click handlers for the views.
 * Three edit fields and one checkbox write user input back through inverse listeners. Those
 * listeners are attached only on a full rebind, which the constructor triggers through
 * invalidateAll.
 */
package com.ralrarix.smart.accountbinding.databinding;

import android.view.View;

import com.ralrarix.smart.accountbinding.BR;
import com.ralrarix.smart.accountbinding.R;

/**
 * Spreads one root layout over 37 view slots, and each slot goes to exactly one field. The
 * superclass receives 25 of them through its constructor. The twelve mboundView fields below hold
 * the rest that binding expressions update.
 */
public class AccountBindingInfoFragmentBindingImpl extends AccountBindingInfoFragmentBinding  {

    /**
     * No included layouts are declared, so mapBindings gets null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 25–36 of the bindings array so that mapBindings can place views
        // found only by id. The constructor passes every one of those slots on to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_binding_title, 25);
        sViewsWithIds.put(R.id.tv_complete_info, 26);
        sViewsWithIds.put(R.id.info_container, 27);
        sViewsWithIds.put(R.id.tv_selected_user_id_type, 28);
        sViewsWithIds.put(R.id.layout4, 29);
        sViewsWithIds.put(R.id.tv_user_id, 30);
        sViewsWithIds.put(R.id.tv_user_id_asterisk, 31);
        sViewsWithIds.put(R.id.layout5, 32);
        sViewsWithIds.put(R.id.tv_main_card, 33);
        sViewsWithIds.put(R.id.tv_main_card_asterisk, 34);
        sViewsWithIds.put(R.id.tv_password, 35);
        sViewsWithIds.put(R.id.tv_password_asterisk, 36);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mboundViewN holds bindings[N]. It is a view that expressions update but the superclass
     * does not expose, and the final field is set once in the constructor.
     */
    private final android.widget.ImageView mboundView1;
    private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview mboundView24;
    private final com.ralrarix.smart.base.widget.font.PingfangCheckBox mboundView3;
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView4;
    private final com.ralrarix.smart.base.widget.font.PingfangCheckBox mboundView6;
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView7;
    private final com.ralrarix.smart.base.widget.font.PingfangCheckBox mboundView9;
    private final com.ralrarix.smart.base.widget.font.PingfangTextview mboundView10;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView14;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView18;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView22;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener agreeCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called through the OnCheckedChangeListener that executeBindings attaches on a full
        // rebind. If there is no view model, or its warmTipsChecked LiveData is null, the new
        // state is dropped. The box keeps showing it until warmTipsChecked is next bound.
        @Override
        public void onChange() {
            // Writes the checked state back to viewModel.warmTipsChecked
            boolean callbackArg_0 = agreeCheckBox.isChecked();
            // viewModel.warmTipsChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWarmTipsChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.warmTipsChecked != null
            boolean viewModelWarmTipsCheckedJavaLangObjectNull = false;
            // viewModel
            com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel viewModel = mViewModel;

            // The two null checks cover a binding with no view model yet and a getter that returns
            // null. Neither case throws.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWarmTipsChecked = viewModel.getWarmTipsChecked();

                viewModelWarmTipsCheckedJavaLangObjectNull = (viewModelWarmTipsChecked) != (null);
                if (viewModelWarmTipsCheckedJavaLangObjectNull) {

                    // setValue notifies the observer in slot 1, which sets bit 0x2 and schedules a
                    // rebind. CompoundButtonBindingAdapter.setChecked then finds the box already
                    // in that state and leaves it alone, so the round trip ends there.
                    // MutableLiveData.setValue must run on the main thread, which holds for view
                    // callbacks.
                    viewModelWarmTipsChecked.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener firstEditViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher on firstEditView after each edit. getTextString reads the
        // view's current text as a String before the view model is looked up.
        @Override
        public void onChange() {
            // Writes the entered text back to viewModel.mainCard
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstEditView);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel viewModel = mViewModel;
            // viewModel.mainCard != null
            boolean viewModelMainCardJavaLangObjectNull = false;
            // viewModel.mainCard
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMainCard = null;

            // A missing view model or a null mainCard LiveData makes the edit a no-op for the
            // model, while the field keeps the typed text.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMainCard = viewModel.getMainCard();

                viewModelMainCardJavaLangObjectNull = (viewModelMainCard) != (null);
                if (viewModelMainCardJavaLangObjectNull) {

                    // The observer in slot 3 sets bit 0x8. The next pass then recomputes
                    // firstIcon's visibility and calls TextViewBindingAdapter.setText with the
                    // same text, which returns without touching the view when the contents match.
                    // That stops an edit-rebind-edit loop.
                    viewModelMainCard.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener secondEditViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher on secondEditView. It mirrors the mainCard listener but
        // targets mainCardPassword.
        @Override
        public void onChange() {
            // Writes the entered text back to viewModel.mainCardPassword
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondEditView);
            // viewModel.mainCardPassword != null
            boolean viewModelMainCardPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mainCardPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMainCardPassword = null;
            // viewModel
            com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel viewModel = mViewModel;

            // With no view model or a null mainCardPassword LiveData, the typed text stays in the
            // view only.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMainCardPassword = viewModel.getMainCardPassword();

                viewModelMainCardPasswordJavaLangObjectNull = (viewModelMainCardPassword) != (null);
                if (viewModelMainCardPasswordJavaLangObjectNull) {

                    // The observer in slot 2 sets bit 0x4, so secondIcon's visibility follows the
                    // new text. For example, clearing the field to "" makes TextUtils.isEmpty true
                    // and the icon GONE.
                    viewModelMainCardPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener thirdEditViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher on thirdEditView. It feeds the userID LiveData, not mainCard,
        // even though the view sits in the third position.
        @Override
        public void onChange() {
            // Writes the entered text back to viewModel.userID
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdEditView);
            // viewModel.userID
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserID = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userID != null
            boolean viewModelUserIDJavaLangObjectNull = false;
            // viewModel
            com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel viewModel = mViewModel;

            // The same two-step null check as the other inverse listeners. A missing model or
            // LiveData silently drops the edit.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserID = viewModel.getUserID();

                viewModelUserIDJavaLangObjectNull = (viewModelUserID) != (null);
                if (viewModelUserIDJavaLangObjectNull) {

                    // The observer in slot 6 sets bit 0x40. The next pass re-sets thirdEditView's
                    // text (skipped when unchanged) and shows thirdIcon only while the text is
                    // non-empty.
                    viewModelUserID.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Dirty mask, read and written only inside synchronized(this). Bits 0x1–0x200 are LiveData
     * slots 0–9 in the order of onFieldChange. 0x400 is the view model. 0x800–0x40000 are the
     * seventh, sixth, fourth, fifth, third, eighth, second and first listeners. 0x80000 forces a
     * full rebind. It starts as all ones until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an array of 37 slots, using the id map for slots
     * 25–36. The private constructor then casts each slot to its view type.
     */
    public AccountBindingInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private AccountBindingInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of LiveData slots. It matches the slot ids 0–9 used by
        // updateLiveDataRegistration and handled in onFieldChange. The views follow in the order
        // the superclass constructor declares its parameters.
        super(bindingComponent, root, 10
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[25]
            , (com.ralrarix.smart.base.widget.font.PingfangCheckBox) bindings[23]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[21]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularEditView) bindings[15]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularEditView) bindings[19]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularEditView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[26]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[33]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[34]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[35]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[36]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[28]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[30]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[31]
            );
        // Clears the tag on each bound view after mapBindings has used it to find the view, so no
        // layout tag is left on these views.
        this.agreeCheckBox.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.thirdDivider.setTag(null);
        this.firstEditView.setTag(null);
        this.secondEditView.setTag(null);
        this.thirdEditView.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.firstGroup.setTag(null);
        this.secondGroup.setTag(null);
        this.thirdGroup.setTag(null);
        // A slot that holds a view of another class fails here with ClassCastException, so the
        // casts must match the layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView18 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView22 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangCheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.ralrarix.smart.base.widget.font.PingfangCheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.ralrarix.smart.base.widget.font.PingfangCheckBox) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first pass. Because that pass sees bit 0x80000, it binds every view and
        // attaches the text watchers and checkbox listener, which no later partial pass does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses nothing, because every test in
                // executeBindings includes 0x80000. This single bit forces every view and listener
                // to be rebound.
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set by setters or observers whose
            // scheduled pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its BR id to the matching typed setter. A value of the wrong type throws
     * ClassCastException at the cast. Ids this layout does not declare return false, so callers
     * can tell the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel) variable);
        }
        else if (BR.seventhClickListener == variableId) {
            setSeventhButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.sixthClickListener == variableId) {
            setSixthButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.fourthClickListener == variableId) {
            setFourthButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.fifthClickListener == variableId) {
            setFifthButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.thirdClickListener == variableId) {
            setThirdButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.eighthClickListener == variableId) {
            setEighthButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.secondClickListener == variableId) {
            setSecondButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.firstClickListener == variableId) {
            setFirstButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // An unknown id changes no field and sets no dirty bit.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 is part of every LiveData test mask, so swapping the view model re-reads all ten
     * LiveData fields and moves each observer to the new model's objects. Passing null unregisters
     * them and resets the views to defaults: text and hints cleared, all option boxes unchecked,
     * icons and error labels GONE, account_binding_normal background.
     */
    public void setViewModel(com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel Variable) {
        this.mViewModel = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // notifyPropertyChanged tells callbacks registered on this binding that the variable
        // changed. requestRebind then schedules executeBindings rather than running it at once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setSeventhButtonClickListener(android.view.View.OnClickListener Variable) {
        // Bit 0x800 drives only firstIcon's click listener, so no LiveData is re-read for this
        // change.
        this.mSeventhClickListener = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.seventhClickListener);
        super.requestRebind();
    }
    @Override
    public void setSixthButtonClickListener(android.view.View.OnClickListener Variable) {
        // Bit 0x1000 drives only thirdIcon's click listener.
        this.mSixthClickListener = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.sixthClickListener);
        super.requestRebind();
    }
    @Override
    public void setFourthButtonClickListener(android.view.View.OnClickListener Variable) {
        // Bit 0x2000 drives only secondGroup's click listener.
        this.mFourthClickListener = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.fourthClickListener);
        super.requestRebind();
    }
    @Override
    public void setFifthButtonClickListener(android.view.View.OnClickListener Variable) {
        // Bit 0x4000 drives only thirdGroup's click listener.
        this.mFifthClickListener = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.fifthClickListener);
        super.requestRebind();
    }
    @Override
    public void setThirdButtonClickListener(android.view.View.OnClickListener Variable) {
        // Bit 0x8000 drives only firstGroup's click listener.
        this.mThirdClickListener = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.thirdClickListener);
        super.requestRebind();
    }
    @Override
    public void setEighthButtonClickListener(android.view.View.OnClickListener Variable) {
        // Bit 0x10000 drives only secondIcon's click listener.
        this.mEighthClickListener = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.eighthClickListener);
        super.requestRebind();
    }
    @Override
    public void setSecondButtonClickListener(android.view.View.OnClickListener Variable) {
        // Bit 0x20000 also sits in the 0xa07ff and 0xa0420 masks. Changing this listener therefore
        // re-reads infoPass, which the click binding on mboundView24 needs for its clickable flag.
        this.mSecondClickListener = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.secondClickListener);
        super.requestRebind();
    }
    @Override
    public void setFirstButtonClickListener(android.view.View.OnClickListener Variable) {
        // Bit 0x40000 drives only mboundView1's click listener.
        this.mFirstClickListener = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.firstClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // so each case here must stay in step with those numbers. Ids outside 0–9 return false,
        // and the base class then schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserIDInputHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWarmTipsChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMainCardPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMainCard((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMainCardError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelInfoPass((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelUserID((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelUserIDError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelUserIDType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelMainCardPasswordError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserIDInputHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserIDInputHint, int fieldId) {
        // LiveData observers report BR._all as the field id, so only that id marks bit 0x1, which
        // drives thirdEditView's hint. Returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWarmTipsChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWarmTipsChecked, int fieldId) {
        // Marks bit 0x2, which drives agreeCheckBox's checked state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainCardPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMainCardPassword, int fieldId) {
        // Marks bit 0x4, which drives secondEditView's text and secondIcon's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainCard(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMainCard, int fieldId) {
        // Marks bit 0x8, which drives firstEditView's text and firstIcon's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainCardError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMainCardError, int fieldId) {
        // Marks bit 0x10, which drives secondDivider's colour and mboundView18's text and
        // visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoPass(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInfoPass, int fieldId) {
        // Marks bit 0x20, which drives mboundView24's background and whether it is clickable.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserID(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserID, int fieldId) {
        // Marks bit 0x40, which drives thirdEditView's text and thirdIcon's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserIDError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserIDError, int fieldId) {
        // Marks bit 0x80, which drives firstDivider's colour and mboundView14's text and
        // visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserIDType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUserIDType, int fieldId) {
        // Marks bit 0x100, which drives the three option checkboxes and their label colours.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainCardPasswordError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMainCardPasswordError, int fieldId) {
        // Marks bit 0x200, which drives thirdDivider's colour and mboundView22's text and
        // visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the scheduled rebind. It computes values only for the dirty bits and then applies
     * them to views. The locals below start at null, false or 0, so any value that is not read
     * keeps its default. The apply step uses the same masks, so a view is only written when its
     * inputs were recomputed.
     */
    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel viewModel = mViewModel;
        // Listener fields are read once into locals, so the whole pass works with one set even if
        // a setter runs meanwhile.
        android.view.View.OnClickListener seventhClickListener = mSeventhClickListener;
        android.view.View.OnClickListener sixthClickListener = mSixthClickListener;
        android.view.View.OnClickListener fourthClickListener = mFourthClickListener;
        android.view.View.OnClickListener fifthClickListener = mFifthClickListener;
        android.view.View.OnClickListener thirdClickListener = mThirdClickListener;
        android.view.View.OnClickListener eighthClickListener = mEighthClickListener;
        android.view.View.OnClickListener secondClickListener = mSecondClickListener;
        android.view.View.OnClickListener firstClickListener = mFirstClickListener;
        // viewModel.userIDInputHint
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserIDInputHint = null;
        // viewModel.userIDInputHint.getValue()
        java.lang.String viewModelUserIDInputHintGetValue = null;
        // viewModel.warmTipsChecked
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWarmTipsChecked = null;
        // viewModel.warmTipsChecked.getValue()
        java.lang.Boolean viewModelWarmTipsCheckedGetValue = null;
        // safeUnbox(viewModel.warmTipsChecked.getValue())
        boolean viewModelWarmTipsCheckedGetValueUnboxed = false;
        // viewModel.mainCardPassword
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMainCardPassword = null;
        // viewModel.mainCardPassword.getValue()
        java.lang.String viewModelMainCardPasswordGetValue = null;
        // TextUtils.isEmpty(viewModel.mainCardPassword.getValue())
        boolean viewModelMainCardPasswordIsEmpty = false;
        // viewModelMainCardPasswordIsEmpty ? View.GONE : View.VISIBLE
        int viewModelMainCardPasswordIsEmptyViewGONEViewVISIBLE = 0;
        // viewModel.mainCard
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMainCard = null;
        // viewModel.mainCard.getValue()
        java.lang.String viewModelMainCardGetValue = null;
        // TextUtils.isEmpty(viewModel.mainCard.getValue())
        boolean viewModelMainCardIsEmpty = false;
        // viewModelMainCardIsEmpty ? View.GONE : View.VISIBLE
        int viewModelMainCardIsEmptyViewGONEViewVISIBLE = 0;
        // viewModel.mainCardError
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMainCardError1 = null;
        // viewModel.mainCardError.getValue()
        java.lang.String viewModelMainCardErrorGetValue = null;
        // TextUtils.isEmpty(viewModel.mainCardError.getValue())
        boolean viewModelMainCardErrorIsEmpty = false;
        // viewModelMainCardErrorIsEmpty ? @color/common_cDADADA : @color/common_c66FA2C19
        int viewModelMainCardErrorIsEmptyCommon_cDADADACommon_c66FA2C19 = 0;
        // viewModelMainCardErrorIsEmpty ? View.GONE : View.VISIBLE
        int viewModelMainCardErrorIsEmptyViewGONEViewVISIBLE = 0;
        // viewModel.infoPass
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInfoPass = null;
        // viewModel.infoPass.getValue()
        java.lang.Boolean viewModelInfoPassGetValue = null;
        // safeUnbox(viewModel.infoPass.getValue())
        boolean infoPass = false;
        // infoPass ? @drawable/account_binding_press : @drawable/account_binding_normal
        android.graphics.drawable.Drawable infoPassDrawable = null;
        // viewModel.userID
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserID = null;
        // viewModel.userID.getValue()
        java.lang.String viewModelUserIDGetValue = null;
        // TextUtils.isEmpty(viewModel.userID.getValue())
        boolean viewModelUserIDIsEmpty = false;
        // viewModelUserIDIsEmpty ? View.GONE : View.VISIBLE
        int viewModelUserIDIsEmptyViewGONEViewVISIBLE = 0;
        // viewModel.userIDError
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserIDError1 = null;
        // viewModel.userIDError.getValue()
        java.lang.String viewModelUserIDErrorGetValue = null;
        // TextUtils.isEmpty(viewModel.userIDError.getValue())
        boolean viewModelUserIDErrorIsEmpty = false;
        // viewModelUserIDErrorIsEmpty ? @color/common_cDADADA : @color/common_c66FA2C19
        int viewModelUserIDErrorIsEmptyCommon_cDADADACommon_c66FA2C19 = 0;
        // viewModelUserIDErrorIsEmpty ? View.GONE : View.VISIBLE
        int viewModelUserIDErrorIsEmptyViewGONEViewVISIBLE = 0;
        // viewModel.userIDType
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUserIDType = null;
        // viewModel.userIDType.getValue()
        java.lang.Integer viewModelUserIDTypeGetValue = null;
        // safeUnbox(viewModel.userIDType.getValue())
        int viewModelUserIDTypeGetValueUnboxed = 0;
        // userIDType == 1
        boolean viewModelUserIDTypeEq1 = false;
        // userIDType == 2
        boolean viewModelUserIDTypeEq2 = false;
        // userIDType == 3
        boolean viewModelUserIDTypeEq3 = false;
        // viewModelUserIDTypeEq1 ? @color/common_cFF222222 : @color/common_c666666
        int viewModelUserIDTypeEq1Common_cFF222222Common_c666666 = 0;
        // viewModelUserIDTypeEq2 ? @color/common_cFF222222 : @color/common_c666666
        int viewModelUserIDTypeEq2Common_cFF222222Common_c666666 = 0;
        // viewModelUserIDTypeEq3 ? @color/common_cFF222222 : @color/common_c666666
        int viewModelUserIDTypeEq3Common_cFF222222Common_c666666 = 0;
        // viewModel.mainCardPasswordError
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMainCardPasswordError = null;
        // viewModel.mainCardPasswordError.getValue()
        java.lang.String viewModelMainCardPasswordErrorGetValue = null;
        // TextUtils.isEmpty(viewModel.mainCardPasswordError.getValue())
        boolean viewModelMainCardPasswordErrorIsEmpty = false;
        // viewModelMainCardPasswordErrorIsEmpty ? @color/common_cDADADA : @color/common_c66FA2C19
        int viewModelMainCardPasswordErrorIsEmptyCommon_cDADADACommon_c66FA2C19 = 0;
        // viewModelMainCardPasswordErrorIsEmpty ? View.GONE : View.VISIBLE
        int viewModelMainCardPasswordErrorIsEmptyViewGONEViewVISIBLE = 0;

        // 0xa07ff covers the ten LiveData bits, the view model bit 0x400, the second listener bit
        // 0x20000 (needed for infoPass) and 0x80000. A change to any other listener alone skips
        // every LiveData read.
        if ((dirtyFlags & 0xa07ffL) != 0) {


            // Each block runs when its LiveData bit, the view model bit or the full-rebind bit is
            // set. For example, 0x80401 is 0x80000 | 0x400 | 0x1 for userIDInputHint.
            if (((dirtyFlags & 0x80401L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.userIDInputHint
                            viewModelUserIDInputHint = viewModel.getUserIDInputHint();
                        }
                        // Keeps the observer in slot 0 on whichever LiveData is current, and drops
                        // it when that is null. Later changes then arrive in onFieldChange case 0.
                        updateLiveDataRegistration(0, viewModelUserIDInputHint);


                        if (viewModelUserIDInputHint != null) {
                            // read viewModel.userIDInputHint.getValue()
                            viewModelUserIDInputHintGetValue = viewModelUserIDInputHint.getValue();
                        }
            }
            if (((dirtyFlags & 0x80402L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.warmTipsChecked
                            viewModelWarmTipsChecked = viewModel.getWarmTipsChecked();
                        }
                        updateLiveDataRegistration(1, viewModelWarmTipsChecked);


                        // A missing LiveData or value leaves the Boolean null. safeUnbox turns
                        // that into false, so an unset warmTipsChecked shows an unchecked box.
                        if (viewModelWarmTipsChecked != null) {
                            // read viewModel.warmTipsChecked.getValue()
                            viewModelWarmTipsCheckedGetValue = viewModelWarmTipsChecked.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.warmTipsChecked.getValue())
                        viewModelWarmTipsCheckedGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWarmTipsCheckedGetValue);
            }
            if (((dirtyFlags & 0x80404L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.mainCardPassword
                            viewModelMainCardPassword = viewModel.getMainCardPassword();
                        }
                        // Slot 2 must match case 2 of onFieldChange, or password changes would
                        // mark the wrong bit.
                        updateLiveDataRegistration(2, viewModelMainCardPassword);


                        if (viewModelMainCardPassword != null) {
                            // read viewModel.mainCardPassword.getValue()
                            viewModelMainCardPasswordGetValue = viewModelMainCardPassword.getValue();
                        }


                        // read TextUtils.isEmpty(viewModel.mainCardPassword.getValue())
                        viewModelMainCardPasswordIsEmpty = android.text.TextUtils.isEmpty(viewModelMainCardPasswordGetValue);
                // The high bits set here record which branch was taken, in the local copy only.
                // mDirtyFlags is not changed by them.
                if((dirtyFlags & 0x80404L) != 0) {
                    if(viewModelMainCardPasswordIsEmpty) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }


                        // read TextUtils.isEmpty(viewModel.mainCardPassword.getValue()) ? View.GONE : View.VISIBLE
                        viewModelMainCardPasswordIsEmptyViewGONEViewVISIBLE = ((viewModelMainCardPasswordIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // TextUtils.isEmpty is true for both null and "". A model with no mainCard value
            // therefore hides firstIcon just as an empty field does.
            if (((dirtyFlags & 0x80408L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.mainCard
                            viewModelMainCard = viewModel.getMainCard();
                        }
                        // Slot 3 is the mainCard observer, and its change marks bit 0x8 through
                        // onFieldChange.
                        updateLiveDataRegistration(3, viewModelMainCard);


                        if (viewModelMainCard != null) {
                            // read viewModel.mainCard.getValue()
                            viewModelMainCardGetValue = viewModelMainCard.getValue();
                        }


                        // read TextUtils.isEmpty(viewModel.mainCard.getValue())
                        viewModelMainCardIsEmpty = android.text.TextUtils.isEmpty(viewModelMainCardGetValue);
                // For mainCard "1234" isEmpty is false and firstIcon becomes VISIBLE. For null or
                // "" it becomes GONE.
                if((dirtyFlags & 0x80408L) != 0) {
                    if(viewModelMainCardIsEmpty) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                        // read TextUtils.isEmpty(viewModel.mainCard.getValue()) ? View.GONE : View.VISIBLE
                        viewModelMainCardIsEmptyViewGONEViewVISIBLE = ((viewModelMainCardIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // One error value decides two things for the second row: secondDivider's colour and
            // mboundView18's visibility.
            if (((dirtyFlags & 0x80410L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.mainCardError
                            viewModelMainCardError1 = viewModel.getMainCardError();
                        }
                        updateLiveDataRegistration(4, viewModelMainCardError1);


                        if (viewModelMainCardError1 != null) {
                            // read viewModel.mainCardError.getValue()
                            viewModelMainCardErrorGetValue = viewModelMainCardError1.getValue();
                        }


                        // read TextUtils.isEmpty(viewModel.mainCardError.getValue())
                        viewModelMainCardErrorIsEmpty = android.text.TextUtils.isEmpty(viewModelMainCardErrorGetValue);
                // As elsewhere, the branch bits set here stay in the local copy of the mask.
                if((dirtyFlags & 0x80410L) != 0) {
                    if(viewModelMainCardErrorIsEmpty) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000000000L;
                    }
                }


                        // read TextUtils.isEmpty(viewModel.mainCardError.getValue()) ? @color/common_cDADADA : @color/common_c66FA2C19
                        viewModelMainCardErrorIsEmptyCommon_cDADADACommon_c66FA2C19 = ((viewModelMainCardErrorIsEmpty) ? (getColorFromResource(secondDivider, R.color.common_cDADADA)) : (getColorFromResource(secondDivider, R.color.common_c66FA2C19)));


                        // read TextUtils.isEmpty(viewModel.mainCardError.getValue()) ? View.GONE : View.VISIBLE
                        viewModelMainCardErrorIsEmptyViewGONEViewVISIBLE = ((viewModelMainCardErrorIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xa0420 adds the second listener bit to this block, so infoPass is read again
            // whenever that listener changes, even if infoPass itself did not.
            if (((dirtyFlags & 0xa0420L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.infoPass
                            viewModelInfoPass = viewModel.getInfoPass();
                        }
                        // Slot 5 ties infoPass changes to bit 0x20 in onFieldChange.
                        updateLiveDataRegistration(5, viewModelInfoPass);


                        // A null infoPass value unboxes to false. That selects
                        // account_binding_normal and leaves mboundView24 not clickable.
                        if (viewModelInfoPass != null) {
                            // read viewModel.infoPass.getValue()
                            viewModelInfoPassGetValue = viewModelInfoPass.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.infoPass.getValue())
                        infoPass = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoPassGetValue);
                if((dirtyFlags & 0xa0420L) != 0) {
                    if(infoPass) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x80420L) != 0) {
                    if(infoPass) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // The drawable is resolved only under 0x80420, not when the second listener alone
                // changed, because the background does not depend on that listener.
                if((dirtyFlags & 0x80420L) != 0) {

                        // read infoPass ? @drawable/account_binding_press : @drawable/account_binding_normal
                        infoPassDrawable = ((infoPass) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView24.getContext(), R.drawable.account_binding_press)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView24.getContext(), R.drawable.account_binding_normal)));
                }
            }
            // userID feeds thirdEditView, while mainCard feeds firstEditView, so the view order
            // differs from the field order.
            if (((dirtyFlags & 0x80440L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.userID
                            viewModelUserID = viewModel.getUserID();
                        }
                        updateLiveDataRegistration(6, viewModelUserID);


                        if (viewModelUserID != null) {
                            // read viewModel.userID.getValue()
                            viewModelUserIDGetValue = viewModelUserID.getValue();
                        }


                        // read TextUtils.isEmpty(viewModel.userID.getValue())
                        viewModelUserIDIsEmpty = android.text.TextUtils.isEmpty(viewModelUserIDGetValue);
                // For userID "abc" thirdIcon becomes VISIBLE. For null or "" it becomes GONE.
                if((dirtyFlags & 0x80440L) != 0) {
                    if(viewModelUserIDIsEmpty) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                        // read TextUtils.isEmpty(viewModel.userID.getValue()) ? View.GONE : View.VISIBLE
                        viewModelUserIDIsEmptyViewGONEViewVISIBLE = ((viewModelUserIDIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // userIDError drives the first row: firstDivider's colour and mboundView14's text and
            // visibility.
            if (((dirtyFlags & 0x80480L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.userIDError
                            viewModelUserIDError1 = viewModel.getUserIDError();
                        }
                        updateLiveDataRegistration(7, viewModelUserIDError1);


                        if (viewModelUserIDError1 != null) {
                            // read viewModel.userIDError.getValue()
                            viewModelUserIDErrorGetValue = viewModelUserIDError1.getValue();
                        }


                        // read TextUtils.isEmpty(viewModel.userIDError.getValue())
                        viewModelUserIDErrorIsEmpty = android.text.TextUtils.isEmpty(viewModelUserIDErrorGetValue);
                // The branch bits set here stay in the local copy and are not written back to the
                // field.
                if((dirtyFlags & 0x80480L) != 0) {
                    if(viewModelUserIDErrorIsEmpty) {
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                }


                        // read TextUtils.isEmpty(viewModel.userIDError.getValue()) ? @color/common_cDADADA : @color/common_c66FA2C19
                        viewModelUserIDErrorIsEmptyCommon_cDADADACommon_c66FA2C19 = ((viewModelUserIDErrorIsEmpty) ? (getColorFromResource(firstDivider, R.color.common_cDADADA)) : (getColorFromResource(firstDivider, R.color.common_c66FA2C19)));


                        // read TextUtils.isEmpty(viewModel.userIDError.getValue()) ? View.GONE : View.VISIBLE
                        viewModelUserIDErrorIsEmptyViewGONEViewVISIBLE = ((viewModelUserIDErrorIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // userIDType selects one of three options shown by mboundView3, mboundView6 and
            // mboundView9 with labels mboundView4, mboundView7 and mboundView10.
            if (((dirtyFlags & 0x80500L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.userIDType
                            viewModelUserIDType = viewModel.getUserIDType();
                        }
                        updateLiveDataRegistration(8, viewModelUserIDType);


                        if (viewModelUserIDType != null) {
                            // read viewModel.userIDType.getValue()
                            viewModelUserIDTypeGetValue = viewModelUserIDType.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userIDType.getValue())
                        viewModelUserIDTypeGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserIDTypeGetValue);
                        // For type 2, only Eq2 is true, so only mboundView6 is checked. A null
                        // value unboxes to 0, and 0 or any value outside 1–3 leaves all three
                        // flags false and no option checked.
                        viewModelUserIDTypeEq1 = (viewModelUserIDTypeGetValueUnboxed) == (1);
                        viewModelUserIDTypeEq2 = (viewModelUserIDTypeGetValueUnboxed) == (2);
                        viewModelUserIDTypeEq3 = (viewModelUserIDTypeGetValueUnboxed) == (3);
                if((dirtyFlags & 0x80500L) != 0) {
                    if(viewModelUserIDTypeEq1) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x80500L) != 0) {
                    if(viewModelUserIDTypeEq2) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                if((dirtyFlags & 0x80500L) != 0) {
                    if(viewModelUserIDTypeEq3) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                        // Each colour is resolved through its own label's context. Only the
                        // selected type's label gets common_cFF222222, and the others get
                        // common_c666666.
                        viewModelUserIDTypeEq1Common_cFF222222Common_c666666 = ((viewModelUserIDTypeEq1) ? (getColorFromResource(mboundView4, R.color.common_cFF222222)) : (getColorFromResource(mboundView4, R.color.common_c666666)));
                        viewModelUserIDTypeEq2Common_cFF222222Common_c666666 = ((viewModelUserIDTypeEq2) ? (getColorFromResource(mboundView7, R.color.common_cFF222222)) : (getColorFromResource(mboundView7, R.color.common_c666666)));
                        viewModelUserIDTypeEq3Common_cFF222222Common_c666666 = ((viewModelUserIDTypeEq3) ? (getColorFromResource(mboundView10, R.color.common_cFF222222)) : (getColorFromResource(mboundView10, R.color.common_c666666)));
            }
            // mainCardPasswordError drives the third row: thirdDivider's colour and mboundView22's
            // text and visibility.
            if (((dirtyFlags & 0x80600L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.mainCardPasswordError
                            viewModelMainCardPasswordError = viewModel.getMainCardPasswordError();
                        }
                        updateLiveDataRegistration(9, viewModelMainCardPasswordError);


                        if (viewModelMainCardPasswordError != null) {
                            // read viewModel.mainCardPasswordError.getValue()
                            viewModelMainCardPasswordErrorGetValue = viewModelMainCardPasswordError.getValue();
                        }


                        // read TextUtils.isEmpty(viewModel.mainCardPasswordError.getValue())
                        viewModelMainCardPasswordErrorIsEmpty = android.text.TextUtils.isEmpty(viewModelMainCardPasswordErrorGetValue);
                // The branch bits set here stay in the local copy of the mask.
                if((dirtyFlags & 0x80600L) != 0) {
                    if(viewModelMainCardPasswordErrorIsEmpty) {
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                }


                        // read TextUtils.isEmpty(viewModel.mainCardPasswordError.getValue()) ? @color/common_cDADADA : @color/common_c66FA2C19
                        viewModelMainCardPasswordErrorIsEmptyCommon_cDADADACommon_c66FA2C19 = ((viewModelMainCardPasswordErrorIsEmpty) ? (getColorFromResource(thirdDivider, R.color.common_cDADADA)) : (getColorFromResource(thirdDivider, R.color.common_c66FA2C19)));


                        // read TextUtils.isEmpty(viewModel.mainCardPasswordError.getValue()) ? View.GONE : View.VISIBLE
                        viewModelMainCardPasswordErrorIsEmptyViewGONEViewVISIBLE = ((viewModelMainCardPasswordErrorIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        if ((dirtyFlags & 0x80402L) != 0) {

            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the state
            // differs. A value written back by the inverse listener therefore causes no second
            // change event.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelWarmTipsCheckedGetValueUnboxed);
        }
        // Only bit 0x80000 reaches this block, so the watchers and the checkbox listener are
        // attached on the first pass and after invalidateAll. They do not need reattaching when
        // the view model changes, because they read mViewModel at the time of each change.
        if ((dirtyFlags & 0x80000L) != 0) {

            // The checkbox holds a single OnCheckedChangeListener, so this replaces any listener
            // set on agreeCheckBox elsewhere.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, agreeCheckBoxandroidCheckedAttrChanged);
            // setTextWatcher tracks the watcher it added to each view and removes it before adding
            // a new one. Repeated full rebinds therefore do not stack watchers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEditView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstEditViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEditView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondEditViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEditView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdEditViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x80480L) != 0) {

            // convertColorToDrawable wraps the resolved colour int in a ColorDrawable used as the
            // divider background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.firstDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelUserIDErrorIsEmptyCommon_cDADADACommon_c66FA2C19));
            // A null error clears mboundView14's text. Its visibility was already worked out as
            // GONE for that case.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelUserIDErrorGetValue);
            this.mboundView14.setVisibility(viewModelUserIDErrorIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80410L) != 0) {

            // Same pattern as the first row, driven by mainCardError.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelMainCardErrorIsEmptyCommon_cDADADACommon_c66FA2C19));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelMainCardErrorGetValue);
            this.mboundView18.setVisibility(viewModelMainCardErrorIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80600L) != 0) {

            // Same pattern as the first row, driven by mainCardPasswordError.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thirdDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelMainCardPasswordErrorIsEmptyCommon_cDADADACommon_c66FA2C19));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, viewModelMainCardPasswordErrorGetValue);
            this.mboundView22.setVisibility(viewModelMainCardPasswordErrorIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80408L) != 0) {

            // setText skips the view when its contents already match. A value that just came from
            // this field's own watcher leaves the cursor and selection alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstEditView, viewModelMainCardGetValue);
            this.firstIcon.setVisibility(viewModelMainCardIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80404L) != 0) {

            // secondEditView shows mainCardPassword, and secondIcon is shown only while that value
            // is non-empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEditView, viewModelMainCardPasswordGetValue);
            this.secondIcon.setVisibility(viewModelMainCardPasswordIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80401L) != 0) {

            // A null hint, as when there is no view model or the hint LiveData has no value,
            // removes the hint from thirdEditView.
            this.thirdEditView.setHint(viewModelUserIDInputHintGetValue);
        }
        if ((dirtyFlags & 0x80440L) != 0) {

            // thirdEditView shows userID, and thirdIcon follows whether it is empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEditView, viewModelUserIDGetValue);
            this.thirdIcon.setVisibility(viewModelUserIDIsEmptyViewGONEViewVISIBLE);
        }
        // Each listener block tests its own bit plus 0x80000. A null listener is applied as-is and
        // clears that view's click handler.
        if ((dirtyFlags & 0x80800L) != 0) {

            this.firstIcon.setOnClickListener(seventhClickListener);
        }
        if ((dirtyFlags & 0x90000L) != 0) {

            // The eighth listener goes to secondIcon.
            this.secondIcon.setOnClickListener(eighthClickListener);
        }
        if ((dirtyFlags & 0x81000L) != 0) {

            // The sixth listener goes to thirdIcon.
            this.thirdIcon.setOnClickListener(sixthClickListener);
        }
        if ((dirtyFlags & 0x88000L) != 0) {

            // The third listener goes to firstGroup.
            this.firstGroup.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0x82000L) != 0) {

            // The fourth listener goes to secondGroup.
            this.secondGroup.setOnClickListener(fourthClickListener);
        }
        if ((dirtyFlags & 0x84000L) != 0) {

            // The fifth listener goes to thirdGroup.
            this.thirdGroup.setOnClickListener(fifthClickListener);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {

            // The first listener goes to mboundView1.
            this.mboundView1.setOnClickListener(firstClickListener);
        }
        // These option boxes are bound one way. Their checked state comes from userIDType, and
        // nothing here writes a tap on mboundView3, mboundView6 or mboundView9 back to the view
        // model.
        if ((dirtyFlags & 0x80500L) != 0) {

            this.mboundView10.setTextColor(viewModelUserIDTypeEq3Common_cFF222222Common_c666666);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelUserIDTypeEq1);
            this.mboundView4.setTextColor(viewModelUserIDTypeEq1Common_cFF222222Common_c666666);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelUserIDTypeEq2);
            this.mboundView7.setTextColor(viewModelUserIDTypeEq2Common_cFF222222Common_c666666);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelUserIDTypeEq3);
        }
        if ((dirtyFlags & 0x80420L) != 0) {

            // Applies account_binding_press when infoPass is true and account_binding_normal
            // otherwise.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView24, infoPassDrawable);
        }
        // Both inputs share this mask, so a change to either infoPass or the second listener
        // reapplies the pair. With infoPass false the listener is still installed, but
        // setClickable(false) keeps ordinary taps from reaching it.
        if ((dirtyFlags & 0xa0420L) != 0) {

            // clickable only while viewModel.infoPass is true
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView24, secondClickListener, infoPass);
        }
    }
}
