/*
 * Resolves user_progress_fragment, the single data-bound layout of the user_progress module, to
 * its binding class, and lists the mappers of the modules it builds on. A layout resource id goes
 * through layoutIdMap to a small local code, and that code picks a case which checks the root
 * view's tag before constructing UserProgressFragmentBindingImpl. getLayoutId and
 * convertBrIdToString read the nested LayoutIds and BrIds tables, which are static and filled once
 * when each class loads.
 */
package com.ralrarix.smart.user_progress;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.user_progress.databinding.UserProgressFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's bound layouts (root tag "layout/<name>_0") to their bindings; layouts of
 * other modules are left to the mappers of collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a resource id to a local code; SparseIntArray.get yields 0 for an absent key, so codes
     * start at 1 and 0 means the layout is not this module's.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(R.layout.user_progress_fragment, 1);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, any layout id other than R.layout.user_progress_fragment gives 0, skips the
        // block and ends in null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // An untagged root cannot be checked against the expected layout, so this is an error,
            // not a null result.
            if (tag == null) throw new RuntimeException("view must have a tag");
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/user_progress_fragment_0".equals(tag)) {
                        return new UserProgressFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_progress_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for a null or empty array, an unknown layout, or a tagged first view, and
        // throws when this module's layout has an untagged views[0]; no binding is built from a
        // view array.
        if(views == null || views.length == 0 || layoutIdMap.get(layoutId) <= 0 || views[0].getTag() != null) return null;
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) return 0;
        // A tag absent from LayoutIds, such as one without the "_0" suffix, gives 0, the same as a
        // null tag.
        final Integer id = LayoutIds.layoutIdMap.get(tag);
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIds.nameMap.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list with new mapper instances is built on each call; the capacity 9 equals the
        // entries added.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.font.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.adapter.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.push.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.statistics.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.webview.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(1);
        static {
            layoutIdMap.put("layout/user_progress_fragment_0", R.layout.user_progress_fragment);
        }
    }

    private static class BrIds {
        /**
         * The layouts declare no variables, so only id 0 ("_all") has a name.
         */
        static final SparseArray<String> nameMap = new SparseArray<String>(1);
        static {
            nameMap.put(0, "_all");
        }
    }
}
