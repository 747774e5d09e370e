package com.ralrarix.smart.upgrade;

/**
 * The binding variables DialogUpgradeFragment sets, by the role they play: the enter listener
 * (enterClick), the cancel listener (cancelClick) and the dialog data (bean). Ids as in BR.
 */
public class BindingVariables {
    public static final int onEnter = BR.enterClick;
    public static final int onCancel = BR.cancelClick;
    public static final int dataBean = BR.bean;
}
