/*
 * Maps this module's four layout resources to their binding classes and back. getDataBinder turns
 * a resource id into a local code from 1 to 4 through layoutCodes, checks that the root view's tag
 * equals the expected "layout/<name>_0" string, and builds the matching Impl. getLayoutId goes
 * from tag to resource id, and convertBrIdToString goes from variable id to name.
 * collectDependencies lists three mappers from other packages. The static tables are filled when
 * their classes load and are only read after that.
 */
package com.ralrarix.smart.base.widget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.databinding.BaseWidgetItemTypeSelectLayoutBindingImpl;
import com.ralrarix.smart.base.widget.databinding.BaseWidgetMessageCountLayoutBindingImpl;
import com.ralrarix.smart.base.widget.databinding.BaseWidgetTopProgressItemBindingImpl;
import com.ralrarix.smart.base.widget.databinding.BaseWidgetTopProgressViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these four.
   */
  private static final int LAYOUT_BASEWIDGETITEMTYPESELECTLAYOUT = 1;

  private static final int LAYOUT_BASEWIDGETMESSAGECOUNTLAYOUT = 2;

  private static final int LAYOUT_BASEWIDGETTOPPROGRESSITEM = 3;

  private static final int LAYOUT_BASEWIDGETTOPPROGRESSVIEW = 4;

  private static final SparseIntArray layoutCodes = new SparseIntArray(4);

  static {
    layoutCodes.put(R.layout.base_widget_item_type_select_layout, LAYOUT_BASEWIDGETITEMTYPESELECTLAYOUT);
    layoutCodes.put(R.layout.base_widget_message_count_layout, LAYOUT_BASEWIDGETMESSAGECOUNTLAYOUT);
    layoutCodes.put(R.layout.base_widget_top_progress_item, LAYOUT_BASEWIDGETTOPPROGRESSITEM);
    layoutCodes.put(R.layout.base_widget_top_progress_view, LAYOUT_BASEWIDGETTOPPROGRESSVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module gives 0, the check below fails, and the method
    // returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASEWIDGETITEMTYPESELECTLAYOUT: {
          // equals is called on the literal, so a tag that is not the expected String fails the
          // match and leads to IllegalArgumentException.
          if ("layout/base_widget_item_type_select_layout_0".equals(tag)) {
            return new BaseWidgetItemTypeSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_widget_item_type_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEWIDGETMESSAGECOUNTLAYOUT: {
          if ("layout/base_widget_message_count_layout_0".equals(tag)) {
            return new BaseWidgetMessageCountLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_widget_message_count_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEWIDGETTOPPROGRESSITEM: {
          if ("layout/base_widget_top_progress_item_0".equals(tag)) {
            return new BaseWidgetTopProgressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_widget_top_progress_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEWIDGETTOPPROGRESSVIEW: {
          if ("layout/base_widget_top_progress_view_0".equals(tag)) {
            return new BaseWidgetTopProgressViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_widget_top_progress_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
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
    // A null tag gives 0 without a map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag also gives 0, the same value used for a missing layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids that are not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.font.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class means it is only built the first time convertBrIdToString
   * reads sKeys, because the class initializes then.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "data");
      sKeys.put(3, "onRootViewClcickListener");
    }
  }

  /**
   * Built lazily in the same way, on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/base_widget_item_type_select_layout_0", com.ralrarix.smart.base.widget.R.layout.base_widget_item_type_select_layout);
      sKeys.put("layout/base_widget_message_count_layout_0", com.ralrarix.smart.base.widget.R.layout.base_widget_message_count_layout);
      sKeys.put("layout/base_widget_top_progress_item_0", com.ralrarix.smart.base.widget.R.layout.base_widget_top_progress_item);
      sKeys.put("layout/base_widget_top_progress_view_0", com.ralrarix.smart.base.widget.R.layout.base_widget_top_progress_view);
    }
  }
}
