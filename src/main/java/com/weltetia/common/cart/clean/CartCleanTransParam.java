package com.weltetia.common.cart.clean;

/**
 * What the opener hands to the clean-up dialog: where it was opened from (source, popupType: for
 * the analytics labels) and ab, which set of texts the dialog uses ("collection" texts when true,
 * "attention" texts otherwise).
 */
public class CartCleanTransParam {

    public String source = "";
    public int popupType;
    public boolean ab;
}
