/*
 * Maps layout resource ids to their binding classes for seven category layouts, and maps tag
 * strings and BR ids back to layout ids and variable names. getDataBinder looks the layout up in
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one expected tag for
 * that layout before constructing the binding, and returns null for unknown layouts.
 * collectDependencies returns five further mappers alongside this one.
 */
package com.ralrarix.smart.category;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.category.databinding.CategoryFragmentBindingImpl;
import com.ralrarix.smart.category.databinding.CategoryLeftItemBindingImpl;
import com.ralrarix.smart.category.databinding.CategoryRightFragmentBindingImpl;
import com.ralrarix.smart.category.databinding.CategoryTabSecondtitleItemBindingImpl;
import com.ralrarix.smart.category.databinding.CategoryTypeFooterItemBindingImpl;
import com.ralrarix.smart.category.databinding.CategoryTypeSecondtitleItemBindingImpl;
import com.ralrarix.smart.category.databinding.CategoryTypeThirdtitleItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_CATEGORYFRAGMENT = 1;

  private static final int LAYOUT_CATEGORYLEFTITEM = 2;

  private static final int LAYOUT_CATEGORYRIGHTFRAGMENT = 3;

  private static final int LAYOUT_CATEGORYTABSECONDTITLEITEM = 4;

  private static final int LAYOUT_CATEGORYTYPEFOOTERITEM = 5;

  private static final int LAYOUT_CATEGORYTYPESECONDTITLEITEM = 6;

  private static final int LAYOUT_CATEGORYTYPETHIRDTITLEITEM = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_fragment, LAYOUT_CATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_left_item, LAYOUT_CATEGORYLEFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_right_fragment, LAYOUT_CATEGORYRIGHTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_tab_secondtitle_item, LAYOUT_CATEGORYTABSECONDTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_type_footer_item, LAYOUT_CATEGORYTYPEFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_type_secondtitle_item, LAYOUT_CATEGORYTYPESECONDTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_type_thirdtitle_item, LAYOUT_CATEGORYTYPETHIRDTITLEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not among the seven yields 0 here, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound layout's root must carry its layout tag; a view inflated without one cannot be
      // matched, so this throws before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CATEGORYFRAGMENT: {
          // Only the _0 tag is accepted for each layout, so a view with any other tag for a known
          // layout throws IllegalArgumentException naming the received tag.
          if ("layout/category_fragment_0".equals(tag)) {
            return new CategoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYLEFTITEM: {
          if ("layout/category_left_item_0".equals(tag)) {
            return new CategoryLeftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_left_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYRIGHTFRAGMENT: {
          if ("layout/category_right_fragment_0".equals(tag)) {
            return new CategoryRightFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_right_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYTABSECONDTITLEITEM: {
          if ("layout/category_tab_secondtitle_item_0".equals(tag)) {
            return new CategoryTabSecondtitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_tab_secondtitle_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYTYPEFOOTERITEM: {
          if ("layout/category_type_footer_item_0".equals(tag)) {
            return new CategoryTypeFooterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_type_footer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYTYPESECONDTITLEITEM: {
          if ("layout/category_type_secondtitle_item_0".equals(tag)) {
            return new CategoryTypeSecondtitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_type_secondtitle_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYTYPETHIRDTITLEITEM: {
          if ("layout/category_type_thirdtitle_item_0".equals(tag)) {
            return new CategoryTypeThirdtitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_type_thirdtitle_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the lookup; every known layout either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag; no case builds a binding
    // here, so the method returns null for every input that does not throw.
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
    // Null tags and tags absent from InnerLayoutIdLookup both give 0; the null check on the map
    // result guards the unboxing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so ids outside 0 to 15 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of five new mapper instances on every call, in the order of the add calls
    // below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is _all, the id used for whole-object change notices; the other entries are variable
     * names keyed by their BR ids.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "onRootViewClcickListener");
      sKeys.put(3, "bean");
      sKeys.put(4, "cancleClick");
      sKeys.put(5, "enterClick");
      sKeys.put(6, "cancelClick");
      sKeys.put(7, "selectPosition");
      sKeys.put(8, "preTitle");
      sKeys.put(9, "activity");
      sKeys.put(10, "itemClick");
      sKeys.put(11, "vm");
      sKeys.put(12, "backClick");
      sKeys.put(13, "nextTitle");
      sKeys.put(14, "position");
      sKeys.put(15, "searchClick");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder accepts; the values are read from the wallet
     * module's R class.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/category_fragment_0", com.ralrarix.smart.buyer.wallet.R.layout.category_fragment);
      sKeys.put("layout/category_left_item_0", com.ralrarix.smart.buyer.wallet.R.layout.category_left_item);
      sKeys.put("layout/category_right_fragment_0", com.ralrarix.smart.buyer.wallet.R.layout.category_right_fragment);
      sKeys.put("layout/category_tab_secondtitle_item_0", com.ralrarix.smart.buyer.wallet.R.layout.category_tab_secondtitle_item);
      sKeys.put("layout/category_type_footer_item_0", com.ralrarix.smart.buyer.wallet.R.layout.category_type_footer_item);
      sKeys.put("layout/category_type_secondtitle_item_0", com.ralrarix.smart.buyer.wallet.R.layout.category_type_secondtitle_item);
      sKeys.put("layout/category_type_thirdtitle_item_0", com.ralrarix.smart.buyer.wallet.R.layout.category_type_thirdtitle_item);
    }
  }
}
