/*
 * Binds the SKU dialog layout to a CreateProductViewModel, a SkuBean, an image URL and four click
 * listeners. Setters and five observable slots OR bits into mDirtyFlags under the instance lock
 * and request a rebind. executeBindings takes and clears those bits in one step and recomputes
 * only the marked expressions: sale-attribute visibility and unit text from the view model, and
 * price, minimum quantity and stock from the sku. It then re-registers every observable it read
 * and writes only the views whose masks match.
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
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel;

public class CreateProductPreSkuDialogBindingImpl extends CreateProductPreSkuDialogBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.recyclerView, 11);
    }

    private final ConstraintLayout mRootView;
    private final PingfangRegularTextview mConfirmView;
    private final ImageView mImageView2;
    private final PingfangTextview mUnitText;
    private final PingfangRegularTextview mMinQuantityText;
    private final JDzhengheiTextview mOkView;
    private final JDzhengheiTextview mCancelView;
    /**
     * Bits: 0x1 sale attribute, 0x2 price, 0x4 unit, 0x8 minimum quantity, 0x10 stock, 0x20 image
     * listener, 0x40 image URL, 0x80 view model, 0x100 confirm, 0x200 cancel, 0x400 ok, 0x800 sku,
     * 0x1000 full rebind. The initial -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public CreateProductPreSkuDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the layout's twelve views into an array indexed 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private CreateProductPreSkuDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 observable slots and the views at indexes 1, 11, 5, 3 and 8 to the superclass.
        // The superclass's mImageView is index 1, distinct from the local mImageView2 at index 2.
        super(bindingComponent, root, 5
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[11]
                , (PingfangRegularTextview) bindings[5]
                , (JDzhengheiTextview) bindings[3]
                , (JDzhengheiTextview) bindings[8]
        );
        // Lookup tags on each bound view are cleared after resolution.
        this.mImageView.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mConfirmView = (PingfangRegularTextview) bindings[10];
        this.mConfirmView.setTag(null);
        this.mImageView2 = (ImageView) bindings[2];
        this.mImageView2.setTag(null);
        this.mUnitText = (PingfangTextview) bindings[4];
        this.mUnitText.setTag(null);
        this.mMinQuantityText = (PingfangRegularTextview) bindings[6];
        this.mMinQuantityText.setTag(null);
        this.mOkView = (JDzhengheiTextview) bindings[7];
        this.mOkView.setTag(null);
        this.mCancelView = (JDzhengheiTextview) bindings[9];
        this.mCancelView.setTag(null);
        this.mSaleAttributeText.setTag(null);
        this.mPriceText.setTag(null);
        this.mStockText.setTag(null);
        setRootTag(root);
        // Schedules the initial pass only after all view fields are assigned, since
        // executeBindings writes to every one of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly 0x1000, a bit present in every mask below, so the next pass recomputes
            // and rebinds everything.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a pass is still due; the lock is the one every setter uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps each layout variable id to the setter of the same name. An unrecognised id returns
        // false with no change; a value of the wrong type fails at its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.imageClickListener == variableId) {
            setImageClickListener((View.OnClickListener) variable);
        } else if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CreateProductViewModel) variable);
        } else if (BR.confirmClickListener == variableId) {
            setConfirmClickListener((View.OnClickListener) variable);
        } else if (BR.cancelClickListener == variableId) {
            setCancelClickListener((View.OnClickListener) variable);
        } else if (BR.okClickListener == variableId) {
            setOkClickListener((View.OnClickListener) variable);
        } else if (BR.sku == variableId) {
            setSku((SkuBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageClickListener(@Nullable View.OnClickListener imageClickListener) {
        // Every setter here stores the value, ORs its bit under the lock, notifies its BR id, then
        // requests a rebind; the view changes only when executeBindings runs.
        this.mImageClickListener = imageClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.imageClickListener);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(@Nullable String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            // The image URL is applied by the Glide loader whenever bit 0x40 is set.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CreateProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The view model drives both the sale-attribute visibility and the unit text, so bit
            // 0x80 reruns both.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setConfirmClickListener(@Nullable View.OnClickListener confirmClickListener) {
        this.mConfirmClickListener = confirmClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.confirmClickListener);
        super.requestRebind();
    }

    @Override
    public void setCancelClickListener(@Nullable View.OnClickListener cancelClickListener) {
        this.mCancelClickListener = cancelClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.cancelClickListener);
        super.requestRebind();
    }

    @Override
    public void setOkClickListener(@Nullable View.OnClickListener okClickListener) {
        this.mOkClickListener = okClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.okClickListener);
        super.requestRebind();
    }

    @Override
    public void setSku(@Nullable SkuBean sku) {
        this.mSku = sku;
        synchronized (this) {
            // Bit 0x800 appears in the price, minimum-quantity and stock masks, since a new sku
            // brings three new observable fields.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.sku);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot id is the one executeBindings used when registering the observable. true means
        // the change marked a bit and a rebind is needed; unknown slots return false.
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
        // Marks the bit only for BR._all, the id sent when the whole observable changes; other ids
        // return false. The four handlers below work the same way with bits 0x2, 0x4, 0x8 and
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
            // Reading and zeroing together under the lock means a change during binding sets new
            // bits for a later pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works from local copies so that a setter running mid-pass cannot mix old and new values.
        View.OnClickListener imageClickListener = this.mImageClickListener;
        String imageUrl = this.mImageUrl;
        CreateProductViewModel viewModel = this.mViewModel;
        View.OnClickListener confirmClickListener = this.mConfirmClickListener;
        View.OnClickListener cancelClickListener = this.mCancelClickListener;
        View.OnClickListener okClickListener = this.mOkClickListener;
        SkuBean sku = this.mSku;

        boolean viewModelSetSaleAttributeValue = false;
        String unitText = null;
        String minQuantityText = null;
        String skuPrice = null;
        String skuStock = null;

        // Enters for full rebind, view model (0x80), unit (0x4) or sale attribute (0x1). A
        // unit-only change of 0x4 skips the 0x1081 branch and reruns only the unit text.
        if ((dirtyFlags & 0x1085L) != 0) {
            if ((dirtyFlags & 0x1081L) != 0) {
                MutableLiveData<Boolean> viewModelSetSaleAttribute = null;
                // read viewModel.setSaleAttribute
                if (viewModel != null) {
                    viewModelSetSaleAttribute = viewModel.getSetSaleAttribute();
                }
                // Slot 0 is re-pointed at the LiveData just read, or cleared when it is null.
                // safeUnbox turns a null Boolean into false.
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
                // Slot 2 tracks the unit LiveData. The value "box" yields "/box"; a missing view
                // model, LiveData or value yields "/null" under Java string concatenation.
                updateLiveDataRegistration(2, viewModelUnitDataString);
                // read ("/") + (viewModel.unitDataString.getValue())
                unitText = ("/") + (viewModelUnitDataString != null ? viewModelUnitDataString.getValue() : null);
            }
        }

        // Enters for full rebind, sku, stock, minimum quantity or price. A stock-only change of
        // 0x10 passes only the 0x1810 test.
        if ((dirtyFlags & 0x181aL) != 0) {
            if ((dirtyFlags & 0x1802L) != 0) {
                ObservableField<String> skuPriceField = null;
                // read sku.price
                if (sku != null) {
                    skuPriceField = sku.getPrice();
                }
                // Slot 1 follows the current sku's price field. skuPrice stays null without a sku
                // or field.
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
                // Appends the create_product_pre_show_min_quantity string resource to the field
                // value. A missing sku or field puts the word "null" before it.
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
        // Each view is written only when its mask matches. Every mask holds 0x1000, so a full
        // rebind refreshes all views.
        if ((dirtyFlags & 0x1100L) != 0) {
            mConfirmView.setOnClickListener(confirmClickListener);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            mImageView2.setOnClickListener(imageClickListener);
        }
        if ((dirtyFlags & 0x1084L) != 0) {
            TextViewBindingAdapter.setText(this.mUnitText, unitText);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.mMinQuantityText, minQuantityText);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            mOkView.setOnClickListener(okClickListener);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            mCancelView.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            // mSaleAttributeText visibility follows the sale-attribute value, which is false with
            // no view model.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mSaleAttributeText, viewModelSetSaleAttributeValue);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            // Hands the image URL to the Glide loader for mImageView; only the 1 among the
            // remaining arguments is non-null.
            DataBindingAttr.loadImageWithGlide(this.mImageView, imageUrl, (android.graphics.Bitmap) null, (Drawable) null, (Drawable) null, 1, (Integer) null, (com.bumptech.glide.request.RequestListener) null);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // The price goes through DataBindingAttr.setPriceStr with an empty third argument,
            // while stock below is set as plain text.
            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.setPriceStr(this.mPriceText, skuPrice, "");
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.mStockText, skuStock);
        }
    }
}
