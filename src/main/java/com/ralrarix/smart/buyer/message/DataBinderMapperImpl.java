/*
 * Maps this module's three data-binding layouts from layout resource id and root tag to their
 * binding classes, and maps binding variable ids to names. getDataBinder turns a global R.layout
 * id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag
 * before building the matching BuyerMessage*BindingImpl. getLayoutId goes the other way, from tag
 * string to layout id. collectDependencies lists the mappers of other modules. All lookup tables
 * are static and filled once in static initializers.
 */
package com.ralrarix.smart.buyer.message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.message.databinding.BuyerMessageFragmentBindingImpl;
import com.ralrarix.smart.buyer.message.databinding.BuyerMessageItemNoDataBindingImpl;
import com.ralrarix.smart.buyer.message.databinding.BuyerMessageNoticeItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * "not one of this module's layouts".
   */
  private static final int LAYOUT_BUYERMESSAGEFRAGMENT = 1;

  private static final int LAYOUT_BUYERMESSAGEITEMNODATA = 2;

  private static final int LAYOUT_BUYERMESSAGENOTICEITEM = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_message_fragment, LAYOUT_BUYERMESSAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_message_item_no_data, LAYOUT_BUYERMESSAGEITEMNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_message_notice_item, LAYOUT_BUYERMESSAGENOTICEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module looks up as 0, fails the check below, and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root view with no tag cannot be matched to a layout variant, so this throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUYERMESSAGEFRAGMENT: {
          // The tag must match exactly. For example, a buyer_message_fragment root carrying any
          // other tag throws IllegalArgumentException instead of binding the wrong class.
          if("layout/buyer_message_fragment_0".equals(tag)) {
            return new BuyerMessageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_message_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERMESSAGEITEMNODATA: {
          if("layout/buyer_message_item_no_data_0".equals(tag)) {
            return new BuyerMessageItemNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_message_item_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERMESSAGENOTICEITEM: {
          if("layout/buyer_message_notice_item_0".equals(tag)) {
            return new BuyerMessageNoticeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_message_notice_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only requires that the first view has a tag. Tagged or not, no
    // binding is built here, and the method returns null.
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
    // Null or unknown tags map to 0, the same "no layout" value the id lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry gives null, since SparseArray.get returns null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of five mapper instances is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id 0 is "_all", the id that stands for every property at once. The other ids name single
   * binding variables.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "onRootViewClcickListener");
      sKeys.put(3, "bean");
      sKeys.put(4, "cancleClick");
      sKeys.put(5, "enterClick");
      sKeys.put(6, "cancelClick");
      sKeys.put(7, "onClick");
      sKeys.put(8, "platformManageClick");
      sKeys.put(9, "provider");
      sKeys.put(10, "changeRoleClick");
      sKeys.put(11, "vm");
      sKeys.put(12, "buyerClick");
      sKeys.put(13, "reloadClick");
      sKeys.put(14, "position");
      sKeys.put(15, "itemViewClick");
    }
  }

  /**
   * Keys are the root tags checked in getDataBinder and values are the matching layout ids, so the
   * two tables must stay in step.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/buyer_message_fragment_0", com.ralrarix.smart.buyer.message.R.layout.buyer_message_fragment);
      sKeys.put("layout/buyer_message_item_no_data_0", com.ralrarix.smart.buyer.message.R.layout.buyer_message_item_no_data);
      sKeys.put("layout/buyer_message_notice_item_0", com.ralrarix.smart.buyer.message.R.layout.buyer_message_notice_item);
    }
  }
}
