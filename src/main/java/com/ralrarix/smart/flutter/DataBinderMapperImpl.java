/*
 * Maps layout resource ids and binding tags to the generated binding class for this module's one
 * bound layout, flutter_activity_test. getDataBinder turns a layout id into a local code through
 * layoutCodes, checks the root view's tag and builds the binding, and getLayoutId goes from tag to
 * layout id. collectDependencies returns the mappers of other modules for lookups this one does
 * not serve, and convertBrIdToString names bindable ids.
 */
package com.ralrarix.smart.flutter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.flutter.databinding.FlutterActivityTestBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read
   * as a layout this module does not handle.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(1);

  static {
    layoutCodes.put(com.ralrarix.smart.flutter.R.layout.flutter_activity_test, 1);
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(1);

    static {
      // The tag is the layout path plus the _0 suffix; getLayoutId returns 0 for any tag not
      // listed here.
      layoutIdMap.put("layout/flutter_activity_test_0", com.ralrarix.smart.flutter.R.layout.flutter_activity_test);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: flutter_activity_test gives 1 and goes on to the tag check, while any other layout
    // gives 0 and null is returned.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Any other tag means the view came from a different layout, so this throws instead of
          // binding views that are not there.
          if("layout/flutter_activity_test_0".equals(tag)) {
            return new FlutterActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flutter_activity_test is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null before views[0] is read, so an empty array cannot throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so after the tag check this overload returns null for every layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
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

  private static class BrIdLookup {
    /**
     * Index 0 is _all, the id used to signal a change to every property; an id outside 0 to 8
     * returns null.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(9);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "bean");
      brIdNames.put(2, "cancelClick");
      brIdNames.put(3, "cancleClick");
      brIdNames.put(4, "closeClick");
      brIdNames.put(5, "data");
      brIdNames.put(6, "enterClick");
      brIdNames.put(7, "errorPage");
      brIdNames.put(8, "onRootViewClcickListener");
    }
  }
}
