/*
 * Resolves the three seller home layouts to their generated binding classes for the data binding
 * runtime. A layout resource id is first turned into a local code from 1 to 3 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag string is then checked against the expected
 * "layout/<name>_0" value before the matching Impl is constructed. The two nested holder classes
 * answer the reverse lookups, tag to layout id and BR id to variable name. collectDependencies
 * hands back the mappers of the modules this one builds on.
 */
package com.ralrarix.smart.seller.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.seller.home.databinding.SellerHomeBusinessDataItemBindingImpl;
import com.ralrarix.smart.seller.home.databinding.SellerHomeFragmentBindingImpl;
import com.ralrarix.smart.seller.home.databinding.SellerHomeNoticeItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_SELLERHOMEBUSINESSDATAITEM = 1;

  private static final int LAYOUT_SELLERHOMEFRAGMENT = 2;

  private static final int LAYOUT_SELLERHOMENOTICEITEM = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.seller.home.R.layout.seller_home_business_data_item, LAYOUT_SELLERHOMEBUSINESSDATAITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.seller.home.R.layout.seller_home_fragment, LAYOUT_SELLERHOMEFRAGMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.seller.home.R.layout.seller_home_notice_item, LAYOUT_SELLERHOMENOTICEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not in the table the lookup yields 0, so the whole block is skipped and null
    // is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view from one of these layouts carries a tag, so a null tag means the view did not
      // come from them and the method throws at once instead of guessing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SELLERHOMEBUSINESSDATAITEM: {
          // The tag must match exactly, including the "_0" suffix; e.g. a view tagged
          // "layout/seller_home_fragment_0" passed with the business data item layout id falls
          // through to the IllegalArgumentException below.
          if ("layout/seller_home_business_data_item_0".equals(tag)) {
            return new SellerHomeBusinessDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_home_business_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLERHOMEFRAGMENT: {
          if ("layout/seller_home_fragment_0".equals(tag)) {
            return new SellerHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLERHOMENOTICEITEM: {
          if ("layout/seller_home_notice_item_0".equals(tag)) {
            return new SellerHomeNoticeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_home_notice_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the tag check runs here; no binding is built, so null is returned for every layout id.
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
    // A null tag and an unknown tag both give 0, the same "not found" value the layout table uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id without an entry, i.e. anything outside 0 to 20.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The androidx base adapters mapper comes first, followed by the mappers of the app's own
    // modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM initialises a nested holder class only on first access, so this table is built only
   * when a BR id lookup is first made.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Each entry pairs a BR int id with its variable name; for example convertBrIdToString(3)
      // returns "bean".
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "onRootViewClcickListener");
      sKeys.put(3, "bean");
      sKeys.put(4, "cancleClick");
      sKeys.put(5, "enterClick");
      sKeys.put(6, "cancelClick");
      sKeys.put(7, "marketManageClick");
      sKeys.put(8, "itemclick");
      sKeys.put(9, "scanCodeClick");
      sKeys.put(10, "waitDeliveryClick");
      sKeys.put(11, "allNoticeClick");
      sKeys.put(12, "waitExamineClick");
      sKeys.put(13, "allBusinessDataClick");
      sKeys.put(14, "changeRoleClick");
      sKeys.put(15, "vm");
      sKeys.put(16, "allOrderClick");
      sKeys.put(17, "settlementManageClick");
      sKeys.put(18, "waitReadyClick");
      sKeys.put(19, "productManageClick");
      sKeys.put(20, "purchaseOrderClick");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder compares against, so getLayoutId and
     * getDataBinder accept the same set of tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/seller_home_business_data_item_0", com.ralrarix.smart.seller.home.R.layout.seller_home_business_data_item);
      sKeys.put("layout/seller_home_fragment_0", com.ralrarix.smart.seller.home.R.layout.seller_home_fragment);
      sKeys.put("layout/seller_home_notice_item_0", com.ralrarix.smart.seller.home.R.layout.seller_home_notice_item);
    }
  }
}
