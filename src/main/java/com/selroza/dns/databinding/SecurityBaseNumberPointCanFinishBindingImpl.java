/*
 * Styles the point-and-OK keypad layout for the current light or dark keyboard theme. The
 * constructor collects 17 views through mapBindings, hands six of them to the base class and keeps
 * the root and ten NumberKeyView keys in private fields. It then calls invalidateAll, which sets
 * bit 0x1 of mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags
 * under the object's lock; when bit 0x1 was set, it asks KeyboardUiMode.isDarkMode() which theme
 * applies and gives each styled view the matching background, icon or colour. The layout has no
 * variables and no observed fields, so only invalidateAll starts a restyle.
 */
package com.selroza.dns.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.views.NumberKeyView;

/**
 * Holds the views the base class does not expose: the root in mboundView0 and the number keys in
 * slots 1 to 9 and 11. Slot 10 is the point key, which the base class holds as pointButton.
 */
public class SecurityBaseNumberPointCanFinishBindingImpl extends SecurityBaseNumberPointCanFinishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts are mapped, so mapBindings receives null for them.
        sIncludes = null;
        // These views are located by resource id rather than by tag, and each is mapped to its
        // slot in the bindings array: keyboard_buttons to 14, okLayout to 15 and btnOk to 16. They
        // take the three highest of the 17 slots the constructor allocates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyboard_buttons, 14);
        sViewsWithIds.put(R.id.okLayout, 15);
        sViewsWithIds.put(R.id.btnOk, 16);
    }

    /**
     * This is the root of the layout, and its background gets the theme colour.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * This is the first of the ten NumberKeyView keys; each gets only the general key background
     * in executeBindings.
     */
    @NonNull
    private final NumberKeyView mboundView1;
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
     * Holds the pending-work bits. It starts at -1, with every bit set, so hasPendingBindings
     * reports true even before the constructor's invalidateAll narrows the value to 0x1. After
     * construction this field only ever holds 0x1 (set by invalidateAll) or 0 (left by
     * executeBindings).
     */
    private long mDirtyFlags = -1L;

    /**
     * Builds the 17-slot array (indices 0 to 16) from root via mapBindings, using sViewsWithIds
     * for slots 14 to 16, and delegates to the private constructor.
     */
    public SecurityBaseNumberPointCanFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * bindings must hold the views by slot: 16 is the OK button, 13 delete, 12 hide, 14 the
     * key-row container, 15 the OK frame, 10 the point key, 0 the root LinearLayout, and 1 to 9
     * and 11 the NumberKeyView keys. A view of another type in any slot makes the casts throw
     * ClassCastException.
     */
    private SecurityBaseNumberPointCanFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[16]
                , (android.widget.ImageButton) bindings[13]
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.ImageButton) bindings[10]
        );
        // Each view held in a field has its tag reset once it is stored. okButton, okLayout and
        // keyboardButtons, found by id, keep their tags.
        this.deleteButton.setTag(null);
        this.hideButton.setTag(null);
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
        // Unlike the other held views, the point key keeps a tag: the string ".", readable from
        // the view after binding.
        this.pointButton.setTag(".");
        // setRootTag associates this binding with root. invalidateAll must come last, after every
        // field is assigned, because the rebind it schedules dereferences those fields.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as executeBindings and hasPendingBindings, so this write cannot
        // interleave with the read-and-clear there.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so an invalidateAll arriving after this block
        // sets 0x1 again and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // Records the chosen theme in the local copy of the flags. Dark mode ORs in the
                // bits at even positions 2 to 34 (0x4 up to 0x400000000); light mode ORs in the
                // odd positions 1 to 33 (0x2 up to 0x200000000). That is seventeen bits either
                // way, the same number as the dark-or-light choices below. Bit 0x1 is left as it
                // was, so the next block still runs.
                if (KeyboardUiMode.isDarkMode()) {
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
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x200000000L;
                }
        }

        // Every styled view is set on each pass, whichever theme is active, and isDarkMode() is
        // read anew in each expression. okButton, okLayout and keyboardButtons get no styling here
        // and keep what the layout gives them.
        if ((dirtyFlags & 0x1L) != 0) {

            // The delete key gets its own delete-key background selector and a delete icon, each
            // in the dark or light variant, loaded through AppCompatResources with the button's
            // own context.
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.deleteButton, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.deleteButton.getContext(), R.drawable.security_general_delete_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.deleteButton.getContext(), R.drawable.security_general_delete_key_bg_selector));
            ImageViewBindingAdapter.setImageDrawable(this.deleteButton, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.deleteButton.getContext(), R.drawable.security_general_delete_btn_dark)
                    : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.deleteButton.getContext(), R.drawable.security_general_delete_btn));
            // The hide key shares the general key background selector with the number keys and
            // gets a hide icon on top.
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.hideButton, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.hideButton.getContext(), R.drawable.security_general_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.hideButton.getContext(), R.drawable.security_general_key_bg_selector));
            ImageViewBindingAdapter.setImageDrawable(this.hideButton, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.hideButton.getContext(), R.drawable.security_key_hide_dark)
                    : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.hideButton.getContext(), R.drawable.security_key_hide));
            // The root background is a plain colour. It is read from the theme's colour resource
            // through the root view and wrapped as a drawable by
            // Converters.convertColorToDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(KeyboardUiMode.isDarkMode() ? getColorFromResource(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView0, R.color.keyboard_color_keyboard_bg_dark)
                    : getColorFromResource(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView0, R.color.keyboard_color_keyboard_bg)));
            // Number keys 1 to 9 and 11 get only the general key background; their labels are not
            // set here.
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView1, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView1.getContext(), R.drawable.security_general_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView1.getContext(), R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView11, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView11.getContext(), R.drawable.security_general_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView11.getContext(), R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView2, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView2.getContext(), R.drawable.security_general_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView2.getContext(), R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView3, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView3.getContext(), R.drawable.security_general_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView3.getContext(), R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView4, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView4.getContext(), R.drawable.security_general_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView4.getContext(), R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView5, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView5.getContext(), R.drawable.security_general_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView5.getContext(), R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView6, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView6.getContext(), R.drawable.security_general_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView6.getContext(), R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView7, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView7.getContext(), R.drawable.security_general_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView7.getContext(), R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView8, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView8.getContext(), R.drawable.security_general_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView8.getContext(), R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView9, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView9.getContext(), R.drawable.security_general_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.mboundView9.getContext(), R.drawable.security_general_key_bg_selector));
            // The point key gets the same general background as the number keys plus a point icon,
            // so it matches them in either theme.
            ViewBindingAdapter.setBackground(
                com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.pointButton, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.pointButton.getContext(), R.drawable.security_general_key_bg_selector_dark)
                        : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.pointButton.getContext(), R.drawable.security_general_key_bg_selector));
            ImageViewBindingAdapter.setImageDrawable(this.pointButton, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.pointButton.getContext(), R.drawable.security_general_point_key_dark)
                    : AppCompatResources.getDrawable(com.selroza.dns.databinding.SecurityBaseNumberPointCanFinishBindingImpl.this.pointButton.getContext(), R.drawable.security_general_point_key));
        }
    }
}
