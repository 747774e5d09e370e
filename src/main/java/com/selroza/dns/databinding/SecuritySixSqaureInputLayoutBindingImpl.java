/*
 * Gives six square input items their backgrounds from one of two drawable sets, chosen by calling
 * KeyboardUiMode.isDarkMode() during a bind. The constructor maps the root and six items from the
 * inflated view tree, keeps the items in private fields, clears their tags and calls
 * invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings copies and clears the
 * flags under the object lock, loads six drawables for the chosen mode and sets them as
 * backgrounds together. No variables or observed fields exist, so a later mode change shows only
 * after another invalidateAll.
 */
package com.selroza.dns.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.views.SixSquareInputItemView;

/**
 * Sets the six square items' backgrounds from one of two drawable sets, picked by
 * KeyboardUiMode.isDarkMode(). The first and last items get their own drawables, and the middle four share
 * one.
 */
public class SecuritySixSqaureInputLayoutBindingImpl extends SecuritySixSqaureInputLayoutBinding {

    /**
     * Null, so mapBindings has no included layouts to resolve here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;//导入的布局文件id
    /**
     * Null, so mapBindings uses no id-to-index table and relies on the layout's binding tags for
     * all seven slots.
     */
    private static final SparseIntArray sViewsWithIds = null;//导入布局文件所有包含id的view的id和其在自己布局文件中的index（key = view id, value = index）
    /**
     * Starts with all bits set (-1), so a bind is pending from the start; invalidateAll in the
     * constructor replaces it with 0x1, the only bit executeBindings tests.
     */
    private long dirtyFlags = -1;
    /**
     * The six items live only in this class; the public base exposes just rootLayout, so the
     * binding itself offers no other access to them.
     */
    private final SixSquareInputItemView firstItem;
    private final SixSquareInputItemView secondItem;
    private final SixSquareInputItemView thirdItem;
    private final SixSquareInputItemView fourthItem;
    private final SixSquareInputItemView fifthItem;
    private final SixSquareInputItemView lastItem;

