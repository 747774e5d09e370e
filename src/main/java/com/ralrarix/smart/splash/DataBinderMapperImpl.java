/*
 * Resolves this module's three splash layouts to their generated binding classes and answers
 * reverse lookups from view tags and variable ids. A resource layout id is first turned into a
 * private constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against
 * the one string that layout expects before the binding is built. getLayoutId goes the other way,
 * from tag string to resource id, through InnerLayoutIdLookup, and collectDependencies lists the
 * mappers of nine other modules.
 */
package com.ralrarix.smart.splash;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.splash.databinding.SplashActivityBindingImpl;
import com.ralrarix.smart.splash.databinding.SplashFragmentPopDialogBindingImpl;
import com.ralrarix.smart.splash.databinding.SplashFragmentPrivateagreementdialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_SPLASHACTIVITY = 1;

  private static final int LAYOUT_SPLASHFRAGMENTPOPDIALOG = 2;

  private static final int LAYOUT_SPLASHFRAGMENTPRIVATEAGREEMENTDIALOG = 3;

  /**
   * Maps resource layout ids to the private constants 1 to 3. The value 0 is kept free because
   * SparseIntArray.get returns 0 for a missing key, which is how a layout of another module is
   * detected.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_fragment_pop_dialog, LAYOUT_SPLASHFRAGMENTPOPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_fragment_privateagreementdialog, LAYOUT_SPLASHFRAGMENTPRIVATEAGREEMENTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module yields 0 here, so the test below fails and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error, not a miss, so it throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SPLASHACTIVITY: {
          // The tag must match exactly. Any other non-null value, such as the tag of a different
          // layout, throws IllegalArgumentException.
          if ("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHFRAGMENTPOPDIALOG: {
          if ("layout/splash_fragment_pop_dialog_0".equals(tag)) {
            return new SplashFragmentPopDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_fragment_pop_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHFRAGMENTPRIVATEAGREEMENTDIALOG: {
          if ("layout/splash_fragment_privateagreementdialog_0".equals(tag)) {
            return new SplashFragmentPrivateagreementdialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_fragment_privateagreementdialog is invalid. Received: " + tag);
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
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for every layout id this method still ends in
      // null after the check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Tags missing from the table give 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 9.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below.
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

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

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
      sKeys.put(9, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
      sKeys.put("layout/splash_fragment_pop_dialog_0", R.layout.splash_fragment_pop_dialog);
      sKeys.put("layout/splash_fragment_privateagreementdialog_0", R.layout.splash_fragment_privateagreementdialog);
    }
  }
}
