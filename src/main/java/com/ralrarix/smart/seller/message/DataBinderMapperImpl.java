/*
 * Maps this module's one layout, seller_message_fragment, to its binding class, and maps tags and
 * variable ids to names. getDataBinder turns a layout resource id into a local constant through
 * layoutIds, checks the root view's tag and builds SellerMessageFragmentBindingImpl only for the
 * expected tag. getLayoutId goes the other way, from tag to layout id, and convertBrIdToString
 * turns a binding variable id into its name. collectDependencies lists the mappers of the other
 * modules this one builds on.
 */
package com.ralrarix.smart.seller.message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.seller.message.databinding.SellerMessageFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above zero, because SparseIntArray.get returns 0 for a missing key and getDataBinder
   * reads 0 as "not a layout of this module".
   */
  private static final int LAYOUT_SELLERMESSAGEFRAGMENT = 1;

  /**
   * Keys are layout resource ids and values are the local constants used in the switch below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.seller_message_fragment, LAYOUT_SELLERMESSAGEFRAGMENT);
  }

  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that belongs to another module yields 0 here, so the method skips to the null
    // return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag marks which layout variant the view was inflated from, so a view with no tag
      // cannot be matched and fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SELLERMESSAGEFRAGMENT: {
          // Only the exact tag "layout/seller_message_fragment_0" builds a binding, and any other
          // tag on this layout throws with the received value.
          if ("layout/seller_message_fragment_0".equals(tag)) {
            return new SellerMessageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_message_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Returning null tells the caller that this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and even with a tag present the method still reaches
      // the null return below.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Tags missing from the map give 0, so callers never receive null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, and for example 10 gives "vm".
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
   * Holds variable ids 0 to 12 and their names, with 0 standing for "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "onRootViewClcickListener");
      sKeys.put(3, "bean");
      sKeys.put(4, "cancleClick");
      sKeys.put(5, "enterClick");
      sKeys.put(6, "cancelClick");
      sKeys.put(7, "platformManageClick");
      sKeys.put(8, "provider");
      sKeys.put(9, "changeRoleClick");
      sKeys.put(10, "vm");
      sKeys.put(11, "goChatClick");
      sKeys.put(12, "sellerClick");
    }
  }

  /**
   * Has a single entry, the inverse of what getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/seller_message_fragment_0", R.layout.seller_message_fragment);
    }
  }
}
