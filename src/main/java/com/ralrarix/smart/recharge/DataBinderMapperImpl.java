/*
 * Resolves this module's four data-bound layouts to their generated binding classes and answers
 * name and tag lookups for them. getDataBinder first translates a layout resource id through
 * layoutIds into a private constant 1–4. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before it constructs the matching binding. getLayoutId goes the other
 * way, from tag string back to resource id, and convertBrIdToString names variable ids 0–14.
 * collectDependencies returns the mappers of nine other modules, starting with the library's base
 * adapters mapper.
 */
package com.ralrarix.smart.recharge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.recharge.databinding.RechargeActivityCardrechargeBindingImpl;
import com.ralrarix.smart.recharge.databinding.RechargeActivityRechargeResultBindingImpl;
import com.ralrarix.smart.recharge.databinding.RechargeIncludeLoaddingBindingImpl;
import com.ralrarix.smart.recharge.databinding.RechargeIncludeResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private constants start at 1 because 0 is what SparseIntArray.get returns for an unknown
   * id, and getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_RECHARGEACTIVITYCARDRECHARGE = 1;

  private static final int LAYOUT_RECHARGEACTIVITYRECHARGERESULT = 2;

  private static final int LAYOUT_RECHARGEINCLUDELOADDING = 3;

  private static final int LAYOUT_RECHARGEINCLUDERESULT = 4;

  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    // Keys are the generated resource ids and values are the constants above; for example,
    // R.layout.recharge_include_result maps to 4, which selects the last switch case.
    layoutIds.put(R.layout.recharge_activity_cardrecharge, LAYOUT_RECHARGEACTIVITYCARDRECHARGE);
    layoutIds.put(R.layout.recharge_activity_recharge_result, LAYOUT_RECHARGEACTIVITYRECHARGERESULT);
    layoutIds.put(R.layout.recharge_include_loadding, LAYOUT_RECHARGEINCLUDELOADDING);
    layoutIds.put(R.layout.recharge_include_result, LAYOUT_RECHARGEINCLUDERESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Layout ids that are not in the table give 0 here, skip the tag checks and fall through to
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // A known layout whose root view has no tag cannot be matched, so this throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
          case  LAYOUT_RECHARGEACTIVITYCARDRECHARGE: {
            // The tag must equal this exact string, including the _0 suffix; any other tag throws
            // IllegalArgumentException rather than building the binding.
            if ("layout/recharge_activity_cardrecharge_0".equals(tag)) {
              return new RechargeActivityCardrechargeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recharge_activity_cardrecharge is invalid. Received: " + tag);
          }
          case  LAYOUT_RECHARGEACTIVITYRECHARGERESULT: {
            if ("layout/recharge_activity_recharge_result_0".equals(tag)) {
              return new RechargeActivityRechargeResultBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recharge_activity_recharge_result is invalid. Received: " + tag);
          }
          case  LAYOUT_RECHARGEINCLUDELOADDING: {
            if ("layout/recharge_include_loadding_0".equals(tag)) {
              return new RechargeIncludeLoaddingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recharge_include_loadding is invalid. Received: " + tag);
          }
          case  LAYOUT_RECHARGEINCLUDERESULT: {
            if ("layout/recharge_include_result_0".equals(tag)) {
              return new RechargeIncludeResultBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recharge_include_result is invalid. Received: " + tag);
          }
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // For several root views only the first view's tag is checked, and this overload either
    // returns null or throws; it never builds a binding.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0; for example, "layout/recharge_include_result_0" yields
    // R.layout.recharge_include_result.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0–14 return null, because SparseArray.get yields null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below, and a new list is built on every
    // call.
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
    /**
     * Id 0 is "_all", and ids 1–14 follow the alphabetical order of the names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "cancelClick");
      sKeys.put(3, "cancleClick");
      sKeys.put(4, "closeClick");
      sKeys.put(5, "data");
      sKeys.put(6, "enterClick");
      sKeys.put(7, "errorPage");
      sKeys.put(8, "keywordsClickListener");
      sKeys.put(9, "leftTime");
      sKeys.put(10, "onRootViewClcickListener");
      sKeys.put(11, "rechargeClick");
      sKeys.put(12, "rechargeResult");
      sKeys.put(13, "resultBtnClick");
      sKeys.put(14, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This map is the reverse of the tag strings checked in getDataBinder, and its values are the
     * same module R layout ids used as keys in layoutIds.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/recharge_activity_cardrecharge_0", com.ralrarix.smart.recharge.R.layout.recharge_activity_cardrecharge);
      sKeys.put("layout/recharge_activity_recharge_result_0", com.ralrarix.smart.recharge.R.layout.recharge_activity_recharge_result);
      sKeys.put("layout/recharge_include_loadding_0", com.ralrarix.smart.recharge.R.layout.recharge_include_loadding);
      sKeys.put("layout/recharge_include_result_0", com.ralrarix.smart.recharge.R.layout.recharge_include_result);
    }
  }
}
