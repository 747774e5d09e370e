/*
 * Data binding mapper of the im module. getDataBinder turns a layout id into a local index through
 * layoutIdMap, checks the root view's tag and builds the matching binding. getLayoutId goes the
 * other way, from tag to layout id, through LayoutIds. convertBrIdToString names variable ids
 * through BrIds, and collectDependencies lists the mappers of the libraries this module uses.
 */
package com.ralrarix.smart.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.im.databinding.ImActivityChatWindowJslBindingImpl;
import com.ralrarix.smart.im.databinding.ImManagerAccoutLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's bound layouts (root tag "layout/<name>_0") to their bindings; layouts of
 * other modules are left to the mappers of collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so local indexes start at 1 and 0 means the
     * layout does not belong to this module.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

    static {
        layoutIdMap.put(R.layout.im_activity_chat_window_jsl, 1);
        layoutIdMap.put(R.layout.im_manager_accout_layout, 2);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A bound layout's root carries its layout tag. A view with no tag can't be matched
            // and throws instead of returning null.
            if (tag == null) throw new RuntimeException("view must have a tag");
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/im_activity_chat_window_jsl_0".equals(tag)) {
                        return new ImActivityChatWindowJslBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for im_activity_chat_window_jsl is invalid. Received: " + tag);
                }
                case 2: {
                    // For example, layoutId R.layout.im_manager_accout_layout maps to 2, so its
                    // view needs the tag "layout/im_manager_accout_layout_0"; any other tag
                    // throws.
                    if ("layout/im_manager_accout_layout_0".equals(tag)) {
                        return new ImManagerAccoutLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for im_manager_accout_layout is invalid. Received: " + tag);
                }
            }
        }
        // Layouts missing from layoutIdMap return null, so the other registered mappers can
        // answer.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This array form serves layouts with several root views. It returns null for a null or
        // empty array, an unknown layout or a tagged first view. It throws only when a layout of
        // this module arrives with an untagged first view.
        if(views == null || views.length == 0 || layoutIdMap.get(layoutId) <= 0 || views[0].getTag() != null) return null;
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the value meaning no layout.
        if (tag == null) return 0;
        final Integer id = LayoutIds.layoutIdMap.get(tag);
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0 have no entry and give null.
        return BrIds.nameMap.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the five mappers added below, in this order.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.common.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.container.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.font.DataBinderMapperImpl());
        result.add(new com.ralrarix.smart.base.widget.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);
        static {
            layoutIdMap.put("layout/im_activity_chat_window_jsl_0", R.layout.im_activity_chat_window_jsl);
            layoutIdMap.put("layout/im_manager_accout_layout_0", R.layout.im_manager_accout_layout);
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
