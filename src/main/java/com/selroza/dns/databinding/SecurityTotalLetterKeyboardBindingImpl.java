/*
 * Styles a fixed keyboard layout, made of one LinearLayout root, 26 TotalKeyView keys and four
 * button fields, with either a light or a dark set of resources. Construction first locates all 32
 * views through mapBindings. It hands five of them to the superclass, clears their lookup tags and
 * ends with invalidateAll, which sets bit 0x1 in mDirtyFlags and asks for a rebind. The later
 * executeBindings pass takes and clears the flags under the object's lock. When bit 0x1 was set,
 * it applies the _dark or the plain drawable or color to each view. The two dirty-flag words are
 * the only mutable state here, guarded by synchronized(this), and neither setVariable nor
 * onFieldChange ever writes them.
 */
package com.selroza.dns.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the letter keyboard layout. It applies fixed backgrounds, images and text colors to
 * 31 views, and the result of KeyboardUiMode.isDarkMode() chooses between each _dark resource and its plain
 * one. It holds no variables and observes nothing.
 */
public class SecurityTotalLetterKeyboardBindingImpl extends SecurityTotalLetterKeyboardBinding  {

    /**
     * Null tells mapBindings that no included layout needs a binding object of its own, so only
     * plain views end up in the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, for views that mapBindings finds by their id
     * instead of by a binding tag. Only btn_letter_sure is listed, in slot 31, the highest of the
     * 32 slots the public constructor asks for.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 31 is later cast to android.widget.Button in the private constructor and passed to
        // the superclass as its fourth view. If the layout gave this id a view of an unrelated
        // class, that cast would throw ClassCastException during construction.
        sViewsWithIds.put(com.selroza.dns.R.id.btn_letter_sure, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Fields mboundView1 through mboundView27 hold the letter keys, and the number in each name is
     * that view's slot in the bindings array. Slot 20 has no field here because it goes to the
     * superclass as an ImageButton.
     */
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView1;
    /**
     * The fields are declared in the text order of their names (1, 10 to 19, 2, 21 to 27, 3 to 9),
     * not in slot order. This has no effect, since each field is assigned from its own slot.
     */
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
    /**
     * Numbering resumes at 21 after the gap at slot 20. Slots 28 to 31, past mboundView27, also go
     * to the superclass, so the key fields stop at 27.
     */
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
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView26;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView27;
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
    /**
     * With mboundView0 these make 27 fields, the root plus 26 keys. Together with the five
     * superclass views they fill every slot from 0 to 31 once.
     */
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView9;

