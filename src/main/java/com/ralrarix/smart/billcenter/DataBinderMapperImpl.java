/*
 * Maps layout resource ids and root-view tags to the binding classes of the bill center layouts.
 * The class also maps variable ids to names and lists the binding mappers of other packages.
 * getDataBinder turns an R.layout id into a local code 1 to 9 through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against the one string each layout expects, and then builds the
 * matching BindingImpl. getLayoutId goes the other way, from a tag string to the R.layout id,
 * through InnerLayoutIdLookup. All three lookup tables are static and are filled once in static
 * initializers. After that they are only read.
 */
package com.ralrarix.smart.billcenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.billcenter.databinding.BillCenterActivityHistoryBindingImpl;
import com.ralrarix.smart.billcenter.databinding.BillCenterActivityLocalPdfListBindingImpl;
import com.ralrarix.smart.billcenter.databinding.BillCenterExportDlgFragmentBindingImpl;
import com.ralrarix.smart.billcenter.databinding.BillCenterItemDownloadFileBindingImpl;
import com.ralrarix.smart.billcenter.databinding.BillCenterItemHistroybillBindingImpl;
import com.ralrarix.smart.billcenter.databinding.BillCenterPwdDlgFragmentBindingImpl;
import com.ralrarix.smart.billcenter.databinding.BillCenterQueryCardnoFragmentBindingImpl;
import com.ralrarix.smart.billcenter.databinding.BillCenterWebviewActivityBindingImpl;
import com.ralrarix.smart.billcenter.databinding.BillMainPageFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean that a layout id is not one of these nine.
   */
  private static final int LAYOUT_BILLCENTERACTIVITYHISTORY = 1;

  private static final int LAYOUT_BILLCENTERACTIVITYLOCALPDFLIST = 2;

  private static final int LAYOUT_BILLCENTEREXPORTDLGFRAGMENT = 3;

  private static final int LAYOUT_BILLCENTERITEMDOWNLOADFILE = 4;

  private static final int LAYOUT_BILLCENTERITEMHISTROYBILL = 5;

  private static final int LAYOUT_BILLCENTERPWDDLGFRAGMENT = 6;

  private static final int LAYOUT_BILLCENTERQUERYCARDNOFRAGMENT = 7;

  private static final int LAYOUT_BILLCENTERWEBVIEWACTIVITY = 8;

  private static final int LAYOUT_BILLMAINPAGEFRAGMENT = 9;

  /**
   * The capacity of 9 matches the nine put calls below, one for each layout. Its keys are R.layout
   * ids and its values are the local codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_center_activity_history, LAYOUT_BILLCENTERACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_center_activity_local_pdf_list, LAYOUT_BILLCENTERACTIVITYLOCALPDFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_center_export_dlg_fragment, LAYOUT_BILLCENTEREXPORTDLGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_center_item_download_file, LAYOUT_BILLCENTERITEMDOWNLOADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_center_item_histroybill, LAYOUT_BILLCENTERITEMHISTROYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_center_pwd_dlg_fragment, LAYOUT_BILLCENTERPWDDLGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_center_query_cardno_fragment, LAYOUT_BILLCENTERQUERYCARDNOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_center_webview_activity, LAYOUT_BILLCENTERWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_main_page_fragment, LAYOUT_BILLMAINPAGEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that is not in the table this yields 0 and skips straight to return null.
    // For example, a layout from another package gives 0, not an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each layout needs a tag on its root view. A null tag throws here before any case is
      // chosen, so a view inflated without its tag fails loudly instead of binding wrongly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BILLCENTERACTIVITYHISTORY: {
          // The tag must equal this exact string. Any other non-null tag for this layout throws
          // IllegalArgumentException, which reports the tag it got, instead of returning null.
          if ("layout/bill_center_activity_history_0".equals(tag)) {
            return new BillCenterActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_center_activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLCENTERACTIVITYLOCALPDFLIST: {
          if ("layout/bill_center_activity_local_pdf_list_0".equals(tag)) {
            return new BillCenterActivityLocalPdfListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_center_activity_local_pdf_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLCENTEREXPORTDLGFRAGMENT: {
          if ("layout/bill_center_export_dlg_fragment_0".equals(tag)) {
            return new BillCenterExportDlgFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_center_export_dlg_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLCENTERITEMDOWNLOADFILE: {
          if ("layout/bill_center_item_download_file_0".equals(tag)) {
            return new BillCenterItemDownloadFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_center_item_download_file is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLCENTERITEMHISTROYBILL: {
          if ("layout/bill_center_item_histroybill_0".equals(tag)) {
            return new BillCenterItemHistroybillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_center_item_histroybill is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLCENTERPWDDLGFRAGMENT: {
          if ("layout/bill_center_pwd_dlg_fragment_0".equals(tag)) {
            return new BillCenterPwdDlgFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_center_pwd_dlg_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLCENTERQUERYCARDNOFRAGMENT: {
          if ("layout/bill_center_query_cardno_fragment_0".equals(tag)) {
            return new BillCenterQueryCardnoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_center_query_cardno_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLCENTERWEBVIEWACTIVITY: {
          if ("layout/bill_center_webview_activity_0".equals(tag)) {
            return new BillCenterWebviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_center_webview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLMAINPAGEFRAGMENT: {
          if ("layout/bill_main_page_fragment_0".equals(tag)) {
            return new BillMainPageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_main_page_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this table does not hold, since every case either returns a
    // binding or throws.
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
      // Only the first view's tag is checked, and only for layouts in the lookup.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The method returns null on every path that does not throw, even for layouts in the lookup.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value used for an unknown tag, so callers have a single "not
    // found" result.
    if (tag == null) {
      return 0;
    }
    // The map gives null for an unknown tag, and the ternary turns that into 0 rather than
    // unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 18, so callers must handle a null name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 matches the eleven mappers added below. A new instance of each is made on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.adapter.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.font.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.calendarview.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.push.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.webview.DataBinderMapperImpl());
    result.add(new com.zp.z_file.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a static nested class, this is initialized only when sKeys is first read, so the table is
   * filled on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * It holds 19 entries, with ids 0 to 18 and no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "cancelClick");
      sKeys.put(3, "cancleClick");
      sKeys.put(4, "chooseTimeClick");
      sKeys.put(5, "closeClick");
      sKeys.put(6, "completeClick");
      sKeys.put(7, "data");
      sKeys.put(8, "deleteClick");
      sKeys.put(9, "enterClick");
      sKeys.put(10, "errorPage");
      sKeys.put(11, "isEdit");
      sKeys.put(12, "itemClickFun");
      sKeys.put(13, "near180DaysClick");
      sKeys.put(14, "near30DaysClick");
      sKeys.put(15, "near7DaysClick");
      sKeys.put(16, "nearDaysClick");
      sKeys.put(17, "onRootViewClcickListener");
      sKeys.put(18, "vm");
    }
  }

  /**
   * This is also filled lazily, on the first getLayoutId call. Its keys are exactly the tag
   * strings that getDataBinder accepts, so the two tables must be changed together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/bill_center_activity_history_0", R.layout.bill_center_activity_history);
      sKeys.put("layout/bill_center_activity_local_pdf_list_0", R.layout.bill_center_activity_local_pdf_list);
      sKeys.put("layout/bill_center_export_dlg_fragment_0", R.layout.bill_center_export_dlg_fragment);
      sKeys.put("layout/bill_center_item_download_file_0", R.layout.bill_center_item_download_file);
      sKeys.put("layout/bill_center_item_histroybill_0", R.layout.bill_center_item_histroybill);
      sKeys.put("layout/bill_center_pwd_dlg_fragment_0", R.layout.bill_center_pwd_dlg_fragment);
      sKeys.put("layout/bill_center_query_cardno_fragment_0", R.layout.bill_center_query_cardno_fragment);
      sKeys.put("layout/bill_center_webview_activity_0", R.layout.bill_center_webview_activity);
      sKeys.put("layout/bill_main_page_fragment_0", R.layout.bill_main_page_fragment);
    }
  }
}
