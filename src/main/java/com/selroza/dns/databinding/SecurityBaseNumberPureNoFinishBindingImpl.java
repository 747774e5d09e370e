/*
 * Binds a numeric security keyboard layout of ten digit keys, a delete button, a hide button and
 * the root layout, and gives each a dark or light look. The constructor maps the views from the
 * inflated root and calls invalidateAll, which sets the dirty bit and asks for a rebind. The
 * framework then calls executeBindings, which clears the bit and sets every drawable and
 * background from KeyboardUiMode. The layout has no variables and no observable fields, so a theme
 * change is only shown after invalidateAll is called again.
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
 * Keeps the ten digit keys as private fields, since they are only styled here, while the
 * superclass owns the delete button, the hide button and the keyboard layout.
 */
public class SecurityBaseNumberPureNoFinishBindingImpl extends SecurityBaseNumberPureNoFinishBinding {

    /**
     * Both tables are null, so mapBindings looks for no included layouts and no views that carry
     * only an id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final NumberKeyView numberKey1;
    @NonNull
    private final NumberKeyView numberKey2;
    @NonNull
    private final NumberKeyView numberKey3;
    @NonNull
    private final NumberKeyView numberKey4;
    @NonNull
    private final NumberKeyView numberKey5;
    @NonNull
    private final NumberKeyView numberKey6;
    @NonNull
    private final NumberKeyView numberKey7;
    @NonNull
    private final NumberKeyView numberKey8;
    @NonNull
    private final NumberKeyView numberKey9;
    @NonNull
    private final NumberKeyView numberKey0;

    public SecurityBaseNumberPureNoFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 13 views from the root into an array indexed by binding position,
        // and the private constructor below reads that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The index of each view in bindings does not follow digit order: numberKey2 is at 11 and
     * numberKey3 is at 2. These casts must change whenever the layout's views are reordered.
     */
    private SecurityBaseNumberPureNoFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because nothing observable is bound. The superclass receives
        // the image buttons at indexes 12 and 10 and the root layout at 0.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[12]
            , (LinearLayout) bindings[0]
            , (ImageButton) bindings[10]
            );
        // Clears the binding tags that mapBindings used to find each view, so the tags do not stay
        // on the live views.
        this.deleteButton.setTag(null);
        this.keyboardLayout.setTag(null);
        this.numberKey1 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[1];
        this.numberKey1.setTag(null);
        this.numberKey2 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[11];
        this.numberKey2.setTag(null);
        this.numberKey3 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[2];
        this.numberKey3.setTag(null);
        this.numberKey4 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[3];
        this.numberKey4.setTag(null);
        this.numberKey5 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[4];
        this.numberKey5.setTag(null);
        this.numberKey6 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[5];
        this.numberKey6.setTag(null);
        this.numberKey7 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[6];
        this.numberKey7.setTag(null);
        this.numberKey8 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[7];
        this.numberKey8.setTag(null);
        this.numberKey9 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[8];
        this.numberKey9.setTag(null);
        this.numberKey0 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[9];
        this.numberKey0.setTag(null);
        this.hideButton.setTag("");
        // Links this binding to the root view so that it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first bind, so the drawables are applied before the views are drawn.
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only bit that executeBindings tests before it applies the resources, so
     * setting it is enough to repaint every view. For example, mDirtyFlags becomes 1, and the next
     * pass applies all fourteen resources and resets the flags to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use, so it never
     * sees a half-done update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every variable id as set and stores nothing, since no binding in this class reads a
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for any change, because no observable field is registered and no change can
     * dirty the bindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them in one locked step, so an invalidateAll that arrives
        // during this pass sets the bit again and schedules a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean isDarkMode = false;

        if ((dirtyFlags & 0x1L) != 0) {


            // This reads the UI mode once into isDarkMode, but the resource choices below call
            // KeyboardUiMode.isDarkMode() again for each view.
            if(KeyboardUiMode.isDarkMode()) {
                    isDarkMode = true;
            }
            else {
                    isDarkMode = false;
            }
            if ((dirtyFlags & 0x1L) != 0) {
                // mark which branch (dark or light resource) each binding takes
                if(isDarkMode) {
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
        }
        // All the views are updated together. If the bit is clear, for example on a second pass
        // with no invalidateAll in between, nothing is touched.
        if ((dirtyFlags & 0x1L) != 0) {
            // each binding picks the dark or light resource from the current UI mode
            ImageViewBindingAdapter.setImageDrawable(this.deleteButton, AppCompatResources.getDrawable(this.deleteButton.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_base_delete_key_selector_dark : R.drawable.security_base_delete_key_selector));
            // The background colour resource is resolved with the layout's context and wrapped in
            // a ColorDrawable before it is set as the background.
            ViewBindingAdapter.setBackground(this.keyboardLayout, Converters.convertColorToDrawable(getColorFromResource(this.keyboardLayout, KeyboardUiMode.isDarkMode() ? R.color.keyboard_color_keyboard_bg_dark : R.color.keyboard_color_keyboard_bg)));
            // Every digit key gets the same selector drawable, chosen by the mode that is current
            // when this line runs.
            ViewBindingAdapter.setBackground(this.numberKey1, AppCompatResources.getDrawable(this.numberKey1.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(this.numberKey2, AppCompatResources.getDrawable(this.numberKey2.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(this.numberKey3, AppCompatResources.getDrawable(this.numberKey3.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(this.numberKey4, AppCompatResources.getDrawable(this.numberKey4.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(this.numberKey5, AppCompatResources.getDrawable(this.numberKey5.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(this.numberKey6, AppCompatResources.getDrawable(this.numberKey6.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(this.numberKey7, AppCompatResources.getDrawable(this.numberKey7.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(this.numberKey8, AppCompatResources.getDrawable(this.numberKey8.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(this.numberKey9, AppCompatResources.getDrawable(this.numberKey9.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
            ViewBindingAdapter.setBackground(this.numberKey0, AppCompatResources.getDrawable(this.numberKey0.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
            // The hide button gets the key background selector as its background and a separate
            // icon as its image.
            ViewBindingAdapter.setBackground(this.hideButton, AppCompatResources.getDrawable(this.hideButton.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector));
            ImageViewBindingAdapter.setImageDrawable(this.hideButton, AppCompatResources.getDrawable(this.hideButton.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_general_x_key_dark : R.drawable.security_general_x_key));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
