/*
 * Resolves data-binding objects for nine layouts. getDataBinder maps an R.layout id to a local
 * code 1 to 9 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected
 * "layout/<name>_0" string, and constructs the matching binding class. getLayoutId goes the other
 * way, from tag to layout id, through InnerLayoutIdLookup. convertBrIdToString maps numeric
 * binding variable ids to their names through InnerBrLookup, and collectDependencies lists the
 * mappers of other modules. The lookup table, the switch and InnerLayoutIdLookup must list the
 * same layouts: a layout missing from any one of them yields null or 0 instead of a binding.
 */
package com.ralrarix.smart.buyer.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.mine.databinding.BuyerMineFragmentBindingImpl;
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineIncludeCardBindingImpl;
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineLayoutEditSubAccountNameDialogBindingImpl;
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineLayoutInvitationRegisterDialogBindingImpl;
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineSubAccountEmptyItemBindingImpl;
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineSubAccountItemBindingImpl;
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineSubAccountManagementActivityBindingImpl;
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineVeriftSuccessFragmentDialogBindingImpl;
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineVerifyCardActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as not one of these layouts.
   */
  private static final int LAYOUT_BUYERMINEFRAGMENT = 1;

  private static final int LAYOUT_BUYERMINEINCLUDECARD = 2;

  private static final int LAYOUT_BUYERMINELAYOUTEDITSUBACCOUNTNAMEDIALOG = 3;

  private static final int LAYOUT_BUYERMINELAYOUTINVITATIONREGISTERDIALOG = 4;

  private static final int LAYOUT_BUYERMINESUBACCOUNTEMPTYITEM = 5;

  private static final int LAYOUT_BUYERMINESUBACCOUNTITEM = 6;

  private static final int LAYOUT_BUYERMINESUBACCOUNTMANAGEMENTACTIVITY = 7;

  private static final int LAYOUT_BUYERMINEVERIFTSUCCESSFRAGMENTDIALOG = 8;

  private static final int LAYOUT_BUYERMINEVERIFYCARDACTIVITY = 9;

  /**
   * Sized for exactly the nine layouts registered below. The keys are resource ids from
   * com.ralrarix.smart.billcenter.R, even though this mapper sits in the buyer.mine package.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.billcenter.R.layout.buyer_mine_fragment, LAYOUT_BUYERMINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.billcenter.R.layout.buyer_mine_include_card, LAYOUT_BUYERMINEINCLUDECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.billcenter.R.layout.buyer_mine_layout_edit_sub_account_name_dialog, LAYOUT_BUYERMINELAYOUTEDITSUBACCOUNTNAMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.billcenter.R.layout.buyer_mine_layout_invitation_register_dialog, LAYOUT_BUYERMINELAYOUTINVITATIONREGISTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.billcenter.R.layout.buyer_mine_sub_account_empty_item, LAYOUT_BUYERMINESUBACCOUNTEMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.billcenter.R.layout.buyer_mine_sub_account_item, LAYOUT_BUYERMINESUBACCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.billcenter.R.layout.buyer_mine_sub_account_management_activity, LAYOUT_BUYERMINESUBACCOUNTMANAGEMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.billcenter.R.layout.buyer_mine_verift_success_fragment_dialog, LAYOUT_BUYERMINEVERIFTSUCCESSFRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrarix.smart.billcenter.R.layout.buyer_mine_verify_card_activity, LAYOUT_BUYERMINEVERIFYCARDACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0, so the switch is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry a tag for any of these layouts. A missing tag throws before any
      // binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact "layout/<name>_0" tag for its layout. Any other tag
      // throws IllegalArgumentException naming the layout and the tag received, so a view inflated
      // from the wrong layout fails fast instead of binding to the wrong fields.
      switch(localizedLayoutId) {
        case  LAYOUT_BUYERMINEFRAGMENT: {
          if ("layout/buyer_mine_fragment_0".equals(tag)) {
            return new BuyerMineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERMINEINCLUDECARD: {
          if ("layout/buyer_mine_include_card_0".equals(tag)) {
            return new BuyerMineIncludeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_mine_include_card is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERMINELAYOUTEDITSUBACCOUNTNAMEDIALOG: {
          if ("layout/buyer_mine_layout_edit_sub_account_name_dialog_0".equals(tag)) {
            return new BuyerMineLayoutEditSubAccountNameDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_mine_layout_edit_sub_account_name_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERMINELAYOUTINVITATIONREGISTERDIALOG: {
          if ("layout/buyer_mine_layout_invitation_register_dialog_0".equals(tag)) {
            return new BuyerMineLayoutInvitationRegisterDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_mine_layout_invitation_register_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERMINESUBACCOUNTEMPTYITEM: {
          if ("layout/buyer_mine_sub_account_empty_item_0".equals(tag)) {
            return new BuyerMineSubAccountEmptyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_mine_sub_account_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERMINESUBACCOUNTITEM: {
          if ("layout/buyer_mine_sub_account_item_0".equals(tag)) {
            return new BuyerMineSubAccountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_mine_sub_account_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERMINESUBACCOUNTMANAGEMENTACTIVITY: {
          if ("layout/buyer_mine_sub_account_management_activity_0".equals(tag)) {
            return new BuyerMineSubAccountManagementActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_mine_sub_account_management_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERMINEVERIFTSUCCESSFRAGMENTDIALOG: {
          if ("layout/buyer_mine_verift_success_fragment_dialog_0".equals(tag)) {
            return new BuyerMineVeriftSuccessFragmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_mine_verift_success_fragment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYERMINEVERIFYCARDACTIVITY: {
          if ("layout/buyer_mine_verify_card_activity_0".equals(tag)) {
            return new BuyerMineVerifyCardActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyer_mine_verify_card_activity is invalid. Received: " + tag);
        }
      }
    }
    // Returning null signals that this mapper does not handle the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps views[0] from being
    // read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked, and a null tag throws. Every path
    // still returns null, so none of these nine layouts gets a binding from a view array.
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
    // A null tag and an unknown tag both give 0, because HashMap.get returns null for a missing
    // key.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/buyer_mine_fragment_0" returns R.layout.buyer_mine_fragment.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id without an entry. For example, 30 gives "vm", and
    // anything outside 0 to 31 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added: the base-adapter mapper from the databinding
    // library and eight module mappers.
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
     * The keys run contiguously from 0 to 31, filling the capacity of 32. Index 0 is the "_all"
     * entry, and the rest are variable names in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "accountDetail");
      sKeys.put(2, "agreementClick");
      sKeys.put(3, "backClick");
      sKeys.put(4, "bean");
      sKeys.put(5, "cancelClick");
      sKeys.put(6, "cancleClick");
      sKeys.put(7, "changePswClick");
      sKeys.put(8, "changeRoleClick");
      sKeys.put(9, "clearClick");
      sKeys.put(10, "closeClick");
      sKeys.put(11, "customerClick");
      sKeys.put(12, "data");
      sKeys.put(13, "editClick");
      sKeys.put(14, "enterClick");
      sKeys.put(15, "errorPage");
      sKeys.put(16, "headClick");
      sKeys.put(17, "invitationRegisterClick");
      sKeys.put(18, "knowClick");
      sKeys.put(19, "loginClick");
      sKeys.put(20, "onRootViewClcickListener");
      sKeys.put(21, "position");
      sKeys.put(22, "rechargeClick");
      sKeys.put(23, "rechargeOnClick");
      sKeys.put(24, "settingClick");
      sKeys.put(25, "showBtn");
      sKeys.put(26, "submitClick");
      sKeys.put(27, "unbindClick");
      sKeys.put(28, "unregisterServiceClick");
      sKeys.put(29, "userInfoProvider");
      sKeys.put(30, "vm");
      sKeys.put(31, "walletRecordClick");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same nine tag strings that the switch in getDataBinder accepts, each mapped back
     * to its layout resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/buyer_mine_fragment_0", com.ralrarix.smart.billcenter.R.layout.buyer_mine_fragment);
      sKeys.put("layout/buyer_mine_include_card_0", com.ralrarix.smart.billcenter.R.layout.buyer_mine_include_card);
      sKeys.put("layout/buyer_mine_layout_edit_sub_account_name_dialog_0", com.ralrarix.smart.billcenter.R.layout.buyer_mine_layout_edit_sub_account_name_dialog);
      sKeys.put("layout/buyer_mine_layout_invitation_register_dialog_0", com.ralrarix.smart.billcenter.R.layout.buyer_mine_layout_invitation_register_dialog);
      sKeys.put("layout/buyer_mine_sub_account_empty_item_0", com.ralrarix.smart.billcenter.R.layout.buyer_mine_sub_account_empty_item);
      sKeys.put("layout/buyer_mine_sub_account_item_0", com.ralrarix.smart.billcenter.R.layout.buyer_mine_sub_account_item);
      sKeys.put("layout/buyer_mine_sub_account_management_activity_0", com.ralrarix.smart.billcenter.R.layout.buyer_mine_sub_account_management_activity);
      sKeys.put("layout/buyer_mine_verift_success_fragment_dialog_0", com.ralrarix.smart.billcenter.R.layout.buyer_mine_verift_success_fragment_dialog);
      sKeys.put("layout/buyer_mine_verify_card_activity_0", com.ralrarix.smart.billcenter.R.layout.buyer_mine_verify_card_activity);
    }
  }
}
