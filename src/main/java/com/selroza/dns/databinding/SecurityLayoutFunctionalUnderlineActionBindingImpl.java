/*
 * Colours three action texts and a divider view from one of two resource sets, chosen by calling
 * KeyboardUiMode.isDarkMode() during a bind. The constructor maps five views from the inflated
 * root, clears their tags and calls invalidateAll, which sets bit 0x1 and requests a rebind.
 * executeBindings copies and clears the flags under the object lock, reads four colours for the
 * chosen mode, turns the divider's colour into a drawable, and applies all four values in one
 * step. With no variables or observed fields, a mode change is applied only after another
 * invalidateAll.
 */
package com.selroza.dns.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

/**
 * Colours the three action texts and the divider from one of two resource sets, picked by
 * KeyboardUiMode.isDarkMode(). The layout has no variables or observed fields.
 */
public class SecurityLayoutFunctionalUnderlineActionBindingImpl extends SecurityLayoutFunctionalUnderlineActionBinding {

    /**
     * Null, so mapBindings resolves no included layouts for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;//导入的布局文件id
    /**
     * Null, so mapBindings uses no id-to-index table and fills the slots from the layout's binding
     * tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;//导入布局文件所有包含id的view的id和其在自己布局文件中的index（key = view id, value = index）
    /**
     * Begins with every bit set (-1), making hasPendingBindings true at once; the constructor's
     * invalidateAll replaces it with 0x1, the only bit the bind checks.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        // Shares the lock with executeBindings, so writing 0x1 here cannot be lost between the
        // bind's copy and its reset of the field.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains, that is, until executeBindings clears the field, and again
        // after each invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public SecurityLayoutFunctionalUnderlineActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root RelativeLayout, 1 actionTextOne, 2 actionTextThree, 3 divider, 4
        // actionTextTwo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SecurityLayoutFunctionalUnderlineActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order (root, one, two, three, divider), so
        // bindings[4] becomes actionTextTwo and bindings[2] becomes actionTextThree; a wrong view
        // type at any index makes its cast throw.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[3]
            );
        // Clears the tags mapBindings read to locate each view, so the binding tags do not stay on
        // the views.
        this.rootLayout.setTag(null);
        this.actionTextOne.setTag(null);
        this.actionTextTwo.setTag(null);
        this.actionTextThree.setTag(null);
        this.divider.setTag(null);
        // Stores this binding on the root view so data binding's lookup for that root returns it.
        setRootTag(root);
        // Sets bit 0x1 and requests the first rebind, so the colours are applied without any
        // caller action.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes the field inside the lock; the rest of the bind reads only
        // the local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The three text colours stay 0 and the divider drawable stays null unless bit 0x1 is set;
        // the apply step is gated by that same bit, so these defaults never reach the views.
        int actionTextOneAndroidColorColorKeyboardColorActionTextDarkActionTextOneColor = 0;
        int actionTextTwoAndroidColorColorKeyboardColorActionTextDarkActionTextTwoColor = 0;
        int actionTextThreeAndroidColorColorKeyboardColorActionTextDarkActionTextThreeColor = 0;
        Drawable dividerAndroidContentContextDividerBackground = null;

        // KeyboardUiMode.isDarkMode() is read, not observed. After a change, call invalidateAll to reapply
        // the colours.
        if ((dirtyFlags & 0x1L) != 0) {
            if(KeyboardUiMode.isDarkMode()) {
                    // Dark adds 0x4, 0x10, 0x40 and 0x100, so 0x1 becomes 0x155; light adds 0x2,
                    // 0x8, 0x20 and 0x80, giving 0xAB. Only 0x1 is tested afterwards, so these
                    // extra bits do not alter the result.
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


        // In dark mode all four targets, including the divider, use the same action text dark
        // colour; in light mode the divider alone takes a separate colour, wrapped by
        // Converters.convertColorToDrawable so it can be set as a background.
        if ((dirtyFlags & 0x1L) != 0) {
            if(KeyboardUiMode.isDarkMode()) {
                    // read com.selroza.dns.R.color.keyboard_color_action_text_dark
                    actionTextOneAndroidColorColorKeyboardColorActionTextDarkActionTextOneColor = getColorFromResource(actionTextOne, R.color.keyboard_color_action_text_dark);
                    // read com.selroza.dns.R.color.keyboard_color_action_text_dark
                    actionTextTwoAndroidColorColorKeyboardColorActionTextDarkActionTextTwoColor = getColorFromResource(actionTextTwo, R.color.keyboard_color_action_text_dark);
                    // read com.selroza.dns.R.color.keyboard_color_action_text_dark
                    actionTextThreeAndroidColorColorKeyboardColorActionTextDarkActionTextThreeColor = getColorFromResource(actionTextThree, R.color.keyboard_color_action_text_dark);
                    // read com.selroza.dns.R.color.keyboard_color_action_text_dark
                    dividerAndroidContentContextDividerBackground = Converters.convertColorToDrawable(getColorFromResource(divider, R.color.keyboard_color_action_text_dark));
            } else {
                    // read com.selroza.dns.R.color.keyboard_color_action_text
                    actionTextOneAndroidColorColorKeyboardColorActionTextDarkActionTextOneColor = getColorFromResource(actionTextOne, R.color.keyboard_color_action_text);
                    // read com.selroza.dns.R.color.keyboard_color_action_text
                    actionTextTwoAndroidColorColorKeyboardColorActionTextDarkActionTextTwoColor = getColorFromResource(actionTextTwo, R.color.keyboard_color_action_text);
                    // read com.selroza.dns.R.color.keyboard_color_action_text
                    actionTextThreeAndroidColorColorKeyboardColorActionTextDarkActionTextThreeColor = getColorFromResource(actionTextThree, R.color.keyboard_color_action_text);
                    // read com.selroza.dns.R.color.color_D8D8D8
                    dividerAndroidContentContextDividerBackground = Converters.convertColorToDrawable(getColorFromResource(divider, R.color.color_D8D8D8));
            }
        }

            // batch finished
            if ((dirtyFlags & 0x1L) != 0) {
                // android.widget.TextView android:textColor
                this.actionTextOne.setTextColor(actionTextOneAndroidColorColorKeyboardColorActionTextDarkActionTextOneColor);
                // android.widget.TextView android:textColor
                this.actionTextTwo.setTextColor(actionTextTwoAndroidColorColorKeyboardColorActionTextDarkActionTextTwoColor);
                // android.widget.TextView android:textColor
                this.actionTextThree.setTextColor(actionTextThreeAndroidColorColorKeyboardColorActionTextDarkActionTextThreeColor);
                // android.view.View android:background
                ViewBindingAdapter.setBackground(this.divider, dividerAndroidContentContextDividerBackground);
            }
    }

    /**
     * Always false, because no observable field is registered (local field count 0), so no
     * notification can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and keeps nothing, so calling it has no effect on the colours
        // applied.
        boolean variableSet = true;
        return variableSet;
    }

}
