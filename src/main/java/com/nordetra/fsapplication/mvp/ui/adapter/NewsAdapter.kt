/*
 * Binds a list of News rows into four layouts: a tag card, a video card, a single-image card and a
 * multi-image card. Each layout is an inner ItemViewDelegate that supplies its layout id, claims
 * rows by itemType in isForViewType and fills a CommonHolder in convert. The claimed itemType
 * values are 6–9, 2/4/5, 0/1 and 3, so no two delegates claim the same value. Three of the four
 * convert methods end by passing the three tag buttons and the row's tag list to
 * UiHelper.bindTags.
 */
package com.nordetra.fsapplication.mvp.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.ItemViewDelegate
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.modle.Tag
import com.nordetra.fsapplication.mvp.modle.detail.News
import com.nordetra.fsapplication.util.UiHelper

class NewsAdapter(context: Context, items: ArrayList<News>) : MultiItemTypeAdapter<News>(context, items) {
    init {
        // The numbers passed here are registration keys, not the itemType values the delegates
        // accept. For example, key 1 holds the tag delegate, which claims itemType 6–9.
        addItemViewDelegate(1, NewsTagDelegate())
        addItemViewDelegate(2, NewsVideoDelegate())
        addItemViewDelegate(3, NewsSingleImageDelegate())
        addItemViewDelegate(4, NewsMultiImageDelegate())

    }

