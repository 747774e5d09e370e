/*
 * Turns an inflated view into the generated binding object for one of this module's seven layouts,
 * and answers the reverse lookups the data binding runtime asks for. getDataBinder first maps the
 * layout resource id to a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that
 * the view's tag names the same layout before constructing the matching binding class; ids from
 * other modules map to 0 and yield null. getLayoutId maps a tag string back to a resource id,
 * convertBrIdToString maps a local variable id to its name, and collectDependencies lists the
 * mappers of the modules this one builds on.
 */
package com.ralrarix.smart.base.container;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.container.databinding.BaseContainerDefaultErrorViewBindingImpl;
import com.ralrarix.smart.base.container.databinding.BaseContainerLayoutCallDialogBindingImpl;
import com.ralrarix.smart.base.container.databinding.BaseContainerLayoutDefaultDialogBindingImpl;
import com.ralrarix.smart.base.container.databinding.BaseContainerLayoutScroviewDialogBindingImpl;
import com.ralrarix.smart.base.container.databinding.BaseContainerLayoutWebCallDialogBindingImpl;
import com.ralrarix.smart.base.container.databinding.BaseContainerSelectHierarchyDialogBindingImpl;
import com.ralrarix.smart.base.container.databinding.BaseContainerSelectHierarchyItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * free to mean "not a layout of this module".
   */
  private static final int LAYOUT_BASECONTAINERDEFAULTERRORVIEW = 1;

  private static final int LAYOUT_BASECONTAINERLAYOUTCALLDIALOG = 2;

  private static final int LAYOUT_BASECONTAINERLAYOUTDEFAULTDIALOG = 3;

  private static final int LAYOUT_BASECONTAINERLAYOUTSCROVIEWDIALOG = 4;

  private static final int LAYOUT_BASECONTAINERLAYOUTWEBCALLDIALOG = 5;

  private static final int LAYOUT_BASECONTAINERSELECTHIERARCHYDIALOG = 6;

  private static final int LAYOUT_BASECONTAINERSELECTHIERARCHYITEM = 7;

  /**
   * The capacity of 7 matches the seven layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Every entry here needs a matching case in getDataBinder and a tag in InnerLayoutIdLookup,
    // otherwise a registered layout falls through the switch and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_container_default_error_view, LAYOUT_BASECONTAINERDEFAULTERRORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_container_layout_call_dialog, LAYOUT_BASECONTAINERLAYOUTCALLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_container_layout_default_dialog, LAYOUT_BASECONTAINERLAYOUTDEFAULTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_container_layout_scroview_dialog, LAYOUT_BASECONTAINERLAYOUTSCROVIEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_container_layout_web_call_dialog, LAYOUT_BASECONTAINERLAYOUTWEBCALLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_container_select_hierarchy_dialog, LAYOUT_BASECONTAINERSELECTHIERARCHYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_container_select_hierarchy_item, LAYOUT_BASECONTAINERSELECTHIERARCHYITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is absent, so get returns 0 and the method ends with null,
    // leaving the runtime to try other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view of a known layout must carry its tag; a null tag fails immediately instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASECONTAINERDEFAULTERRORVIEW: {
          // Both the layout id and the tag string must agree. The expected tag is "layout/" plus
          // the layout name plus "_0", and any other tag for this layout throws.
          if ("layout/base_container_default_error_view_0".equals(tag)) {
            return new BaseContainerDefaultErrorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_container_default_error_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BASECONTAINERLAYOUTCALLDIALOG: {
          if ("layout/base_container_layout_call_dialog_0".equals(tag)) {
            return new BaseContainerLayoutCallDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_container_layout_call_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASECONTAINERLAYOUTDEFAULTDIALOG: {
          if ("layout/base_container_layout_default_dialog_0".equals(tag)) {
            return new BaseContainerLayoutDefaultDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_container_layout_default_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASECONTAINERLAYOUTSCROVIEWDIALOG: {
          if ("layout/base_container_layout_scroview_dialog_0".equals(tag)) {
            return new BaseContainerLayoutScroviewDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_container_layout_scroview_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASECONTAINERLAYOUTWEBCALLDIALOG: {
          if ("layout/base_container_layout_web_call_dialog_0".equals(tag)) {
            return new BaseContainerLayoutWebCallDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_container_layout_web_call_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASECONTAINERSELECTHIERARCHYDIALOG: {
          if ("layout/base_container_select_hierarchy_dialog_0".equals(tag)) {
            return new BaseContainerSelectHierarchyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_container_select_hierarchy_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASECONTAINERSELECTHIERARCHYITEM: {
          if ("layout/base_container_select_hierarchy_item_0".equals(tag)) {
            return new BaseContainerSelectHierarchyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_container_select_hierarchy_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts outside this module.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Even for a known layout with a tag, this method
      // falls through to null, because none of the seven layouts is built here from several root
      // views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/base_container_layout_call_dialog_0" gives
    // R.layout.base_container_layout_call_dialog, and any tag not in the table gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id above 8 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of mappers added below; the list is rebuilt with new
    // instances on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.font.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Nine names with ids 0 to 8, in sorted character order. This table is separate from the ids
     * declared in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "cancelClick");
      sKeys.put(3, "cancleClick");
      sKeys.put(4, "closeClick");
      sKeys.put(5, "data");
      sKeys.put(6, "enterClick");
      sKeys.put(7, "errorPage");
      sKeys.put(8, "onRootViewClcickListener");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag text that getDataBinder checks, with
     * one entry for each of the seven layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/base_container_default_error_view_0", com.ralrarix.smart.base.container.R.layout.base_container_default_error_view);
      sKeys.put("layout/base_container_layout_call_dialog_0", com.ralrarix.smart.base.container.R.layout.base_container_layout_call_dialog);
      sKeys.put("layout/base_container_layout_default_dialog_0", com.ralrarix.smart.base.container.R.layout.base_container_layout_default_dialog);
      sKeys.put("layout/base_container_layout_scroview_dialog_0", com.ralrarix.smart.base.container.R.layout.base_container_layout_scroview_dialog);
      sKeys.put("layout/base_container_layout_web_call_dialog_0", com.ralrarix.smart.base.container.R.layout.base_container_layout_web_call_dialog);
      sKeys.put("layout/base_container_select_hierarchy_dialog_0", com.ralrarix.smart.base.container.R.layout.base_container_select_hierarchy_dialog);
      sKeys.put("layout/base_container_select_hierarchy_item_0", com.ralrarix.smart.base.container.R.layout.base_container_select_hierarchy_item);
    }
  }
}
