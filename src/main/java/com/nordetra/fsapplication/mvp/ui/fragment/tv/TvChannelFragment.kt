/*
 * Runs the live TV tab: a header of horizontally paged channel cards that play their streams
 * inline through one TXLivePlayer, a feed of home cards loaded one category at a time, and a
 * schedule panel with one tab per day. Data arrives through TvViewModel LiveData observed in
 * initObserve. The TV entity fills the header channels and categories, card pages are appended to
 * mItems, and program data builds the schedule pager. playChannelAt points the player fields
 * (livePlayer, playerView, overlay, controls, currentPosition, currentStream) at the card being
 * shown. Visibility callbacks, scroll listeners and onPlayEvent then pause and resume the player
 * through those fields, while LivePlayViewModel takes over whenever the guide view is shown.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tv

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.mvp.dp2px
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.TvCateEntity
import com.nordetra.fsapplication.mvp.entity.TvChannelEntity
import com.nordetra.fsapplication.mvp.entity.TvEntity
import com.nordetra.fsapplication.mvp.entity.TvProgramEntity
import com.nordetra.fsapplication.mvp.entity.TvWeekEntity
import com.nordetra.fsapplication.mvp.isNotEmpty as isNotNullOrEmpty
import com.nordetra.fsapplication.mvp.observeLiveData as observeData
import com.nordetra.fsapplication.mvp.ui.activity.mine.SettingActivityX
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailTwoLineActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.FullScreenPlayerActivity
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardAdapter2 as TvCardAdapter
import com.nordetra.fsapplication.mvp.ui.adapter.feed.TvChannelAdapter as TvHeaderAdapter
import com.nordetra.fsapplication.mvp.ui.adapter.feed.TvChannelSelectedAdapter as TvHeaderGuideAdapter
import com.nordetra.fsapplication.mvp.ui.dialog.TipsDialog
import com.nordetra.fsapplication.mvp.viewmodel.LivePlayViewModel
import com.nordetra.fsapplication.mvp.viewmodel.VerifyCodeViewModel as MainEventViewModel
import com.nordetra.fsapplication.mvp.viewmodel.TvViewModel
import com.nordetra.fsapplication.player.LivePlayerManager
import com.nordetra.fsapplication.tv.tracking.TvTracker
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.simple.eventbus.Subscriber
import tvprogram.library.module.tv.program.ui.fragment.TvProgramItemFragment

/**
 * 频道直播
 */
class TvChannelFragment : Hilt_LiveTvFragment<HomeCardEntity>(), ITabContent, ITXLivePlayListener {
    /**
     * Scoped to this fragment. It supplies the TV entity, card pages and program lists, and
     * obtainViewModel returns it.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(TvViewModel::class.java) }
    /**
     * Scoped to the activity, so its focusView LiveData is seen by observers outside this
     * fragment. It is used only to post the header view for the first-run guide.
     */
    private val channelViewModel by lazy { ViewModelProvider(requireActivity()).get(MainEventViewModel::class.java) }
    /**
     * Scoped to this fragment. It drives guide and floating playback and reports pause state and
     * title through both a listener and LiveData.
     */
    private val guideViewModel by lazy { ViewModelProvider(this).get(LivePlayViewModel::class.java) }

    /**
     * Holds the days of the current schedule. showProgrameList fills it only when it is empty, a
     * channel change clears it so the next schedule rebuilds its tabs, and getContent indexes it
     * by page.
     */
    private val weekItems: ArrayList<TvWeekEntity> = ArrayList()

    /**
     * Used only for the 5 s auto-hide of the card controls. setControlsVisible clears its pending
     * callbacks on every change.
     */
    private val tabHelper by lazy { com.badoo.mobile.util.WeakHandler() }

    /**
     * Assigned in showProgrameList. The notifyDataSetChanged call in its release loop runs only
     * when child fragments exist, which happens only after an earlier assignment.
     */
    private lateinit var pageAdapter: TabPagerAdapter<*>

    /**
     * Kept so that the previous listener can be removed before a rebuilt schedule adds a new one;
     * otherwise listeners would pile up on the same ViewPager.
     */
    private var pageListener: ViewPager.OnPageChangeListener? = null

    /**
     * Categories from the TV entity. loadCates walks this list to choose which category page to
     * request next.
     */
    private var tvCates: ArrayList<TvCateEntity>? = null

    /**
     * Inflated once. The isInitialized check in showHeaderChannels tells the first channel
     * delivery, which builds the header, apart from later ones, which are diffed.
     */
    private lateinit var headerView: View

    private lateinit var rcHeaderAdapter: TvHeaderAdapter

    private lateinit var rcHeaderGuideAdapter: TvHeaderGuideAdapter
    /**
     * Current channel list. The program button, the feed's scroll-back resume and getContent each
     * take the first entry whose selected flag is set.
     */
    private lateinit var headerItems: ArrayList<TvChannelEntity>

    /**
     * Horizontal list of channel cards. Its layout manager supplies the card views that
     * playChannelAt binds the player to.
     */
    private var rcHeader: RecyclerView? = null

    /**
     * Channel id from a "107" event that arrived before the header was built. showHeaderChannels
     * replays it after layout, and onSubEvent resets it to 0 once handled.
     */
    private var pendingPosition = 0

