/*
 * Shows the logged-in user's own short videos in a two-column staggered grid that loads page by
 * page, with a header button that opens the drafts screen. The base class asks for pages through
 * loadData, which passes the user id and page to MineViewModel. The shortVideos observer then
 * clears or extends mItems and reports to the base class whether the page held data. Tapping an
 * item opens VideoDetailActivity for that video.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.base.ktui.activities.BaseStateRefreshingLoadingActivity
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.isLoggedIn
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDraftsActivity
import com.nordetra.fsapplication.mvp.ui.adapter.feed.MyShortVideoAdapter
import com.nordetra.fsapplication.mvp.entity.MyShortVideoEntity
import com.nordetra.fsapplication.mvp.viewmodel.MineViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Refreshing list activity whose rows are MyShortVideoEntity items kept in the base class's
 * mItems.
 */
@AndroidEntryPoint
class MyShortVideoActivity :
    Hilt_MyShortVideoActivity<MyShortVideoEntity>() {

    override fun isShowDivider(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_my_short_video
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    private val viewModelLazy = viewModels<MineViewModel>()

    /**
     * The user id is read once from LoginSession on first use and cached. finish() only schedules
     * the activity to close, so the block still goes on to read the uid.
     */
    private val uidLazy = lazy {
        if (!isLoggedIn()){
            finish()
        }
        LoginSession.getInstance().user.uid.toString()
    }

    /**
     * The adapter shares the base class's mItems, so the observer's changes to that list are what
     * it displays.
     */
    override fun getAdapter(): MyShortVideoAdapter {
        return MyShortVideoAdapter(this, mItems)
    }

    override fun getLayoutManager(): StaggeredGridLayoutManager {
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun getTitleText(): String {
        return "我的一拍"
    }

    override fun obtainViewModel(): MineViewModel {
        return getMineViewModel()
    }

    /**
     * The first page clears the old rows before adding, so a refresh replaces the list; later
     * pages append. The second argument to loadingComplete is false when a page comes back empty.
     */
    override fun initObserve() {
        super.initObserve()
        observeLiveData(getMineViewModel().shortVideos) {
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (it.isNotEmpty()) {
                mItems.addAll(it)
            }
            loadingComplete(true, it.isNotEmpty())
        }
    }

    override fun loadData(page: Int) {
        val commonParam = CommonParam()
        // The page's items arrive through the shortVideos observer, not here.
        getMineViewModel().loadShortVideos(getUid(), page)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mRecyclerView?.setPadding(pxToDp(9), pxToDp(6), pxToDp(9), pxToDp(6))
        // Reuses the header's tv_more view as the entry to the drafts box.
        findViewById<TextView>(R.id.tv_more).apply {
            text = "草稿箱"
        }
        findViewById<TextView>(R.id.tv_more).setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            // Rapid repeated taps are dropped, so only one drafts screen is opened.
            if (beFastClick()) {
                return@setOnClickListener
            }
            startActivity(
                Intent(this@MyShortVideoActivity, VideoDraftsActivity::class.java)
            )
            overridePendingTransition(R.anim.anim_page_enter, R.anim.anim_page_stay)
        }
    }

    /**
     * Opens the video detail screen with the item's id, the constant 3, the user id converted back
     * to an Int, and true.
     */
    override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: MyShortVideoEntity,
        position: Int
    ) {
        super.onItemClick(view, holder, item, position)
        if (beFastClick()) {
            return
        }
        VideoDetailActivity.startPersonaVideo(this, item.id, 3, getUid().toInt(), true)
    }

    private fun getMineViewModel() = viewModelLazy.value

    private fun getUid() = uidLazy.value
}
