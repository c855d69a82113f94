/*
 * Runs the home screen's channel tabs. It loads the channel list and search hot words through a
 * fragment-scoped IndexViewModel, binds the channels to a ViewPager and a MagicIndicator tab
 * strip, and builds each page in getContent according to the channel type. Header colour, per-page
 * light mode, and scroll and pull offsets arrive through an activity-scoped VerifyCodeViewModel
 * and drive the colours and alpha of the header views. While the user drags between pages,
 * onPageScrolled blends the header between the current page and its neighbour. The left ad list
 * can show a drop-down banner, then slide in a side ad that rotates while the fragment is visible,
 * then run a one-time newbie guide.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.home

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.app.AppConstants
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.mvp.colorOf
import com.nordetra.fsapplication.mvp.createDefaultIndicator
import com.nordetra.fsapplication.mvp.dp2px
import com.nordetra.fsapplication.mvp.hasItems
import com.nordetra.fsapplication.mvp.observe
import com.nordetra.fsapplication.mvp.observeEvent
import com.nordetra.fsapplication.mvp.entity.AdvBoxEntity
import com.nordetra.fsapplication.mvp.modle.CateChannels
import com.nordetra.fsapplication.mvp.modle.Channel
import com.nordetra.fsapplication.mvp.modle.Hot
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX
import com.nordetra.fsapplication.mvp.ui.activity.index.ChannelSelectActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.NewsChildActivity
import com.nordetra.fsapplication.mvp.ui.fragment.recommend.SecondFloorFragment
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel
import com.nordetra.fsapplication.mvp.viewmodel.VerifyCodeViewModel
import com.nordetra.fsapplication.util.ListUtil
import com.nordetra.fsapplication.util.TextSwitchHelper
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.nordetra.fsapplication.util.analytics.setFragmentPageParams
import com.nordetra.fsapplication.widget.materialviewpager.TabTitleView

import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.fragment_tab_home.*

import kotlin.math.pow

import me.jessyan.art.utils.ApiException

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.simple.eventbus.Subscriber

@SuppressLint("UseSparseArrays")
class HomeFragment : Hilt_IndexNewFragment(), ViewPager.OnPageChangeListener,
    ITabContent {
    /**
     * Scoped to the activity, so this instance is shared with other components of the same
     * activity. The first access needs the fragment to be attached.
     */
    private val mainViewModelLazy = lazy { ViewModelProvider(requireActivity()).get(VerifyCodeViewModel::class.java) }
    private val mainViewModel: VerifyCodeViewModel by mainViewModelLazy
    /**
     * A single instance that bindChannels overwrites through copyOther, so click handlers,
     * getContent and the guide always read the latest list.
     */
    private val cateChannelsLazy = lazy { CateChannels() }
    private val cateChannels: CateChannels by cateChannelsLazy
    private val indexViewModelLazy = lazy { ViewModelProvider(this).get(IndexViewModel::class.java) }
    private val baseIndexViewModel: IndexViewModel by indexViewModelLazy
    /**
     * Maps a page index to true once that page has reported itself light through lightPage. A
     * missing key is read as false, and a restoring rebind resets every stored key to false.
     */
    private val lightStatesLazy = lazy { SparseArray<Boolean>() }
    private val lightStates by lightStatesLazy
    /**
     * Drives side-ad rotation. Its callbacks are cleared whenever the fragment becomes invisible.
     */
    private val tickHandlerLazy = lazy { com.badoo.mobile.util.WeakHandler() }
    private val tickHandler by tickHandlerLazy
    private var tickRunnable: Runnable? = null
    /**
     * Non-null once the left ad list had items. onVisible uses this to restart rotation.
     */
    private var leftAdvBox: AdvBoxEntity? = null
    private var pagerAdapter: PagerAdapter? = null
    /**
     * Index of the selected page. It can exceed the channel count after a rebind, so the channel
     * button checks it before use.
     */
    private var selectedIndex = 0
    private var mTabEntities = arrayListOf<TabPagerEntity>()
    /**
     * The last value from bottomBarEvent. onPageSelected combines it with the page's light state
     * to style the bottom bar.
     */
    private var mainBarVisible = false
    /**
     * The previous positionOffset. Comparing against it gives the drag direction and atEdge.
     */
    private var lastOffset = 0f
    /**
     * True while a tab click or a same-list channel event moves the pager. It suppresses header
     * blending until the offset comes to rest at 0 or 1.
     */
    private var tabClicked = false
    private var atEdge = false
    /**
     * These five fields hold per-drag blend state and are all null between drags. A null
     * startColor means the blend for the current drag has not been set up yet.
     */
    private var scrollForward: Boolean? = null
    private var startColor: Int? = null
    private var endColor: Int? = null
    private var endAlpha: Float? = null
    private var startAlpha: Float? = null
    /**
     * The pending newbie guide. It stays set if it ran while the fragment was invisible, so
     * onVisible can post it again, and it is cleared once it has run.
     */
    private var guideRunnable: Runnable? = null

    override fun obtainViewModel(): IndexViewModel {
        return baseIndexViewModel
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_tab_home
    }

    private val homeEventSource = PageTrackParams.of(PageType.HOME_PAGE)

    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun init() {
        super.init()
        setFragmentPageParams(this, homeEventSource)
        val headerHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        v_header.layoutParams.height = headerHeight
        v_stub.layoutParams.height = 88.dp2px() + headerHeight
        vp_content.addOnPageChangeListener(this)
        // Keeps every page fragment attached once created, so the neighbour lookup in
        // onPageScrolled can find adjacent pages by tag.
        vp_content.offscreenPageLimit = Int.MAX_VALUE
        channelSelectImg.setOnClickListener {
            // After the channel list shrinks, selectedIndex may point past the end. In that case
            // it falls back to the pager's current item before indexing the list.
            if (selectedIndex >= cateChannels.show.size)
                selectedIndex = vp_content.currentItem
            val channel = cateChannels.show[selectedIndex]
            val channelId = channel.id
            val intent = Intent(activity,
                ChannelSelectActivity::class.java)
            intent.putExtra("extra_id", channelId)
            intent.putExtra("extra_channelinfo", cateChannels)
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.slide_top_in_1, 0)
        }

        // The side-ad container starts with zero width. The left-ads observer later animates it
        // out to 54dp.
        fl_ad?.layoutParams?.width = 0.dp2px()

        rl_search.setOnClickListener {
            // Ignores the tap when beFastClick reports a repeated click.
            if (this.beFastClick()) {
                return@setOnClickListener
            }
            TrackEvents2.trackSearchClick("首页")
            TrackEvents.trackSearchEntry(PageType.HOME_PAGE)
            val intent = Intent(activity, SearchActivityX::class.java)
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.slide_bottom_in, R.anim.out_to_none)
        }

        // Builds each view the switcher shows: a single-line, end-ellipsized, vertically centred,
        // bold grey TextView that fills its parent.
        searchTv.setFactory {
            val mTextView = TextView(requireContext())
            mTextView.textSize = 14f
            mTextView.maxLines = 1
            mTextView.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

            mTextView.ellipsize = TextUtils.TruncateAt.END
            mTextView.gravity = Gravity.CENTER_VERTICAL
            mTextView.setTextColor(mTextView.resources.getColorStateList(R.color.color_gray_888888))
            mTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            mTextView
        }
        // Placeholder text shown until the hot list arrives and a TextSwitchHelper starts rotating
        // hot words.
        searchTv.setText("想搜什么来试试吧~")
    }

    override fun initObserve() {
        super.initObserve()
        observe(mainViewModel.secondFloorImage()) {
            // The image view becomes visible 220ms later, while Glide loads the image into it.
            second_floor_bg.postDelayed({ second_floor_bg.visibility = View.VISIBLE }, 220)
            GlideUtils.loadImage(requireContext(), it, false, second_floor_bg)

        }
        observe(mainViewModel.headerColor()) {
            // Paints the stub in the header colour and gives the second background a top-to-bottom
            // gradient from that colour to the placeholder colour.
            v_stub.setBackgroundColor(it)
            v_bg_header2.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(it, v_bg_header2.context.colorOf(R.color.color_cover_placeholder))
            )
        }
        // If the first ad has status -11 and an image, it is removed from the list and shown as a
        // drop-down banner. whenFire records which branch ran: 4000 after the banner, 40
        // otherwise. That value delays the side ad and decides whether the guide gets a banner
        // page.
        observe(baseIndexViewModel.getLeftAdvsLiveData()) {
            val whenFire: Int
            if (it.hasItems() && it[0].status == -11 && !it[0].image.isNullOrEmpty()
            ) {
                val advEntity = it.removeAt(0)
                fl_downad_contain?.let { v -> v.isVisible = true }
                GlideUtils.loadImage(requireContext(), advEntity.image, false, img_downad)
                // Over 5000ms the container height follows EaseEvaluator between 0 and 120dp, so
                // it grows, holds and collapses again. downAdShowing stays true until the
                // container is hidden 5000ms later.
                val valueAnimator = ValueAnimator.ofInt(0, 120.dp2px())
                valueAnimator.duration = 5000
                valueAnimator.setEvaluator(EaseEvaluator())
                valueAnimator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    fl_downad_contain?.layoutParams?.height = value
                    fl_downad_contain?.requestLayout()
                }
                valueAnimator.start()
                mainViewModel.downAdShowing().setValue(true)
                fl_downad_contain?.postDelayed({
                    fl_downad_contain?.isVisible = false
                    mainViewModel.downAdShowing().setValue(false)
                }, 5000)
                img_downad.setOnClickListener {
                    if (beFastClick()) {
                        return@setOnClickListener
                    }
                    TypeEnum.Companion.onAdvClick(mContext!!, advEntity, false)
                }
                whenFire = 4000
            } else {
                whenFire = 40
            }
            // Checked on the list after any banner removal, so a banner-only list shows no side
            // ad.
            if (it.hasItems()) {
                leftAdvBox = AdvBoxEntity(items = it)
                // Widens the side-ad container from 0 to 54dp over 1000ms. It starts after
                // whenFire ms: 4000 when a banner ran, so the two animations mostly do not
                // overlap, and 40 otherwise.
                val valueAnimator1 = ValueAnimator.ofInt(0, 54.dp2px())
                val duration: Long = 1000
                valueAnimator1.duration = duration
                valueAnimator1.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    fl_ad?.layoutParams?.width = value
                    fl_ad?.requestLayout()
                }
                img_study.postDelayed({
                    valueAnimator1.start()
                }, whenFire.toLong())

                // The first side image is loaded at once. The click handler uses the item at the
                // box's index, clamped to at least 0, so a negative index falls back to the first
                // item.
                GlideUtils.loadImage(mContext, leftAdvBox!!.getNextShowImage(), false, img_study)
                fl_ad?.setOnClickListener { view ->
                    TypeEnum.Companion.onAdvClick(
                        mContext!!, leftAdvBox!!.items[leftAdvBox!!.index.coerceAtLeast(0)], false
                    )
                    TrackEvents.trackHomeButtonClick(
                        leftAdvBox!!.items[leftAdvBox!!.index.coerceAtLeast(0)].title
                    )
                }
                // Rotation only runs when there is more than one item to cycle through.
                if (it.size > 1) {
                    scheduleAdvRotation()
                }
            }
            // Builds the guide lazily. targetTabIndex counts the channels before the first type-10
            // channel. For example, types [1, 1, 10] give 2. With no type-10 channel it equals the
            // channel count, and the tab page is skipped unless titleViews is longer. If the
            // fragment is invisible when this runs, it returns before clearing guideRunnable.
            guideRunnable = Runnable {
                if (!isFragmentVisible) return@Runnable
                var targetTabIndex = 0
                for (channel in cateChannels.show) {
                    if (channel.type == 10) {
                        break
                    }
                    targetTabIndex++
                }
                val builder = com.app.hubert.guide.NewbieGuide.with(this)
                builder.setLabel("guide_home1")
                builder.setShowCounts(1)
                var flag = false
                // A guide page for the banner is added only when the banner branch ran (whenFire
                // 4000).
                if (whenFire == 4000) {
                    val targetView = com.app.hubert.guide.model.GuidePage.newInstance()
                    targetView.setLayoutRes(R.layout.guide_cpu)
                    builder.addGuidePage(targetView)
                    flag = true
                }
                if (targetTabIndex < titleViews.size) {
                    val tabMarginTop = -3.dp2px()
                    val radius = 8.dp2px()
                    val targetView = com.app.hubert.guide.model.GuidePage.newInstance()
                    targetView.addHighLight(
                        titleViews[targetTabIndex],
                        com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE,
                        radius,
                        tabMarginTop,
                        null
                    )
                    targetView.setLayoutRes(R.layout.guide_btn)
                    builder.addGuidePage(targetView)
                    flag = true
                }
                // fab stays true only when no guide page has been added. The builder is shown only
                // if at least one page exists.
                var fab = !flag
                if (it.hasItems()) {
                    val targetView = com.app.hubert.guide.model.GuidePage.newInstance()
                    targetView.addHighLight(img_study, com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE)
                    targetView.setLayoutRes(R.layout.guide_msg)
                    builder.addGuidePage(targetView)
                    fab = false
                }
                if (!fab) {
                    builder.show()
                }
                guideRunnable = null
            }
            // Waits 5500ms when the banner ran, which is past its 5000ms lifetime, and 40ms
            // otherwise.
            stateLayout?.postDelayed(guideRunnable, if (whenFire < 4000) 40L else 5500L)
        }
        observe(baseIndexViewModel.getCateChannelsLiveData()) {
            bindChannels(it, false)
        }
        observe(mainViewModel.lightPage()) {
            // Marks the page as light. If it is the current page, light colours are applied
            // without overwriting the stored lightTheme (overload false).
            lightStates.put(it, true)
            if (selectedIndex == it) {
                changeColor(true, false)
            }
        }
        observe(mainViewModel.lightMode()) {
            // Stores the theme through changeColor's default overload, which returns early when
            // the theme is unchanged.
            changeColor(it)
        }
        observeEvent(mainViewModel.fullScreenEvent()) {
            it.contentIfNotHandled?.let { gone ->
                val visibility = if (gone) View.GONE else View.VISIBLE
                v_stub.visibility = visibility
                rl_magic_bar.visibility = visibility
                rl_search_bar.visibility = visibility
                v_divider.visibility = visibility
                v_header.visibility = visibility
                (activity as MainActivity?)?.hideBottomBar(gone)
                // The status bar font is only switched here when the current page is not light.
                // For light pages the font is set by changeColor instead.
                if (!(lightStates[selectedIndex] ?: false)) {
                    val bar = ImmersionBar.with(requireActivity())
                    bar.statusBarDarkFont(!gone)
                    bar.init()
                }
            }
        }
        observeEvent(mainViewModel.bottomBarEvent()) {
            it.contentIfNotHandled?.let { visible ->
                mainBarVisible = visible
                (activity as MainActivity?)?.changeBottomBarStyle(visible)
            }
        }
        observe(baseIndexViewModel.getHotListLiveData()) {
            // Each hot word's name goes into a new TextSwitchHelper started with an interval of
            // 2000. Every hot item must be non-null because of the !!.
            val hotList: ArrayList<String> = ArrayList()
            for (hot: Hot? in it) {
                hotList.add(hot!!.name)
            }
            val textSwitchHelper =
                TextSwitchHelper(searchTv, hotList)
            textSwitchHelper.setInterval(2000)
            textSwitchHelper.start()
        }
        observe(mainViewModel.scrollOffset()) {
            // alpha = (H - offset) / H, clamped to 0..1, where H is
            // VerifyCodeViewModel.headerHeight. With H 200 and offset 50 it is 0.75. At or beyond
            // H the header fades out fully, and v_header and the divider appear. Offsets 0 to 10
            // also hide the second-floor background.
            val total = VerifyCodeViewModel.headerHeight
            val alpha = ((total - it) / VerifyCodeViewModel.headerHeight).coerceAtLeast(0f).coerceAtMost(1f)
            v_stub.alpha = alpha
            v_bg_header2.alpha = alpha
            if (it < VerifyCodeViewModel.headerHeight) {
                v_header.visibility = View.INVISIBLE
                v_divider.alpha = 0f
            } else {
                v_divider.alpha = 1f
                v_header.visibility = View.VISIBLE
            }
            if (it in 0..10) {
                second_floor_bg.alpha = 0f
            }
        }
        observe(mainViewModel.pullOffset()) {
            // Bar alpha is 1 up to a pull of 30, falls linearly to 0 at 120 (60 gives 0.5), and is
            // 0 beyond that. The stub and gradient follow only when the current page is light. Any
            // pull above 10 makes the second-floor background fully opaque.
            val mNowAlpha = when {
                it <= 30 -> {
                    1f
                }
                it <= 120 -> {
                    1 - it / 120f
                }
                else -> {
                    0f
                }
            }
            rl_magic_bar.alpha = mNowAlpha
            rl_search_bar.alpha = mNowAlpha
            v_stub_barbg.alpha = mNowAlpha
            if (lightStates[selectedIndex] ?: false) {
                v_stub.alpha = mNowAlpha
                v_bg_header2.alpha = mNowAlpha
            }
            v_header.alpha = mNowAlpha
            v_divider.alpha = mNowAlpha
            second_floor_bg.alpha = if (it > 10) 1f else 0f
        }
    }

    override fun loadData() {
        // Resets the banner flag before requesting data. Channels and hot words arrive later
        // through the observers set up in initObserve.
        mainViewModel.downAdShowing().setValue(false)
        baseIndexViewModel.loadChannels()
        baseIndexViewModel.loadSearchHot()
    }

    /**
     * Chooses the page class by channel type: 8 gets a web page for the channel URL, 10 gets a
     * SecondFloorFragment with the channel and position as arguments, and any other type gets
     * ChannelHomeFragment. position must be within cateChannels.show.
     */
    override fun getContent(position: Int): Fragment {
        val fragment: Fragment
        when (cateChannels.show[position].type) {
            8 -> {
                fragment = WebPageFragment.newInstance(cateChannels.show[position].url)
            }
            10 -> {
                fragment = SecondFloorFragment()
                val bundle = Bundle()
                bundle.putParcelable("value_1", cateChannels.show[position])
                bundle.putInt("value_2", position)
                fragment.setArguments(bundle)
            }
            else -> {
                fragment = ChannelHomeFragment.newInstance(cateChannels.show[position], position)
            }
        }
        return fragment
    }

    override fun onPageSelected(position: Int) {
        selectedIndex = position
        // Tracking uses the tab title. Selecting the tab whose title equals the fixed string
        // checked below resets the "subscription_page" user id, and any other tab sets it.
        TrackEvents2.trackNewsTopTab(mTabEntities.get(position).title.toString(), "首页")
        if (mTabEntities.get(position).title.toString() == "醒目号") {
            TrackEvents.resetUserId("subscription_page")
        } else {
            TrackEvents.setUserId("subscription_page")
        }
        AppConstants.homeTabName = mTabEntities.get(position).title.toString()
        // Skips tab-click tracking for the first selection, which comes from binding rather than
        // from the user.
        if (!firstSelection) {
            TrackEvents.trackTabClick(PageType.HOME_PAGE, AppConstants.homeTabName)
        }
        firstSelection = false
        second_floor_bg.visibility = View.GONE
        (activity as MainActivity?)?.apply {
            // The light bottom-bar style applies only when the new page is light and the bar was
            // last reported visible.
            changeBottomBarStyle((lightStates[selectedIndex] ?: false) && mainBarVisible)
        }
    }

    /**
     * Blends the header while the user drags. The first non-zero offset of a drag is only
     * recorded. The next one fixes the direction, the colours and alphas at both ends, and sets
     * pageScrolling to true. Each later call blends by progress, and the state resets once the
     * offset rests at 0 or 1.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffset == 0f || positionOffset == 1f) {
            tabClicked = false
        }
        // A tab-click jump skips blending entirely.
        if (tabClicked || positionOffset > 1f) {
            return
        }
        if (startColor == null) {
            // The direction comes from two successive offsets. For example, 0.05 then 0.12 means
            // forward, toward currentItem + 1.
            if (lastOffset > 0) {
                scrollForward = positionOffset > lastOffset
            } else {
                lastOffset = positionOffset
                return
            }
            v_header.alpha = 0f
            v_divider.setBackgroundColor(requireContext().colorOf(R.color.color_cover_placeholder))
            mainViewModel.pageScrolling().setValue(true)
            // endColor is the colour the header shows now: the shared header colour, or white when
            // the stub is fully transparent. startAlpha is the stub's current alpha.
            endColor = mainViewModel.headerColor().value
            startAlpha = v_stub.alpha
            if (startAlpha == 0f) {
                endColor = requireContext().colorOf(com.luck.picture.lib.R.color.white)
            }
            // Finds the neighbour fragment by the tag built from the pager id and currentItem ± 1.
            // Only a ChannelHomeFragment supplies a banner colour and alpha. Anything else, or no
            // fragment, gives white at alpha 1.
            val indexFragment = childFragmentManager.findFragmentByTag(
                "android:switcher:" + vp_content.id + ":" + (vp_content.currentItem + if (scrollForward == true) 1 else -1)
            )
            endAlpha = 1f
            if (indexFragment != null && indexFragment is ChannelHomeFragment) {
                startColor = indexFragment.getBannerColor()
                endAlpha = indexFragment.getBannerAlpha()
            } else {
                startColor = Color.parseColor("#FFFFFF")
            }
        }
        if (startColor != null && startAlpha != null) {
            // progress is how far the header has moved toward the neighbour page. Moving back, the pager
            // offset runs from 1 down to 0, hence 1 - positionOffset.
            val progress = if (scrollForward == true) {
                // Moving forward, the offset can drop back to 0 after rising when the page change
                // completes. For example, 0.97 followed by 0 yields progress 1, not 0, so the
                // header does not jump back.
                if (atEdge && positionOffset < lastOffset && positionOffset == 0f) {
                    1f
                } else {
                    positionOffset
                }
            } else {
                if (atEdge && positionOffset == 0f) {
                    0f
                } else {
                    1 - positionOffset
                }
            }
            // At progress = 0 the header keeps its own colour and opacity. At progress = 1 it takes the
            // neighbour's. For example, startAlpha 0.2, endAlpha 1 and progress 0.5 give 0.6.
            val alpha = startAlpha!! * (1 - progress) + endAlpha!! * progress
            v_stub.alpha = alpha
            v_bg_header2.alpha = alpha
            // blendColor weights its first argument by 1 - progress, so progress 0 shows the
            // current page's endColor and progress 1 shows the neighbour's startColor.
            val color = blendColor(endColor!!, startColor!!, progress)
            v_stub.setBackgroundColor(color)
            v_bg_header2.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(color, mContext!!.colorOf(R.color.color_cover_placeholder))
            )
        }
        // atEdge records whether the offset grew on this call, which the next call uses for its
        // edge cases.
        atEdge = positionOffset > lastOffset
        lastOffset = positionOffset
        // At rest, all per-drag state is cleared so the next drag sets up again. A non-light page
        // gets its divider colour back from the stored lightTheme.
        if (positionOffset == 0f || positionOffset == 1f) {
            tabClicked = false
            atEdge = false
            scrollForward = null
            startColor = null
            endColor = null
            endAlpha = null
            startAlpha = null
            mainViewModel.pageScrolling().setValue(false)
            if (!(lightStates[position] ?: false)) {
                v_divider.setBackgroundColor(requireContext().colorOf(if (lightTheme) R.color.color_cover_placeholder else R.color.color_line))
            }

        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Wraps the drawable so the tint can be applied, then sets it on the image. The resource must
     * resolve, because of the !!.
     */
    private fun tintImage(image: ImageView, res: Int, color: Int) {
        val drawable = ContextCompat.getDrawable(mContext!!, res)
        val tintDrawable = DrawableCompat.wrap(drawable!!)
        DrawableCompat.setTint(tintDrawable, color)
        image.setImageDrawable(tintDrawable)
    }

    /**
     * Filled by getTitleView as the navigator creates tab views, and cleared on each bind. Its
     * indexes match tab positions, which is what changeColor and the guide rely on.
     */
    private val titleViews: ArrayList<TabTitleView> = ArrayList()
    /**
     * A null or empty channel list only switches to the empty state. Otherwise the list is copied
     * into cateChannels and the tab titles are rebuilt. A restoring rebind also drops every child
     * fragment and resets light states before a new adapter and tab navigator are installed.
     */
    private fun bindChannels(channels: CateChannels?, restoreCurrent: Boolean) {
        if (channels == null || ListUtil.isEmpty(channels.show)) {
            loadingComplete(STATE_EMPTY)
            return
        }
        cateChannels.copyOther(channels)
        mTabEntities.clear()
        var currentChannel: Channel? = null
        for (channel in cateChannels.show) {
            mTabEntities.add(TabPagerEntity(channel.showNameOrIcon))
            // When restoring, the current channel is the one whose id matches currentId. Otherwise
            // it is a channel flagged isTop. Because the loop continues after a match, the last
            // match wins.
            if (if (restoreCurrent) channel.id == channels.currentId else channel.isTop) {
                currentChannel = channel
            }
        }
        titleViews.clear()
        magic_indicator.removeAllViews()
        if (restoreCurrent) {
            val ft = childFragmentManager.beginTransaction()
            for (fragment: Fragment? in childFragmentManager.fragments) {
                ft.remove(fragment!!)
                pagerAdapter!!.notifyDataSetChanged()
            }
            // Removed now, so the new adapter below makes each channel's page afresh.
            ft.commitNowAllowingStateLoss()
            val size: Int = lightStates.size()
            // Sets every stored page back to not light, since page indexes may now refer to
            // different channels.
            for (i in 0 until size) {
                val key: Int = lightStates.keyAt(i)
                lightStates.valueAt(i)
                lightStates.put(key, false)
            }
        }
        pagerAdapter = TabPagerAdapter(childFragmentManager, mTabEntities, this)
        vp_content.adapter = pagerAdapter
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.isSkimOver = true
        commonNavigator.rightPadding = 10.dp2px()
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTabEntities.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val mTabWidthWeightSimplePagerTitleView = TabTitleView(context)
                val entity = mTabEntities[index]
                mTabWidthWeightSimplePagerTitleView.text = entity.title.toString()
                // Sets tabClicked before the jump, so onPageScrolled skips blending through the
                // intermediate pages.
                mTabWidthWeightSimplePagerTitleView.setOnClickListener {
                    tabClicked = true
                    vp_content.currentItem = index
                }
                titleViews.add(mTabWidthWeightSimplePagerTitleView)
                return mTabWidthWeightSimplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return createDefaultIndicator(context)
            }
        }
        magic_indicator.navigator = commonNavigator
        // With no current channel the first tab is selected. The indicator is moved directly
        // because it may not yet be bound to the pager.
        val cur: Int = if (currentChannel == null) 0 else channels.show.indexOf(currentChannel)
        vp_content.currentItem = cur
        magic_indicator.onPageSelected(cur)
        // A restoring rebind returns before this point. Applying colours, binding the indicator
        // and switching to the content state happen only on the first bind.
        if (restoreCurrent) return
        changeColor(false)
        ViewPagerHelper.bind(magic_indicator, vp_content)
        loadingComplete(STATE_CONTENT)
    }

    /**
     * Fractions of the evaluator's range spent easing in at the start and easing out at the end.
     */
    private val easeInRatio = 0.2
    private val easeOutRatio = 0.2

    inner class EaseEvaluator : TypeEvaluator<Int> {
        /**
         * Below 0.2 it rises quadratically, so fraction 0.1 gives (0.5)² = 0.25 of the range: 30dp
         * of 120dp. Between the ratios it holds at endValue. Above 0.8 it falls cubically, so 0.9
         * gives end − 0.125 × range and 1.0 returns to startValue.
         */
        override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
            return when {
                fraction < easeInRatio -> {
                    (startValue + (fraction * 5).toDouble().pow(2.0) * (endValue - startValue)).toInt()

                }
                fraction > 1 - easeOutRatio -> {
                    (endValue - (fraction - (1 - easeOutRatio)).times(5.0).pow(3.0) * (endValue - startValue)).toInt()
                }
                else -> {
                    endValue
                }
            }
        }
    }

    // Blends each ARGB channel: color1 weighted by (1 - ratio1), color2 by ratio1
    private fun blendColor(color1: Int, color2: Int, ratio1: Float): Int {
        val ratio = 1 - ratio1
        // Example: color1 0xFFFFFFFF, color2 0xFF000000 and ratio1 0.25 give 255 × 0.75 = 191.25
        // per colour channel, truncated to 0xBF, with alpha staying 0xFF.
        val a = (color1 ushr 24) * ratio + (color2 ushr 24) * ratio1
        val r = (color1 shr 16 and 0xFF) * ratio + (color2 shr 16 and 0xFF) * ratio1
        val g = (color1 shr 8 and 0xFF) * ratio + (color2 shr 8 and 0xFF) * ratio1
        val b = (color1 and 0xFF) * ratio + (color2 and 0xFF) * ratio1
        return (a.toInt() shl 24) or (r.toInt() shl 16) or (g.toInt() shl 8) or b.toInt()
    }

    @Subscriber(tag = "103")
    fun onEvent(tag: String?) {
        var isSimpleNotification = false
        if (tag != null) {
            val arr = tag.split("&").toTypedArray()
            val channelId = arr[0]
            for ((index, channel) in cateChannels.show.withIndex()) {
                if (TextUtils.equals(channel.id.toString(), channelId)) {
                    isSimpleNotification = true
                    vp_content.currentItem = index
                }
            }
            if (!isSimpleNotification) { //该频道暂时不存在
                NewsChildActivity.start(requireContext(), arr[1], channelId)
            }
        }
    }

    @Subscriber
    fun onEvent(channelChange: CateChannels) {
        var newIndex = selectedIndex
        // Returns false from let at the first id mismatch, which ends the comparison early.
        val sameList = cateChannels.show.size == channelChange.show.size && let {
            for ((index, channel) in cateChannels.show.withIndex()) {
                if (channel.id != channelChange.show[index].id) {
                    return@let false
                } else if (channel.id == channelChange.currentId) {
                    newIndex = index
                }
            }
            return@let true
        }
        if (sameList) {
            tabClicked = true
            if (newIndex != selectedIndex) {
                vp_content.currentItem = newIndex
            }
        } else {
            bindChannels(channelChange, true)
        }
    }

    /**
     * True until the first onPageSelected, which is therefore not tracked as a tab click.
     */
    private var firstSelection = true

    /**
     * The theme stored by lightMode. It starts light and is only changed when changeColor is
     * called with overload true.
     */
    private var lightTheme = true

    /**
     * With overload true, an unchanged theme is skipped and a new one is stored. With overload
     * false, colours for the given state are applied without storing. Light gives the placeholder
     * background, white icon and light status-bar font. Dark gives a white background, the
     * selected-tab icon colour and dark status-bar font.
     */
    fun changeColor(light: Boolean, overload: Boolean = true) {
        if (overload && lightTheme == light) {
            return
        }
        timber.log.Timber.e("new changeColor light=$light  overload=$overload")
        if (overload) {
            lightTheme = light
        }
        val bgColor = requireContext().colorOf(if (light) R.color.color_cover_placeholder else com.luck.picture.lib.R.color.white)
        val iconColor = requireContext().colorOf(if (!light) R.color.color_tab_selected else com.luck.picture.lib.R.color.white)
        v_stub_barbg.setBackgroundColor(bgColor)
        rl_search_bar.isSelected = light
        v_header.setBackgroundColor(bgColor)
        v_divider.setBackgroundColor(requireContext().colorOf(if (!light) R.color.color_line else R.color.color_cover_placeholder))
        rl_search.setBackgroundResource(if (light) R.drawable.bg_search_light else R.drawable.bg_search_dark)
        tintImage(channelSelectImg, R.mipmap.icon_channel_select, iconColor)
        for ((index, titleView) in titleViews.withIndex()) {
            titleView.updateStyle(light, selectedIndex == index)
        }
        val bar = ImmersionBar.with(requireActivity())
        bar.statusBarDarkFont(!light)
        bar.init()
    }

    /**
     * The runnable loads the next image and reposts itself every 10000ms. Pending callbacks are
     * cleared first, so repeated calls never stack more than one rotation.
     */
    private fun scheduleAdvRotation() {
        tickRunnable = Runnable {
            GlideUtils.loadImage(mContext, leftAdvBox!!.getNextShowImage(), false, img_study)
            tickHandler.postDelayed(tickRunnable!!, 10000L)
        }
        tickHandler.removeCallbacksAndMessages(null)
        tickHandler.postDelayed(tickRunnable!!, 10000L)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onVisible() {
        super.onVisible()
        // Rotation stopped by onInvisible restarts here whenever a side ad exists.
        if (leftAdvBox != null) {
            scheduleAdvRotation()
        }
        if (isAdded && !titleViews.isNullOrEmpty()) {
            if (childFragmentManager.fragments.hasItems()) {
                // Reapplies colours without storing them. A light page uses the stored lightTheme,
                // and any other page uses dark colours.
                changeColor(if (lightStates[selectedIndex] ?: false) {
                    lightTheme
                } else {
                    false
                }, false)
            }
        }
        // A guide that ran while the fragment was invisible is posted again, unless beFastClick
        // reports a repeat.
        if (isAdded && guideRunnable != null) {
            if (this.beFastClick()) {
                return
            }
            com.badoo.mobile.util.WeakHandler().post(guideRunnable!!)
        }

    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops side-ad rotation, including its self-reposting runnable.
        tickHandler.removeCallbacksAndMessages(null)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards the visibility hint to the adapter's current page fragment.
        if (isAdded && pagerAdapter != null) {
            (pagerAdapter as TabPagerAdapter<*>).currentFragment?.setUserVisibleHint(isVisibleToUser)
        }
    }

    /**
     * Only ChannelHomeFragment and SecondFloorFragment pages are refreshed. Any other page type is
     * left as it is.
     */
    fun refreshCurrentFragment() {
        if (isAdded && pagerAdapter != null) {
            val fragment = (pagerAdapter as TabPagerAdapter<*>).currentFragment
            if (fragment is ChannelHomeFragment)
                fragment.autoRefresh()
            else if (fragment is SecondFloorFragment) {
                fragment.autoRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadError(e: Throwable) {
        // Only errors whose code is 11 switch to the error state. Any other load error leaves the
        // layout as it is.
        if (e is ApiException && e.code == 11) {
            loadingComplete(STATE_ERROR, e.message)
        }
    }
}
