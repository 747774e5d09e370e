/*
 * Builds the signed parameter map for color gateway calls and encrypts selected parts of a
 * request: the "ext" entry, the body and the pin and wskey cookies. getParamMap assembles and
 * signs the plain map. encryptOtherColorParam and encryptBody then rewrite entries of that same
 * map in place. encryptCookie edits the caller's cookie list and the request builder's headers.
 * encryptEnabled combines the NetworkProvider switch, the per-API exclusion list and the failure
 * count into the single gate for all of this.
 */
package com.ralrarix.smart.base.network.okhttp.interceptor.color

import android.os.Build
import com.ralrarix.smart.base.common.toast.toJson
import com.ralrarix.smart.base.network.EncryptTool
import com.ralrarix.smart.base.network.okhttp.common.NetConstants
import com.ralrarix.smart.base.network.okhttp.models.ExtBean
import com.ralrarix.smart.base.network.okhttp.utils.DeviceUtils
import com.ralrarix.smart.base.network.provider.NetworkProvider
import com.weltetia.sdk.gatewaysign.GatewaySignatureHelper
import okhttp3.Cookie
import okhttp3.Request

object EncryptColorParam {

    // 数据加密 encryptFlag 为 1。并且移除query 或者 header 加密后的text
    private const val encryptFlag = "1"

    // 需要加密的App公参配置
    private val colorOtherParams = arrayOf("ext")

    // 需要加密的公共头部参数
    private val headerOtherParams = arrayOf<String>()

    // app公参 需要加密的参数放在ep中
    fun encryptOtherColorParam(map: HashMap<String, String>) {
        // Values are nullable so a listed key missing from the map still goes in, with a null
        // value. Every listed key is removed, so only its encrypted form remains.
        val realOtherParams = HashMap<String, String?>()
        for (key in colorOtherParams) {
            val value = map[key]
            realOtherParams[key] = value
            map.remove(key)
        }
        // Unlike encryptBody, ep and ef are written whatever encrypt returns. For example, {appid,
        // ext} becomes {appid, ep, ef="1"}.
        EncryptTool.run {
            val encrypt = encrypt(realOtherParams)
            map["ep"] = encrypt
            map["ef"] = encryptFlag
        }
    }

    /**
     * 如果加密成功要用于替换原始的Body
     *
     */
    fun encryptBody(bodyJson: String?, map: HashMap<String, String>): Unit? {
        // 没有body 不需要加密
        if (bodyJson == null) {
            // A null return means only that there was no body. Unit is returned even when
            // encryption gave blank text, so whether the body was replaced shows only by "bef"
            // being present in the map.
            return null
        }
        val bodyMap = HashMap<String, String>()
        bodyMap["body"] = bodyJson
        EncryptTool.run {
            val encrypt = encrypt(bodyMap)
            // On a blank result the map keeps the plain "body" that getParamMap put there.
            if (encrypt.isNotBlank()) {
                map["bef"] = encryptFlag
                map["body"] = encrypt
            }
        }
        return Unit
    }

    /**
     * 对Cookie进行加密
     *
     * @param requestBuilder
     * @param cookies
     */
    fun encryptCookie(cookies: ArrayList<Cookie>, requestBuilder: Request.Builder) {
        // Collects only the pin and wskey values, which are the only cookies encrypted.
        val encryptMap = HashMap<String, String>()
        // 加密之前需要先摘出不需要加密之前的Cookie
        var pinCookie: Cookie? = null
        var wskeyCookie: Cookie? = null
        // The iterator's remove edits the caller's list in place. If a name appears twice, the
        // later cookie overwrites the map entry and the saved variable, and both copies leave the
        // list.
        with(cookies.iterator()) {
            while (hasNext()) {
                val cookie = next()
                when (cookie.name) {
                    "pin" -> {
                        encryptMap[cookie.name] = cookie.value
                        remove()
                        pinCookie = cookie
                    }
                    "wskey" -> {
                        encryptMap[cookie.name] = cookie.value
                        remove()
                        wskeyCookie = cookie
                    }
                }
            }
        }
        EncryptTool.run {
            val encrypt = encrypt(encryptMap)
            // 加密成功为true
            if (!encrypt.isNullOrBlank()) {
                requestBuilder.addHeader("J-E-C", encrypt)
                requestBuilder.addHeader("ef", encryptFlag)
            } else {
                // 不加密或者加密失败 也需要将pin和wskey带上
                pinCookie?.let { cookies.add(it) }
                wskeyCookie?.let { cookies.add(it) }
            }
            // header() replaces any existing Cookie header, while addHeader above appends. An
            // empty list yields an empty Cookie value.
            requestBuilder.header("Cookie", cookieHeader(cookies))
        }
    }

    private fun cookieHeader(cookies: List<Cookie>): String {
        // For example, cookies a=1 and b=2 give "a=1; b=2".
        return cookies.joinToString("; ") { "${it.name}=${it.value}" }
    }

    /**
     * 使用此URL来判断整个加密逻辑是否被允许
     */
    fun encryptEnabled(api: String): Boolean {
        // All three must hold. With MAX_RETRY_TIMES 3, a failure count of 3 turns encryption off.
        return NetworkProvider.colorGatewayEncryptSwitch && !NetworkProvider.notEncryptedApiList.contains(api) &&
                NetworkProvider.encryptFailedThresholdTimes < NetworkProvider.MAX_RETRY_TIMES
    }

    fun getParamMap(api: String, bodyJson: String?, permissionCode: String, requestTime: String) =
        HashMap<String, String>().apply {
            // 由上层传入
            this["appid"] = NetConstants.COLOR_APP_ID
            this["functionId"] = api
            this["t"] = requestTime
            if (permissionCode.isNotBlank()) {
                // ext is added only for a non-blank permissionCode; otherwise
                // encryptOtherColorParam encrypts a null ext.
                this["ext"] = ExtBean(permissionCode).toJson()
            }
            // 如果有body 使用String方法转换一层
            if (bodyJson != null) {
                // Kotlin's toByteArray defaults to UTF-8, so for well-formed text this round trip
                // returns the same string.
                this["body"] = bodyJson.toByteArray().toString(Charsets.UTF_8)
            }
            // 手动添加
            this["client"] = "Android"
            this["build"] = NetConstants.APP_VERSION_CODE
            // 非必要 需要
            this += hashMapOf(
                "osVersion" to Build.VERSION.RELEASE,
                "d_brand" to DeviceUtils.getManufacturer(),
                "d_model" to DeviceUtils.getModel()
            )
            // The signature is computed last, over the plain ext and body as they are now. The
            // sign entry itself is not covered.
            val sign = GatewaySignatureHelper.signature(this, NetConstants.COLOR_SEC_KEY)
            this["sign"] = sign
        }

    /**
     * 预留 app公参 头部公参 到body中的处理。
     */
    fun encryptOtherHeaderParam() {
    }
}
