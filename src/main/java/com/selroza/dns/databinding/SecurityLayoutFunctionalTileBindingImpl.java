/*
 * Applies one of two fixed resource sets to a back button, a title text and a close button,
 * choosing the set by calling KeyboardUiMode.isDarkMode() while binding. The constructor maps the
 * four views from the inflated root, clears their tags and calls invalidateAll, which sets bit 0x1
 * in dirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * object lock, loads two drawables and two colours for the chosen mode, and applies them together.
 * Because nothing is observed, a later mode change shows only after another invalidateAll.
 */
package com.selroza.dns.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

/**
 * Applies one of two fixed resource sets to the back button, close button and title, picked by
 * KeyboardUiMode.isDarkMode(). The layout declares no variables and observes no fields.
 */
public class SecurityLayoutFunctionalTileBindingImpl extends SecurityLayoutFunctionalTileBinding {

    /**
     * Null, so mapBindings is given no included layouts to resolve for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;//导入的布局文件id
    /**
     * Null, so mapBindings has no id-to-index table and fills the slots from the layout's own
     * binding tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;//导入布局文件所有包含id的view的id和其在自己布局文件中的index（key = view id, value = index）
    /**
     * Starts with every bit set (-1), so hasPendingBindings is true from the first moment; the
     * constructor's invalidateAll then narrows it to 0x1, the only bit executeBindings tests
     * before applying anything.
     */
    private long dirtyFlags = -1;

    /**
     * Overwrites the flags with just 0x1 rather than OR-ing, which is enough because 0x1 alone
     * gates every step in executeBindings.
     */
    @Override
    public void invalidateAll() {
        // Same lock that executeBindings takes when it copies and clears the flags, so a request
        // that arrives during a bind is kept for the next pass.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is set: from construction until the first executeBindings, and
        // again after each invalidateAll until the next bind.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public SecurityLayoutFunctionalTileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 is the root RelativeLayout, 1 the back button, 2 the title text and
        // 3 the close button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SecurityLayoutFunctionalTileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts by fixed index, so if the layout puts a different view type at one of these
        // indexes the cast throws ClassCastException; 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Removes the tags mapBindings used to find each view, so the binding tags do not stay on
        // the views.
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view, so data binding's lookup for that root returns
        // this object.
        setRootTag(root);
        // Sets bit 0x1 and requests the first rebind, so the mode-based resources reach the views
        // without any caller action.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Takes a local copy and resets the field to 0 inside the lock; the bind works on that
        // copy, and an invalidateAll arriving meanwhile sets the field again rather than being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stay null or 0 unless bit 0x1 is set, and the apply step checks the same bit, so these
        // defaults are never written to the views.
        Drawable backButtonAndroidContentContextBackButtonBackground = null;
        Drawable closeButtonAndroidContentContextCloseButtonBackground = null;
        Drawable titleViewAndroidContentContextTitleViewBackground = null;
        int titleViewAndroidColorColorKeyboardColorTitleDarkTitleViewTextColor = 0;

        // KeyboardUiMode.isDarkMode() is read here, not observed. After it changes, call invalidateAll to
        // apply the other resource set.
        if ((dirtyFlags & 0x1L) != 0) {
            if(KeyboardUiMode.isDarkMode()) {
                    // The dark branch adds 0x4, 0x10, 0x40 and 0x100, turning 0x1 into 0x155; the
                    // light branch adds 0x2, 0x8, 0x20 and 0x80, giving 0xAB. Later checks test
                    // only 0x1, so these bits do not change what is applied.
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            } else {
                    dirtyFlags |= 0x2L;
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
        }


        // Button drawables come from AppCompatResources using each view's own context; the title
        // background is a colour turned into a drawable by Converters.convertColorToDrawable so it
        // can go through setBackground.
        if ((dirtyFlags & 0x1L) != 0) {
            if(KeyboardUiMode.isDarkMode()) {
                    // read com.selroza.dns.R.drawable.security_keyboard_back_icon_dark
                    backButtonAndroidContentContextBackButtonBackground = AppCompatResources.getDrawable(backButton.getContext(), R.drawable.security_keyboard_back_icon_dark);
                    // read com.selroza.dns.R.drawable.security_keyboard_close_icon_dark
                    closeButtonAndroidContentContextCloseButtonBackground = AppCompatResources.getDrawable(closeButton.getContext(), R.drawable.security_keyboard_close_icon_dark);
                    // read com.selroza.dns.R.color.keyboard_color_title_bg_dark
                    titleViewAndroidContentContextTitleViewBackground = Converters.convertColorToDrawable(getColorFromResource(titleView, R.color.keyboard_color_title_bg_dark));
                    // read com.selroza.dns.R.color.keyboard_color_title_dark
                    titleViewAndroidColorColorKeyboardColorTitleDarkTitleViewTextColor = getColorFromResource(titleView, R.color.keyboard_color_title_dark);
            } else {
                    // read com.selroza.dns.R.drawable.security_keyboard_back_icon
                    backButtonAndroidContentContextBackButtonBackground = AppCompatResources.getDrawable(backButton.getContext(), R.drawable.security_keyboard_back_icon);
                    // read com.selroza.dns.R.drawable.security_keyboard_close_icon
                    closeButtonAndroidContentContextCloseButtonBackground = AppCompatResources.getDrawable(closeButton.getContext(), R.drawable.security_keyboard_close_icon);
                    // read com.selroza.dns.R.color.keyboard_color_title_bg
                    titleViewAndroidContentContextTitleViewBackground = Converters.convertColorToDrawable(getColorFromResource(titleView, R.color.keyboard_color_title_bg));
                    // read com.selroza.dns.R.color.keyboard_color_title
                    titleViewAndroidColorColorKeyboardColorTitleDarkTitleViewTextColor = getColorFromResource(titleView, R.color.keyboard_color_title);
            }
        }

            // batch finished
            if ((dirtyFlags & 0x1L) != 0) {
                // android.widget.Button android:background
                ViewBindingAdapter.setBackground(this.backButton, backButtonAndroidContentContextBackButtonBackground);
                // android.widget.Button android:background
                ViewBindingAdapter.setBackground(this.closeButton, closeButtonAndroidContentContextCloseButtonBackground);
                // android.widget.TextView android:background
                ViewBindingAdapter.setBackground(this.titleView, titleViewAndroidContentContextTitleViewBackground);
                // android.widget.TextView android:textColor
                this.titleView.setTextColor(titleViewAndroidColorColorKeyboardColorTitleDarkTitleViewTextColor);
            }
    }

    /**
     * Always false: the constructor registers no observable fields, so no field change can mark
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for any variable id and stores nothing, so setting a variable never
        // changes what executeBindings applies.
        boolean variableSet = true;
        return variableSet;
    }

}
