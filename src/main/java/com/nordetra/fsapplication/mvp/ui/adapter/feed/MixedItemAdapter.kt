/*
 * Shows a mixed list of recommended videos, a selector entry and a nested horizontal list of
 * followed accounts. Each item is routed by its runtime class to one of three delegates. The
 * attention delegate reuses the nested adapter on rebinds, and its item clicks log an event and
 * open a profile page. The selector delegate's close icon and manage text share one click handler,
 * which opens the attention page and asks MySubscribeActivity to refresh when it resumes.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.ItemViewDelegate
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity
import com.nordetra.fsapplication.mvp.getColorCompat
import com.nordetra.fsapplication.mvp.modle.personal.AttentionItem
import com.nordetra.fsapplication.mvp.modle.personal.MyAttentionInfo
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyAttentionActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MySubscribeActivity
import com.nordetra.fsapplication.tracking2.TrackingReporter
import com.nordetra.fsapplication.util.analytics.findPageParams
import com.nordetra.fsapplication.R as PictureR

class MixedItemAdapter(context: Context, items: ArrayList<Any>): MultiItemTypeAdapter<Any>(context, items) {

    /**
     * The view type keys 1 to 3 pair each delegate with its layout. Each delegate's isForViewType
     * matches exactly one item class.
     */
    init {
        addItemViewDelegate(1, RecommendDelegate())
        addItemViewDelegate(2, SelectorDelegate())
        addItemViewDelegate(3, AttentionDelegate())
    }

    inner class RecommendDelegate : ItemViewDelegate<Any> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_home_recommend
        }

        override fun isForViewType(item: Any?, position: Int): Boolean {
            return item is SubscribeRecommendEntity.DataEntity
        }

        override fun convert(holder: CommonHolder, item: Any, position: Int) {
            // The cast is safe only because isForViewType accepted only DataEntity.
            val itemData = item as SubscribeRecommendEntity.DataEntity
            holder.setImage(R.id.cover_image, itemData.image)
                    .setTextNotHide(R.id.title, itemData.title)
                    .setTextNotHide(R.id.tv_duration, itemData.duration)
                    .setVisible(R.id.iv_live, true)
                    .setVisible(R.id.duration_layout, false)
                    .setTextNotHide(R.id.duration, itemData.pub_time)
                    .setText(R.id.author, itemData.user?.nickname)
                    .setAvatarImage(R.id.iv_avatar, itemData.user?.image)
            // The play icon shows only for a non-empty duration other than "0". For example,
            // "03:10" shows it, while "" and "0" hide it.
            holder.setVisible(R.id.iv_rank_number, false)
                    .setVisible(R.id.card_tag, false)
                    .setVisible(R.id.iv_play, !TextUtils.isEmpty(itemData.duration) && !TextUtils.equals("0", itemData.duration))
                    .setVisible(R.id.mini, false)
                    .setVisible(R.id.ended_badge, false)
                    .getView<ImageView>(R.id.iv_play).setImageResource(R.drawable.ic_home_play)
        }
    }

    inner class AttentionDelegate : ItemViewDelegate<Any> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_home_attention
        }

        override fun isForViewType(item: Any?, position: Int): Boolean {
            return item is MyAttentionInfo
        }

        override fun convert(holder: CommonHolder, t: Any, position: Int) {
            val myAttentionInfo = t as MyAttentionInfo
            val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
            // A new horizontal LinearLayoutManager is set on every bind, replacing the previous
            // one.
            recyclerView.layoutManager = LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.HORIZONTAL }
            // The nested adapter and its click listener are created once per holder. Later binds
            // only swap in the new data list. A null data list throws here.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = AttentionAdapter(mContext, myAttentionInfo.data!!)
                (recyclerView.adapter as AttentionAdapter).setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<AttentionItem> {
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: AttentionItem?, position: Int) {
                        // The click is logged with the page parameters found from the clicked view
                        // before the profile page opens with the item's id as a string.
                        TrackingReporter.logAttentionClick(view?.findPageParams(), item, null)
                        PersonalHomePageActivity.start(mContext, 2, item?.id?.toString())
                    }
                })
            } else {
                (recyclerView.adapter as AttentionAdapter).setmItems(myAttentionInfo.data!!)
            }
            // The whole nested list is refreshed, because the items may have been replaced.
            recyclerView.adapter?.notifyDataSetChanged()
            // A listener is added on each bind, and its onLoadMore does nothing.
            recyclerView.addOnScrollListener(object : LoadMoreListener() {
                override fun onLoadMore() {}
            })
        }
    }

    /**
     * Calls onLoadMore once for each distinct item count, when the last item is fully visible. For
     * example, with 10 items and position 9 fully visible, loadedItemCount becomes 10 and
     * onLoadMore runs. Further scrolling does nothing until the count changes, say to 20, and
     * position 19 is fully visible.
     */
    abstract class LoadMoreListener : RecyclerView.OnScrollListener() {
        private lateinit var layoutManager: LinearLayoutManager

        private var itemCount = 0
        private var lastVisiblePosition = 0
        private var loadedItemCount = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Scrolls are ignored for other layout managers.
            if (recyclerView.layoutManager is LinearLayoutManager) {
                layoutManager = recyclerView.layoutManager as LinearLayoutManager
                itemCount = layoutManager.itemCount
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // Comparing with loadedItemCount stops repeated calls while the user keeps
                // scrolling at the end.
                if (loadedItemCount != itemCount && lastVisiblePosition == itemCount - 1) {
                    loadedItemCount = itemCount
                    onLoadMore()
                }
            }
        }

        abstract fun onLoadMore()
    }

    inner class SelectorDelegate : ItemViewDelegate<Any> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.home_subscribe_scroll_selector_item
        }

        override fun isForViewType(item: Any?, position: Int): Boolean {
            return item is SelectorEntity
        }

        override fun convert(holder: CommonHolder, item: Any, position: Int) {
            val selectorEntity = item as SelectorEntity
            // The click is reported to the applog tracker. If the host is MySubscribeActivity, it
            // is told to refresh on resume before MyAttentionActivity starts.
            val listener = View.OnClickListener {
                com.bytedance.applog.tracker.Tracker.onClick(it)
                when (mContext) {
                    is MySubscribeActivity -> (mContext as MySubscribeActivity).setRefreshOnResume(true)
                    else -> {}
                }
                mContext.startActivity(Intent(mContext, MyAttentionActivity::class.java))
            }
            // A selected entry gets the tab background color and shows the close icon and manage
            // text. Others get white with both hidden.
            holder.setBackgroundColor(R.id.ll_item, mContext.getColorCompat(if (selectorEntity.selected) R.color.page_tab_bg else PictureR.color.white))
                .setTextNotHide(R.id.tv_name, selectorEntity.text)
                .setVisible(R.id.badge, false)
                .setVisible(R.id.mp4, false)
                .setVisible(R.id.iv_close, selectorEntity.selected)
                .setOnClickListener(R.id.iv_close, listener)
                .getView<TextView>(R.id.tv_manager).apply {
                    // The manage text is shown only for the selected entry and shares the close
                    // icon's click handler.
                    visibility = if (selectorEntity.selected) View.VISIBLE else View.GONE
                    text = "管理"
                    setOnClickListener(listener)
                }

        }

    }

}
