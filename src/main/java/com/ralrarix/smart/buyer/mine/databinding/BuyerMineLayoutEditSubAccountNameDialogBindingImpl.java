/*
 * Binds the sub-account name dialog. The name field is two-way bound to the view model's
 * subAccountName LiveData, and validName decides both the confirm button's background and whether
 * that button is clickable. Setters and callbacks only OR bits into mDirtyFlags. executeBindings
 * then fetches both LiveData from the current view model, re-registers them on slots 0 and 1, and
 * updates only the affected views. Typing flows back through nameInputTextChangedListener into
 * subAccountName, which marks the field dirty again.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ralrarix.smart.buyer.mine.BindingVariableIds;
import com.ralrarix.smart.buyer.mine.R;

public class BuyerMineLayoutEditSubAccountNameDialogBindingImpl extends BuyerMineLayoutEditSubAccountNameDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 8 hold views without binding expressions. Slots 0 to 4 are the tagged root,
        // close button, name input, cancel and confirm, nine in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.cl_contentText, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.tv_hint_copywriter, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView closeButton;

    public BuyerMineLayoutEditSubAccountNameDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BuyerMineLayoutEditSubAccountNameDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 observes validName and slot 1 observes subAccountName, matching onFieldChange.
        super(bindingComponent, root, 2
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularEditView) bindings[2]
            , (android.view.View) bindings[7]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[5]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[8]
            );
        // Clears the tags mapBindings used to locate the bound views.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.nameInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 is the invalidate-all bit and is part of every mask in executeBindings, so one pass
     * rebinds every view and attaches the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Unknown ids return false; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariableIds.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.buyer.mine.viewmodel.SubAccountManagementViewModel) variable);
        }
        else if (BindingVariableIds.confirmClickListener == variableId) {
            setConfirmClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.cancelClickListener == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers no LiveData itself. Bit 0x4 makes executeBindings fetch both LiveData from the new
     * view model and move the observers onto them. A null view model gives null name text and an
     * unclickable confirm button.
     */
    public void setViewModel(@Nullable com.ralrarix.smart.buyer.mine.viewmodel.SubAccountManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x8 also makes executeBindings reread validName, because setOnClick needs the current
     * clickable state along with the new listener.
     */
    @Override
    public void setConfirmClickListener(@Nullable android.view.View.OnClickListener ConfirmClickListener) {
        this.mConfirmClickListener = ConfirmClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariableIds.confirmClickListener);
        super.requestRebind();
    }
    @Override
    public void setCancelClickListener(@Nullable android.view.View.OnClickListener CancelClickListener) {
        this.mCancelClickListener = CancelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariableIds.cancelClickListener);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. LiveData
     * changes arrive under _all, and true asks the base class to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValidName((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSubAccountName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValidName(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelValidName, int fieldId) {
        if (fieldId == BindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubAccountName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubAccountName, int fieldId) {
        if (fieldId == BindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2f covers every input except cancelClickListener, the only one that needs no view model
     * data.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change during this pass sets new bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelValidName = null;
        com.ralrarix.smart.buyer.mine.viewmodel.SubAccountManagementViewModel viewModel = mViewModel;
        android.view.View.OnClickListener confirmClickListener = mConfirmClickListener;
        android.view.View.OnClickListener cancelClickListener = mCancelClickListener;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubAccountName = null;
        Drawable confirmButtonBackground = null;
        java.lang.String viewModelSubAccountNameValue = null;
        boolean viewModelValidNameValue = false;

        if ((dirtyFlags & 0x2fL) != 0) {


            // Mask 0x2d: validName feeds both the background and setOnClick, so a new confirm
            // listener (0x8) rereads it too.
            if ((dirtyFlags & 0x2dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isValidName()
                        viewModelValidName = viewModel.isValidName();
                    }
                    // Points slot 0 at the current view model's validName and drops any LiveData
                    // from a previous view model. With a null view model the slot observes
                    // nothing.
                    updateLiveDataRegistration(0, viewModelValidName);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isValidName().getValue())
                    viewModelValidNameValue = ViewDataBinding.safeUnbox(viewModelValidName != null ? viewModelValidName.getValue() : null);
            }
            if ((dirtyFlags & 0x26L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSubAccountName()
                    viewModelSubAccountName = viewModel.getSubAccountName();
                }
                // Slot 1 follows the current subAccountName, so changes made elsewhere reach
                // onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelSubAccountName);

                if (viewModelSubAccountName != null) {
                    // read viewModel.getSubAccountName().getValue()
                    viewModelSubAccountNameValue = viewModelSubAccountName.getValue();
                }
            }
            // Mask 0x25: only the view model or validName affect the background. Example: a
            // validName holding null or false unboxes to false and selects the unclickable
            // drawable.
            if ((dirtyFlags & 0x25L) != 0) {
                    dirtyFlags |= viewModelValidNameValue ? 0x80L : 0x40L;
                    // the confirm button looks clickable only for a valid name
                    confirmButtonBackground = AppCompatResources.getDrawable(this.confirmButton.getContext(),
                            viewModelValidNameValue ? R.drawable.base_widget_bg_buyer_enterbtn_clickable
                            : R.drawable.base_widget_bg_buyer_enterbtn_unclickable);
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ViewBindingAdapter.setBackground(this.confirmButton, confirmButtonBackground);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            // setOnClick attaches the listener and then sets clickable to the validName value.
            // With an invalid name the button keeps its listener but ignores taps.
            ViewBindingAdapter.setOnClick(this.confirmButton, confirmClickListener, viewModelValidNameValue);
        }
        // The cancel button and the close icon share one listener.
        if ((dirtyFlags & 0x30L) != 0) {
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.closeButton.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // setText returns early when the text is unchanged, so the rebind caused by the user's
            // own typing does not reset the field or its cursor.
            TextViewBindingAdapter.setText(this.nameInput, viewModelSubAccountNameValue);
        }
        // The watcher is attached once, on the invalidate-all pass. Its only callback is the
        // inverse listener below.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInputTextChangedListener);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20. Every read
     * and write happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.validName
        flag 1 (0x2L): viewModel.subAccountName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): confirmClickListener
        flag 4 (0x10L): cancelClickListener
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.validName false
        flag 7 (0x80L): viewModel.validName true
    flag mapping end*/
    private androidx.databinding.InverseBindingListener nameInputTextChangedListener = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in nameInput and copies the text into viewModel.subAccountName.
        // If the view model or its LiveData is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.subAccountName.getValue()
            //         is viewModel.subAccountName.setValue((java.lang.String) inputText)
            java.lang.String inputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // viewModel.subAccountName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubAccountName = null;
            // viewModel.subAccountName != null
            boolean viewModelSubAccountNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ralrarix.smart.buyer.mine.viewmodel.SubAccountManagementViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSubAccountName = viewModel.getSubAccountName();

                viewModelSubAccountNameJavaLangObjectNull = (viewModelSubAccountName) != (null);
                if (viewModelSubAccountNameJavaLangObjectNull) {




                    // Triggers onFieldChange case 1 and a rebind, whose setText then finds the
                    // text already equal. TextView callbacks arrive on the main thread, which
                    // setValue requires.
                    viewModelSubAccountName.setValue(((java.lang.String) (inputText)));
                }
            }
        }
    };
}
