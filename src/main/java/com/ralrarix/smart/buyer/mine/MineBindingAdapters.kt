/*
 * Supplies a data binding adapter that fills a TextView with the user's nickname, or a
 * not-logged-in label.
 */
package com.ralrarix.smart.buyer.mine

import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication

object MineBindingAdapters {

    @BindingAdapter("nickName")
    @JvmStatic
    fun bindNickName(textview: TextView, nickname: MutableLiveData<String>) {
        // Login state is read only when the binding runs, so a later login changes the text only
        // once the binding is evaluated again.
        val nick =
            if (!LoginProvider.getInstance(BaseApplication.instance.applicationContext).isLogin)
                BaseApplication.instance.getString(R.string.buyer_mine_un_login) else nickname.value
        textview.text = nick
    }
}
