package com.ralrarix.smart.splash;

/**
 * Ids of the binding variables used by this module's layouts.
 */
public class BindingVariableIds {
    /**
     * Pass these ids to setVariable. Any other id makes it return false.
     */
    public static final int clickListenerId = 47;
    public static final int secondClickListenerId = 18;
    public static final int viewModelId = 126;
}
