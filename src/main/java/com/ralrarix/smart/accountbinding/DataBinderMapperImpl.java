/*
 * Maps layout resource ids and view tags to the generated bindings of this package's three
 * layouts, and lists the mappers of other packages it depends on. getDataBinder turns a layout
 * resource id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag before constructing the matching binding. getLayoutId goes the other way, from tag to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString resolves numeric BR ids to
 * names through InnerBrLookup. All tables are static and filled once when the class loads.
 */
package com.ralrarix.smart.accountbinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.accountbinding.databinding.AccountBindingActivityBindingImpl;
import com.ralrarix.smart.accountbinding.databinding.AccountBindingCommitFragmentBindingImpl;
import com.ralrarix.smart.accountbinding.databinding.AccountBindingInfoFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an id that was never put, and
   * getDataBinder treats 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACCOUNTBINDINGACTIVITY = 1;

  private static final int LAYOUT_ACCOUNTBINDINGCOMMITFRAGMENT = 2;

  private static final int LAYOUT_ACCOUNTBINDINGINFOFRAGMENT = 3;

  /**
   * Keys are R.layout resource ids and values are the local codes above, one entry per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_binding_activity, LAYOUT_ACCOUNTBINDINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_binding_commit_fragment, LAYOUT_ACCOUNTBINDINGCOMMITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_binding_info_fragment, LAYOUT_ACCOUNTBINDINGINFOFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another package yields 0 here and falls through to the null at the end.
    if(localizedLayoutId > 0) {
      // The root tag must match exactly: account_binding_activity expects
      // "layout/account_binding_activity_0". A missing tag throws RuntimeException, and any other
      // value throws IllegalArgumentException naming the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTBINDINGACTIVITY: {
          if("layout/account_binding_activity_0".equals(tag)) {
            return new AccountBindingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_binding_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTBINDINGCOMMITFRAGMENT: {
          if("layout/account_binding_commit_fragment_0".equals(tag)) {
            return new AccountBindingCommitFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_binding_commit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTBINDINGINFOFRAGMENT: {
          if("layout/account_binding_info_fragment_0".equals(tag)) {
            return new AccountBindingInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_binding_info_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For the three known layouts only a missing tag on views[0] is reported; every path through
    // this method ends in null.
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
    // A null tag and an unknown tag both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids outside 0 to 21.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, holding one freshly constructed mapper per dependency
    // package, nine in all, which matches the initial capacity.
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
   * Reverse table of BR ids: 0 maps to "_all", and the other 21 names follow in character order.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "IDTypeCompanyClick");
      sKeys.put(2, "IDTypePersonalClick");
      sKeys.put(3, "IDTypeSelfShopClick");
      sKeys.put(4, "backClick");
      sKeys.put(5, "bean");
      sKeys.put(6, "cancelClick");
      sKeys.put(7, "cancleClick");
      sKeys.put(8, "clearMainCardIdClick");
      sKeys.put(9, "clearMainCardPasswordClick");
      sKeys.put(10, "clearUserIdClick");
      sKeys.put(11, "clearVerifyClick");
      sKeys.put(12, "closeClick");
      sKeys.put(13, "commitClick");
      sKeys.put(14, "data");
      sKeys.put(15, "enterClick");
      sKeys.put(16, "errorPage");
      sKeys.put(17, "nextClick");
      sKeys.put(18, "onRootViewClcickListener");
      sKeys.put(19, "settingClick");
      sKeys.put(20, "verifyCodeClick");
      sKeys.put(21, "vm");
    }
  }

  /**
   * Tag-to-resource table for getLayoutId; its keys are the same tag strings that getDataBinder
   * checks.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/account_binding_activity_0", R.layout.account_binding_activity);
      sKeys.put("layout/account_binding_commit_fragment_0", R.layout.account_binding_commit_fragment);
      sKeys.put("layout/account_binding_info_fragment_0", R.layout.account_binding_info_fragment);
    }
  }
}
