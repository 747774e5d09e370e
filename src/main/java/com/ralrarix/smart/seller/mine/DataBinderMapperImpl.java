/*
 * Picks the binding class to build for this module's six layouts and answers the reverse lookups
 * the data binding runtime asks for. A layout resource id is first turned into a local constant
 * from 1 to 6 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the
 * one expected string before the matching binding is constructed. getLayoutId goes the other way,
 * from tag string to resource id; convertBrIdToString turns a BR id into its name;
 * collectDependencies hands back the mappers of other modules. All tables are static and filled
 * once.
 */
package com.ralrarix.smart.seller.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.seller.mine.databinding.SellerMineFragmentBindingImpl;
import com.ralrarix.smart.seller.mine.databinding.SellerMineInfoItemBindingImpl;
import com.ralrarix.smart.seller.mine.databinding.SellerMineLicencePersonActivityBindingImpl;
import com.ralrarix.smart.seller.mine.databinding.SellerMineLicenseCompanyActivityBindingImpl;
import com.ralrarix.smart.seller.mine.databinding.SellerMineVeriftSuccessFragmentDialogBindingImpl;
import com.ralrarix.smart.seller.mine.databinding.SellerMineVerifyCardActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean that the layout does not belong to this module.
   */
  private static final int LAYOUT_SELLERMINEFRAGMENT = 1;

  private static final int LAYOUT_SELLERMINEINFOITEM = 2;

  private static final int LAYOUT_SELLERMINELICENCEPERSONACTIVITY = 3;

  private static final int LAYOUT_SELLERMINELICENSECOMPANYACTIVITY = 4;

  private static final int LAYOUT_SELLERMINEVERIFTSUCCESSFRAGMENTDIALOG = 5;

  private static final int LAYOUT_SELLERMINEVERIFYCARDACTIVITY = 6;

  /**
   * Keyed by generated R.layout id and valued by the constants above; it is sized for the six
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_mine_fragment, LAYOUT_SELLERMINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_mine_info_item, LAYOUT_SELLERMINEINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_mine_licence_person_activity, LAYOUT_SELLERMINELICENCEPERSONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_mine_license_company_activity, LAYOUT_SELLERMINELICENSECOMPANYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_mine_verift_success_fragment_dialog, LAYOUT_SELLERMINEVERIFTSUCCESSFRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_mine_verify_card_activity, LAYOUT_SELLERMINEVERIFYCARDACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module has no entry and yields 0, so the method goes straight to
    // returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag cannot be matched to its expected string, so this throws instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name with the suffix _0. For example,
      // seller_mine_info_item expects "layout/seller_mine_info_item_0", and any other tag for a
      // known layout throws IllegalArgumentException naming what was received.
      switch(localizedLayoutId) {
        case  LAYOUT_SELLERMINEFRAGMENT: {
          if ("layout/seller_mine_fragment_0".equals(tag)) {
            return new SellerMineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLERMINEINFOITEM: {
          if ("layout/seller_mine_info_item_0".equals(tag)) {
            return new SellerMineInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_mine_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLERMINELICENCEPERSONACTIVITY: {
          if ("layout/seller_mine_licence_person_activity_0".equals(tag)) {
            return new SellerMineLicencePersonActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_mine_licence_person_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLERMINELICENSECOMPANYACTIVITY: {
          if ("layout/seller_mine_license_company_activity_0".equals(tag)) {
            return new SellerMineLicenseCompanyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_mine_license_company_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLERMINEVERIFTSUCCESSFRAGMENTDIALOG: {
          if ("layout/seller_mine_verift_success_fragment_dialog_0".equals(tag)) {
            return new SellerMineVeriftSuccessFragmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_mine_verift_success_fragment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLERMINEVERIFYCARDACTIVITY: {
          if ("layout/seller_mine_verify_card_activity_0".equals(tag)) {
            return new SellerMineVerifyCardActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_mine_verify_card_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only to throw when it is missing.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding from a view array, so once the tag check passes the result is null
    // for every layout here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same 0 as an unknown one, without touching the map.
    if (tag == null) {
      return 0;
    }
    // The match is on the exact string: "layout/seller_mine_fragment_0" gives
    // R.layout.seller_mine_fragment, while any other string, including the name without _0, gives
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 23 have names; any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, with the library's base adapters first and then the
    // project's common, container, widget and statistics mappers, in that order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class, so the JVM builds this table only when convertBrIdToString first reads
   * it, not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Id 0, "_all", is the value the binding classes compare against in their change callbacks
      // to mean the whole observed object changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "onRootViewClcickListener");
      sKeys.put(3, "bean");
      sKeys.put(4, "cancleClick");
      sKeys.put(5, "enterClick");
      sKeys.put(6, "cancelClick");
      sKeys.put(7, "closeClick");
      sKeys.put(8, "helpClick");
      sKeys.put(9, "userInfoProvider");
      sKeys.put(10, "backClick");
      sKeys.put(11, "walletDetailClick");
      sKeys.put(12, "waitIncomeClick");
      sKeys.put(13, "categoryClick");
      sKeys.put(14, "headClick");
      sKeys.put(15, "storeQualificationClick");
      sKeys.put(16, "submitClick");
      sKeys.put(17, "agreementClick");
      sKeys.put(18, "changeRoleClick");
      sKeys.put(19, "vm");
      sKeys.put(20, "settingClick");
      sKeys.put(21, "storeInfoClick");
      sKeys.put(22, "clearClick");
      sKeys.put(23, "knowClick");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps tag string to R.layout id for the same six layouts, using the same _0 suffix that
     * getDataBinder checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/seller_mine_fragment_0", R.layout.seller_mine_fragment);
      sKeys.put("layout/seller_mine_info_item_0", R.layout.seller_mine_info_item);
      sKeys.put("layout/seller_mine_licence_person_activity_0", R.layout.seller_mine_licence_person_activity);
      sKeys.put("layout/seller_mine_license_company_activity_0", R.layout.seller_mine_license_company_activity);
      sKeys.put("layout/seller_mine_verift_success_fragment_dialog_0", R.layout.seller_mine_verift_success_fragment_dialog);
      sKeys.put("layout/seller_mine_verify_card_activity_0", R.layout.seller_mine_verify_card_activity);
    }
  }
}
