/*
 * Declares the view references and @Bindable variables for the SKU dialog layout, which
 * CreateProductPreSkuDialogBindingImpl fills and drives. The constructor stores the five views
 * picked from the layout. The abstract setters are implemented by the subclass, which writes these
 * protected fields and schedules rebinds. The getters return whatever the last setter stored.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.JDzhengheiTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.create_product.data.SkuBean;
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel;

public abstract class CreateProductPreSkuDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mImageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final PingfangRegularTextview mSaleAttributeText;
    @NonNull
    public final JDzhengheiTextview mPriceText;
    @NonNull
    public final JDzhengheiTextview mStockText;

    /**
     * Each variable is null until its setter runs; the subclass writes these fields only from its
     * setters.
     */
    @Bindable
    protected SkuBean mSku;
    @Bindable
    protected String mImageUrl;
    @Bindable
    protected CreateProductViewModel mViewModel;
    @Bindable
    protected View.OnClickListener mConfirmClickListener;
    @Bindable
    protected View.OnClickListener mImageClickListener;
    @Bindable
    protected View.OnClickListener mCancelClickListener;
    @Bindable
    protected View.OnClickListener mOkClickListener;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks, five in
     * CreateProductPreSkuDialogBindingImpl; the five views come from fixed indexes of its bindings
     * array.
     */
    protected CreateProductPreSkuDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RecyclerView recyclerView, PingfangRegularTextview saleAttributeText, JDzhengheiTextview priceText, JDzhengheiTextview stockText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImageView = imageView;
        this.recyclerView = recyclerView;
        this.mSaleAttributeText = saleAttributeText;
        this.mPriceText = priceText;
        this.mStockText = stockText;
    }

    /**
     * Returns the sku last passed to setSku, or null if none was set.
     */
    public SkuBean getSku() {
        return mSku;
    }

    /**
     * Each implementation stores the value, marks its dirty bit and requests a rebind; it does not
     * bind the view immediately.
     */
    public abstract void setImageClickListener(View.OnClickListener imageClickListener);

    public abstract void setSku(SkuBean sku);

    public abstract void setImageUrl(String imageUrl);

    public abstract void setConfirmClickListener(View.OnClickListener confirmClickListener);

    public abstract void setCancelClickListener(View.OnClickListener cancelClickListener);

    public abstract void setOkClickListener(View.OnClickListener okClickListener);
  public String getImageUrl() {
    return mImageUrl;
  }

  public View.OnClickListener getConfirmClickListener() {
    return mConfirmClickListener;
  }

  public View.OnClickListener getImageClickListener() {
    return mImageClickListener;
  }

  public View.OnClickListener getOkClickListener() {
    return mOkClickListener;
  }

  public View.OnClickListener getCancelClickListener() {
    return mCancelClickListener;
  }
}
