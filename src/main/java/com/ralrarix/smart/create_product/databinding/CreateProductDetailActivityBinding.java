/*
 * Declares the abstract binding base for a product detail screen. It holds eleven public view
 * references and two bindable variables, a ProductDetailViewModel and a click listener. A subclass
 * constructor passes the views in, the getters read the protected fields, and setClickListener is
 * left for the subclass to implement.
 */
package com.ralrarix.smart.create_product.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrarix.smart.base.widget.font.JDzhengheiTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.create_product.viewmodel.ProductDetailViewModel;

public abstract class CreateProductDetailActivityBinding extends ViewDataBinding {

    public final LinearLayout bottomLayout;
    public final JDzhengheiTextview tvCurrentImage;
    public final PingfangRegularTextview tvStatus;
    public final PingfangRegularTextview tvProductIntroduction;
    public final PingfangRegularTextview tvUserInfoTip;
    public final JDzhengheiTextview saveText;
    public final PingfangRegularTextview tvUserInfo;
    public final PingfangRegularTextview cancelText;
    public final JDzhengheiTextview submitText;
    public final PingfangTextview tvProductName;
    public final ViewPager2 viewPager;

    @Bindable
    protected ProductDetailViewModel mViewModel;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Parameter names differ from the fields, and assignment is purely by position. For example,
     * the sixth argument, tvPhoneTitle, becomes tvStatus, so the argument order must match the
     * layout's views.
     */
    protected CreateProductDetailActivityBinding(Object obj, View view, int v, LinearLayout layoutOuterBox, JDzhengheiTextview applyTitle,
                                                 PingfangRegularTextview tvPhoneTitle, PingfangRegularTextview deliveryTime,
                                                 PingfangRegularTextview applyContent, JDzhengheiTextview clear,
                                        PingfangRegularTextview cancel, PingfangRegularTextview confirm,
                                        JDzhengheiTextview subTitle, PingfangTextview tvDistributionTime, ViewPager2 viewPage) {
        // v is passed to ViewDataBinding unchanged, and the views are then stored in the order
        // they arrive.
        super(obj, view, v);
        this.bottomLayout = layoutOuterBox;
        this.tvCurrentImage = applyTitle;
        this.tvStatus = tvPhoneTitle;
        this.tvProductIntroduction = deliveryTime;
        this.tvUserInfoTip = applyContent;
        this.saveText = clear;
        this.tvUserInfo = cancel;
        this.cancelText = confirm;
        this.submitText = subTitle;
        this.tvProductName = tvDistributionTime;
        this.viewPager = viewPage;

    }

    /**
     * Only the listener setter is declared here; mViewModel has no abstract setter in this class.
     */
    public abstract void setClickListener(View.OnClickListener mClickListener);
  /**
   * Returns the stored listener as it is; it stays null until something assigns it.
   */
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Returns mViewModel directly; this class never assigns it, so it stays null unless a subclass
   * does.
   */
  public ProductDetailViewModel getViewModel() {
    return mViewModel;
  }
}
