/*
 * Provides lazy ViewModel lookup scoped to a Fragment's own ViewModelStore: the reified helper
 * passes the class, the store and the default factory to createViewModelLazy, which uses the
 * default factory when none is given and wraps all three in ViewModelLazy, resolved on first
 * access.
 */
package jd.cdyjy.market.commonui.scaffold.multitab.viewmodel

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import kotlin.reflect.KClass

@MainThread
inline fun <reified VM : ViewModel> Fragment.fragmentViewModels(): Lazy<VM> {
    return createViewModelLazy(
        VM::class,
        { this.viewModelStore },
        { this.defaultViewModelProviderFactory }
    )
}

@MainThread
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    function: (() -> ViewModelProvider.Factory)?
): Lazy<VM> {
    val factoryPromise = function ?: { defaultViewModelProviderFactory }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}
