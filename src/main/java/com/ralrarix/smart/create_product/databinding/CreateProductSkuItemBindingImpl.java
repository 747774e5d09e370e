/*
 * Keeps one SKU row of the product form in step with a SkuBean. executeBindings copies the bean's
 * name, its status and six observable string fields (price, stock, available stock, minimum
 * quantity, sale unit and weight) into the row's views. Four inverse listeners copy edits in the
 * minimum quantity, stock, price and weight boxes back into the matching ObservableField. Setters
 * and field-change callbacks only OR bits into mDirtyFlags under the object's lock and request a
 * rebind; executeBindings then takes and clears those bits and refreshes only the views whose
 * inputs changed. Status drives alpha, the select icon and which boxes are enabled, while the sale
 * unit drives the price unit text, one row's visibility and whether weight can be edited.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.BindingVariables;
import com.ralrarix.smart.create_product.R;

public class CreateProductSkuItemBindingImpl extends CreateProductSkuItemBinding  {

    /**
     * Both lookup tables stay null, so mapBindings locates the row's 16 views only through their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the SKU name, and fades with the status alpha.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView1;
    /**
     * Minimum quantity box, two-way bound: executeBindings writes sku.minQuantity into it and
     * minQuantityViewandroidTextAttrChanged writes edits back.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView mboundView11;
    /**
     * Stock box, two-way bound through stockViewandroidTextAttrChanged and the 0x2 bit.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView mboundView13;
    /**
     * Available-stock box, bound one way only and always drawn at a fixed 0.4 alpha.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView mboundView15;
    /**
     * Status icon, showing the select or unselect drawable; it is also the view that receives
     * mClickListener.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Price box, two-way bound through priceViewandroidTextAttrChanged.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView mboundView4;
    /**
     * Price unit label, whose text is chosen from the sale unit.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView5;
    /**
     * Row whose visibility follows whether the sale unit equals create_product_basic_pieces.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Weight box; its enabled state and text colour follow the sale unit, not the status.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView mboundView8;
    /**
     * Only its alpha is bound, following the status.
     */
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView9;
    // listeners
    private androidx.databinding.InverseBindingListener minQuantityViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the minimum quantity box's text changes; if there is no bean or the bean has
        // no minQuantity field, the edit is dropped and the model keeps its old value.
        @Override
        public void onChange() {
            // Inverse of sku.minQuantity
            //         is sku.minQuantity.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            // localize variables for thread safety
            // sku
            com.ralrarix.smart.create_product.data.SkuBean sku = mSku;
            // sku != null
            boolean skuJavaLangObjectNull = false;
            // sku.minQuantity
            androidx.databinding.ObservableField<java.lang.String> skuMinQuantity = null;
            // sku.minQuantity != null
            boolean skuMinQuantityJavaLangObjectNull = false;



            skuJavaLangObjectNull = (sku) != (null);
            if (skuJavaLangObjectNull) {




                skuMinQuantity = sku.getMinQuantity();

                skuMinQuantityJavaLangObjectNull = (skuMinQuantity) != (null);
                if (skuMinQuantityJavaLangObjectNull) {




                    // Setting the field fires onChangeSkuMinQuantity, which marks bit 0x8 and
                    // schedules a rebind that writes the same text back to the box;
                    // TextViewBindingAdapter.setText leaves the view alone when the content
                    // already matches.
                    skuMinQuantity.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the minimum quantity listener, but it reads the stock box and writes
     * sku.stock, which raises bit 0x2 on the next change callback.
     */
    private androidx.databinding.InverseBindingListener stockViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of sku.stock
            //         is sku.stock.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView13);
            // localize variables for thread safety
            // sku.stock
            androidx.databinding.ObservableField<java.lang.String> skuStock = null;
            // sku.stock != null
            boolean skuStockJavaLangObjectNull = false;
            // sku
            com.ralrarix.smart.create_product.data.SkuBean sku = mSku;
            // sku != null
            boolean skuJavaLangObjectNull = false;



            skuJavaLangObjectNull = (sku) != (null);
            if (skuJavaLangObjectNull) {




                skuStock = sku.getStock();

                skuStockJavaLangObjectNull = (skuStock) != (null);
                if (skuStockJavaLangObjectNull) {




                    // A null bean or null stock field drops the edit instead of throwing.
                    skuStock.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reads the price box and writes sku.price, which raises bit 0x1.
     */
    private androidx.databinding.InverseBindingListener priceViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of sku.price
            //         is sku.price.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // sku
            com.ralrarix.smart.create_product.data.SkuBean sku = mSku;
            // sku.price
            androidx.databinding.ObservableField<java.lang.String> skuPrice = null;
            // sku != null
            boolean skuJavaLangObjectNull = false;
            // sku.price != null
            boolean skuPriceJavaLangObjectNull = false;



            skuJavaLangObjectNull = (sku) != (null);
            if (skuJavaLangObjectNull) {




                skuPrice = sku.getPrice();

                skuPriceJavaLangObjectNull = (skuPrice) != (null);
                if (skuPriceJavaLangObjectNull) {




                    skuPrice.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reads the weight box and writes sku.weight, which raises bit 0x20.
     */
    private androidx.databinding.InverseBindingListener weightViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of sku.weight
            //         is sku.weight.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // sku
            com.ralrarix.smart.create_product.data.SkuBean sku = mSku;
            // sku.weight
            androidx.databinding.ObservableField<java.lang.String> skuWeight = null;
            // sku.weight != null
            boolean skuWeightJavaLangObjectNull = false;
            // sku != null
            boolean skuJavaLangObjectNull = false;



            skuJavaLangObjectNull = (sku) != (null);
            if (skuJavaLangObjectNull) {




                skuWeight = sku.getWeight();

                skuWeightJavaLangObjectNull = (skuWeight) != (null);
                if (skuWeightJavaLangObjectNull) {




                    skuWeight.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The 16 is the number of tagged views; mapBindings fills indices 0 to 15 of the array read by
     * the private constructor.
     */
    public CreateProductSkuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludedLayouts, sViewsWithIds));
    }
    private CreateProductSkuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can watch, matching registration
        // ids 0 to 5 in onFieldChange; the five casts here are handed to the superclass
        // constructor.
        super(bindingComponent, root, 6
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[14]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[10]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[12]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has found a view by its tag, the tag is cleared so it holds no stale
        // binding marker.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[9];
        this.mboundView9.setTag(null);
        this.skuNameText.setTag(null);
        this.skuPriceText.setTag(null);
        this.skuStockText.setTag(null);
        this.skuCodeText.setTag(null);
        this.skuSpecText.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets only the 0x100 bit, replacing the all-ones start value of mDirtyFlags, and
        // schedules the first executeBindings pass, which also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any other pending bits; 0x100 alone is enough,
                // because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x100 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The selectListener id sets the click listener and the bean id sets the SKU; any other id
        // returns false, so the caller learns that this layout has no such variable.
        if (BindingVariables.selectListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.bean == variableId) {
            setSku((com.ralrarix.smart.create_product.data.SkuBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x40 only feeds the 0x140 test, so a new listener reaches the icon without the bean
            // being read again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.selectListener);
        super.requestRebind();
    }
    @Override
    public void setSku(@Nullable com.ralrarix.smart.create_product.data.SkuBean Sku) {
        this.mSku = Sku;
        synchronized(this) {
            // 0x80 is part of every bean mask (0x181, 0x182, 0x184, 0x180, 0x188, 0x190, 0x1a0),
            // so a new bean re-reads all fields and moves every registration.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 price, 1 stock,
        // 2 available stock, 3 minimum quantity, 4 sale unit, 5 weight. Each handler sets the
        // matching low bit, and returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSkuPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSkuStock((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSkuAvailableStock((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSkuMinQuantity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSkuSaleUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSkuWeight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkuPrice(androidx.databinding.ObservableField<java.lang.String> SkuPrice, int fieldId) {
        // Only a whole-value change, reported with BindingVariables._all as ObservableField.set
        // does, marks the bit; any other id returns false and no rebind follows.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkuStock(androidx.databinding.ObservableField<java.lang.String> SkuStock, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkuAvailableStock(androidx.databinding.ObservableField<java.lang.String> SkuAvailableStock, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkuMinQuantity(androidx.databinding.ObservableField<java.lang.String> SkuMinQuantity, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkuSaleUnit(androidx.databinding.ObservableField<java.lang.String> SkuSaleUnit, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkuWeight(androidx.databinding.ObservableField<java.lang.String> SkuWeight, int fieldId) {
        if (fieldId == BindingVariables._all) {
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
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listener and bean are read once, so every block below works on the same snapshot.
        android.view.View.OnClickListener clickListener = mClickListener;
        com.ralrarix.smart.create_product.data.SkuBean sku = mSku;
        // These defaults are what the views receive when the bean or a field is null: null text
        // and false booleans.
        java.lang.String skuPriceGet = null;
        java.lang.String skuStockGet = null;
        java.lang.String skuAvailableStockGet = null;
        java.lang.String skuName = null;
        boolean skuStatus = false;
        android.graphics.drawable.Drawable skuStatusIcon = null;
        float skuStatusAlpha = 0;
        java.lang.String skuMinQuantityGet = null;
        java.lang.String skuSaleUnitGet = null;
        boolean piecesRowVisible = false;
        boolean priceUnitIsPieces = false;
        boolean weightEnabled = false;
        int weightTextColor = 0;
        java.lang.String skuWeightGet = null;
        java.lang.String priceUnitText = null;

        // 0x1bf covers every input bit except the listener's 0x40, which needs no bean reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // 0x181 is the price bit 0x1 plus the bean bit 0x80 plus the invalidate bit 0x100;
            // each field below uses the same shape with its own low bit.
            if ((dirtyFlags & 0x181L) != 0) {
                    // read sku.price
                    androidx.databinding.ObservableField<java.lang.String> skuPrice = null;
                if (sku != null) {
                    // read sku.price
                    skuPrice = sku.getPrice();
                }
                // Registering id 0 moves the price observer to the current field, or drops it when
                // the bean or field is null, so edits to a replaced bean no longer mark this row
                // dirty.
                updateRegistration(0, skuPrice);


                if (skuPrice != null) {
                    // read sku.price.get()
                    skuPriceGet = skuPrice.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    // read sku.stock
                    androidx.databinding.ObservableField<java.lang.String> skuStock = null;
                if (sku != null) {
                    // read sku.stock
                    skuStock = sku.getStock();
                }
                updateRegistration(1, skuStock);


                if (skuStock != null) {
                    // read sku.stock.get()
                    skuStockGet = skuStock.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    // read sku.availableStock
                    androidx.databinding.ObservableField<java.lang.String> skuAvailableStock = null;
                if (sku != null) {
                    // read sku.availableStock
                    skuAvailableStock = sku.getAvailableStock();
                }
                updateRegistration(2, skuAvailableStock);


                if (skuAvailableStock != null) {
                    // read sku.availableStock.get()
                    skuAvailableStockGet = skuAvailableStock.get();
                }
            }
            // Name and status are plain getters with no registration, so they refresh only when
            // the bean is replaced or everything is invalidated; a null bean leaves status false.
            if ((dirtyFlags & 0x180L) != 0) {


                if (sku != null) {
                    // read sku.name
                    skuName = sku.getName();
                    // read sku.status
                    skuStatus = sku.getStatus();
                }
                if ((dirtyFlags & 0x180L) != 0) {
                    if (skuStatus) {
                            dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                    }
                }


                // a disabled sku is drawn half transparent
                skuStatusAlpha = skuStatus ? 1.0f : 0.4f;
                // read sku.status ? @drawable/create_product_sku_select_icon : @drawable/create_product_sku_unselect_icon
                skuStatusIcon = getDrawableFromResource(mboundView2, skuStatus ? R.drawable.create_product_sku_select_icon : R.drawable.create_product_sku_unselect_icon);
            }
            // Minimum quantity uses bit 0x8 and registration id 3, in the same way as price.
            if ((dirtyFlags & 0x188L) != 0) {
                    // read sku.minQuantity
                    androidx.databinding.ObservableField<java.lang.String> skuMinQuantity = null;
                if (sku != null) {
                    // read sku.minQuantity
                    skuMinQuantity = sku.getMinQuantity();
                }
                updateRegistration(3, skuMinQuantity);


                if (skuMinQuantity != null) {
                    // read sku.minQuantity.get()
                    skuMinQuantityGet = skuMinQuantity.get();
                }
            }
            // 0x190 covers the sale unit bit 0x10; a null bean or null unit compares unequal to
            // the pieces string, so all three flags below end false.
            if ((dirtyFlags & 0x190L) != 0) {
                    // read sku.saleUnit
                    androidx.databinding.ObservableField<java.lang.String> skuSaleUnit = null;
                if (sku != null) {
                    // read sku.saleUnit
                    skuSaleUnit = sku.getSaleUnit();
                }
                updateRegistration(4, skuSaleUnit);


                if (skuSaleUnit != null) {
                    // read sku.saleUnit.get()
                    skuSaleUnitGet = skuSaleUnit.get();
                }
                // read sku.saleUnit == @string/create_product_basic_pieces
                piecesRowVisible = android.text.TextUtils.equals(skuSaleUnitGet, mboundView6.getResources().getString(R.string.create_product_basic_pieces));
                // The same pieces comparison feeds the row visibility, the price unit choice and
                // the weight box's enabled state, each reading the string through a different
                // view's resources.
                priceUnitIsPieces = android.text.TextUtils.equals(skuSaleUnitGet, mboundView5.getResources().getString(R.string.create_product_basic_pieces));
                weightEnabled = android.text.TextUtils.equals(skuSaleUnitGet, mboundView8.getResources().getString(R.string.create_product_basic_pieces));
                // Setting 0x80000 for "not pieces" is what lets the catty comparison after this
                // block run only in that case.
                if ((dirtyFlags & 0x190L) != 0) {
                    if (priceUnitIsPieces) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    if (weightEnabled) {
                            dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Weight text uses common_c333333 while the box is enabled and common_cD0D0D0
                // while it is disabled.
                weightTextColor = weightEnabled ? getColorFromResource(mboundView8, R.color.common_c333333) : getColorFromResource(mboundView8, R.color.common_cD0D0D0);
            }
            // Weight uses bit 0x20 and registration id 5.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    // read sku.weight
                    androidx.databinding.ObservableField<java.lang.String> skuWeight = null;
                if (sku != null) {
                    // read sku.weight
                    skuWeight = sku.getWeight();
                }
                updateRegistration(5, skuWeight);


                if (skuWeight != null) {
                    // read sku.weight.get()
                    skuWeightGet = skuWeight.get();
                }
            }
        }
        // Reached only when the unit is not pieces. For example, a unit equal to
        // create_product_basic_catty gives create_product_price_unit_catty_no_parentheses, and any
        // other unit, null included, gives create_product_price_unit_two_no_parentheses.
        if ((dirtyFlags & 0x80000L) != 0) {
            // read sku.saleUnit == @string/create_product_basic_catty
            boolean priceUnitIsCatty = android.text.TextUtils.equals(skuSaleUnitGet, mboundView5.getResources().getString(R.string.create_product_basic_catty));
            if ((dirtyFlags & 0x80000L) != 0) {
                if (priceUnitIsCatty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            priceUnitText = priceUnitIsCatty ? mboundView5.getResources().getString(R.string.create_product_price_unit_catty_no_parentheses) : mboundView5.getResources().getString(R.string.create_product_price_unit_two_no_parentheses);
        }
        // When the unit is pieces the pieces text replaces any other choice; when 0x190 is clear
        // the text is set to null but not applied, because the label setter at the end needs the
        // same bit.
        if ((dirtyFlags & 0x190L) != 0) {
            if (priceUnitIsPieces) {
                priceUnitText = mboundView5.getResources().getString(R.string.create_product_price_unit_pieces_no_parentheses);
            }
        }
        else {
            priceUnitText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                // setAlpha exists only from API level 11, so older builds skip this; status true
                // gives these ten views an alpha of 1.0, while false or no bean gives 0.4.
                this.mboundView1.setAlpha(skuStatusAlpha);
                this.mboundView11.setAlpha(skuStatusAlpha);
                this.mboundView13.setAlpha(skuStatusAlpha);
                this.mboundView4.setAlpha(skuStatusAlpha);
                this.mboundView8.setAlpha(skuStatusAlpha);
                this.mboundView9.setAlpha(skuStatusAlpha);
                this.skuPriceText.setAlpha(skuStatusAlpha);
                this.skuStockText.setAlpha(skuStatusAlpha);
                this.skuCodeText.setAlpha(skuStatusAlpha);
                this.skuSpecText.setAlpha(skuStatusAlpha);
            }
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, skuName);
            // Status enables the minimum quantity, stock and price boxes; the weight box is left
            // to the sale unit block.
            this.mboundView11.setEnabled(skuStatus);
            this.mboundView13.setEnabled(skuStatus);
            // The icon drawable follows the status: create_product_sku_select_icon when true,
            // create_product_sku_unselect_icon when false.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, skuStatusIcon);
            this.mboundView4.setEnabled(skuStatus);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, skuMinQuantityGet);
        }
        // Watchers are attached only on passes with 0x100, not on every field change; after that,
        // each watcher calls its inverse listener whenever its box's text changes.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, minQuantityViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, stockViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, priceViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, weightViewandroidTextAttrChanged);
            // The available-stock box and skuNameText get a fixed 0.4 alpha, whatever the status.
            if(getBuildSdkInt() >= 11) {

                this.mboundView15.setAlpha(0.4f);
                this.skuNameText.setAlpha(0.4f);
            }
        }
        // Stock text is refreshed on its own bit 0x2, or when the bean changes or everything is
        // invalidated.
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, skuStockGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, skuAvailableStockGet);
        }
        // 0x140 is listener or invalidate, so replacing the bean leaves the icon's click listener
        // as it was.
        if ((dirtyFlags & 0x140L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, skuPriceGet);
        }
        // For example, a unit equal to create_product_basic_pieces shows mboundView6, enables
        // mboundView8 in common_c333333 and labels the price with
        // create_product_price_unit_pieces_no_parentheses.
        if ((dirtyFlags & 0x190L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, priceUnitText);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView6, piecesRowVisible);
            this.mboundView8.setEnabled(weightEnabled);
            this.mboundView8.setTextColor(weightTextColor);
        }
        // Weight text is written after the box's enabled state and colour, all from the same
        // snapshot.
        if ((dirtyFlags & 0x1a0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, skuWeightGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sku.price
        flag 1 (0x2L): sku.stock
        flag 2 (0x4L): sku.availableStock
        flag 3 (0x8L): sku.minQuantity
        flag 4 (0x10L): sku.saleUnit
        flag 5 (0x20L): sku.weight
        flag 6 (0x40L): clickListener
        flag 7 (0x80L): sku
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): !sku.status
        flag 10 (0x400L): sku.status
        flag 11 (0x800L): sku.saleUnit is not pieces (weight)
        flag 12 (0x1000L): sku.saleUnit is pieces (weight)
        flag 13 (0x2000L): sku.saleUnit is not catty
        flag 14 (0x4000L): sku.saleUnit is catty
        flag 15 (0x8000L): sku.saleUnit is not pieces (weight)
        flag 16 (0x10000L): sku.saleUnit is pieces (weight)
        flag 17 (0x20000L): !sku.status
        flag 18 (0x40000L): sku.status
        flag 19 (0x80000L): sku.saleUnit is not pieces (price unit)
        flag 20 (0x100000L): sku.saleUnit is pieces (price unit)
    flag mapping end*/
}
