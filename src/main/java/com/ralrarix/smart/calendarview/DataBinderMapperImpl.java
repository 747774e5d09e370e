/*
 * Maps the three layouts of this module to their binding classes. getDataBinder turns a layout
 * resource id into a local constant through layoutIds, checks the root view's tag string, and
 * constructs the matching binding implementation. getLayoutId does the reverse lookup from tag to
 * resource id, and convertBrIdToString maps binding variable ids to names. collectDependencies
 * returns the mappers of other modules so that layouts not listed here can be resolved elsewhere.
 * All lookup tables are filled in static initializers before their first use.
 */
package com.ralrarix.smart.calendarview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.calendarview.databinding.CalendarviewActivityTestBindingImpl;
import com.ralrarix.smart.calendarview.databinding.CalendarviewLayoutTitleBarBindingImpl;
import com.ralrarix.smart.calendarview.databinding.CalendarviewRangeDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
     * "not a layout of this module".
     */
    private static final int LAYOUT_CALENDARVIEWACTIVITYTEST = 1;

    private static final int LAYOUT_CALENDARVIEWLAYOUTTITLEBAR = 2;

    private static final int LAYOUT_CALENDARVIEWRANGEDIALOG = 3;

    /**
     * Keys are R.layout ids and values are the local constants above; the capacity of 3 matches
     * the three puts below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(com.ralrarix.smart.calendarview.R.layout.calendarview_activity_test, LAYOUT_CALENDARVIEWACTIVITYTEST);
        layoutIds.put(com.ralrarix.smart.calendarview.R.layout.calendarview_layout_title_bar, LAYOUT_CALENDARVIEWLAYOUTTITLEBAR);
        layoutIds.put(com.ralrarix.smart.calendarview.R.layout.calendarview_range_dialog, LAYOUT_CALENDARVIEWRANGEDIALOG);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id that is not in the table, such as one from another module, yields 0, so the
        // check below fails and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root's tag identifies which variant of the layout was inflated. A known layout
            // with an untagged root throws instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_CALENDARVIEWACTIVITYTEST: {
                    // Only the "_0" variant tag is accepted; any other tag for this layout throws
                    // IllegalArgumentException naming the tag it received.
                    if ("layout/calendarview_activity_test_0".equals(tag)) {
                        return new CalendarviewActivityTestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for calendarview_activity_test is invalid. Received: " + tag);
                }
                case LAYOUT_CALENDARVIEWLAYOUTTITLEBAR: {
                    if ("layout/calendarview_layout_title_bar_0".equals(tag)) {
                        return new CalendarviewLayoutTitleBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for calendarview_layout_title_bar is invalid. Received: " + tag);
                }
                case LAYOUT_CALENDARVIEWRANGEDIALOG: {
                    if ("layout/calendarview_range_dialog_0".equals(tag)) {
                        return new CalendarviewRangeDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for calendarview_range_dialog is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the layout table is consulted.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. After that check the method returns null for
            // every layout id, including the three known ones.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/calendarview_range_dialog_0" yields
        // R.layout.calendarview_range_dialog. A tag missing from the map yields null, which is
        // converted to 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id outside 0..13 returns null, because SparseArray.get returns null for a missing
        // key.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 9 matches the nine mappers added below. Each call creates new instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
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

    /**
     * As a nested holder, this table is built only when first touched, on the first
     * convertBrIdToString call. Id 0, "_all", is the id used to mean that every property changed.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(14);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "bean");
            sKeys.put(2, "cancelClick");
            sKeys.put(3, "cancleClick");
            sKeys.put(4, "closeClick");
            sKeys.put(5, "data");
            sKeys.put(6, "enterClick");
            sKeys.put(7, "errorPage");
            sKeys.put(8, "near180DaysClick");
            sKeys.put(9, "near30DaysClick");
            sKeys.put(10, "near7DaysClick");
            sKeys.put(11, "nearDaysClick");
            sKeys.put(12, "onRootViewClcickListener");
            sKeys.put(13, "vm");
        }
    }

    /**
     * Inverse of layoutIds, keyed by tag string instead of local constant, covering the same three
     * layouts.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/calendarview_activity_test_0", com.ralrarix.smart.calendarview.R.layout.calendarview_activity_test);
            sKeys.put("layout/calendarview_layout_title_bar_0", com.ralrarix.smart.calendarview.R.layout.calendarview_layout_title_bar);
            sKeys.put("layout/calendarview_range_dialog_0", com.ralrarix.smart.calendarview.R.layout.calendarview_range_dialog);
        }
    }
}
