/*
 * Presents a two-tab subscription screen with its own indicator setup in place of the inherited
 * initPager. The first tab is a SubscribePagerFragment and every other index a
 * SeverNumberFragment. setSubscriptionChanged sets a flag, and on back press that flag decides
 * whether an event is posted on the event bus before the screen finishes. A tab tap stores the
 * tab's title in AppConstants.featuredTabName and sends a page-view event, while onPause and
 * onResume switch the tracking user id.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Context
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.app.AppConstants
import com.nordetra.fsapplication.base.ktui.activities.BaseMagicTabActivity
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.mvp.getColor
import com.nordetra.fsapplication.mvp.ui.activity.index.SubscribePagerFragment
import com.nordetra.fsapplication.mvp.ui.activity.index.fragment.SeverNumberFragment
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import me.jessyan.art.integration.EventBusManager

class AddSubsActivity : BaseMagicTabActivity<TabPagerEntity>() {

    /**
     * Stays false until setSubscriptionChanged(true) is called, and is read only in onBackPressed.
     */
    private var subscriptionChanged = false

    override fun initHeader() {
        super.initHeader()
        // The safe call does nothing when tvTitle is null.
        tvTitle?.let { it.isVisible = false }
    }

    fun setSubscriptionChanged(changed: Boolean) {
        subscriptionChanged = changed
    }

    override fun getContent(pos: Int): Fragment {
        // Only position 0 maps to SubscribePagerFragment; any other index, such as 1 for the
        // second tab, gets SeverNumberFragment.newInstance(4).
        return when (pos) {
            0 -> SubscribePagerFragment()
            else -> SeverNumberFragment.newInstance(4)
        }
    }

    override fun onBackPressed() {
        // The event is posted only if the flag was set; finish() is then called directly, without
        // super.onBackPressed().
        if (subscriptionChanged) {
            EventBusManager.getInstance().post("33", "33")
        }
        finish()
    }

    override fun initPager() {
        // With no tabs the adapter and indicator are left unset, so getData must add its items
        // before calling this.
        if (mItems.size == 0) {
            return
        }
        mAdapter = getPagerAdapter()
        mPager?.adapter = mAdapter
        commonNavigator = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this)
        commonNavigator?.adapter = object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mItems.size
            }

            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                // Read when each title view is built: the tab whose index matches the pager's
                // current page gets the selected text size and the others the normal size. A null
                // pager leaves every tab at the normal size.
                val selItem = mPager?.currentItem
                val simplePagerTitleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context).apply {
                    normalColor = getColor(this@AddSubsActivity, R.color.color_tab_normal_light)
                    selectedColor = getColor(this@AddSubsActivity, R.color.color_tab_selected)
                    text = mItems[index]?.getTitle()
                    if (null != selItem && index == selItem) {
                        setSelectedTextSize(this)
                    } else {
                        setNormalTextSize(this)
                    }
                    setOnClickListener { view ->
                        com.bytedance.applog.tracker.Tracker.onClick(view)
                        mPager?.currentItem = index
                        // A failure in the title lookup or the tracking call is caught here, so it
                        // can't crash the click; the pager has already switched above.
                        try {
                            AppConstants.featuredTabName = mItems[index].getTitle().toString()
                            TrackEvents.trackPageView(
                                PageType.SUBSCRIPTION_LIST_PAGE,
                                AppConstants.featuredTabName
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Adds 20 dp of horizontal padding on each side, converted to pixels because
                    // setPadding takes pixels.
                    val d = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(20f)
                    setPadding(d, 0, d, 0)
                }
                return simplePagerTitleView
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1.0f
            }

            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                return getMyIndicator(context)
            }
        }
        magicIndicator?.navigator = commonNavigator
        commonNavigator?.titleContainer?.showDividers =
            LinearLayout.SHOW_DIVIDER_MIDDLE
        // Ties the indicator to the pager, so the selected title also follows swipes, not only
        // taps.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, mPager)
    }

    override fun getData() {
        mItems.add(TabPagerEntity("醒目号"))
        mItems.add(TabPagerEntity("醒目青年"))
        // A limit of 2 covers both tabs, so neither fragment is torn down when switching.
        mPager?.offscreenPageLimit = 2
        initPager()
    }

    override fun obtainViewModel(): Nothing? {
        return null
    }

    override fun getTitleText() = "添加订阅"

    override fun getContentViewId() = R.layout.activity_add_subs

    override fun needImmersionBar(): Boolean {
        return true
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, which uses the same page key: setUserId runs when the screen leaves
        // the foreground and resetUserId runs when it comes back.
        TrackEvents.setUserId("subscription_list_page")
    }

    override fun onResume() {
        super.onResume()
        TrackEvents.resetUserId("subscription_list_page")
    }
}
