/*
 * Declares the binding contract for the verify-card screen. It exposes three already-resolved
 * layout views as final fields and holds four bindable variables (three click listeners and a view
 * model). A concrete subclass stores these variables and redraws the screen from them.
 */
package com.ralrarix.smart.seller.mine.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.seller.mine.viewmodel.VerifyCardViewModel;

public abstract class SellerMineVerifyCardActivityBinding extends ViewDataBinding {
   public final ConstraintLayout bankInfoLayout;
   public final FrameLayout actionBarLayout;
   public final AppCompatImageView bankImage;
   /**
    * The bindable fields are protected so that a subclass's setters can store each new value
    * before they flag a rebind.
    */
   @Bindable
   protected View.OnClickListener backClickListener;
   @Bindable
   protected View.OnClickListener submitClickListener;
   @Bindable
   protected View.OnClickListener tipClickListener;
   @Bindable
   protected VerifyCardViewModel viewModel;

   /**
    * _localFieldCount is the number of observable slots a subclass may register. The three views
    * come in already looked up from the inflated layout.
    */
   protected SellerMineVerifyCardActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bankInfoLayout, FrameLayout actionBarLayout, AppCompatImageView bankImage) {
      super(_bindingComponent, _root, _localFieldCount);
      this.bankInfoLayout = bankInfoLayout;
      this.actionBarLayout = actionBarLayout;
      this.bankImage = bankImage;
   }

   public abstract void setBackClickListener(View.OnClickListener backClickListener);

   public abstract void setSubmitClickListener(View.OnClickListener submitClickListener);

   public abstract void setTipClickListener(View.OnClickListener tipClickListener);
}
