/*
 * Binds a numeric keypad layout to its views and paints it in a light or dark palette. The
 * constructor lets the data binding library's mapBindings gather the layout's 30 views into an
 * array, passes the views in slots 26 to 29 to the superclass, keeps the root and 25 key views as
 * fields, clears their tags and marks the binding dirty through invalidateAll. When the library
 * later runs executeBindings, it reads and resets the dirty flags under the object lock and, if
 * bit 0x1 is set, asks KeyboardUiMode.isDarkMode() for each view and applies matching colors,
 * backgrounds and the delete icon. No variable or observable field sets a flag here, so a palette
 * change only shows after another invalidateAll.
 */
package com.selroza.dns.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import android.view.View;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

/**
 * Holds no bound variables; its only input is the global UI mode read from KeyboardUiMode while
 * bindings run.
 */
public class SecurityTotalNumberKeyboardBindingImpl extends SecurityTotalNumberKeyboardBinding  {

    /**
     * Null tells mapBindings that the layout includes no other binding layouts, so no included
     * binding objects are placed in the array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id rather than by binding tag are listed here with the array
        // slot mapBindings must put them in.
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id btn_number_sure lands in slot 29, which is the last slot of the 30-slot
        // array and is passed to the superclass as its third view argument.
        sViewsWithIds.put(R.id.btn_number_sure, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each key field's numeric suffix is its slot in the bindings array. The fields are ordered as
     * strings, so mboundView10 follows mboundView1.
     */
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView1;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView10;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView11;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView12;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView13;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView14;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView15;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView16;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView17;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView18;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView19;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView2;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView20;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView21;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView22;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView23;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView24;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView25;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView3;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView4;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView5;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView6;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView7;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView8;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView9;

