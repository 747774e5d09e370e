package com.ralrarix.smart.buyer.home;

/**
 * Ids of the binding variables of this module's layout (buyer_home_fragment).
 */
public class BindingVariableIds {
    public static final int _all = 0;

    public static final int loginClickListener = 1;

    public static final int textOneClickListener = 2;

    public static final int textTwoClickListener = 3;

    public static final int vmId = 4;
}
