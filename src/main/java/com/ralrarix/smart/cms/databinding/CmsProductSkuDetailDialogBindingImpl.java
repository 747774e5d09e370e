/*
 * Binds a SKU detail dialog to a CmsViewModel. It shows the dialog's GoodsInfo (image, name,
 * price, unit, minimum quantity, sold-out state), keeps the editable quantity in two-way sync with
 * GoodsInfo's skuBuyRealNum, and routes clicks to the bound listeners. Setters and observed fields
 * set bits in mDirtyFlags and request a rebind; executeBindings snapshots and clears those bits,
 * then refreshes only the views whose inputs changed. Quantity button clicks go through
 * ItemClickListener into onItemClick, which forwards them to the sku callback.
 */
package com.ralrarix.smart.cms.databinding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.request.RequestListener;
import com.ralrarix.smart.adapter.data.GoodsInfo;
import com.ralrarix.smart.adapter.listener.LoginRequiredClickListener;
import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditView;
import com.ralrarix.smart.base.widget.font.JDzhengheiTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.cms.BR;
import com.ralrarix.smart.cms.R;
import com.ralrarix.smart.cms.binding.BuyNumBindingAdapters;
import com.ralrarix.smart.cms.listener.ItemClickListener;
import com.ralrarix.smart.cms.viewmodel.CmsViewModel;

import kotlin.jvm.functions.Function2;

