/*
 * Builds the live-content home page: a tab strip over a pager of per-category child fragments,
 * plus an auto-scrolling banner with a dot indicator, both filled from data the view model loads.
 * loadData starts two loads on IndexViewModel, and the LiveData observers set up in initObserve
 * call setupTabs and setupBanner once each list arrives non-empty. The fragment serves as the tab
 * adapter's ITabContent, so getContent turns the category list stored by setupTabs into child
 * fragments. Collapsing or expanding the app bar is pushed into an activity-scoped StateViewModel.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.home

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.app.AppConstants
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.LiveBannerEntity
import com.nordetra.fsapplication.mvp.entity.LiveCateEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX
import com.nordetra.fsapplication.mvp.ui.adapter.feed.LiveBannerPagerAdapter
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel
import com.nordetra.fsapplication.mvp.viewmodel.StateViewModel
import com.nordetra.fsapplication.analytics.tracker.BannerTracker
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.nordetra.fsapplication.widget.AutoScrollViewPager
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class LiveFragment : Hilt_LiveFragment(), ITabContent {

    /**
     * Scoped to this fragment, so it lives as long as the fragment and is the one obtainViewModel
     * hands back.
     */
    private val indexViewModel by lazy { ViewModelProvider(this).get(IndexViewModel::class.java) }
    /**
     * Scoped to the host activity, so the activity and other fragments of it see the same instance
     * and its expanded-state value.
     */
    private val activityViewModel by lazy { ViewModelProvider(requireActivity()).get(StateViewModel::class.java) }


    /**
     * Starts true to match a fully expanded app bar, so the first offset callback at 0 posts
     * nothing.
     */
    private var isExpanded: Boolean = true
    private var bannerAdapter: LiveBannerPagerAdapter? = null
    /**
     * Filled by setupTabs; getContent reads it by tab index, so it must not run before setupTabs
     * has assigned it.
     */
    private lateinit var cateItems: ArrayList<LiveCateEntity>

    /**
     * Inflates the banner stub if needed, wires the pager, its adapter and the dot indicator, then
     * sizes the dots from the list.
     */
    private fun setupBanner(list: ArrayList<LiveBannerEntity>) {
        val vsBanner = requireView().findViewById<ViewStub>(R.id.vs_banner)
        // A ViewStub loses its parent once inflated, so this only inflates on the first call;
        // later calls skip it and vsBanner may be null.
        if (vsBanner?.parent != null)
            vsBanner?.inflate()
        val autoScrollView = requireView().findViewById<AutoScrollViewPager>(R.id.asv_banner)
        autoScrollView.setScrollTime(4 * 1000)
        // The click callback turns the banner data into a HomeCardEntity for the shared card-click
        // routing, preferring content_url and falling back to url.
        val adapter = LiveBannerPagerAdapter(requireActivity()) { data, index ->
            if (!beFastClick()) {
                val c = mContext!!
                val item = HomeCardEntity().apply {
                    this.id = "${data?.id}"
                    this.contentid = "${data?.content_id}"
                    this.modelid = "${data?.modelid}"
                    this.title = data?.title
                    this.url = data?.content_url ?: data?.url
                    this.image = data?.image
                }
                TypeEnum.onCardClick(c, item)
                BannerTracker.trackClick(data, index)
            }
        }
        bannerAdapter = adapter
        // Hands the singleton below to the adapter, which reports banner exposures through it.
        adapter.delayedClickListener = BannerExposureHandler
        autoScrollView.adapter = adapter
        // The pager's position can run past the number of banners, so each callback reduces it
        // modulo the adapter's real count before passing it to the dots.
        autoScrollView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                val magicIndicator = view?.findViewById<MagicIndicator>(R.id.mg_round_points)
                magicIndicator?.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                val magicIndicator = view?.findViewById<MagicIndicator>(R.id.mg_round_points)
                magicIndicator?.onPageScrolled(
                    position % bannerAdapter!!.getRealCount(),
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                val magicIndicator = view?.findViewById<MagicIndicator>(R.id.mg_round_points)
                magicIndicator?.onPageSelected(position % bannerAdapter!!.getRealCount())
            }
        })
        adapter.setList(list)
        val size = list.size
        // Auto scrolling is switched off when there is exactly one banner.
        autoScrollView.setIsScroll(size != 1)
        // Starts the pager at (size - 1) * 14000; with three banners that is 28000, and if the
        // real count is also 3, 28000 % 3 selects dot 1. A single banner starts at 0.
        autoScrollView.setAdapterWithStart(adapter, ((list.size - 1)) * 1000 * 14)

        // One circle per banner, primary color for the current one and a translucent grey for the
        // rest; tapping a circle moves the pager to that index.
        val circleNavigator = CircleNavigator(mContext).apply {
            circleCount = list.size
            circleColor = resources.getColor(R.color.primary)
            strokeWidth = 0
            setNormalCircleColor(0x99CCCCCC.toInt())
            circleSpacing = pxToDp(4)
            setCircleClickListener(object : CircleNavigator.OnCircleClickListener {
                override fun onClick(index: Int) {
                    autoScrollView.currentItem = index
                }

            })
        }
        requireView().findViewById<MagicIndicator>(R.id.mg_round_points)?.navigator =
            circleNavigator
        // Dots are hidden when there is exactly one banner, matching the disabled scrolling above.
        requireView().findViewById<MagicIndicator>(R.id.mg_round_points)?.let {
            it.isGone = list.size == 1
        }
    }

    /**
     * Registers the app bar listener, copies the categories, and builds the tab pager and its
     * title navigator.
     */
    protected fun setupTabs(items: List<LiveCateEntity>) {
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)
            .addOnOffsetChangedListener(object : AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    val wasExpanded = isExpanded
                    // An offset of 0 means fully expanded; any negative offset, even -1, counts as
                    // collapsed, so the flag flips as soon as the bar starts moving.
                    isExpanded = verticalOffset >= 0
                    // Only notify the activity when the expanded state actually changes
                    if (isExpanded != wasExpanded) {
                        activityViewModel.state.setValue(isExpanded)
                    }
                }
            })
        val list = ArrayList<TabPagerEntity>()
        // Kept as a separate copy so getContent can look up catid and name by the same index the
        // tabs use.
        cateItems = ArrayList<LiveCateEntity>()
        cateItems.addAll(items)
        for (item in items) {
            // Each tab needs a non-null name; catid is parsed as an Int, with null mapped to 0,
            // and a non-numeric catid makes toInt throw.
            list.add(TabPagerEntity(item.name!!, item.catid?.toInt() ?: 0))
        }
        // Passing this fragment as the third argument lets the adapter ask getContent for each
        // page's fragment.
        val adapter = TabPagerAdapter(childFragmentManager, list, this)
        requireView().findViewById<ViewPager>(R.id.pre_pager)?.adapter = adapter
        val commonNavigator = CommonNavigator(mContext)
        val c = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                // Read when each title is created so the initial text color marks the page the
                // pager is already showing.
                val currentItem: Int? =
                    view?.findViewById<ViewPager>(R.id.pre_pager)?.currentItem
                val titleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context)
                titleView.run {
                    normalColor = resources.getColor(R.color.nav_line)
                    selectedColor = resources.getColor(R.color.title_text_color)
                    text = list[index].title
                    textSize = 15f
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    setTextColor(
                        mContext!!.resources.getColor(
                            if (currentItem?.let { index == it } == true) R.color.title_text_color else R.color.nav_line
                        )
                    )
                    // A tap selects the page, sends two tab-click tracking events, and stores the
                    // title in the shared AppConstants.featuredTabName, which the second tracker
                    // then reads.
                    setOnClickListener {
                        this@LiveFragment.view?.findViewById<ViewPager>(R.id.pre_pager)?.currentItem = index
                        TrackEvents2.trackNewsTopTab(
                            list[index].title.toString(),
                            "直播"
                        )
                        AppConstants.featuredTabName = list[index].title.toString()
                        TrackEvents.trackTabClick(PageType.LIVE_PAGE, AppConstants.featuredTabName)
                    }
                    setPadding(
                        com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12f), 0,
                        com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12f), 0
                    )
                }
                return titleView
            }

            // A fixed 20 dp wide, 3 dp high line in the primary color, with rounded corners, marks
            // the selected tab.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(20f).toFloat()
                    setColors(resources.getColor(R.color.primary))
                    lineHeight = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(3f).toFloat()
                    roundRadius = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(1.5f).toFloat()
                }
            }

            override fun getTitleWeight(context: Context?, index: Int): Float {
                return 1f
            }
        }
        commonNavigator.adapter = c
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator)?.navigator = commonNavigator
        // Reached through the navigator after the navigator is set, so its title container exists
        // when dividers are turned on.
        commonNavigator.titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Links the indicator to the pager so page scrolls and selections move the tab highlight.
        ViewPagerHelper.bind(
            requireView().findViewById(R.id.magic_indicator),
            requireView().findViewById<ViewPager>(R.id.pre_pager)
        )
    }

    override fun obtainViewModel(): IndexViewModel {
        return indexViewModel
    }

    fun expandAppBar() {
        // Returns early when the fragment is not attached, before requireView is reached.
        if (!isAdded) return
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(true)
    }

    override fun getContentViewId(): Int {
        return R.layout.frag_content_home_live
    }

    override fun initData() {
        super.initData()
        // Pads the top container by the status bar height so its content sits below the status
        // bar.
        getView<View>(R.id.layout_top_container)
            .setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        // The search entry sends two tracking events, using the fixed page label string, before
        // opening the search screen with argument 2.
        getView<View>(R.id.layoutSearch).setOnClickListener {
            TrackEvents2.trackSearchClick("直播")
            TrackEvents.trackSearchEntry(PageType.LIVE_PAGE)
            SearchActivityX.start(requireContext(), 2)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Null or empty results are ignored; either non-empty list switches the page to content,
        // so whichever arrives first ends the loading state.
        observeLiveData(indexViewModel.getLiveCates()) {
            if (it != null && it.isNotEmpty()) {
                setupTabs(it)
                loadingComplete(STATE_CONTENT)
            }
        }
        observeLiveData(indexViewModel.getLiveBanners()) {
            if (it != null && it.isNotEmpty()) {
                setupBanner(it)
                loadingComplete(STATE_CONTENT)
            }
        }
    }

    /**
     * Only starts both loads; the results come back through the observers registered in
     * initObserve.
     */
    override fun loadData() {
        indexViewModel.loadLiveCates()
        indexViewModel.loadLiveBanners()
    }

    /**
     * A stateless singleton function object, so the same handler can be given to each banner
     * adapter; it forwards each exposure to BannerTracker.
     */
    object BannerExposureHandler : (LiveBannerEntity?, Int) -> Unit {
        override fun invoke(banner: LiveBannerEntity?, position: Int) {
            BannerTracker.trackExposure(banner, position)
        }
    }

    /**
     * Builds a new LiveItemFragment for the tab, passing the category id and name under the keys
     * value_1 and value_2; the index must be within cateItems.
     */
    override fun getContent(index: Int): Fragment? {
        val liveItemFragment = LiveItemFragment()
        val bundle = Bundle()
        bundle.putString("value_1", cateItems[index].catid)
        bundle.putString("value_2", cateItems[index].name)
        liveItemFragment.arguments = bundle
        return liveItemFragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
