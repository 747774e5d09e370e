/*
 * Gives the three views held by the abstract verify code binding their colors and backgrounds. The
 * constructor casts the mapped views into the base fields, clears their tags and calls
 * invalidateAll. That call sets bit 0x1 under synchronized(this) and asks for a rebind.
 * executeBindings then takes and clears the flags under the same lock and, if 0x1 was set,
 * restyles all three views.
 */
package com.selroza.dns.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

/**
 * Styles the verify code field from KeyboardUiMode.isDarkMode(), where a true result picks each _dark
 * resource. It has no layout variables and no observed fields, so setVariable and onFieldChange do
 * nothing.
 */
public class SecurityCompomentVerifyCodeEdittextBindingImpl extends SecurityCompomentVerifyCodeEdittextBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is found by its binding tag, not by plain id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public SecurityCompomentVerifyCodeEdittextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three entries: index 0 is the container, 1 the countdown button and 2 the code field, as
        // the casts below and the base constructor's order show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SecurityCompomentVerifyCodeEdittextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (countdownButton, codeEditText,
        // codeEditTextContainer), so changing an index would cast the wrong view.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        // Drops the binding tags that mapBindings matched on; none of the three views keeps a tag.
        this.countdownButton.setTag(null);
        this.codeEditText.setTag(null);
        this.codeEditTextContainer.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Without this first invalidation the views would keep their layout styling until some
        // caller invalidated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings tests, so assigning it is enough to restyle
                // all three views on the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from an invalidateAll call until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id, since there is no variable to assign.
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
        // Copying and clearing the flags in one locked step means an invalidateAll that arrives
        // during this pass gets a pass of its own.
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
                        } else {
                            // light mode

                                dirtyFlags |= 0x2L;
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
        }
        if ((dirtyFlags & 0x1L) != 0) {
                    	            // The countdown button gets both a background drawable and a
                    	            // text color, each from its own light and dark resource pair.
                    	            ViewBindingAdapter.setBackground(this.countdownButton,  AppCompatResources.getDrawable(this.countdownButton.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_verify_code_button_gray_bg_dark : R.drawable.security_verify_code_button_gray_bg));
                    	            this.countdownButton.setTextColor(getColorFromResource(this.countdownButton, KeyboardUiMode.isDarkMode() ? R.color.keyboard_color_countdown_btn_txt_dark : R.color.keyboard_color_countdown_btn_txt));
                    	            // The entered text's color is resolved for the edit text's
                    	            // context; in light mode the hint on the next line uses a
                    	            // separate fixed color resource.
                    	            this.codeEditText.setTextColor(getColorFromResource(this.codeEditText, KeyboardUiMode.isDarkMode() ? R.color.keyboard_color_input_text_dark : R.color.keyboard_color_input_text));
                    	            // When isDarkMode() is true, the hint uses the same color resource as
                    	            // the entered text.
                    	            this.codeEditText.setHintTextColor(getColorFromResource(this.codeEditText, KeyboardUiMode.isDarkMode() ? R.color.keyboard_color_input_text_dark : R.color.color_FFDADADA));
                    	            // The container, not the edit text, carries the field's
                    	            // background drawable.
                    	            ViewBindingAdapter.setBackground(this.codeEditTextContainer,  AppCompatResources.getDrawable(this.codeEditTextContainer.getContext(), KeyboardUiMode.isDarkMode() ? R.drawable.security_verify_code_edittext_bg_dark : R.drawable.security_verify_code_edittext_bg));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
