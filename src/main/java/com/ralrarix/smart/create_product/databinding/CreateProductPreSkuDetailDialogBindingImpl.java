/*
 * Binds the SKU detail dialog layout to a ProductDetailViewModel, a SkuBean, a title string and
 * four click listeners. Each setter stores its value, ORs one bit into mDirtyFlags and asks for a
 * rebind. Observable sources held in five local slots set their own bits through onFieldChange.
 * executeBindings later takes and clears the flags under the lock, recomputes only the expressions
 * whose bits are set, re-registers the observables it read, and then writes text, visibility, the
 * image and the listeners to the views. Every read and write of mDirtyFlags holds the instance
 * lock, while the views are touched only inside executeBindings.
 */
package com.ralrarix.smart.create_product.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.base.widget.font.JDzhengheiTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.data.SkuBean;
import com.ralrarix.smart.create_product.viewmodel.ProductDetailViewModel;

public class CreateProductPreSkuDetailDialogBindingImpl extends CreateProductPreSkuDetailDialogBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.recyclerView, 11);
    }

    private final ConstraintLayout mRootView;
    private final PingfangRegularTextview mConfirmView;
    private final ImageView mImageView;
    private final PingfangTextview mUnitText;
    private final PingfangRegularTextview mMinQuantityText;
    private final JDzhengheiTextview mOkView;
    private final JDzhengheiTextview mCancelView;
    /**
     * Bit set of pending work: 0x1 sale-attribute LiveData, 0x2 price, 0x4 unit LiveData, 0x8
     * minimum quantity, 0x10 stock, 0x20 up to 0x800 the seven variables in setter order, and
     * 0x1000 full rebind. Starting at -1 marks everything dirty until the constructor resets it.
     */
    private long mDirtyFlags = -1L;

    public CreateProductPreSkuDetailDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the twelve views of the layout, indexes 0 to 11, before the private constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private CreateProductPreSkuDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, ids 0 to 4, that onFieldChange dispatches on.
        // bindings[1], [11], [5], [3] and [8] become the superclass's image, recycler, title,
        // primary and secondary views.
        super(bindingComponent, root, 5
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[11]
                , (PingfangRegularTextview) bindings[5]
                , (JDzhengheiTextview) bindings[3]
                , (JDzhengheiTextview) bindings[8]
        );
        // The tags used to find the bound views are cleared once each view has been resolved.
        this.imageView.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mConfirmView = (PingfangRegularTextview) bindings[10];
        this.mConfirmView.setTag(null);
        this.mImageView = (ImageView) bindings[2];
        this.mImageView.setTag(null);
        this.mUnitText = (PingfangTextview) bindings[4];
        this.mUnitText.setTag(null);
        this.mMinQuantityText = (PingfangRegularTextview) bindings[6];
        this.mMinQuantityText.setTag(null);
        this.mOkView = (JDzhengheiTextview) bindings[7];
        this.mOkView.setTag(null);
        this.mCancelView = (JDzhengheiTextview) bindings[9];
        this.mCancelView.setTag(null);
        this.titleText.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Runs last because it schedules the first executeBindings, which uses every view field
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. The single 0x1000 bit is part of
            // every mask in executeBindings, so the next pass recomputes and rebinds everything.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work. The check holds the same lock the
            // setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a layout variable id to a setter: imageClickListener goes to setConfirmListener,
        // imageUrl to setTitle, confirmClickListener to setCloseListener and okClickListener to
        // setAddToCartListener, while viewModel, cancelClickListener and sku match by name. An
        // unknown id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.imageClickListener == variableId) {
            setConfirmListener((View.OnClickListener) variable);
        } else if (BR.imageUrl == variableId) {
            setTitle((String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        } else if (BR.confirmClickListener == variableId) {
            setCloseListener((View.OnClickListener) variable);
        } else if (BR.cancelClickListener == variableId) {
            setCancelListener((View.OnClickListener) variable);
        } else if (BR.okClickListener == variableId) {
            setAddToCartListener((View.OnClickListener) variable);
        } else if (BR.sku == variableId) {
            setSku((SkuBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConfirmListener(@Nullable View.OnClickListener confirmListener) {
        // Each setter follows one pattern: store the value, OR in its bit under the lock, notify
        // observers of the paired BR id, then request a rebind so executeBindings applies the
        // value later.
        this.confirmListener = confirmListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.imageClickListener);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            // The stored title is later passed as the image URL to the Glide loader, under bit
            // 0x40.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ProductDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // The view model feeds both the sale-attribute visibility and the unit text, so bit
            // 0x80 passes both inner tests in the first block of executeBindings.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setCloseListener(@Nullable View.OnClickListener closeListener) {
        this.closeListener = closeListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.confirmClickListener);
        super.requestRebind();
    }

    @Override
    public void setCancelListener(@Nullable View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.cancelClickListener);
        super.requestRebind();
    }

    @Override
    public void setAddToCartListener(@Nullable View.OnClickListener addToCartListener) {
        this.addToCartListener = addToCartListener;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.okClickListener);
        super.requestRebind();
    }

    @Override
    public void setSku(@Nullable SkuBean sku) {
        this.sku = sku;
        synchronized (this) {
            // A new sku replaces three observable fields at once, so bit 0x800 is part of the
            // price, minimum-quantity and stock masks.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.sku);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered observable reports a change. The slot number is the id given to
        // updateRegistration or updateLiveDataRegistration in executeBindings. Returning true
        // makes the base class schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onSaleAttributeChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onPriceChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onUnitChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onMinQuantityChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onStockChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onSaleAttributeChanged(MutableLiveData<Boolean> ViewModelSetSaleAttribute, int fieldId) {
        // Only whole-object notifications (BR._all) set the bit; any other property id is ignored
        // and returns false. The four handlers below work the same way with bits 0x2, 0x4, 0x8 and
        // 0x10.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPriceChanged(ObservableField<String> skuPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUnitChanged(MutableLiveData<String> ViewModelUnitDataString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onMinQuantityChanged(ObservableField<String> skuMinQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onStockChanged(ObservableField<String> skuStock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals so the whole pass works from one set of values even
        // if a setter runs meanwhile.
        View.OnClickListener confirmListener = this.confirmListener;
        String title = this.title;
        ProductDetailViewModel viewModel = this.viewModel;
        View.OnClickListener closeListener = this.closeListener;
        View.OnClickListener cancelListener = this.cancelListener;
        View.OnClickListener addToCartListener = this.addToCartListener;
        SkuBean sku = this.sku;

        boolean viewModelSetSaleAttributeValue = false;
        String unitText = null;
        String minQuantityText = null;
        String skuPrice = null;
        String skuStock = null;

        // 0x1085 covers full rebind, view model, unit and sale attribute. For example,
        // setViewModel sets 0x80, which passes this test and both inner tests, while a change that
        // touches only the sku skips the whole block.
        if ((dirtyFlags & 0x1085L) != 0) {
            if ((dirtyFlags & 0x1081L) != 0) {
                MutableLiveData<Boolean> viewModelSetSaleAttribute = null;
                // read viewModel.setSaleAttribute
                if (viewModel != null) {
                    viewModelSetSaleAttribute = viewModel.getSetSaleAttribute();
                }
                // Re-registers slot 0 on the LiveData just read, replacing any earlier source;
                // with no view model null is passed and the slot is left without a source.
                // safeUnbox then turns a null Boolean into false.
                updateLiveDataRegistration(0, viewModelSetSaleAttribute);
                // read viewModel.setSaleAttribute.getValue()
                viewModelSetSaleAttributeValue = ViewDataBinding.safeUnbox(viewModelSetSaleAttribute != null ? viewModelSetSaleAttribute.getValue() : null);
            }
            if ((dirtyFlags & 0x1084L) != 0) {
                MutableLiveData<String> viewModelUnitDataString = null;
                // read viewModel.unitDataString
                if (viewModel != null) {
                    viewModelUnitDataString = viewModel.getUnitDataString();
                }
                // Slot 2 tracks the unit LiveData. The text is "/" followed by its value, so "box"
                // gives "/box". A null view model, LiveData or value gives "/null" through Java
                // string concatenation.
                updateLiveDataRegistration(2, viewModelUnitDataString);
                // read ("/") + (viewModel.unitDataString.getValue())
                unitText = ("/") + (viewModelUnitDataString != null ? viewModelUnitDataString.getValue() : null);
            }
        }

        // 0x181a covers full rebind, sku, stock, minimum quantity and price. A price-only change
        // (0x2) enters this block but passes only the 0x1802 test, so minimum quantity and stock
        // are not re-read.
        if ((dirtyFlags & 0x181aL) != 0) {
            if ((dirtyFlags & 0x1802L) != 0) {
                ObservableField<String> skuPriceField = null;
                // read sku.price
                if (sku != null) {
                    skuPriceField = sku.getPrice();
                }
                // Slot 1 follows the price field of the current sku; skuPrice stays null when
                // there is no sku or no field.
                updateRegistration(1, skuPriceField);
                if (skuPriceField != null) {
                    // read sku.price.get()
                    skuPrice = skuPriceField.get();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                ObservableField<String> skuMinQuantity = null;
                // read sku.minQuantity
                if (sku != null) {
                    skuMinQuantity = sku.getMinQuantity();
                }
                updateRegistration(3, skuMinQuantity);
                // The text is the field value followed by the create_product_pre_show_min_quantity
                // string resource. Without a sku or field, the value part becomes the word "null".
                minQuantityText = (skuMinQuantity != null ? skuMinQuantity.get() : null) + (mMinQuantityText.getResources().getString(R.string.create_product_pre_show_min_quantity));
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                ObservableField<String> skuStockField = null;
                // read sku.stock
                if (sku != null) {
                    skuStockField = sku.getStock();
                }
                updateRegistration(4, skuStockField);
                if (skuStockField != null) {
                    // read sku.stock.get()
                    skuStock = skuStockField.get();
                }
            }
        }
        // From here on, a view is written only when a bit in its mask is set. Each mask includes
        // 0x1000, so a full rebind updates every view. closeListener goes on the view at index 10.
        if ((dirtyFlags & 0x1100L) != 0) {
            mConfirmView.setOnClickListener(closeListener);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            mImageView.setOnClickListener(confirmListener);
        }
        if ((dirtyFlags & 0x1084L) != 0) {
            TextViewBindingAdapter.setText(this.mUnitText, unitText);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.mMinQuantityText, minQuantityText);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            mOkView.setOnClickListener(addToCartListener);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            mCancelView.setOnClickListener(cancelListener);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            // titleText visibility follows the sale-attribute flag, which is false when the view
            // model or its value is null.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.titleText, viewModelSetSaleAttributeValue);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            // Loads the title string as the image URL into imageView; the remaining arguments are
            // all null except the 1.
            DataBindingAttr.loadImageWithGlide(this.imageView, title, (android.graphics.Bitmap) null, (Drawable) null, (Drawable) null, 1, (Integer) null, (com.bumptech.glide.request.RequestListener) null);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // The price and stock strings go into primaryText and secondaryText as read.
            TextViewBindingAdapter.setText(this.primaryText, skuPrice);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, skuStock);
        }
    }
}
