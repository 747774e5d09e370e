/*
 * Connects this module's four wallet layouts to their generated binding classes. getDataBinder
 * turns a layout resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag string and builds the matching BindingImpl. getLayoutId maps a tag string back
 * to the resource id, and convertBrIdToString maps a numeric variable id to its name.
 * collectDependencies returns the mappers of the base adapters library and of the other modules
 * listed, so their layouts are resolved by their own mappers.
 */
package com.ralrarix.smart.buyer.wallet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.wallet.databinding.BuyerWalletBalanceWithdrawalActivityBindingImpl;
import com.ralrarix.smart.buyer.wallet.databinding.BuyerWalletBalanceWithdrawalSuccessFragmentDialogBindingImpl;
import com.ralrarix.smart.buyer.wallet.databinding.BuyerWalletOpenWalletActivityBindingImpl;
import com.ralrarix.smart.buyer.wallet.databinding.BuyerWalletTopUpFragmentDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout constants start at 1 on purpose: SparseIntArray.get returns 0 for a missing key,
   * so 0 can only mean the layout does not belong to this module.
   */
  private static final int LAYOUT_BUYERWALLETBALANCEWITHDRAWALACTIVITY = 1;

  private static final int LAYOUT_BUYERWALLETBALANCEWITHDRAWALSUCCESSFRAGMENTDIALOG = 2;

  private static final int LAYOUT_BUYERWALLETOPENWALLETACTIVITY = 3;

  private static final int LAYOUT_BUYERWALLETTOPUPFRAGMENTDIALOG = 4;

  /**
   * Sized for the four layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.buyer.wallet.R.layout.buyer_wallet_balance_withdrawal_activity, LAYOUT_BUYERWALLETBALANCEWITHDRAWALACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.buyer.wallet.R.layout.buyer_wallet_balance_withdrawal_success_fragment_dialog, LAYOUT_BUYERWALLETBALANCEWITHDRAWALSUCCESSFRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.buyer.wallet.R.layout.buyer_wallet_open_wallet_activity, LAYOUT_BUYERWALLETOPENWALLETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.buyer.wallet.R.layout.buyer_wallet_top_up_fragment_dialog, LAYOUT_BUYERWALLETTOPUPFRAGMENTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is not a key here and yields 0, so the method skips to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the layout marker string left on the root view, and it must equal the case's
      // string exactly; a null tag fails at once with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUYERWALLETBALANCEWITHDRAWALACTIVITY: {
          if("layout/buyer_wallet_balance_withdrawal_activity_0".equals(tag)) {
            return new BuyerWalletBalanceWithdrawalActivityBindingImpl(component, view);
          }
          // A known layout whose root carries any other tag is rejected here instead of being
          // bound with the wrong class.
          throw new IllegalArgumentException("The tag for buyer_wallet_balance_withdrawal_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERWALLETBALANCEWITHDRAWALSUCCESSFRAGMENTDIALOG: {
          if("layout/buyer_wallet_balance_withdrawal_success_fragment_dialog_0".equals(tag)) {
            return new BuyerWalletBalanceWithdrawalSuccessFragmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_wallet_balance_withdrawal_success_fragment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERWALLETOPENWALLETACTIVITY: {
          if("layout/buyer_wallet_open_wallet_activity_0".equals(tag)) {
            return new BuyerWalletOpenWalletActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_wallet_open_wallet_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERWALLETTOPUPFRAGMENTDIALOG: {
          if("layout/buyer_wallet_top_up_fragment_dialog_0".equals(tag)) {
            return new BuyerWalletTopUpFragmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_wallet_top_up_fragment_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map, and the ternary turns it into 0 so it is never
    // auto-unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that has no entry, and that null is passed straight
    // back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps each variable id to its name, with id 0 reserved for "_all". As a nested holder class,
   * its table is filled only when it is first accessed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "onRootViewClcickListener");
      sKeys.put(3, "bean");
      sKeys.put(4, "cancleClick");
      sKeys.put(5, "enterClick");
      sKeys.put(6, "cancelClick");
      sKeys.put(7, "closeClick");
      sKeys.put(8, "copyClick");
      sKeys.put(9, "backClick");
      sKeys.put(10, "vm");
      sKeys.put(11, "bankName");
      sKeys.put(12, "withdrawalClick");
      sKeys.put(13, "gotoOpenClick");
      sKeys.put(14, "knowClick");
    }
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder: each marker string maps to its layout
   * resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/buyer_wallet_balance_withdrawal_activity_0", com.ralrarix.smart.buyer.wallet.R.layout.buyer_wallet_balance_withdrawal_activity);
      sKeys.put("layout/buyer_wallet_balance_withdrawal_success_fragment_dialog_0", com.ralrarix.smart.buyer.wallet.R.layout.buyer_wallet_balance_withdrawal_success_fragment_dialog);
      sKeys.put("layout/buyer_wallet_open_wallet_activity_0", com.ralrarix.smart.buyer.wallet.R.layout.buyer_wallet_open_wallet_activity);
      sKeys.put("layout/buyer_wallet_top_up_fragment_dialog_0", com.ralrarix.smart.buyer.wallet.R.layout.buyer_wallet_top_up_fragment_dialog);
    }
  }
}
