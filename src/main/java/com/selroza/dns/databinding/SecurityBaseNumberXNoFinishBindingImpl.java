/*
 * Styles the ten number keys, the delete and hide buttons and the key container of a number pad
 * for light or dark mode. The constructor takes the 13 views that mapBindings found and clears
 * their binding tags. It sets the hide button's tag to "X", registers the binding on the root and
 * calls invalidateAll. invalidateAll and executeBindings share mDirtyFlags under
 * synchronized(this). The first sets bit 0x1 and asks for a rebind, and the second takes and
 * clears the flags and, when 0x1 was set, applies every drawable and color.
 */
package com.selroza.dns.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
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
 * Binds the number pad layout that has no finish key. Every value it sets comes from
 * KeyboardUiMode.isDarkMode() and resources, so it has no layout variables and no observed fields. When isDarkMode()
 * is true each view gets its _dark resource, otherwise the plain one.
 */
public class SecurityBaseNumberXNoFinishBindingImpl extends SecurityBaseNumberXNoFinishBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no included
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by plain id; every view in the bindings array is found by
     * its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @Nullable
    private final NumberKeyView numberKey1;
    @Nullable
    private final NumberKeyView numberKey0;
    @Nullable
    private final NumberKeyView numberKey2;
    @Nullable
    private final NumberKeyView numberKey3;
    @Nullable
    private final NumberKeyView numberKey4;
    @Nullable
    private final NumberKeyView numberKey5;
    @Nullable
    private final NumberKeyView numberKey6;
    @Nullable
    private final NumberKeyView numberKey7;
    @Nullable
    private final NumberKeyView numberKey8;
    @Nullable
    private final NumberKeyView numberKey9;

    public SecurityBaseNumberXNoFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 sizes the array that mapBindings fills, and the private constructor reads indices
        // 0 to 12 from it, so the count and the casts must stay in step with the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberXNoFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, which is why onFieldChange can
        // return false; the views at indices 12, 0 and 10 are handed to the base class to store.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[12]
            , (LinearLayout) bindings[0]
            , (ImageButton) bindings[10]
            );
        // Each setTag(null) drops the binding tag that mapBindings matched on, leaving the view
        // with no tag.
        this.deleteButton.setTag(null);
        this.keyboardButtons.setTag(null);
        this.numberKey1 = (NumberKeyView) bindings[1];
        this.numberKey1.setTag(null);
        // Key 0 sits at index 11, not 0, because index 0 is one of the views passed to the base
        // class above.
        this.numberKey0 = (NumberKeyView) bindings[11];
        this.numberKey0.setTag(null);
        this.numberKey2 = (NumberKeyView) bindings[2];
        this.numberKey2.setTag(null);
        this.numberKey3 = (NumberKeyView) bindings[3];
        this.numberKey3.setTag(null);
        this.numberKey4 = (NumberKeyView) bindings[4];
        this.numberKey4.setTag(null);
        this.numberKey5 = (NumberKeyView) bindings[5];
        this.numberKey5.setTag(null);
        this.numberKey6 = (NumberKeyView) bindings[6];
        this.numberKey6.setTag(null);
        this.numberKey7 = (NumberKeyView) bindings[7];
        this.numberKey7.setTag(null);
        this.numberKey8 = (NumberKeyView) bindings[8];
        this.numberKey8.setTag(null);
        this.numberKey9 = (NumberKeyView) bindings[9];
        this.numberKey9.setTag(null);
        // Unlike every other view here, hideButton keeps a tag, the string "X", so code that reads
        // its tag gets that value rather than null.
        this.hideButton.setTag("X");
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the views dirty so the first pass styles them all; without this call nothing is
        // applied until some caller invalidates.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x1 rather than OR-ing it in, because 0x1 is the only bit executeBindings tests;
        // the constructor's call also replaces the all-ones starting value this way.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings outside the lock rather than running the
        // bindings inside this method.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from an invalidateAll call until executeBindings clears the flags; it reads under
        // the same lock as those two methods.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id, since this layout has no variable to
        // assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so an invalidateAll that arrives
        // during this pass sets 0x1 again and gets a pass of its own instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // ui mode
                        if (
                            KeyboardUiMode.isDarkMode()
                        ) {
                            // dark mode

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
                        } else {
                            // light mode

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
        // Every view is restyled on each pass, and KeyboardUiMode.isDarkMode() is read again for each one.
        // A change in its result shows only after invalidateAll requests a new pass.
        if ((dirtyFlags & 0x1L) != 0) {
                    	            // The delete button only gets its image drawable; this binding
                    	            // never sets its background.
                    	            ImageViewBindingAdapter.setImageDrawable(this.deleteButton, AppCompatResources.getDrawable(this.deleteButton.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_base_delete_key_selector_dark : R.drawable.security_base_delete_key_selector));
                    	            // The container's background is a plain color:
                    	            // getColorFromResource resolves the color for the container's
                    	            // context, and Converters.convertColorToDrawable wraps it in a
                    	            // ColorDrawable.
                    	            ViewBindingAdapter.setBackground(this.keyboardButtons, Converters.convertColorToDrawable(getColorFromResource(this.keyboardButtons, KeyboardUiMode.isDarkMode() ? R.color.keyboard_color_keyboard_bg_dark : R.color.keyboard_color_keyboard_bg)));
                    	            // All ten number keys and the hide button share one selector
                    	            // pair, so changing that resource restyles eleven views at
                    	            // once.
                    	            ViewBindingAdapter.setBackground(this.numberKey1,  AppCompatResources.getDrawable(this.numberKey1.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
                    	            ViewBindingAdapter.setBackground(this.numberKey0,  AppCompatResources.getDrawable(this.numberKey0.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
                    	            ViewBindingAdapter.setBackground(this.numberKey2,  AppCompatResources.getDrawable(this.numberKey2.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
                    	            ViewBindingAdapter.setBackground(this.numberKey3,  AppCompatResources.getDrawable(this.numberKey3.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
                    	            ViewBindingAdapter.setBackground(this.numberKey4,  AppCompatResources.getDrawable(this.numberKey4.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
                    	            ViewBindingAdapter.setBackground(this.numberKey5,  AppCompatResources.getDrawable(this.numberKey5.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
                    	            ViewBindingAdapter.setBackground(this.numberKey6,  AppCompatResources.getDrawable(this.numberKey6.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
                    	            ViewBindingAdapter.setBackground(this.numberKey7,  AppCompatResources.getDrawable(this.numberKey7.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
                    	            ViewBindingAdapter.setBackground(this.numberKey8,  AppCompatResources.getDrawable(this.numberKey8.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
                    	            ViewBindingAdapter.setBackground(this.numberKey9,  AppCompatResources.getDrawable(this.numberKey9.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
                    	            // The hide button gets both the shared key background here and
                    	            // its own X image on the next line, unlike the delete button,
                    	            // which gets only an image.
                    	            ViewBindingAdapter.setBackground(this.hideButton,  AppCompatResources.getDrawable(this.hideButton.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
                    	            ImageViewBindingAdapter.setImageDrawable(this.hideButton, AppCompatResources.getDrawable(this.hideButton.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_x_key_dark : R.drawable.security_general_x_key));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
