/*
 * Binds a keyboard layout of ten number keys, two image buttons and a root container to light or
 * dark drawables and colours, chosen by KeyboardUiMode.isDarkMode(). The constructor maps 17 views
 * from the inflated root into slots, passes six of them to the base binding, keeps the root and
 * number keys itself, then calls invalidateAll. The dirty bit 0x1 set there is what makes
 * executeBindings reapply every background and image. With no bound variables or observed fields,
 * invalidateAll is the only way to start another pass, for example after the dark mode setting
 * changes.
 */
package com.selroza.dns.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

public class SecurityBaseNumberPureCanFinishBindingImpl extends SecurityBaseNumberPureCanFinishBinding  {

   /**
    * Null because the layout has no included layouts that need bindings of their own.
    */
   @Nullable

   private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
   @Nullable

   private static final android.util.SparseIntArray viewIds;
   static {
       includedLayouts = null;
       // Maps four android:id values to slots 13 to 16. These views are found by id rather than by
       // binding tag, and they are passed to the base class but get no bound attributes here.
       viewIds = new android.util.SparseIntArray();
       viewIds.put(R.id.keyboard_buttons, 13);
       viewIds.put(R.id.symbol_key, 14);
       viewIds.put(R.id.okLayout, 15);
       viewIds.put(R.id.btnOk, 16);
   }
   // views
   @NonNull
   private final android.widget.LinearLayout keyboardRoot;
   /**
    * numberKey1 to numberKey10 sit in slots 1 to 10 and only ever receive a light or dark key
    * background.
    */
   @NonNull
   private final com.selroza.generalKeyboard.views.NumberKeyView numberKey1;
   @NonNull
   private final com.selroza.generalKeyboard.views.NumberKeyView numberKey10;
   @NonNull
   private final com.selroza.generalKeyboard.views.NumberKeyView numberKey2;
   @NonNull
   private final com.selroza.generalKeyboard.views.NumberKeyView numberKey3;
   @NonNull
   private final com.selroza.generalKeyboard.views.NumberKeyView numberKey4;
   @NonNull
   private final com.selroza.generalKeyboard.views.NumberKeyView numberKey5;
   @NonNull
   private final com.selroza.generalKeyboard.views.NumberKeyView numberKey6;
   @NonNull
   private final com.selroza.generalKeyboard.views.NumberKeyView numberKey7;
   @NonNull
   private final com.selroza.generalKeyboard.views.NumberKeyView numberKey8;
   @NonNull
   private final com.selroza.generalKeyboard.views.NumberKeyView numberKey9;

