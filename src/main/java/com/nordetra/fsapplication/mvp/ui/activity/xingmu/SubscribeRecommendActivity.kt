/*
 * Shows recommended subscriptions as one tab per category, each backed by a
 * SubscribeRecommendFragment for that category id. loadData asks MineViewModel for the first page
 * of categories. The observer copies them into tabItems, puts a new TabPagerAdapter on pre_pager
 * and builds a CommonNavigator for pre_tab_layout from the same list. A later non-empty list
 * rebuilds the adapter and navigator, while the pager is bound to the tab layout only the first
 * time.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.activities.BaseStateLoadingActivity
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.mvp.getColor
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.fragment.recommend.SubscribeRecommendFragment
import com.nordetra.fsapplication.mvp.viewmodel.MineViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_subscribe_recommend.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@AndroidEntryPoint
class SubscribeRecommendActivity : Hilt_SubscribeRecommendActivity(), ITabContent  {
    private val viewModel: MineViewModel by viewModels()
    /**
     * Title and category id per tab, in tab order; the pager's fragments and the navigator's
     * titles both index into it, so its size is the tab count.
     */
    private val tabItems = ArrayList<TabPagerEntity>()
    /**
     * Set after the first ViewPagerHelper.bind so later category lists skip binding.
     */
    private var pagerBound = false

    override fun getContent(i: Int): SubscribeRecommendFragment {
        // The pager adapter calls back here with a tab position, which must be below
        // tabItems.size; the category id reaches the fragment as a string.
        return SubscribeRecommendFragment.newInstance(tabItems[i].id.toString())
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_subscribe_recommend
    }

    override fun getTitleText(): String {
        return "醒目推荐"
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun obtainViewModel(): MineViewModel {
        return viewModel
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(viewModel.categories) { list ->
            if (list.isNotEmpty()) {
                tabItems.clear()
                list.forEach {
                    tabItems.add(TabPagerEntity(it.name, it.catid))
                }
                // Passing this activity as the ITabContent is what lets the adapter build each
                // page through getContent.
                val adapter = TabPagerAdapter(supportFragmentManager, tabItems, this@SubscribeRecommendActivity)
                pre_pager?.adapter = adapter

                adapter.let {
                    val commonNavigator = CommonNavigator(this)
                    commonNavigator.adapter = object : CommonNavigatorAdapter() {
                        override fun getCount(): Int {
                            return tabItems.size
                        }

                        override fun getTitleWeight(context: Context, index: Int): Float {
                            return 1.0f
                        }

                        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                            val pagerTitleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context)
                            // Read once when the title view is built, so the tab that is current
                            // at that moment starts in the selected color rather than the normal
                            // one.
                            val currIndex = pre_pager?.currentItem
                            pagerTitleView.setSelectedColor(getColor(this@SubscribeRecommendActivity, R.color.bg_tab_selected))
                            pagerTitleView.setNormalColor(getColor(this@SubscribeRecommendActivity, R.color.colorHeadText))
                            pagerTitleView.text = tabItems[index].title
                            pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            pagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            pagerTitleView.setTextColor(getColor(this@SubscribeRecommendActivity,
                                if (currIndex != null && index == currIndex) R.color.bg_tab_selected else R.color.colorHeadText))
                            pagerTitleView.setOnClickListener {
                                // Tapping a title moves the pager to that tab.
                                pre_pager?.currentItem = index
                            }
                            pagerTitleView.setPadding(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12.0f), 0,
                                com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12.0f), 0)
                            return pagerTitleView
                        }

                        override fun getIndicator(context: Context): IPagerIndicator {
                            val indicator = LinePagerIndicator(context)
                            // MODE_EXACTLY draws the line at the fixed lineWidth of 20 dp rather
                            // than at the title's width.
                            indicator.mode = LinePagerIndicator.MODE_EXACTLY
                            indicator.lineWidth = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(20.0f).toFloat()
                            indicator.setColors(getColor(this@SubscribeRecommendActivity, R.color.colorCommon))
                            indicator.lineHeight = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(3.0f).toFloat()
                            // A radius of 1.5 dp is half the 3 dp line height, so both ends of the
                            // line are fully rounded.
                            indicator.roundRadius = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(1.5f).toFloat()
                            return indicator
                        }
                    }
                    pre_tab_layout?.navigator = commonNavigator
                    // Set after the navigator is given to the tab layout; the safe call skips it
                    // while titleContainer is null.
                    commonNavigator.titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    // The pager is bound to the tab layout once; the layout passes page
                    // changes on to whichever navigator it currently holds.
                    if (!pagerBound) {
                        ViewPagerHelper.bind(pre_tab_layout, pre_pager)
                        pagerBound = true
                    }
                }
            }
            // Passes 1 to loadingComplete for an empty category list and 0 otherwise.
            loadingComplete(if (list.isEmpty()) 1 else 0)
        }
    }

    override fun loadData() {
        // Only the first page of categories is requested; the result arrives through the
        // categories observer in initObserve.
        viewModel.loadCategories(page = 1)
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun needImmersionBar(): Boolean {
        return true
    }
}