    @Override
    public void invalidateAll() {
        // Uses the same lock as executeBindings' copy-and-clear, so a request arriving mid-bind
        // sets the flag for the next pass instead of being dropped.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set: from construction until the first bind, and after each
        // invalidateAll until the next.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public SecuritySixSqaureInputLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 is the root LinearLayout and indexes 1 to 6 are the items from
        // first to last.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SecuritySixSqaureInputLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is cast and handed to the base class, while the six items are cast and stored
        // below; a different view type at any index makes the cast throw.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // Each item is stored and its tag cleared right away, so the binding tags that mapBindings
        // read do not stay on the views.
        this.firstItem = (SixSquareInputItemView) bindings[1];
        this.firstItem.setTag(null);
        this.secondItem = (SixSquareInputItemView) bindings[2];
        this.secondItem.setTag(null);
        this.thirdItem = (SixSquareInputItemView) bindings[3];
        this.thirdItem.setTag(null);
        this.fourthItem = (SixSquareInputItemView) bindings[4];
        this.fourthItem.setTag(null);
        this.fifthItem = (SixSquareInputItemView) bindings[5];
        this.fifthItem.setTag(null);
        this.lastItem = (SixSquareInputItemView) bindings[6];
        this.lastItem.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so data binding's lookup for that root returns it.
        setRootTag(root);
        // Sets bit 0x1 and requests the first rebind, so the backgrounds are applied without any
        // caller action.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Takes a local copy of the flags and zeroes the field inside the lock, so the rest of the
        // bind works on a stable value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All six stay null unless bit 0x1 is set, and setting the backgrounds is gated by the
        // same bit, so a null is never applied from these defaults.
        Drawable firstItemAndroidContentContextFirstItemBackground = null;
        Drawable secondItemAndroidContentContextSecondItemBackground = null;
        Drawable thirdItemAndroidContentContextThirdItemBackground = null;
        Drawable fourthItemAndroidContentContextFourthItemBackground = null;
        Drawable fifthItemAndroidContentContextFifthItemBackground = null;
        Drawable lastItemAndroidContentContextLastItemBackground = null;

        // KeyboardUiMode.isDarkMode() is read here, not observed. After a change, call invalidateAll to
        // apply the other drawable set.
        if ((dirtyFlags & 0x1L) != 0) {
            if(KeyboardUiMode.isDarkMode()) {
                    // Dark adds 0x4, 0x10, 0x40, 0x100, 0x400 and 0x1000, so 0x1 becomes 0x1555;
                    // light adds 0x2, 0x8, 0x20, 0x80, 0x200 and 0x800, giving 0xAAB. Only 0x1 is
                    // tested later, so these bits leave the applied drawables unchanged.
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            } else {
                    dirtyFlags |= 0x2L;
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
        }


        if ((dirtyFlags & 0x1L) != 0) {
            // Each drawable is fetched with AppCompatResources from its own item's context; the
            // first and last items use dedicated drawables, while the second to fifth request the
            // same middle drawable, once per item.
            if(KeyboardUiMode.isDarkMode()) {
                    // read com.selroza.dns.R.drawable.security_general_six_square_first_item_bg_dark
                    firstItemAndroidContentContextFirstItemBackground = AppCompatResources.getDrawable(firstItem.getContext(), R.drawable.security_general_six_square_first_item_bg_dark);
                    // read com.selroza.dns.R.drawable.security_general_six_square_item_bg_dark
                    secondItemAndroidContentContextSecondItemBackground = AppCompatResources.getDrawable(secondItem.getContext(), R.drawable.security_general_six_square_item_bg_dark);
                    // read com.selroza.dns.R.drawable.security_general_six_square_item_bg_dark
                    thirdItemAndroidContentContextThirdItemBackground = AppCompatResources.getDrawable(thirdItem.getContext(), R.drawable.security_general_six_square_item_bg_dark);
                    // read com.selroza.dns.R.drawable.security_general_six_square_item_bg_dark
                    fourthItemAndroidContentContextFourthItemBackground = AppCompatResources.getDrawable(fourthItem.getContext(), R.drawable.security_general_six_square_item_bg_dark);
                    // read com.selroza.dns.R.drawable.security_general_six_square_item_bg_dark
                    fifthItemAndroidContentContextFifthItemBackground = AppCompatResources.getDrawable(fifthItem.getContext(), R.drawable.security_general_six_square_item_bg_dark);
                    // read com.selroza.dns.R.drawable.security_general_six_square_last_item_bg_dark
                    lastItemAndroidContentContextLastItemBackground = AppCompatResources.getDrawable(lastItem.getContext(), R.drawable.security_general_six_square_last_item_bg_dark);
            } else {
                    // read com.selroza.dns.R.drawable.security_general_six_square_first_item_bg
                    firstItemAndroidContentContextFirstItemBackground = AppCompatResources.getDrawable(firstItem.getContext(), R.drawable.security_general_six_square_first_item_bg);
                    // read com.selroza.dns.R.drawable.security_general_six_square_item_bg
                    secondItemAndroidContentContextSecondItemBackground = AppCompatResources.getDrawable(secondItem.getContext(), R.drawable.security_general_six_square_item_bg);
                    // read com.selroza.dns.R.drawable.security_general_six_square_item_bg
                    thirdItemAndroidContentContextThirdItemBackground = AppCompatResources.getDrawable(thirdItem.getContext(), R.drawable.security_general_six_square_item_bg);
                    // read com.selroza.dns.R.drawable.security_general_six_square_item_bg
                    fourthItemAndroidContentContextFourthItemBackground = AppCompatResources.getDrawable(fourthItem.getContext(), R.drawable.security_general_six_square_item_bg);
                    // read com.selroza.dns.R.drawable.security_general_six_square_item_bg
                    fifthItemAndroidContentContextFifthItemBackground = AppCompatResources.getDrawable(fifthItem.getContext(), R.drawable.security_general_six_square_item_bg);
                    // read com.selroza.dns.R.drawable.security_general_six_square_last_item_bg
                    lastItemAndroidContentContextLastItemBackground = AppCompatResources.getDrawable(lastItem.getContext(), R.drawable.security_general_six_square_last_item_bg);
            }
        }

            // batch finished
            if ((dirtyFlags & 0x1L) != 0) {
                // com.selroza.generalKeyboard.views.SixSquareInputItemView android:background
                ViewBindingAdapter.setBackground(this.firstItem, firstItemAndroidContentContextFirstItemBackground);
                // com.selroza.generalKeyboard.views.SixSquareInputItemView android:background
                ViewBindingAdapter.setBackground(this.secondItem, secondItemAndroidContentContextSecondItemBackground);
                // com.selroza.generalKeyboard.views.SixSquareInputItemView android:background
                ViewBindingAdapter.setBackground(this.thirdItem, thirdItemAndroidContentContextThirdItemBackground);
                // com.selroza.generalKeyboard.views.SixSquareInputItemView android:background
                ViewBindingAdapter.setBackground(this.fourthItem, fourthItemAndroidContentContextFourthItemBackground);
                // com.selroza.generalKeyboard.views.SixSquareInputItemView android:background
                ViewBindingAdapter.setBackground(this.fifthItem, fifthItemAndroidContentContextFifthItemBackground);
                // com.selroza.generalKeyboard.views.SixSquareInputItemView android:background
                ViewBindingAdapter.setBackground(this.lastItem, lastItemAndroidContentContextLastItemBackground);
            }
    }

    /**
     * Always false, because the constructor registers no observable fields, so nothing outside
     * invalidateAll can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for any id and stores nothing, since executeBindings reads no variables.
        boolean variableSet = true;
        return variableSet;
    }

}
