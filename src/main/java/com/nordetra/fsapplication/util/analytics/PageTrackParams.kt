/*
 * Carries a page source and extra key/value pairs between screens through a Bundle. putExtra
 * normalizes each value and returns the same object for chaining. toBundle writes only the
 * non-default parts under two fixed keys, and fromBundle reads them back, falling back to
 * UNKNOWN_PAGE.
 */
package com.nordetra.fsapplication.util.analytics

import android.os.Bundle

class PageTrackParams {
    /**
     * UNKNOWN_PAGE doubles as "no source": toBundle omits it and fromBundle restores it when the
     * key is absent.
     */
    var source = PageType.UNKNOWN_PAGE
    /**
     * A HashMap lets the whole map go into the Bundle as one Serializable.
     */
    private val extras = HashMap<String, Any?>()

    // Numbers, strings and booleans are kept as they are; any other value is stored as its string form
    private fun sanitizeValue(value: Any?): Any? {
        var sanitizeValue = value
        // For example, a Short or a Char is stored as its string. Null stays null because
        // value?.toString() yields null.
        if (value !is Int && value !is Long && value !is Double && value !is Float && value !is String && value !is Boolean) {
            sanitizeValue = value?.toString()
        }
        return sanitizeValue
    }

    fun getExtra(key: String): Any? {
        return extras[key]
    }

    /**
     * A repeated key replaces the earlier value.
     */
    fun putExtra(key: String, value: Any?): PageTrackParams {
        this.extras[key] = sanitizeValue(value)
        return this
    }

    /**
     * Yields an empty Bundle when the source is UNKNOWN_PAGE and there are no extras.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        if (PageType.UNKNOWN_PAGE != source) {
            bundle.putSerializable("PageTrackParams.source", source)
        }
        if (!extras.isEmpty()) {
            bundle.putSerializable("PageTrackParams.extra", extras)
        }
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?): PageTrackParams {
            val params = PageTrackParams()
            if (bundle == null) {
                return params
            }
            val source =
                bundle.getSerializable("PageTrackParams.source") as? PageType
            if (source != null) {
                params.source = source
            } else {
                params.source = PageType.UNKNOWN_PAGE
            }
            @Suppress("UNCHECKED_CAST")
            val extra: Map<String, Any?>? = bundle.getSerializable("PageTrackParams.extra") as? Map<String, Any?>
            extra?.let {
                for ((key, value) in it) {
                    params.extras[key] = value
                }
            }

            return params
        }

        @JvmStatic
        fun of(source: PageType): PageTrackParams {
            val params = PageTrackParams()
            params.source = source
            return params
        }
    }
}
