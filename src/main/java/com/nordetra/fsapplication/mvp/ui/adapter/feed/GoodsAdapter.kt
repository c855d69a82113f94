/*
 * Renders a ranked list of goods cards and highlights one of them. Each bind fills the cover,
 * title, price and type, shows the market price struck through, and styles the rank badge by row
 * position. The main overlay and a playing Lottie animation appear only on the item whose id
 * equals selectedId.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.GoodsEntity
import com.nordetra.fsapplication.mvp.playLottie

class GoodsAdapter(
    context: Context,
    items: List<GoodsEntity>
) : BaseItemAdapter<GoodsEntity>(context, R.layout.card_goods, items) {

    /**
     * Id of the highlighted item, 0 by default. Assigning it rebinds every row, so the old
     * selection is switched off and the new one is switched on.
     */
    var selectedId: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: CommonHolder?, entity: GoodsEntity?, position: Int) {
        entity?.let { item ->
            holder?.run {
                setImage(R.id.cover, item.image)
                setTextNotHide(R.id.title, item.name)
                    .setTextNotHide(R.id.price, item.price)
                    .setText(R.id.type, item.type_text)

                val view = getView<TextView>(R.id.old_price)
                val spannableString = SpannableString(item.market_price ?: "")
                val strikethrough = StrikethroughSpan()
                // The span covers the whole market price; a null price gives an empty string and a
                // 0..0 range.
                spannableString.setSpan(strikethrough, 0, item.market_price?.length ?: 0, 0)
                view.text = spannableString

                val ranking = getView<TextView>(R.id.ranking)
                // The badge follows layoutPosition, not the position argument. Rows 0 and 1 get
                // their own backgrounds and every later row shares one. The text is 1-based, so
                // row 2 shows 3.
                when (layoutPosition) {
                    0 -> ranking.setBackgroundResource(R.drawable.bcg_goodsitem_ranking_first)
                    1 -> ranking.setBackgroundResource(R.drawable.bcg_goodsitem_ranking_second)
                    else -> ranking.setBackgroundResource(R.drawable.bcg_goodsitem_ranking_other)
                }
                ranking.text = "${layoutPosition + 1}"

                val selected = item.id == selectedId
                setVisible(R.id.main, selected)

                val liveLabel: LottieAnimationView = getView(R.id.animImg)
                if (selected) liveLabel.playLottie() else liveLabel.cancelAnimation()
            }
        }
    }
}