public class CmsProductSkuDetailDialogBindingImpl extends CmsProductSkuDetailDialogBinding implements ItemClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three views with plain ids sit in slots 14 to 16, and the constructor passes them on
        // as priceLayout, skuLayout and quantityText.
        sViewsWithIds.put(R.id.priceLL, 14);
        sViewsWithIds.put(R.id.layout3, 15);
        sViewsWithIds.put(R.id.number, 16);
    }
    /**
     * Views with no public field, kept for executeBindings: the root, the two quantity icons, the
     * sold-out label, the name, unit and minimum-quantity texts, and the image that gets the item
     * click listener.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final PingfangRegularTextview mboundView12;
    @NonNull
    private final PingfangRegularTextview mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final PingfangTextview mboundView5;
    @NonNull
    private final PingfangRegularTextview mboundView6;
    @NonNull
    private final ImageView mboundView8;
    /**
     * Click relays built in the constructor: mCallback7 carries source id 2 and goes on
     * decreaseButton; mCallback6 carries id 1 and goes on increaseButton.
     */
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback6;
    // Writes the edited quantity back into viewModel.goodsInfoDialog.value.skuBuyRealNum
    private InverseBindingListener numberandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when numberEdit's text changes; if any link in the chain is null, the edit is
        // dropped without error.
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(numberEdit);
            CmsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<GoodsInfo> viewModelGoodsInfoDialog = viewModel.getGoodsInfoDialog();
                if (viewModelGoodsInfoDialog != null) {
                    GoodsInfo viewModelGoodsInfoDialogValue = viewModelGoodsInfoDialog.getValue();
                    if (viewModelGoodsInfoDialogValue != null) {
                        ObservableField<String> viewModelGoodsInfoDialogSkuBuyRealNum = viewModelGoodsInfoDialogValue.getSkuBuyRealNum();
                        if (viewModelGoodsInfoDialogSkuBuyRealNum != null) {
                            viewModelGoodsInfoDialogSkuBuyRealNum.set(callbackArg_0);
                        }
                    }
                }
            }
        }
    };
    /**
     * Bits: 0x1 goodsInfoDialog changed, 0x2 skuBuyRealNum changed, 0x4 item click listener, 0x8
     * view model, 0x10 buy handler, 0x20 sku callback, 0x40 full rebind. The constructor's
     * invalidateAll replaces the initial -1 with 0x40.
     */
    private long mDirtyFlags = -1L;

    public CmsProductSkuDetailDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seventeen slots cover bindings[0] through bindings[16].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CmsProductSkuDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved for the LiveData and the ObservableField that
        // executeBindings registers.
        super(bindingComponent, root, 2
                , (JDzhengheiRegularEditView) bindings[9]
                , (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[7]
                , (ConstraintLayout) bindings[15]
                , (PingfangRegularTextview) bindings[16]
                , (LinearLayout) bindings[14]
                , (PingfangRegularTextview) bindings[13]
                , (JDzhengheiTextview) bindings[4]
                );
        // Clears the binding tags that mapBindings used to find each view.
        this.numberEdit.setTag(null);
        this.skuImage.setTag(null);
        this.decreaseButton.setTag(null);
        this.increaseButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (PingfangRegularTextview) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (PingfangRegularTextview) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (PingfangTextview) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (PingfangRegularTextview) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.buyButton.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        mCallback7 = new ItemClickListener(this, 2);
        mCallback6 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x40, which every mask tested in executeBindings includes, so the next
            // pass refreshes every view and attaches the text watcher and the quantity button
            // relays.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id; for ids this layout does not declare it returns false and changes
     * nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.itemClickListener == variableId) {
            setItemClickListener((View.OnClickListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CmsViewModel) variable);
        } else if (BR.buyHandler == variableId) {
            setBuyHandler((LoginRequiredClickListener) variable);
        } else if (BR.skuCallback == variableId) {
            setSkuCallback((Function2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemClickListener(@Nullable View.OnClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized (this) {
            // Bit 0x4 is only in the 0x44 mask, so this rebind touches just the image's click
            // listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CmsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in every GoodsInfo mask, so all SKU fields are reread and the LiveData
            // registration moves to the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setBuyHandler(@Nullable LoginRequiredClickListener BuyHandler) {
        this.mBuyHandler = BuyHandler;
        synchronized (this) {
            // Bit 0x10 is in 0x59 and 0x5b, so the stock check reruns and decides whether the
            // handler is attached.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.buyHandler);
        super.requestRebind();
    }

    @Override
    public void setSkuCallback(@Nullable Function2 SkuCallback) {
        this.mSkuCallback = SkuCallback;
        synchronized (this) {
            // Bit 0x20 is in no mask in executeBindings, because the callback is read at click
            // time in onItemClick; this rebind changes no view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.skuCallback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registrations made in executeBindings: 0 is the
        // goodsInfoDialog LiveData and 1 is skuBuyRealNum.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGoodsInfoDialog((MutableLiveData<GoodsInfo>) object, fieldId);
            case 1:
                return onChangeViewModelGoodsInfoDialogSkuBuyRealNum((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelGoodsInfoDialog(
            MutableLiveData<GoodsInfo> object, int fieldId) {
        // Only a whole-object notification marks the binding dirty; any other field id returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGoodsInfoDialogSkuBuyRealNum(
            ObservableField<String> object, int fieldId) {
        // Sets only 0x2, so a typed or set quantity refreshes numberEdit and the two quantity
        // icons without reloading the image or the texts.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener itemClickListener = mItemClickListener;
        CmsViewModel viewModel = mViewModel;
        LoginRequiredClickListener buyHandler = mBuyHandler;
        Function2 skuCallback = mSkuCallback;
        Integer skuBuyLimit = null;
        String minQuantityText = null;
        boolean minQuantityVisible = false;
        String unitText = null;
        boolean soldOutVisible = false;
        boolean hasStock = false;
        String skuBuyRealNumValue = null;
        Drawable buyButtonBackground = null;
        String skuImgUrl = null;
        String skuPrice = null;
        String skuName = null;

        // Mask 0x5b covers every bit that can change a GoodsInfo value or the stock check:
        // goodsInfoDialog, skuBuyRealNum, view model, buy handler and full rebind.
        if ((dirtyFlags & 0x5bL) != 0) {
            MutableLiveData<GoodsInfo> viewModelGoodsInfoDialog = null;
            if (viewModel != null) {
                viewModelGoodsInfoDialog = viewModel.getGoodsInfoDialog();
            }
            // Re-registers local field 0 on each pass so the observer follows the current view
            // model's LiveData; with no view model the registration is cleared.
            updateLiveDataRegistration(0, viewModelGoodsInfoDialog);

            GoodsInfo goodsInfo = null;
            if (viewModelGoodsInfoDialog != null) {
                goodsInfo = viewModelGoodsInfoDialog.getValue();
            }

            String skuUnit = null;
            // Mask 0x49 is a full rebind, a new view model or a LiveData change, since only a
            // different GoodsInfo changes these fields. With skuUnit "box", unitText becomes
            // "/box".
            if ((dirtyFlags & 0x49L) != 0) {
                if (goodsInfo != null) {
                    skuImgUrl = goodsInfo.getSkuImgUrl();
                    skuUnit = goodsInfo.getSkuUnit();
                    skuName = goodsInfo.getSkuName();
                    skuPrice = goodsInfo.getSkuPrice();
                }
                unitText = "/" + skuUnit;
            }

            // Mask 0x4b adds 0x2, because the quantity text depends on skuBuyRealNum as well as on
            // which GoodsInfo is shown.
            if ((dirtyFlags & 0x4bL) != 0) {
                ObservableField<String> skuBuyRealNum = null;
                if (goodsInfo != null) {
                    skuBuyLimit = goodsInfo.getSkuBuyLimit();
                    skuBuyRealNum = goodsInfo.getSkuBuyRealNum();
                }
                // Moves local field 1 to the current GoodsInfo's skuBuyRealNum, so its changes
                // arrive as bit 0x2.
                updateRegistration(1, skuBuyRealNum);

                // Nested under 0x49 because skuUnit is read only in that branch. With a limit of 3
                // and unit "box", the text is "3box" followed by the min-quantity string.
                if ((dirtyFlags & 0x49L) != 0) {
                    minQuantityText = skuBuyLimit + skuUnit
                            + mboundView6.getResources().getString(R.string.cms_pre_show_min_quantity);
                    // safeUnbox turns a null limit into 0, so the label shows only for limits of 2
                    // or more.
                    minQuantityVisible = ViewDataBinding.safeUnbox(skuBuyLimit) > 1;
                }

                if (skuBuyRealNum != null) {
                    skuBuyRealNumValue = skuBuyRealNum.get();
                }
            }

            if ((dirtyFlags & 0x59L) != 0) {
                // A null GoodsInfo or a null stock flag unboxes to false, which is treated as out
                // of stock.
                hasStock = ViewDataBinding.safeUnbox(goodsInfo != null ? goodsInfo.getSkuHasStock() : null);
                if ((dirtyFlags & 0x59L) != 0) {
                    // These bits are set only in the local copy and record which stock branch was
                    // taken.
                    if (hasStock) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (hasStock) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                if ((dirtyFlags & 0x49L) != 0) {
                    // With stock the button gets the normal drawable; without stock it gets the
                    // disabled one and the sold-out label is shown.
                    buyButtonBackground = AppCompatResources.getDrawable(buyButton.getContext(),
                            hasStock ? R.drawable.cms_buy_btn_normal : R.drawable.cms_buy_btn_disable);
                    soldOutVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!hasStock));
                }
            }
        }

        // The buy handler is only bound while the sku has stock
        if ((dirtyFlags & 0x59L) == 0 || !hasStock) {
            buyHandler = null;
        }
        // When the model changes, setText fires the text watcher and the inverse listener writes
        // the same string back; ObservableField ignores an equal value, so no further rebind
        // follows.
        if ((dirtyFlags & 0x4bL) != 0) {
            TextViewBindingAdapter.setText(this.numberEdit, skuBuyRealNumValue);
            // Both icon adapters get the raw quantity string, and the minimum is passed as a
            // string converted from skuBuyLimit.
            BuyNumBindingAdapters.setAddBuyIcon(this.mboundView11, skuBuyRealNumValue, 999999);
            BuyNumBindingAdapters.setMinBuyIcon(this.mboundView8, skuBuyRealNumValue, BindingAdapters.integerToString(skuBuyLimit));
        }
        // Runs only on a full rebind, so the two-way text watcher and the quantity button relays
        // are attached once; later variable changes never reattach them.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.numberEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    numberandroidTextAttrChanged);
            this.decreaseButton.setOnClickListener(mCallback7);
            this.increaseButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // Shows a placeholder drawable while the SKU image loads from skuImgUrl.
            DataBindingAttr.loadImageWithGlide(this.skuImage, skuImgUrl, (Bitmap) null, (Drawable) null, AppCompatResources.getDrawable(this.skuImage.getContext(), R.drawable.base_widget_ic_wait_icon), (Integer) null, (Integer) null, (RequestListener) null);
            BindingAdapters.bindVisible(this.mboundView12, soldOutVisible);
            TextViewBindingAdapter.setText(this.mboundView2, skuName);
            TextViewBindingAdapter.setText(this.mboundView5, unitText);
            BindingAdapters.bindVisible(this.mboundView6, minQuantityVisible);
            TextViewBindingAdapter.setText(this.mboundView6, minQuantityText);
            ViewBindingAdapter.setBackground(this.buyButton, buyButtonBackground);
            TextViewBindingAdapter.setText(this.priceText, skuPrice);
        }
        // Mask 0x44 is a full rebind or a new item click listener.
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView3.setOnClickListener(itemClickListener);
        }
        // Runs when stock or the handler may have changed; buyHandler is null here unless stock is
        // true, which removes any earlier listener.
        if ((dirtyFlags & 0x59L) != 0) {
            this.buyButton.setOnClickListener(buyHandler);
        }
    }

    /**
     * Receives both quantity button clicks: source id 1 is increaseButton, 2 is decreaseButton,
     * and any other id is ignored. Nothing happens unless both the sku callback and the view model
     * are set, and the GoodsInfo passed on may be null.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                CmsViewModel viewModel = mViewModel;
                Function2 skuCallback = mSkuCallback;
                if (skuCallback != null && viewModel != null) {
                    MutableLiveData<GoodsInfo> viewModelGoodsInfoDialog = viewModel.getGoodsInfoDialog();
                    if (viewModelGoodsInfoDialog != null) {
                        GoodsInfo viewModelGoodsInfoDialogValue = viewModelGoodsInfoDialog.getValue();
                        // Passes the binding's decreaseButton field, not the callbackArg_0 view,
                        // together with the current GoodsInfo.
                        skuCallback.invoke(decreaseButton, viewModelGoodsInfoDialogValue);
                    }
                }
            }
        } else {
            CmsViewModel viewModel = mViewModel;
            Function2 skuCallback = mSkuCallback;
            if (skuCallback != null && viewModel != null) {
                MutableLiveData<GoodsInfo> viewModelGoodsInfoDialog = viewModel.getGoodsInfoDialog();
                if (viewModelGoodsInfoDialog != null) {
                    GoodsInfo viewModelGoodsInfoDialogValue = viewModelGoodsInfoDialog.getValue();
                    // Mirrors the decrease branch, passing the increaseButton field.
                    skuCallback.invoke(increaseButton, viewModelGoodsInfoDialogValue);
                }
            }
        }
    }
}
