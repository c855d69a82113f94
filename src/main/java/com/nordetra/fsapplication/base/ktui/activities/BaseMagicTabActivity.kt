/*
 * An abstract activity base that shows fragment pages in a ViewPager with a MagicIndicator tab
 * strip above it. initViews finds the indicator and the pager, then calls the subclass's getData.
 * initPager builds a TabPagerAdapter and a CommonNavigator. Both read the shared mItems list, so
 * the number of pages and the number of titles always match. The last step binds the indicator to
 * the pager, so swiping pages and tapping titles stay in sync.
 */
package com.nordetra.fsapplication.base.ktui.activities

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import androidx.lifecycle.ViewModel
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
 * 这是magicindicator tab栏
 */
abstract class BaseMagicTabActivity<T : ITabPager> : BaseSwipeBackActivity(), ITabContent {
    protected var magicIndicator: MagicIndicator? = null
    protected var mPager: ViewPager? = null
    protected var mAdapter: PagerAdapter? = null
    /**
     * Items must be added here before initPager runs. The list is passed to TabPagerAdapter and
     * also read by getCount and getTitleView.
     */
    protected var mItems: ArrayList<T> = ArrayList<T>()
    protected var commonNavigator: CommonNavigator? = null


    /**
     * Builds the underline shown under the selected title. With MODE_EXACTLY the line is a fixed
     * 20dp wide rather than as wide as the title. It is 3dp high, with 1.5dp rounded corners, in
     * one color.
     */
    protected fun getMyIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.let {
            it.mode = LinePagerIndicator.MODE_EXACTLY
            it.lineWidth = (SmartUtil.dp2px(20f)).toFloat()
            it.setColors(getColor(this, R.color.c_ffca18))
            it.lineHeight = (SmartUtil.dp2px(3f)).toFloat()
            it.roundRadius = (SmartUtil.dp2px(1.5f)).toFloat()
        }
        return indicator
    }

    protected fun getPagerAdapter(): TabPagerAdapter<T> {
        return TabPagerAdapter<T>(this.supportFragmentManager, mItems, this)
    }


    /**
     * 构造tab页
     */
    protected open fun initPager() {
        // With no items, the method returns early and leaves mAdapter and commonNavigator null.
        // The tab strip stays empty until initPager is called again with a filled list.
        if(mItems.size == 0) return
        mAdapter = getPagerAdapter()
        mPager?.adapter = mAdapter
        commonNavigator = CommonNavigator(this)
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mItems.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return getMyIndicator(context)
            }


            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                // The current page is read only when this title view is created. If mPager is
                // null, the normal style is used.
                val selected = mPager?.currentItem
                // ColorTransitionPagerTitleView blends from the normal color to the selected color
                // while the pages scroll, using the colors set by setTabTextColor.
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)

                setTabTextColor(simplePagerTitleView)

                // Each title comes from the item at the same index as its page, so titles follow
                // the order of mItems.
                simplePagerTitleView.text = mItems[index]?.title
                if (selected != null) {
                    if(index == selected) {
                        setSelectedTextSize(simplePagerTitleView)
                    } else {
                        setNormalTextSize(simplePagerTitleView)
                    }
                } else {
                    setNormalTextSize(simplePagerTitleView)
                }
                // A tap only changes the pager's page. The indicator then follows through the
                // binding made at the end of initPager.
                simplePagerTitleView.setOnClickListener{
                    mPager?.currentItem = index
                }

                simplePagerTitleView.setPadding(
                    SmartUtil.dp2px(10f),
                    0,
                    SmartUtil.dp2px(
                        10f
                    ),
                    0
                )

                return simplePagerTitleView
            }

            override fun getTitleWeight(
                context: Context,
                index: Int
            ): Float {
                return 1.0f
            }
        }
        // The navigator must be attached before titleContainer is read.
        magicIndicator?.navigator = commonNavigator
        val titleContainer =
            commonNavigator?.titleContainer // must after setNavigator, 需要先和CommonNavigator 建立关系
        titleContainer?.showDividers = 2
        // Forwards the pager's scroll and selection events to the indicator. Without this call,
        // swiping would not move the underline or change the title colors.
        ViewPagerHelper.bind(this.magicIndicator, this.mPager)
    }

    /**
     * getData runs only after both views are found, so a subclass can safely call initPager from
     * it.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        magicIndicator = findViewById<MagicIndicator>(R.id.magic_tab)
        mPager = findViewById<ViewPager>(R.id.homeTabViewPager)
        getData()
    }

    protected abstract fun getData()

    abstract override fun getContentViewId(): Int

    abstract override fun obtainViewModel(): ViewModel?

    protected open fun setTabTextColor(simplePagerTitleView: SimplePagerTitleView) {
        simplePagerTitleView.normalColor =
            getColor(
                this,
                R.color.message_trans_color_333
            )
        simplePagerTitleView.selectedColor =
            getColor(this, R.color.c_0097ff)
    }

    /**
     * Sets the title to 15sp bold.
     */
    protected fun setSelectedTextSize(simplePagerTitleView: SimplePagerTitleView) {
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        simplePagerTitleView!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    protected fun setNormalTextSize(simplePagerTitleView: SimplePagerTitleView) {
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        simplePagerTitleView!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }
}
