package com.weltetia.common.cart.clean;

import com.weltetia.common.cart.clean.entity.CartClearDetail;

/**
 * An entry of the clean-up list: its detail, whether it is chosen (1) or not (0), the position of
 * its group header (parentIndex) and its place within the group (indexInParent: its column).
 */
public class CartCleanItemEntity extends CartCleanBaseEntity {

    public CartClearDetail cartClearDetail;
    public int isChecked;
    public int parentIndex;
    public int indexInParent = -1;

    public CartCleanItemEntity() {
        type = 1;
    }
}
