/*
 * A read-only property delegate whose getter returns the login provider's isSellerRole result. The
 * result is read from ContainerConfig on every access and is not stored.
 */
package com.ralrarix.smart.base.container.dialogfragment

import com.ralrarix.smart.base.container.ContainerConfig

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object BuyerField : ReadWriteProperty<Nothing?, Boolean> {
    override fun getValue(thisRef: Nothing?, property: KProperty<*>): Boolean =
        ContainerConfig.manager.loginProvider.isSellerRole()
    override fun setValue(thisRef: Nothing?, property: KProperty<*>, value: Boolean) {
        TODO("Not yet implemented")
    }
}
