/*
 * Renders a subscription feed whose entries are held in a list of Any, sending each entry to one
 * of four delegates picked by its runtime class: a menu header, a horizontal rank strip, a card
 * with a two-column grid, and a staggered recommendation grid. Every delegate except the header
 * creates its nested RecyclerView adapter on the first bind and reuses it on later binds, only
 * swapping its data. Clicks on nested items reach the host through onJump or subItemClickListener,
 * paired with the outer row's bindingAdapterPosition. Hosts therefore need to set
 * subItemClickListener before rows are first bound.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.ItemViewDelegate
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.getColor
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.SubscribeHeadEntity
import com.nordetra.fsapplication.mvp.entity.SubscribeRankEntity
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity
import com.nordetra.fsapplication.mvp.modle.group.RankItem
import com.nordetra.fsapplication.mvp.ui.activity.index.ApplySubActivity
import com.nordetra.fsapplication.mvp.ui.activity.index.SubRankActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.AddSubsActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.SubscribeRecommendActivity
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.util.analytics.TrackEvents

/**
 * After each bind of a recommendation row that has data, flagOfPreload receives the staggered
 * layout manager's height. Whenever a whole nested item is clicked, onJump receives a
 * HomeCardEntity and the outer row position.
 */
class SubscribeAdapter(context: Context, items: ArrayList<Any>,
                       val flagOfPreload: Function1<Any, Boolean>,
                       val onJump: Function2<HomeCardEntity, Int, Unit>) : MultiItemTypeAdapter<Any>(context, items) {

    /**
     * Receives the nested item, the outer row's adapter position and the clicked view id. It is
     * read only when a nested adapter is first created, so assigning it later does not reach rows
     * that were already bound.
     */
    var subItemClickListener: ((Any, Int, Int) -> Unit)? = null

    init {
        // View types 1 to 4 match SubscribeHeadEntity, SubscribeRankEntity, HomeCardEntity and
        // SubscribeRecommendEntity entries through isForViewType; an entry of any other class
        // matches none of these delegates.
        addItemViewDelegate(1, HeaderDelegate())
        addItemViewDelegate(2, RankDelegate())
        addItemViewDelegate(3, CardDelegate())
        addItemViewDelegate(4, RecommendDelegateHolder())
    }

    inner class HeaderDelegate : ItemViewDelegate<Any> {

        /**
         * The item is not read; the binding only wires the three menu buttons.
         */
        override fun convert(holder: CommonHolder, t: Any?, position: Int) {
            holder
                    .setOnClickListener(R.id.tv_subs) {
                        // The click event is tracked only when ensureLogin returns true, but
                        // AddSubsActivity is started in both cases.
                        if (ensureLogin(mContext)) {
                            TrackEvents.trackHomeButtonClick("订阅醒目号")
                        }
                        mContext.startActivity(Intent(mContext, AddSubsActivity::class.java))
                    }
                    .setOnClickListener(R.id.tv_recommend) {
                        mContext.startActivity(Intent(mContext, SubscribeRecommendActivity::class.java))
                        TrackEvents.trackHomeButtonClick("醒目推荐")
                    }
                    .setOnClickListener(R.id.tv_apply_sub) {
                        if (ensureLogin(mContext)) {
                            TrackEvents.trackHomeButtonClick("申请入驻")
                        }
                        mContext.startActivity(Intent(mContext, ApplySubActivity::class.java))
                    }

        }


        override fun isForViewType(item: Any?, position: Int): Boolean {
            return item is SubscribeHeadEntity
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_feed_subscribe_menu
        }
    }


    inner class RecommendDelegateHolder : ItemViewDelegate<Any> {

        override fun convert(holder: CommonHolder, t: Any, position: Int) {
            val subscribeRecommendEntity: SubscribeRecommendEntity = t as SubscribeRecommendEntity
            holder
                    .setTextNotHide(R.id.tv_title, "我的订阅")
            // A non-empty data list shows and fills the grid; otherwise the grid is hidden and the
            // tip and add button are shown in its place.
            val isShow = isNotEmpty(subscribeRecommendEntity.data)
            if (isShow) {
                holder.setVisible(R.id.tv_tip_recom, false)
                        .setVisible(R.id.rc_recommend, true)
                        .setVisible(R.id.tv_title, true)
                val rcv_recommend: RecyclerView = holder.getView(R.id.rc_recommend) as RecyclerView
                // The layout manager is created only once per row view: a staggered grid with two
                // vertical columns.
                if (rcv_recommend.layoutManager == null) {
                    rcv_recommend.layoutManager = StaggeredGridLayoutManager(2, GridLayoutManager.VERTICAL)
                }
                if (rcv_recommend.adapter == null) {
                    // The entity's data is copied into a new list, so the nested adapter's items
                    // can be cleared or extended without touching the entity.
                    val entities = ArrayList<SubscribeRecommendEntity.DataEntity>()
                    entities.addAll(subscribeRecommendEntity.data!!)
                    rcv_recommend.adapter = SubscribeRecommendAdapter(mContext, entities, showUser = true)
                    // The sub-item click hook is attached only here, when the nested adapter is
                    // created, and it reads the outer position at click time.
                    subItemClickListener?.let { listener ->
                        (rcv_recommend.adapter as? SubscribeRecommendAdapter)?.setClickListener { subItem, viewId ->
                            listener(subItem, holder.bindingAdapterPosition, viewId)
                        }
                    }
                    (rcv_recommend.adapter as SubscribeRecommendAdapter).setOnItemClickListener(object : OnItemClickListener<SubscribeRecommendEntity.DataEntity> {
                        override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, item: SubscribeRecommendEntity.DataEntity, position: Int) {
                            //点击整个item
                            val homeCardEntity = HomeCardEntity()
                            homeCardEntity.modelid = item.modelid.toString()
                            homeCardEntity.contentid = item.contentid.toString()
                            homeCardEntity.id = "" + item.id
                            homeCardEntity.title = item.title
                            homeCardEntity.image = item.image
                            homeCardEntity.url = item.url ?: item.share_url
                            onJump(homeCardEntity, holder.bindingAdapterPosition)
                        }
                    })
                    rcv_recommend.adapter?.notifyDataSetChanged()
                } else {
                    var oldPos = 0
                    val sourceAdapter = rcv_recommend.adapter as SubscribeRecommendAdapter
                    val oldSize = sourceAdapter.items.size
                    val oldItems = ArrayList(sourceAdapter.items)
                    // Merges new data into the live list. If it held 6 items and data has 4, the
                    // list is cleared and all 4 are added. If it held 4 and data has 6, items 4
                    // and 5 are appended and the first four are kept unchecked.
                    if (oldSize >= subscribeRecommendEntity.data!!.size) {
                        sourceAdapter.items.clear()
                    } else {
                        oldPos = oldSize
                    }
                    sourceAdapter.items.addAll(subscribeRecommendEntity.data!!.subList(oldPos, subscribeRecommendEntity.data!!.size))
                    // The diff compares the snapshot taken before mutation with the updated list,
                    // with move detection on, and then dispatches minimal updates instead of a
                    // full refresh.
                    val diffResult = DiffUtil.calculateDiff(DiffCallback(oldItems, sourceAdapter.items), true)
                    diffResult.dispatchUpdatesTo(sourceAdapter)
                }
                // The call's Boolean result is not used.
                flagOfPreload.invoke((rcv_recommend.layoutManager as StaggeredGridLayoutManager).height)
            } else {
                var tv_tip_recom: View = holder.setVisible(R.id.rc_recommend, false).getView(R.id.tv_tip_recom)
                tv_tip_recom.visibility = View.VISIBLE
                // The add button opens AddSubsActivity only after ensureLogin returns true.
                holder.setOnClickListener(R.id.iv_sub_add) {
                    if (ensureLogin(mContext)) {
                        mContext.startActivity(Intent(mContext, AddSubsActivity::class.java))
                    }
                }
            }
        }

        override fun isForViewType(item: Any?, position: Int): Boolean {
            return item is SubscribeRecommendEntity
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_feed_subscribe_recommend
        }
    }


    inner class CardDelegate : ItemViewDelegate<Any> {

        override fun convert(holder: CommonHolder, t: Any, position: Int) {
            //设置卡片主题样式
            var homeCardEntity: HomeCardEntity = t as HomeCardEntity
            holder
                    .setTextNotHide(R.id.tv_title, homeCardEntity.name)
                    .setOnClickListener(R.id.card_refresh) { v: View ->
                        UiHelper.startRotation(holder.getView(R.id.card_iv_refresh))
                        // Refresh and more both call the same outer item listener, so it has to
                        // tell them apart by the view passed in. The position is the one captured
                        // at bind time.
                        mOnItemClickListener.onItemClick(v, holder, homeCardEntity, position)
                    }
                    .setOnClickListener(R.id.tv_more) { v: View ->
                        mOnItemClickListener.onItemClick(v, holder, homeCardEntity, position)
                    }

            var rc_card: RecyclerView = holder.getView(R.id.rc_recommend) as RecyclerView
            if (rc_card.layoutManager == null) {
                rc_card.layoutManager = GridLayoutManager(mContext, 2)
            }
            if (rc_card.adapter == null) {
                // content is force-unwrapped on the first bind, which throws if it is null. Later
                // binds hand content to the existing adapter through setmItems.
                rc_card.adapter = HomeCardAdapter4(mContext, homeCardEntity.content!!)
                subItemClickListener?.let { listener ->
                    (rc_card.adapter as? HomeCardAdapter4)?.setOnCardClick { subItem, viewId ->
                        listener(subItem, holder.bindingAdapterPosition, viewId)
                    }
                }
            } else {
                (rc_card.adapter as HomeCardAdapter4).setmItems(homeCardEntity.content)
            }
            // Every bind ends with a full refresh of the nested grid.
            rc_card.adapter?.notifyDataSetChanged()
            (rc_card.adapter as HomeCardAdapter4).setOnItemClickListener(object : OnItemClickListener<HomeCardEntity> {
                // The whole-item listener is replaced on every bind, so clicks report the nested
                // card itself together with the current outer position.
                override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, item: HomeCardEntity, position: Int) {
                    //点击整个item
                    onJump(item, holder.bindingAdapterPosition)
                }
            })
        }

        override fun isForViewType(item: Any?, position: Int): Boolean {
            return item is HomeCardEntity
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_card_style
        }
    }


    inner class RankDelegate : ItemViewDelegate<Any> {

        override fun convert(holder: CommonHolder, t: Any, position: Int) {
            val rankListEntity: SubscribeRankEntity = t as SubscribeRankEntity
            holder
                    .setTextNotHide(R.id.tv_title, "醒目号热度榜")
                    .setBackgroundColor(R.id.bottom, getColor(mContext, R.color.color_f6f6f6))
                    .setVisible(R.id.arrow, false)
                    .setVisible(R.id.card_iv_refresh, false)
                    .setTextNotHide(R.id.tv_more, "第" + rankListEntity.rank_num + "期完整榜单")
                    .setOnClickListener(R.id.tv_more) { mContext.startActivity(Intent(mContext, SubRankActivity::class.java)) }
            // A new horizontal LinearLayoutManager replaces the previous one on every bind, unlike
            // the other delegates, which keep theirs.
            val rcRecommend = holder.getView(R.id.rc_recommend) as RecyclerView
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rcRecommend.layoutManager = linearLayoutManager
            if (rcRecommend.adapter == null) {
                // rank_list is force-unwrapped on both paths, so a null list throws.
                rcRecommend.adapter = RankAdapter(mContext, rankListEntity.rank_list!!)
                (rcRecommend.adapter as RankAdapter).setOnItemClickListener(object : OnItemClickListener<RankItem?> {
                    override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, data: RankItem?, position: Int) {
                        // Passes the media id as a string, or null when the clicked item is null.
                        PersonalHomePageActivity.start(mContext, 2, data?.let { it.media_id.toString() })
                    }
                })
            } else {
                (rcRecommend.adapter as RankAdapter).setmItems(rankListEntity.rank_list!!)
            }
            rcRecommend.adapter?.notifyDataSetChanged()
        }

        override fun isForViewType(item: Any?, position: Int): Boolean {
            return item is SubscribeRankEntity
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_feed_subscribe_rank
        }
    }

    /**
     * Items count as the same when their contentid is equal, and as unchanged when their titles
     * are equal.
     */
    inner class DiffCallback(private val mOldDatas: List<SubscribeRecommendEntity.DataEntity>,
                             private val mNewDatas: List<SubscribeRecommendEntity.DataEntity>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return mOldDatas.size
        }

        override fun getNewListSize(): Int {
            return mNewDatas.size
        }

        //areItemsTheSame：判断是否是同一个item，比如根据id，因为如果内容相同，这个方法返回true去判断另外一个方法，内容是否相同
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return mOldDatas[oldItemPosition].contentid == mNewDatas[newItemPosition].contentid
        }

        //如果areItemsTheSame返回true，才去判断这个方法：判断上个方法返回相同的item内容是否相同
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // TextUtils.equals is null-safe, so two null titles compare as equal.
            return TextUtils.equals(mOldDatas[oldItemPosition].title, mNewDatas[newItemPosition].title)
        }
    }
}