    /**
     * mapBindings walks the view tree under root and returns an Object array of 32 slots. It fills
     * each slot with the view it finds, by binding tag or, for slot 31, by id. The private
     * constructor then casts each slot to its field.
     */
    public SecurityTotalLetterKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 must exceed the largest slot index in use, which is 31. A tag or id mapped to a
        // higher slot would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Expects exactly the array produced by mapBindings. Each cast assumes the view in that slot
     * has the stated class, so changing a view's class in the layout means changing its cast here
     * too.
     */
    private SecurityTotalLetterKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which agrees with
        // onFieldChange returning false. The five views come from slots 20, 29, 28, 31 and 30, in
        // that order. The position of each argument, not its slot number, decides which superclass
        // field receives that view.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.Button) bindings[29]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[30]
            );
        // mapBindings needs the binding tags placed in the layout to locate these views. Clearing
        // them afterwards leaves each view's plain tag free for other code, so this must come
        // after mapBindings and never before it.
        this.shiftButton.setTag(null);
        this.symbolButton.setTag(null);
        this.deleteButton.setTag(null);
        this.confirmButton.setTag(null);
        // Slot 0 is cast to LinearLayout. In executeBindings it is the one view whose background
        // comes from a color id rather than a drawable resource.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Every key view follows the same two steps: read its own slot, then clear its tag. A slot
        // that mapBindings left null would make the setTag call throw NullPointerException during
        // construction.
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
        // Slot 20 is skipped in this sequence because the superclass has already received it as an
        // ImageButton.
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
        this.mboundView26 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[27];
        this.mboundView27.setTag(null);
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
        // Stores this binding on the root view so the data binding library can find it again from
        // that view. It runs once all view fields have been assigned.
        setRootTag(root);
        // Comes last so the pass it schedules finds every view field assigned. It also replaces
        // the all-ones start values of mDirtyFlags and mDirtyFlags2 with 0x1 and 0.
        invalidateAll();
    }

    /**
     * Marks every resource below for reapplying. This is the only way in this class to restyle the
     * keys after a change in the result of KeyboardUiMode.isDarkMode().
     */
    @Override
    public void invalidateAll() {
        // The same lock guards the reads in hasPendingBindings and the read-and-reset in
        // executeBindings. A flag written here therefore either lands before that reset and is
        // handled by the current pass, or lands after it and stays set for the next pass.
        synchronized(this) {
                // Bit 0x1 is the only bit executeBindings tests. Assigning it, rather than OR-ing
                // it into existing bits, loses nothing, because that one bit covers every resource
                // choice.
                mDirtyFlags = 0x1L;
                // mDirtyFlags2 is zeroed here and in executeBindings and read only by
                // hasPendingBindings. Nothing in this class sets a bit in it, so after
                // construction it stays 0.
                mDirtyFlags2 = 0x0L;
        }
        // Runs outside the lock and asks ViewDataBinding to schedule executeBindings rather than
        // calling it directly. Several invalidateAll calls made before that pass runs lead to a
        // single pass, which sees bit 0x1 once.
        requestRebind();
    }

    /**
     * Returns true while either flag word is non-zero, that is, from invalidateAll until the start
     * of the next executeBindings, which zeroes both words before it styles anything. For example,
     * right after construction mDirtyFlags is 0x1, so this returns true until the first pass
     * begins.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variableId and any value, null included, and returns true. It stores nothing and
     * leaves the dirty flags alone, so nothing passed here changes any view.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, so no field-change notification ever marks this binding dirty. With a
     * field count of 0 given to the superclass, no such notifications are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies mDirtyFlags into a local and zeroes both words under the lock. All view work then
     * happens outside the lock, so callers of invalidateAll or hasPendingBindings are not held up
     * while drawables load.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The reset happens before the views are styled, not after. An invalidateAll that
            // arrives during the styling therefore sets 0x1 after this reset and is not wiped out;
            // it causes one more full pass.
            mDirtyFlags = 0;
            // Only mDirtyFlags is copied into the local. mDirtyFlags2 is cleared without being
            // read, because no branch below tests it.
            mDirtyFlags2 = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
        }
        // Everything below depends only on KeyboardUiMode.isDarkMode() and fixed resource ids, not on any
        // variable, so a pass restyles all 31 views or none of them. The count is 4 button fields,
        // plus the root, plus 26 key views.
        if ((dirtyFlags & 0x1L) != 0) {

                // KeyboardUiMode.isDarkMode() is called again for every view rather than once per pass. If
                // its result changes while this block runs, some views get the _dark resources and
                // others the plain ones until the next pass.
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_capslock_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.shiftButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.shiftButton.getContext(), com.selroza.dns.R.drawable.security_total_key_capslock_selector_dark));
                } else {
                    // read @drawable/security_total_key_capslock_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.shiftButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.shiftButton.getContext(), com.selroza.dns.R.drawable.security_total_key_capslock_selector));
                }

                // shiftButton receives two resources, a background and an image, each chosen by
                // its own isDarkMode() call. ImageViewBindingAdapter.setImageDrawable takes an
                // ImageView, so this line compiles only because shiftButton's type extends
                // ImageView.
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_capslock_src_selector_dark
                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shiftButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.shiftButton.getContext(), com.selroza.dns.R.drawable.security_total_key_capslock_src_selector_dark));
                } else {
                    // read @drawable/security_total_key_capslock_src_selector
                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shiftButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.shiftButton.getContext(), com.selroza.dns.R.drawable.security_total_key_capslock_src_selector));
                }

                // getColorFromResource turns the color id into an int using the button's context.
                // symbolButton and confirmButton use the same two color ids, so editing
                // keyboard_color_total_btn_txt or its _dark partner changes the text color of both
                // keys.
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @color/keyboard_color_total_btn_txt_dark
                    this.symbolButton.setTextColor(getColorFromResource(this.symbolButton, com.selroza.dns.R.color.keyboard_color_total_btn_txt_dark));
                } else {
                    // read @color/keyboard_color_total_btn_txt
                    this.symbolButton.setTextColor(getColorFromResource(this.symbolButton, com.selroza.dns.R.color.keyboard_color_total_btn_txt));
                }

                // symbolButton, deleteButton and confirmButton all take the same gray function-key
                // selector pair, while shiftButton has its own capslock selector. Each drawable is
                // loaded with the target view's own context.
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_function_key_gray_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolButton.getContext(), com.selroza.dns.R.drawable.security_total_function_key_gray_bg_selector_dark));
                } else {
                    // read @drawable/security_total_function_key_gray_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.symbolButton.getContext(), com.selroza.dns.R.drawable.security_total_function_key_gray_bg_selector));
                }

                // deleteButton's background is set before its image. They are separate properties,
                // so the icon set next is drawn over this gray background rather than replacing
                // it.
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_function_key_gray_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.deleteButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), com.selroza.dns.R.drawable.security_total_function_key_gray_bg_selector_dark));
                } else {
                    // read @drawable/security_total_function_key_gray_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.deleteButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), com.selroza.dns.R.drawable.security_total_function_key_gray_bg_selector));
                }

                // The delete icon is set as deleteButton's image drawable. As with shiftButton,
                // this adapter requires deleteButton's type to extend ImageView.
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_key_delete_icon_dark
                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deleteButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), com.selroza.dns.R.drawable.security_key_delete_icon_dark));
                } else {
                    // read @drawable/security_key_delete_icon
                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deleteButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), com.selroza.dns.R.drawable.security_key_delete_icon));
                }

                // confirmButton repeats symbolButton's text color and background choices. Across
                // the four button fields that makes 8 resource choices in this pass, two per
                // button.
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @color/keyboard_color_total_btn_txt_dark
                    this.confirmButton.setTextColor(getColorFromResource(this.confirmButton, com.selroza.dns.R.color.keyboard_color_total_btn_txt_dark));
                } else {
                    // read @color/keyboard_color_total_btn_txt
                    this.confirmButton.setTextColor(getColorFromResource(this.confirmButton, com.selroza.dns.R.color.keyboard_color_total_btn_txt));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_function_key_gray_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.confirmButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.confirmButton.getContext(), com.selroza.dns.R.drawable.security_total_function_key_gray_bg_selector_dark));
                } else {
                    // read @drawable/security_total_function_key_gray_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.confirmButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.confirmButton.getContext(), com.selroza.dns.R.drawable.security_total_function_key_gray_bg_selector));
                }

                // The root is the only view styled from a color id. getColorFromResource gives an
                // int, and Converters.convertColorToDrawable wraps it in a ColorDrawable, so each
                // pass builds a new background drawable for the root.
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @color/keyboard_color_keyboard_bg_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.mboundView0, com.selroza.dns.R.color.keyboard_color_keyboard_bg_dark)));
                } else {
                    // read @color/keyboard_color_keyboard_bg
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.mboundView0, com.selroza.dns.R.color.keyboard_color_keyboard_bg)));
                }

                // From here on, each of the 26 key views gets the same key-background selector
                // pair. With the 8 button choices and the root, that makes 35 isDarkMode() calls
                // in every pass where bit 0x1 is set.
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView10.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView10.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView11.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView11.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView12.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView12.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView13, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView13.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView13, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView13.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView14, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView14.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView14, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView14.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView15, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView15.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView15, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView15.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView16, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView16.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView16, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView16.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView17, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView17.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView17, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView17.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView18, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView18.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView18, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView18.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView19, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView19.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView19, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView19.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                // Keys are styled in the text order of their field names (19, then 2, then 21),
                // not in slot order. All of them take the same resource pair, so the order has no
                // visible effect.
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView21, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView21.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView21, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView21.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView22, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView22.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView22, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView22.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView23, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView23.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView23, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView23.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView24, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView24.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView24, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView24.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView25, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView25.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView25, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView25.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView26, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView26.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView26, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView26.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                // mboundView27 is the key with the highest slot; slots 28 to 31 belong to the
                // superclass views styled at the top of this block.
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView27, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView27.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView27, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView27.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView7.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView7.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView8.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView8.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }

                // This is the last view styled in the pass. After this block every view keeps
                // these resources until invalidateAll sets bit 0x1 again and another pass runs.
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.isDarkMode()) {
                    // read @drawable/security_total_key_bg_selector_dark
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView9.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector_dark));
                } else {
                    // read @drawable/security_total_key_bg_selector
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView9.getContext(), com.selroza.dns.R.drawable.security_total_key_bg_selector));
                }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both flag words start as all ones, but field initializers run after super(...) returns and
     * before the rest of the constructor. That constructor ends with invalidateAll, which replaces
     * them with 0x1 and 0 before any pass can read them.
     */
    private long mDirtyFlags2 = 0xffffffffffffffffL;
}
