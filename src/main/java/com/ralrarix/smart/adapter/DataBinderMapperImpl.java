/*
 * Maps this module's two data-binding layouts to their binding classes and holds the lookup tables
 * that the data-binding runtime queries. A layout resource id is first turned into a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the
 * expected layout tag before the matching Impl is built. getLayoutId goes the other way, from tag
 * string to resource id, and convertBrIdToString turns a binding-variable id into its name.
 * Layouts owned by other modules are reached through the mappers returned by collectDependencies.
 */
package com.ralrarix.smart.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.adapter.databinding.AdapterDownloadFileFragmentBindingImpl;
import com.ralrarix.smart.adapter.databinding.AdapterOftenBuyGoodsHeaderItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * can stand for "not one of this module's layouts".
   */
  private static final int LAYOUT_ADAPTERDOWNLOADFILEFRAGMENT = 1;

  private static final int LAYOUT_ADAPTEROFTENBUYGOODSHEADERITEM = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_download_file_fragment, LAYOUT_ADAPTERDOWNLOADFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_often_buy_goods_header_item, LAYOUT_ADAPTEROFTENBUYGOODSHEADERITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id from another module the lookup yields 0 and the check below fails. The
    // method then returns null, so the caller can try other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERDOWNLOADFILEFRAGMENT: {
          // The tag must equal the key held in InnerLayoutIdLookup. A view tagged for a different
          // layout or variant reaches the IllegalArgumentException instead of getting a wrong
          // binding.
          if("layout/adapter_download_file_fragment_0".equals(tag)) {
            return new AdapterDownloadFileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_download_file_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEROFTENBUYGOODSHEADERITEM: {
          if("layout/adapter_often_buy_goods_header_item_0".equals(tag)) {
            return new AdapterOftenBuyGoodsHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_often_buy_goods_header_item is invalid. Received: " + tag);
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
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives a null Integer, which is mapped to 0 instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 8 yields null. For example, id 6 yields "enterClick".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 8 equals the number of mappers added below; these are the mappers consulted for
    // layout ids this mapper answers with null.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is the data-binding "_all" entry, which the runtime uses to mean every variable at
      // once.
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/adapter_download_file_fragment_0", com.ralrarix.smart.adapter.R.layout.adapter_download_file_fragment);
      sKeys.put("layout/adapter_often_buy_goods_header_item_0", com.ralrarix.smart.adapter.R.layout.adapter_often_buy_goods_header_item);
    }
  }
}
