/*
 * Two-way binds a CategoryGroupAttributeItem to a titled edit field with a character counter.
 * executeBindings fills the title, hint, required marker, text and counter from the item and its
 * ObservableField value. The inverse listener is attached only on full invalidation and copies
 * typed text back into that same field. setItem sets bit 0x2, a value change sets 0x1 and 0x4
 * means everything, and only the views tied to set bits are refreshed.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;

public class CreateProductEditViewBindingImpl extends CreateProductEditViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // viewTop sits at index 5 with an id but no expression; it is exposed as topView and never
        // bound here.
        sViewsWithIds.put(R.id.viewTop, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The required marker, shown or hidden from item.required.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change and writes the text into item.getValue(); if the item or its
        // field is null the typed text is dropped. The set fires the field's change, marking 0x1
        // and rebinding, and TextViewBindingAdapter.setText skips unchanged text, so the round
        // trip does not loop.
        @Override
        public void onChange() {
            // Inverse of item.value
            //         is item.getValue().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem item = mItem;
            // item.getValue()
            androidx.databinding.ObservableField<java.lang.String> itemValue = null;
            // item.getValue() != null
            boolean itemValueJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                itemValue = item.getValue();

                itemValueJavaLangObjectNull = (itemValue) != (null);
                if (itemValueJavaLangObjectNull) {




                    itemValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * -1L marks everything dirty until invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public CreateProductEditViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six entries: root, title, required marker, edit text, counter, and the id-only top view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CreateProductEditViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the item's value at index 0.
        super(bindingComponent, root, 1
            , (com.ralrarix.smart.base.widget.font.PingfangRegularEditView) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[4]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.editText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2];
        this.mboundView2.setTag(null);
        this.countText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that installs the text watcher, and it also passes masks 0x6
                // and 0x7, so a full invalidation hooks up two-way binding and refreshes every
                // view.
                mDirtyFlags = 0x4L;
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
        // Only the item variable exists here; other ids return false.
        if (BR.item == variableId) {
            setItem((com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Through mask 0x6 this refreshes title, hint and marker, and through 0x7 it re-reads
            // the value and moves the index 0 registration to the new item's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 must match the updateRegistration(0, ...) call in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItemValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemValue(androidx.databinding.ObservableField<java.lang.String> ItemValue, int fieldId) {
        switch (fieldId) {
            // An ObservableField reports its change as BR._all; bit 0x1 then refreshes only text,
            // length limit and counter, not title or hint.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String datasetHint4StringBuilderItemGetName = null;
        java.lang.String datasetHint2StringBuilderDatasetHint1ItemGetName = null;
        com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem item = mItem;
        int itemRequired = 0;
        androidx.databinding.ObservableField<java.lang.String> itemValue = null;
        boolean itemRequiredInt1 = false;
        java.lang.String stringBuilderItemGetName = null;
        java.lang.String itemValueGet = null;
        int valueJavaLangStringLength = 0;
        java.lang.String stringBuilderValueLengthResources2TextEmptyAndroidStringCreateProductbasic = null;

        // 0x7 is any bit, so the value block below runs on every pass; the inner 0x6 block runs
        // only for a new item or full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // Required counts only when it equals 1; a null item leaves itemRequired 0, so
                // false goes to the marker. The hint joins the input prompt string, the item name
                // and the limit string in that order.
                if (item != null) {
                        // read item.required
                        itemRequired = item.getRequired();
                        // read item.getName()
                        stringBuilderItemGetName = item.getName();
                }


                    // read item.required == 1
                    itemRequiredInt1 = itemRequired == 1;


                    // read editText.getResources().getString(R.string.create_product_basic_input) + item.getName()
                    datasetHint4StringBuilderItemGetName = editText.getResources().getString(R.string.create_product_basic_input) + stringBuilderItemGetName;


                    // read editText.getResources().getString(R.string.create_product_basic_input) + item.getName() + editText.getResources()
                    // .getString(R.string.create_product_basic_attributes_20_word_count_limit)
                    datasetHint2StringBuilderDatasetHint1ItemGetName = datasetHint4StringBuilderItemGetName + editText.getResources().getString(R.string.create_product_basic_attributes_20_word_count_limit);
            }

                if (item != null) {
                        // read item.getValue()
                        itemValue = item.getValue();
                }
                // Replaces any earlier registration; a null item passes null and stops observing
                // the old item's field.
                updateRegistration(0, itemValue);


                if (itemValue != null) {
                        // read item.getValue().get()
                        itemValueGet = itemValue.get();
                }


                // A null value counts as length 0; the counter then shows the length followed by
                // the max string, for example "abcd" gives 4 and that string.
                if (itemValueGet != null) {
                        // read item.getValue().get().length()
                        valueJavaLangStringLength = itemValueGet.length();
                }

                    // read (item.getValue().get() == null ? 0 : item.getValue().get().length()) + (countText.getResources().getString(R.string.create_product_basic_ext_edit_max))
                    stringBuilderValueLengthResources2TextEmptyAndroidStringCreateProductbasic = valueJavaLangStringLength + countText.getResources().getString(R.string.create_product_basic_ext_edit_max);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // These three change only when the item is replaced or everything is invalidated.
            this.editText.setHint(datasetHint2StringBuilderDatasetHint1ItemGetName);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView2, itemRequiredInt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringBuilderItemGetName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, itemValueGet);
            // bindMaxLength receives the current length, a message string and a cap of 25.
            com.ralrarix.smart.base.common.helper.ViewVisibilityHelper.bindMaxLength(this.editText, valueJavaLangStringLength, this.editText.getResources().getString(R.string.create_product_basic_max_25_word_count_limit), 25);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, stringBuilderValueLengthResources2TextEmptyAndroidStringCreateProductbasic);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installs only the inverse listener, with no before, on or after callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.value
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
