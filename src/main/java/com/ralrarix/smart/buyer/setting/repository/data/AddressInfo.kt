/*
 * Editable address state whose observable holders let data binding both show and collect text. The
 * generated equals and hashCode compare the holder objects, not their current contents, and
 * isDefault starts as true.
 */
package com.ralrarix.smart.buyer.setting.repository.data

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.io.Serializable

data class AddressInfo(
        val id: Long? = null,
        var addressId: Long = 0,
        var name: ObservableField<String> = ObservableField(),
        var address: ObservableField<String> = ObservableField(),
        var addressDetail: ObservableField<String> = ObservableField(),
        var addressList: ArrayList<AddressBean>? = null,
        var isDefault: ObservableBoolean? = ObservableBoolean(true),
        var telNumber: ObservableField<String> = ObservableField()
) : Serializable