    /**
     * A single player moved from card to card. When it is the same instance as
     * LivePlayerManager.instance.player, onVisible rebinds it and onDestroyView leaves it alone.
     */
    private var livePlayer: TXLivePlayer? = null
    private var playerView: TXCloudVideoView? = null
    /**
     * This field and the views below it belong to the card that is currently playing.
     * playChannelAt reassigns them each time it reaches its card view.
     */
    private var playerOverlay: View? = null
    private var playButton: View? = null
    private var controlsView: View? = null
    private var bottomBar: View? = null
    private var guideView: View? = null
    private var loadingAnimation: LottieAnimationView? = null
    private var titleView: TextView? = null
    private var selectedView: View? = null
    /**
     * Stays -1 until the first play. updateSelectedChannel ignores positions outside headerItems,
     * so -1 reports nothing.
     */
    private var currentPosition = -1
    /**
     * Last URL handed to startPlay. It is passed to guideViewModel.switchStream when the stream is
     * prepared while the guide is showing.
     */
    private var currentStream = ""
    /**
     * Set when playback was paused because the fragment became hidden. onVisible resumes the
     * player only when this flag is set.
     */
    private var resumeOnVisible = false
    /**
     * Starts true. It is applied to each new player and mirrored on the mute button's selected
     * state.
     */
    private var muted = true
    /**
     * Set when the header scrolls out of view. The next idle scroll that shows position 0 restarts
     * the selected channel.
     */
    private var pendingSync = false


    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        super.initData()
        val ll = getView<View>(R.id.ll_programList)
        val params = ll.layoutParams
        // The list height is 12 dp plus the content width (screen width minus 30 dp) scaled by
        // 1,000,000 over the integer resource, using integer division. On a 1080 px screen at
        // density 3, the width term is 990 px, so the product is 990,000,000. The product is
        // computed as Long, so wider screens do not overflow.
        params.height =
            dp2px(12) + ((ScreenUtils.getScreenWidth(requireContext()) - ScreenUtils.dp2px(30)).toLong() * 1000000 / requireContext().resources.getInteger(
                R.integer.code_1000101
            )).toInt()

        val ll_parent = getView<View>(R.id.ll_programList_root)

        // Any touch on the list starts an 800 ms fade to alpha 0 and hides the root after the same
        // delay. Returning true consumes the touch. showProgrameList later fades the root back to
        // alpha 1.
        ll.setOnTouchListener { v, event ->
            ll_parent.postDelayed({
                ll_parent.visibility = View.GONE
            }, 800)
            val animator = ll_parent.animate().alpha(0f)
            animator.duration = 800
            true
        }

        val imgNoitfy = getView<View>(R.id.img_notify)
        imgNoitfy.requestLayout()
        imgNoitfy.visibility = View.GONE

        // Stays hidden until showHeaderChannels receives a non-empty channel list and shows it.
        val imgPdlg = getView<ImageView>(R.id.img_program_dlg)
        imgPdlg.visibility = View.GONE
        imgPdlg.setOnClickListener {
            // Uses the first selected channel; showHeaderChannels marks index 0 selected on every
            // delivery. A null id is sent as an empty string, and the result comes back through
            // getTvProgramLive into showProgrameList.
            val selected = headerItems.filter {
                it.selected
            }
            val tvChannelEntity = selected[0]
            TvTracker.trackChannelSelect(tvChannelEntity)
            mViewModel.loadTvProgram(
                tvChannelEntity.id ?: ""
            )

        }

        //设定关闭
        val imgClose = getView<ImageView>(R.id.img_close_program_list)
        // Hides the panel at once, without a fade, so its alpha stays at 1.
        imgClose.setOnClickListener {
            val ll_parent = getView<View>(R.id.ll_programList_root)
            ll_parent.visibility = View.GONE
        }

        val llScheme = getView<View>(R.id.ll_top_scheme)
        llScheme.setOnClickListener {

        }

