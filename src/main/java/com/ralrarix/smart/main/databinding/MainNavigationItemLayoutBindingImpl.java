/*
 * Binds one item of the main screen's tab bar. The constructor maps five views (three by tag, two
 * by id), untags the tagged ones and schedules a full bind. setTab and setOnClickListener store a
 * variable and set its dirty bit. executeBindings copies the tab's icon and name into the icon and
 * title views and attaches the listener to the root. Each step runs only when its own bit or the
 * full-rebind bit is set.
 */
package com.ralrarix.smart.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarix.smart.adapter.listener.LoginRequiredClickListener;
import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.base.widget.view.MessageCountView;
import com.ralrarix.smart.main.BindingIds;
import com.ralrarix.smart.main.R;
import com.ralrarix.smart.main.data.TabBean;

public class MainNavigationItemLayoutBindingImpl extends MainNavigationItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        // The root, icon and title are found by their tags (slots 0..2); the guideline and the
        // message badge by their ids (slots 3 and 4).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.messageCount, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    // dirty flags: bit 0 for the tab, bit 1 for the click listener, bit 3 for invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainNavigationItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, as mapped by the static block; the slot index fixes which cast each
        // constructor argument gets.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    private MainNavigationItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The guideline and badge, found by id, are passed up as mapped and have no tag cleared
        // below.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (Guideline) bindings[3],
                (MessageCountView) bindings[4], (PingfangTextview) bindings[2]);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned outright, because 0x8 makes executeBindings apply every value, so
                // pending 0x1 and 0x2 bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than tab, onClickListener and presenter, such as viewModel (5), return false,
        // so the caller knows this layout does not declare them.
        if (BindingIds.tab == variableId) {
            setTab((TabBean) variable);
        }
        else if (BindingIds.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else if (BindingIds.presenter == variableId) {
            setPresenter((LoginRequiredClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTab(TabBean tab) {
        // The value is stored now and shown later: the dirty bit and requestRebind defer the icon
        // and title update to the next executeBindings.
        this.tab = tab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.tab);
        super.requestRebind();
    }
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.onClickListener);
        super.requestRebind();
    }
    public void setPresenter(LoginRequiredClickListener presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared together under the lock, so a setter that races the bind re-marks
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        TabBean tab = this.tab;
        // These defaults are what gets bound when tab is null, giving icon 0 and a null title.
        int tabIcon = 0;
        String tabName = null;
        View.OnClickListener onClickListener = this.onClickListener;

        // 0x9 is the tab bit 0x1 plus the full-rebind bit 0x8. Right after construction the flags
        // are 0x8, so this branch runs even before any tab is set.
        if ((dirtyFlags & 0x9L) != 0) {
                if (tab != null) {
                    tabIcon = tab.getIcon();
                    tabName = tab.getName();
                }
        }
        // The whole item takes the click.
        if ((dirtyFlags & 0xaL) != 0) {
            // Mask 0xa is the listener bit 0x2 plus 0x8. A null listener is applied too, replacing
            // any earlier one.
            this.mboundView0.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Guarded by the same 0x9 mask as the reads above, so the icon and title change only
            // when the tab or a full rebind is pending.
            BindingAdapters.bindImageSrc(this.icon, tabIcon);
            TextViewBindingAdapter.setText(this.title, tabName);
        }
    }
}
