/*
 * Maps this module's data-binding layouts to their binding classes. getDataBinder turns a layout
 * resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected "layout/<name>_0" string and builds the matching binding;
 * ids not in the table give null. getLayoutId does the reverse, from tag string to resource id,
 * through LayoutIdMap. convertBrIdToString turns binding variable ids into names through BrIdMap,
 * and collectDependencies returns the mappers of the modules this one builds on.
 */
package com.ralrarix.smart.cms;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.cms.databinding.CmsJumpFragmentBindingImpl;
import com.ralrarix.smart.cms.databinding.CmsOftenBuyProductWidgetBindingImpl;
import com.ralrarix.smart.cms.databinding.CmsOrderListEmptyItemBindingImpl;
import com.ralrarix.smart.cms.databinding.CmsOrderListItemBindingImpl;
import com.ralrarix.smart.cms.databinding.CmsOrderListWidthItemBindingImpl;
import com.ralrarix.smart.cms.databinding.CmsOrderOftenBuyerItemBindingImpl;
import com.ralrarix.smart.cms.databinding.CmsOrderWidgetBindingImpl;
import com.ralrarix.smart.cms.databinding.CmsPreviewActivityBindingImpl;
import com.ralrarix.smart.cms.databinding.CmsProductSkuDetailDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * That lets 0 mean "not one of this module's layouts", and getDataBinder tests for it with > 0.
   */
  private static final int LAYOUT_CMSJUMPFRAGMENT = 1;

  private static final int LAYOUT_CMSOFTENBUYPRODUCTWIDGET = 2;

  private static final int LAYOUT_CMSORDERLISTEMPTYITEM = 3;

  private static final int LAYOUT_CMSORDERLISTITEM = 4;

  private static final int LAYOUT_CMSORDERLISTWIDTHITEM = 5;

  private static final int LAYOUT_CMSORDEROFTENBUYERITEM = 6;

  private static final int LAYOUT_CMSORDERWIDGET = 7;

  private static final int LAYOUT_CMSPREVIEWACTIVITY = 8;

  private static final int LAYOUT_CMSPRODUCTSKUDETAILDIALOG = 9;

  /**
   * The keys are R.layout resource ids and the values are the nine local constants above. Adding a
   * layout means adding a constant, a put here, a switch case and a LayoutIdMap entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_jump_fragment, LAYOUT_CMSJUMPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_often_buy_product_widget, LAYOUT_CMSOFTENBUYPRODUCTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_order_list_empty_item, LAYOUT_CMSORDERLISTEMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_order_list_item, LAYOUT_CMSORDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_order_list_width_item, LAYOUT_CMSORDERLISTWIDTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_order_often_buyer_item, LAYOUT_CMSORDEROFTENBUYERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_order_widget, LAYOUT_CMSORDERWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_preview_activity, LAYOUT_CMSPREVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_product_sku_detail_dialog, LAYOUT_CMSPRODUCTSKUDETAILDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is not in the table, so it comes back 0 and the method falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to a layout variant, so it fails hard instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CMSJUMPFRAGMENT: {
          // Only the "_0" tag is recognised for each layout. Any other tag on a known layout
          // throws IllegalArgumentException rather than falling back to null. For example, a root
          // tagged "layout/cms_order_widget_0" for R.layout.cms_order_widget yields
          // CmsOrderWidgetBindingImpl.
          if ("layout/cms_jump_fragment_0".equals(tag)) {
            return new CmsJumpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_jump_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSOFTENBUYPRODUCTWIDGET: {
          if ("layout/cms_often_buy_product_widget_0".equals(tag)) {
            return new CmsOftenBuyProductWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_often_buy_product_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSORDERLISTEMPTYITEM: {
          if ("layout/cms_order_list_empty_item_0".equals(tag)) {
            return new CmsOrderListEmptyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_order_list_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSORDERLISTITEM: {
          if ("layout/cms_order_list_item_0".equals(tag)) {
            return new CmsOrderListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_order_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSORDERLISTWIDTHITEM: {
          if ("layout/cms_order_list_width_item_0".equals(tag)) {
            return new CmsOrderListWidthItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_order_list_width_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSORDEROFTENBUYERITEM: {
          if ("layout/cms_order_often_buyer_item_0".equals(tag)) {
            return new CmsOrderOftenBuyerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_order_often_buyer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSORDERWIDGET: {
          if ("layout/cms_order_widget_0".equals(tag)) {
            return new CmsOrderWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_order_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSPREVIEWACTIVITY: {
          if ("layout/cms_preview_activity_0".equals(tag)) {
            return new CmsPreviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_preview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSPRODUCTSKUDETAILDIALOG: {
          if ("layout/cms_product_sku_detail_dialog_0".equals(tag)) {
            return new CmsProductSkuDetailDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_product_sku_detail_dialog is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked for null. No case builds a binding
    // from several views, so every path in this method ends in null.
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
    // A null tag maps to 0, the same value returned for any unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
    // The ternary avoids unboxing a null Integer when the tag is not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This returns null for any id with no entry, that is, anything outside 0 through 18.
    String tmpVal = BrIdMap.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below, covering the base adapters and the
    // other modules this one depends on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
   * A nested holder class, so the name table is built on first use of convertBrIdToString, not
   * when the mapper loads. Names are indexed by binding variable id.
   */
  private static class BrIdMap {
    static final SparseArray<String> brIdNames = new SparseArray<String>(19);

    static {
      // Id 0 is the "_all" entry, and the others run in alphabetical order from 1 to 18.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "bean");
      brIdNames.put(2, "buyClick");
      brIdNames.put(3, "cancelClick");
      brIdNames.put(4, "cancleClick");
      brIdNames.put(5, "closeClick");
      brIdNames.put(6, "data");
      brIdNames.put(7, "enterClick");
      brIdNames.put(8, "errorPage");
      brIdNames.put(9, "itemClickFun");
      brIdNames.put(10, "jumpToProductDetailClick");
      brIdNames.put(11, "lookMoreClick");
      brIdNames.put(12, "oftenBuyClick");
      brIdNames.put(13, "onRootViewClcickListener");
      brIdNames.put(14, "qrClick");
      brIdNames.put(15, "recommendClick");
      brIdNames.put(16, "sureClick");
      brIdNames.put(17, "tabPosition");
      brIdNames.put(18, "vm");
    }
  }

  /**
   * The keys here must be the exact tag strings that getDataBinder compares against. Otherwise
   * getLayoutId and getDataBinder would disagree about the same layout.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(9);
    static {
      // For example, getLayoutId("layout/cms_jump_fragment_0") returns R.layout.cms_jump_fragment,
      // and that id sent back through getDataBinder reaches case LAYOUT_CMSJUMPFRAGMENT.
      layoutIdsByName.put("layout/cms_jump_fragment_0", R.layout.cms_jump_fragment);
      layoutIdsByName.put("layout/cms_often_buy_product_widget_0", R.layout.cms_often_buy_product_widget);
      layoutIdsByName.put("layout/cms_order_list_empty_item_0", R.layout.cms_order_list_empty_item);
      layoutIdsByName.put("layout/cms_order_list_item_0", R.layout.cms_order_list_item);
      layoutIdsByName.put("layout/cms_order_list_width_item_0", R.layout.cms_order_list_width_item);
      layoutIdsByName.put("layout/cms_order_often_buyer_item_0", R.layout.cms_order_often_buyer_item);
      layoutIdsByName.put("layout/cms_order_widget_0", R.layout.cms_order_widget);
      layoutIdsByName.put("layout/cms_preview_activity_0", R.layout.cms_preview_activity);
      layoutIdsByName.put("layout/cms_product_sku_detail_dialog_0", R.layout.cms_product_sku_detail_dialog);
    }
  }
}
