/*
 * Shows the user's liked or collected items as a row of tabs over a ViewPager, where each tab
 * hosts a fragment chosen by the tab's type. The boolean intent extra "value_1" selects the mode;
 * that mode picks the title, is sent to the view model when loading tabs, and is passed on to
 * every tab fragment. loadData asks CollectPariseViewModel for the tab list, and the tabs observer
 * replaces mItems and rebuilds the pager and the indicator. The adapter, the indicator titles and
 * getContent all index into the same mItems list, so they stay in step only while that list is not
 * changed between rebuilds.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.activities.BaseStateLoadingActivity
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.mvp.createDefaultIndicator
import com.nordetra.fsapplication.mvp.getColorCompat as getCompatColor
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectActivityFragment
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectAtlasFragment
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectShortVideoFragment
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectVideoFragment
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectVideoFragment2
import com.nordetra.fsapplication.mvp.ui.fragment.collect.LiveSearchFragment
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchCardFragment
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvFragment
import com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModel
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.analytics.TrackEvents
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Hilt-injected activity that also serves as the ITabContent source the TabPagerAdapter asks for
 * each page's fragment.
 */
@AndroidEntryPoint
class MyLikesActivity : Hilt_MyLikesActivity(),
    ITabContent {

    private val viewModelLazy =
        viewModels<CollectPariseViewModel>()
    /**
     * Tab list shared by the pager adapter, the indicator adapter and getContent; the tabs
     * observer is the only place it is replaced.
     */
    private val mItems = arrayListOf<TabPagerEntity>()
    /**
     * getTitleText, loadData and getContent all read this flag, so it has to be set from the
     * intent before any of them runs.
     */
    private var isCollectMode = false
    /**
     * Index of the page last selected by swiping or by tapping a title; the page-change listener
     * updates it.
     */
    private var currentIndex = 0

    override fun getContentViewId(): Int {
        isCollectMode = intent.getBooleanExtra("value_1", false)
        return R.layout.activity_my_likes
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun getTitleText(): String {
        return if (isCollectMode) "我的收藏" else "我的点赞"
    }

    /**
     * Does nothing while there are no tabs; otherwise it builds a fresh adapter and a fresh
     * navigator from the current mItems on every call.
     */
    private fun initPager() {
        if (mItems.isEmpty()) return
        val homeFragmentAdapter = TabPagerAdapter(supportFragmentManager, mItems, this)
        findViewById<ViewPager>(R.id.pre_pager)?.adapter = homeFragmentAdapter
        // Every rebuild returns to the first tab.
        findViewById<ViewPager>(R.id.pre_pager)?.currentItem = 0

        // getCount and getTitleView read mItems when they are called, so notifyDataSetChanged
        // picks up the list's current contents.
        val indicatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mItems.size
            }

            // 设置指示器
            override fun getIndicator(context: Context): IPagerIndicator {
                return createDefaultIndicator(context)
            }

            // 设置指示器标题内容
            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val titleView: SimplePagerTitleView = ColorTransitionPagerTitleView(context)
                titleView.selectedColor =
                    this@MyLikesActivity.getCompatColor(com.luck.picture.lib.R.color.black)
                titleView.normalColor = this@MyLikesActivity.getCompatColor(R.color.color_tab_normal_light)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                val text = mItems[position].title
                titleView.text = text
                titleView.setPadding(
                    ScreenUtils.dpToPx(12f),
                    0,
                    ScreenUtils.dpToPx(12f),
                    0
                )
                // A tap only moves the pager; the page-change listener below then moves the
                // indicator.
                titleView.setOnClickListener {
                    com.bytedance.applog.tracker.Tracker.onClick(it)
                    findViewById<ViewPager>(R.id.pre_pager)?.currentItem = position
                }
                return titleView
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1f
            }

        }
        val indicator = CommonNavigator(this)
        indicator.adapter = indicatorAdapter
        findViewById<MagicIndicator>(R.id.pre_tab_layout)?.navigator = indicator
        // Draws the container's divider between adjacent titles, but not before the first or after
        // the last.
        indicator.titleContainer.showDividers =
            LinearLayout.SHOW_DIVIDER_MIDDLE
        // Animates the indicator between tabs over 300 ms with an overshoot of tension 2.
        val pagerHelper = FragmentContainerHelper(findViewById(R.id.pre_tab_layout))
        pagerHelper.setInterpolator(OvershootInterpolator(2.0f))
        pagerHelper.setDuration(300)
        findViewById<ViewPager>(R.id.pre_pager)?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Animates the indicator to the new page, redraws the titles so their colours follow
            // the selection, and records the index.
            override fun onPageSelected(position: Int) {
                pagerHelper.handlePageSelected(position)
                indicatorAdapter.notifyDataSetChanged()
                currentIndex = position
            }
        })
    }

    /**
     * Builds the page for tab pos, with the tab's type as a string under "value_1" and the mode
     * under "value_2". For example, type "300" gives a CollectShortVideoFragment whose "value_1"
     * is "300". Any type not listed gives a TvFragment with no arguments.
     */
    override fun getContent(pos: Int): Fragment {
        val bundle =
            Bundle().apply {
                putString("value_1", "${mItems[pos].type}")
                putBoolean("value_2", isCollectMode)
            }
        return when (mItems[pos].type) {
            "1" -> SearchCardFragment().apply {
                arguments = bundle
            }
            "2" -> CollectAtlasFragment().apply {
                arguments = bundle
            }
            "6" -> LiveSearchFragment().apply {
                arguments = bundle
            }
            "300" -> CollectShortVideoFragment().apply {
                arguments = bundle
            }
            "15" -> CollectVideoFragment().apply {
                arguments = bundle
            }
            "4" -> CollectVideoFragment2().apply {
                arguments = bundle
            }
            "307" -> CollectActivityFragment().apply {
                arguments = bundle
            }
            else -> TvFragment()
        }
    }

    /**
     * A null or empty tab list ends loading with 1 and leaves any earlier tabs in place. A
     * non-empty list replaces mItems, rebuilds the pager and ends loading with 0.
     */
    override fun initObserve() {
        super.initObserve()
        observeLiveData(getCollectViewModel().tabs) {
            if (it.isNullOrEmpty()) {
                loadingComplete(1)
                return@observeLiveData
            }
            mItems.clear()
            mItems.addAll(it)
            initPager()
            // With the limit equal to the tab count, each tab's fragment is kept once it has been
            // created instead of being torn down when the user swipes away.
            findViewById<ViewPager>(R.id.pre_pager)?.offscreenPageLimit = mItems.size
            loadingComplete(0)
        }
    }

    /**
     * The result comes back through the tabs LiveData observed in initObserve, not as a return
     * value.
     */
    override fun loadData() {
        getCollectViewModel().loadCollectTabs(isCollectMode)
    }

    override fun obtainViewModel(): CollectPariseViewModel {
        return getCollectViewModel()
    }

    private fun getCollectViewModel() = viewModelLazy.value

    /**
     * Sets the analytics user id tag "collection_page" while the screen is paused; onResume resets
     * it.
     */
    override fun onPause() {
        super.onPause()
        TrackEvents.setUserId("collection_page")
    }

    override fun onResume() {
        super.onResume()
        TrackEvents.resetUserId("collection_page")
    }

    override fun needImmersionBar() = true

    override fun isImmersionBlack() = true
}
