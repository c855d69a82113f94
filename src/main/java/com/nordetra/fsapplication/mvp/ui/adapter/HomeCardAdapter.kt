/*
 * Binds each HomeCardEntity to a card with a title, colors and an image. The entity's color
 * strings are normalized in place before use. A blank color becomes "#222222", a three-digit form
 * is expanded, and the font color falls back to the card color. The card background is the card
 * color at hex alpha 80.
 */
package com.nordetra.fsapplication.mvp.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

class HomeCardAdapter constructor(context: Context, items: List<HomeCardEntity>) : BaseItemAdapter<HomeCardEntity>(context, R.layout.home_card_item, items) {
    override fun convert(holder: CommonHolder, item: HomeCardEntity, i: Int) {
        var textView = holder.getView(R.id.tv_title) as TextView
        textView.setText(item.title)
        if (item.color.isNullOrBlank()) item.color = "#222222"
        //三位简写颜色展开为六位
        if (item.color?.length == 4) {
            var builder = StringBuffer()
            // Each character except '#' is appended twice, so "#1a2" becomes "#11aa22".
            for (c in item.color!!) {
                builder.append(c)
                if (c != '#') builder.append(c)
            }
            item.color = builder.toString()
        }
        if ((item.font_color.isNullOrBlank())) {
            item.font_color = item.color
        }
        // A font color shorter than seven characters, such as "#FFF", is replaced by "#222222".
        if (item.font_color!!.length < 7) {
            item.font_color = "#222222"
        }
        try {
            textView.setTextColor(Color.parseColor(item.font_color ?: "#222222"))
            var drawable= textView.background as GradientDrawable
            // Puts alpha 80 in front of the six hex digits after '#', so "#11aa22" becomes
            // "#8011aa22". A parse or cast exception is caught without rethrowing, so the image
            // below still loads.
            drawable.setColor(Color.parseColor("#80"+item.color?.substring(1,7)))
        } catch (ex: Exception) {
        }
        holder.setImage(R.id.image, item.image, true)
    }
}
