/*
 * Maps six login layouts to their generated binding classes. getDataBinder turns a layout id into
 * a local code from 1 to 6 through layoutCodes, checks that the root view carries the matching tag
 * and builds the binding, and getLayoutId maps a tag to a layout id through LayoutIdLookup.
 * collectDependencies returns the mappers of other modules for lookups this one cannot serve, and
 * convertBrIdToString names the 26 bindable ids. All tables are static and filled once when the
 * class loads.
 */
package com.ralrarix.smart.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.login.databinding.LoginAbnormalActivityBindingImpl;
import com.ralrarix.smart.login.databinding.LoginExitAccoutLayoutBindingImpl;
import com.ralrarix.smart.login.databinding.LoginLayoutBindingImpl;
import com.ralrarix.smart.login.databinding.LoginPhonePasswordLoginFragmentBindingImpl;
import com.ralrarix.smart.login.databinding.LoginSmsLoginFragmentBindingImpl;
import com.ralrarix.smart.login.databinding.LoginSuccessLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read
   * as a layout this module does not handle.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(6);

  static {
    // Each code matches a switch case in getDataBinder, so a new layout needs an entry here, a
    // case there and a tag in LayoutIdLookup.
    layoutCodes.put(R.layout.login_abnormal_activity, 1);
    layoutCodes.put(R.layout.login_exit_accout_layout, 2);
    layoutCodes.put(R.layout.login_layout, 3);
    layoutCodes.put(R.layout.login_phone_password_login_fragment, 4);
    layoutCodes.put(R.layout.login_sms_login_fragment, 5);
    layoutCodes.put(R.layout.login_success_layout, 6);
  }

  private static class LayoutIdLookup {
    /**
     * Each key is a layout path plus _0, and the values are layout ids read from
     * com.ralrarix.smart.flutter.R.
     */
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(6);

    static {
      layoutIdMap.put("layout/login_abnormal_activity_0", com.ralrarix.smart.flutter.R.layout.login_abnormal_activity);
      layoutIdMap.put("layout/login_exit_accout_layout_0", com.ralrarix.smart.flutter.R.layout.login_exit_accout_layout);
      layoutIdMap.put("layout/login_layout_0", com.ralrarix.smart.flutter.R.layout.login_layout);
      layoutIdMap.put("layout/login_phone_password_login_fragment_0", com.ralrarix.smart.flutter.R.layout.login_phone_password_login_fragment);
      layoutIdMap.put("layout/login_sms_login_fragment_0", com.ralrarix.smart.flutter.R.layout.login_sms_login_fragment);
      layoutIdMap.put("layout/login_success_layout_0", com.ralrarix.smart.flutter.R.layout.login_success_layout);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: login_layout gives 3, and a root tagged layout/login_layout_0 yields a
    // LoginLayoutBindingImpl; a layout not listed gives 0 and null is returned.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root has no tag cannot be bound, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/login_abnormal_activity_0".equals(tag)) {
            return new LoginAbnormalActivityBindingImpl(component, view);
          }
          // Another layout's tag means the view and the layout id disagree, and throwing stops the
          // binding from looking up views that are not there.
          throw new IllegalArgumentException("The tag for login_abnormal_activity is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/login_exit_accout_layout_0".equals(tag)) {
            return new LoginExitAccoutLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_exit_accout_layout is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/login_layout_0".equals(tag)) {
            return new LoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_layout is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/login_phone_password_login_fragment_0".equals(tag)) {
            return new LoginPhonePasswordLoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_phone_password_login_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/login_sms_login_fragment_0".equals(tag)) {
            return new LoginSmsLoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_sms_login_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/login_success_layout_0".equals(tag)) {
            return new LoginSuccessLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_success_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null before views[0] is read, so an empty array cannot throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the six layouts has a case here, so after the tag check this overload returns
      // null.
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
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    // An unknown tag gives 0, the same value layoutCodes gives for a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Ten mappers. This is the nine the other modules use plus com.selroza.dns.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.adapter.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.font.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.push.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
    result.add(new com.ralrarix.smart.webview.DataBinderMapperImpl());
    result.add(new com.selroza.dns.DataBinderMapperImpl());
    return result;
  }

  private static class BrIdLookup {
    /**
     * Names are in sorted order from _all at 0 to vm at 25, and any other id returns null. These
     * numbers differ from the flutter and guide tables, where cancelClick is 2 rather than 3, so
     * an id from one module names a different variable here.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(26);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "bean");
      brIdNames.put(2, "buyerClick");
      brIdNames.put(3, "cancelClick");
      brIdNames.put(4, "cancleClick");
      brIdNames.put(5, "closeClick");
      brIdNames.put(6, "dark");
      brIdNames.put(7, "data");
      brIdNames.put(8, "deletePhoneClick");
      brIdNames.put(9, "displayPasswordClick");
      brIdNames.put(10, "enterClick");
      brIdNames.put(11, "errorPage");
      brIdNames.put(12, "loginClick");
      brIdNames.put(13, "loginCloseClick");
      brIdNames.put(14, "loginProvider");
      brIdNames.put(15, "onRootViewClcickListener");
      brIdNames.put(16, "passwordLoginAppClick");
      brIdNames.put(17, "passwordLoginClick");
      brIdNames.put(18, "protocolPrivateClick");
      brIdNames.put(19, "protocolUserClick");
      brIdNames.put(20, "reloadClick");
      brIdNames.put(21, "sellerClick");
      brIdNames.put(22, "smsLoginAppClick");
      brIdNames.put(23, "uiMode");
      brIdNames.put(24, "verfiyCodeClick");
      brIdNames.put(25, "vm");
    }
  }
}
