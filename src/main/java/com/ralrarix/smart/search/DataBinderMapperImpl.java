/*
 * Resolves this module's layouts to bindings and its binding variable ids to names.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a local number from 1 to 10.
 * getDataBinder then checks the root view's tag against that layout's expected tag string and
 * builds the matching binding class. getLayoutId goes the other way, from a tag to a resource id,
 * through InnerLayoutIdLookup. convertBrIdToString reads InnerBrLookup, whose ids match BR. The
 * tables are filled in static initializers and only read afterwards. collectDependencies lists the
 * mappers of the modules this one builds on.
 */
package com.ralrarix.smart.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their bindings (what the data binding compiler generates for the
 * module); the listed dependency mappers cover the modules it builds on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key. That keeps 0
   * free to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_BUYERSEARCHACTIVITY = 1;

  private static final int LAYOUT_BUYERSEARCHEMPTYLAYOUT = 2;

  private static final int LAYOUT_BUYERSEARCHGOODSDATAITEM = 3;

  private static final int LAYOUT_BUYERSEARCHGOODSFRAGMENT = 4;

  private static final int LAYOUT_BUYERSEARCHPRODUCTCATEGORYDATAITEM = 5;

  private static final int LAYOUT_BUYERSEARCHRECORDSITEM = 6;

  private static final int LAYOUT_BUYERSEARCHRESULTACTIVITY = 7;

  private static final int LAYOUT_BUYERSEARCHSHOPFRAGMENT = 8;

  private static final int LAYOUT_BUYERSEARCHSHOPSDATAITEM = 9;

  private static final int LAYOUT_BUYERSEARCHSHPOSGOODSDATAITEM = 10;

  /**
   * Keyed by layout resource id. The capacity matches the ten layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Each entry pairs a resource id with its local number. A layout added to the module needs an
    // entry here, a case in getDataBinder and a tag in InnerLayoutIdLookup, or it resolves to null
    // or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.search.R.layout.buyer_search_activity, LAYOUT_BUYERSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.search.R.layout.buyer_search_empty_layout, LAYOUT_BUYERSEARCHEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.search.R.layout.buyer_search_goods_data_item, LAYOUT_BUYERSEARCHGOODSDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.search.R.layout.buyer_search_goods_fragment, LAYOUT_BUYERSEARCHGOODSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.search.R.layout.buyer_search_product_category_data_item, LAYOUT_BUYERSEARCHPRODUCTCATEGORYDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.search.R.layout.buyer_search_records_item, LAYOUT_BUYERSEARCHRECORDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.search.R.layout.buyer_search_result_activity, LAYOUT_BUYERSEARCHRESULTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.search.R.layout.buyer_search_shop_fragment, LAYOUT_BUYERSEARCHSHOPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.search.R.layout.buyer_search_shops_data_item, LAYOUT_BUYERSEARCHSHOPSDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.search.R.layout.buyer_search_shpos_goods_data_item, LAYOUT_BUYERSEARCHSHPOSGOODSDATAITEM);
  }

  /**
   * Example: a view inflated from buyer_search_records_item maps to local number 6. Its root tag
   * must equal "layout/buyer_search_records_item_0", which yields a
   * BuyerSearchRecordsItemBindingImpl. A resource id from any other module yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUYERSEARCHACTIVITY: {
          // The comparison is exact and puts the constant first. Any other tag, including another
          // layout's, reaches the exception below and never builds the wrong binding class.
          if ("layout/buyer_search_activity_0".equals(tag)) {
            return new com.ralrarix.smart.search.databinding.BuyerSearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSEARCHEMPTYLAYOUT: {
          if ("layout/buyer_search_empty_layout_0".equals(tag)) {
            return new com.ralrarix.smart.search.databinding.BuyerSearchEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_search_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSEARCHGOODSDATAITEM: {
          if ("layout/buyer_search_goods_data_item_0".equals(tag)) {
            return new com.ralrarix.smart.search.databinding.BuyerSearchGoodsDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_search_goods_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSEARCHGOODSFRAGMENT: {
          if ("layout/buyer_search_goods_fragment_0".equals(tag)) {
            return new com.ralrarix.smart.search.databinding.BuyerSearchGoodsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_search_goods_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSEARCHPRODUCTCATEGORYDATAITEM: {
          if ("layout/buyer_search_product_category_data_item_0".equals(tag)) {
            return new com.ralrarix.smart.search.databinding.BuyerSearchProductCategoryDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_search_product_category_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSEARCHRECORDSITEM: {
          if ("layout/buyer_search_records_item_0".equals(tag)) {
            return new com.ralrarix.smart.search.databinding.BuyerSearchRecordsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_search_records_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSEARCHRESULTACTIVITY: {
          if ("layout/buyer_search_result_activity_0".equals(tag)) {
            return new com.ralrarix.smart.search.databinding.BuyerSearchResultActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_search_result_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSEARCHSHOPFRAGMENT: {
          if ("layout/buyer_search_shop_fragment_0".equals(tag)) {
            return new com.ralrarix.smart.search.databinding.BuyerSearchShopFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_search_shop_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSEARCHSHOPSDATAITEM: {
          if ("layout/buyer_search_shops_data_item_0".equals(tag)) {
            return new com.ralrarix.smart.search.databinding.BuyerSearchShopsDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_search_shops_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSEARCHSHPOSGOODSDATAITEM: {
          if ("layout/buyer_search_shpos_goods_data_item_0".equals(tag)) {
            return new com.ralrarix.smart.search.databinding.BuyerSearchShposGoodsDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_search_shpos_goods_data_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids outside the table. Every known layout either returns a binding
    // or throws.
    return null;
  }

  /**
   * Returns null for every input. It throws only when the first view of a known layout has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns here, before views[0] is read, which would otherwise throw.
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
    // A null tag and an unknown tag both give 0, the same "not found" value that getDataBinder
    // treats as an unknown layout.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and unboxing that null would throw, hence the
    // check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Example: 14 gives "searchResultModel". BR.vm shares id 14, so it has no entry of its own. Ids
   * outside 0 to 15 give null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds fresh mapper instances. The capacity of 4 matches the four entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its static table is built only when sKeys is first read, that is, on the
   * first name lookup.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 16 matches ids 0 to 15.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actionClickListener");
      sKeys.put(2, "backClickListener");
      sKeys.put(3, "cancelClickListener");
      sKeys.put(4, "clearClickListener");
      sKeys.put(5, "clickHandler");
      sKeys.put(6, "goodsDataItem");
      sKeys.put(7, "item");
      sKeys.put(8, "itemClickAction");
      sKeys.put(9, "itemClickListener");
      sKeys.put(10, "keyword");
      sKeys.put(11, "position");
      sKeys.put(12, "productCategory");
      sKeys.put(13, "searchClickListener");
      sKeys.put(14, "searchResultModel");
      sKeys.put(15, "titleClickListener");
    }
  }

  /**
   * The inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
   * compares against. It too is built on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/buyer_search_activity_0", com.ralrarix.smart.search.R.layout.buyer_search_activity);
      sKeys.put("layout/buyer_search_empty_layout_0", com.ralrarix.smart.search.R.layout.buyer_search_empty_layout);
      sKeys.put("layout/buyer_search_goods_data_item_0", com.ralrarix.smart.search.R.layout.buyer_search_goods_data_item);
      sKeys.put("layout/buyer_search_goods_fragment_0", com.ralrarix.smart.search.R.layout.buyer_search_goods_fragment);
      sKeys.put("layout/buyer_search_product_category_data_item_0", com.ralrarix.smart.search.R.layout.buyer_search_product_category_data_item);
      sKeys.put("layout/buyer_search_records_item_0", com.ralrarix.smart.search.R.layout.buyer_search_records_item);
      sKeys.put("layout/buyer_search_result_activity_0", com.ralrarix.smart.search.R.layout.buyer_search_result_activity);
      sKeys.put("layout/buyer_search_shop_fragment_0", com.ralrarix.smart.search.R.layout.buyer_search_shop_fragment);
      sKeys.put("layout/buyer_search_shops_data_item_0", com.ralrarix.smart.search.R.layout.buyer_search_shops_data_item);
      sKeys.put("layout/buyer_search_shpos_goods_data_item_0", com.ralrarix.smart.search.R.layout.buyer_search_shpos_goods_data_item);
    }
  }
}
