/*
 * Takes the views of an inflated number keyboard from a 17-slot array, keeps them in typed fields
 * and restyles them for dark or light mode. The public constructor has mapBindings collect the
 * views. The private constructor casts them, hands six to the superclass, keeps the root and ten
 * NumberKeyViews, then calls invalidateAll. invalidateAll sets one dirty bit and requests a
 * rebind, and executeBindings later takes and clears that bit under the same lock. When the bit is
 * set, it resets backgrounds and icons on the root, the ten number keys and the back, close and
 * delete buttons. No variables or observable fields exist, so only invalidateAll marks the binding
 * dirty.
 */
package com.selroza.dns.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.views.NumberKeyView;

/**
 * Binds a number key layout that declares no variables. Its only work is applying dark or light
 * drawables and colours, chosen by KeyboardUiMode.isDarkMode() at bind time. A mode change only takes
 * effect after another invalidateAll.
 */
public class SecurityBaseNumberXCanFinishBindingImpl extends SecurityBaseNumberXCanFinishBinding {

    /**
     * Null because the layout embeds no included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views found by id rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // keyboard_buttons, okLayout and btnOk land in slots 14, 15 and 16; all three go to the
        // superclass, and none of them is restyled in executeBindings.
        sViewsWithIds.put(R.id.keyboard_buttons, 14);
        sViewsWithIds.put(R.id.okLayout, 15);
        sViewsWithIds.put(R.id.btnOk, 16);
    }
    // views
    @NonNull
    private final NumberKeyView mboundView1;
    /**
     * Number keys sit in slots 1 to 9 and 11; slot 10 is an ImageButton handed to the superclass,
     * so there is no mboundView10.
     */
    @NonNull
    private final NumberKeyView mboundView11;
    @NonNull
    private final NumberKeyView mboundView2;
    @NonNull
    private final NumberKeyView mboundView3;
    @NonNull
    private final NumberKeyView mboundView4;
    @NonNull
    private final NumberKeyView mboundView5;
    @NonNull
    private final NumberKeyView mboundView6;
    @NonNull
    private final NumberKeyView mboundView7;
    @NonNull
    private final NumberKeyView mboundView8;
    @NonNull
    private final NumberKeyView mboundView9;
    /**
     * Root of the layout in slot 0; it gets a solid colour background rather than a state
     * selector.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so a binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 0x1. It is read and written only while holding the
     * lock on this.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 17-slot array (indices 0 to 16), using layout tags
     * and the sViewsWithIds id table to decide each view's slot.
     */
    public SecurityBaseNumberXCanFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberXCanFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageButton) bindings[10]
            );
        // Clears the layout tags that mapBindings matched on, once each view has been taken into a
        // field.
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[9];
        this.mboundView9.setTag(null);
        // Unlike the other views, deleteButton is left with the tag "X" instead of null, so any
        // code that reads its tag after binding sees that string.
        this.deleteButton.setTag("X");
        // Links the root view to this binding object, so binding lookups on the root return this
        // instance.
        setRootTag(root);
        // Runs last so that the first bind cannot touch a field that has not been assigned yet;
        // executeBindings dereferences every view field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x1 is the only bit that executeBindings tests,
                // and it stands for "rebind everything".
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next bind collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings. Any nonzero value counts as
        // pending, including the initial -1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set, whatever the id, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means an invalidateAll that arrives during this pass
        // sets the bit again and gets its own pass, instead of being wiped by the clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mark the dark or light resource flags for the current keyboard mode
        if ((dirtyFlags & 0x1L) != 0) {
            // In dark mode the seventeen bits from 0x4 to 0x400000000, every second power of two
            // from 2^2, are added to the local copy. In light mode the seventeen bits from 0x2 to
            // 0x200000000 are added instead.
            if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {{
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
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x400000000L;
            }
            } else {{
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
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x200000000L;
            }
            }
        }
        // Each resource below is chosen by calling KeyboardUiMode.isDarkMode() directly. A true result
        // selects the _dark variant.
        if ((dirtyFlags & 0x1L) != 0) {
            // The back button takes the delete-key background selector with the delete icon.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backButton.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_delete_key_bg_selector_dark : R.drawable.security_general_delete_key_bg_selector)));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backButton.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_delete_btn_dark : R.drawable.security_general_delete_btn)));
            // The close button shares the number-key background selector and shows the hide icon.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.closeButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.closeButton.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.closeButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.closeButton.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_key_hide_dark : R.drawable.security_key_hide)));
            // The root resolves a colour resource, not a drawable. Converters wraps that colour
            // into a ColorDrawable, since setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0,androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.mboundView0, (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.color.keyboard_color_keyboard_bg_dark : R.color.keyboard_color_keyboard_bg))));
            // Number keys 1 to 9 and 11 all receive the same key background selector, one call per
            // view.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView11.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView7.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView8.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView9.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));
            // deleteButton uses the plain key background rather than the delete-key selector given
            // to backButton, and it shows the X icon.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.deleteButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deleteButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_general_x_key_dark : R.drawable.security_general_x_key)));
        }
    }
}
