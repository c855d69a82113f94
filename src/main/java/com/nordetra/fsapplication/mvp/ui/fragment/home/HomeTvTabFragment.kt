/*
 * Hosts the TV home tab: a header with a search bar above a two-page ViewPager whose titles are
 * drawn by a MagicIndicator CommonNavigator. getData fills the tab list and then calls initPager,
 * which needs that list to be non-empty. The second tab acts as a shortcut: tapping it, swiping
 * toward it or receiving event "3" opens TvLibraryActivity, and landing on it by swipe snaps the
 * pager back. selectedIndex is shared by the click handler, the page listener, the event-bus
 * handlers and updateTabSelection, and it is what keeps them in step.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.app.AppConstants.featuredTabName
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.event.TvPositionChangeEvent
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvChannelFragment
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvFragment
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvGridFragment
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvLibraryActivity
import com.nordetra.fsapplication.mvp.viewmodel.TvViewModel
import com.nordetra.fsapplication.mvp.viewmodel.VerifyCodeViewModel
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.setFragmentPageParams
import com.nordetra.fsapplication.util.analytics.TrackEvents2.trackNewsTopTab
import com.nordetra.fsapplication.util.analytics.TrackEvents2.trackSearchClick
import com.nordetra.fsapplication.util.analytics.TrackEvents.trackSearchEntry
import com.nordetra.fsapplication.util.analytics.TrackEvents.trackTabClick
import com.nordetra.fsapplication.widget.materialviewpager.TabTitleView
import com.gyf.immersionbar.ImmersionBar
import me.jessyan.art.integration.EventBusManager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.simple.eventbus.Subscriber

class HomeTvTabFragment : Hilt_HomeTvTabFragment<TabPagerEntity>()  {

    /**
     * Set to true once a scroll callback sees a previous offset above 0.4, and never reset. Tab
     * event "2" refreshes the tab titles only after this has happened.
     */
    private var pagerScrolled = false
    /**
     * Offset from the previous onPageScrolled call. Comparing it with the current offset tells
     * whether a swipe is still moving toward page 1.
     */
    private var pageOffset = 0.0f
    /**
     * Scoped to the host activity, so other fragments in the same activity that ask with
     * requireActivity() get this same instance.
     */
    private val tvViewModel by lazy { ViewModelProvider(requireActivity()).get(TvViewModel::class.java) }
    private val pageViewModel by lazy { ViewModelProvider(requireActivity()).get(VerifyCodeViewModel::class.java) }
    //  标题视图，用于刷新选中状态
    private val tabTitleViews: MutableList<TabTitleView> = ArrayList()
    /**
     * Page-tracking parameters for the TV page, attached to this fragment in initObserve.
     */
    private val pageTracker = PageTrackParams.of(PageType.TV_PAGE)
    /**
     * Passing true gives white title text, a selected search box and light status-bar icons on the
     * placeholder colour. Passing false gives the text_title colour and dark icons on white. Only
     * true is passed in this class.
     */
    private fun applySearchStyle(isTrans: Boolean) {
        val tv: RelativeLayout = requireView().findViewById(R.id.rl_search)
        tv.isSelected = isTrans
        val tvTitle: TextView = requireView().findViewById(R.id.tv_title)
        tvTitle.setTextColor(resources.getColor(if (isTrans) R.color.white else R.color.text_title))
        val bar = ImmersionBar.with(requireActivity())
        bar.statusBarDarkFont(!isTrans)
        bar.statusBarColor(if (isTrans) R.color.color_cover_placeholder else R.color.white)
        bar.init()
    }
    /**
     * 刷新各标题的选中状态
     */
    fun updateTabSelection() {
        // A view counts as selected when its list position equals selectedIndex. This relies on
        // tabTitleViews holding exactly one view per tab, in tab order.
        for ((index, view) in tabTitleViews.withIndex()) {
            view.updateState(true, selectedIndex == index)
        }
    }
    fun refreshCurrentFragment() {
        if (isAdded) {
            // The child fragment is looked up in the child list by selectedIndex. Children of any
            // other type are left as they are.
            when (val fragment = childFragmentManager.getFragments()[selectedIndex]) {
                is TvChannelFragment -> {
                    fragment.scrollToTop()
                }
                is TvGridFragment -> {
                    fragment.scrollToTop()
                }
            }
        }
    }
    override fun getContent(position: Int): Fragment? {

        // Page 1 gets the channel page (live channels and their guide); every other position gets
        // TvGridFragment.
        return if(position == 1){
            TvChannelFragment()
        }else{
            TvGridFragment()
        }
    }

    override fun getData() {
        // The header is given the height of the status bar so the search row sits just below it.
        val headLayoutParams = getView<View>(R.id.ll_header).layoutParams
        headLayoutParams.height = ImmersionBar.getStatusBarHeight(this)
        getView<View>(R.id.rl_search).setOnClickListener {
            trackSearchClick("节目")
            trackSearchEntry(PageType.TV_PAGE)
            SearchActivityX.start(requireContext(),1)
        }
        // The items must be added before initPager runs, because initPager returns early when the
        // list is empty.
        mItems.add(TabPagerEntity("4K"))
        mItems.add(TabPagerEntity("节目库"))
        // A limit of 5 is more than the two pages, so the child fragments stay alive when the user
        // moves between them.
        mPager?.offscreenPageLimit = 5
        initPager()
    }

    override fun initObserve() {
        super.initObserve()
        setFragmentPageParams(this@HomeTvTabFragment, pageTracker)
        // Each colour emitted repaints the root background, switches the search bar to its
        // transparent style and refreshes the tab titles.
        observeLiveData(tvViewModel.getCountLive()) { bgColor ->
            val layout: LinearLayout = requireView().findViewById(R.id.ll_root)
            layout.setBackgroundColor(bgColor)
            applySearchStyle(true)
            updateTabSelection()
        }

        observeLiveData(pageViewModel.focusView) { view ->
            if (!beFastClick()) {
                if (getView() != null) {
                    // Resets the shared focusView value to null whenever the fast-click check lets
                    // the callback through and the view still exists.
                    pageViewModel.focusView.setValue(null)

                }
            }
        }
    }




    /**
     * 初始化ViewPager
     */
    override fun initPager(){
        if (mItems == null || mItems.size == 0) return
        mAdapter = pagerAdapter
        mPager?.adapter = mAdapter
        // Reopens the pager on whichever tab was last selected.
        mPager?.currentItem = selectedIndex
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mItems.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
               return getMyIndicator(context)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = TabTitleView(context, 30)
                val item = mItems[index]
                simplePagerTitleView.text = item!!.title.toString()
                simplePagerTitleView.setOnClickListener { v ->
                    val item = mItems[index]

                    // Records the tapped tab title in a shared constant holder before reporting
                    // it.
                    featuredTabName = item.title.toString()
                    trackTabClick(PageType.TV_PAGE, featuredTabName)
                    // Tapping the second tab only opens the library activity with a zoom
                    // animation. The pager and selectedIndex stay unchanged.
                    if (index == 1) {
                        val intent = Intent(activity, TvLibraryActivity::class.java)
                        startActivity(intent)
                        activity?.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit)
                        return@setOnClickListener
                    }
                    selectedIndex = index
                    mPager?.currentItem = index
                }
                // The navigator can ask for the title views again when it is rebuilt. With 2 tabs,
                // a third call sees size 2, clears the list and leaves it at size 1, so old views
                // are not kept.
                if (tabTitleViews.size >= mItems.size) {
                    tabTitleViews.clear()
                }
                tabTitleViews.add(simplePagerTitleView)
                return simplePagerTitleView
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1f
            }
        }
        magicIndicator!!.navigator = commonNavigator
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        mPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // 向节目库页滑动时直接打开节目库
                if (position == 0 && (pageOffset > 0.4f && pageOffset < positionOffset)) {
                    // This callback fires on every scroll frame, so the fast-click check stops the
                    // activity from being opened again and again. It opens when, for example, the
                    // previous offset was 0.45 and the new one is 0.5. It does not open when
                    // swiping back from 0.5 to 0.45.
                    if (beFastClick()) return
                    val intent = Intent(activity, TvLibraryActivity::class.java)
                    startActivity(intent)
                    activity?.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit)
                }
                if (pageOffset > 0.4f && !pagerScrolled) {
                    pagerScrolled = true
                }
                // Stored after the checks above, so the next call compares against this frame.
                pageOffset = positionOffset
                magicIndicator!!.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(i: Int) {
                // selectedIndex still holds the earlier page at this point, so the delayed
                // runnable moves the pager back there. Tracking and the position event are
                // skipped.
                if (i == 1) {
                    mPager?.postDelayed(Runnable {
                        mPager?.currentItem = selectedIndex
                    }, 200)
                    return
                }
                selectedIndex = i
                val item = mItems[i]
                trackNewsTopTab(item.title.toString(),"电视")
                magicIndicator!!.onPageSelected(i)
                // Tells other listeners that the selected TV page has changed.
                EventBusManager.getInstance()
                    .post(TvPositionChangeEvent(selectedIndex))
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magicIndicator!!.onPageScrollStateChanged(state)
            }
        })
    }

    @Subscriber(tag = "107")
    fun onSubEvent(sub: String?) {
        // The argument is ignored. Passing "0" falls through to the else branch and selects the
        // first tab.
        onTabEvent("0")
    }

    @Subscriber(tag = "104")
    fun onTabEvent(tab: String?) {
        // The change waits 120 ms before running. For "2", setting the page makes onPageSelected
        // post its snap-back, but selectedIndex is set to 1 before that runnable reads it, so the
        // pager stays on page 1.
        mPager?.postDelayed({
            when (tab) {
                "2" -> {
                    mPager?.currentItem = 1
                    selectedIndex = 1
                    if (pagerScrolled) {
                        updateTabSelection()
                    }
                }
                "3" -> {
                    val intent = Intent(activity, TvLibraryActivity::class.java)
                    startActivity(intent)
                    activity?.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit)
                }
                else -> {
                    mPager?.currentItem = 0
                    selectedIndex = 0
                }
            }
        }, 120)

    }

    @Subscriber(tag = "105")
    fun onTabEvent2(tab: String?) {
        // Tag "105" is handled exactly like tag "104".
        onTabEvent(tab)
    }

    /**
     * This uses the same size and weight as setSelectedTextSize, so selected and unselected titles
     * differ only in what TabTitleView does.
     */
    override fun setNormalTextSize(simplePagerTitleView: SimplePagerTitleView) {
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    override fun setSelectedTextSize(simplePagerTitleView: SimplePagerTitleView){
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
        simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    override fun setTabTextPadding(simplePagerTitleView: SimplePagerTitleView) {
        // Adds 30 dp of horizontal padding on each side of the title.
        simplePagerTitleView.setPadding(ScreenUtils.dp2px(30f), 0, ScreenUtils.dp2px(30f), 0)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isAdded) {
            val fragments = childFragmentManager.getFragments()
            if (fragments.size <= 0) {
                return
            }
          // The visibility change is passed on only to the first child, and only while the first
          // tab is selected.
          if(selectedIndex == 0){
              val fragment = fragments.get(0)
              fragment.setUserVisibleHint(isVisibleToUser)
          }
        }
    }

    /**
     * This fragment uses the activity-scoped view models above rather than one of its own.
     */
    override fun obtainViewModel(): Nothing? = null

    override fun getContentViewId(): Int {
        return R.layout.fragment_home_tv_tab
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    override fun useEventBus(): Boolean {
        return true
    }
}
