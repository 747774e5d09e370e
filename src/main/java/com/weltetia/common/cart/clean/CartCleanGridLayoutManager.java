package com.weltetia.common.cart.clean;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.weltetia.sdk.utils.DPIUtil;

/** The grid of the clean-up list: group headers span a row, entries take one cell each. */
public class CartCleanGridLayoutManager extends GridLayoutManager {

    /** The space between two cells of a row, in pixels. */
    public static final int CART_CLEAN_SPACING = DPIUtil.dip2px(12);

    public CartCleanGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
