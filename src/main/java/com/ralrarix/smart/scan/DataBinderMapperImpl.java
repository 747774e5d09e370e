/*
 * Registers this module with Android data binding. The tag table and the layout-id map are both
 * created empty, so getLayoutId returns 0 for every tag and both getDataBinder overloads return
 * null. Layout resolution is therefore left to the nine mappers listed by collectDependencies. BR
 * ids 0 to 8 map to their property names through a fixed table.
 */
package com.ralrarix.smart.scan;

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
   * Layout ids whose root views must carry a tag. The table starts empty, so every lookup here
   * yields 0.
   */
  private static final SparseIntArray tagRequiredLayouts;

  static  {
    tagRequiredLayouts = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. With the empty table this branch is never
    // entered, and the method returns null.
    if(tagRequiredLayouts.get(layoutId) > 0) {
      if (view.getTag() == null) {
          throw new RuntimeException("view must have a tag");
      }
    } else {
        return null;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table is consulted. Otherwise only the tag of
    // views[0] is checked.
    if(views == null || views.length == 0) {
        return null;
    } else {
      int tagRequiredLayoutId = tagRequiredLayouts.get(layoutId);
      if(tagRequiredLayoutId > 0) {
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
      } else {
          return null;
      }
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or a tag absent from the empty map, maps to 0.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = LayoutIds.layoutIds.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id that is not in the table.
    String s = BrIds.brIdNames.get(id);
    return s;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
      // The capacity of 9 matches the number of mappers added below.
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

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIds;

    static  {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }

  private static class BrIds {
    static final SparseArray<String> brIdNames;

    static  {
      // Index 0 is "_all". Ids 1 to 8 follow the alphabetical order of the names.
      brIdNames = new SparseArray<String>(9);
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
