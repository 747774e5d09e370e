/*
 * Styles a numeric keypad for the keyboard's light or dark mode. The constructor stores the views
 * found by mapBindings, clears their tags and asks for a first bind. executeBindings then gives
 * each key, the delete and hide buttons and the container a drawable or colour chosen by
 * KeyboardUiMode.isDarkMode(). No variables or observable fields feed it, so the only trigger is
 * bit 0x1 of mDirtyFlags. invalidateAll sets that bit and executeBindings reads and clears it
 * under the same lock. A change of mode reaches the views only after invalidateAll is called again
 * and the rebind runs.
 */
package com.selroza.dns.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds ten NumberKeyView keys next to the three views the superclass keeps. Each is final and is
 * set once from the bindings array.
 */
public class SecurityBaseNumberPointNoFinishBindingImpl extends SecurityBaseNumberPointNoFinishBinding  {

    /**
     * Neither included layouts nor id-only views are declared, so mapBindings gets null for both
     * and finds views only through the layout's binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Each key field's numeric suffix matches its bindings index, except mboundView10, which is
     * read from index 11.
     */
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView1;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView10;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView2;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView3;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView4;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView5;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView6;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView7;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView8;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView9;

    public SecurityBaseNumberPointNoFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 13 slots, indices 0 to 12, filled from the layout under root.
        // The array it returns is what the private constructor casts and stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberPointNoFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries 12, 0 and 10 go to the superclass along with a local field count of zero. This
        // agrees with onFieldChange, which never reacts to any field.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[10]
            );
        // Each view's tag is reset to null once the view is stored, so later code reading these
        // tags sees null.
        this.deleteButton.setTag(null);
        this.buttonLayout.setTag(null);
        this.mboundView1 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[11];
        this.mboundView10.setTag(null);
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
        // Unlike the other views, hideButton ends with the string "." as its tag instead of null,
        // so code reading its tag gets that string.
        this.hideButton.setTag(".");
        // setRootTag links the root view back to this binding. invalidateAll then marks the
        // binding dirty and requests the first pass, so the views are styled without any outside
        // call.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x1 under the lock replaces any bits already pending. Because executeBindings
        // tests only bit 0x1, this alone requests a full restyle.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, so executeBindings can take the same lock when
        // it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending. The field starts at -1 and the constructor's
        // invalidateAll sets it to 1, so a new binding reports true until executeBindings zeroes
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every variableId returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then zeroed under the lock. If invalidateAll runs during the
        // pass, its new bit stays in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {


            // Each branch ORs a set of bits into the local copy only. Dark sets 0x4, 0x10 and so
            // on up to 0x10000000, and light sets 0x2, 0x8 and so on up to 0x8000000. After this,
            // only bit 0x1 is tested.
            if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // dark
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
            }
            else {
                    // light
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
            }
        }
        // A dirty pass restyles all thirteen views through fourteen setter calls. isDarkMode() is
        // called again for each call, so each choice follows the mode at that moment.
        if ((dirtyFlags & 0x1L) != 0) {

            // AppCompatResources loads the selector through the view's own context, so the
            // drawable resolves against that context's theme.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deleteButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_base_delete_key_selector_dark : com.selroza.dns.R.drawable.security_base_delete_key_selector));


            // The container gets a plain colour rather than a drawable. The colour resource is
            // read and then wrapped into a ColorDrawable by convertColorToDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource((this.buttonLayout), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.color.keyboard_color_keyboard_bg_dark : com.selroza.dns.R.color.keyboard_color_keyboard_bg)));


            // All ten number keys share the same pair of key background selectors, so changing
            // that pair restyles every digit key at once.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_general_key_bg_selector_dark : com.selroza.dns.R.drawable.security_general_key_bg_selector));


            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView10.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_general_key_bg_selector_dark : com.selroza.dns.R.drawable.security_general_key_bg_selector));


            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_general_key_bg_selector_dark : com.selroza.dns.R.drawable.security_general_key_bg_selector));


            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_general_key_bg_selector_dark : com.selroza.dns.R.drawable.security_general_key_bg_selector));


            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_general_key_bg_selector_dark : com.selroza.dns.R.drawable.security_general_key_bg_selector));


            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_general_key_bg_selector_dark : com.selroza.dns.R.drawable.security_general_key_bg_selector));


            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_general_key_bg_selector_dark : com.selroza.dns.R.drawable.security_general_key_bg_selector));


            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView7.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_general_key_bg_selector_dark : com.selroza.dns.R.drawable.security_general_key_bg_selector));


            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView8.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_general_key_bg_selector_dark : com.selroza.dns.R.drawable.security_general_key_bg_selector));


            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView9.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_general_key_bg_selector_dark : com.selroza.dns.R.drawable.security_general_key_bg_selector));


            // hideButton is the only view set twice: it gets the shared key background here and
            // the point-key image below.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.hideButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.hideButton.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_general_key_bg_selector_dark : com.selroza.dns.R.drawable.security_general_key_bg_selector));


            // The point-key image pair is separate from the delete icon pair, so each icon can
            // follow the mode on its own.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.hideButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.hideButton.getContext(), com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? com.selroza.dns.R.drawable.security_general_point_key_dark : com.selroza.dns.R.drawable.security_general_point_key));
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
