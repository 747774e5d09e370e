package com.ralrarix.smart.adapter.dataprovider

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.BuildConfig

/**
 * 协议持有类
 *
 * 持有url
 */
object AgreementHolder {

    private val agreementLiveData = MutableLiveData<String?>(null)
    private val shoppingCartNavPathLiveData = MutableLiveData<String?>(null)
    /**
     * Only the release build type loads the release page. Every other build type uses the dev
     * page.
     */
    private val agreementUrlLazy = lazy {
        if (BuildConfig.BUILD_TYPE == "release") {
            "file:///android_asset/web/release/prv_agreement.html"
        } else {
            "file:///android_asset/web/dev/prv_agreement.html"
        }
    }

    val agreementUrl get() = agreementUrlLazy.value
    val agreementHtml get() = agreementLiveData

    /**
     * The cart path that the last route to the main screen's cart tab brought (its
     * shopping_cart_nav_path).
     */
    fun shoppingCartNavPath() = shoppingCartNavPathLiveData
}
