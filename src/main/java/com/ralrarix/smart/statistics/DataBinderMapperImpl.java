/*
 * Routes data binding lookups for a module that declares no bound layouts of its own. Because
 * idMap and LayoutIds.layoutIdMap hold no entries, both getDataBinder overloads return null for
 * every layout id without throwing, and getLayoutId returns 0 for every tag. Only BR id 0 maps to
 * a name. collectDependencies hands the caller two further mappers to consult.
 */
package com.ralrarix.smart.statistics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for absent keys, so with no entries every lookup yields 0 and
     * no layout counts as known here.
     */
    private static final SparseIntArray idMap = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (idMap.get(layoutId) > 0 && view.getTag() == null) throw new RuntimeException("view must have a tag");
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0 || idMap.get(layoutId) <= 0 || views[0].getTag() != null)
            return null;
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, like any tag absent from the empty map, yields 0.
        if (tag == null) return 0;
        final Integer id = LayoutIds.layoutIdMap.get(tag);
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0, the only entry.
        return BrIds.nameMap.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
    }

    private static class BrIds {
        static final SparseArray<String> nameMap = new SparseArray<String>(1);
        static {
            nameMap.put(0, "_all");
        }
    }
}
