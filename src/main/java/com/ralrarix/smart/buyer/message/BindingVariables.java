package com.ralrarix.smart.buyer.message;

/**
 * Ids of the binding variables of this module's layouts. Names that the code sets under one name
 * and the layouts read under another share one id (itemViewClick = onItemClick,
 * reloadClick = m_on_empty_click).
 */
public class BindingVariables {
    public static final int _all = 0;
    public static final int data = _all;
    public static final int clickListener = 1;
    public static final int item = 2;
    public static final int m_data = 3;
    public static final int m_on_empty_click = 4;
    public static final int reloadClick = m_on_empty_click;
    public static final int m_plate_form_click = 5;
    public static final int m_purchase_click = 6;
    public static final int m_ready_click = 7;
    public static final int m_vm = 8;
    public static final int onItemClick = 9;
    public static final int itemViewClick = onItemClick;
    public static final int position = 10;
}
