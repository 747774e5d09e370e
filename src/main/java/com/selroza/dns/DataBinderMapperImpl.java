/*
 * Resolves the dns module's fourteen data-bound layouts to their binding classes. A layout
 * resource id is turned into a local code 1 to 14 by INTERNAL_LAYOUT_ID_LOOKUP, and the code picks
 * a case that checks the root view's tag before creating the matching Impl. getLayoutId goes the
 * other way, from tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup; each table is static and filled once when its class loads. collectDependencies
 * lists the library's base adapters mapper alone.
 */
package com.selroza.dns;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl;
import com.selroza.dns.databinding.SecurityBaseNumberPointNoFinishBindingImpl;
import com.selroza.dns.databinding.SecurityBaseNumberPureCanFinishBindingImpl;
import com.selroza.dns.databinding.SecurityBaseNumberPureNoFinishBindingImpl;
import com.selroza.dns.databinding.SecurityBaseNumberXCanFinishBindingImpl;
import com.selroza.dns.databinding.SecurityBaseNumberXNoFinishBindingImpl;
import com.selroza.dns.databinding.SecurityCompomentVerifyCodeEdittextBindingImpl;
import com.selroza.dns.databinding.SecurityLayoutFunctionalTileBindingImpl;
import com.selroza.dns.databinding.SecurityLayoutFunctionalUnderlineActionBindingImpl;
import com.selroza.dns.databinding.SecuritySixSqaureInputLayoutBindingImpl;
import com.selroza.dns.databinding.SecuritySixUnderlineInputLayoutBindingImpl;
import com.selroza.dns.databinding.SecurityTotalLetterKeyboardBindingImpl;
import com.selroza.dns.databinding.SecurityTotalNumberKeyboardBindingImpl;
import com.selroza.dns.databinding.SecurityTotalSymbolKeyboardPayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the dns module's keyboard layouts to their binding classes. Codes 1..N follow the layout
 * names in alphabetical order; 0 means "not in this module". Any other layout id gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Capacity 14 is the entry count; a layout added to the module needs a line here, a case below
   * and a tag entry in InnerLayoutIdLookup, or getDataBinder gives null for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_base_number_point_can_finish, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_base_number_point_no_finish, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_base_number_pure_can_finish, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_base_number_pure_no_finish, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_base_number_x_can_finish, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_base_number_x_no_finish, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_compoment_verify_code_edittext, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_layout_functional_tile, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_layout_functional_underline_action, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_six_sqaure_input_layout, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_six_underline_input_layout, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_total_letter_keyboard, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_total_number_keyboard, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_total_symbol_keyboard_pay, 14);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id not in the table, so 0 means the layout is not this
    // module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only for this module's layouts, so another module's view never reaches the
      // check.
      final Object tag = view.getTag();
      // An untagged root cannot be matched to a layout, so it is an error here rather than a null
      // result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          // For R.layout.security_base_number_point_can_finish the code is 1, and the root must
          // carry "layout/security_base_number_point_can_finish_0"; the "_0" suffix is part of
          // every expected tag.
          if ("layout/security_base_number_point_can_finish_0".equals(tag)) {
            return new SecurityBaseNumberPointCanFinishBindingImpl(component, view);
          }
          // A tag naming another layout means the view and layoutId disagree, so the call throws
          // instead of returning a binding of the wrong type.
          throw new IllegalArgumentException("The tag for security_base_number_point_can_finish is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/security_base_number_point_no_finish_0".equals(tag)) {
            return new SecurityBaseNumberPointNoFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_base_number_point_no_finish is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/security_base_number_pure_can_finish_0".equals(tag)) {
            return new SecurityBaseNumberPureCanFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_base_number_pure_can_finish is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/security_base_number_pure_no_finish_0".equals(tag)) {
            return new SecurityBaseNumberPureNoFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_base_number_pure_no_finish is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/security_base_number_x_can_finish_0".equals(tag)) {
            return new SecurityBaseNumberXCanFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_base_number_x_can_finish is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/security_base_number_x_no_finish_0".equals(tag)) {
            return new SecurityBaseNumberXNoFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_base_number_x_no_finish is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/security_compoment_verify_code_edittext_0".equals(tag)) {
            return new SecurityCompomentVerifyCodeEdittextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_compoment_verify_code_edittext is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/security_layout_functional_tile_0".equals(tag)) {
            return new SecurityLayoutFunctionalTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_layout_functional_tile is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/security_layout_functional_underline_action_0".equals(tag)) {
            return new SecurityLayoutFunctionalUnderlineActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_layout_functional_underline_action is invalid. Received: " + tag);
        }
        // Code 10 pairs R.layout.security_six_sqaure_input_layout with the tag spelled the same
        // way; equals is case-sensitive, so the tag must match character for character.
        case 10: {
          if ("layout/security_six_sqaure_input_layout_0".equals(tag)) {
            return new SecuritySixSqaureInputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_six_sqaure_input_layout is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/security_six_underline_input_layout_0".equals(tag)) {
            return new SecuritySixUnderlineInputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_six_underline_input_layout is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/security_total_letter_keyboard_0".equals(tag)) {
            return new SecurityTotalLetterKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_total_letter_keyboard is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/security_total_number_keyboard_0".equals(tag)) {
            return new SecurityTotalNumberKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_total_number_keyboard is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/security_total_symbol_keyboard_pay_0".equals(tag)) {
            return new SecurityTotalSymbolKeyboardPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for security_total_symbol_keyboard_pay is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout is unknown: the table holds codes 1 to 14 and each of those
    // cases returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below exists.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for this module's layouts no binding is built from several views: the method throws for
    // an untagged first view and otherwise falls through to null.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same as a tag absent from the table.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/security_total_number_keyboard_0" gives
    // R.layout.security_total_number_keyboard, while a tag without the "_0" suffix is absent and
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id but 0 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list and mapper instance are made on each call; capacity 1 matches the single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /** The layouts declare no variables: only "_all". */
  private static class InnerBrLookup {
    /**
     * Id 0 is the only entry, so it is the one name any lookup can find.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag; its 14 entries must stay in step with
     * that table and the cases in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/security_base_number_point_can_finish_0", R.layout.security_base_number_point_can_finish);
      sKeys.put("layout/security_base_number_point_no_finish_0", R.layout.security_base_number_point_no_finish);
      sKeys.put("layout/security_base_number_pure_can_finish_0", R.layout.security_base_number_pure_can_finish);
      sKeys.put("layout/security_base_number_pure_no_finish_0", R.layout.security_base_number_pure_no_finish);
      sKeys.put("layout/security_base_number_x_can_finish_0", R.layout.security_base_number_x_can_finish);
      sKeys.put("layout/security_base_number_x_no_finish_0", R.layout.security_base_number_x_no_finish);
      sKeys.put("layout/security_compoment_verify_code_edittext_0", R.layout.security_compoment_verify_code_edittext);
      sKeys.put("layout/security_layout_functional_tile_0", R.layout.security_layout_functional_tile);
      sKeys.put("layout/security_layout_functional_underline_action_0", R.layout.security_layout_functional_underline_action);
      sKeys.put("layout/security_six_sqaure_input_layout_0", R.layout.security_six_sqaure_input_layout);
      sKeys.put("layout/security_six_underline_input_layout_0", R.layout.security_six_underline_input_layout);
      sKeys.put("layout/security_total_letter_keyboard_0", R.layout.security_total_letter_keyboard);
      sKeys.put("layout/security_total_number_keyboard_0", R.layout.security_total_number_keyboard);
      sKeys.put("layout/security_total_symbol_keyboard_pay_0", R.layout.security_total_symbol_keyboard_pay);
    }
  }
}
