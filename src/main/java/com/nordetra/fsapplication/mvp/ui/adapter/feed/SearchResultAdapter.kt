/*
 * Renders a mixed list of search results. Each item's class picks one of six delegates, registered
 * under view types 1 to 6. The live, anchor and short-video delegates each host a nested
 * RecyclerView. That view is built on the first bind of a holder and reused afterwards by swapping
 * in the new item list. The other delegates bind one card or row directly. keyword and tabName are
 * read while binding and when clicks happen, so setting them only affects rows that bind
 * afterwards. cardClickCallback is captured when a nested adapter is first created, so it should
 * be set before the first bind.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.ItemViewDelegate
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.SearchAnchorBox
import com.nordetra.fsapplication.mvp.entity.SearchAnchorEnity
import com.nordetra.fsapplication.mvp.entity.SearchLiveBox
import com.nordetra.fsapplication.mvp.entity.SearchShortVideoBox
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.modle.group.ActionItem
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboPreActivity
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.util.decoration.CenterSnapHelper
import com.nordetra.fsapplication.widget.HorizontalRecyclerView
import com.garlevel.tracker.c.ExposureListener
import com.garlevel.tracker.exposure.trackExposure

class SearchResultAdapter(context: Context, items: ArrayList<Any>) : MultiItemTypeAdapter<Any>(context, items) {
    /**
     * Read when a nested adapter is created and whenever a home card binds. The second argument is
     * a fixed label for nested items and null for exposed home cards.
     */
    var cardClickCallback: ((HomeCardEntity, String?) -> Unit)? = null
    private var keyword = ""
    private var tabName = ""

    init {
        // Each delegate's isForViewType is a plain class check on the item, so the item's runtime
        // class decides which layout and binder it gets.
        addItemViewDelegate(1, SelectorDelegate())
        addItemViewDelegate(2, HomeCardDelegate())
        addItemViewDelegate(3, ShortVideoDelegate())
        addItemViewDelegate(4, AnchorDelegate())
        addItemViewDelegate(5, LiveDelegate())
        addItemViewDelegate(6, ActionItemDelegate())
    }

    fun setKeyword(key: String) {
        keyword = key
    }

    fun setTabName(tabName: String) {
        this.tabName = tabName
    }

    inner class LiveDelegate : ItemViewDelegate<Any> {
        override fun convert(holder: CommonHolder, o: Any, position: Int) {
            val data = (o as SearchLiveBox)

            val recyclerView = holder.getView<View>(R.id.card_recyclerview) as HorizontalRecyclerView
            // Holders are recycled, so the layout manager is set only on the first bind of this
            // view.
            if (recyclerView.layoutManager == null) {
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = RecyclerView.HORIZONTAL
                recyclerView.layoutManager = linearLayoutManager
            }
            // The nested adapter and its listeners are created once per holder view. Later binds
            // only replace its items, so a callback assigned after creation is not picked up here.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = HeaderLiveAdapter(mContext, data.live)
                // The callback is copied to a local before the null check. This ensures the value
                // that was tested is the one that gets wrapped.
                val f = cardClickCallback
                if (f != null)
                    (recyclerView.adapter as? HeaderLiveAdapter)?.setClickListener(LiveItemClickCallback(f))

                (recyclerView.adapter as HeaderLiveAdapter).setOnItemClickListener(object : OnItemClickListener<HomeCardEntity> {
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: HomeCardEntity, pos: Int) {
                        ZhiboPreActivity.launcher.start(mContext!!, item.contentid ?: "")
                        // tabName is read at click time, so it reflects the latest setTabName call
                        // rather than the value at bind time.
                        EventTracker.reportSearchResultClick(item, "直播", tabName, pos)
                    }
                })
            } else {
                (recyclerView.adapter as HeaderLiveAdapter).setmItems(data.live!!)
            }
            (recyclerView.adapter as HeaderLiveAdapter).setKeyword(keyword)
            // Attaching happens only while the view has no fling listener. This keeps a rebind of
            // the recycled view from attaching a second helper.
            if (recyclerView.onFlingListener == null) {
                CenterSnapHelper().attachToRecyclerView(recyclerView)
            }
            // The keyword and item list were just replaced without fine-grained notifications, so
            // the whole nested list is redrawn.
            recyclerView.adapter?.notifyDataSetChanged()
        }

        override fun isForViewType(item: Any, position: Int): Boolean {
            return item is SearchLiveBox
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_search_result_anchor_view
        }

        /**
         * Adapts the nested adapter's (card, position) callback to the outer (card, label)
         * callback. It drops the position and supplies a fixed label.
         */
        inner class LiveItemClickCallback constructor(f: (HomeCardEntity, String?) -> Unit) : ((HomeCardEntity, Int) -> Unit) {
            val function = f

            override fun invoke(subItem: HomeCardEntity, pos: Int) {
                function.invoke(subItem, "直播")
            }
        }
    }

    inner class AnchorDelegate : ItemViewDelegate<Any> {
        override fun convert(holder: CommonHolder, o: Any, position: Int) {
            val data = (o as SearchAnchorBox)

            val recyclerView = holder.getView<View>(R.id.card_recyclerview) as RecyclerView
            if (recyclerView.layoutManager == null) {
                // A default LinearLayoutManager lays the anchors out vertically, unlike the
                // horizontal live and video rows.
                recyclerView.layoutManager = LinearLayoutManager(mContext)
            }
            if (recyclerView.adapter == null) {
                recyclerView.adapter = SearchAnchorAdapter(mContext, data.mitems)

                (recyclerView.adapter as SearchAnchorAdapter).setOnItemClickListener(object : OnItemClickListener<SearchAnchorEnity> {
                    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder?, iitem: SearchAnchorEnity, pos: Int) {
                        // A tap on the follow button is forwarded to the outer adapter's item
                        // listener with the anchor entity and its position in the nested list. Any
                        // other tap opens the personal home page with mode 2 and the anchor's user
                        // id as a string.
                        if (view.id == R.id.btnConcern) {
                            mOnItemClickListener.onItemClick(view, holder, iitem, pos)
                        } else {
                            PersonalHomePageActivity.start(mContext, 2, iitem.userid.toString())
                        }
                    }
                })
            } else {
                (recyclerView.adapter as SearchAnchorAdapter).setmItems(data.mitems!!)
            }
            (recyclerView.adapter as SearchAnchorAdapter).setKeyword(keyword)
            // Attaching happens only while the view has no fling listener, so a recycled anchor
            // row keeps a single helper across rebinds.
            if (recyclerView.onFlingListener == null) {
                CenterSnapHelper().attachToRecyclerView(recyclerView)
            }
            recyclerView.adapter?.notifyDataSetChanged()
        }

        override fun isForViewType(item: Any, position: Int): Boolean {
            return item is SearchAnchorBox
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_search_result_brick_view
        }
    }

    inner class ShortVideoDelegate : ItemViewDelegate<Any> {
        override fun convert(holder: CommonHolder, o: Any, position: Int) {
            // Unlike the live and anchor rows, no snap helper is attached here.
            val data = (o as SearchShortVideoBox)

            val recyclerView = holder.getView<View>(R.id.card_recyclerview) as RecyclerView
            if (recyclerView.layoutManager == null) {
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = RecyclerView.HORIZONTAL
                recyclerView.layoutManager = linearLayoutManager
            }
            if (recyclerView.adapter == null) {
                recyclerView.adapter = ShortVideoAdapter(mContext, data.mitems)
                val f = cardClickCallback
                if (f != null)
                    (recyclerView.adapter as? ShortVideoAdapter)?.setClickListener(ShortVideoItemClickCallback(f))
                (recyclerView.adapter as ShortVideoAdapter).setOnItemClickListener(object : OnItemClickListener<HomeCardEntity> {
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: HomeCardEntity, pos: Int) {
                        // A missing id becomes 0. The click report uses the tapped card's pos.
                        VideoDetailActivity.startVideo(mContext, item.id?.toInt() ?: 0, 1, -1)
                        EventTracker.reportSearchResultClick(item, "醒目一拍", tabName, pos)
                    }
                })
            } else {
                (recyclerView.adapter as ShortVideoAdapter).setmItems(data.mitems)
            }
            (recyclerView.adapter as ShortVideoAdapter).setKey(keyword)
            recyclerView.adapter?.notifyDataSetChanged()
        }

        /**
         * Wraps the outer callback so the nested adapter can report a card with its own fixed
         * label instead of a position.
         */
        inner class ShortVideoItemClickCallback constructor(f: (HomeCardEntity, String?) -> Unit) : ((HomeCardEntity, Int) -> Unit) {
            val function = f
            override fun invoke(subItem: HomeCardEntity, pos: Int) {
                function.invoke(subItem, "醒目一拍")
            }
        }

        override fun isForViewType(item: Any, position: Int): Boolean {
            return item is SearchShortVideoBox
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_search_result_video_view
        }
    }

    inner class HomeCardDelegate : ItemViewDelegate<Any> {
        override fun convert(holder: CommonHolder, o: Any, position: Int) {
            val data = (o as HomeCardEntity)
            // Exposure tracking is attached only when a card callback exists. When the card counts
            // as exposed, the callback receives the card with a null label.
            cardClickCallback?.let {
                holder.itemView.trackExposure(0.2f, 0, ExposureCallback(it, holder, data))
            }
            // When image is null, the thumb is shown instead.
            holder.setImage(R.id.card_img, data.image ?: data.thumb)
                    .setTextNotHide(R.id.titleTextView, UiHelper.highlightKeyword(data.title, keyword))
                    .setVisible(R.id.timeTextView, data.isSubscribe)
                    .setVisible(R.id.timeTextViewSimple, !data.isSubscribe)
                    .setTextNotHide(R.id.mine_fs_tv, data.pub_time)
                    .setVisible(R.id.pic_num, data.type == TypeEnum.Linkype.ATLAS.value)
                    .setText(R.id.pic_num, "${data.img_num} 图")
                    .setVisible(R.id.pic_num, false)
            // Subscribed cards show the author's name and icon in place of the tag row. Other
            // cards fill the three tag views from data.tags.
            if (data.isSubscribe) {
                holder.setText(R.id.card_inter, data.user?.name)
                        .setImage(R.id.inter_icon, data.user?.image, true)
            } else {
                UiHelper.bindTags(holder.getView<View>(R.id.tag_1) as TextView, holder.getView<View>(R.id.tag_2) as TextView, holder.getView<View>(R.id.tag_3) as TextView, data.tags)
            }
        }

        override fun isForViewType(item: Any, position: Int): Boolean {
            return item is HomeCardEntity
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_search_result_layout
        }

        // Reports the card to the click callback once it has been exposed on screen
        inner class ExposureCallback constructor(f: (HomeCardEntity, String?) -> Unit, holder: CommonHolder, entity: HomeCardEntity) : ExposureListener {
            val function = f
            val entity = entity
            /**
             * The exposure time is not used. Only the bound entity is reported.
             */
            override fun onExposed(time: Long) {
                function.invoke(entity, null)
            }
        }
    }

    inner class ActionItemDelegate : ItemViewDelegate<Any> {
        override fun convert(holder: CommonHolder, o: Any, position: Int) {
            val data = (o as ActionItem)

            // The title is highlighted with the keyword current at bind time, so changing the
            // keyword needs a rebind to show.
            holder.setImage(R.id.card_img, data.img)
                    .setTextNotHide(R.id.card_title, UiHelper.highlightKeyword(data.title, keyword))
                    .setTextNotHide(R.id.mine_fs_tv, data.time)
                    .setText(R.id.mine_fs_name_tv, data.tag)
        }

        override fun isForViewType(item: Any, position: Int): Boolean {
            return item is ActionItem
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.activity_item
        }
    }

    inner class SelectorDelegate : ItemViewDelegate<Any> {
        override fun convert(holder: CommonHolder, item: Any, position: Int) {
            val entity = (item as SelectorEntity)
            // The title row and the fold icon forward the same event to the outer listener, with
            // this entity and the adapter position. The listener therefore sees one kind of event
            // whichever part is tapped.
            holder.setTextNotHide(R.id.card_title, entity.text)
                    .setOnClickListener(R.id.title_fold) {
                        mOnItemClickListener.onItemClick(it, holder, entity, position)
                    }
                    .setOnClickListener(R.id.fold_icon, {
                        mOnItemClickListener.onItemClick(it, holder, entity, position)
                    })
        }

        override fun isForViewType(item: Any, position: Int): Boolean {
            return item is SelectorEntity
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_search_result_title_view
        }
    }
}
