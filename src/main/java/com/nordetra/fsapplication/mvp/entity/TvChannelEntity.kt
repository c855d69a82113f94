/*
 * Holds one channel whose stream text stays private and is read only through covertStream, which
 * decrypts it with AesCipher.
 */
package com.nordetra.fsapplication.mvp.entity

import android.text.TextUtils
import com.nordetra.fsapplication.util.AesCipher

data class TvChannelEntity(
    var id: String? = null,
    var img: String? = null,
    var name: String? = null,
    private var stream: String? = null,
    var type: String? = null,
    var selected: Boolean = false,
    var var0: String? = null
) {

    // Decodes the raw stream once and caches the result in var0
    fun covertStream(): String? {
        // A non-empty var0, even one given to the constructor, skips decryption; an empty result
        // is retried next call.
        if (TextUtils.isEmpty(var0) && !TextUtils.isEmpty(stream)) {
            var0 = AesCipher.decrypt(stream)
        }
        return var0
    }
}
