/*
 * Abstract binding base for the upgrade check fragment layout; it adds no views or variables and
 * only forwards its constructor arguments to ViewDataBinding.
 */
package com.ralrarix.smart.upgrade.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class UpgradeCheckFragmentBinding extends ViewDataBinding {


    protected UpgradeCheckFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
