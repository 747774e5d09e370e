/*
 * Maps the order module's sixteen data-binding layouts to their binding classes, and translates
 * between layout resource ids, view tag strings and binding variable ids. A layout id first passes
 * through layoutCodes to get a small case number. getDataBinder then checks the root view's tag
 * against the expected tag string and either builds the matching binding or throws when the tag
 * differs. getLayoutId goes the other way, from tag string to layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric variable id into its name through
 * InnerBrLookup. collectDependencies lists ten mappers from other modules alongside this one.
 */
package com.ralrarix.smart.buyer.order;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.order.databinding.BuyerOrderActivityOrderDetailBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderDialogChooseBankCardBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderFragmentOrderListBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderFragmentOrderParentBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderIncludeCardBuyerSellerInfoBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderIncludeCardDetectInfoBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderIncludeCardGoodsInfoBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderIncludeCardOrderInfoBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderIncludeCardSaleMoneyCanceledBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderIncludeCardSaleMoneyFreereBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderIncludeCardSaleMoneySettledAndUnsettledBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderItemBankCardBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderItemOrderCanceledBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderItemOrderFreereBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderItemOrderSettledBindingImpl;
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderItemOrderUnSettledBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table in this class is static and is written only in its static block, so all instances
 * share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the case numbers 1 to 16 used by the switch in
   * getDataBinder. An id that was never put reads back as 0, which is why callers test for a value
   * above 0. The initial capacity of 16 matches the number of entries.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(16);

  static {
    // Each case number here must equal the switch case that builds the same layout's binding.
    // Renumbering one without the other would build the wrong binding class or hit the
    // tag-mismatch exception.
    layoutCodes.put(R.layout.buyer_order_activity_order_detail, 1);
    layoutCodes.put(R.layout.buyer_order_dialog_choose_bank_card, 2);
    layoutCodes.put(R.layout.buyer_order_fragment_order_list, 3);
    layoutCodes.put(R.layout.buyer_order_fragment_order_parent, 4);
    layoutCodes.put(R.layout.buyer_order_include_card_buyer_seller_info, 5);
    layoutCodes.put(R.layout.buyer_order_include_card_detect_info, 6);
    layoutCodes.put(R.layout.buyer_order_include_card_goods_info, 7);
    layoutCodes.put(R.layout.buyer_order_include_card_order_info, 8);
    layoutCodes.put(R.layout.buyer_order_include_card_sale_money_canceled, 9);
    layoutCodes.put(R.layout.buyer_order_include_card_sale_money_freere, 10);
    layoutCodes.put(R.layout.buyer_order_include_card_sale_money_settled_and_unsettled, 11);
    layoutCodes.put(R.layout.buyer_order_item_bank_card, 12);
    layoutCodes.put(R.layout.buyer_order_item_order_canceled, 13);
    layoutCodes.put(R.layout.buyer_order_item_order_freere, 14);
    layoutCodes.put(R.layout.buyer_order_item_order_settled, 15);
    layoutCodes.put(R.layout.buyer_order_item_order_un_settled, 16);
  }

  /**
   * Builds the binding for a layout whose root is a single view. Example: for
   * R.layout.buyer_order_item_bank_card, layoutCodes yields 12, the tag must be
   * "layout/buyer_order_item_bank_card_0", and a BuyerOrderItemBankCardBindingImpl wrapping the
   * view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Layout ids unknown to this mapper skip all tag checks and fall through to the null return,
    // so an untagged view of some other layout does not throw here.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // The tag tells which layout the view was inflated from. A known layout whose view has no
      // tag cannot be matched, so this fails with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The literal is the receiver of equals, so any tag object that is not exactly this
          // string fails the match. Every case follows the same pattern with its own "_0" tag.
          if ("layout/buyer_order_activity_order_detail_0".equals(tag)) {
            return new BuyerOrderActivityOrderDetailBindingImpl(component, view);
          }
          // A known layout with a wrong tag is an error, not an unhandled id. The message includes
          // the received tag to show what the view was actually tagged with.
          throw new IllegalArgumentException("The tag for buyer_order_activity_order_detail is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/buyer_order_dialog_choose_bank_card_0".equals(tag)) {
            return new BuyerOrderDialogChooseBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_dialog_choose_bank_card is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/buyer_order_fragment_order_list_0".equals(tag)) {
            return new BuyerOrderFragmentOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_fragment_order_list is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/buyer_order_fragment_order_parent_0".equals(tag)) {
            return new BuyerOrderFragmentOrderParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_fragment_order_parent is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/buyer_order_include_card_buyer_seller_info_0".equals(tag)) {
            return new BuyerOrderIncludeCardBuyerSellerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_include_card_buyer_seller_info is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/buyer_order_include_card_detect_info_0".equals(tag)) {
            return new BuyerOrderIncludeCardDetectInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_include_card_detect_info is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/buyer_order_include_card_goods_info_0".equals(tag)) {
            return new BuyerOrderIncludeCardGoodsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_include_card_goods_info is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/buyer_order_include_card_order_info_0".equals(tag)) {
            return new BuyerOrderIncludeCardOrderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_include_card_order_info is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/buyer_order_include_card_sale_money_canceled_0".equals(tag)) {
            return new BuyerOrderIncludeCardSaleMoneyCanceledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_include_card_sale_money_canceled is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/buyer_order_include_card_sale_money_freere_0".equals(tag)) {
            return new BuyerOrderIncludeCardSaleMoneyFreereBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_include_card_sale_money_freere is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/buyer_order_include_card_sale_money_settled_and_unsettled_0".equals(tag)) {
            return new BuyerOrderIncludeCardSaleMoneySettledAndUnsettledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_include_card_sale_money_settled_and_unsettled is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/buyer_order_item_bank_card_0".equals(tag)) {
            return new BuyerOrderItemBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_item_bank_card is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/buyer_order_item_order_canceled_0".equals(tag)) {
            return new BuyerOrderItemOrderCanceledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_item_order_canceled is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/buyer_order_item_order_freere_0".equals(tag)) {
            return new BuyerOrderItemOrderFreereBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_item_order_freere is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/buyer_order_item_order_settled_0".equals(tag)) {
            return new BuyerOrderItemOrderSettledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_item_order_settled is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/buyer_order_item_order_un_settled_0".equals(tag)) {
            return new BuyerOrderItemOrderUnSettledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_order_item_order_un_settled is invalid. Received: " + tag);
        }
      }
    }
    // Null is the result for any layout id that has no case number in layoutCodes.
    return null;
  }

  /**
   * Overload for a binding given several root views. Only the first view's tag is inspected, and
   * every path that does not throw returns null, so no binding is built through this method for
   * the layouts above.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // The tag check runs only for this module's layout ids, so an untagged first view of a known
    // layout throws just as in the single-view overload.
    if(layoutCodes.get(layoutId) > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its layout resource id, with 0 meaning no match.
   * Example: "layout/buyer_order_fragment_order_list_0" returns
   * R.layout.buyer_order_fragment_order_list, while a null or unlisted tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key becomes 0 before
    // unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a numeric id: 15 gives "vm" and 0 gives "_all". SparseArray.get
   * returns null for an id outside 0 to 15, and that null is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, and each entry is a fresh mapper instance from another
   * module. The order of the adds is the order of the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 equals the number of mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jd.smart.base.media.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.adapter.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.font.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.push.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.webview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so under Java's class-initialization rules its table is filled only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(16);
    static {
      // Ids run densely from 0 to 15 with names in alphabetical order, which fits the initial
      // capacity of 16 exactly.
      sKeys.put(0, "_all");
      sKeys.put(1, "allCheckClick");
      sKeys.put(2, "bean");
      sKeys.put(3, "cancelClick");
      sKeys.put(4, "cancleClick");
      sKeys.put(5, "chooseBankClick");
      sKeys.put(6, "closeClick");
      sKeys.put(7, "data");
      sKeys.put(8, "enterClick");
      sKeys.put(9, "errorPage");
      sKeys.put(10, "isBuyer");
      sKeys.put(11, "itemClickFun");
      sKeys.put(12, "onRootViewClcickListener");
      sKeys.put(13, "orderDetailInfo");
      sKeys.put(14, "state");
      sKeys.put(15, "vm");
    }
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder, and like InnerBrLookup it is filled on
   * first use, here from getLayoutId. Each key is the exact string that one switch case compares
   * against. Adding a layout therefore means updating this map, layoutCodes and the switch
   * together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);
    static {
      // Each value is the same R.layout constant that layoutCodes keys on. So getLayoutId followed
      // by layoutCodes.get leads from a tag to the case number that accepts it, for example the
      // bank card tag to 12.
      sKeys.put("layout/buyer_order_activity_order_detail_0", R.layout.buyer_order_activity_order_detail);
      sKeys.put("layout/buyer_order_dialog_choose_bank_card_0", R.layout.buyer_order_dialog_choose_bank_card);
      sKeys.put("layout/buyer_order_fragment_order_list_0", R.layout.buyer_order_fragment_order_list);
      sKeys.put("layout/buyer_order_fragment_order_parent_0", R.layout.buyer_order_fragment_order_parent);
      sKeys.put("layout/buyer_order_include_card_buyer_seller_info_0", R.layout.buyer_order_include_card_buyer_seller_info);
      sKeys.put("layout/buyer_order_include_card_detect_info_0", R.layout.buyer_order_include_card_detect_info);
      sKeys.put("layout/buyer_order_include_card_goods_info_0", R.layout.buyer_order_include_card_goods_info);
      sKeys.put("layout/buyer_order_include_card_order_info_0", R.layout.buyer_order_include_card_order_info);
      sKeys.put("layout/buyer_order_include_card_sale_money_canceled_0", R.layout.buyer_order_include_card_sale_money_canceled);
      sKeys.put("layout/buyer_order_include_card_sale_money_freere_0", R.layout.buyer_order_include_card_sale_money_freere);
      sKeys.put("layout/buyer_order_include_card_sale_money_settled_and_unsettled_0", R.layout.buyer_order_include_card_sale_money_settled_and_unsettled);
      sKeys.put("layout/buyer_order_item_bank_card_0", R.layout.buyer_order_item_bank_card);
      sKeys.put("layout/buyer_order_item_order_canceled_0", R.layout.buyer_order_item_order_canceled);
      sKeys.put("layout/buyer_order_item_order_freere_0", R.layout.buyer_order_item_order_freere);
      sKeys.put("layout/buyer_order_item_order_settled_0", R.layout.buyer_order_item_order_settled);
      sKeys.put("layout/buyer_order_item_order_un_settled_0", R.layout.buyer_order_item_order_un_settled);
    }
  }
}
