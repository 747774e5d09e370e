/*
 * Wires the symbol keyboard layout's views into fields and paints them for light or dark mode. The
 * public constructor lets mapBindings collect the layout's views into a 22-slot array. The private
 * constructor casts them into the base class's five public fields, rootLayout and sixteen key
 * fields, then calls invalidateAll. That sets the single dirty bit 0x1 and schedules
 * executeBindings. executeBindings takes and clears the bits under the instance lock and, when 0x1
 * was set, picks light or dark backgrounds, text colours and the delete icon for every field
 * except sureKey. There are no variables or observable fields, so after construction only
 * invalidateAll sets 0x1 and so leads to a restyle.
 */
package com.selroza.dns.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selroza.dns.R;

public class SecurityTotalSymbolKeyboardPayBindingImpl extends SecurityTotalSymbolKeyboardPayBinding {

    /**
     * Null tells mapBindings there are no included layouts whose nested bindings it would have to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. The view with R.id.btn_symbol_sure
        // lands in slot 21, the last of 22, and reaches the base class as sureKey. It is found by
        // id rather than by a binding tag, which is why sureKey never gets setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_symbol_sure, 21);
    }
    // pending rebind bits; all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The sixteen key fields read slots 1 to 12 for symbolKey1 to symbolKey12 and slots 14 to 17
     * for symbolKey13 to symbolKey16, because slot 13 belongs to keyFunctionThird. For example,
     * symbolKey13 is bindings[14], not bindings[13], and a cast from the wrong slot would fail at
     * construction.
     */
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey1;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey10;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey11;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey12;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey13;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey14;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey15;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey16;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey2;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey3;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey4;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey5;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey6;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey7;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey8;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView symbolKey9;

