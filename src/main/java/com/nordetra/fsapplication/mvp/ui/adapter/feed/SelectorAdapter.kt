/*
 * Binds top navigation entries as a text label with an icon drawn above it. The icon's drawable
 * resource id comes from the entity's id.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.SelectorEntity

class SelectorAdapter(context: Context, items: List<SelectorEntity>) :
        BaseItemAdapter<SelectorEntity>(context, R.layout.item_top_navibar, items) {


    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so they are first set to its
     * minimum size, and without that the icon would not appear. resId must name a drawable, or
     * getDrawable throws Resources.NotFoundException.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun loadDrawable(resId: Int): Drawable {
        return mContext.resources.getDrawable(resId).run {
            setBounds(0, 0, minimumWidth, minimumHeight)
            this
        }
    }

    override fun convert(holder: CommonHolder, item: SelectorEntity, position: Int) {
        val text = holder.getView<TextView>(R.id.title)
        text.setText(item.text)
        // Only the top slot is filled, so the start, end and bottom drawables are cleared on every
        // bind.
        text.setCompoundDrawables(null, loadDrawable(item.id), null, null)
    }
}
