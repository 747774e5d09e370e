package com.weltetia.common.cart.clean;

/** A row of the clean-up list: type 0 a group header (CartCleanClassEntity), 1 an entry (CartCleanItemEntity). */
public class CartCleanBaseEntity {

    public int type;
}
