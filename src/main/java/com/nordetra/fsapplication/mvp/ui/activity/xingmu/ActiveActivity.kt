/*
 * Shows a tabbed screen whose five tabs each get an ArticleItemFragment built from the tab's
 * position. getData fills mItems and then calls initPager, which builds the pager from them.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.view.View
import android.widget.ImageView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.activities.BaseMagicTabActivity
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.ArticleItemFragment

class ActiveActivity : BaseMagicTabActivity<TabPagerEntity>() {
    override fun getContent(pos: Int): ArticleItemFragment {
        return ArticleItemFragment.newInstance(pos)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_active
    }
    override fun getTitleText(): String {
        return "活动"
    }
    override fun needImmersionBar(): Boolean {
        return true
    }
    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun obtainViewModel(): Nothing? = null

    override fun getData() {
        (findViewById<View>(R.id.tv_more) as ImageView).setOnClickListener { view ->
            com.bytedance.applog.tracker.Tracker.onClick(view)
            // When beFastClick returns true the tap is dropped, so a quick burst of taps opens the
            // search screen only once.
            if (beFastClick()) return@setOnClickListener
            SearchActivityX.start(this@ActiveActivity, 6)
        }

        // The order of the entries sets each tab's index, which is the pos later passed to
        // getContent; here "全部" is position 0.
        mItems.add(TabPagerEntity("全部"))
        mItems.add(TabPagerEntity("进行中"))
        mItems.add(TabPagerEntity("预告"))
        mItems.add(TabPagerEntity("已结束"))
        mItems.add(TabPagerEntity("我的报名"))
        // Set from the item count, five here, so every tab's fragment stays alive while switching.
        mPager?.offscreenPageLimit = mItems.size
        initPager()
    }
}
