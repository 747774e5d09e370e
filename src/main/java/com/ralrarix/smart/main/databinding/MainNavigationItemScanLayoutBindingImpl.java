/*
 * Concrete binding for the scan tab item. The tab and click listener setters each set a dirty bit
 * and request a rebind. executeBindings then reads the tab's icon and name into the icon and title
 * views, and sets the listener on the icon. The presenter is stored only: it sets no flag, and
 * executeBindings does not read it. The constructor calls invalidateAll so that the first pass
 * applies both groups.
 */
package com.ralrarix.smart.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarix.smart.adapter.listener.LoginRequiredClickListener;
import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.main.BindingIds;
import com.ralrarix.smart.main.data.TabBean;

public class MainNavigationItemScanLayoutBindingImpl extends MainNavigationItemScanLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        // There is no id table. Slots 0 to 2 hold the root, icon and title, and the constructor
        // reads them by index.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    // dirty flags: bit 0 for the tab, bit 1 for the click listener, bit 3 for invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainNavigationItemScanLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the bindings array, covering slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private MainNavigationItemScanLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (PingfangTextview) bindings[2]);
        // Tags are cleared on all three views before setRootTag attaches this binding to the root.
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and appears in both masks, 0x9 and 0xa, so a full
                // pass rebinds both the tab content and the listener.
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
        // The listener is registered under BindingIds.itemClickListener. Passing
        // BindingIds.onClickListener here returns false.
        if (BindingIds.tab == variableId) {
            setTab((TabBean) variable);
        }
        else if (BindingIds.itemClickListener == variableId) {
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
        this.tab = tab;
        synchronized(this) {
            // Bit 0x1 marks the tab as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.tab);
        super.requestRebind();
    }
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized(this) {
            // Bit 0x2 marks the click listener as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.itemClickListener);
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
            mDirtyFlags = 0;
        }
        TabBean tab = this.tab;
        // These defaults are used when the tab is null, so the icon is bound with 0 and the title
        // with null text.
        int tabIcon = 0;
        String tabName = null;
        View.OnClickListener onClickListener = this.onClickListener;

        // For example, after setTab alone the flags are 0x1. Here 0x1 & 0x9 is nonzero, so the tab
        // is read, while 0x1 & 0xa is 0, so the listener is left as it is.
        if ((dirtyFlags & 0x9L) != 0) {
                if (tab != null) {
                    tabIcon = tab.getIcon();
                    tabName = tab.getName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Reached for flags 0x2 or 0x8. A null listener is passed through as is.
            this.icon.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs under the same mask as the read above, so the views get values fetched in this
            // same pass.
            BindingAdapters.bindImageSrc(this.icon, tabIcon);
            TextViewBindingAdapter.setText(this.title, tabName);
        }
    }
}
