/*
 * Resolves which binding class to build for an inflated layout of this module. A layout resource
 * id is mapped to a small local constant, the root view's tag is checked against the expected
 * "layout/<name>_0" string, and the matching BindingImpl is constructed. Two static tables turn
 * tags back into layout ids and BR ids into variable names. collectDependencies lists the mappers
 * of other modules, so layouts and ids not known here can be resolved by them. All tables are
 * filled in static initializers and only read afterwards.
 */
package com.ralrarix.smart.buyer.shop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not a layout of this module".
   */
  private static final int LAYOUT_BUYERGOODSEMPTYLAYOUT = 1;

  private static final int LAYOUT_BUYERSHOPACTIVITY = 2;

  private static final int LAYOUT_BUYERSHOPDATAITEM = 3;

  private static final int LAYOUT_BUYERSHOPDETAILACTIVITY = 4;

  private static final int LAYOUT_BUYERSHOPEMPTYLAYOUT = 5;

  private static final int LAYOUT_BUYERSHOPFRAGMENT = 6;

  private static final int LAYOUT_BUYERSHOPGOODSDATAITEM = 7;

  private static final int LAYOUT_BUYERSHOPGOODSITEM = 8;

  private static final int LAYOUT_BUYERSHOPHOMEACTIVITY = 9;

  private static final int LAYOUT_BUYERSHOPINFOITEM = 10;

  private static final int LAYOUT_BUYERSHOPLICENSEINFOACTIVITY = 11;

  private static final int LAYOUT_BUYERSHOPLISTFRAGMENT = 12;

  /**
   * Maps each of the 12 layout resource ids of this module to its local constant; the switch in
   * getDataBinder dispatches on that constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_goods_empty_layout, LAYOUT_BUYERGOODSEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_shop_activity, LAYOUT_BUYERSHOPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_shop_data_item, LAYOUT_BUYERSHOPDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_shop_detail_activity, LAYOUT_BUYERSHOPDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_shop_empty_layout, LAYOUT_BUYERSHOPEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_shop_fragment, LAYOUT_BUYERSHOPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_shop_goods_data_item, LAYOUT_BUYERSHOPGOODSDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_shop_goods_item, LAYOUT_BUYERSHOPGOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_shop_home_activity, LAYOUT_BUYERSHOPHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_shop_info_item, LAYOUT_BUYERSHOPINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_shop_license_info_activity, LAYOUT_BUYERSHOPLICENSEINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_shop_list_fragment, LAYOUT_BUYERSHOPLISTFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, get returns 0, the check below fails and
    // the method returns null, leaving that layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null root tag is treated as an error rather than a reason to return null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUYERGOODSEMPTYLAYOUT: {
          // Only the "_0" tag is accepted for each layout; any other tag throws
          // IllegalArgumentException naming the received tag.
          if("layout/buyer_goods_empty_layout_0".equals(tag)) {
            return new com.ralrarix.smart.buyer.shop.databinding.BuyerGoodsEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_goods_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSHOPACTIVITY: {
          if("layout/buyer_shop_activity_0".equals(tag)) {
            return new com.ralrarix.smart.buyer.shop.databinding.BuyerShopActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_shop_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSHOPDATAITEM: {
          if("layout/buyer_shop_data_item_0".equals(tag)) {
            return new com.ralrarix.smart.buyer.shop.databinding.BuyerShopDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_shop_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSHOPDETAILACTIVITY: {
          if("layout/buyer_shop_detail_activity_0".equals(tag)) {
            return new com.ralrarix.smart.buyer.shop.databinding.BuyerShopDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_shop_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSHOPEMPTYLAYOUT: {
          if("layout/buyer_shop_empty_layout_0".equals(tag)) {
            return new com.ralrarix.smart.buyer.shop.databinding.BuyerShopEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_shop_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSHOPFRAGMENT: {
          if("layout/buyer_shop_fragment_0".equals(tag)) {
            return new com.ralrarix.smart.buyer.shop.databinding.BuyerShopFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_shop_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSHOPGOODSDATAITEM: {
          if("layout/buyer_shop_goods_data_item_0".equals(tag)) {
            return new com.ralrarix.smart.buyer.shop.databinding.BuyerShopGoodsDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_shop_goods_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSHOPGOODSITEM: {
          if("layout/buyer_shop_goods_item_0".equals(tag)) {
            return new com.ralrarix.smart.buyer.shop.databinding.BuyerShopGoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_shop_goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSHOPHOMEACTIVITY: {
          if("layout/buyer_shop_home_activity_0".equals(tag)) {
            return new com.ralrarix.smart.buyer.shop.databinding.BuyerShopHomeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_shop_home_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSHOPINFOITEM: {
          if("layout/buyer_shop_info_item_0".equals(tag)) {
            return new com.ralrarix.smart.buyer.shop.databinding.BuyerShopInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_shop_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSHOPLICENSEINFOACTIVITY: {
          if("layout/buyer_shop_license_info_activity_0".equals(tag)) {
            return new com.ralrarix.smart.buyer.shop.databinding.BuyerShopLicenseInfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_shop_license_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERSHOPLISTFRAGMENT: {
          if("layout/buyer_shop_list_fragment_0".equals(tag)) {
            return new com.ralrarix.smart.buyer.shop.databinding.BuyerShopListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_shop_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles several root views; a null or empty array yields null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout of this module only the first view's tag is checked, throwing if it is missing;
    // no binding is built here, so every path returns null.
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
    // Reverse of the tag check: "layout/buyer_shop_activity_0" maps to
    // R.layout.buyer_shop_activity, and a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id not in InnerBrLookup, since SparseArray.get yields null for a missing
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each mapper added covers one dependency module, so a layout or BR id unknown here can be
    // resolved by one of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.apolloproxy.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Indexed by BR id; 0 is "_all", the id used to signal that every property changed.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "onRootViewClcickListener");
      sKeys.put(3, "bean");
      sKeys.put(4, "cancleClick");
      sKeys.put(5, "enterClick");
      sKeys.put(6, "cancelClick");
      sKeys.put(7, "onClick");
      sKeys.put(8, "priceClick");
      sKeys.put(9, "itemClick");
      sKeys.put(10, "backClick");
      sKeys.put(11, "jumpToSearchClick");
      sKeys.put(12, "lookCertificate");
      sKeys.put(13, "chatClick");
      sKeys.put(14, "compositeSortClick");
      sKeys.put(15, "vm");
      sKeys.put(16, "menuClick");
      sKeys.put(17, "position");
      sKeys.put(18, "shopDetailClick");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by root tag string, one entry per layout in INTERNAL_LAYOUT_ID_LOOKUP, giving the
     * layout resource id that getLayoutId returns.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/buyer_goods_empty_layout_0", com.ralrarix.smart.buyer.shop.R.layout.buyer_goods_empty_layout);
      sKeys.put("layout/buyer_shop_activity_0", com.ralrarix.smart.buyer.shop.R.layout.buyer_shop_activity);
      sKeys.put("layout/buyer_shop_data_item_0", com.ralrarix.smart.buyer.shop.R.layout.buyer_shop_data_item);
      sKeys.put("layout/buyer_shop_detail_activity_0", com.ralrarix.smart.buyer.shop.R.layout.buyer_shop_detail_activity);
      sKeys.put("layout/buyer_shop_empty_layout_0", com.ralrarix.smart.buyer.shop.R.layout.buyer_shop_empty_layout);
      sKeys.put("layout/buyer_shop_fragment_0", com.ralrarix.smart.buyer.shop.R.layout.buyer_shop_fragment);
      sKeys.put("layout/buyer_shop_goods_data_item_0", com.ralrarix.smart.buyer.shop.R.layout.buyer_shop_goods_data_item);
      sKeys.put("layout/buyer_shop_goods_item_0", com.ralrarix.smart.buyer.shop.R.layout.buyer_shop_goods_item);
      sKeys.put("layout/buyer_shop_home_activity_0", com.ralrarix.smart.buyer.shop.R.layout.buyer_shop_home_activity);
      sKeys.put("layout/buyer_shop_info_item_0", com.ralrarix.smart.buyer.shop.R.layout.buyer_shop_info_item);
      sKeys.put("layout/buyer_shop_license_info_activity_0", com.ralrarix.smart.buyer.shop.R.layout.buyer_shop_license_info_activity);
      sKeys.put("layout/buyer_shop_list_fragment_0", com.ralrarix.smart.buyer.shop.R.layout.buyer_shop_list_fragment);
    }
  }
}