        //头部滚出屏幕时暂停，滚回时恢复播放
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling has settled, so the player is not toggled on every
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val t = mRecyclerView?.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = t.findFirstVisibleItemPosition()
                    // Position 0 being first visible means the top of the feed, where the header
                    // sits, is on screen again.
                    if (firstVisibleItemPosition == 0) {

                        // The flag is read and cleared first, so only the first settle back at the
                        // top restarts the channel. playChannelAt restarts the stream rather than
                        // resuming it.
                        val puased = pendingSync
                        pendingSync = false
                        if (puased) {
                            playChannelAt(
                                headerItems.indexOf(headerItems.filter {
                                    it.selected
                                }[0])
                            )
                        }
                    } else {
                        // Scrolled away from the top: pause the video, mark it for a restart, and
                        // show the play button as not playing.
                        livePlayer?.pause()
                        playerView?.onPause()
                        pendingSync = true
                        playButton?.isSelected = false

                    }
                }


            }
        })
    }


    /**
     * Reports to TvTracker whether the channel at position started or stopped. Nothing is reported
     * when no player exists or LivePlayerManager is floating, or when the position is outside
     * headerItems.
     */
    private fun updateSelectedChannel(selected: Boolean, position: Int) {
        if (livePlayer == null || LivePlayerManager.instance.floating == true) {
            return
        }
        if (position in 0 until headerItems.size) {
            TvTracker.trackLiveChannel(
                selected,
                headerItems[position]
            )
        }
    }

    /**
     * Maps the adapter position past any header, drops positions outside mItems, and reports
     * through TvTracker.trackHomeCardClick.
     */
    private fun trackCardShow(item: HomeCardEntity?, position: Int) {
        if (item == null) {
            return
        }
        // Positions the index cannot map are dropped. For example, a header tap that maps outside
        // mItems reports nothing.
        val realPosition = mAdapter?.getRealPosition(position) ?: position
        if (realPosition !in mItems.indices) {
            return
        }
        // The first call caches the mItems entry as parentContent, so later calls reuse it even if
        // the list changes.
        val parent = item.parentContent ?: (mItems[realPosition] as HomeCardEntity).also {
            item.parentContent = it
        }
        TvTracker.trackHomeCardClick(
            item,
            parent.name ?: "",
            realPosition
        )
    }

    /**
     * Reports through TvTracker.trackHomeCardExposure without the position.
     */
    private fun trackCardClick(item: HomeCardEntity?, position: Int) {
        if (item == null) {
            return
        }
        // Same position mapping and parent caching as trackCardShow.
        val realPosition = mAdapter?.getRealPosition(position) ?: position
        if (realPosition !in mItems.indices) {
            return
        }
        val parent = item.parentContent ?: (mItems[realPosition] as HomeCardEntity).also {
            item.parentContent = it
        }
        TvTracker.trackHomeCardExposure(item, parent.name ?: "")
    }

    override fun initObserve() {
        // Registers both a pause listener and a pauseState observer on the guide view model; each
        // one toggles the inline player the same way. It then wires the program, TV entity and
        // card LiveData.
        super.initObserve()
        guideViewModel.setOnPlayStateListener(object : LivePlayViewModel.OnPlayStateListener {
            override fun onPauseChanged(playing: Boolean) {
                // Posted on guideView, so nothing runs before the header exists. While the guide
                // shows (playing true), the guide and overlay are visible and the inline card is
                // paused; hiding the guide resumes the card.
                guideView?.post {
                    guideView?.let { it.isVisible = playing }
                    playerOverlay?.let { it.isVisible = playing }
                    if (playing) {
                        livePlayer?.pause()
                        playerView?.onPause()
                    } else {
                        livePlayer?.resume()
                        playerView?.onResume()
                    }
                }
            }

            override fun onTitleChanged(it: String) {
                titleView?.text = it
            }

        })
        observeData(this, guideViewModel.pauseState) { isPlaying ->
            guideView?.post {
                guideView?.let { it.isVisible = isPlaying }
                playerOverlay?.let { it.isVisible = isPlaying }
                if (isPlaying) {
                    livePlayer?.pause()
                    playerView?.onPause()
                } else {
                    livePlayer?.resume()
                    playerView?.onResume()
                }
            }
        }
        observeData(this, guideViewModel.titleText) {
            titleView?.text = it
        }
        // Program data goes straight to showProgrameList, which opens the schedule panel.
        observeData(this, mViewModel.getTvProgramLive(), ::showProgrameList)
        // Channels feed the header. Categories are flagged and stored, then the first unqueried
        // category is requested. Loading ends as successful even when both parts are missing.
        observeData(this, mViewModel.getTvEntityLive()) { data: TvEntity ->
            data.channel?.let {
                showHeaderChannels(it)
            }

            if (isNotNullOrEmpty(data.tv_cate)) {
                //修改填满标示
                data.tv_cate!!.forEachIndexed { index, tvCateEntity ->
                    tvCateEntity.isLastItem = index == (data.tv_cate!!.size - 1)
                }
                this.tvCates = data.tv_cate
                loadCates(false)
            }


            loadingComplete(true, true)
        }
        // Cards are appended, not replaced; onRefresh clears mItems first. Each delivered page
        // requests the first category that is not yet qureyed, so loading continues from category
        // to category.
        observeData(this, mViewModel.getHomeCardsLive()) { data: ArrayList<HomeCardEntity> ->
            mItems.addAll(data)
            mInnerAdapter?.notifyDataSetChanged()
            loadingComplete(true, isNotNullOrEmpty(data))
            loadCates(false)
        }

        // Mixed cards only trigger a full refresh of the wrapping adapter.
        observeData(this, mViewModel.getMixedCardsLive()) {
            mAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * 展示节目单
     */
    private fun showProgrameList(t: TvProgramEntity) {
        // Tabs are rebuilt only when weekItems is empty, and channel changes clear it. A repeat
        // request for the same channel just shows the panel again.
        if (weekItems.isEmpty()) {
            weekItems.addAll(t.week ?: ArrayList())
            //默认选中"今"天
            var index = 0
            val mItems = ArrayList<TabPagerEntity>()
            // Each tab title is the trimmed text with CR and LF removed, and the date is stored as
            // the tab type. The last day whose text contains the marked character becomes the
            // start tab; if none matches, the start tab is 0.
            weekItems.forEachIndexed { i, tvWeekEntity ->
                mItems.add(
                    TabPagerEntity(
                        tvWeekEntity.text.trim().replace(Regex("\r|\n"), ""),
                        tvWeekEntity.date
                    )
                )
                if (tvWeekEntity.text.contains("今")) {
                    index = i
                }
            }

            val magicIndicator = getView<MagicIndicator>(R.id.magic_indicator)
            magicIndicator?.removeAllViews()

            //释放已有的
            val m = childFragmentManager
            // Pages from an earlier schedule are removed synchronously, so the new adapter asks
            // getContent for fresh pages built from the current channel.
            if (isNotNullOrEmpty(m.fragments)) {
                val trans = childFragmentManager.beginTransaction()
                for (fragment in childFragmentManager.fragments) {
                    trans.remove(fragment)
                    pageAdapter.notifyDataSetChanged()
                }
                trans.commitNowAllowingStateLoss()
            }

            // Passing this as the ITabContent makes getContent supply each day's page fragment.
            pageAdapter = TabPagerAdapter(
                childFragmentManager,
                mItems,
                this
            )
            val preViewPager = getView<ViewPager>(R.id.pre_pager)
            preViewPager?.adapter = pageAdapter


            val commonNavigator = CommonNavigator(mContext)
            val navigatorAdapter =
                object : CommonNavigatorAdapter() {

                    override fun getCount(): Int {
                        return mItems.size
                    }

                    // Draws the title and date on two lines. Only the ViewPager's current item is
                    // bold and uses the selected color; the titles are redrawn because
                    // onPageSelected notifies this adapter.
                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                        val curIndex: Int? = getView<ViewPager>(R.id.pre_pager)?.currentItem
                        val simplePagerTitleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context)
                        simplePagerTitleView.setSingLine(false)
                        simplePagerTitleView.normalColor = resources.getColor(R.color.classic_text_1)
                        simplePagerTitleView.selectedColor = resources.getColor(R.color.classic_blue)
                        simplePagerTitleView.text =
                            mItems[index].title.toString() + "\n" + mItems[index].type
                        simplePagerTitleView.textSize = 14f
                        simplePagerTitleView.setTypeface(
                            Typeface.defaultFromStyle(
                                if (curIndex == null || curIndex != index) Typeface.NORMAL else Typeface.BOLD
                            )
                        )

                        simplePagerTitleView.setTextColor(
                            mContext!!.resources.getColor(
                                if (curIndex != null && index == curIndex) R.color.classic_text_selected else R.color.classic_text_1
                            )
                        )
                        simplePagerTitleView.setOnClickListener {
                            getView<ViewPager>(R.id.pre_pager)?.currentItem = index
                        }
                        simplePagerTitleView.setPadding(
                            com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12.0f),
                            0,
                            com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(16.0f),
                            0
                        )
                        return simplePagerTitleView
                    }

                    // No underline indicator is drawn; only the title colors mark the selected
                    // day.
                    override fun getIndicator(context: Context): IPagerIndicator? {
                        return null
                    }

                    // Every day title gets equal width.
                    override fun getTitleWeight(context: Context, index: Int): Float {
                        return 1.0f
                    }
                }
            commonNavigator.adapter = navigatorAdapter
            getView<MagicIndicator>(R.id.magic_indicator)?.navigator = commonNavigator
            commonNavigator.titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

            val indicator = getView<MagicIndicator>(R.id.magic_indicator)
            // Animates the indicator's page changes with an overshoot over 300 ms.
            val helper = FragmentContainerHelper(indicator)
            helper.setInterpolator(OvershootInterpolator(2.0f))
            helper.setDuration(300)
            pageListener?.let { preViewPager?.removeOnPageChangeListener(it) }
            pageListener = object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    helper.handlePageSelected(position)
                    navigatorAdapter.notifyDataSetChanged()
                }
            }
            preViewPager?.addOnPageChangeListener(pageListener!!)

            // Opens on the day found above.
            preViewPager.currentItem = index

        }
        // Brings the header into view and fades the panel back to alpha 1 over 400 ms. This undoes
        // the fade that a touch on the list leaves behind.
        mRecyclerView?.scrollToPosition(0)


        val ll_parent = getView<LinearLayout>(R.id.ll_programList_root)
        ll_parent.visibility = View.VISIBLE
        val animator = ll_parent.animate().alpha(1f)
        animator.duration = 400

    }


    /**
     * Card taps go through trackCardShow, which reports trackHomeCardClick, and then
     * TypeEnum.onCardClick opens the card. The jumpListener goes through trackCardClick, which
     * reports exposure.
     */
    override fun getAdapter(): TvCardAdapter {
        val adapter = TvCardAdapter(
            requireContext(),
            mItems
        ) { entity: HomeCardEntity, parentPosition: Int, _: Int ->
            trackCardShow(entity, parentPosition)
            TypeEnum.onCardClick(requireContext(), entity)
        }
        adapter.jumpListener = { entity, parentPosition, _ ->
            trackCardClick(entity, parentPosition)
        }
        return adapter
    }


    /**
     * 显示头部的频道列表
     */
    private fun showHeaderChannels(e: ArrayList<TvChannelEntity>) {
        // A non-empty list either builds the header, the first time, or diffs it into both
        // adapters. An empty list only hides a header that already exists.
        if (!e.isNullOrEmpty()) {
            getView<ImageView>(R.id.img_program_dlg)?.setVisibility(View.VISIBLE)

            //默认首位选定
            e[0].selected = true
            headerItems = e
            if (!::headerView.isInitialized) {
                // Inflated without a parent; the feed adapter attaches it through addHeader below.
                headerView = layoutInflater.inflate(R.layout.item_header_tv, null)
                headerView.findViewById<View>(R.id.tv_program_close)
                    .setOnClickListener {
                        // beFastClick throttles double taps on the guide's close and open
                        // controls.
                        if (beFastClick()) {
                            return@setOnClickListener
                        }
                        guideViewModel.closeFloat()
                    }

                headerView.findViewById<View>(R.id.ll_program_bottom).setOnClickListener {
                    if (beFastClick()) {
                        return@setOnClickListener
                    }
                    guideViewModel.showFloat()
                }

                guideView = headerView.findViewById(R.id.rl_guide)
                titleView = headerView.findViewById(R.id.tv_header_title)
                rcHeader = headerView.findViewById(R.id.rc_program_header)
                val rcHeaderGuide = headerView.findViewById<RecyclerView>(R.id.rc_program_header_guide)

                // 设置横向RecyclerView
                rcHeader?.layoutManager = LinearLayoutManager(mContext).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                rcHeaderGuide.layoutManager = LinearLayoutManager(mContext).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }

                // Card width is the screen width minus 30 dp. The same value sets the card
                // adapter's width and the 16:9 height used for the program list below.
                val w = (ScreenUtils.getScreenWidth(mContext!!) - ScreenUtils.dp2px(30))
                rcHeaderAdapter = TvHeaderAdapter(mContext!!, e, w)
                rcHeaderAdapter.setOnItemClickListener(object :
                    MultiItemTypeAdapter.OnItemClickListener<TvChannelEntity> {
                    override fun onItemClick(
                        view: View,
                        holder: RecyclerView.ViewHolder?,
                        data: TvChannelEntity?,
                        position: Int
                    ) {
                        // Dispatches on the tapped child view of a card. Any other area toggles
                        // the controls.
                        when (view.id) {
                            R.id.rc_splay -> {
                                // Opens the floating player only when covertStream yields a URL.
                                // If the guide is showing, it reopens the float instead.
                                val findShowPlayerDataN = e[position].covertStream()
                                if (findShowPlayerDataN != null) {
                                    if (guideView?.visibility == View.VISIBLE) {
                                        guideViewModel.showFloat()
                                        return
                                    }
                                    openPlayerPage(
                                        requireContext(),
                                        findShowPlayerDataN,
                                        e[position].name ?: "",
                                        e[position].id.toString()
                                    )
                                }
                            }
                            R.id.img_fullscreen -> {
                                //全屏
                                // Hands the shared player instance to the full-screen page, so a
                                // player must already exist.
                                FullScreenPlayerActivity.start(
                                    mContext!!,
                                    e[position].name ?: "",
                                    player1 = livePlayer!!,
                                    videoid = e[position].id ?: "",
                                    backupUrl = e[position].covertStream(),
                                    live = true,
                                    portrait = false
                                )
                            }
                            R.id.img_switch_mute -> {
                                // Does nothing before a player exists. Otherwise it flips the
                                // shared muted flag and mirrors it on the button.
                                livePlayer?.let {
                                    muted = !muted
                                    it.setMute(muted)
                                    view.isSelected = muted
                                }
                            }
                            R.id.play_btn -> {
                                //统计点击事件
                                e[position].apply {
                                    TrackEvents2.trackNewsBannerClick(
                                        name,
                                        id,
                                        "电视",
                                        position.toString()
                                    )
                                }

                                // While the guide shows, the guide view model handles the play
                                // button instead of the inline player.
                                if (guideView?.visibility == View.VISIBLE) {
                                    guideViewModel.onPlayClick(view)
                                    return
                                }
                                // Reports a start when the player is paused and a stop when it is
                                // playing, using currentPosition rather than the tapped position.
                                updateSelectedChannel(livePlayer?.isPlaying == false, currentPosition)
                                if (livePlayer?.isPlaying == true) {
                                    livePlayer?.pause()
                                    playerView?.onPause()
                                } else {
                                    playerOverlay?.visibility = View.GONE
                                    livePlayer?.resume()
                                    playerView?.onResume()
                                }
                                // The button state reflects the player's isPlaying value after the
                                // toggle, and false when there is no player.
                                view.isSelected = livePlayer?.isPlaying ?: false
                            }
                            else -> {
                                bottomBar?.let {
                                    // A tap on the card body shows the controls when the bottom
                                    // bar is hidden and hides them otherwise.
                                    setControlsVisible(it.visibility == View.GONE)
                                }
                            }
                        }

                    }
                })

                //设置高度
                val layoutParams: ViewGroup.LayoutParams =
                    requireView().findViewById<LinearLayout>(R.id.ll_programList).layoutParams
                // Replaces the height set in initData: screen height minus the 16:9 card height
                // and 148 dp. For w = 990 px at density 3: 990 / 16 × 9 = 556.875, plus 444 gives
                // 1000.875, which toInt makes 1000. A 2340 px screen then gets 1340.
                layoutParams.height =
                    ScreenUtils.getScreenHeight(mContext!!) - (w / 16f * 9 + dp2px(148)).toInt()
                rcHeaderGuideAdapter = TvHeaderGuideAdapter(mContext!!, e)
                rcHeader?.adapter = rcHeaderAdapter
                rcHeaderGuide.adapter = rcHeaderGuideAdapter
                // Snaps each fling to one card, so the first visible item after a settle is the
                // card to play.
                androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(rcHeader)
                // 添加滚动监听器
                rcHeader?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // After a settle, a card that is already selected is left playing.
                        // Otherwise the selection moves to it, the guide strip follows, the
                        // channel plays and weekItems is cleared so the next schedule request
                        // rebuilds its tabs.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager =
                                rcHeader!!.layoutManager as LinearLayoutManager
                            val firstVisibleItemPosition =
                                layoutManager.findFirstVisibleItemPosition()
                            if (rcHeaderGuideAdapter.items[firstVisibleItemPosition].selected) {
                                return
                            }
                            //清空指示，
                            rcHeaderGuideAdapter.items.forEach {
                                it.selected = false
                            }
                            rcHeaderGuideAdapter.apply {
                                items[firstVisibleItemPosition].selected = true
                                notifyDataSetChanged()
                            }

                            rcHeaderGuide.scrollToPosition(firstVisibleItemPosition)
                            playChannelAt(firstVisibleItemPosition)
                            weekItems.clear()
                        }

                    }
                })
                rcHeaderGuideAdapter.setOnItemClickListener(object :
                    MultiItemTypeAdapter.OnItemClickListener<TvChannelEntity> {
                    override fun onItemClick(
                        view: View?,
                        holder: RecyclerView.ViewHolder?,
                        t: TvChannelEntity?,
                        position: Int
                    ) {
                        if (t != null) {
                            // Guide strip taps with a non-null item go to onGuideItemSelected.
                            onGuideItemSelected(
                                view,
                                holder,
                                t,
                                position
                            )
                        }
                    }
                })
                mAdapter?.addHeader(headerView)

                //首次进入时展示引导
                if (!me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                        .getBoolean(TvChannelFragment::class.java.simpleName + "_guide", false)
                ) {
                    me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                        .putBoolean(TvChannelFragment::class.java.simpleName + "_guide", true)

                    val eventLiveData = channelViewModel.focusView
                    eventLiveData.setValue(headerView)

                }


                //跳转到事件指定的频道
                if (pendingPosition > 0) {
                    val scrollToPositionObserver =
                        rcHeaderGuide.viewTreeObserver
                    if (scrollToPositionObserver != null) {
                        scrollToPositionObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                rcHeader?.postDelayed(
                                    {
                                        onSubEvent(pendingPosition.toString())
                                    }, 1500
                                )

                            }
                        })
                    }

                }

                // The 180 ms delay gives rcHeader time to lay out. playChannelAt returns early
                // when the card view at the position does not exist yet.
                rcHeader?.postDelayed({
                    //第一个载入播放
                    playChannelAt(0)
                }, 180)

            } else {
                // The old list is captured before setmItems replaces it. ChannelDiffCallback
                // matches channels by non-empty id and treats contents as equal when the names
                // match.
                val oldData = rcHeaderAdapter.items
                // detectMoves is true. Both adapters take the new list, as headerItems did, and
                // receive the same diff from the old one.
                rcHeaderAdapter.setmItems(e)
                rcHeaderGuideAdapter.setmItems(e)
                DiffUtil.calculateDiff(ChannelDiffCallback(oldData, e), true)
                    .apply {
                        dispatchUpdatesTo(rcHeaderAdapter)
                        dispatchUpdatesTo(rcHeaderGuideAdapter)
                    }
            }
        } else {
            if (::headerView.isInitialized) {
                headerView.visibility = View.GONE
            }
        }

    }

    private fun setControlsVisible(visible: Boolean) {
        // Does nothing when the controls already have the target visibility. Showing them
        // schedules a hide after 5 s. For example, a show at 0 s followed by another show at 3 s
        // returns early, so the hide still happens at 5 s.
        val target = if (visible) View.VISIBLE else View.GONE
        if (controlsView?.visibility == target) {
            return
        }
        controlsView?.visibility = target
        bottomBar?.visibility = target
        tabHelper.removeCallbacksAndMessages(null)
        if (visible) {
            tabHelper.postDelayed({
                setControlsVisible(false)
            }, 5000)
        }

    }

    /**
     * 点击指定的频道位置
     */
    fun onGuideItemSelected(
        view: View?,
        holder: RecyclerView.ViewHolder?,
        item: TvChannelEntity,
        position: Int
    ) {
        // Clears every selection flag, selects the tapped channel, jumps the header without
        // animation, and plays after 120 ms so the card view can lay out first.
        if (beFastClick()) {
            return
        }
        rcHeaderGuideAdapter.items.forEach {
            it.selected = false
        }
        // 更新选中状态
        item.selected = true
        rcHeader?.scrollToPosition(position)
        // 更新适配器
        rcHeaderGuideAdapter.notifyDataSetChanged()

        rcHeader?.postDelayed({
            playChannelAt(position)
        }, 120)

        //清空列表
        weekItems.clear()


    }


    /**
     * 播放指定位置的频道
     */
    private fun playChannelAt(position: Int) {
        // Resets the current card's visuals first. If the target card view is not laid out, the
        // method stops there and the field views still point at the old card.
        playerOverlay?.visibility = View.VISIBLE
        controlsView?.visibility = View.GONE
        bottomBar?.visibility = View.GONE
        UiHelper.toggleLoading(loadingAnimation, loadingAnimation, false)
        val layoutManager = rcHeader?.layoutManager as LinearLayoutManager
        val holderView = layoutManager.findViewByPosition(position) ?: return
        val targetPlayer = holderView.findViewById<TXCloudVideoView>(R.id.tx_video)
        val overlay = holderView.findViewById<View>(R.id.rl_player_overlay)
        val selected = holderView.findViewById<View>(R.id.img_switch_mute)
        val ctrl = holderView.findViewById<View>(R.id.rl_control)
        val play = holderView.findViewById<View>(R.id.play_btn)
        val bottom = holderView.findViewById<View>(R.id.ll_control_bottom)
        val loading = holderView.findViewById<LottieAnimationView>(R.id.play_buffer_text)
        // When the new card holds the same video view, the player is detached from it before being
        // attached again below.
        if (targetPlayer === playerView) {
            livePlayer?.setPlayerView(null)
        }
        playerOverlay = overlay
        playButton = play
        controlsView = ctrl
        selected.isSelected = muted
        selectedView = selected
        bottomBar = bottom
        loadingAnimation = loading
        playerView = targetPlayer
        // Pauses whatever is playing on the previous card before the stream changes.
        livePlayer?.pause()
        playerView?.onPause()
        playerView?.isSelected = false
        playerView?.clearAnimation()
        //首次点击时提示自动播放设置
        if (me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                .getBoolean("pre_key_item_first_tap", true) && !me.jessyan.art.utils.NetworkUtils.isWifi(
                activity
            )
        ) {
            me.jessyan.art.utils.SharedPrefsHelper.getInstance()
                .putBoolean("pre_key_item_first_tap", false)
            val dialog = TipsDialog<Int>(mContext)
            dialog.setCallback(
                object : TipsDialog.Callback<Int> {
                    override fun onCancel(data: Int?) {
                        data ?: return
                        playChannelAt(data)
                    }

                    override fun onEnsure(data: Int?) {
                        startActivity(
                            Intent(
                                activity,
                                SettingActivityX::class.java
                            )
                        )
                        activity?.overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    }
                })
            dialog.showWithButtons("Wi-Fi状态下已开启列表自动播放，可在设置中关闭", "前往", "忽略", position)

            return
        }

        // The player is created lazily on the first play and reused afterwards. This fragment is
        // its play listener.
        if (livePlayer == null) {
            livePlayer = TXLivePlayer(requireContext())
            livePlayer?.let {
                it.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
                it.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
                it.setMute(muted)
                it.setPlayListener(this)
                it.setConfig(TXLivePlayConfig())
            }
        }
        // Reports a stop for the previous channel before currentPosition moves to the new one.
        updateSelectedChannel(false, currentPosition)
        currentPosition = position
        // Stops the old stream and binds the new card's view before starting. onPlayEvent's
        // prepared event then settles whether playback is shown or kept paused.
        livePlayer?.stopPlay(true)
        livePlayer?.pause()
        livePlayer?.setPlayerView(playerView)
        playerView?.isSelected = true
        UiHelper.toggleLoading(loadingAnimation, loadingAnimation, true)
        // Controls appear 500 ms after the start and auto-hide 5 s after that.
        headerView.postDelayed(
            { setControlsVisible(true) },
            500
        )
        val streamUrl = headerItems[position].covertStream().orEmpty()
        //按地址选择播放类型
        val promise = when {
            streamUrl.startsWith("rtmp://") -> TXLiveConstants.PLAY_TYPE_LIVE_RTMP
            (streamUrl.startsWith("http://") || streamUrl.startsWith("https://")) && streamUrl.contains(
                ".flv"
            ) -> TXLiveConstants.PLAY_TYPE_LIVE_FLV

            (streamUrl.startsWith("http://") || streamUrl.startsWith("https://")) && streamUrl.contains(
                ".mp4"
            ) -> TXLiveConstants.PLAY_TYPE_VOD_MP4

            else -> TXLiveConstants.PLAY_TYPE_VOD_HLS
        }
        currentStream = streamUrl
        timber.log.Timber.e("livestartplay position=" + position + " , stream=" + streamUrl)
        livePlayer?.startPlay(streamUrl, promise)

    }


    private fun openPlayerPage(
        context: Context,
        streamUrl: String,
        title: String,
        streamId: String
    ) {
        // Delegates to the guide view model's floating play, passing 0 and dp2px(304) as given.
        guideViewModel.startFloatPlay(
            context,
            streamUrl,
            0,
            title,
            streamId,
            dp2px(304)
        )
    }


    override fun onNetStatus(bundle: Bundle?) {

    }

    override fun useEventBus(): Boolean {
        return true
    }


    override fun loadData(pageLoad: Int) {
        // The first page reloads the whole TV entity. Later pages request the last category
        // through loadCates(true).
        if (pageLoad == FIRST_PAGE) {
            mViewModel.loadTvFirst()
        } else {
            loadCates(true)
        }
    }

    override fun onDestroyView() {
        // A player that is also LivePlayerManager's instance is left untouched; any other player
        // is stopped and released before the view goes.
        if (livePlayer !== LivePlayerManager.instance.player) {
            livePlayer?.setPlayListener(null)
            livePlayer?.stopPlay(true)
            livePlayer = null
        }
        super.onDestroyView()
    }

    override fun onLoadError(t: Throwable) {
        // Every error ends loading with its message.
        if (t is me.jessyan.art.utils.ApiException) {
            if (t.code == 11) {
                loadingComplete(false, errorMsg = t.message)
                return
            }
        }
        loadingComplete(false, errorMsg = t.message)
    }

    /**
     * Stream icons load cards for the first category whose id matches the bean. The "more"
     * controls open DetailTwoLineActivity with the id in value_1 and the name in value_2. Any
     * other view tracks the tap and opens the card.
     */
    override fun onNullItemClick(
        v: View,
        holder: RecyclerView.ViewHolder,
        bean: HomeCardEntity?,
        position: Int
    ) {
        super.onNullItemClick(v, holder, bean, position)
        if (beFastClick()) {
            return
        }
        if (v.id == R.id.tv_stream_icon || v.id == R.id.img_stream_icon) {
            val cate = tvCates?.filter {
                it.id == bean?.id
            }?.get(0)
            mViewModel.loadTvCards(
                bean!!,
                cate
            )
        } else if (v.id == R.id.tv_more_p || v.id == R.id.more_p_btn) {

            val bundle = Bundle()
            bundle.putString("value_1", bean?.id)
            bundle.putString("value_2", bean?.name)

            val intent: Intent = Intent(
                activity,
                DetailTwoLineActivity::class.java
            )
            intent.putExtras(bundle)
            startActivity(intent)
            activity?.overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        } else {
            trackCardShow(bean, position)
            // The position is mapped through getRealPosition, as in trackCardShow.
            TypeEnum.onCardClick(
                requireContext(),
                mItems[mAdapter?.getRealPosition(position) ?: position] as HomeCardEntity
            )
        }
    }


    /**
     * With init true, requests the last category. Otherwise it requests the first category whose
     * qureyed is false, one per call. For [A queried, B, C], B is requested; when every category
     * is queried, nothing is.
     */
    private fun loadCates(init: Boolean) {
        val cates = this.tvCates
        if (isNotNullOrEmpty(cates)) {
            if (init) {
                val cateDo = tvCates!![tvCates!!.size - 1]
                mViewModel.loadNextTvPage(cateDo)
                return
            } else {
                for (i in cates!!) {
                    if (!i.qureyed) {
                        mViewModel.loadNextTvPage(i)
                        break
                    }
                }

            }
        }
    }


    override fun isShowDivider(): Boolean {
        return false
    }

    override fun obtainViewModel(): TvViewModel {
        return mViewModel
    }


    /**
     * RecyclerView的DiffUtil（差分工具类）
     */
    class ChannelDiffCallback(
        private val mOldDatas: List<TvChannelEntity>,
        private val mNewDatas: List<TvChannelEntity>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return mOldDatas.size
        }

        override fun getNewListSize(): Int {
            return mNewDatas.size
        }

        /**
         * 是否相同数据
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // An old item with a null or empty id never matches, so DiffUtil treats it as removed
            // and inserted. Contents compare names only, so changes to other fields produce no
            // change update.
            return if (!TextUtils.isEmpty(mOldDatas[oldItemPosition].id)) {
                TextUtils.equals(mOldDatas[oldItemPosition].id, mNewDatas[newItemPosition].id)
            } else {
                false
            }
        }

        /**
         * 相同UI展示内容
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return TextUtils.equals(mOldDatas[oldItemPosition].name, mNewDatas[newItemPosition].name)
        }
    }


    override fun onInvisible() {
        // Pauses only while playing and remembers that with resumeOnVisible. If the player was
        // already paused, the flag is cleared, so onVisible will not start it.
        super.onInvisible()
        if (livePlayer != null && livePlayer?.isPlaying == true) {
            livePlayer?.pause()
            playerView?.onPause()
            resumeOnVisible = true
            updateSelectedChannel(false, currentPosition)
        } else {
            resumeOnVisible = false
        }
    }

    override fun onVisible() {
        super.onVisible()
        if (!isAdded) {
            return
        }
        // Posts the white color to the count LiveData each time the tab becomes visible.
        mViewModel.getCountLive().setValue(
            resources.getColor(com.luck.picture.lib.R.color.white)
        )
        // The player is LivePlayerManager's shared instance, for example after full-screen or
        // floating play. It is rebound to the card, the float is reopened if the manager still
        // shows it, playback resumes and the listener is restored. The manager is then reset, and
        // the resumeOnVisible path is skipped.
        if (livePlayer != null && livePlayer === LivePlayerManager.instance.player) {
            livePlayer?.setPlayerView(playerView)
            if (LivePlayerManager.instance.isShowing) {

                openPlayerPage(
                    requireContext(),
                    LivePlayerManager.instance.streamUrl,
                    LivePlayerManager.instance.title,
                    LivePlayerManager.instance.streamId
                )

            }
            updateSelectedChannel(true, currentPosition)
            livePlayer?.resume()
            playerView?.onResume()
            livePlayer?.setPlayListener(this)
            LivePlayerManager.instance.reset()
            return
        }
        // The flag is cleared even when the guide is showing, in which case the inline player
        // stays paused.
        if (resumeOnVisible) {
            resumeOnVisible = false
            if (guideView != null && guideView!!.visibility == View.VISIBLE) {
                return
            }
            UiHelper.toggleLoading(loadingAnimation, loadingAnimation, false)
            updateSelectedChannel(true, currentPosition)
            playerView?.onResume()
            playerOverlay?.visibility = View.GONE
            livePlayer?.resume()
            playButton?.isSelected = true
        }
    }


    override fun onPlayEvent(event: Int, bundle: Bundle?) {
        // Any event that arrives while the fragment is hidden pauses the player and shows the
        // overlay. It also sets resumeOnVisible so onVisible can restart playback.
        if (activity == null) {
            return
        }
        //不可见时暂停
        if (!isVisible || !isFragmentVisible) {
            resumeOnVisible = true
            playerView?.onPause()
            livePlayer?.pause()
            playerOverlay?.visibility = View.VISIBLE
            setControlsVisible(false)
            return
        }
        when (event) {
            TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                if (!isVisible) {
                    playerView?.onPause()
                    livePlayer?.pause()
                }
            }
            TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                // While the guide shows, the prepared stream is paused inline and handed to the
                // guide through switchStream.
                if (guideView!!.visibility == View.VISIBLE) {
                    livePlayer?.pause()
                    playerView?.onPause()
                    guideViewModel.switchStream(
                        currentStream
                    )
                    return
                }
                // When the list autoplay setting is off and the device is not on Wi-Fi, the stream
                // stays paused behind the overlay. Both settings default to allowing playback.
                if (!me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean(
                        "pre_key_videolist",
                        true
                    ) && !me.jessyan.art.utils.NetworkUtils.isWifi(
                        mContext
                    )
                ) {
                    playerView?.onPause()
                    livePlayer?.pause()
                    playerOverlay?.visibility = View.VISIBLE
                    UiHelper.toggleLoading(loadingAnimation, loadingAnimation, false)
                    return
                }
                playerOverlay?.visibility = View.GONE
                UiHelper.toggleLoading(loadingAnimation, loadingAnimation, false)
                playButton?.isSelected = true
                playerView?.onResume()
                livePlayer?.resume()
                updateSelectedChannel(true, currentPosition)
            }
            // At the end of the stream, the player seeks back to the start and shows the overlay
            // and controls for a replay.
            TXLiveConstants.PLAY_EVT_PLAY_END -> {
                livePlayer?.seek(0)
                playerOverlay?.visibility = View.VISIBLE
                setControlsVisible(true)
            }
            else ->                 //播放错误时
                if (event < 0) {
                    playerOverlay?.visibility = View.VISIBLE
                    setControlsVisible(false)
                }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // Clears the cards after the base refresh; the next card pages append to the empty list.
        mItems.clear()
    }


    /**
     * 设定跳转到响应位置
     */
    @Subscriber(tag = "107")
    fun onSubEvent(event: String?) {
        timber.log.Timber.e("insubevent event=$event ")

        // A positive numeric event is stored first. If the guide adapter is not built yet, the
        // method returns and showHeaderChannels replays the value after layout.
        if (!TextUtils.isEmpty(event) && Integer.parseInt(event.toString()) > 0) {
            pendingPosition = Integer.parseInt(event.toString())
            if (!::rcHeaderGuideAdapter.isInitialized) {
                return
            }
            var indexFla = 0
            // Finds the last channel whose id equals the event text, or index 0 when none matches.
            // The header's settle listener then selects and plays that channel after the smooth
            // scroll.
            headerItems.forEachIndexed { index, channelDo ->
                if (TextUtils.equals(channelDo.id, event)) {
                    indexFla = index
                }
            }
            pendingPosition = 0
            timber.log.Timber.e("insubevent id=$event  position=$indexFla")
            rcHeader?.smoothScrollToPosition(indexFla)
        }


    }

    /**
     * Builds one schedule day page: value_1 is that day's date, value_2 is the first selected
     * channel's id (empty when null) and value_3 is its name.
     */
    override fun getContent(index: Int): TvProgramItemFragment {
        val fragment = TvProgramItemFragment()
        val bundle = Bundle()

        //创建栏目
        val headData = headerItems.filter { pre ->
            pre.selected
        }[0]
        bundle.putString("value_1", weekItems[index]?.date)
        bundle.putString("value_2", headData.id ?: "")
        bundle.putString("value_3", headData.name)

        fragment.arguments = bundle

        return fragment


    }

    /**
     * Smoothly scrolls the feed back to the top.
     */
    fun scrollToTop() {
        mRecyclerView?.smoothScrollToPosition(0)
    }

    override fun getContentViewId(): Int {
        return R.layout.layout_tv_channelfragment
    }

}