    /**
     * mapBindings walks the inflated view tree under root and fills an array of 22 slots, which
     * the private constructor then unpacks. Slot numbers come from the views' binding tags and
     * from sViewsWithIds, so the size 22 must cover the highest slot, 21.
     */
    public SecurityTotalSymbolKeyboardPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Order matters here. super must receive the five public views first. The remaining casts read
     * the same array. setRootTag and invalidateAll run only after every field is assigned, because
     * the pass that invalidateAll schedules reads all of them. The literal 0 tells ViewDataBinding
     * that no observable fields are tracked.
     */
    private SecurityTotalSymbolKeyboardPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[19]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[21]
            );
        // mapBindings found these views by their binding tags. Clearing the tags here leaves them
        // empty for other code. The root's tag is then replaced by setRootTag so that this binding
        // can be looked up from the root view.
        this.keyFunctionFirst.setTag(null);
        this.keyFunctionSecond.setTag(null);
        this.deleteKey.setTag(null);
        this.keyFunctionThird.setTag(null);
        // Slot 0 is the top of the tree. It is cast to LinearLayout and later receives the
        // keyboard background colour rather than a key selector.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.symbolKey1 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[1];
        this.symbolKey1.setTag(null);
        this.symbolKey10 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[10];
        this.symbolKey10.setTag(null);
        this.symbolKey11 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[11];
        this.symbolKey11.setTag(null);
        this.symbolKey12 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[12];
        this.symbolKey12.setTag(null);
        this.symbolKey13 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[14];
        this.symbolKey13.setTag(null);
        this.symbolKey14 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[15];
        this.symbolKey14.setTag(null);
        this.symbolKey15 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[16];
        this.symbolKey15.setTag(null);
        this.symbolKey16 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[17];
        this.symbolKey16.setTag(null);
        this.symbolKey2 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[2];
        this.symbolKey2.setTag(null);
        this.symbolKey3 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[3];
        this.symbolKey3.setTag(null);
        this.symbolKey4 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[4];
        this.symbolKey4.setTag(null);
        this.symbolKey5 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[5];
        this.symbolKey5.setTag(null);
        this.symbolKey6 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[6];
        this.symbolKey6.setTag(null);
        this.symbolKey7 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[7];
        this.symbolKey7.setTag(null);
        this.symbolKey8 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[8];
        this.symbolKey8.setTag(null);
        this.symbolKey9 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[9];
        this.symbolKey9.setTag(null);
        setRootTag(root);
        // Schedules the first styling pass. Until it runs, the views keep the backgrounds and
        // colours they were inflated with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so after this call the only pending bit is 0x1, the bit
        // executeBindings tests. The lock keeps this write from interleaving with executeBindings
        // reading and clearing the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks ViewDataBinding to run executeBindings later rather than inline.
        // Callers that need the new look at once can follow with executePendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. With no included child bindings, the answer depends
            // on this field alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, since the super call registered 0 local fields. No change notification
     * can therefore require a rebind, and false is returned for every input.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-then-clear happens inside one lock. An invalidateAll that arrives while the views
        // below are being styled sets 0x1 in the already cleared field and schedules another pass.
        // Its bit is not wiped when this pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both this test and the nested one check the same bit. When 0x1 is clear, for instance
        // when the flags were already 0, isDarkMode is never queried and no view is touched.
        if (((dirtyFlags & 0x1L) != 0)) {

            if ((dirtyFlags & 0x1L) != 0) {
                // When isDarkMode() is true, 25 even bits from 0x4 (bit 2) to 0x4000000000000 (bit 50) are
                // set. When it is false, 25 odd bits from 0x2 (bit 1) to 0x2000000000000 (bit 49)
                // are set. Both sets are written only to the local copy, because mDirtyFlags is
                // already 0.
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
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x100000000000L;
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags |= 0x1000000000000L;
                        dirtyFlags |= 0x4000000000000L;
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
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x20000000000L;
                        dirtyFlags |= 0x80000000000L;
                        dirtyFlags |= 0x200000000000L;
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlags |= 0x2000000000000L;
                }

            }
        }
        // Every view is restyled only when 0x1 is set. Each expression calls KeyboardUiMode.isDarkMode()
        // again, so a view gets the _dark resource when isDarkMode() returns true at the moment that view
        // is styled.
        if ((dirtyFlags & 0x1L) != 0) {

            // The three function keys share one gray selector pair and one text colour pair. Each
            // drawable is loaded through AppCompatResources with that view's own context, so its
            // resources resolve against that view's theme.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyFunctionFirst, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyFunctionFirst.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_function_key_gray_bg_selector_dark : R.drawable.security_total_function_key_gray_bg_selector));
            this.keyFunctionFirst.setTextColor(getColorFromResource(keyFunctionFirst, com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.color.keyboard_color_total_btn_txt_dark : R.color.keyboard_color_total_btn_txt));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyFunctionSecond, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyFunctionSecond.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_function_key_gray_bg_selector_dark : R.drawable.security_total_function_key_gray_bg_selector));
            this.keyFunctionSecond.setTextColor(getColorFromResource(keyFunctionSecond, com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.color.keyboard_color_total_btn_txt_dark : R.color.keyboard_color_total_btn_txt));
            // deleteKey is an ImageButton, so instead of a text colour it gets a second resource
            // choice: the delete icon, set as its image drawable beside the same gray background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.deleteKey, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteKey.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_function_key_gray_bg_selector_dark : R.drawable.security_total_function_key_gray_bg_selector));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deleteKey, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteKey.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_key_delete_icon_dark : R.drawable.security_key_delete_icon));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyFunctionThird, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyFunctionThird.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_function_key_gray_bg_selector_dark : R.drawable.security_total_function_key_gray_bg_selector));
            this.keyFunctionThird.setTextColor(getColorFromResource(keyFunctionThird, com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.color.keyboard_color_total_btn_txt_dark : R.color.keyboard_color_total_btn_txt));
            // The root takes a plain colour, not a selector. The colour resource is resolved to an
            // int through the root's context, then Converters.convertColorToDrawable wraps it in a
            // ColorDrawable before it becomes the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(rootLayout, com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.color.keyboard_color_keyboard_bg_dark : R.color.keyboard_color_keyboard_bg)));
            // All sixteen symbol keys get the same key selector pair. sureKey does not appear in
            // this block, so it keeps its inflated look and is not switched between modes here.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey1, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey1.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey10, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey10.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey11, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey11.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey12, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey12.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey13, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey13.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey14, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey14.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey15, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey15.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey16, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey16.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey2, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey2.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey3, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey3.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey4, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey4.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey5, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey5.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey6, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey6.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey7, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey7.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey8, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey8.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
            // Each call styles one view independently of the others, so the order of these calls
            // has no effect on the result.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey9, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolKey9.getContext(),com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
        }
    }
}
