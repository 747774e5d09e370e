/*
 * Resolves this module's two data-binding layouts to their binding classes and lists other
 * modules' mappers as dependencies. A layout resource id is first turned into a small local
 * constant through layoutIds, and then the root view's tag string picks and creates the concrete
 * binding. Two lookup tables convert in the opposite direction: tag strings to layout ids, and BR
 * ids to variable names. collectDependencies returns mappers from other modules so layouts not
 * handled here can be looked up there.
 */
package com.ralrarix.smart.share;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.share.databinding.BusinessShareDialogBindingImpl;
import com.ralrarix.smart.share.databinding.BusinessShareFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_BUSINESSSHAREDIALOG = 1;

    private static final int LAYOUT_BUSINESSSHAREFRAGMENT = 2;

    /**
     * SparseIntArray.get returns 0 for missing keys, so local constants start at 1 and 0 means the
     * layout does not belong to this module.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.business_share_dialog, LAYOUT_BUSINESSSHAREDIALOG);
        layoutIds.put(R.layout.business_share_fragment, LAYOUT_BUSINESSSHAREFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A tagged root is required; a layout without one fails here instead of binding the
            // wrong views.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case LAYOUT_BUSINESSSHAREDIALOG:
                    // The tag must match exactly; a matching layout id with a different tag throws
                    // rather than returning null.
                    if ("layout/business_share_dialog_0".equals(tag)) {
                        return new BusinessShareDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for business_share_dialog is invalid. Received: " + tag);
                case LAYOUT_BUSINESSSHAREFRAGMENT:
                    if ("layout/business_share_fragment_0".equals(tag)) {
                        return new BusinessShareFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for business_share_fragment is invalid. Received: " + tag);
            }
        }
        // Null is returned for any layout id not in layoutIds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root variant: no layout here maps to it, so after the tag check every path returns
        // null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Unknown tags yield 0, the same sentinel used for unknown layouts.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside 0–15.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 9 matches the nine mappers added below.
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

    private static class InnerBrLookup {
        /**
         * Index is the BR id and value its variable name; ids 0–15 must match the module's BR
         * constants.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(16);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "bean");
            sKeys.put(2, "cancelClick");
            sKeys.put(3, "cancleClick");
            sKeys.put(4, "closeClick");
            sKeys.put(5, "data");
            sKeys.put(6, "enterClick");
            sKeys.put(7, "errorPage");
            sKeys.put(8, "imageUrl");
            sKeys.put(9, "onRootViewClcickListener");
            sKeys.put(10, "preView");
            sKeys.put(11, "shareFriendsClick");
            sKeys.put(12, "shareMomentsClick");
            sKeys.put(13, "vm");
            sKeys.put(14, "wxFriends");
            sKeys.put(15, "wxMoments");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/business_share_dialog_0", R.layout.business_share_dialog);
            sKeys.put("layout/business_share_fragment_0", R.layout.business_share_fragment);
        }
    }


}
