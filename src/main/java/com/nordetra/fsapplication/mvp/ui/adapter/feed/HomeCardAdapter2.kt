/*
 * Binds a mixed home feed of HomeCardEntity cards: one ItemViewDelegate per card style claims its
 * cards through an isForViewType test on intType, app_card or extType. Most delegates fill a
 * header and then drive a nested RecyclerView whose layout manager and child adapter are built on
 * the first bind and reused later, with lists swapped, appended through a diff, or replaced.
 * Clicks leave through onJump, the inherited mOnItemClickListener or direct activity launches, and
 * an optional jumpListener adds exposure and press callbacks. State kept across binds sits in the
 * shared marquee controller, cacheKey, the city delegate's selected city, and RecyclerView tags
 * holding a card id or a timer.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.DiffCallBack
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.TypeEnum.CardType
import com.nordetra.fsapplication.base.ktui.TypeEnum.Linkype
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.ItemViewDelegate
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter.OnItemClickListener
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.getColor
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailArticalActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.NewsChildActivity
import com.nordetra.fsapplication.mvp.ui.adapter.HomeCardPagerAdapter
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.util.Arith
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.util.analytics.findPageParams
import com.nordetra.fsapplication.util.decoration.CenterSnapHelper
import com.nordetra.fsapplication.widget.AutoScrollViewPager
import com.nordetra.fsapplication.widget.HorizontalRecyclerView
import com.nordetra.fsapplication.widget.marquee.MarqueeController
import com.garlevel.tracker.exposure.observeExposure
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * onJump receives the tapped entity, the outer card position and an inner index, with -1 passed
 * when a card's main area is tapped rather than one of its children. flagOfPreload has two roles:
 * called with null it answers whether preloading is wanted, and called with a card it acts as the
 * trigger and its result is ignored, so a lambda passed in has to handle both forms. The default
 * lambda returns false, which keeps the preload step switched off for every card.
 */
