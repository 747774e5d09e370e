package com.weltetia.common.cart.clean;

import com.weltetia.common.cart.clean.entity.CartClearGroup;

/**
 * A group header of the clean-up list: its group, whether it is chosen (1) or not (0), and the
 * positions of its entries in the list (startIndex..endIndex, both included).
 */
public class CartCleanClassEntity extends CartCleanBaseEntity {

    public CartClearGroup cartClearGroup;
    public int isChecked;
    public boolean isFirst;
    public int startIndex;
    public int endIndex;

    public CartCleanClassEntity() {
        type = 0;
    }
}
