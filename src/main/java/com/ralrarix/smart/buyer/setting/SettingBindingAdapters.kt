/*
 * Data binding adapters for the setting screens. One makes the first focus on an address field
 * wipe its preset text, and the other chooses the permission label from a LiveData flag. The
 * JvmName fixes the name of the generated class that callers use.
 */
@file:JvmName("SettingBindingAdapters")

package com.ralrarix.smart.buyer.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.buyer.setting.viewmodel.StoreEditAddressViewModel

/**
 * 获取焦点后：尚未修改过时清空 EditText 的默认文案，并置为已修改
 */
@BindingAdapter("hasChanged")
fun bindFocusHasChanged(editText: EditText, vm: StoreEditAddressViewModel) {
    editText.onFocusChangeListener =
        View.OnFocusChangeListener { view, hasFocus -> handleFocusChange(vm, editText, view, hasFocus) }
}

/**
 * Losing focus does nothing. After the first focus gain, hasChanged stays true and nothing here
 * resets it, so later focus gains keep whatever the user typed.
 */
private fun handleFocusChange(vm: StoreEditAddressViewModel, editText: EditText, view: View, hasFocus: Boolean) {
    if (hasFocus) {
        if (!vm.hasChanged) {
            editText.setText("")
        }
        vm.hasChanged = true
    }
}


/**
 * 设置权限文案：有权限时显示 buyer_setting_permission_open，无权限时显示 buyer_setting_permission_go_setting
 */
@BindingAdapter("hasPermission")
fun bindPermissionText(textView: TextView, hasPermission: MutableLiveData<Boolean>) {
    when (hasPermission.value) {
        true ->
            textView.text = textView.context.resources.getString(R.string.buyer_setting_permission_open)
        false ->
            textView.text = textView.context.resources.getString(R.string.buyer_setting_permission_go_setting)
        // When the LiveData has no value yet, the current text is left as it is. The value is read
        // only at the moment the adapter runs.
        null -> Unit
    }
}