    /**
     * Public entry point: builds the slot array from the inflated root, then delegates to the
     * private constructor that casts and stores the views.
     */
    public SecurityTotalNumberKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 is the array length, so slots 0 to 29 are valid. Slot 0 is the root LinearLayout,
        // 1 to 25 are the keys, and 26 to 29 are the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its expected widget type; a layout whose slot holds a different view type
     * fails here with a ClassCastException.
     */
    private SecurityTotalNumberKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding listens to, which matches
        // onFieldChange never reporting a change. The button views go to the superclass in the
        // order 27, 26, 29, 28, with slot 26 cast to ImageButton.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[27]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[28]
            );
        // The tags that let mapBindings find these views are cleared so the views' tag slots are
        // free once binding is set up. The view in slot 29 was found by id, so it gets no tag
        // reset here.
        this.clearButton.setTag(null);
        this.deleteButton.setTag(null);
        this.confirmButton.setTag(null);
        // Slot 0 is the layout root. Its background is later set from a color resource instead of
        // a drawable.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each key view is stored and its tag cleared in turn; all 25 get the same background
        // selector in executeBindings.
        this.mboundView1 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so the library can later look it up from the view.
        setRootTag(root);
        // Must run after every field above is assigned, because the rebind it schedules reads all
        // of them in executeBindings. It also overwrites the all-ones initial flag values with
        // just bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are written under the object lock because executeBindings reads and clears them
        // under the same lock, possibly from a scheduled callback.
        synchronized(this) {
                // Bit 0x1 is the only bit executeBindings tests before applying resources, so
                // setting it forces a full repaint of all views.
                mDirtyFlags = 0x1L;
                mDirtyFlagsHigh = 0x0L;
        }
        // Schedules a binding pass that ends in executeBindings instead of painting at once, so
        // several invalidations before the next pass cost one repaint.
        requestRebind();
    }

    /**
     * Reports true while either flag word is nonzero. After the constructor, the high word stays
     * zero, so in practice the answer comes from mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsHigh != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The value and id are ignored and nothing is stored, so calling this never marks the binding
     * dirty or changes what executeBindings paints.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returning false means no observed field change ever triggers a rebind; with zero observed
     * fields there is nothing to react to anyway.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the pending repaint. It works from a local snapshot of the flags, so invalidations that
     * arrive while views are being updated set new flags and get their own later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing both words in one locked step means no flag set by another thread
        // between the read and the clear is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlagsHigh = 0;
        }
        // mark the resource choice for the current UI mode
        if ((dirtyFlags & 0x1L) != 0) {
            // In dark mode the even-numbered bits from 2 to 62 are added (for example bit 2 is
            // 0x4, bit 4 is 0x10), otherwise the odd-numbered bits from 1 to 63 (bit 1 is 0x2).
            // These bits live only in the local copy and are not tested by the branch below.
            if (KeyboardUiMode.isDarkMode()) {
                dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L
                        | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L | 0x100000000L | 0x400000000L
                        | 0x1000000000L | 0x4000000000L | 0x10000000000L | 0x40000000000L | 0x100000000000L
                        | 0x400000000000L | 0x1000000000000L | 0x4000000000000L | 0x10000000000000L | 0x40000000000000L
                        | 0x100000000000000L | 0x400000000000000L | 0x1000000000000000L | 0x4000000000000000L;
            } else {
                dirtyFlags |= 0x2L | 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L
                        | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x80000000L | 0x200000000L | 0x800000000L
                        | 0x2000000000L | 0x8000000000L | 0x20000000000L | 0x80000000000L | 0x200000000000L
                        | 0x800000000000L | 0x2000000000000L | 0x8000000000000L | 0x20000000000000L | 0x80000000000000L
                        | 0x200000000000000L | 0x800000000000000L | 0x2000000000000000L | 0x8000000000000000L;
            }
        }
        // Every view update is gated only on bit 0x1, so either invalidateAll sets it and the
        // whole keyboard is repainted, or nothing is touched at all.
        if ((dirtyFlags & 0x1L) != 0) {
                // getColorFromResource resolves the color through the button's own context, so the
                // text color follows that context's theme and configuration.
                this.clearButton.setTextColor(getColorFromResource(this.clearButton, (KeyboardUiMode.isDarkMode()? R.color.keyboard_color_total_btn_txt_dark :R.color.keyboard_color_total_btn_txt)));
                // The function buttons share one gray background selector, while the number keys
                // use a separate key selector further down.
                ViewBindingAdapter.setBackground(this.clearButton, AppCompatResources.getDrawable(this.clearButton.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_function_key_gray_bg_selector_dark :R.drawable.security_total_function_key_gray_bg_selector)));
                ViewBindingAdapter.setBackground(this.deleteButton, AppCompatResources.getDrawable(this.deleteButton.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_function_key_gray_bg_selector_dark :R.drawable.security_total_function_key_gray_bg_selector)));
                // The delete button also gets its icon swapped, because a single image would not
                // suit both the light and the dark background.
                ImageViewBindingAdapter.setImageDrawable(this.deleteButton, AppCompatResources.getDrawable(this.deleteButton.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_key_delete_icon_dark :R.drawable.security_key_delete_icon)));
                this.confirmButton.setTextColor(getColorFromResource(this.confirmButton, (KeyboardUiMode.isDarkMode()? R.color.keyboard_color_total_btn_txt_dark :R.color.keyboard_color_total_btn_txt)));
                ViewBindingAdapter.setBackground(this.confirmButton, AppCompatResources.getDrawable(this.confirmButton.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_function_key_gray_bg_selector_dark :R.drawable.security_total_function_key_gray_bg_selector)));
                // The root takes a plain color, not a drawable resource, so
                // Converters.convertColorToDrawable wraps the resolved color in a drawable before
                // it is set as the background.
                ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(getColorFromResource(this.mboundView0, (KeyboardUiMode.isDarkMode()? R.color.keyboard_color_keyboard_bg_dark :R.color.keyboard_color_keyboard_bg))));
                // isDarkMode is asked again for each view, and a fresh drawable is loaded from
                // each view's context on every repaint.
                ViewBindingAdapter.setBackground(this.mboundView1, AppCompatResources.getDrawable(this.mboundView1.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView10, AppCompatResources.getDrawable(this.mboundView10.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView11, AppCompatResources.getDrawable(this.mboundView11.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView12, AppCompatResources.getDrawable(this.mboundView12.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView13, AppCompatResources.getDrawable(this.mboundView13.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView14, AppCompatResources.getDrawable(this.mboundView14.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView15, AppCompatResources.getDrawable(this.mboundView15.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView16, AppCompatResources.getDrawable(this.mboundView16.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView17, AppCompatResources.getDrawable(this.mboundView17.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView18, AppCompatResources.getDrawable(this.mboundView18.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView19, AppCompatResources.getDrawable(this.mboundView19.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView2, AppCompatResources.getDrawable(this.mboundView2.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView20, AppCompatResources.getDrawable(this.mboundView20.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView21, AppCompatResources.getDrawable(this.mboundView21.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView22, AppCompatResources.getDrawable(this.mboundView22.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView23, AppCompatResources.getDrawable(this.mboundView23.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView24, AppCompatResources.getDrawable(this.mboundView24.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView25, AppCompatResources.getDrawable(this.mboundView25.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView3, AppCompatResources.getDrawable(this.mboundView3.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView4, AppCompatResources.getDrawable(this.mboundView4.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView5, AppCompatResources.getDrawable(this.mboundView5.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView6, AppCompatResources.getDrawable(this.mboundView6.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView7, AppCompatResources.getDrawable(this.mboundView7.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                ViewBindingAdapter.setBackground(this.mboundView8, AppCompatResources.getDrawable(this.mboundView8.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
                // This is the last of the 25 key views. A key added to the layout needs its own
                // field, constructor cast and line here, or it keeps whatever background the
                // layout gives it.
                ViewBindingAdapter.setBackground(this.mboundView9, AppCompatResources.getDrawable(this.mboundView9.getContext(), (KeyboardUiMode.isDarkMode()? R.drawable.security_total_key_bg_selector_dark :R.drawable.security_total_key_bg_selector)));
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Starts as all ones like the low word, then invalidateAll in the constructor resets it to
     * zero. Nothing shown sets it again, but hasPendingBindings still checks it.
     */
    private  long mDirtyFlagsHigh = 0xffffffffffffffffL;
}
