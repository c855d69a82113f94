/*
 * init finds the tab bar and the pager, then calls the abstract getData. initPager builds a new
 * page adapter from mItems, gives a CommonNavigator a title view per item, and binds the bar to
 * the pager so swipes and taps move both. It does nothing while mItems is empty, so it has to run
 * after mItems holds the tabs. The protected set* hooks let subclasses restyle the titles.
 */
package com.nordetra.fsapplication.base.ktui.fragment

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.base.ui.utils.ITabPager
import com.nordetra.fsapplication.mvp.getColor
import com.scwang.smart.refresh.layout.util.SmartUtil
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Fragment with a magicindicator tab bar (R.id.magic_tab) over a ViewPager (R.id.homeTabViewPager),
 * one page per item of mItems. The fragment twin of activities.BaseMagicTabActivity.
 */
abstract class BaseMagicTabFragment<T : ITabPager> : BaseFragment(), ITabContent {
    protected var magicIndicator: MagicIndicator? = null
    protected var mPager: ViewPager? = null
    protected var mAdapter: PagerAdapter? = null
    /**
     * Each item's title labels its tab, and its position is both the page index and the tab index.
     */
    protected var mItems: ArrayList<T> = ArrayList<T>()
    protected var commonNavigator: CommonNavigator? = null

    /** The tab shown; subclasses move it as the user picks tabs. */
    protected var selectedIndex = 0

    /**
     * MODE_EXACTLY draws a line of the fixed lineWidth, 20dp wide and 3dp tall with 1.5dp corners,
     * instead of matching the title's width. The view is built with the given context, but its
     * color comes from requireContext(), so the fragment must be attached.
     */
    protected fun getMyIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = (SmartUtil.dp2px(20f)).toFloat()
        indicator.setColors(getColor(requireContext(), R.color.c_ffca18))
        indicator.lineHeight = (SmartUtil.dp2px(3f)).toFloat()
        indicator.roundRadius = (SmartUtil.dp2px(1.5f)).toFloat()
        return indicator
    }

    /** The pages, built by childFragmentManager from mItems and getContent. */
    protected val pagerAdapter: TabPagerAdapter<T>
        get() = TabPagerAdapter<T>(childFragmentManager, mItems, this)

    /**
     * 构造tab页
     */
    protected open fun initPager() {
        // With no items the pager keeps its old adapter, and no navigator is built.
        if (mItems.size == 0) return
        mAdapter = pagerAdapter
        mPager?.adapter = mAdapter
        commonNavigator = CommonNavigator(requireContext())
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mItems.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return getMyIndicator(context)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The current page is read only when a title is built, so only the tab selected at
                // build time gets the selected text size. If mPager is null, selected is null and
                // every title gets the normal size.
                val selected = mPager?.currentItem
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                // The colors are set before the text, and ColorTransitionPagerTitleView blends
                // between the normal and selected colors while the page is swiped.
                setTabTextColor(simplePagerTitleView)
                simplePagerTitleView.text = mItems[index].title
                if (selected != null && index == selected) {
                    setSelectedTextSize(simplePagerTitleView)
                } else {
                    setNormalTextSize(simplePagerTitleView)
                }
                simplePagerTitleView.setOnClickListener {
                    // Tapping a title only moves the pager, and the indicator follows through the
                    // bind in initPager.
                    mPager?.currentItem = index
                }
                setTabTextPadding(simplePagerTitleView)
                return simplePagerTitleView
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1.0f
            }
        }
        magicIndicator?.navigator = commonNavigator
        // The value 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers go only between titles.
        commonNavigator?.titleContainer?.showDividers = 2
        // Binding makes the pager's scroll and page changes move the indicator line and the title
        // colors.
        ViewPagerHelper.bind(this.magicIndicator, this.mPager)
    }

    override fun init() {
        // super.init() runs first because it provides rootView, and both views are found before
        // getData so that initPager can use them.
        super.init()
        magicIndicator = rootView.findViewById(R.id.magic_tab)
        mPager = rootView.findViewById(R.id.homeTabViewPager)
        getData()
    }

    protected abstract fun getData()

    protected open fun setTabTextColor(simplePagerTitleView: SimplePagerTitleView) {
        simplePagerTitleView.normalColor = getColor(requireContext(), R.color.message_trans_color_333)
        // The normal and selected colors are both read from resources through requireContext().
        simplePagerTitleView.selectedColor = getColor(requireContext(), R.color.c_0097ff)
    }

    protected open fun setTabTextPadding(simplePagerTitleView: SimplePagerTitleView) {
        // Only horizontal padding is added, 10dp on each side.
        simplePagerTitleView.setPadding(SmartUtil.dp2px(10f), 0, SmartUtil.dp2px(10f), 0)
    }

    /**
     * In this class the selected and normal styles are the same (15sp bold), so tabs differ only
     * in color unless a subclass overrides one of them.
     */
    protected open fun setSelectedTextSize(simplePagerTitleView: SimplePagerTitleView) {
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    protected open fun setNormalTextSize(simplePagerTitleView: SimplePagerTitleView) {
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }
}
