/*
 * Maps layout resource ids to binding objects for this module's three layouts and lists the
 * mappers of the other modules to consult. getDataBinder looks the resource id up in layoutIds to
 * get a local index from 1 to 3. It then checks the root view's tag against the expected tag
 * string before it constructs the matching binding. Layouts not in the table give null.
 * getLayoutId works the other way, from a tag string to a resource id, and convertBrIdToString
 * turns a numeric variable id into its name. The static tables are filled once at class load and
 * only read after that.
 */
package com.ralrarix.smart.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.main.databinding.MainActivityBindingImpl;
import com.ralrarix.smart.main.databinding.MainNavigationItemLayoutBindingImpl;
import com.ralrarix.smart.main.databinding.MainNavigationItemScanLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Translates R.layout values into local indices 1 to 3. SparseIntArray.get returns 0 for absent
   * keys, so 0 means this mapper does not handle the layout.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.main_activity, 1);
    layoutIds.put(R.layout.main_navigation_item_layout, 2);
    layoutIds.put(R.layout.main_navigation_item_scan_layout, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module gives 0, so the method skips to the null
    // return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails at once with a RuntimeException rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string. Any other tag throws IllegalArgumentException,
          // so a wrong tag is reported, not treated as "not mine".
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/main_navigation_item_layout_0".equals(tag)) {
            return new MainNavigationItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_navigation_item_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/main_navigation_item_scan_layout_0".equals(tag)) {
            return new MainNavigationItemScanLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_navigation_item_scan_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout, only the first view's tag is checked for null. No case builds a binding
    // here, so the method returns null whenever it does not throw.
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
    // A null tag gives 0, the same as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/main_activity_0" gives R.layout.main_activity. The null check avoids
    // unboxing a missing entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 12 give null, because SparseArray.get returns null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below.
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
   * Nested holder classes are initialized by the JVM only on first use, so each table is built the
   * first time its lookup method runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 is the "_all" entry. The remaining ids follow in ascending order up to 12.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "cancelClick");
      sKeys.put(3, "cancleClick");
      sKeys.put(4, "checkLoginClick");
      sKeys.put(5, "closeClick");
      sKeys.put(6, "data");
      sKeys.put(7, "enterClick");
      sKeys.put(8, "errorPage");
      sKeys.put(9, "onClick");
      sKeys.put(10, "onRootViewClcickListener");
      sKeys.put(11, "scanClick");
      sKeys.put(12, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/main_navigation_item_layout_0", R.layout.main_navigation_item_layout);
      sKeys.put("layout/main_navigation_item_scan_layout_0", R.layout.main_navigation_item_scan_layout);
    }
  }
}