   /**
    * mapBindings walks the view tree under root into an array of 17 slots, with slot 0 the root
    * itself. The private constructor casts each slot, so the layout must hold a view of the
    * expected class at every slot or a ClassCastException follows.
    */
   public SecurityBaseNumberPureCanFinishBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
       this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIds));
   }
   private SecurityBaseNumberPureCanFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
       // The casts must follow the base constructor's parameter order. The local field count is 0
       // because nothing observable is bound. The base keeps these views as fields such as
       // imageButton and pointKeyButton, which are read below.
       super(bindingComponent, root, 0
           , (android.widget.Button) bindings[16]
           , (android.widget.ImageButton) bindings[12]
           , (android.widget.ImageButton) bindings[11]
           , (android.widget.LinearLayout) bindings[13]
           , (android.widget.FrameLayout) bindings[15]
           , (android.widget.ImageButton) bindings[14]
           );
       // Clearing the tags removes the binding markers that mapBindings used to find these views,
       // which leaves each view's tag free for other use. The id-found slots 13 to 16 have no such
       // marker to clear.
       this.imageButton.setTag(null);
       this.pointKeyButton.setTag(null);
       this.keyboardRoot = (android.widget.LinearLayout) bindings[0];
       this.keyboardRoot.setTag(null);
       this.numberKey1 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[1];
       this.numberKey1.setTag(null);
       this.numberKey10 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[10];
       this.numberKey10.setTag(null);
       this.numberKey2 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[2];
       this.numberKey2.setTag(null);
       this.numberKey3 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[3];
       this.numberKey3.setTag(null);
       this.numberKey4 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[4];
       this.numberKey4.setTag(null);
       this.numberKey5 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[5];
       this.numberKey5.setTag(null);
       this.numberKey6 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[6];
       this.numberKey6.setTag(null);
       this.numberKey7 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[7];
       this.numberKey7.setTag(null);
       this.numberKey8 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[8];
       this.numberKey8.setTag(null);
       this.numberKey9 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[9];
       this.numberKey9.setTag(null);
       // Links the root view to this binding so the binding can be looked up from the view later.
       setRootTag(root);
       // mDirtyFlags starts as -1L (all bits set). This call narrows it to 0x1 and schedules the
       // first pass through requestRebind.
       invalidateAll();
   }

   /**
    * Trace of the dirty state: -1L at construction, then 0x1 after this method, then 0 once
    * executeBindings has run.
    */
   @Override
   public void invalidateAll() {
       // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
       // monitor.
       synchronized(this) {
           mDirtyFlags = 0x1L;
       }
       requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
       // Reports true while any bit is set, for example from invalidateAll until the next
       // executeBindings zeroes the flags.
       synchronized(this) {
           if (mDirtyFlags != 0) {
               return true;
           }
       }
       return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
       // The layout declares no variables, so this returns true for any id without storing
       // anything.
       boolean variableSet = true;
       return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
       // No fields are observed, so no field change ever schedules a rebind.
       return false;
   }

   @Override
   protected void executeBindings() {
       long dirtyFlags = 0;
       // The flags are copied and zeroed in one locked step. An invalidateAll that arrives during
       // the pass therefore sets 0x1 again and gets its own later pass instead of being lost.
       synchronized(this) {
           dirtyFlags = mDirtyFlags;
           mDirtyFlags = 0;
       }
       if ((dirtyFlags & 0x1L) != 0) {
           // read is dark mode

            if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x2L;
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                    }
       }
       // batch finished
       if ((dirtyFlags & 0x1L) != 0) {
           // each view takes its dark or light resource, asking the ui mode anew
           ViewBindingAdapter.setBackground(this.imageButton, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.imageButton.getContext(), R.drawable.security_general_delete_key_bg_selector_dark) : AppCompatResources.getDrawable(this.imageButton.getContext(), R.drawable.security_general_delete_key_bg_selector));
           // imageButton gets a foreground image as well as the background selector, each picked
           // as a dark or light pair.
           ImageViewBindingAdapter.setImageDrawable(this.imageButton, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.imageButton.getContext(), R.drawable.security_general_delete_btn_dark) : AppCompatResources.getDrawable(this.imageButton.getContext(), R.drawable.security_general_delete_btn));
           // pointKeyButton shares the key background selector used by the number keys, and its
           // image is the hide icon pair.
           ViewBindingAdapter.setBackground(this.pointKeyButton, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.pointKeyButton.getContext(), R.drawable.security_general_key_bg_selector_dark) : AppCompatResources.getDrawable(this.pointKeyButton.getContext(), R.drawable.security_general_key_bg_selector));
           ImageViewBindingAdapter.setImageDrawable(this.pointKeyButton, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.pointKeyButton.getContext(), R.drawable.security_key_hide_dark) : AppCompatResources.getDrawable(this.pointKeyButton.getContext(), R.drawable.security_key_hide));
           // The root gets a plain colour. getColorFromResource resolves the colour int from the
           // view's context, and Converters.convertColorToDrawable wraps it as a ColorDrawable.
           ViewBindingAdapter.setBackground(this.keyboardRoot, Converters.convertColorToDrawable(KeyboardUiMode.isDarkMode() ? getColorFromResource(this.keyboardRoot, R.color.keyboard_color_keyboard_bg_dark) : getColorFromResource(this.keyboardRoot, R.color.keyboard_color_keyboard_bg)));
           // All ten number keys use the same selector pair, but each key gets its own getDrawable
           // result loaded from its own context.
           ViewBindingAdapter.setBackground(this.numberKey1, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.numberKey1.getContext(), R.drawable.security_general_key_bg_selector_dark) : AppCompatResources.getDrawable(this.numberKey1.getContext(), R.drawable.security_general_key_bg_selector));
           ViewBindingAdapter.setBackground(this.numberKey10, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.numberKey10.getContext(), R.drawable.security_general_key_bg_selector_dark) : AppCompatResources.getDrawable(this.numberKey10.getContext(), R.drawable.security_general_key_bg_selector));
           ViewBindingAdapter.setBackground(this.numberKey2, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.numberKey2.getContext(), R.drawable.security_general_key_bg_selector_dark) : AppCompatResources.getDrawable(this.numberKey2.getContext(), R.drawable.security_general_key_bg_selector));
           ViewBindingAdapter.setBackground(this.numberKey3, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.numberKey3.getContext(), R.drawable.security_general_key_bg_selector_dark) : AppCompatResources.getDrawable(this.numberKey3.getContext(), R.drawable.security_general_key_bg_selector));
           ViewBindingAdapter.setBackground(this.numberKey4, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.numberKey4.getContext(), R.drawable.security_general_key_bg_selector_dark) : AppCompatResources.getDrawable(this.numberKey4.getContext(), R.drawable.security_general_key_bg_selector));
           ViewBindingAdapter.setBackground(this.numberKey5, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.numberKey5.getContext(), R.drawable.security_general_key_bg_selector_dark) : AppCompatResources.getDrawable(this.numberKey5.getContext(), R.drawable.security_general_key_bg_selector));
           ViewBindingAdapter.setBackground(this.numberKey6, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.numberKey6.getContext(), R.drawable.security_general_key_bg_selector_dark) : AppCompatResources.getDrawable(this.numberKey6.getContext(), R.drawable.security_general_key_bg_selector));
           ViewBindingAdapter.setBackground(this.numberKey7, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.numberKey7.getContext(), R.drawable.security_general_key_bg_selector_dark) : AppCompatResources.getDrawable(this.numberKey7.getContext(), R.drawable.security_general_key_bg_selector));
           ViewBindingAdapter.setBackground(this.numberKey8, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.numberKey8.getContext(), R.drawable.security_general_key_bg_selector_dark) : AppCompatResources.getDrawable(this.numberKey8.getContext(), R.drawable.security_general_key_bg_selector));
           ViewBindingAdapter.setBackground(this.numberKey9, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.numberKey9.getContext(), R.drawable.security_general_key_bg_selector_dark) : AppCompatResources.getDrawable(this.numberKey9.getContext(), R.drawable.security_general_key_bg_selector));
       }
   }

   // dirty flag
   private  long mDirtyFlags = -1L;
}
