/*
 * Maps this module's layout id and root tag to BuyerHomeFragmentBindingImpl, and binding variable
 * ids to their names. Layouts, tags and ids it does not know yield null or 0.
 */
package com.ralrarix.smart.buyer.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.home.databinding.BuyerHomeFragmentBindingImpl;

/**
 * Resolves this module's layout (buyer_home_fragment) to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_BUYERHOMEFRAGMENT = 1;

    /**
     * Sized for its single entry.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buyer_home_fragment, LAYOUT_BUYERHOMEFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get gives 0 for an unknown id, which matches no constant here, so other
        // layouts reach the final return null.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_BUYERHOMEFRAGMENT) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The root must carry exactly this tag; a view of another layout fails with
            // IllegalArgumentException below.
            if ("layout/buyer_home_fragment_0".equals(tag)) {
                return new BuyerHomeFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for buyer_home_fragment is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here binds several roots, so the array form never matches.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse of the tag check: any other tag gives 0.
        return "layout/buyer_home_fragment_0".equals(tag) ? R.layout.buyer_home_fragment : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Turns a BindingVariableIds value into its name, or null for an unknown id; 0 names _all.
        switch (localId) {
            case BindingVariableIds._all: return "_all";
            case BindingVariableIds.loginClickListener: return "loginClickListener";
            case BindingVariableIds.textOneClickListener: return "textOneClickListener";
            case BindingVariableIds.textTwoClickListener: return "textTwoClickListener";
            case BindingVariableIds.vmId: return "vmId";
            default: return null;
        }
    }
}
