/*
 * Keeps the price step's views and the CreateProductViewModel in step through one long dirty mask.
 * Bits 0x1 to 0x40 stand for the seven LiveData local fields, and 0x80 stands for the click
 * listeners. Setting the view model or a listener, or a LiveData change reported to onFieldChange,
 * sets bits and asks for a rebind. executeBindings then takes and clears the mask, redoes only the
 * marked parts, and re-registers each LiveData it reads. The four edit texts also write back:
 * watch hooks each one to valueOf, which finds that field's LiveData on the current view model.
 */
package com.ralrarix.smart.create_product.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel;

/**
 * Binds the price step (written in the form of the generated bindings): the sale attribute and SKU
 * lists when the product has specs (viewModel.setSaleAttribute), else the single price, stock,
 * minimum quantity and weight, typed both ways into the view model; the available stock and the
 * unit follow the view model. The six click listeners: add specs, drop specs, and clear each of the
 * four fields.
 */
public class CreateProductPriceFragmentBindingImpl extends CreateProductPriceFragmentBinding {

    /**
     * There are no included layouts and no views found only by id, so every view comes from the
     * array that mapBindings builds from the layout's binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * These are bound views the base class holds no field for: the root, the single-value block
     * that is hidden while there are specs, and the stock, minimum quantity and weight edit texts.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView mboundView8;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView mboundView10;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView mboundView12;

    // local fields: 0 setSaleAttribute, 1 productPrice, 2 productStock, 3 productMinQuantity,
    // 4 productWeight, 5 availableStockNum, 6 unitDataString; variables from 0x80
    private long mDirtyFlags = -1L;

    /**
     * Finds the layout's 22 views from their binding tags and hands them to the private
     * constructor.
     */
    public CreateProductPriceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private CreateProductPriceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local fields, the LiveData slots 0 to 6 that
        // updateLiveDataRegistration fills.
        super(bindingComponent, root, 7
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[14]
            , (com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[4]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[15]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[16]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[17]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[18]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag held the binding marker that mapBindings found it by; the tag is
        // cleared once the view is found.
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView10 = (com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView) bindings[12];
        this.mboundView12.setTag(null);
        this.recyclerView.setTag(null);
        this.firstImageView.setTag(null);
        this.zhengHeiTextView.setTag(null);
        this.zhengHeiEditView.setTag(null);
        this.secondImageView.setTag(null);
        this.thirdImageView.setTag(null);
        this.fourthImageView.setTag(null);
        this.fifthImageView.setTag(null);
        this.secondRecyclerView.setTag(null);
        this.firstPingfangTextView.setTag(null);
        this.secondPingfangTextView.setTag(null);
        this.thirdPingfangTextView.setTag(null);
        this.fourthPingfangTextView.setTag(null);
        this.fifthPingfangTextView.setTag(null);
        this.sixthPingfangTextView.setTag(null);
        this.seventhPingfangTextView.setTag(null);
        ((View) bindings[20]).setTag(null);
        // Price, stock, minimum quantity and weight write back through field ids 1 to 4, the same
        // numbers valueOf switches on.
        watch(this.zhengHeiEditView, 1);
        watch(this.mboundView8, 2);
        watch(this.mboundView10, 3);
        watch(this.mboundView12, 4);
        setRootTag(root);
        // Comes after the watchers are attached and sets every bit, so the first pass reads all
        // seven values and applies all listeners.
        invalidateAll();
    }

    /** Typing writes the field's text into the view model's value (the inverse binding). */
    private void watch(final EditText editText, final int field) {
        // Only afterTextChanged acts; the other two callbacks exist because TextWatcher requires
        // them.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The LiveData is looked up on each change rather than when watch runs, so a view
                // model set or replaced later still gets the text; while none is set, typing is
                // not stored anywhere.
                MutableLiveData<String> value = valueOf(field);
                String text = s.toString();
                // When executeBindings puts a new price of 12 into the field, afterTextChanged
                // sees 12 equal to the value and writes nothing, so a binding pass never feeds
                // itself.
                if (value != null && !TextUtils.equals(text, value.getValue())) {
                    value.setValue(text);
                }
            }
        });
    }

    @Nullable
    private MutableLiveData<String> valueOf(int field) {
        // mViewModel is read once so the switch works on a single view model; a missing view
        // model, or an id outside 1 to 6, gives null.
        CreateProductViewModel viewModel = mViewModel;
        if (viewModel == null) return null;
        switch (field) {
            case 1: return viewModel.getProductPrice();
            case 2: return viewModel.getProductStock();
            case 3: return viewModel.getProductMinQuantity();
            case 4: return viewModel.getProductWeight();
            case 5: return viewModel.getAvailableStockNum();
            case 6: return viewModel.getUnitDataString();
        }
        return null;
    }

    @Override
    public void invalidateAll() {
        // Setting every bit makes the next pass redo everything; the mask is read and written only
        // under this lock.
        synchronized(this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, including the all-bits state before the first pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // vm has the same id as viewModel in BR, so a screen setting either name lands here; any
        // id not handled below returns false, meaning this layout does not use that variable.
        if (BR.vm == variableId) {
            setViewModel((CreateProductViewModel) variable);
            return true;
        }
        else if (BR.firstClickListener == variableId) {
            setFirstClickListener((View.OnClickListener) variable);
            return true;
        }
        else if (BR.secondClickListener == variableId) {
            setSecondClickListener((View.OnClickListener) variable);
            return true;
        }
        else if (BR.thirdClickListener == variableId) {
            setThirdClickListener((View.OnClickListener) variable);
            return true;
        }
        else if (BR.fourthClickListener == variableId) {
            setFourthClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CreateProductViewModel viewModel) {
        this.mViewModel = viewModel;
        // A new view model marks every bit, so each LiveData is read again and its registration
        // moves to the new model's LiveData.
        invalidateAll();
    }

    @Override
    public void setFirstClickListener(@Nullable View.OnClickListener firstClickListener) {
        this.mFirstClickListener = firstClickListener;
        // All six listeners share bit 0x80, so setting any one of them re-applies all six.
        rebindListeners();
    }

    @Override
    public void setSecondClickListener(@Nullable View.OnClickListener secondClickListener) {
        this.mSecondClickListener = secondClickListener;
        rebindListeners();
    }

    @Override
    public void setThirdClickListener(@Nullable View.OnClickListener thirdClickListener) {
        this.mThirdClickListener = thirdClickListener;
        rebindListeners();
    }

    @Override
    public void setFourthClickListener(@Nullable View.OnClickListener fourthClickListener) {
        this.mFourthClickListener = fourthClickListener;
        rebindListeners();
    }

    @Override
    public void setFifthClickListener(@Nullable View.OnClickListener fifthClickListener) {
        this.mFifthClickListener = fifthClickListener;
        rebindListeners();
    }

    @Override
    public void setSixthClickListener(@Nullable View.OnClickListener sixthClickListener) {
        this.mSixthClickListener = sixthClickListener;
        rebindListeners();
    }

    private void rebindListeners() {
        synchronized(this) {
            // Only the listener bit is marked, so the LiveData parts are not redone.
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (_all, which LiveData reports) marks its slot; for example,
        // localFieldId 3, the minimum quantity, sets 1 << 3 = 0x8. Any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so a change that arrives while the views
        // are updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreateProductViewModel viewModel = mViewModel;
        // First and second go on the two text views; third to sixth go on the first to fourth
        // image views, so for example setFourthClickListener ends up on secondImageView.
        if ((dirtyFlags & 0x80L) != 0) {
            this.firstPingfangTextView.setOnClickListener(mFirstClickListener);
            this.secondPingfangTextView.setOnClickListener(mSecondClickListener);
            this.firstImageView.setOnClickListener(mThirdClickListener);
            this.secondImageView.setOnClickListener(mFourthClickListener);
            this.thirdImageView.setOnClickListener(mFifthClickListener);
            this.fourthImageView.setOnClickListener(mSixthClickListener);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Without a view model the LiveData is null, its registration in slot 0 is cleared,
            // and specs is false.
            MutableLiveData<Boolean> saleAttribute = viewModel != null ? viewModel.getSetSaleAttribute() : null;
            updateLiveDataRegistration(0, saleAttribute);
            // safeUnbox turns a null Boolean into false, so an unset value counts as having no
            // specs.
            boolean specs = saleAttribute != null && ViewDataBinding.safeUnbox(saleAttribute.getValue());
            BindingAdapters.bindVisible(this.secondRecyclerView, specs);
            BindingAdapters.bindVisible(this.secondPingfangTextView, specs);
            // The spec list and its text follow specs, and the single-value block takes the
            // opposite value.
            BindingAdapters.bindVisible(this.mboundView5, !specs);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            MutableLiveData<String> value = viewModel != null ? viewModel.getProductPrice() : null;
            // Registering slot 1 routes later price changes to onFieldChange as bit 0x2, which
            // brings the next pass back to this block alone.
            updateLiveDataRegistration(1, value);
            // A null value shows empty text; the adapter skips setText when the text is unchanged,
            // which keeps the cursor in place while the user types.
            TextViewBindingAdapter.setText(this.zhengHeiEditView, value != null ? value.getValue() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Stock, minimum quantity and weight repeat the price pattern in slots 2, 3 and 4, on
            // the edit texts that watch writes back from.
            MutableLiveData<String> value = viewModel != null ? viewModel.getProductStock() : null;
            updateLiveDataRegistration(2, value);
            TextViewBindingAdapter.setText(this.mboundView8, value != null ? value.getValue() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            MutableLiveData<String> value = viewModel != null ? viewModel.getProductMinQuantity() : null;
            updateLiveDataRegistration(3, value);
            TextViewBindingAdapter.setText(this.mboundView10, value != null ? value.getValue() : null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            MutableLiveData<String> value = viewModel != null ? viewModel.getProductWeight() : null;
            updateLiveDataRegistration(4, value);
            TextViewBindingAdapter.setText(this.mboundView12, value != null ? value.getValue() : null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            MutableLiveData<String> value = viewModel != null ? viewModel.getAvailableStockNum() : null;
            updateLiveDataRegistration(5, value);
            // Available stock is display only: zhengHeiTextView has no watcher, so it follows the
            // view model one way.
            TextViewBindingAdapter.setText(this.zhengHeiTextView, value != null ? value.getValue() : null);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            MutableLiveData<String> value = viewModel != null ? viewModel.getUnitDataString() : null;
            updateLiveDataRegistration(6, value);
            // The unit in slot 6 is shown the same one-way on thirdPingfangTextView.
            TextViewBindingAdapter.setText(this.thirdPingfangTextView, value != null ? value.getValue() : null);
        }
    }
}
