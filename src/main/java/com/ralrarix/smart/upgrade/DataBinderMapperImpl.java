/*
 * Resolves which generated binding class to build for the upgrade module's two layouts, and names
 * its bindable variables. getDataBinder turns a platform layout id into a local index through
 * layoutIdMap. It then checks the root view's tag against the expected string before constructing
 * UpgradeCheckFragmentBindingImpl or UpgradeLayoutScroviewDialogBindingImpl. LayoutIds runs the
 * reverse path, from tag string to layout id, for getLayoutId, and BrIds maps BR ids to variable
 * names. collectDependencies lists nine other mappers to consult for layouts and ids this one does
 * not know.
 */
package com.ralrarix.smart.upgrade;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.upgrade.databinding.UpgradeCheckFragmentBindingImpl;
import com.ralrarix.smart.upgrade.databinding.UpgradeLayoutScroviewDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps R.layout ids to the local indexes 1 and 2 used by the switch in getDataBinder; absent
     * ids read back as 0, which that method treats as not handled here.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

    static {
        layoutIdMap.put(R.layout.upgrade_check_fragment, 1);
        layoutIdMap.put(R.layout.upgrade_layout_scroview_dialog, 2);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a variant, so it fails
            // with a RuntimeException rather than returning null.
            if (tag == null) throw new RuntimeException("view must have a tag");
            switch (localizedLayoutId) {
                case 1: {
                    // Only the _0 tag is accepted: a view tagged layout/upgrade_check_fragment_0
                    // yields a new binding, while any other non-null tag for this layout reaches
                    // the IllegalArgumentException below.
                    if ("layout/upgrade_check_fragment_0".equals(tag)) {
                        return new UpgradeCheckFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for upgrade_check_fragment is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/upgrade_layout_scroview_dialog_0".equals(tag)) {
                        return new UpgradeLayoutScroviewDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for upgrade_layout_scroview_dialog is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids outside layoutIdMap, so the caller can fall back to the
        // dependency mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null in every case except a known layout whose first view has no tag, which
        // throws instead; a null or empty array also returns null.
        if(views == null || views.length == 0 || layoutIdMap.get(layoutId) <= 0 || views[0].getTag() != null) return null;
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Unknown tags, like null, produce 0.
        if (tag == null) return 0;
        final Integer id = LayoutIds.layoutIdMap.get(tag);
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIds.nameMap.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 9 matches the mappers added below, and the returned list keeps this order.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.adapter.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.font.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.push.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.webview.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);
        static {
            // Keys must equal the tags checked in getDataBinder, so a renamed tag has to change in
            // both places.
            layoutIdMap.put("layout/upgrade_check_fragment_0", R.layout.upgrade_check_fragment);
            layoutIdMap.put("layout/upgrade_layout_scroview_dialog_0", R.layout.upgrade_layout_scroview_dialog);
        }
    }

    private static class BrIds {
        /**
         * convertBrIdToString returns the name stored at the given id, or null for any id outside
         * 0 to 11.
         */
        static final SparseArray<String> nameMap = new SparseArray<String>(12);
        static {
            nameMap.put(0, "_all");
            nameMap.put(1, "bean");
            nameMap.put(2, "beginDownloadBtn");
            nameMap.put(3, "cancelClick");
            nameMap.put(4, "cancleClick");
            nameMap.put(5, "closeClick");
            nameMap.put(6, "data");
            nameMap.put(7, "downloadClick");
            nameMap.put(8, "enterClick");
            nameMap.put(9, "errorPage");
            nameMap.put(10, "isBuyer");
            nameMap.put(11, "onRootViewClcickListener");
        }
    }
}
