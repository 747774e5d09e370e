/*
 * Data binding mapper for a module with no bound layouts: layoutCodes and the tag map are empty,
 * so every layout lookup returns null or 0. It still names bindable ids through BrIdLookup and
 * lists the mappers of other modules in collectDependencies, so requests this mapper cannot serve
 * can be tried there.
 */
package com.ralrarix.smart.guide;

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
   * Empty, so get returns 0 for every id and the tag checks below are never reached.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(0);

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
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
    // With an empty map every non-null tag yields 0, the same result as a null tag.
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
    // The list is sized for the nine mappers added below.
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
     * An id outside 0 to 8 returns null.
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
