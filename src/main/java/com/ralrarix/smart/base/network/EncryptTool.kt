package com.ralrarix.smart.base.network

import android.util.Base64
import com.google.gson.Gson
import com.ralrarix.smart.base.network.okhttp.common.NetConstants
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts values for the color gateway's encrypted transmission (ep, body with bef, J-E-C).
 *
 * Scheme: the map is written as a JSON object, encrypted with AES/CBC/PKCS5Padding under the
 * 16-byte MD5 of the current color secret key (NetConstants.COLOR_SEC_KEY) with a random 16-byte
 * IV, and sent as Base64 (no wrap) of IV followed by the cipher text. Any failure gives "", which
 * the callers treat as "not encrypted" and send the values in clear.
 */
object EncryptTool {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    private val gson = Gson()
    private val random = SecureRandom()

    fun encrypt(params: Map<String, String?>): String {
        return try {
            val secret = NetConstants.COLOR_SEC_KEY
            if (secret.isNullOrEmpty()) return ""
            val key = MessageDigest.getInstance("MD5").digest(secret.toByteArray(Charsets.UTF_8))
            val iv = ByteArray(16).also { random.nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            val encrypted = cipher.doFinal(gson.toJson(params).toByteArray(Charsets.UTF_8))
            Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
