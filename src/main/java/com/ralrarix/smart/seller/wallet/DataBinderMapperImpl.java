/*
 * Maps this module's five wallet layouts to their binding classes for the data binding runtime. A
 * layout resource id is first turned into a small local index through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag is then checked against the expected "layout/<name>_0" string before the
 * matching binding is constructed. getLayoutId runs the other way, from tag string to resource id,
 * and convertBrIdToString turns variable ids back into names. collectDependencies lists the
 * mappers of other modules so their layouts and variables can be resolved as well.
 */
package com.ralrarix.smart.seller.wallet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.seller.wallet.databinding.SellerWalletBalanceWithdrawalActivityBindingImpl;
import com.ralrarix.smart.seller.wallet.databinding.SellerWalletBalanceWithdrawalSuccessFragmentDialogBindingImpl;
import com.ralrarix.smart.seller.wallet.databinding.SellerWalletShopTaskWarrantyMoneyActivityBindingImpl;
import com.ralrarix.smart.seller.wallet.databinding.SellerWalletShopTaskWarrantyMoneyConfirmTwiceDialogBindingImpl;
import com.ralrarix.smart.seller.wallet.databinding.SellerWalletTopUpFragmentDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_SELLERWALLETBALANCEWITHDRAWALACTIVITY = 1;

  private static final int LAYOUT_SELLERWALLETBALANCEWITHDRAWALSUCCESSFRAGMENTDIALOG = 2;

  private static final int LAYOUT_SELLERWALLETSHOPTASKWARRANTYMONEYACTIVITY = 3;

  private static final int LAYOUT_SELLERWALLETSHOPTASKWARRANTYMONEYCONFIRMTWICEDIALOG = 4;

  private static final int LAYOUT_SELLERWALLETTOPUPFRAGMENTDIALOG = 5;

  /**
   * Resource id to local index, sized for the five entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_wallet_balance_withdrawal_activity, LAYOUT_SELLERWALLETBALANCEWITHDRAWALACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_wallet_balance_withdrawal_success_fragment_dialog, LAYOUT_SELLERWALLETBALANCEWITHDRAWALSUCCESSFRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_wallet_shop_task_warranty_money_activity, LAYOUT_SELLERWALLETSHOPTASKWARRANTYMONEYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_wallet_shop_task_warranty_money_confirm_twice_dialog, LAYOUT_SELLERWALLETSHOPTASKWARRANTYMONEYCONFIRMTWICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.seller.wallet.R.layout.seller_wallet_top_up_fragment_dialog, LAYOUT_SELLERWALLETTOPUPFRAGMENTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not in the table, get returns 0, the check below fails and the method
    // returns null, leaving the layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the inflated layout variant, so a view without one cannot be matched; this
      // throws RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag of its own layout. Any other tag means the view does not
      // belong to the requested layout id, and the case throws IllegalArgumentException with the
      // received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_SELLERWALLETBALANCEWITHDRAWALACTIVITY: {
          if ("layout/seller_wallet_balance_withdrawal_activity_0".equals(tag)) {
            return new SellerWalletBalanceWithdrawalActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_wallet_balance_withdrawal_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLERWALLETBALANCEWITHDRAWALSUCCESSFRAGMENTDIALOG: {
          if ("layout/seller_wallet_balance_withdrawal_success_fragment_dialog_0".equals(tag)) {
            return new SellerWalletBalanceWithdrawalSuccessFragmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_wallet_balance_withdrawal_success_fragment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLERWALLETSHOPTASKWARRANTYMONEYACTIVITY: {
          if ("layout/seller_wallet_shop_task_warranty_money_activity_0".equals(tag)) {
            return new SellerWalletShopTaskWarrantyMoneyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_wallet_shop_task_warranty_money_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLERWALLETSHOPTASKWARRANTYMONEYCONFIRMTWICEDIALOG: {
          if ("layout/seller_wallet_shop_task_warranty_money_confirm_twice_dialog_0".equals(tag)) {
            return new SellerWalletShopTaskWarrantyMoneyConfirmTwiceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_wallet_shop_task_warranty_money_confirm_twice_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLERWALLETTOPUPFRAGMENTDIALOG: {
          if ("layout/seller_wallet_top_up_fragment_dialog_0".equals(tag)) {
            return new com.ralrarix.smart.seller.wallet.databinding.SellerWalletTopUpFragmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_wallet_top_up_fragment_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // case either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. For a known layout only the first
    // view's tag is checked, and a missing tag throws. Nothing is constructed from a view array
    // here, so every path that does not throw ends in null.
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
    // A null tag gives 0, the same value as an unknown tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/seller_wallet_top_up_fragment_dialog_0" yields
    // R.layout.seller_wallet_top_up_fragment_dialog, while any string not put into the map yields
    // null here and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that was not put into InnerBrLookup, such as 19 or any negative id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added. Their layouts and variables are looked up
    // through them rather than through this class's own tables.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable id to name table used by convertBrIdToString. Ids 0 to 18 are filled, and id 0 is
   * named _all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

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
      sKeys.put(9, "vm");
      sKeys.put(10, "backClick");
      sKeys.put(11, "seeMoneyClick");
      sKeys.put(12, "confirmTwiceClick");
      sKeys.put(13, "confirmPaymentClick");
      sKeys.put(14, "bankName");
      sKeys.put(15, "withdrawalClick");
      sKeys.put(16, "gotoHomePageClick");
      sKeys.put(17, "seeClick");
      sKeys.put(18, "knowClick");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder checks.
   * Both tables must list the same layouts; otherwise a tag could resolve to a layout id that
   * getDataBinder does not know.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/seller_wallet_balance_withdrawal_activity_0", R.layout.seller_wallet_balance_withdrawal_activity);
      sKeys.put("layout/seller_wallet_balance_withdrawal_success_fragment_dialog_0", R.layout.seller_wallet_balance_withdrawal_success_fragment_dialog);
      sKeys.put("layout/seller_wallet_shop_task_warranty_money_activity_0", R.layout.seller_wallet_shop_task_warranty_money_activity);
      sKeys.put("layout/seller_wallet_shop_task_warranty_money_confirm_twice_dialog_0", R.layout.seller_wallet_shop_task_warranty_money_confirm_twice_dialog);
      sKeys.put("layout/seller_wallet_top_up_fragment_dialog_0", R.layout.seller_wallet_top_up_fragment_dialog);
    }
  }
}
