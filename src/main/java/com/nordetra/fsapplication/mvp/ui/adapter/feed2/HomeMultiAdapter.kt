/*
 * Feed list adapter that mixes three kinds of rows in one untyped list: plain strings, AdvEntity
 * ads and RecommendItem entries. Each kind is bound by its own inner delegate, registered under
 * keys 1, 2 and 3. A delegate claims an item through isForViewType by its runtime type, and
 * convert then casts the item and fills the row. A tapped ad reports its id to itemClickListener
 * before it is routed through TypeEnum. A tapped recommend item is repackaged into a
 * HomeCardEntity for TypeEnum.onCardClick.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.ItemViewDelegate
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.RecommendItem
import com.nordetra.fsapplication.mvp.entity.AdvEntity
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.util.UiHelper

class HomeMultiAdapter(
    context: Context,
    items: java.util.ArrayList<Any>
) : MultiItemTypeAdapter<Any>(context, items) {
    /**
     * Receives the id of a tapped ad. The default empty lambda lets ad rows be clicked before any
     * listener is assigned. Only AdvItemDelegate calls it.
     */
    var itemClickListener: (id: Int) -> Unit = {}

    init {
        // 广告
        addItemViewDelegate(1, AdvItemDelegate())
        // 推荐内容
        addItemViewDelegate(2, RecommendItemDelegate())
        // 单独文字
        addItemViewDelegate(3, StringItemDelegate())
    }

    inner class StringItemDelegate: ItemViewDelegate<Any> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_feed_string_item
        }

        override fun isForViewType(item: Any?, position: Int): Boolean {
            return item is String
        }

        /**
         * Row views are reused, so the live flag and the icon are hidden on every bind, not only
         * when the row is created. The cast holds because isForViewType admits only String items.
         */
        override fun convert(holder: CommonHolder, entity: Any, position: Int) {
            holder.setVisible(R.id.tvLiveFlag, false)
                .setVisible(R.id.ivIcon, false)
                .setText(R.id.tvText, entity as String)
        }
    }

    /**
     * 适配器广告
     */
    inner class AdvItemDelegate : ItemViewDelegate<Any> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_feed_adv
        }

        override fun isForViewType(item: Any?, position: Int): Boolean {
            return item is AdvEntity
        }

        override fun convert(holder: CommonHolder, entity: Any, position: Int) {
            val adv = entity as AdvEntity
            // The play badge shows only when adv_type is 3. tvTag is always hidden here, and the
            // ad's own tag goes to tvAdvTag below.
            holder.setVisible(R.id.tvTag, false)
                .setVisible(R.id.ivPlay, adv.adv_type == 3)
                .setImage(R.id.img_play_cover, adv.image)
                .setText(R.id.tvTitle, adv.title)
// 标签
            if (adv.tags.isNotEmpty()) {
                // Only the first tag is styled. When tags is empty, this bind leaves tvAdvTag
                // untouched.
                val tvTag2 = holder.getView<TextView>(R.id.tvAdvTag)
                UiHelper.styleTag(tvTag2, adv.tags!![0])
            }
            // One tap runs both actions, the id callback first and then the navigation.
            holder.itemView.setOnClickListener {
                itemClickListener.invoke(adv.id)
                TypeEnum.onAdvClick(mContext, adv)
            }
        }
    }

    /**
     * 推荐内容
     */
    inner class RecommendItemDelegate : ItemViewDelegate<Any> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_feed_recommend
        }

        override fun isForViewType(item: Any?, position: Int): Boolean {
            return item is RecommendItem
        }

        override fun convert(holder: CommonHolder, entity: Any, position: Int) {
            val recommend = entity as RecommendItem
            holder.setText(R.id.tvTitle, recommend.title)
                .setText(R.id.tvDuration, recommend.duration)
                .setVisible(R.id.tvLive, false)
                .setVisible(R.id.llDuration, true)
                .setText(R.id.tvShowTxt, recommend.show_txt)
                .setVisible(R.id.ivAudio, false)
            holder.setVisible(R.id.tvTag, false)
                .setVisible(R.id.ivPhoto, false)
                .setVisible(R.id.ivPlay, recommend.modelid == TypeEnum.CardType.VIDEO.value)
                .setVisible(R.id.tvWindowMode, false)
                .setVisible(R.id.ivAudio, false)

            holder.getView<ImageView>(R.id.ivPlay).setImageResource(R.drawable.ic_play_home)
// 标签
            UiHelper.bindTags(
                holder.getView(R.id.tvTag0),
                holder.getView(R.id.tvTag1),
                holder.getView(R.id.tvTag2),
                recommend.tag
            )
            holder.itemView.setOnClickListener {
                // The card is built at tap time from the bound recommend item. modelid and
                // contentid become strings by concatenation, so a contentid of 42 turns into "42".
                val card = HomeCardEntity().also { card ->
                    card.modelid = "" + recommend.modelid
                    card.title = recommend.title
                    card.image = recommend.image
                    // tags is copied only when the list has entries; otherwise HomeCardEntity
                    // keeps its own default.
                    if (!recommend.tag.isNullOrEmpty()) {
                        card.tags = recommend.tag
                    }
                    card.url = recommend.share_url
                    card.contentid = "" + recommend.contentid
                }
                TypeEnum.onCardClick(mContext, card, true)
            }
            // The cover loads thumb, while the card passed on a tap carries image instead.
            GlideUtils.loadImage(mContext, recommend.thumb, true, holder.getView(R.id.img_play_cover))
        }

    }
}