class HomeCardAdapter2(
    context: Context,
    items: ArrayList<HomeCardEntity>,
    val flagOfPreload: (Any?) -> Boolean = { false },
    val onJump: (HomeCardEntity, Int, Int) -> Unit
) : MultiItemTypeAdapter<HomeCardEntity>(context, items) {
    // Read afresh on every bind. When null, delegates skip the exposure observers and the extra
    // child click or press callbacks. Nested lists whose adapter is built once and then reused
    // only pick it up at the moment that adapter is created, so setting it after such a list's
    // first bind leaves that list without the callbacks until the adapter is rebuilt. The banner
    // and the horizontal background card rebuild their adapters on each bind, so they see changes
    // at once.
    var jumpListener: ((HomeCardEntity, Int, Int) -> Unit)? = null

    // Created lazily by the first hot news bind and then shared by every hot news card this
    // adapter binds, so each such bind restarts the same controller with the newest card's content
    // and container.
    private var marqueeView: MarqueeController<HomeCardEntity>? = null
    // Keyword handed to UiHelper.highlightKeyword together with each title; only the single-image
    // delegate reads it, and a new value shows on the next bind of those rows.
    private var cacheKey = ""

    // Registers the twenty-two delegates under keys 1 to 22. MIXCONTENT cards are split by
    // app_card across three delegates: 0 or 1 go to the single image, 2, 4, 5 or 6 to
    // image-and-text, and 3 to the mix card. TitleDelegate tests extType instead of intType, and
    // HiddenDelegate takes the cards whose intType matches no CardType value and which are not
    // titles.
    init {
        addItemViewDelegate(1, BannerDelegate())
        addItemViewDelegate(2, ImageTextDelegate())
        addItemViewDelegate(3, SingleImageDelegate())
        addItemViewDelegate(4, MixContentDelegate())
        addItemViewDelegate(5, HotNewsDelegate())
        addItemViewDelegate(6, CityTownDelegate())
        addItemViewDelegate(7, OneLineTwoColDelegate())

        addItemViewDelegate(8, OneLineHorizonDelegate())
        addItemViewDelegate(9, QuickLinkDelegate())
        addItemViewDelegate(10, VerticalBgDelegate())
        addItemViewDelegate(11, VerticalVideoDelegate())
        addItemViewDelegate(12, HorizBgRecommendDelegate())
        addItemViewDelegate(13, HorizLiveDelegate())
        addItemViewDelegate(14, HorizAnchorDelegate())
        addItemViewDelegate(15, WaterflowDelegate())
        addItemViewDelegate(16, OneDragTwoDelegate())
        addItemViewDelegate(17, OneLineThreeColDelegate())
        addItemViewDelegate(18, ShortVideoDelegate())
        addItemViewDelegate(19, TitleDelegate())
        addItemViewDelegate(20, AdDelegate())
        addItemViewDelegate(21, HiddenDelegate())
        addItemViewDelegate(22, SubscribeDelegate())
    }

    // Runs the preload hook at most once per card: flagOfPreload(null) first asks whether
    // preloading is active, then isPreload is cleared before flagOfPreload(item) fires, so a card
    // that is rebound while scrolling back and forth does not trigger a second time. The holder is
    // returned so calls can continue in a chain, as the mix card does. The log line goes through
    // Timber at error level and includes the card's string form.
    private fun CommonHolder.preloadIfNeeded(item: HomeCardEntity): CommonHolder {
        if (flagOfPreload(null) && item.isPreload) {
            timber.log.Timber.e("paging-homepagePreload-------$item")
            item.isPreload = false
            flagOfPreload(item)
        }
        return this
    }

    // Only stores the keyword; rows already on screen keep their old highlighting until they are
    // bound again.
    fun setKey(key: String) {
        cacheKey = key
    }

    // Accepts whatever a list's tag held: null and already-disposed handles are ignored, so
    // callers can invoke it unconditionally before replacing or clearing a timer.
    fun disposeTimer(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /***********************************************************************************************
     *
     *                                   热点消息
     *
     ***********************************************************************************************/
    inner class HotNewsDelegate : ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_home_flash_item
        }

        override fun isForViewType(
            item: HomeCardEntity?,
            position: Int
        ): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.HOTNEWS.value
        }

        override fun convert(
            holder: CommonHolder,
            item: HomeCardEntity,
            position: Int
        ) {
            // A null or empty content list leaves the row as a previous bind left it and skips the
            // preload hook too, unlike delegates that preload before checking.
            if (item.content == null || item.content!!.isEmpty()) return
            holder.preloadIfNeeded(item)
            // Tapping the row opens the article screen; the marquee below reuses this listener by
            // performing a click on the same layout.
            holder.setOnClickListener(R.id.layout_news) { v: View? ->
                val bundle = Bundle()
                bundle.putString("value_1", item.id)
                bundle.putString("value_2", item.name)
                // The article screen receives id, name and image under fixed keys; a missing image
                // is sent as the literal text null rather than as an absent extra.
                bundle.putString("value_3", if (item.image != null) item.image else "null")
                val intent = Intent(mContext, DetailArticalActivity::class.java)
                intent.putExtras(bundle)
                mContext.startActivity(
                    intent
                )
            }
            // The round date image is only replaced when vertical_image has text; otherwise the
            // view keeps what it showed before.
            if (!item.vertical_image.isNullOrEmpty()) holder.setImage(
                R.id.flash_date_round_iv,
                item.vertical_image!!
            )
            if (item.content.isNotEmpty()) {
                val faceTextLl = holder.getView<LinearLayout>(R.id.marquee_news)
                // Marquee width is the screen width from ScreenUtils minus 95 times the display
                // density truncated to an Int, then floored to an Int. For a 1080 px wide screen
                // at density 2.75 the density truncates to 2, giving 1080 - 2 * 95 = 890 px of
                // room for the scrolling text.
                val screenWith = ScreenUtils.getScreenWidth(faceTextLl.context)
                val res = faceTextLl.context.resources
                val maxWith = Arith.sub(
                    screenWith, res.displayMetrics.density.toInt() * 95
                )
                val maxWidth = maxWith.let {
                    floor(it).toInt()
                }
                // The one controller is reused for every hot news row; start gets the content, the
                // container, 1, the computed width and a listener that performs a click on
                // layout_news, so tapping the scrolling text opens the same article as tapping the
                // row.
                if (marqueeView == null) marqueeView = MarqueeController()
                marqueeView?.start(item.content, faceTextLl, 1, maxWidth, View.OnClickListener {
                    (holder.getView(R.id.layout_news) as LinearLayout).performClick()
                })
            }
        }
    }

    /***********************************************************************************************
     *
     *                                   广告
     *
     ***********************************************************************************************/
    inner class AdDelegate : ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_home_ad_item
        }

        override fun isForViewType(
            item: HomeCardEntity?,
            position: Int
        ): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.AD.value
        }

        override fun convert(
            holder: CommonHolder,
            item: HomeCardEntity,
            position: Int
        ) {
            holder.preloadIfNeeded(item)
            // adv_type converting to 3 marks the ad as a video: extType is written on the entity
            // itself and the play icon is shown. Any other value, or a null adv_type, leaves
            // extType untouched and hides the play icon.
            if (item.adv_type != null && item.adv_type!!.toInt() == 3) {
                item.extType = CardType.VIDEO.value
            }
            // The placeholder is hidden on every bind, then the icon and summary are filled from
            // image and title.
            holder.setVisible(R.id.iv_video_placeholder,false)
                .setVisible(R.id.iv_play, item.adv_type != null && item.adv_type!!.toInt() == 3)
                .setImage(R.id.home_iv_news_icon,item.image)
                .setText(R.id.home_tv_news_summary, item.title)

            // Only the first tag is styled; with no tags the tag view keeps whatever a previous
            // bind set on it.
            if (item.tags.isNotEmpty()) {
                val tagTxtView = holder.getView<TextView>(R.id.tv_ad_tag)
                UiHelper.styleTag(tagTxtView, item.tags!![0])
            }

        }
    }

    /***********************************************************************************************
     *
     *                                   关注(订阅/收藏)
     *
     ***********************************************************************************************/

    inner class SubscribeDelegate : ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_home_vertical_rv_item
        }

        override fun isForViewType(
            item: HomeCardEntity?,
            position: Int
        ): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.SUBSCRIBE.value
        }

        override fun convert(
            holder: CommonHolder,
            item: HomeCardEntity,
            position: Int
        ) {
            holder.preloadIfNeeded(item)
            val subCardRv = holder.getView<HorizontalRecyclerView>(R.id.home_rv)
            // An empty list hides the horizontal list and returns before anything else is bound;
            // the next non-empty bind makes it visible again before filling it.
            if (item.content.isNullOrEmpty()) {
                subCardRv.visibility = View.GONE
                return
            } else {
                subCardRv.visibility = View.VISIBLE
            }
            //加载订阅数据
            if (subCardRv.layoutManager == null) {
                // A horizontal layout manager is set only on the holder's first bind, so scroll
                // state survives rebinding.
                subCardRv.layoutManager =
                    LinearLayoutManager(mContext).apply { orientation = RecyclerView.HORIZONTAL }
            }
            if (subCardRv.adapter == null) {
                // The first bind wraps item.content directly, without copying it, in a
                // TitledCardAdapter.
                subCardRv.adapter = TitledCardAdapter(mContext, item.content!!).apply {
                    setOnItemClickListener(object : OnItemClickListener<HomeCardEntity> {
                        override fun onItemClick(
                            view: View?,
                            vh: RecyclerView.ViewHolder?,
                            entity: HomeCardEntity,
                            position: Int
                        ) {
                            // A tap opens the video detail screen for the entity's longId
                            // converted to Int, with the fixed arguments 1 and -1.
                            VideoDetailActivity.startVideo(
                                mContext,
                                entity.longId.toInt(),
                                1,
                                -1
                            )
                        }
                    })
                }
            } else {
                (subCardRv.adapter as TitledCardAdapter).let {
                    // Later binds hand the new card's list to the existing adapter instead of
                    // building a new one.
                    it.setmItems(item.content)
                }
            }
            // A full refresh follows either path, whether the adapter was just built or its list
            // was swapped.
            subCardRv.adapter!!.notifyDataSetChanged()
        }
    }

    /***********************************************************************************************
     *
     *                                   未识别的卡片类型
     *
     ***********************************************************************************************/
    inner class HiddenDelegate : ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_home_empty_item
        }

        override fun isForViewType(
            item: HomeCardEntity?,
            position: Int
        ): Boolean {
            // An absent card maps to -1. The card is claimed when its intType equals no CardType
            // value and its extType is not TITLE; for example intType 99, with no CardType of
            // value 99 and a non-title extType, lands here and is drawn with zero height.
            val type = item?.intType ?: -1
            val known = CardType.values().any { it.value == type }
            return !(item != null && item.extType == CardType.TITLE.value || known)
        }

        override fun convert(
            holder: CommonHolder,
            item: HomeCardEntity,
            position: Int
        ) {
            // 未识别的卡片高度置0，不占位
            holder.getView<View>(R.id.ivReplayNumberIcon).layoutParams?.height = 0
        }
    }

    /***********************************************************************************************
     *
     *                                   垂直-轮播
     *
     ***********************************************************************************************/
    inner class BannerDelegate :
        ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_home_card_vp_item
        }

        override fun isForViewType(
            homeCardEntity: HomeCardEntity?,
            position: Int
        ): Boolean {
            // Matches on intType alone; a null card never matches.
            return homeCardEntity != null && homeCardEntity.intType == CardType.NORMALBANNER.value
        }

        override fun convert(
            holder: CommonHolder,
            homeCardEntity: HomeCardEntity,
            position: Int
        ) {
            // bannerSize counts content entries, treating null as zero; zero hides the whole
            // ll_vertical block and returns before the preload hook runs.
            val bannerSize = if (homeCardEntity.content == null) {
                0
            } else {
                homeCardEntity.content!!.size
            }
            if (bannerSize == 0) {
                holder.getView<View>(R.id.ll_vertical).visibility = View.GONE
                return
            }
            holder.preloadIfNeeded(homeCardEntity)
            //适配器
            val pager = holder.getView<AutoScrollViewPager>(R.id.vp)
            val mBannerAdapter = pager.adapter as? HomeCardPagerAdapter
            // A fresh pager adapter is built on every bind. Its card click calls onJump with the
            // position captured at this bind and the page index, and a press listener wrapping
            // jumpListener is added only while jumpListener is set.
            val adapter = HomeCardPagerAdapter(mContext)
            adapter.setOnCardClickListener(object : HomeCardPagerAdapter.OnCardClickListener {
                override fun onCardClick(entity: HomeCardEntity?, index: Int) {
                    onJump(entity!!, position, index)
                }
            })
            jumpListener?.let {
                adapter.setOnCardPressListener(ImageClickListener(it, position))
            }
            // Swiping is enabled only with two or more pages. With exactly one page the adapter is
            // attached plainly; otherwise it starts at bannerSize * 10000, a multiple of
            // bannerSize, so the first virtual page maps to index 0: three banners open at page
            // 30000, and 30000 % 3 = 0.
            pager.setIsScroll(bannerSize > 1)
            //无限轮播初始数据的时候需要循环轮播
            if (homeCardEntity.content != null && homeCardEntity.content!!.size == 1) {
                pager.adapter = adapter
            } else {
                pager.setAdapterWithStart(adapter, bannerSize * 10000)
            }
            // The page list is handed to the adapter after the adapter has been attached to the
            // pager.
            adapter.setList(homeCardEntity.content)
            val indicator = holder.getView<View>(R.id.magic_indicator) as MagicIndicator
            // The indicator is reused across binds, so its old navigator views are cleared first.
            // The new CircleNavigator draws one circle per banner, uses the primary colour for the
            // current page and a fixed ARGB value for the others, spaces circles by pxToDp(4) and
            // routes circle clicks to EmptyTabClickListener.
            indicator.removeAllViews()
            val circleNavigator = net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator(mContext)
            circleNavigator.setCircleCount(bannerSize)
            circleNavigator.setCircleColor(getColor(mContext, R.color.colorPrimary))
            circleNavigator.setStrokeWidth(0)
            circleNavigator.setNormalCircleColor(0x99CCCCCC.toInt())
            circleNavigator.setCircleSpacing(pxToDp(4))
            circleNavigator.setCircleClickListener(EmptyTabClickListener)
            indicator.setNavigator(circleNavigator)
            // Replaces any listener from an earlier bind; only selection and scroll state are
            // forwarded to the indicator.
            pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Pager positions are virtual, so they are folded back onto real indices: page
                    // 30004 with three banners selects circle 30004 % 3 = 1.
                    indicator.onPageSelected(position % bannerSize)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    indicator.onPageScrollStateChanged(state)
                }
            })
            // Uses the same content count as bannerSize; a single banner gets INVISIBLE, which
            // keeps the indicator's space in the layout instead of collapsing it.
            indicator.visibility = if (if (homeCardEntity.content == null) {
                    0
                } else {
                    homeCardEntity.content!!.size
                } > 1
            ) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /***********************************************************************************************
     *
     *                                   图文（左文右图）（左图右文）
     *
     ***********************************************************************************************/
    inner class ImageTextDelegate :
        ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_home_news_item
        }

        override fun isForViewType(
            item: HomeCardEntity?,
            position: Int
        ): Boolean {
            // Takes MIXCONTENT cards whose app_card converts to 2, 4, 5 or 6; a null app_card
            // fails every comparison and the card goes to no delegate here.
            return item != null && item.intType == CardType.MIXCONTENT.value && (item.app_card?.toInt() == 2 || item.app_card?.toInt() == 4
                    || item.app_card?.toInt() == 5 || item.app_card?.toInt() == 6)
        }

        override fun convert(
            holder: CommonHolder,
            item: HomeCardEntity,
            position: Int
        ) {
            // With jumpListener set, exposure of the whole row is observed with rate 0.2f and
            // duration 0 and reported through TrackerClickCallback with the holder and card. The
            // observer is registered on each bind of the holder.
            jumpListener?.let {
                observeExposure(
                    view = holder.itemView,
                    rate = 0.2f,
                    duration = 0,
                    callback = TrackerClickCallback(it, holder, item)
                )
            }
            holder.preloadIfNeeded(item)
            // The image falls back from image to thumb, and the release text from pub_time to
            // published and then to an empty string. The replay icon goes through setVisibleFake,
            // switched off when sort is the string -1.
            holder.setImage(R.id.home_iv_news_icon, item.image ?: item.thumb)
                .setTextNotHide(R.id.home_tv_news_summary, item.title)
                .setText(R.id.home_tv_news_time, item.duration)
                .setVisible(R.id.tv_news_follow, item.isSubscribe)
                .setVisible(R.id.tv_news_not_follow, !item.isSubscribe)
                .setTextNotHide(R.id.tv_news_released, item.pub_time ?: item.published.orEmpty())
                .setVisible(R.id.tv_pictures_number, item.app_card?.toInt() == 2)
                .setVisibleFake(R.id.ivReplayNumberIcon, !TextUtils.equals("-1", item.sort))
            // Review status badges are bound from broad_status by UiHelper.
            UiHelper.bindReviewStatus(holder, item.broad_status)

            // Subscribed cards show the author's nickname and round avatar; other cards bind up to
            // three tag views from item.tags instead.
            if (item.isSubscribe) {
                holder.setText(R.id.tvFollowName, item.user?.nickname)
                holder.setCircleImage(R.id.ivFollowHeader, item.user?.image)
            } else {
                UiHelper.bindTags(
                    holder.getView(R.id.tv_tag),
                    holder.getView(R.id.tv_tag2),
                    holder.getView(R.id.tv_tag3),
                    item.tags
                )
            }
            // These overlays are reset on every bind because the holder may be recycled from a
            // card that showed them; the branch below turns back on only what this card needs.
            holder.setVisible(R.id.iv_video_placeholder, false)
            holder.setVisible(R.id.iv_voice, false)
            holder.setVisible(R.id.iv_play, false)
            holder.setVisible(R.id.image_rating, false)
            holder.setVisible(R.id.tv_pictures_number, false)
            val ivVideoPlay =
                holder.getView<ImageView>(R.id.iv_play)
            ivVideoPlay.setImageResource(R.drawable.ic_play_video)
            // app_card 4, or a modelid equal to the VIDEO link type, marks the card as video:
            // extType is rewritten on the entity and the placeholder and play icon are shown.
            // Other cards keep the picture and get the image count followed by the picture label
            // as text.
            if (item.app_card?.toInt() == 4 || item.modelid == Linkype.VIDEO.value) {
                item.extType = CardType.VIDEO.value
                holder.setVisible(R.id.iv_video_placeholder, true).setVisible(R.id.iv_play, true)
            } else {
                holder.setVisible(R.id.home_iv_news_icon, true)
                    .setTextNotHide(R.id.tv_pictures_number, item.img_num.toString() + " 图")
            }

        }
    }

    /***********************************************************************************************
     *
     *                                   单图（上图下文）
     *
     ***********************************************************************************************/
    inner class SingleImageDelegate :
        ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_feed_up_down
        }

        override fun isForViewType(
            item: HomeCardEntity?,
            position: Int
        ): Boolean {
            // Takes MIXCONTENT cards whose app_card converts to 0 or 1; a null app_card is not
            // taken here.
            return item != null && item.intType == CardType.MIXCONTENT.value && (item.app_card?.toInt() == 1 || item.app_card?.toInt() == 0)
        }

        override fun convert(
            holder: CommonHolder,
            item: HomeCardEntity,
            position: Int
        ) {
            // Same exposure setup as the image-and-text card, reported through
            // CardDelayedClickCallback instead.
            jumpListener?.let {
                observeExposure(
                    view = holder.itemView,
                    rate = 0.2f,
                    duration = 0,
                    callback = CardDelayedClickCallback(it, holder, item)
                )
            }
            holder.preloadIfNeeded(item)
            // The image falls back from image to thumb and then to an empty string; the duration
            // label is shown only when that string has text and app_card is 1. The title is passed
            // through UiHelper.highlightKeyword together with cacheKey before it is set.
            val image = item.image ?: item.thumb ?: ""
            holder.setImage(R.id.home_iv_news_icon, image)
                .setVisible(
                    R.id.home_video_time,
                    !TextUtils.isEmpty(image) && item.app_card?.toInt() == 1
                )
                .setTextNotHide(
                    R.id.home_tv_news_summary, UiHelper.highlightKeyword(item.title, cacheKey)
                )
                .setVisible(R.id.tv_news_follow, item.isSubscribe)
                .setVisible(R.id.tv_news_not_follow, !item.isSubscribe)
                .setTextNotHide(R.id.tv_news_released, item.pub_time)
                .setVisible(R.id.tv_pictures_number, item.type == Linkype.ATLAS.value)
                .setText(R.id.tv_pictures_number, item.img_num.toString() + " 图")
                .setVisible(R.id.tv_pictures_number, false)
                .setVisibleFake(R.id.ivReplayNumberIcon, !TextUtils.equals("-1", item.sort))

            // Subscribed cards show the author's nickname and avatar; the rest bind up to three
            // tags.
            if (item.isSubscribe) {
                holder.setText(R.id.tvFollowName, item.user?.nickname)
                holder.setCircleImage(R.id.ivFollowHeader, item.user?.image)
            } else {
                UiHelper.bindTags(
                    holder.getView(R.id.tv_tag),
                    holder.getView(R.id.tv_tag2),
                    holder.getView(R.id.tv_tag3),
                    item.tags
                )
            }
        }
    }

    /***********************************************************************************************
     *
     *                                   混合卡片
     *
     ***********************************************************************************************/
    inner class MixContentDelegate :
        ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_be_interested_in
        }

        override fun isForViewType(
            item: HomeCardEntity?,
            position: Int
        ): Boolean {
            // Takes MIXCONTENT cards whose app_card converts to 3.
            return item != null && item.intType == CardType.MIXCONTENT.value && item.app_card?.toInt() == 3
        }

        override fun convert(
            holder: CommonHolder,
            item: HomeCardEntity,
            position: Int
        ) {
            // Same exposure setup as the other mixed cards, reported through
            // CardTimedClickCallback.
            jumpListener?.let {
                observeExposure(
                    view = holder.itemView,
                    rate = 0.2f,
                    duration = 0,
                    callback = CardTimedClickCallback(it, holder, item)
                )
            }
            // Can continue the chain because preloadIfNeeded returns the holder it was called on.
            holder.preloadIfNeeded(item)
                .setTextNotHide(R.id.home_tv_news_summary, item.title)
                .setVisible(R.id.tv_news_follow, item.isSubscribe)
                .setText(R.id.tv_pictures_number, item.img_num.toString() + " 图")
                .setVisible(R.id.tv_pictures_number, item.type == Linkype.ATLAS.value)
                .setVisible(R.id.tv_news_not_follow, !item.isSubscribe)
                .setTextNotHide(R.id.tv_news_released, item.pub_time)
                .setVisibleFake(R.id.ivReplayNumberIcon, !TextUtils.equals("-1", item.sort))
            // The two lists are parallel: index i names the image view and its enclosing slot
            // layout for the i-th picture.
            val imgIds = listOf(
                R.id.ivBeInterested1,
                R.id.ivBeInterested2,
                R.id.ivBeInterested3
            )
            val layoutIds = listOf(
                R.id.cl_be_interested1,
                R.id.cl_be_interested2,
                R.id.cl_be_interested3
            )
            // With pictures present the strip is shown and slots 0 to 2 are filled in order; slots
            // past the picture count go through setVisibleFake(false), and pictures after the
            // third are ignored. Two pictures fill slots 0 and 1 and switch slot 2 off. With no
            // pictures the strip is left as an earlier bind set it.
            if (item.images.isNotEmpty()) {
                holder.setVisible(R.id.ll_be_interested,true)
                val images = item.images!!
                for (index in 0..2) {
                    if (index >= images.size) {
                        holder.setVisibleFake((layoutIds[index]), false)
                        continue
                    } else {
                        holder.setVisible((layoutIds[index]), true).setImage(
                            (imgIds[index]), item.images?.get(index) ?: ""
                        )
                    }
                }
            }

            // Subscribed cards show the author; others bind up to three tags.
            if (item.isSubscribe) {
                holder.setText(R.id.tvFollowName, item.user?.nickname)
                holder.setCircleImage(R.id.ivFollowHeader, item.user?.image)
            } else {
                UiHelper.bindTags(
                    holder.getView(R.id.tv_tag),
                    holder.getView(R.id.tv_tag2),
                    holder.getView(R.id.tv_tag3),
                    item.tags
                )
            }
        }
    }

    /***********************************************************************************************
     *
     *                                   一拖二(一个大图两个小图)
     *
     ***********************************************************************************************/
    inner class OneDragTwoDelegate :
        ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_one_drag_two
        }

        override fun isForViewType(
            item: HomeCardEntity?,
            position: Int
        ): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.ONEDRAGTWO.value
        }

        override fun convert(
            holder: CommonHolder,
            item: HomeCardEntity,
            position: Int
        ) {
            holder.preloadIfNeeded(item)
            // Without a title the header row is hidden. With one, the header shows the card name
            // and its jump, change and header areas forward to mOnItemClickListener with this card
            // and the bind-time position.
            if (!item.isShowTitle) {
                holder.setVisible(R.id.rl_home_Three,false)
            } else {
                val showChange = item.isShowChange
                val ivGif = holder.getView<View>(R.id.iv_gif)
                val tvRefresh = holder.getView<View>(R.id.tv_refresh)
                // Refresh controls are wired only when isShowChange is set; both spin the gif icon
                // through UiHelper.startRotation before forwarding the click with the card and
                // position.
                if (showChange) {
                    ivGif.setOnClickListener {
                        UiHelper.startRotation(it)
                        mOnItemClickListener.onItemClick(
                            it,
                            holder,
                            item,
                            position
                        )
                    }
                    tvRefresh.setOnClickListener {
                        UiHelper.startRotation(ivGif)
                        mOnItemClickListener.onItemClick(
                            it,
                            holder,
                            item,
                            position
                        )
                    }
                }

                holder.setVisible(R.id.rl_home_Three,true)
                    .setTextNotHide(R.id.tv_home_Three, item.name)
                    .setVisible(R.id.layout_change, showChange)
                    .setOnClickListener(R.id.layout_jump_plan_Three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            item,
                            position
                        )
                    }
                    .setOnClickListener(R.id.layout_change_three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            item,
                            position
                        )
                    }
                    .setOnClickListener(R.id.rl_home_Three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            item,
                            position
                        )
                    }
            }
            // The first content entry is the large card and the rest fill the two-column grid
            // below it; with no content the whole block below the header is skipped.
            if (item.content.isNotEmpty()) {
                val entity = item.content!![0]
                // Exposure is observed on the large card area only and reported through
                // TrackerCallbackZero with the first entry rather than the parent card.
                jumpListener?.let {
                    observeExposure(
                        view = holder.getView(R.id.ll_vertical),
                        rate = 0.2f,
                        duration = 0,
                        callback = TrackerCallbackZero(it, holder, entity)
                    )
                }
                // The parent card takes over the large entry's identity for later jumps: extType
                // becomes VIDEO when the entry's modelid is the VIDEO link type and 0 otherwise,
                // and url prefers video_url over url.
                item.extType = if (entity.modelid == Linkype.VIDEO.value) CardType.VIDEO.value else 0
                item.url = entity.video_url ?: entity.url
                // The summary text and the whole large area both jump with the large entry and -1
                // as the inner index.
                holder.setOnClickListener(R.id.home_tv_news_summary) {
                    onJump(entity, position, -1)
                }
                holder.setOnClickListener(R.id.ll_vertical) {
                    onJump(entity, position, -1)
                }
                UiHelper.bindReviewStatus(holder, item.broad_status)
                // Everything in this block, including the subscribe and tag rows, is read from the
                // large entry, not from the parent card.
                holder.setImage(R.id.home_iv_news_icon,  entity.image)
                    .setVisible(R.id.iv_play, entity.modelid == Linkype.VIDEO.value)
                    .setVisible(R.id.iv_video_placeholder, entity.modelid == Linkype.VIDEO.value)
                    .setTextNotHide(R.id.home_tv_news_time, entity.duration)
                    .setTextNotHide(R.id.home_tv_news_summary, entity.title)
                    .setVisible(R.id.tv_news_follow, entity.isSubscribe)
                    .setVisible(R.id.tv_news_not_follow, !entity.isSubscribe)
                    .setTextNotHide(R.id.tv_news_released, entity.pub_time)

                if (entity.isSubscribe) {
                    holder.setText(R.id.tvFollowName, entity.user?.nickname)
                    holder.setCircleImage(R.id.ivFollowHeader, entity.user?.image)
                } else {
                    UiHelper.bindTags(
                        holder.getView(R.id.tv_tag),
                        holder.getView(R.id.tv_tag2),
                        holder.getView(R.id.tv_tag3),
                        entity.tags
                    )
                }

                // The child list is content without its first entry: five entries give a four-item
                // grid.
                val rvList = ArrayList<HomeCardEntity>()
                rvList.addAll(
                    item.content!!.filterIndexed { index, _ ->
                        index > 0
                    }
                )
                val rvChildItems = holder.getView<RecyclerView>(R.id.home_rv)
                // A two-column grid, set once per holder.
                if (rvChildItems.layoutManager == null) {
                    rvChildItems.layoutManager = GridLayoutManager(mContext, 2)
                }
                if (rvChildItems.adapter == null) {
                    // The new adapter gets its own copy of rvList, so later clears and appends on
                    // adapter.items never touch the card's content list.
                    rvChildItems.adapter = HomeCardAdapter4(mContext, rvList.let {
                        ArrayList<HomeCardEntity>().apply { addAll(it) }
                    }).apply {
                        // NestedSubItemCallback is attached only if jumpListener is set when the
                        // adapter is first created.
                        jumpListener?.let {
                            setOnCardClick(
                                NestedSubItemCallback(it, holder)
                            )
                        }
                        setOnItemClickListener(object :
                            OnItemClickListener<HomeCardEntity> {
                            override fun onItemClick(
                                view: View?,
                                vh: RecyclerView.ViewHolder?,
                                entity: HomeCardEntity,
                                position: Int
                            ) {
                                // The outer position is read from the holder at tap time rather
                                // than captured at bind time, so it follows rows inserted or
                                // removed above since the bind.
                                onJump(entity, holder.bindingAdapterPosition, position)
                            }
                        })
                    }
                    rvChildItems.adapter!!.notifyDataSetChanged()
                } else {
                    // Later binds keep the adapter and update its items in place instead of
                    // replacing them.
                    val adapter = rvChildItems.adapter as HomeCardAdapter4
                    // Snapshot of the current items taken before any change; it becomes the diff's
                    // old list.
                    val oldItems = ArrayList(adapter.items)
                    (rvChildItems.tag)?.let {
                        // The list's tag holds the id of the card last bound to it. A different id
                        // means the holder now shows another card, so the old items are dropped;
                        // that makes length zero below and the whole new list is appended.
                        if (it is String && !TextUtils.equals(it, item.id)) {
                            adapter.items.clear()
                        }
                    }
                    rvChildItems.tag = item.id
                    // Only a longer list is treated as a continuation: with 4 items shown and 6 in
                    // rvList, entries 4 and 5 are appended. An equal or shorter list, say 6 shown
                    // and 6 new, clears the adapter and appends all 6.
                    var length = adapter.items.size
                    if (length >= rvList.size) {
                        adapter.items.clear()
                        length = 0
                    }
                    val newLength = rvList.size
                    // The diff compares a copy of the adapter's items taken before any clear or
                    // append with rvList, with move detection on. It is dispatched only after the
                    // append, so the adapter's data already matches rvList when the update
                    // notifications arrive.
                    val diffResult = DiffUtil.calculateDiff(
                        DiffCallBack(
                            oldItems, rvList
                        ), true
                    )
                    adapter.items.addAll(rvList.subList(length, newLength))
                    diffResult.dispatchUpdatesTo(adapter)
                }
                // Posts EndLastRunnable to run 120 ms later on this list's handler; each bind
                // posts another one.
                rvChildItems.postDelayed(EndLastRunnable(rvChildItems, this@HomeCardAdapter2, item), 120)
            }
        }
    }

    /***********************************************************************************************
     *
     *                                   瀑布流
     *
     ***********************************************************************************************/
    inner class WaterflowDelegate :
        ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_figure
        }

        override fun isForViewType(
            item: HomeCardEntity?,
            position: Int
        ): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.WATERFLOW.value
        }

        override fun convert(
            holder: CommonHolder,
            item: HomeCardEntity,
            position: Int
        ) {
            holder.preloadIfNeeded(item)
            // Nothing after the preload runs when content is empty, including the title header.
            if (item.content.isNotEmpty()) {
                if (!item.isShowTitle) {
                    holder.setVisible(R.id.tv_home_Three, false)
                } else {
                    holder.setVisible(R.id.tv_home_Three, true)
                        .setTextNotHide(R.id.tv_home_Three, item.name)
                }
                val rvGrid = holder.getView<RecyclerView>(R.id.home_rv)
                if (rvGrid.layoutManager == null) {
                    // Two vertical staggered columns, set once per holder.
                    rvGrid.layoutManager =
                        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                }
                if (rvGrid.adapter == null) {
                    // The first bind copies content into a new list so the adapter never shares
                    // the card's list; children tap through to onJump and, with jumpListener set,
                    // to SubItemCallback.
                    val dataList= ArrayList<HomeCardEntity>()
                    dataList.addAll(item.content!!)
                    val adapter = HomeCardAdapter(
                        mContext, dataList
                    ).apply {
                        jumpListener?.let {
                            setClickListener(
                                SubItemCallback(it, holder)
                            )
                        }
                        setOnItemClickListener(object :
                            OnItemClickListener<HomeCardEntity> {
                            override fun onItemClick(
                                view: View?,
                                vh: RecyclerView.ViewHolder?,
                                entity: HomeCardEntity,
                                position: Int
                            ) {
                                // Outer position is read from the holder when tapped, so it
                                // follows rows inserted or removed above since the bind.
                                onJump(entity, holder.bindingAdapterPosition, position)
                            }
                        })
                    }
                    rvGrid.adapter = adapter

                    rvGrid.adapter!!.notifyDataSetChanged()
                } else {
                    val adapter = rvGrid.adapter as HomeCardAdapter
                    val oldItems = ArrayList(adapter.items)
                    (rvGrid.tag)?.let {
                        if (it is String && !TextUtils.equals(it, item.id)) {
                            adapter.items.clear()
                        }
                    }
                    rvGrid.tag = item.id
                    // Same incremental scheme as the one-drag-two grid. The diff runs on a copy of
                    // adapter.items taken before any clear or append, against item.content.
                    var length = adapter.items.size
                    if (length >= item.content!!.size) {
                        adapter.items.clear()
                        length = 0
                    }
                    val newLength = item.content!!.size
                    // Here the tail is appended before the diff is computed; since the diff reads
                    // only the snapshot and item.content, the order does not change its result.
                    adapter.items.addAll(item.content!!.subList(length, newLength))
                    val diffResult = DiffUtil.calculateDiff(
                        DiffCallBack(
                            oldItems, item.content!!
                        ), true
                    )
                    diffResult.dispatchUpdatesTo(adapter)
                }
                // Posts ScrollEndCheckRunnable to run 120 ms later on this grid's handler.
                rvGrid.postDelayed(ScrollEndCheckRunnable(rvGrid, this@HomeCardAdapter2, item, holder), 120)
            }

        }
    }

    /***********************************************************************************************
     *
     *                                   一行三列
     *
     ***********************************************************************************************/
    inner class OneLineThreeColDelegate :
        ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_one_line_three
        }

        override fun isForViewType(
            item: HomeCardEntity?,
            position: Int
        ): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.ONELONETHREECOL.value
        }

        override fun convert(
            holder: CommonHolder,
            item: HomeCardEntity,
            position: Int
        ) {
            holder.preloadIfNeeded(item)
            // Without a title the header is hidden; with one, refresh controls are wired only when
            // isShowChange is set and the jump area forwards to mOnItemClickListener.
            if (!item.isShowTitle) {
                holder.setVisible(R.id.rl_home_Three,false)
            } else {
                val showChange = item.isShowChange
                val ivGif = holder.getView<View>(R.id.iv_gif)
                val tvRefresh = holder.getView<View>(R.id.tv_refresh)
                if (showChange) {
                    ivGif.setOnClickListener {
                        UiHelper.startRotation(it)
                        mOnItemClickListener.onItemClick(
                            it,
                            holder,
                            item,
                            position
                        )
                    }
                    tvRefresh.setOnClickListener {
                        UiHelper.startRotation(ivGif)
                        mOnItemClickListener.onItemClick(
                            it,
                            holder,
                            item,
                            position
                        )
                    }
                }
                holder.setVisible(R.id.rl_home_Three,true)
                    .setTextNotHide(R.id.tv_home_Three, item.name)
                    .setVisible(R.id.layout_change, showChange)
                    .setOnClickListener(R.id.layout_jump_plan_Three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            item,
                            position
                        )
                    }
            }
            // A null list stops here, while an empty one still builds and refreshes an empty grid.
            if (item.content == null) {
                return
            }
            val oitRecyclerView = holder.getView<RecyclerView>(R.id.home_rv)
            // Padding is reapplied on every bind from pxToDp of 9, 3, 9 and 6, overriding whatever
            // the layout declared.
            oitRecyclerView.setPadding(pxToDp(9), pxToDp(3), pxToDp(9), pxToDp(6))
            if (oitRecyclerView.layoutManager == null) {
                // A three-column grid, set once per holder.
                oitRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
            }
            if (oitRecyclerView.adapter == null) {
                val dataList= ArrayList<HomeCardEntity>()
                dataList.addAll(item.content!!)
                // Created once with a copy of content, GridSubItemCallback when jumpListener is
                // set, and onJump with the holder's current position for taps.
                val adapter = HomeCardSimpleAdapter(
                    mContext, dataList
                ).apply {
                    jumpListener?.let {
                        setClickListener(
                            GridSubItemCallback(it, holder)
                        )
                    }
                    setOnItemClickListener(object :
                        OnItemClickListener<HomeCardEntity> {
                        override fun onItemClick(
                            view: View?,
                            vh: RecyclerView.ViewHolder?,
                            entity: HomeCardEntity,
                            position: Int
                        ) {
                            onJump(entity, holder.bindingAdapterPosition, position)
                        }
                    })
                }
                oitRecyclerView.adapter = adapter

                oitRecyclerView.adapter!!.notifyDataSetChanged()
            } else {
                val adapter = oitRecyclerView.adapter as HomeCardSimpleAdapter
                val oldItems = ArrayList(adapter.items)
                (oitRecyclerView.tag)?.let {
                    if (it is String && !TextUtils.equals(it, item.id)) {
                        adapter.items.clear()
                    }
                }
                oitRecyclerView.tag = item.id
                // Same continuation rule as the two-column grid: an equal or shorter list restarts
                // from empty, a longer one appends only its tail. Here the diff is computed before
                // the append.
                var length = adapter.items.size
                if (length >= item.content!!.size) {
                    adapter.items.clear()
                    length = 0
                }
                val newLength = item.content!!.size
                val diffResult = DiffUtil.calculateDiff(
                    DiffCallBack(
                        oldItems, item.content!!
                    ), true
                )
                adapter.items.addAll(item.content!!.subList(length, newLength))
                diffResult.dispatchUpdatesTo(adapter)
            }
            // Posts ScrollToEndRunnable to run 120 ms later on this grid's handler.
            oitRecyclerView.postDelayed(ScrollToEndRunnable(oitRecyclerView, this@HomeCardAdapter2, item), 120)
        }
    }

    /***********************************************************************************************
     *
     *                                   短视频
     *
     ***********************************************************************************************/
    inner class ShortVideoDelegate : ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_short_video
        }

        override fun isForViewType(item: HomeCardEntity?, position: Int): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.SHORTVIDEO.value
        }

        override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
            holder.preloadIfNeeded(item)
            // The title row is shown with the card name only when isShowTitle is set.
            if (!item.isShowTitle) {
                holder.setVisible(R.id.tv_home_Three, false)
            } else {
                holder.setVisible(R.id.tv_home_Three, true)
                    .setTextNotHide(R.id.tv_home_Three, item.name)
            }
            val shortVideoRv = holder.getView<RecyclerView>(R.id.home_rv)
            if (shortVideoRv.layoutManager == null) {
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                shortVideoRv.layoutManager = linearLayoutManager
            }
            // The first bind wraps item.content directly in a ShortVideoAdapter, with
            // SubItemCallback when jumpListener is set; later binds swap the list through
            // setmItems, and either way the whole list is redrawn.
            if (shortVideoRv.adapter == null) {
                shortVideoRv.adapter = ShortVideoAdapter(
                    mContext, item.content!!
                ).apply {
                    jumpListener?.let {
                        setClickListener(
                            SubItemCallback(it, holder)
                        )
                    }
                    setOnItemClickListener(object :
                        OnItemClickListener<HomeCardEntity> {
                        override fun onItemClick(
                            view: View?,
                            vh: RecyclerView.ViewHolder?,
                            entity: HomeCardEntity,
                            position: Int
                        ) {
                            onJump(entity, holder.bindingAdapterPosition, position)
                        }
                    })
                }
            } else {
                (shortVideoRv.adapter as ShortVideoAdapter).apply {
                    setmItems(item.content)
                }
            }

            shortVideoRv.adapter!!.notifyDataSetChanged()
        }
    }

    /***********************************************************************************************
     *
     *                                   横排视频推荐
     *
     ***********************************************************************************************/
    inner class VerticalVideoDelegate : ItemViewDelegate<HomeCardEntity> {
        /**
         * Returns the adapter's onJump lambda itself, not a wrapper around it.
         */
        fun getDefaultJump() = onJump

        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_vertical_video
        }

        override fun isForViewType(item: HomeCardEntity?, position: Int): Boolean {
            return item != null && item.intType == CardType.VERTICALVIDEORECOMMEND.value
        }

        override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
            holder.preloadIfNeeded(item)
            // The header is shown with its refresh, change and jump controls switched off through
            // setVisibleFake, and the overlays are reset before the large preview is bound.
            holder.setVisible(R.id.rl_home_Three,true).setVisibleFake(R.id.iv_gif,false)
                .setVisibleFake(R.id.tv_refresh,false).setVisibleFake(R.id.layout_jump_plan_Three,false)
                .setVisibleFake(R.id.layout_change_three,false)
                .setTextNotHide(R.id.tv_home_Three, item.name)
            holder.setVisible(R.id.iv_video_placeholder, false)
                .setVisible(R.id.iv_voice, false)
                .setVisible(R.id.iv_play, false)
                .setVisible(R.id.image_rating, false)
                .setVisible(R.id.home_iv_news_icon, true)
            val videoView = holder.getView<RecyclerView>(R.id.home_rv)
            // The list's tag may hold a timer Disposable; this delegate only disposes one it finds
            // and never starts a timer of its own.
            val oldDisposable = videoView.tag as Disposable?
            if (item.content == null || item.content!!.isEmpty()) {
                disposeTimer(oldDisposable)
                videoView.tag = null
            } else {
                // Collects every child flagged isSelected; only the first of them is used below.
                var selectedImg: ArrayList<HomeCardEntity>? = null
                if (item.content != null) {
                    selectedImg = ArrayList()
                    for (entity in item.content!!) {
                        if (entity.isSelected) {
                            selectedImg.add(entity)
                        }
                    }
                }
                // With no selected child the first child becomes the default: the card's url takes
                // its liveUrl and it is flagged selected, so the next bind goes through the
                // selected branch instead. The preview image prefers image over video_img, and
                // iv_video jumps with that child and -1.
                if (selectedImg == null || selectedImg.isEmpty()) {
                    item.url = item.content?.get(0)?.liveUrl
                    item.content?.let {
                        if (it[0] != null) {
                            it[0]!!.isSelected = true
                        }
                    }
                    holder.setImage(
                        R.id.home_iv_news_icon,
                        item.content!![0].image ?: item.content!![0].video_img
                    )
                        .setOnClickListener(R.id.iv_video) { v: View? ->
                            item.content?.let {
                                if (it[0] != null) {
                                    onJump(
                                        it[0]!!,
                                        position,
                                        -1
                                    )
                                }
                            }

                        }
                    // broad_status equal to the string 1 marks a preview: extType becomes
                    // VIDEOPREVIEW and the placeholder is hidden; any other value, null included,
                    // gives VIDEO with the placeholder shown. The play icon stays hidden but still
                    // carries a click listener.
                    val isValidVideo = item.content?.get(0)?.broad_status == "1"
                    item.extType =
                        if (!isValidVideo) {
                            CardType.VIDEO.value
                        } else {
                            CardType.VIDEOPREVIEW.value
                        }
                    holder.setVisible(R.id.iv_video_placeholder, !isValidVideo)
                        .setVisible(R.id.iv_play, false)
                        .setOnClickListener(R.id.iv_play) { v: View? ->
                            item.content?.let {
                                if (it[0] != null) {
                                    onJump(
                                        it[0]!!,
                                        position,
                                        -1
                                    )
                                }
                            }

                        }
                } else {
                    // A selected child supplies the preview image and is the jump target; url and
                    // extType keep whatever they held before.
                    holder.setImage(
                        R.id.home_iv_news_icon,
                        selectedImg[0].image ?: selectedImg[0].video_img
                    )
                        .setOnClickListener(R.id.iv_video) { v: View? ->
                            onJump(
                                selectedImg[0],
                                position,
                                -1
                            )
                        }
                }
                // A horizontal layout manager is set once per holder.
                if (videoView.layoutManager == null) {
                    val linearLayoutManager = LinearLayoutManager(mContext)
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    videoView.layoutManager = linearLayoutManager
                }
                // A new SelectableCardAdapter over item.content replaces the old one on every
                // bind, so its click listener always captures the current holder; taps jump with
                // the holder's position at tap time.
                videoView.adapter = SelectableCardAdapter(
                    mContext, item.content!!
                ).apply {
                    setOnItemClickListener(object :
                        OnItemClickListener<HomeCardEntity> {
                        override fun onItemClick(
                            view: View?,
                            vh: RecyclerView.ViewHolder?,
                            entity: HomeCardEntity,
                            position: Int
                        ) {
                            onJump(entity, holder.bindingAdapterPosition, position)
                        }
                    })
                }
                videoView.adapter!!.notifyDataSetChanged()
            }
        }
    }

    /***********************************************************************************************
     *
     *                                   横排背景推荐
     *
     ***********************************************************************************************/
    inner class VerticalBgDelegate : ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_vertical_background
        }

        override fun isForViewType(item: HomeCardEntity?, position: Int): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.VERTICALBGRECOMMEND.value
        }

        override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
            holder.preloadIfNeeded(item)
            // The header is shown with refresh, change and jump controls switched off, and the
            // card name as title.
            holder.setVisible(R.id.rl_home_Three,true).setVisibleFake(R.id.iv_gif,false)
                .setVisibleFake(R.id.tv_refresh,false).setVisibleFake(R.id.layout_jump_plan_Three,false)
                .setVisibleFake(R.id.layout_change_three,false)
                .setTextNotHide(R.id.tv_home_Three, item.name)
            val videoView = holder.getView<RecyclerView>(R.id.home_rv)
            val oldDisposable = videoView.tag as Disposable?
            val contentEmpty = item.content == null || item.content!!.isEmpty()
            // An empty list stops the auto-scroll timer kept in the tag and clears the tag, so no
            // ticks reach an empty list.
            if (contentEmpty) {
                disposeTimer(oldDisposable)
                videoView.tag = null
            } else {
                var selectedImg: ArrayList<HomeCardEntity>? = null
                if (item.content != null) {
                    selectedImg = ArrayList()
                    for (entity in item.content!!) {
                        if (entity.isSelected) {
                            selectedImg.add(entity)
                        }
                    }
                }
                // Same default rule as the vertical video card: the first child is flagged
                // selected and supplies url, preview image and jump target.
                if (selectedImg == null || selectedImg.isEmpty()) {
                    item.url = item.content?.get(0)?.liveUrl
                    item.content?.let {
                        if (it[0] != null) {
                            it[0]!!.isSelected = true
                        }
                    }
                    val videoPlay = holder.getView<ImageView>(R.id.home_iv_news_icon)
                    // The preview is loaded straight through GlideUtils into the icon view,
                    // preferring image over video_img.
                    GlideUtils.loadImage(
                        mContext, item.content!![0].image ?: item.content!![0].video_img,
                        false, videoPlay
                    )
                    videoPlay.setOnClickListener { v: View? ->
                        item.content?.let {
                            if (it[0] != null) {
                                onJump(
                                    it[0]!!,
                                    position,
                                    -1
                                )
                            }
                        }
                    }
                } else {
                    // A selected child drives the preview and its click; url is left as it was.
                    val videoPlay = holder.getView<ImageView>(R.id.home_iv_news_icon)
                    GlideUtils.loadImage(
                        mContext, selectedImg[0].image ?: selectedImg[0].video_img,
                        false, videoPlay
                    )
                    videoPlay.setOnClickListener { view: View? ->
                        onJump(
                            selectedImg[0],
                            position, -1
                        )
                    }
                }
                if (videoView.layoutManager == null) {
                    val linearLayoutManager = LinearLayoutManager(mContext)
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    videoView.layoutManager = linearLayoutManager
                }
                // The child adapter is rebuilt on every bind over item.content. ChildItemCallback,
                // built only while jumpListener is set, gets the list and holder;
                // ItemSelectListener gets the list, this adapter, the card, the holder and the
                // bind-time position.
                videoView.adapter = SelectableCardAdapter(
                    mContext, item.content!!
                ).apply {
                    jumpListener?.let {
                        clickListener =
                            ChildItemCallback(it, videoView, holder)
                    }
                    setOnItemClickListener(ItemSelectListener(videoView, this@HomeCardAdapter2, item, holder, position))
                }
                videoView.adapter!!.notifyDataSetChanged()

                // The previous timer is disposed before a new one is stored, so rebinding the same
                // list view replaces its timer instead of leaving a second one running.
                // Observable.interval fires at once and then every 3000 ms; ticks start on a new
                // thread and are delivered on the main thread to AutoScrollConsumer, and the
                // Disposable kept in the tag lets the next bind or an empty bind stop it.
                disposeTimer(oldDisposable)
                videoView.tag = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AutoScrollConsumer(videoView, this@HomeCardAdapter2, item, holder, position))
            }
        }
    }

    /***********************************************************************************************
     *
     *                                   快捷入口
     *
     ***********************************************************************************************/
    inner class QuickLinkDelegate :ItemViewDelegate<HomeCardEntity>{
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_link_item
        }

        override fun isForViewType(item: HomeCardEntity?, position: Int): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.QUICKENTER.value
        }

        override fun convert(holder: CommonHolder, bean: HomeCardEntity, position: Int) {
            // Preload runs before the empty check here, so a card with no entries still triggers
            // the hook once.
            holder.preloadIfNeeded(bean)
            if (!bean.content.isNotEmpty()) return
            val quickLinkRecyclerView = holder.getView<RecyclerView>(R.id.home_rv)
            if (quickLinkRecyclerView.layoutManager == null) {
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                quickLinkRecyclerView.layoutManager = linearLayoutManager
            }
            // HomeCardAdapter5 is built once around bean.content; later binds pass the new list
            // through setmItems.
            if (quickLinkRecyclerView.adapter == null) {
                quickLinkRecyclerView.adapter = HomeCardAdapter5(
                    mContext, bean.content!!
                ).apply {
                    setOnItemClickListener(object :
                        OnItemClickListener<HomeCardEntity> {
                        override fun onItemClick(
                            view: View?,
                            vh: RecyclerView.ViewHolder?,
                            entity: HomeCardEntity,
                            position: Int
                        ) {
                            // A tap goes through TypeEnum.onAdvClick with false, then reports the
                            // entity's title together with page parameters looked up from the
                            // tapped view, or null when the view is null.
                            TypeEnum.Companion.onAdvClick(mContext, entity, false)

                            // 搜索关键词上报
                            EventTracker.reportSearchKeyword(
                                view?.findPageParams(),
                                entity.title
                            )
                        }
                    })
                }
            } else {
                (quickLinkRecyclerView.adapter as HomeCardAdapter5).apply {
                    setmItems(bean.content!!)
                }
            }

            // Four or five entries are sized to share the screen: (screen width - dpToPx(2)) /
            // count, using integer division. On a 1080 px screen where dpToPx(2) is 6, four
            // entries get 1074 / 4 = 268 px each. Any other count, smaller or larger, passes 0 to
            // setItemWidth.
            val count = bean.content!!.size
            if (4 > count || 5 < count) {
                (quickLinkRecyclerView.adapter as HomeCardAdapter5).setItemWidth(0)
            } else {
                val itemWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPx(2)) / bean.content!!.size
                (quickLinkRecyclerView.adapter as HomeCardAdapter5).setItemWidth(itemWidth)
            }


            // The whole strip is redrawn after the width is set, so the new width applies to every
            // entry.
            quickLinkRecyclerView.adapter!!.notifyDataSetChanged()
        }

    }

    /***********************************************************************************************
     *
     *                                   横排一列2列卡片推荐
     *
     ***********************************************************************************************/
    inner class OneLineHorizonDelegate : ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_one_line_horizon
        }

        override fun isForViewType(item: HomeCardEntity?, position: Int): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.HORIZALLINE.value
        }

        override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
            holder.preloadIfNeeded(item)
            // Header follows the same pattern as the other titled lists: hidden without a title,
            // otherwise named, with refresh controls only when isShowChange is set.
            if (!item.isShowTitle) {
                holder.setVisible(R.id.rl_home_Three,false)
            } else {
                val showChange = item.isShowChange
                val ivGif = holder.getView<View>(R.id.iv_gif)
                val tvRefresh = holder.getView<View>(R.id.tv_refresh)
                if (showChange) {
                    ivGif.setOnClickListener {
                        UiHelper.startRotation(it)
                        mOnItemClickListener.onItemClick(
                            it,
                            holder,
                            item,
                            position
                        )
                    }
                    tvRefresh.setOnClickListener {
                        UiHelper.startRotation(ivGif)
                        mOnItemClickListener.onItemClick(
                            it,
                            holder,
                            item,
                            position
                        )
                    }
                }

                holder.setVisible(R.id.rl_home_Three,true)
                    .setTextNotHide(R.id.tv_home_Three, item.name)
                    .setVisible(R.id.layout_change, showChange)
                    .setOnClickListener(R.id.layout_jump_plan_Three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            item,
                            position
                        )
                    }
                    .setOnClickListener(R.id.layout_change_three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            item,
                            position
                        )
                    }
            }

            // A null list returns after the header. The horizontal child list is created once with
            // HomeCardAdapter3 around item.content and SubItemCallback when jumpListener is set;
            // later binds feed it through setmItems and redraw everything.
            if (item.content == null) return
            val linkRecyclerView = holder.getView<RecyclerView>(R.id.home_rv)
            if (linkRecyclerView.layoutManager == null) {
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                linkRecyclerView.layoutManager = linearLayoutManager
            }
            if (linkRecyclerView.adapter == null) {
                linkRecyclerView.adapter = HomeCardAdapter3(
                    mContext, item.content!!
                ).apply {
                    jumpListener?.let {
                        setClickListener(
                            SubItemCallback(it, holder)
                        )
                    }
                    setOnItemClickListener(object :
                        OnItemClickListener<HomeCardEntity> {
                        override fun onItemClick(
                            view: View?,
                            vh: RecyclerView.ViewHolder?,
                            entity: HomeCardEntity,
                            position: Int
                        ) {
                            onJump(entity, holder.bindingAdapterPosition, position)
                        }
                    })
                }
            } else {
                (linkRecyclerView.adapter as HomeCardAdapter3).apply {
                    setmItems(item.content)
                }
            }

            linkRecyclerView.adapter!!.notifyDataSetChanged()
        }
    }

    /***********************************************************************************************
     *
     *                                   标题
     *
     ***********************************************************************************************/
    inner class TitleDelegate : ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_home_title_item
        }

        override fun isForViewType(item: HomeCardEntity?, position: Int): Boolean {
            // Matches on extType alone; HiddenDelegate excludes these cards, so an unknown intType
            // does not stop a title from being drawn by this delegate.
            return item != null && item.extType == CardType.TITLE.value
        }

        override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
            holder.preloadIfNeeded(item)
            // Without a title only the header is collapsed; the row itself keeps whatever
            // visibility it had.
            if (!item.isShowTitle) {
                holder.getView<View>(R.id.rl_home_Three).visibility = View.GONE
            } else {
                val showChange = item.isShowChange
                val ivGif = holder.getView<View>(R.id.iv_gif)
                val tvRefresh = holder.getView<View>(R.id.tv_refresh)
                if (showChange) {
                    ivGif.setOnClickListener {
                        UiHelper.startRotation(it)
                        mOnItemClickListener.onItemClick(
                            it,
                            holder,
                            item,
                            position
                        )
                    }
                    tvRefresh.setOnClickListener {
                        UiHelper.startRotation(ivGif)
                        mOnItemClickListener.onItemClick(
                            it,
                            holder,
                            item,
                            position
                        )
                    }
                }
                // The row and header are set back to VISIBLE because an earlier bind on this
                // holder may have taken the no-title branch and collapsed the header.
                holder.itemView.visibility = View.VISIBLE
                holder.getView<View>(R.id.rl_home_Three).visibility = View.VISIBLE
                // When end_last is 2 the refresh, jump and change controls are hidden; any other
                // value shows them.
                holder.setTextNotHide(R.id.tv_home_Three, item.name)
                    .setVisible(R.id.layout_change, showChange)
                    .setOnClickListener(R.id.layout_jump_plan_Three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            item,
                            position
                        )
                    }
                    .setOnClickListener(R.id.layout_change_three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            item,
                            position
                        )
                    }
                    .setVisible(R.id.tv_refresh, item.end_last != 2)
                    .setVisible(R.id.layout_jump_plan_Three, item.end_last != 2)
                    .setVisible(R.id.layout_change_three, item.end_last != 2)
            }
        }
    }

    /***********************************************************************************************
     *
     *                                   横排直播间推荐
     *
     ***********************************************************************************************/
    inner class HorizLiveDelegate : ItemViewDelegate<HomeCardEntity> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_horizon_sub_item
        }

        override fun isForViewType(item: HomeCardEntity?, position: Int): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.HORIZALLIVE.value
        }

        override fun convert(holder: CommonHolder, bean: HomeCardEntity, position: Int) {
            holder.preloadIfNeeded(bean)
            // An empty card only runs the preload hook and returns.
            if (!bean.content.isNotEmpty()) return
            if (!bean.isShowTitle) {
                holder.setVisible(R.id.rl_home_Three,false)
            } else {
                // With a title the header shows the name with the refresh and gif icons hidden;
                // jump and change areas forward to mOnItemClickListener with the bind-time
                // position.
                holder.setVisible(R.id.rl_home_Three,true).setVisible(R.id.tv_refresh,false).setVisible(R.id.iv_gif,false)
                    .setTextNotHide(R.id.tv_home_Three, bean.name).setOnClickListener(R.id.layout_jump_plan_Three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            bean,
                            position
                        )
                    }
                    .setOnClickListener(R.id.layout_change_three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            bean,
                            position
                        )
                    }
            }
            val oitRecyclerView = holder.getView<HorizontalRecyclerView>(R.id.home_rv)
            if (oitRecyclerView.layoutManager == null) {
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                oitRecyclerView.layoutManager = linearLayoutManager
            }
            // HeaderLiveAdapter is built once around bean.content; HorizontalSubItemCallback is
            // attached only if jumpListener is set at that moment, and later binds pass the new
            // list through setmItems.
            if (oitRecyclerView.adapter == null) {
                oitRecyclerView.adapter = HeaderLiveAdapter(
                    mContext, bean.content!!
                ).apply {
                    jumpListener?.let {
                        setClickListener(
                            HorizontalSubItemCallback(it, holder)
                        )
                    }
                    setOnItemClickListener(object :
                        OnItemClickListener<HomeCardEntity> {
                        override fun onItemClick(
                            view: View?,
                            vh: RecyclerView.ViewHolder?,
                            entity: HomeCardEntity,
                            position: Int
                        ) {
                            onJump(entity, holder.bindingAdapterPosition, position)
                        }
                    })
                }
            } else {
                (oitRecyclerView.adapter as HeaderLiveAdapter).apply {
                    setmItems(bean.content!!)
                }
            }
            if (oitRecyclerView.onFlingListener == null) { //解决多次添加的问题
                val snapHelper = CenterSnapHelper()
                snapHelper.attachToRecyclerView(oitRecyclerView)
            }
            // The whole strip is redrawn on every bind after the snap helper check.
            oitRecyclerView.adapter!!.notifyDataSetChanged()
        }
    }

    /***********************************************************************************************
     *
     *                                   横排主播推荐
     *
     ***********************************************************************************************/
    inner class HorizAnchorDelegate : ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_horizon_anchor
        }

        override fun isForViewType(item: HomeCardEntity?, position: Int): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.HORIZALLIVEANCHOR.value
        }

        override fun convert(holder: CommonHolder, bean: HomeCardEntity, position: Int) {
            holder.preloadIfNeeded(bean)
            // An empty card only runs the preload hook and returns.
            if (!bean.content.isNotEmpty()) return
            if (!bean.isShowTitle) {
                holder.setVisible(R.id.rl_home_Three,false)
            } else {
                holder.setVisible(R.id.rl_home_Three,true).setVisible(R.id.tv_refresh,false).setVisible(R.id.iv_gif,false)
                    .setTextNotHide(R.id.tv_home_Three, bean.name).setOnClickListener(R.id.layout_jump_plan_Three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            bean,
                            position
                        )
                    }
                    .setOnClickListener(R.id.layout_change_three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            bean,
                            position
                        )
                    }
            }
            val oitRecyclerView = holder.getView<HorizontalRecyclerView>(R.id.home_rv)
            if (oitRecyclerView.layoutManager == null) {
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                oitRecyclerView.layoutManager = linearLayoutManager
            }
            if (oitRecyclerView.adapter == null) {
                // LiveCardAdapter is built once around bean.content; later binds pass the new list
                // through setmItems.
                oitRecyclerView.adapter = LiveCardAdapter(
                    mContext, bean.content!!
                ).apply {
                    setOnItemClickListener(object :
                        OnItemClickListener<HomeCardEntity> {
                        override fun onItemClick(
                            view: View?,
                            vh: RecyclerView.ViewHolder?,
                            entity: HomeCardEntity,
                            position: Int
                        ) {
                            // An anchor tap opens the personal home page with 2 and the user id,
                            // and does nothing when user or userid is null.
                            entity.user?.userid?.let {
                                PersonalHomePageActivity.start(
                                    mContext,
                                    2,
                                    it
                                )
                            }
                        }
                    })
                }
            } else {
                (oitRecyclerView.adapter as LiveCardAdapter).apply {
                    setmItems(bean.content!!)
                }
            }
            if (oitRecyclerView.onFlingListener == null) { //解决多次添加的问题
                val snapHelper = CenterSnapHelper()
                snapHelper.attachToRecyclerView(oitRecyclerView)
            }
            oitRecyclerView.adapter!!.notifyDataSetChanged()
        }
    }

    /***********************************************************************************************
     *
     *                                   纵向背景推荐
     *
     ***********************************************************************************************/
    inner class HorizBgRecommendDelegate : ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_item_home_horizon_background
        }

        override fun isForViewType(item: HomeCardEntity?, position: Int): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.HORIZALBGRECOMMEND.value
        }

        override fun convert(holder: CommonHolder, bean: HomeCardEntity, position: Int) {
            holder.preloadIfNeeded(bean)
            // An empty card only runs the preload hook and returns.
            if (!bean.content.isNotEmpty()) return
            holder.setVisible(R.id.rl_home_Three,true)
                .setVisibleFake(R.id.tv_refresh,false)
                .setVisibleFake(R.id.iv_gif,false)
                .setVisibleFake(R.id.layout_jump_plan_Three,false)
                .setVisibleFake(R.id.layout_change_three,false)
                .setTextNotHide(R.id.tv_home_Three, bean.name)
            // The first child is flagged selected on every bind; flags already set on other
            // children are not cleared here.
            if (bean.content != null) {
                bean.content?.let {
                    if (it[0] != null) {
                        it[0]!!.isSelected = true
                    }
                }
            }

            // The card's own image fills the large preview, not one of its children's.
            holder.setImage(R.id.home_iv_news_icon, bean.image)
            val homeRv = holder.getView<RecyclerView>(R.id.home_rv)
            if (homeRv.layoutManager == null) {
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                homeRv.layoutManager = linearLayoutManager
            }
            if (homeRv.adapter == null) {
                // VerticalCardAdapter is built once around bean.content, with SubItemCallback when
                // jumpListener is set; later binds pass the new list through setmItems.
                homeRv.adapter = VerticalCardAdapter(
                    mContext,bean.content!!
                ).apply {
                    jumpListener?.let {
                        clickListener =
                            SubItemCallback(it, holder)
                    }
                    setOnItemClickListener(object :
                        OnItemClickListener<HomeCardEntity> {
                        override fun onItemClick(
                            view: View?,
                            vh: RecyclerView.ViewHolder?,
                            entity: HomeCardEntity,
                            subItemPosition: Int
                        ) {
                            // The outer position is read from the holder at tap time, so it stays
                            // correct after rows above change.
                            onJump(entity, holder.bindingAdapterPosition, subItemPosition)
                        }
                    })
                }
            } else {
                (homeRv.adapter as VerticalCardAdapter).apply {
                    setmItems(bean.content!!)
                }
            }

            homeRv.adapter!!.notifyDataSetChanged()

            // A snap helper is attached only while the list has no fling listener, after the
            // refresh.
            if (homeRv.onFlingListener == null) {
                val snapHelper = CenterSnapHelper()
                snapHelper.attachToRecyclerView(homeRv)
            }
        }
    }

    /***********************************************************************************************
     *
     *                                   城镇群
     *
     ***********************************************************************************************/
    inner class CityTownDelegate : ItemViewDelegate<HomeCardEntity> {
        /**
         * Belongs to the delegate instance, so every city card bound by this adapter writes the
         * same field; a channel tap reports whichever city was chosen last, on any card.
         */
        private var selectedItem: HomeCardEntity? = null
        override fun getItemViewLayoutId(): Int {
            return R.layout.list_home_city_item
        }

        /**
         * Takes a non-null card, unlike the nullable parameter of the other delegates.
         */
        override fun isForViewType(item: HomeCardEntity, position: Int): Boolean {
            return item.intType == CardType.CITYTOWN.value
        }

        override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
            holder.preloadIfNeeded(item)
            if (item.content == null || item.content!!.isEmpty())
                return
            // Starts from the first city's children; the pass below replaces it with the selected
            // city's children or falls back to the first city.
            var level2List = item.content!![0].content!!
            var level3List: ArrayList<HomeCardEntity>? = null
            // Finds the first city flagged selected and remembers it together with its children.
            item.content?.let {
                for (entity1 in it) {
                    if (entity1.isSelected) {
                        selectedItem = entity1
                        level3List = entity1.content
                        break
                    }
                }
            }

            // If the selected city has no children, the other flags are cleared, the first city is
            // flagged selected instead and its children are shown.
            level2List = if (!level3List.isNullOrEmpty()) {
                level3List!!
            } else {
                item.content?.let {
                    for (entity in it) {
                        entity.isSelected = false
                    }
                    if (it[0] != null) {
                        it[0]!!.isSelected = true
                    }
                }
                selectedItem = item.content?.get(0)
                item.content!![0].content!!
            }
            // 加载城镇图标
            holder.setImage(
                R.id.home_iv_news_icon,
                item.content?.get(0)?.image, true
            )
            val level1RecyclerView = holder.getView<RecyclerView>(R.id.home_rv1)
            if (level1RecyclerView.layoutManager == null) {
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                level1RecyclerView.layoutManager = linearLayoutManager
            }
            // level1Adapter lists the chosen city's child channels in home_rv1, while
            // level2Adapter lists the cities themselves in home_rv2; both are rebuilt on every
            // bind, so their listeners capture this bind's card and holder.
            val level1Adapter =
                HomeCardTitleAdapter(mContext, level2List)
            level1RecyclerView.adapter = level1Adapter
            level1Adapter.setOnItemClickListener(object :
                OnItemClickListener<HomeCardEntity> {
                // A channel tap opens the news channel screen with the title, or an empty string,
                // and content_id as text, then reports the channel together with the currently
                // selected city's name.
                override fun onItemClick(
                    view: View?,
                    vh: RecyclerView.ViewHolder?,
                    entity: HomeCardEntity,
                    position: Int
                ) {
                    // 跳转到新闻频道页面
                    NewsChildActivity.start(
                        mContext,
                        entity.title ?: "",
                        (entity.content_id).toString()
                    )
                    // 频道点击
                    EventTracker.reportChannelEvent(
                        if (view != null) view.findPageParams() else null,
                        selectedItem?.name,
                        entity.title
                    )
                }
            })
            val level2RecyclerView = holder.getView<RecyclerView>(R.id.home_rv2)
            if (level2RecyclerView.layoutManager == null) {
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                level2RecyclerView.layoutManager = linearLayoutManager
            }
            val level2Adapter = SelectableCardAdapter2(
                mContext, item.content!!
            )
            level2RecyclerView.adapter = level2Adapter
            level2Adapter.setOnItemClickListener(object :
                OnItemClickListener<HomeCardEntity> {
                override fun onItemClick(
                    view: View?, vh: RecyclerView.ViewHolder?, city: HomeCardEntity, position: Int
                ) {
                    // Tapping the city already selected does nothing. Otherwise the tap is
                    // reported, every flag in the card is cleared, the tapped city is flagged and
                    // remembered, and the icon and channel list switch to it before both lists
                    // redraw.
                    if (city.isSelected) return
                    // 城镇群一级点击
                    EventTracker.reportChannelEvent(
                        if (view != null) view.findPageParams() else null,
                        city.name,
                        ""
                    )
                    item.content?.let {
                        for (entity in it) {
                            entity.isSelected = false
                        }

                    }
                    city.isSelected = true
                    selectedItem = city
                    holder.setImage(R.id.home_iv_news_icon, city.image, true)
                    level1Adapter.setmItems(city.content)
                    level1Adapter.notifyDataSetChanged()
                    level2Adapter.notifyDataSetChanged()
                }
            })
            // Both lists redraw at the end of the bind so the selection flags set above show at
            // once.
            level2Adapter.notifyDataSetChanged()
            level1Adapter.notifyDataSetChanged()
        }
    }

    /***********************************************************************************************
     *
     *                                   一行2列-纵向双图文
     *
     ***********************************************************************************************/
    inner class OneLineTwoColDelegate :
        ItemViewDelegate<HomeCardEntity> {
        override fun getItemViewLayoutId(): Int {
            // Shares its layout with the one-row three-column card; the two-column grid comes from
            // the layout manager set below.
            return R.layout.list_item_home_one_line_three
        }

        override fun isForViewType(
            item: HomeCardEntity?,
            position: Int
        ): Boolean {
            // Matches on intType alone; a null card never matches.
            return item != null && item.intType == CardType.ONELINETWOCOL.value
        }

        override fun convert(
            holder: CommonHolder,
            item: HomeCardEntity,
            position: Int
        ) {
            holder.preloadIfNeeded(item)
            // Header follows the same pattern as the other titled lists: hidden without a title,
            // otherwise named, with refresh controls wired only when isShowChange is set.
            if (!item.isShowTitle) {
                holder.setVisible(R.id.rl_home_Three,false)
            } else {
                val showChange = item.isShowChange
                val ivGif = holder.getView<View>(R.id.iv_gif)
                val tvRefresh = holder.getView<View>(R.id.tv_refresh)
                if (showChange) {
                    ivGif.setOnClickListener {
                        UiHelper.startRotation(it)
                        mOnItemClickListener.onItemClick(
                            it,
                            holder,
                            item,
                            position
                        )
                    }
                    tvRefresh.setOnClickListener {
                        UiHelper.startRotation(ivGif)
                        mOnItemClickListener.onItemClick(
                            it,
                            holder,
                            item,
                            position
                        )
                    }
                }
                holder.setVisible(R.id.rl_home_Three,true)
                    .setVisible(R.id.layout_change, showChange)
                    .setTextNotHide(R.id.tv_home_Three, item.name)
                    .setOnClickListener(R.id.layout_jump_plan_Three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            item,
                            position
                        )
                    }
                    .setOnClickListener(R.id.layout_change_three) { v: View? ->
                        mOnItemClickListener.onItemClick(
                            v,
                            holder,
                            item,
                            position
                        )
                    }
            }

            // A null list returns after the header. The two-column grid adapter is created once
            // around item.content directly, with OuterSubItemCallback when jumpListener is set,
            // and later binds swap the list via setmItems and redraw it all.
            if (item.content == null) return
            val rvChildItems = holder.getView<RecyclerView>(R.id.home_rv)
            if (rvChildItems.layoutManager == null) {
                rvChildItems.layoutManager = GridLayoutManager(mContext, 2)
            }
            if (rvChildItems.adapter == null) {
                rvChildItems.adapter = HomeCardAdapter4(
                    mContext, item.content!!
                ).apply {
                    jumpListener?.let {
                        setOnCardClick(
                            OuterSubItemCallback(it, holder)
                        )
                    }
                    setOnItemClickListener(object :
                        OnItemClickListener<HomeCardEntity> {
                        override fun onItemClick(
                            view: View?,
                            vh: RecyclerView.ViewHolder?,
                            entity: HomeCardEntity,
                            position: Int
                        ) {
                            // The outer position is read from the holder at tap time, not captured
                            // at bind time.
                            onJump(entity, holder.bindingAdapterPosition, position)
                        }
                    })
                }
            } else {
                val adapter =
                    rvChildItems.adapter as HomeCardAdapter4
                adapter.setmItems(item.content)
            }
            rvChildItems.adapter!!.notifyDataSetChanged()
        }
    }
}