    /**
     * Used for itemType 0 and 1. The thumbnail is shown only for 1, so itemType 0 rows render with
     * title, time and tags but no image.
     */
    inner class NewsSingleImageDelegate : ItemViewDelegate<News> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_news_single_img
        }

        override fun isForViewType(item: News, position: Int): Boolean {
            return item.itemType == 1 || item.itemType==0
        }

        override fun convert(holder: CommonHolder, item: News, position: Int) {
            holder.setImage(R.id.ivThumbnail, item.image)
                    .setVisible(R.id.ivThumbnail, item.itemType == 1)
                    .setTextNotHide(R.id.tvTitle, item.title)
                    .setVisible(R.id.tagLive, false)
                    .setVisible(R.id.layoutInfo, true)
                    .setTextNotHide(R.id.tvTime, item.pub_time)
                    .setVisible(R.id.iconPlay, item.type == 4)
                    .setVisible(R.id.tvMultiImg, item.type == TypeEnum.Linkype.ATLAS.value.toInt())
                    .setText(R.id.tvMultiImg, "${item.img_num} 图")
                    .setVisible(R.id.tvMultiImg, false)
            val btnText = arrayListOf(holder.getView<TextView>(R.id.btn0), holder.getView<TextView>(R.id.btn1), holder.getView<TextView>(R.id.btn2))
            UiHelper.bindTags(btnText[0], btnText[1], btnText[2], item.tag as ArrayList<Tag>?)
        }
    }

    inner class NewsVideoDelegate : ItemViewDelegate<News> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_news_video
        }

        override fun isForViewType(item: News, position: Int): Boolean {
            return item.itemType == 2 || item.itemType == 4 || item.itemType == 5
        }

        override fun convert(holder: CommonHolder, item: News, position: Int) {
            // image is preferred, and thumb is used only when image is null, so an empty but
            // non-null image string still wins.
            holder.setImage(R.id.ivThumbnail, item.image?: item.thumb)
                    .setTextNotHide(R.id.tvTitle, item.title)
                    .setVisible(R.id.tagLive, false)
                    .setVisible(R.id.layoutInfo, true)
                    .setTextNotHide(R.id.tvTime, item.pub_time?:"")
                    .setVisible(R.id.tvMultiImg, item.type == 2)
            val btnText = arrayListOf(holder.getView<TextView>(R.id.btn0), holder.getView<TextView>(R.id.btn1), holder.getView<TextView>(R.id.btn2))
            UiHelper.bindTags(btnText[0], btnText[1], btnText[2], item.tag as ArrayList<Tag>?)
            //隐藏标签标志
            holder.setVisible(R.id.videoTag, false)
                    .setVisible(R.id.backdrop, false)
                    .setVisible(R.id.iconPlay, false)
                    .setVisible(R.id.layoutTag, false)
                    .setVisible(R.id.tvMultiImg, false)

            // The optional views were all hidden just above so that a holder last bound to another
            // row starts from the same state. The play drawable is then set, and the branch below
            // shows only what this row's type needs.
            val iconPlay=holder.getView<ImageView>(R.id.iconPlay)
            iconPlay.setImageResource(R.drawable.play_video)
            // Type 4 or the VIDEO link type shows the video tag and play icon. Any other type
            // shows the thumbnail and writes the image count into tvMultiImg, e.g. img_num 5 gives
            // "5 图".
            when {
                item.type == 4 || item.type==TypeEnum.Linkype.VIDEO.value.toInt() ->holder.setVisible(R.id.videoTag, true)
                           .setVisible(R.id.iconPlay, true)
                else ->{
                    holder.setVisible(R.id.ivThumbnail, true)
                          .setTextNotHide(R.id.tvMultiImg, "${item.img_num} 图")
                }
            }
        }
    }

    /**
     * 多图
     */
    inner class NewsMultiImageDelegate : ItemViewDelegate<News> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_news_multi_img
        }

        override fun isForViewType(item: News, position: Int): Boolean {
            return item.itemType == 3
        }

        override fun convert(holder: CommonHolder, item: News, position: Int) {
            // tvMultiImg carries "N 图" from img_num and is visible only for the ATLAS link type.
            holder.setTextNotHide(R.id.tvTitle, item.title)
                    .setVisible(R.id.tagLive, false)
                    .setText(R.id.tvMultiImg, "${item.img_num} 图")
                    .setVisible(R.id.tvMultiImg, item.type == TypeEnum.Linkype.ATLAS.value.toInt())
                    .setVisible(R.id.layoutInfo, true)
                    .setTextNotHide(R.id.tvTime, item.pub_time)

            // Image ids and their containers are paired by index, so slot i uses ivThumbnail i
            // inside layoutImg i.
            val imgs = arrayListOf(R.id.ivThumbnail0, R.id.ivThumbnail1, R.id.ivThumbnail2)
            val imgContainers = arrayListOf(R.id.layoutImg0, R.id.layoutImg1, R.id.layoutImg2)

            // With a non-empty images list the group is shown and slots 0–2 are filled in order,
            // and any slot past the list's end is hidden. For example, two images fill slots 0 and
            // 1 and hide layoutImg2, while five images show only the first three. Otherwise the
            // whole group is hidden.
            if (isNotEmpty(item.images)) {
                holder.setVisible(R.id.group, true)
                for (i in 0..2) {
                    if (i >= item.images?.size?:0) {
                        holder.setVisibleFake(imgContainers[i], false)
                    } else {
                        holder.setVisible(imgContainers[i], true).setImage(imgs[i], item.images?.get(i)?:"")
                    }
                }
            } else {
                holder.setVisible(R.id.group, false)
            }

            val btnText = arrayListOf(holder.getView<TextView>(R.id.btn0), holder.getView<TextView>(R.id.btn1), holder.getView<TextView>(R.id.btn2))
            // This delegate reads tags, while the single-image and video delegates read tag.
            UiHelper.bindTags(btnText[0], btnText[1], btnText[2], item.tags as ArrayList<Tag>?)
        }
    }

    inner class NewsTagDelegate : ItemViewDelegate<News> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_news_tag
        }

        /**
         * A null item gives a null itemType, which the range check treats as outside 6–9, so null
         * rows are never claimed here.
         */
        override fun isForViewType(item: News?, position: Int): Boolean {
            return item?.itemType in (6..9)
        }

        override fun convert(holder: CommonHolder, item: News, position: Int) {
            holder.setVisible(R.id.videoTag, false)
                    .setVisible(R.id.iconPlay, item.type == 4 || item.type == TypeEnum.Linkype.VIDEO.value.toInt())
                    .setImage(R.id.ivThumbnail, item.image)
                    .setText(R.id.tvTitle, item.title)
            // Only the first tag is styled; with no tags, tvTag is hidden in this bind.
            if (isNotEmpty(item.tags)) {
                holder.setVisible(R.id.tvTag, true)
                UiHelper.styleTag(holder.getView<TextView>(R.id.tvTag), item.tags!![0])
            } else {
                holder.setVisible(R.id.tvTag, false)
            }
        }
    }
}
