/*
 * Renders a feed of VideoList rows through two delegates, each hosting a nested two-column
 * vertical staggered RecyclerView. Rows with a non-empty tag list become a hot-topics block of
 * TopicTagAdapter cells, with a link to MoreTopicActivity. Rows with non-empty shorItems become a
 * grid of SubscribeRecommendAdapter cards that open video details when tapped. Each nested adapter
 * is created the first time its holder is bound. Later binds only swap in the new data, so
 * recycled rows keep their layout manager and decoration.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.ItemViewDelegate
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.dpToPx
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.modle.video.VideoList
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.video.MoreTopicActivity
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.util.decoration.ItemDividerDecoration
import com.nordetra.fsapplication.video.tracking.VideoTracker

class VideoListAdapter(context: Context, items: ArrayList<VideoList>, advClick: (Int) -> Unit) :
    MultiItemTypeAdapter<VideoList>(context, items) {

    /**
     * Delegates are registered under keys 1 and 2 and chosen per item by isForViewType. A row
     * whose tag and shorItems are both non-empty passes both checks, and a row with both lists
     * empty passes neither.
     */
    init {
        addItemViewDelegate(1,HotTopicDelegate())
        addItemViewDelegate(2,ShortVideoDelegate())
    }

    inner class HotTopicDelegate : ItemViewDelegate<VideoList> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_home_short_video_header3
        }

        override fun isForViewType(item: VideoList, position: Int): Boolean {
            return item.tag.isNotEmpty()
        }

        override fun convert(holder: CommonHolder, item: VideoList, position: Int) {
            (holder.setVisible(R.id.tv_pick,false)
                .setTextNotHide(R.id.tv_title,"热议话题")
                .setTextNotHide(R.id.tv_right,"查看全部")
                .setOnClickListener(R.id.tv_right) {
                    mContext.startActivity(Intent(mContext, MoreTopicActivity::class.java))
                }
                .getView(R.id.recycler) as RecyclerView).apply {
                    // Setup runs only while the nested list has no adapter, so the divider
                    // decoration is added once rather than stacking up on recycled holders. Later
                    // binds just pass the new tag list through setmItems.
                    if (adapter == null) {
                        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        adapter = TopicTagAdapter(mContext, item.tag)
                        val color = resources.getColor(R.color.line)
                        addItemDecoration(
                            ItemDividerDecoration(color)
                        )
                    } else {
                        (adapter as TopicTagAdapter).setmItems(item.tag)
                    }
                }
        }

    }
    inner class ShortVideoDelegate : ItemViewDelegate<VideoList> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_feed_short_video
        }

        override fun isForViewType(item: VideoList, position: Int): Boolean {
            return item.shorItems.isNotEmpty()
        }

        override fun convert(holder: CommonHolder, item: VideoList, position: Int) {
            (holder.getView(R.id.short_video_recycler) as RecyclerView).apply {
                // Padding is converted from dp and reapplied on every bind, with zero bottom
                // padding.
                setPadding(9.5f.dpToPx(), 11f.dpToPx(), 9.5f.dpToPx(), 0)
                // The first bind builds the grid and its adapter. Later binds swap in the new
                // shorItems and call notifyDataSetChanged to redraw every card.
                if (this.adapter == null) {
                    this.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    this.adapter = SubscribeRecommendAdapter(mContext, item.shorItems, true, true).apply {
                        // Inside this lambda, item and pos are the clicked card and its index,
                        // shadowing the outer row. A click opens the video with the fixed
                        // arguments 1 and -1, records a recommend-click event, and then saves the
                        // card through UiHelper.saveCard.
                        setOnItemClickListener { view, viewHolder, item, pos ->
                            VideoDetailActivity.startVideo(this@VideoListAdapter.mContext, item.id, 1, -1)
                            VideoTracker.trackRecommendClick(item, "全部", pos)
                            UiHelper.saveCard(
                                item.id.toLong(),
                                "",
                                item.image ?: "",
                                item.title ?: "",
                                TypeEnum.Linkype.SHORT_VIDEO.value.toInt(),
                                true,
                                null,
                                User().also {
                                    // A fresh User carries only the nickname and image copied from
                                    // the card's user. Both stay null when the card has no user.
                                    it.nickname = item.user?.nickname
                                    it.image = item.user?.image
                                },
                                item.duration
                            )
                        }
                    }
                } else {
                    (this.adapter as SubscribeRecommendAdapter).setmItems(item.shorItems)
                    this.adapter?.notifyDataSetChanged()
                }
            }
        }

    }
}
