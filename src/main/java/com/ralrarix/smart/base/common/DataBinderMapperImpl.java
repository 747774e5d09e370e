/*
 * Maps this module's layouts to data bindings, but its tables are empty: no layout needs a tag, no
 * tag has a layout id, and the only binding name is "_all" at id 0. Its lookups therefore return
 * null or 0, and collectDependencies passes the search on to the data binding library's
 * base-adapters mapper.
 */
package com.ralrarix.smart.base.common;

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
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // tagRequiredIds is empty, so get gives 0 for every layoutId; this check never throws, and the
    // method returns null.
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }

    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty views, or a layout missing from the empty table, return null before views[0]
    // is read.
    if (views == null || views.length == 0 || tagRequiredIds.get(layoutId) <= 0) {
      return null;
    }
    if (views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }

    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, as a null tag does.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Every id other than 0 gives null.
    return BrIdNames.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds;
    static {
      HashMap<String, Integer> localIds = new HashMap<String, Integer>(0);
      layoutIds = localIds;
    }
  }

  private static class BrIdNames {
    static final SparseArray<String> brNames;
    static {
      SparseArray<String> trnNames = new SparseArray<>(1);
      trnNames.put(0x00, "_all");
      brNames = trnNames;
    }
  }
}
