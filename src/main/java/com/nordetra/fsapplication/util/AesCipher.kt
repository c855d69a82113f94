/*
 * Decrypts Base64-encoded text with AES in CBC mode and PKCS5 padding. It uses a fixed key held in
 * the object and an IV derived lazily from that key's MD5 hash. Callers pass encoded ciphertext to
 * decrypt and get UTF-8 text back, or null.
 */
package com.nordetra.fsapplication.util

import android.text.TextUtils
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

object AesCipher {
    private val secretKey = "AES_KEY_PLACEHOLDER_0123456789AB"

    // IV: first 16 characters of the key's MD5 hash
    private val iv by lazy {
        StringUtil.md5(secretKey).substring(0, 16)
    }
    private val transformation = "AES/CBC/PKCS5Padding"
    fun decrypt(datas: String?): String? {
        // Null or empty input returns null before any Base64 decoding or cipher setup.
        if (TextUtils.isEmpty(datas)) return null
        val src = Base64.decode(datas, Base64.DEFAULT)
        val ivParameterSpec = IvParameterSpec(iv.toByteArray())
        val key = SecretKeySpec(secretKey.toByteArray(), "AES")
        return try {
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec)
            val decrypt = cipher.doFinal(src)
            String(decrypt, Charsets.UTF_8)
        } catch (e: Exception) {
            Timber.e("test e=" + e.message)
            null
        }

    }

    // Returns the argument unchanged
    @JvmStatic
    fun identity(value: String): String {
        return value
    }
}
