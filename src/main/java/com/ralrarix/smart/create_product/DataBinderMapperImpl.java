/*
 * Resolves the layout resource ids of this module's 28 data-bound layouts to their binding
 * classes, and answers the reverse lookups the data binding library asks a mapper for.
 * getDataBinder first turns the resource id into a local number from 1 to 28 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag equals the exact tag string
 * expected for that layout before it constructs the matching Impl. getLayoutId goes the other way,
 * from tag string to resource id, and convertBrIdToString turns a variable id into its name
 * through InnerBrLookup. Layouts and variables not listed here yield null or 0, and
 * collectDependencies supplies the mappers of other modules.
 */
package com.ralrarix.smart.create_product;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.databinding.CreateProductActivityBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductAddAttributeActivityBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductAddAttributeBtnItemBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductAddAttributeEditItemBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductAddAttributeItemBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductAttributeFlexboxItemBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductAttributeItemBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductBaseInfoFragmentBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductDetailActivityBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductEditViewBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductForeignSelectDialogBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductForeignSelectItemBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductListViewBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductPreImageItemBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductPreShowFragmentBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductPreSkuDetailDialogBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductPreSkuDialogBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductPreSkuItemBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductPriceFragmentBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductPublishErrorDialogBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductPublishSuccessDialogBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductSaleAttributeActivityBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductSelectListDialogBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductSelectListItemBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductSkuItemBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductUploadCardItemBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductUploadCardViewBindingImpl;
import com.ralrarix.smart.create_product.databinding.CreateProductUploadImageFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once during class initialisation, so
 * any number of instances share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the case numbers of the switch in getDataBinder.
   * SparseIntArray.get returns 0 for a missing key, so the numbers start at 1 and 0 means the
   * layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each value must match exactly one case label below and must not repeat, or two layouts would
    // be sent to the same constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_activity, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_add_attribute_activity, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_add_attribute_btn_item, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_add_attribute_edit_item, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_add_attribute_item, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_attribute_flexbox_item, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_attribute_item, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_base_info_fragment, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_detail_activity, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_edit_view, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_foreign_select_dialog, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_foreign_select_item, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_list_view, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_pre_image_item, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_pre_show_fragment, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_pre_sku_detail_dialog, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_pre_sku_dialog, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_pre_sku_item, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_price_fragment, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_publish_error_dialog, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_publish_success_dialog, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_sale_attribute_activity, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_select_list_dialog, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_select_list_item, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_sku_item, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_upload_card_item, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_upload_card_view, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_product_upload_image_fragment, 28);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.create_product_price_fragment yields 19, while a layout id from another
    // module is absent, yields 0 and drops straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value is between 1 and 28, so this test fails only for ids never put in the
    // table.
    if(localizedLayoutId > 0) {
      // The tag tells which layout the view was built from; a view without one cannot be checked,
      // so the method throws instead of guessing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one literal and then either constructs the matching Impl
      // around the view or throws IllegalArgumentException naming the layout and the tag received;
      // no case falls through.
      switch(localizedLayoutId) {
        case  1: {
          // The literal's equals is called, so a tag of any other type, such as an Integer, simply
          // fails to match and reaches the throw.
          if ("layout/create_product_activity_0".equals(tag)) {
            return new CreateProductActivityBindingImpl(component, view);
          }
          // Example: a view tagged "layout/create_product_sku_item_0" but passed with
          // R.layout.create_product_activity lands here, because the resource id picks case 1
          // while the tag belongs to case 25.
          throw new IllegalArgumentException("The tag for create_product_activity is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/create_product_add_attribute_activity_0".equals(tag)) {
            return new CreateProductAddAttributeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_add_attribute_activity is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/create_product_add_attribute_btn_item_0".equals(tag)) {
            return new CreateProductAddAttributeBtnItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_add_attribute_btn_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/create_product_add_attribute_edit_item_0".equals(tag)) {
            return new CreateProductAddAttributeEditItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_add_attribute_edit_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/create_product_add_attribute_item_0".equals(tag)) {
            return new CreateProductAddAttributeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_add_attribute_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/create_product_attribute_flexbox_item_0".equals(tag)) {
            return new CreateProductAttributeFlexboxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_attribute_flexbox_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/create_product_attribute_item_0".equals(tag)) {
            return new CreateProductAttributeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_attribute_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/create_product_base_info_fragment_0".equals(tag)) {
            return new CreateProductBaseInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_base_info_fragment is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/create_product_detail_activity_0".equals(tag)) {
            return new CreateProductDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_detail_activity is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/create_product_edit_view_0".equals(tag)) {
            return new CreateProductEditViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_edit_view is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/create_product_foreign_select_dialog_0".equals(tag)) {
            return new CreateProductForeignSelectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_foreign_select_dialog is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/create_product_foreign_select_item_0".equals(tag)) {
            return new CreateProductForeignSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_foreign_select_item is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/create_product_list_view_0".equals(tag)) {
            return new CreateProductListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_list_view is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/create_product_pre_image_item_0".equals(tag)) {
            return new CreateProductPreImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_pre_image_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/create_product_pre_show_fragment_0".equals(tag)) {
            return new CreateProductPreShowFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_pre_show_fragment is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/create_product_pre_sku_detail_dialog_0".equals(tag)) {
            return new CreateProductPreSkuDetailDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_pre_sku_detail_dialog is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/create_product_pre_sku_dialog_0".equals(tag)) {
            return new CreateProductPreSkuDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_pre_sku_dialog is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/create_product_pre_sku_item_0".equals(tag)) {
            return new CreateProductPreSkuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_pre_sku_item is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/create_product_price_fragment_0".equals(tag)) {
            // Trace: getDataBinder(c, v, R.layout.create_product_price_fragment) with v tagged
            // "layout/create_product_price_fragment_0" maps to 19, passes this check and returns a
            // new CreateProductPriceFragmentBindingImpl wrapping v.
            return new CreateProductPriceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_price_fragment is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/create_product_publish_error_dialog_0".equals(tag)) {
            return new CreateProductPublishErrorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_publish_error_dialog is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/create_product_publish_success_dialog_0".equals(tag)) {
            return new CreateProductPublishSuccessDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_publish_success_dialog is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/create_product_sale_attribute_activity_0".equals(tag)) {
            return new CreateProductSaleAttributeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_sale_attribute_activity is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/create_product_select_list_dialog_0".equals(tag)) {
            return new CreateProductSelectListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_select_list_dialog is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/create_product_select_list_item_0".equals(tag)) {
            return new CreateProductSelectListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_select_list_item is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/create_product_sku_item_0".equals(tag)) {
            return new CreateProductSkuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_sku_item is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/create_product_upload_card_item_0".equals(tag)) {
            return new CreateProductUploadCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_upload_card_item is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/create_product_upload_card_view_0".equals(tag)) {
            return new CreateProductUploadCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_upload_card_view is invalid. Received: " + tag);
        }
        // 28 is the highest local number and equals the entry count of both
        // INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup. A new layout needs a put in both
        // tables and a case here with the next number.
        case  28: {
          if ("layout/create_product_upload_image_fragment_0".equals(tag)) {
            return new CreateProductUploadImageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_product_upload_image_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each number from
    // 1 to 28 has a case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no view to inspect, so it gets null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For this module's layouts the method only checks that a tag is present; no case here builds
    // a binding from several root views, so every path that does not throw ends in null.
    if(localizedLayoutId > 0) {
      // Only index 0 is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/create_product_sku_item_0" returns R.layout.create_product_sku_item, while
    // "layout/create_product_sku_item_1" or a tag from another module is absent and returns 0.
    // InnerLayoutIdLookup is first initialised by a call here, because getDataBinder never touches
    // it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, since a missing key gives null and unboxing null
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids it does not hold, so 14 gives "imageUrl" while 35 or a
    // negative id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below; they stand for dependencies whose
    // layouts and variables are absent from this class's tables.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Each call builds new mapper instances and a new list, so callers never share the result.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps variable ids to their names; ids 0 to 34 are contiguous, which gives 35 entries in an
   * array sized for 36.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(36);

    static {
      // Id 0 is the name "_all", which stands for every variable at once rather than one.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "onRootViewClcickListener");
      sKeys.put(3, "bean");
      sKeys.put(4, "cancleClick");
      sKeys.put(5, "enterClick");
      sKeys.put(6, "cancelClick");
      sKeys.put(7, "plusClick");
      sKeys.put(8, "deleteClick");
      sKeys.put(9, "minusClick");
      sKeys.put(10, "delStockClick");
      sKeys.put(11, "originClick");
      sKeys.put(12, "categoryClick");
      sKeys.put(13, "otherSettingClick");
      sKeys.put(14, "imageUrl");
      sKeys.put(15, "publishOrSaveClick");
      sKeys.put(16, "sureClick");
      sKeys.put(17, "hasSelect");
      sKeys.put(18, "scopeClick");
      sKeys.put(19, "selected");
      sKeys.put(20, "closeClick");
      sKeys.put(21, "preClick");
      sKeys.put(22, "edit");
      sKeys.put(23, "delWeightClick");
      sKeys.put(24, "statusClick");
      sKeys.put(25, "delPriceClick");
      sKeys.put(26, "itemClick");
      sKeys.put(27, "nextClick");
      sKeys.put(28, "delMinQuantityClick");
      sKeys.put(29, "selectedClick");
      sKeys.put(30, "closeOtherSetting");
      sKeys.put(31, "addClick");
      sKeys.put(32, "unitClick");
      sKeys.put(33, "vm");
      sKeys.put(34, "selectSku");
    }
  }

  /**
   * The inverse of the string checks in getDataBinder: each tag literal tested there appears here
   * as a key with its R.layout value, so the two must be edited together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Keys include the full "layout/" prefix and "_0" suffix, and getLayoutId matches them
      // exactly, with no trimming or case folding.
      sKeys.put("layout/create_product_activity_0", R.layout.create_product_activity);
      sKeys.put("layout/create_product_add_attribute_activity_0", R.layout.create_product_add_attribute_activity);
      sKeys.put("layout/create_product_add_attribute_btn_item_0", R.layout.create_product_add_attribute_btn_item);
      sKeys.put("layout/create_product_add_attribute_edit_item_0", R.layout.create_product_add_attribute_edit_item);
      sKeys.put("layout/create_product_add_attribute_item_0", R.layout.create_product_add_attribute_item);
      sKeys.put("layout/create_product_attribute_flexbox_item_0", R.layout.create_product_attribute_flexbox_item);
      sKeys.put("layout/create_product_attribute_item_0", R.layout.create_product_attribute_item);
      sKeys.put("layout/create_product_base_info_fragment_0", R.layout.create_product_base_info_fragment);
      sKeys.put("layout/create_product_detail_activity_0", R.layout.create_product_detail_activity);
      sKeys.put("layout/create_product_edit_view_0", R.layout.create_product_edit_view);
      sKeys.put("layout/create_product_foreign_select_dialog_0", R.layout.create_product_foreign_select_dialog);
      sKeys.put("layout/create_product_foreign_select_item_0", R.layout.create_product_foreign_select_item);
      sKeys.put("layout/create_product_list_view_0", R.layout.create_product_list_view);
      sKeys.put("layout/create_product_pre_image_item_0", R.layout.create_product_pre_image_item);
      sKeys.put("layout/create_product_pre_show_fragment_0", R.layout.create_product_pre_show_fragment);
      sKeys.put("layout/create_product_pre_sku_detail_dialog_0", R.layout.create_product_pre_sku_detail_dialog);
      sKeys.put("layout/create_product_pre_sku_dialog_0", R.layout.create_product_pre_sku_dialog);
      sKeys.put("layout/create_product_pre_sku_item_0", R.layout.create_product_pre_sku_item);
      sKeys.put("layout/create_product_price_fragment_0", R.layout.create_product_price_fragment);
      sKeys.put("layout/create_product_publish_error_dialog_0", R.layout.create_product_publish_error_dialog);
      sKeys.put("layout/create_product_publish_success_dialog_0", R.layout.create_product_publish_success_dialog);
      sKeys.put("layout/create_product_sale_attribute_activity_0", R.layout.create_product_sale_attribute_activity);
      sKeys.put("layout/create_product_select_list_dialog_0", R.layout.create_product_select_list_dialog);
      sKeys.put("layout/create_product_select_list_item_0", R.layout.create_product_select_list_item);
      sKeys.put("layout/create_product_sku_item_0", R.layout.create_product_sku_item);
      sKeys.put("layout/create_product_upload_card_item_0", R.layout.create_product_upload_card_item);
      sKeys.put("layout/create_product_upload_card_view_0", R.layout.create_product_upload_card_view);
      // Together with the 27 puts above, this gives each layout in INTERNAL_LAYOUT_ID_LOOKUP
      // exactly one tag here.
      sKeys.put("layout/create_product_upload_image_fragment_0", R.layout.create_product_upload_image_fragment);
    }
  }
}
