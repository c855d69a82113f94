/*
 * Binds each URL string to the descImg view of one row. A null holder skips the row, and a null
 * URL is passed on as an empty string.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder

class ImageUrlAdapter(context: Context, items: List<String>) : BaseItemAdapter<String>(context, R.layout.layout_image_url_item, items) {
    override fun convert(holder: CommonHolder?, item: String?, position: Int) {
        holder?.setImage(R.id.descImg, item ?: "")
    }
}
