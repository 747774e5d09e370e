/*
 * Gives the info item binding a typed handle on its title view, which the concrete subclass
 * supplies, plus a declareTag field that only subclasses can write.
 */
package com.ralrarix.smart.seller.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.seller.mine.repository.data.DeclareTag;

/**
 * Binding base for seller_mine_info_item. It exposes one view, titleView, and holds one bindable
 * value, declareTag.
 */
public abstract class SellerMineInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final PingfangRegularTextview titleView;

  @Bindable
  protected DeclareTag declareTag;

  /**
   * _localFieldCount is forwarded to the base unchanged; this class only stores the view
   * reference.
   */
  protected SellerMineInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PingfangRegularTextview titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
